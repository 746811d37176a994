/*
 * Lazily opened wrapper around a DiskLruCache in the app cache's "homecache" directory, with one
 * value per entry. Writers call open() before each use, and readString calls it itself and returns
 * an entry decoded as UTF-8.
 */
package app.apicache;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jakewharton.disklrucache.DiskLruCache;
import com.dordatix.logger.Logger;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;

public final class HomeDiskCache {
    public final Context context;
    public final int maxSize;

    /**
     * Null until the first open(), and replaced by a new instance once the current one is closed,
     * for example by the delete in CachingHttpClient.send.
     */
    public DiskLruCache cache;

    public HomeDiskCache(@NonNull Context context, int maxSize) {
        this.context = context;
        this.maxSize = maxSize;
    }

    public final void open() throws IOException {
        DiskLruCache current = cache;
        if (current != null) {
            boolean closed;
            // the cache is closed once its writer has been released
            synchronized (current) {
                closed = current.isClosed();
            }
            // An instance that is still open is reused, so repeated calls reopen nothing.
            if (!closed) {
                return;
            }
        }
        File diskCacheDir = new File(context.getCacheDir(), "homecache");
        // The arguments are the app version (maxSize), one value per entry and a 102400-byte size
        // limit, beyond which the least recently used entries are evicted.
        cache = DiskLruCache.open(diskCacheDir, maxSize, 1, 102400L);
    }

    @Nullable
    public final String readString(String key) {
        String value = null;
        try {
            open();
            // get returns null for a missing or not yet committed entry, leaving value null.
            DiskLruCache.Snapshot snapshot = cache.get(key);
            if (snapshot != null) {
                final InputStream in = snapshot.getInputStream(0);
                Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8);
                try {
                    StringWriter writer = new StringWriter();
                    char[] buffer = new char[1024];
                    // Reads 1024-character chunks until read returns -1 at the end of the stream.
                    for (int c = reader.read(buffer); c != -1; c = reader.read(buffer)) {
                        writer.write(buffer, 0, c);
                    }
                    value = writer.toString();
                } finally {
                    // Closing the reader also closes the snapshot's input stream.
                    reader.close();
                }
            }
        } catch (Exception e) {
            // Any failure, including in open(), gives null instead of an exception.
            Logger.error(e);
            value = null;
        }
        return value;
    }

}
