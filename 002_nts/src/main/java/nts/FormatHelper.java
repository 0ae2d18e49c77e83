package nts;

public class FormatHelper {

    // 交给 u571 按三个编码生成字符串
    public static String encodeFirst(int masterCode, int deviceCode, int channelCode) {
        return u571.ⴊ("", masterCode, deviceCode, channelCode);
    }

    // 交给 u571 按三个编码生成字符串，与 encodeFirst 相同
    public static String encodeSecond(int masterCode, int deviceCode, int channelCode) {
        return u571.ⴊ("", masterCode, deviceCode, channelCode);
    }

}
