/*
 * Stores and loads Java-serialized objects as files in a fixed subdirectory of the app cache.
 * Writing and reading both hold one static lock, so within this process a read does not overlap a
 * write. Failures are logged and not thrown; a failed read returns null.
 */
package com.dordatix.library.utils;

import android.content.Context;

import com.dordatix.library.utils.log.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class UtilsFile {

    /**
     * Class-wide monitor shared by writeObjectToFile and readObjectFromFile.
     */
    static Object lock = new Object();

    /**
     * @param context used to resolve the cache directory
     * @return ends with a /
     */
    public static String getCacheDirPath(Context context) {
        String dirPath = context.getCacheDir() + "/dordatix/dordatix/cache/";
        File dir = new File(dirPath);
        // mkdirs creates any missing parent folders; its result is ignored, so a failure shows up
        // later when the file is opened.
        dir.mkdirs();
        return dirPath;
    }

    public static void writeObjectToFile(Context context, String fileName, Object obj) {
        synchronized (lock) {
            try {
                String dirCache = getCacheDirPath(context);
                File f = new File(dirCache + fileName);
                // Opening the stream creates the file or truncates an existing one, so each write
                // replaces earlier contents.
                FileOutputStream fileOut = new FileOutputStream(f);
                try {
                    ObjectOutputStream objOut = new ObjectOutputStream(fileOut);
                    // obj and everything it references must be Serializable, or the exception is
                    // logged and the file may be left incomplete.
                    objOut.writeObject(obj);
                    objOut.close();
                } finally {
                    // Runs even if writeObject throws, so the file handle is released.
                    fileOut.close();
                }
            } catch (Exception e) {
                Log.exception(e);
            }
        }
    }

    public static Object readObjectFromFile(Context context, String fileName) {

        synchronized (lock) {
            try {
                Object responseObj = null;
                String dirCache = getCacheDirPath(context);
                File f = new File(dirCache + fileName);
                new StringBuilder("exist:").append(f.exists());
                // A missing or unreadable file gives null without logging an exception.
                if (f.exists() && f.canRead()) {
                    FileInputStream fis = new FileInputStream(f);
                    try {
                        ObjectInputStream ois = new ObjectInputStream(fis);
                        responseObj = ois.readObject();
                        ois.close();
                    } finally {
                        fis.close();
                    }
                    return responseObj;
                } else {
                    return null;
                }

            } catch (Exception e) {
                Log.exception(e);
                return null;
            }
        }

    }
}
