package com.dordatix.library.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.dordatix.library.utils.log.Log;
import com.dordatix.library.utils.log.ReleaseFlags;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Set;

public class Utils {

    /**
     * Each byte becomes two uppercase hex digits and a space, so {0x0A, 0x7F} gives "0A 7F " with
     * a trailing space; null gives null.
     */
    public static String bytesToHexUpper(byte[] h) {
        if (h == null)
            return null;
        StringBuffer buf = new StringBuffer();
        for (int j = 0; j < h.length; j++) {
            buf.append(String.format(Locale.US, "%02X ", h[j]));
        }
        return buf.toString();
    }

    /**
     * No separator: {0x0A, 0x7F} gives "0a7f". Negative bytes print unsigned, so -1 gives "ff". An
     * empty array gives an empty string.
     */
    public static String bytesToHex(byte[] h) {
        if (h == null)
            return null;
        StringBuffer buf = new StringBuffer();
        for (int j = 0; j < h.length; j++) {
            buf.append(String.format(Locale.US,"%02x", h[j]));
        }
        return buf.toString();
    }

    public static void logMap(String msg, HashMap h) {
        // Nothing runs unless ReleaseFlags.DEBUG is set.
        if (ReleaseFlags.DEBUG) {
            msg = msg + " ";
            if (h != null && h.size() >= 1) {
                Set keys = h.keySet();
                for (Object k : keys) {
                    Object l = h.get(k);

                    String temp2 = null;
                    // Byte array values are decoded as UTF-8. Any other non-null value must be a
                    // String, or the cast below throws ClassCastException; a null value passes as
                    // null.
                    if (l instanceof byte[]) {
                        try {
                            temp2 = new String((byte[]) l, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            com.dordatix.library.utils.log.Log.exception(e);
                        }
                    } else {
                        temp2 = (String) l;
                    }
                    String.format(Locale.US, msg + "key: %-16s,  value: %-16s", k, temp2);
                }
            } else {
                new StringBuilder("hash table is empty! h:").append(h);
            }
        }
    }

    /**
     * creates a Bundle to be use in a Handler Message
     *
     * @param key, the key of the int value in the bundle
     * @param value, the int to send
     */
    public static Bundle createIntBundle(String key, int value) {
        Bundle b = new Bundle();
        b.putInt(key, value);
        return b;
    }

    /**
     * creates a Bundle to be use in a Handler Message
     *
     * @param key, the key of the String value in the bundle
     * @param value, the String to send
     */
    public static Bundle createStringBundle(String key, String value) {
        Bundle b = new Bundle();
        b.putString(key, value);
        return b;
    }

    public static void showVersion(Context mC, String tag) {
        try {
            // Looks up this app's own package with flags 0. NameNotFoundException is only logged
            // and never reaches the caller.
            PackageInfo info = mC.getPackageManager().getPackageInfo(mC.getPackageName(), 0);
            int number = info.versionCode;
            String name = info.versionName;
            String rv = null;
            new StringBuilder(" showVersion: ").append(tag).append(" , versionNumber:").append(number)
                    .append(" ,versionName:").append(name).append(" rev_version:").append(rv);
        } catch (PackageManager.NameNotFoundException e) {
            com.dordatix.library.utils.log.Log.exception(e);
        }
    }


    /**
     * A resource text made ready for Html.fromHtml: its line breaks become HTML line breaks (HTML
     * ignores plain new lines). Null stays null.
     */
    public static String prepareHtml(String text) {
        return text == null ? null : text.replace("\n", "<br/>");
    }

    /** The same preparation for texts built in code (module tutorials). */
    public static String formatText(String text) {
        return prepareHtml(text);
    }


    /**
     * Hex MD5 of the stream's bytes (read to its end and closed), as DownloadService reports a
     * downloaded file's md5; null if it cannot be read.
     */
    public static String computeMd5(java.io.InputStream in) {
        try {
            java.security.MessageDigest md = java.security.MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                md.update(buffer, 0, n);
            }
            in.close();
            return bytesToHex(md.digest());
        } catch (Exception e) {
            try {
                in.close();
            } catch (Exception ignored) {
            }
            return null;
        }
    }
}
