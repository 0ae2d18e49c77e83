/*
 * Runs a fixed series of device and app integrity checks once, inside the constructor, and adds a
 * Warning to the public warnings list for each check that fails. The checks run in this order:
 * root, signature, emulator, debugger, then SDK level. IntegrityChecks.checkInstaller runs between
 * the root and signature checks and stores its result in IntegrityChecks.detected, which the
 * signature check reads, so that order must be kept.
 */
package nts;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Build;

import com.alrovan.ipworks3ds.sdk.Warning;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class SecurityChecker {

    /**
     * Each code is computed once, at class load, by u571.ᦝ. The constructor pairs it with a
     * message from the same source and a fixed severity.
     */
    public static final String ROOT_CODE = u571.ᦝ(0, 4, 113);
    public static final String SIGNATURE_CODE = u571.ᦝ(4, 4, 89);
    public static final String EMULATOR_CODE = u571.ᦝ(8, 4, 110);
    public static final String DEBUGGER_CODE = u571.ᦝ(12, 4, 54);
    public static final String OLD_SDK_CODE = u571.ᦝ(16, 4, 65);

    public static SecurityChecker create(Context context, u1b24 options) {
        final Context appContext = context.getApplicationContext();
        return new SecurityChecker(appContext, options);
    }

    /**
     * Set only by the constructor, with one entry per failed check in check order. It is empty
     * when every check passes.
     */
    public final List<Warning> warnings;

    public SecurityChecker(Context context, u1b24 options) {
        String signature = options.ᶴ;
        // The ᑠ list goes to the installer check, and the ṯ list becomes the trustedCerts argument
        // of the signature check.
        List<String> suPaths = options.ᑠ;
        List<String> packages = options.ṯ;

        List<Warning> warnings = new ArrayList<>();
        if (isRooted(context)) {
            warnings.add(new Warning(ROOT_CODE, u571.ᦝ(20, 21, 107), Warning.Severity.HIGH));
        }
        // Must run before isInvalidSignature, which returns true whenever IntegrityChecks.detected
        // is false.
        IntegrityChecks.detected = IntegrityChecks.checkInstaller(context, suPaths, options.ዎ);
        if (isInvalidSignature(context, packages, signature)) {
            warnings.add(new Warning(SIGNATURE_CODE, u571.ᦝ(41, 43, 52), Warning.Severity.HIGH));
        }
        if (isEmulator()) {
            warnings.add(new Warning(EMULATOR_CODE, u571.ᦝ(84, 41, 65), Warning.Severity.HIGH));
        }
        if (isDebug(context)) {
            // The debugger check is the only one that yields MEDIUM severity.
            warnings.add(new Warning(DEBUGGER_CODE, u571.ᦝ(125, 34, 5), Warning.Severity.MEDIUM));
        }
        if (isOldSdkVersion()) {
            warnings.add(new Warning(OLD_SDK_CODE, u571.ᦝ(159, 42, 27), Warning.Severity.HIGH));
        }

        this.warnings = warnings;
    }

    /**
     * Returns at the first positive probe, in this order: test build, hooking, su paths, then
     * installed packages. Later probes run only when the earlier ones find nothing.
     */
    private static boolean isRooted(Context context) {
        if (IntegrityChecks.isTestBuild()) {
            return true;
        }
        if (IntegrityChecks.isHooked()) {
            return true;
        }

        List<File> suPathFiles = Arrays.asList(new File(u571.ഉ(1669, 8, 12)),
        new File(u571.ഉ(1677, 14, 48)), new File(u571.ഉ(1691, 15, 43)), 
				new File(u571.ഉ(1706, 19, 49)), new File(u571.ഉ(1725, 18, 69)), new File(u571.ഉ(1743, 18, 29)), 
				new File(u571.ഉ(1761, 23, 38)), new File(u571.ഉ(1784, 25, 73)), new File(u571.ഉ(1809, 34, 12)),
				new File(u571.ഉ(1843, 21, 36)), new File(u571.ഉ(1864, 14, 116)), new File(u571.ഉ(1878, 10, 40)));
        for (File file : suPathFiles) {
            // A path counts only if it exists and isSu accepts it. The report carries the path's
            // list index, so a hit on the third entry reports "05, 2".
            if (!file.exists() || !isSu(file.getPath())) {
                continue;
            }

            IntegrityChecks.report("05, " + suPathFiles.indexOf(file));
            return true;
        }

        PackageManager pm = context.getPackageManager();
        List<ApplicationInfo> packs = pm.getInstalledApplications(PackageManager.GET_META_DATA);
        List<String> rootPackages = Arrays.asList(u571.ഉ(1888, 22, 96), u571.ഉ(1910, 20, 57), u571.ഉ(1930, 33, 113), u571.ഉ(1963, 33, 52), u571.ഉ(1996, 20, 44), u571.ഉ(2016, 20, 43), u571.ഉ(2036, 37, 96));
        for (ApplicationInfo pack : packs) {
            if (rootPackages.contains(pack.packageName)) {
                IntegrityChecks.report("06, " + rootPackages.indexOf(pack.packageName));
                return true;
            }
        }

        return false;
    }

    /**
     * Returns true for a failed check. That includes the early cases: debugging,
     * IntegrityChecks.detected being false, an installed package from trustedCerts, and a null or
     * empty expected signature.
     */
    private static boolean isInvalidSignature(Context context, List<String> trustedCerts, String signature) {
        if (IntegrityChecks.isDebugging(context) || !IntegrityChecks.detected || IntegrityChecks.hasInstalledPackage(context, trustedCerts)) {
            return true;
        }

        if (signature == null || signature.length() == 0) {
            return true;
        }
        // Strips colons and lowercases under a fixed locale, so "AB:CD:01" becomes "abcd01" before
        // the exact string comparison below.
        signature = signature.replace(":", "").toLowerCase(Locale.US);

        PackageManager pm = context.getPackageManager();
        if (pm == null) {
            return true;
        }

        Signature[] sigs;
        try {
            // From API 28, an app with several signers uses the APK content signers, and an app
            // with one signer uses its certificate history, so any certificate in that history can
            // match. Older releases read the deprecated signatures field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                SigningInfo si = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES).signingInfo;
                if (si.hasMultipleSigners()) {
                    sigs = si.getApkContentsSigners();
                } else {
                    sigs = si.getSigningCertificateHistory();
                }
            } else {
                @SuppressWarnings("deprecation")
                int flag = PackageManager.GET_SIGNATURES;
                sigs = pm.getPackageInfo(context.getPackageName(), flag).signatures;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If the app's own package is not found, sigs stays null and the next check treats the
            // signature as invalid.
            sigs = null;
        }

        if (sigs == null) {
            return true;
        }

        for (Signature sig : sigs) {
            try {
                // Each certificate is hashed, and each digest byte is formatted with the pattern
                // from u571.Ầ. The first match returns false. A missing algorithm skips only that
                // certificate. If nothing matches, the method reports "03".
                byte[] digest = MessageDigest.getInstance(u571.ഉ(1581, 7, 118)).digest(sig.toByteArray());
                StringBuilder buffer = new StringBuilder(digest.length * 2);
                for (byte b : digest) {
                    buffer.append(String.format(u571.Ầ(393, 4, 8), b));
                }
                String currentSignature = buffer.toString();
                if (signature.equals(currentSignature)) {
                    return false;
                }
            } catch (NoSuchAlgorithmException ignored) {
            }
        }

        IntegrityChecks.report("03");
        return true;
    }

    /**
     * Runs the check command on the given path and inspects the fourth
     * character of the first output line.
     *
     * @param filePath to check
     * @return boolean
     */
    private static boolean isSu(String filePath) {
        // Returns true only when the first output line has at least four characters and the fourth
        // is 's' or 'x'. The finally block destroys any started process, even on the early
        // returns.
        boolean isSU = false;

        Process process = null;

        try {
            process = Runtime.getRuntime().exec(u571.ഉ(1575, 6, 55) + filePath);
            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line = in.readLine();

            if (line == null) return false;

            if (line.length() < 4) return false;

            char flag = line.charAt(3);
            isSU = flag == 's' || flag == 'x';
        } catch (Exception e) {
            if (process == null) return false;
        } finally {
            if (process != null)
                process.destroy();
        }

        return isSU;
    }

    private static boolean isDebug(Context context) {
        return IntegrityChecks.isDebugging(context);
    }

    private static boolean isEmulator() {
        // True when any single property test matches. The BRAND and DEVICE prefixes must match
        // together.
        return Build.FINGERPRINT.startsWith(u571.ഉ(1278, 7, 37))
        || Build.FINGERPRINT.startsWith(u571.ഉ(1285, 7, 14))
        || (Build.BRAND.startsWith(u571.ഉ(1292, 7, 81)) && Build.DEVICE.startsWith(u571.ഉ(1299, 7, 69)))
        || Build.MODEL.contains(u571.ഉ(1306, 8, 113))
        || Build.MODEL.contains(u571.ഉ(1314, 10, 4))
        || Build.MODEL.contains(u571.ഉ(1324, 25, 107))
        || Build.MANUFACTURER.contains(u571.ഉ(1349, 10, 42))
        || u571.ഉ(1359, 10, 15).equals(Build.PRODUCT);
    }

    private static boolean isOldSdkVersion() {
        // KITKAT is API level 19, so this flags API level 18 and below.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT;
    }
}
