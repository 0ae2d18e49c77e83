/*
 * Runs separate checks on the running Android app: the debuggable flag and debugger, call-stack
 * and class-presence probes, a per-process file whose path includes the current pid, build tags,
 * installed package names and the installer package. Each check returns a boolean, and most
 * positive outcomes call report, which forwards a short code to a logger only when one exists.
 * defaultEntries supplies the name list shared by isHooked and hasInstalledPackage.
 */
package nts;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Debug;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class IntegrityChecks {
	public static boolean detected = false;
	
	public static boolean isDebugging(Context context) {
		// isHooked runs first and short-circuits the rest, so code 09 may be reported alongside
		// 10.
		boolean rtn = (isHooked() || ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) || Debug.isDebuggerConnected());
		if (rtn) report("10");
		return rtn;
	}
	
	public static boolean isHooked() {
		boolean result = false;
		try {
			// The exception is thrown only to capture the current call stack.
			throw new Exception("");
		} catch (Exception e) {
			StackTraceElement[] stes = e.getStackTrace();
			String watchedClass = u571.ഉ(1401, 34, 74);
			List<String> list = defaultEntries();
			int ceil = 0;
			// Frames run innermost first; a class starting with any default entry reports 09,
			// while a second frame of watchedClass flags without reporting.
			loop : for (StackTraceElement ste : stes) {
				for (String s : list) {
					if (ste.getClassName().startsWith(s)) {
						report("09");
						result = true;
						break loop;
					}
				}
				if (watchedClass.equals(ste.getClassName())) ceil++;
				if (ceil == 2) {
					result = true;
					break loop;
				}
			}
			if (result == false) {
				String[] cnfes = new String[] {u571.ഉ(1494, 36, 27), u571.ഉ(1530, 36, 47)};
				// A successful Class.forName on either name returns true immediately; a failure
				// leaves the flag false and tries the next name.
				for (String cnfe : cnfes) {
					boolean classNotFoundExceptionOccurred = false;
					try {
						Class.forName(cnfe);
						classNotFoundExceptionOccurred = true;
					} catch (Exception cnfoe) {
					}
					if (classNotFoundExceptionOccurred) return true;
				}
				
				Set<String> os = new HashSet<String>();
				String filePath = u571.ഉ(1435, 6, 19) + android.os.Process.myPid() + u571.ഉ(1441, 5, 84);
				
				try (BufferedReader br = new BufferedReader(new FileReader(filePath))) {
					String procline;
					// A line containing xel returns true at once; lines with either suffix add
					// their last space-separated token to os, so duplicates collapse.
					while ((procline = br.readLine()) != null) {
						String xel = u571.ഉ(1446, 5, 53);
						if (procline.toLowerCase().contains(xel)) {
							return true;
						} else if (procline.endsWith(u571.ഉ(1451, 3, 2)) || procline.endsWith(u571.ഉ(1454, 4, 68))) {
							os.add(procline.substring(procline.lastIndexOf(" ") + 1));
						}
					}
					boolean detected = false;
					for (String o : os) {
						if (o.contains(u571.ഉ(1458, 20, 45)) || o.contains(u571.ഉ(1478, 16, 95))) {
							detected = true;
							break;
						}
					}
					if (detected)
						return true;
				} catch (Exception e1) {
					return false;
				}
			}
		}
		return result;
	}
	
	public static void report(String id) {
		// Without a core logger the report is silently dropped.
		u13c6 logger = u3028.ᑠ.core;
		if (logger != null) logger.ⴊ(2, id, "SW");
	}
	
	public static boolean isTestBuild() {
		boolean b = false;
		String s = Build.TAGS;
		if (s != null && s.contains(u571.ഉ(1566, 9, 52))) b = true;
		if (b) report("08");
		return b;
	}
	
	// インストール済みのアプリに一致するパッケージ名があるか調べる
	public static boolean hasInstalledPackage(Context context, List<String> packageNames) {
		List<String> list = new ArrayList<String>();
		if (packageNames != null) list.addAll(packageNames);
		list.addAll(defaultEntries());
		
		// The caller's names precede the defaults, so with two caller names a match on the first
		// default yields index 2, reported as "04, 2"; indexOf gives the earliest duplicate.
		final int[] n = new int[1]; 
		n[0] = 0;
		boolean result = false;
		PackageManager pm = context.getPackageManager();
        if (pm != null) {
            List<ApplicationInfo> l = pm.getInstalledApplications(PackageManager.GET_META_DATA);
            // Only the first installed app that matches, in PackageManager order, is reported.
            loop: for (ApplicationInfo ai : l) {
                for (String s : list) {
                    if (ai.packageName.equals(s)) {
                    	n[0] = list.indexOf(s);
                    	result = true;
                    	break loop;
                    }
                }
            }
        }
        if (result) {
        	report(u2d0a.ⴊ("04, ").append(n[0]).toString());
        }
        return result;
	}
	
	/**
	 * インストーラが指定されたものかどうか
	 */
	public static boolean checkInstaller(Context context, List<String> installerPackageNames,
			boolean setsGoogle) {
		List<String> list = new ArrayList<String>();
		if (installerPackageNames != null)
			list.addAll(installerPackageNames);
		// setsGoogle adds exactly one extra accepted installer name.
		if (setsGoogle)
			list.addAll(Collections.singletonList(u571.ഉ(2073, 19, 26)));

		PackageManager pm = context.getPackageManager();
		if (pm == null) {
			report("02");
			return false;
		}

		String installerPackageName = pm.getInstallerPackageName(context.getPackageName());
		// A missing or empty installer name reports 02, the same code as a missing PackageManager.
		if (installerPackageName == null || installerPackageName.isEmpty()) {
			report("02");
			return false;
		}

		for (String s : list) {
			if (s.equals(installerPackageName))
				return true;
		}

		// A match returns true without reporting; only a mismatch reaches code 01.
		report("01");
		return false;
	}
	
	public static List<String> defaultEntries() {
		// A new fixed-size list is built on every call.
		return Arrays.asList(new String[] {u571.ഉ(1595, 22, 105), u571.ഉ(1617, 32, 80), u571.ഉ(1649, 20, 59)});
	}
}
