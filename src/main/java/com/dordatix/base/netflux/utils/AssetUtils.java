/*
 * Helpers for bundled app assets. One picks a locale-specific path for a named file under the
 * discover JSON folder and falls back to English; the other reads any asset as a UTF-8 string.
 * Both log IO failures instead of throwing.
 */
package com.dordatix.base.netflux.utils;

import android.content.Context;

import com.dordatix.logger.Logger;
import com.google.common.base.Charsets;
import com.google.common.io.ByteStreams;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Locale;

public final class AssetUtils {

    private AssetUtils() {
    }

    public static String getSimulationAssetPath(Context context, String filename) {
        boolean useUSLang = false;
        // With default language fr, the folder checked is json/discover/fr, and the result is
        // json/discover/fr/<filename> only if that folder lists the file.
        String currentPath = "json/discover/" + Locale.getDefault().getLanguage().toLowerCase(Locale.ROOT);
        try {
            String[] strings = context.getAssets().list(currentPath);
            if (strings == null || !Arrays.asList(strings).contains(filename)) {
                useUSLang = true;
            }
        } catch (IOException e) {
            useUSLang = true;
            Logger.Companion.error(e);
        }
        // Fall back to the English assets when the localized file is missing
        if (useUSLang) {
            currentPath = "json/discover/en";
        }
        return currentPath + "/" + filename;
    }

    /**
     * Returns null when the asset cannot be opened or read; try-with-resources closes the stream
     * either way.
     */
    public static String loadJSONAsset(Context context, String filename) {
        String json = null;
        try (InputStream is = context.getAssets().open(filename)) {
            byte[] buffer = ByteStreams.toByteArray(is);
            json = new String(buffer, Charsets.UTF_8);
        } catch (IOException ex) {
            Logger.Companion.error(ex);
        }
        return json;
    }
}
