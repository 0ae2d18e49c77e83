package nts;

// マーカーインターフェース
public interface Marker {
}
