/*
 * File helpers that log failures through AppLog and return a default instead of throwing.
 */
package app.util5;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.RandomAccessFile;

import ioutil.IoUtils;

import logging.AppLog;

public final class FileUtils {
    /**
     * A null directory list returns false; with an empty file name each directory itself is
     * checked, and the first existing path returns true.
     */
    public static boolean existsInAny(String file, String[] fileDirs) {
        if (fileDirs == null) {
            return false;
        }
        boolean hasFile = !file.isEmpty();
        for (String fileDir : fileDirs) {
            if ((hasFile ? new File(fileDir, file) : new File(fileDir)).exists()) {
                return true;
            }
        }
        return false;
    }

    public static String readText(File file) {
        String fileText;
        RandomAccessFile f = null;
        try {
            try {
                f = new RandomAccessFile(file, "r");
                // Reads the whole file in one buffer sized by its length cast to int, then decodes
                // it as UTF-8.
                byte[] b = new byte[(int) f.length()];
                f.readFully(b);
                fileText = new String(b, "UTF-8");
            } catch (Exception e) {
                AppLog.logException(FileUtils.class, e);
                // Any failure, including a missing file, is logged and gives an empty string.
                fileText = "";
            }
            return fileText;
        } finally {
            // Runs on every path, including when opening failed and f is still null.
            IoUtils.closeQuietly(FileUtils.class, f);
        }
    }

    /**
     * Joins lines without separators, so a file holding "a", newline, "b" gives "ab".
     */
    public static String readLines(File file) {
        StringBuilder builder = new StringBuilder();
        String data = null;
        BufferedReader reader = null;
        try {
            // Opening sits inside the try, so a missing file raises an IOException and the result
            // is "-403".
            reader = new BufferedReader(new FileReader(file));
            while (true) {
                String nextLine = reader.readLine();
                if (nextLine == null) {
                    break;
                }
                builder.append(nextLine);
            }
        } catch (IOException e) {
            // the text read so far is followed by the error marker -403
            builder.append(-403);
            AppLog.logException(FileUtils.class, e);
        } finally {
            IoUtils.closeQuietly(FileUtils.class, reader);
        }
        // An empty file leaves the builder empty and returns null.
        if (!builder.toString().isEmpty()) {
            data = builder.toString();
        }
        return data;
    }

    /**
     * FileOutputStream truncates any existing content, and the text is written as UTF-8.
     */
    public static void writeText(File file, String data) {
        FileOutputStream fos = null;
        try {
            try {
                fos = new FileOutputStream(file);
                fos.write(data.getBytes("UTF-8"));
            } catch (Exception e) {
                // Failures, including a null data string, are logged and not rethrown.
                AppLog.logException(FileUtils.class, e);
            }
        } finally {
            IoUtils.closeQuietly(FileUtils.class, fos);
        }
    }

    /**
     * Returns the result of delete, and false when the file is absent or a check throws.
     */
    public static boolean deleteFileIfExists(File f) {
        try {
            if (f.exists()) {
                boolean debug = AppLog.debug;
                return f.delete();
            }
            return false;
        } catch (Exception e) {
            AppLog.logException(FileUtils.class, e);
            return false;
        }
    }
}
