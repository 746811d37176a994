/*
 * Reads JSON through org.json and turns absent input, missing keys, and parse or type errors into
 * null, logging the exception in the error cases.
 */
package com.dordatix.base.kit.webview;

import com.dordatix.logger.Logger;

import org.json.JSONObject;

/**
 * This class provide useful methods to manage json
 */
final class UtilsJSON {

    static JSONObject parseJsonObject(final String jsonStr) {
        // The literal text null is treated like a null reference, so it returns null without a
        // parse attempt or a log entry.
        boolean isNull = jsonStr == null || jsonStr.equals("null");
        if (!isNull) {
            try {
                return new JSONObject(jsonStr);
            } catch (Exception ex) {
                Logger.instance.logException(ex);
            }
        }

        return null;
    }

    static String getJsonString(final JSONObject jsonObject, final String key) {
        if (jsonObject == null || key == null || !jsonObject.has(key)) {
            return null;
        }

        try {
            return jsonObject.getString(key);
        } catch (Exception ex) {
            Logger.instance.logException(ex);
        }
        return null;
    }

    static Boolean getJsonBoolean(final JSONObject jsonObject, final String key) {
        // The result is a boxed Boolean, so null can mean missing or unreadable, distinct from
        // false.
        if (jsonObject == null || !jsonObject.has(key)) {
            return null;
        }

        try {
            return jsonObject.getBoolean(key);
        } catch (Exception ex) {
            Logger.instance.logException(ex);
        }
        return null;
    }
}
