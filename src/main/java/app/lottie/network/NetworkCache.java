/*
 * Names, locates and writes cache files for downloaded content, and offers a regex helper.
 * filenameForUrl turns a URL into a file name, and parentDir makes sure the cache directory
 * exists. writeTempCacheFile combines both to copy a stream into a temp file. The delegate is
 * either a cache.LruCache from the no-argument constructor, which matchesEntirely casts to, or a
 * ValueHolder whose value parentDir casts to Context.
 */
package app.lottie.network;

import android.content.Context;

import strings.Strings;

import formatting.MessageFormat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Matcher;

import patterns.UrlPattern;

public final class NetworkCache {
    public final Object delegate;

    public NetworkCache(com.airbnb.lottie.ValueHolder provider) {
        this.delegate = provider;
    }

    /** Builds a cache file name from the url; names that would be too long are replaced by an MD5 hex digest. */
    public static String filenameForUrl(String str, FileExtension fileExtension, boolean isTemp) {
        String extension = fileExtension.extension;
        if (isTemp) {
            extension = Strings.concat(".temp", extension);
        }
        String replaceAll = str.replaceAll("\\W+", "");
        // The stripped name may use 242 minus the extension length; a non-temp ".zip" leaves 238.
        int length = 242 - extension.length();
        if (replaceAll.length() > length) {
            try {
                MessageDigest instance = MessageDigest.getInstance("MD5");
                byte[] digest = instance.digest(replaceAll.getBytes());
                StringBuilder builder = new StringBuilder();
                for (byte byteValue : digest) {
                    // %02x prints each byte, negatives included, as two lowercase hex digits, so
                    // the 16-byte MD5 digest becomes 32 characters.
                    builder.append(String.format("%02x", byteValue));
                }
                replaceAll = builder.toString();
            } catch (NoSuchAlgorithmException ignored) {
                // Without MD5 the name is cut to exactly the allowed length instead.
                replaceAll = replaceAll.substring(0, length);
            }
        }
        return MessageFormat.concat("lottie_cache_", replaceAll, extension);
    }

    public final boolean matchesEntirely(CharSequence charSequence, UrlPattern urlPattern) {
        String str = urlPattern.pattern;
        if (str.length() == 0) {
            return false;
        }
        Matcher matcher = ((cache.LruCache) this.delegate).getPattern(str).matcher(charSequence);
        // lookingAt first rejects inputs whose start does not match, then matches() requires the
        // whole input to match. An empty pattern was already rejected above.
        if (!matcher.lookingAt()) {
            return false;
        }
        return matcher.matches();
    }

    public final File parentDir() {
        Context context = (Context) ((com.airbnb.lottie.ValueHolder) this.delegate).value;
        File file = new File(context.getCacheDir(), "lottie_network_cache");
        // A plain file with the directory's name is deleted so mkdirs can create the directory.
        // This check runs on every call.
        if (file.isFile()) {
            file.delete();
        }
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public final File writeTempCacheFile(String str, InputStream inputStream, FileExtension fileExtension) throws IOException {
        String fileName = filenameForUrl(str, fileExtension, true);
        File file = new File(parentDir(), fileName);
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            try {
                // Copies in 1024-byte chunks until read returns -1. An existing file with the same
                // name is overwritten.
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read != -1) {
                        fileOutputStream.write(buffer, 0, read);
                    } else {
                        fileOutputStream.flush();
                        return file;
                    }
                }
            } finally {
                fileOutputStream.close();
            }
        } finally {
            inputStream.close();
        }
    }

    public NetworkCache() {
        this.delegate = new cache.LruCache(100);
    }
}
