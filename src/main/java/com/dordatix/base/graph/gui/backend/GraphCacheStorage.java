/*
 * Root of the graph cache: one process-wide instance maps device ids to CacheModuleStorage nodes,
 * which lead on to measure types, scales and time blocks. The whole tree is read and written as
 * one object through UtilsFile under cache_file.bin; loadCache replaces the static instance with
 * what was read, and saveCache writes that static instance back.
 */
package com.dordatix.base.graph.gui.backend;

import android.content.Context;

import com.dordatix.library.utils.UtilsFile;
import com.dordatix.library.utils.log.Log;

import java.io.Serializable;
import java.util.HashMap;

public class GraphCacheStorage implements Serializable {
    public static final String ws_cache_file_name = "cache_file.bin";
    private static final long hash = HashCode.code;

    static GraphCacheStorage instance;
    HashMap<String, CacheModuleStorage> modules = new HashMap<>();

    /**
     * Creates the instance lazily on first call; a reference taken before loadCache keeps pointing
     * at the old tree.
     */
    public static GraphCacheStorage getInstance() {
        if ((instance == null) && (instance == null)) {
            instance = new GraphCacheStorage();
        }
        return instance;
    }

    public static void loadCache(Context context )
    {
        try {
            // On an exception the previous instance stays in place.
            instance = (GraphCacheStorage) UtilsFile.readObjectFromFile(context, ws_cache_file_name);
        } catch (Exception e) {
            Log.logException(e);
        }
    }

    public void saveCache(Context context )
    {
        saveCache(context, ws_cache_file_name );
    }

    /**
     * Writes the static instance rather than this object, and writes nothing while no instance
     * exists; exceptions are logged and swallowed.
     */
    public void saveCache(Context context, String cacheFileName )
    {
        if (instance != null) {
            try {
                UtilsFile.writeObjectToFile(context, cacheFileName, instance);
            } catch (Exception e) {
                Log.logException(e);
            }
        }
    }

    /**
     * Empties this tree in memory only; the file keeps its content until the next save.
     */
    public void reset() {
        modules.clear();
    }

    /**
     * Creates an empty node for a device id on its first request.
     */
    public CacheModuleStorage getModuleStorage(String module_id) {
        if (!modules.containsKey(module_id)) {
            modules.put(module_id, new CacheModuleStorage());
        }
        return modules.get(module_id);
    }
}
