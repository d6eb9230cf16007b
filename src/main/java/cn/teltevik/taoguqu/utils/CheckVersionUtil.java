package cn.teltevik.taoguqu.utils;

/**
 * Compares dotted version names ("2.4.1").
 */
public class CheckVersionUtil {

    /**
     * Above 0 when version1 is newer than version2, 0 when equal, below 0 when older. Parts are
     * compared as numbers, a missing part counts as 0; a part that is no number compares as text.
     */
    public static int compareVersion(String version1, String version2) {
        if (version1 == null || version2 == null) {
            return version1 == null ? (version2 == null ? 0 : -1) : 1;
        }
        String[] a = version1.trim().split("\\.");
        String[] b = version2.trim().split("\\.");
        int n = Math.max(a.length, b.length);
        for (int i = 0; i < n; i++) {
            String x = i < a.length ? a[i] : "0";
            String y = i < b.length ? b[i] : "0";
            int diff;
            try {
                diff = Integer.compare(Integer.parseInt(x), Integer.parseInt(y));
            } catch (NumberFormatException e) {
                diff = x.compareTo(y);
            }
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }
}
