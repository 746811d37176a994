package com.dordatix.library.utils;

import com.dordatix.library.utils.log.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class UtilsJSON {

    public static JSONObject parse(String o) {
        return createJSONObject(o);
    }

    public static JSONObject createJSONObject(String o) {
        JSONObject mainJso = null;
        // The literal text "null" counts as a null reference and returns null without parsing.
        boolean failBecauseNull = o == null || o.equals("null");
        if (failBecauseNull) {
            mainJso = null;
        } else {
            try {
                mainJso = new JSONObject(o);
            } catch (Exception e) {
                new StringBuilder("createJSONObject exception:").append(e.getMessage());
                Log.exception(e);
                mainJso = null;
            }
        }
        return mainJso;
    }


    /**
     * @param jso the object to read from
     * @param key the key to look up
     * @return the retrieved value or null
     */
    public static Integer getInteger(JSONObject jso, String key) {
        // The value is read as a string first, so both 42 and "42" give 42. Text such as "4.2" or
        // "abc" is logged and gives null.
        String tempValue = getString(jso, key);
        Integer value = null;
        if (tempValue != null) {
            try {
                value = Integer.valueOf(tempValue);
            } catch (NumberFormatException e) {
                Log.exception(e);
            }
        }
        return value;
    }

    /**
     * @param jso the object to read from
     * @param key the key to look up
     * @return the retrieved value or null
     */
    /**
     * True for a missing value: null, "" or the JSON literal "null" (what getString gives back for
     * a key written as null).
     */
    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty() || value.equals("null");
    }

    public static String getString(JSONObject jso, String key) {
        try {
            // The has() check makes a missing key return null instead of throwing; a null jso or
            // key also returns null.
            if (jso != null && key != null && jso.has(key)) {
                return jso.getString(key);
            }
        } catch (Exception e) {
            Log.exception(e);
        }
        return null;
    }


    /**
     * @param jso the object to read from
     * @param key the key to look up
     * @return the retrieved value or null
     */
    public static Boolean getBoolean(JSONObject jso, String key) {
        try {
            // A missing key or null jso gives null; a value that cannot be read as a boolean is
            // logged and gives null.
            if (jso != null && jso.has(key)) {
                return jso.getBoolean(key);
            }
        } catch (Exception e) {
            Log.exception(e);
        }
        return null;
    }

    /**
     * Any parsing error results in null.
     *
     * @return the retrieved value, or null if the key is not found
     */
    public static JSONObject getJSONObject(JSONObject jso, String key) {
        JSONObject jo = null;
        try {
            // A missing key gives null, and so does a value that is not an object.
            if (jso != null && jso.has(key)) {
                jo = jso.getJSONObject(key);
            }
        } catch (JSONException e) {
            Log.exception(e);
        } catch (Exception e) {
            Log.exception(e);
        }

        return jo;
    }

    public static JSONObject createJSONObject(byte[] o) {
        JSONObject jArray = null;
        if (o != null) {
            try {
                // Bytes are decoded as UTF-8 and handed to the String overload, so bytes spelling
                // "null" or invalid JSON also give null.
                jArray = createJSONObject(bytesToString(o));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return jArray;
    }

    private static String bytesToString(byte[] b) {
        String temp = "";
        if (b != null) {
            try {
                // If decoding fails, the empty string is returned, which then fails to parse.
                temp = new String(b, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return temp;
    }

}
