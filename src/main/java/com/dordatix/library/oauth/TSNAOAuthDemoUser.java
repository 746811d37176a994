/*
 * Serves a token refresh from canned answers instead of the network. The request's URL and
 * parameters are turned into a hashed key, and that key is matched against entry names in the
 * app's cache.zip asset. Every "time_server" field of the found answer, however deeply nested, is
 * then set to the current time in seconds, and the result goes to notifyListeners. The Context
 * given at construction is what gives access to the asset.
 */
package com.dordatix.library.oauth;

import android.content.Context;

import com.dordatix.library.utils.UtilsHash;
import com.dordatix.library.utils.UtilsIO;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TSNAOAuthDemoUser extends NAOAuthUserBase {
    /**
     * Needed by loadCachedResponse to open the asset; the constructor sets it once.
     */
    Context context = null;

    public TSNAOAuthDemoUser(Context pContext, int authenticationIndex)
    {
        super("TSNAOAuthDemoUser", authenticationIndex);
        context = pContext;
    }

    @Override
    public final void refreshAccessToken()
    {
        JSONObject jSON = null;
        HashMap hashmap = new HashMap();
        hashmap.put("grant_type", "refresh_token");
        jSON = loadCachedResponse(oauthUrl, hashmap);
        // Done before notifying so listeners see a server time of now rather than the time saved
        // with the canned answer; a null lookup result is left as is and still passed on.
        replaceTimeValues(jSON, (new String[] {"time_server"}),  (new Date().getTime() / 1000L));
        notifyListeners(jSON, 0, 6);
    }

    private JSONObject loadCachedResponse(String pRequest, HashMap<String, String> mapParams)
    {
        String key = pRequest;
        Map.Entry entry;

        // Appends ":name:value" for each parameter to the URL; the update clause runs after the
        // body has fetched the entry. For the refresh call the key becomes oauthUrl +
        // ":grant_type:refresh_token". With several parameters the order, and so the key, follows
        // HashMap iteration.
        for (Iterator iterator = mapParams.entrySet().iterator(); iterator.hasNext(); key = (new StringBuilder()).append(key).append(":").append((String)entry.getKey()).append(":").append((String)entry.getValue()).toString())
            entry = (Map.Entry)iterator.next();

        key = UtilsHash.hash(key);
        ZipInputStream zipinputstream = null;
        JSONObject jsonobject = null;
        String s;
        try {
            // Entries are scanned in order until one's name equals the hashed key. Any failure,
            // such as a missing asset or bad JSON, is only logged and leaves the result null,
            // which is also the result when no entry matches.
            zipinputstream = new ZipInputStream(context.getAssets().open("cache.zip"));
            ZipEntry ze;
            while( (ze = zipinputstream.getNextEntry()) != null )
            {
                if( ze.getName().equals(key) )
                {
                    s = UtilsIO.readString(zipinputstream);
                    jsonobject = new JSONObject(s);
                    break;
                }
            }
        } catch(Exception e) {
            com.dordatix.library.utils.log.Log.exception(e);
        } finally {
            if (null != zipinputstream) {
                try {
                    zipinputstream.close();
                } catch (IOException e) {
                    com.dordatix.library.utils.log.Log.exception(e);
                }
            }
        }
        return jsonobject;
    }

    /**
     * Walks the object depth first. Each JSONObject element of an array value is visited, each
     * object value is visited, and any key equal to one of pValues, ignoring case, gets value.
     * Null input and JSON null values are skipped. Example:
     * {"time_server":5,"body":[{"time_server":5}]} ends with both fields set to value.
     */
    private void replaceTimeValues(JSONObject pJsonObject, String[] pValues, long value)
    {
        if (null == pJsonObject)
            return;
        Iterator iterator = pJsonObject.keys();
        do
        {
            if (!iterator.hasNext())
                break;
            String key = (String)iterator.next();
            if (!pJsonObject.isNull(key))
            {
                JSONArray jsonarray = pJsonObject.optJSONArray(key);
                if (null != jsonarray)
                {
                    for (int j = 0; j < jsonarray.length(); j++)
                        try
                        {
                            Object obj = jsonarray.get(j);
                            if( (null != obj) && (obj instanceof JSONObject) )
                                replaceTimeValues((JSONObject)obj, pValues, value);
                        } catch (JSONException e) {
                            com.dordatix.library.utils.log.Log.exception(e);
                        }
                }
                JSONObject jsonobject = pJsonObject.optJSONObject(key);
                if (null != jsonobject)
                    replaceTimeValues(jsonobject, pValues, value);
                String[] arrayOfString = pValues;
                int i = arrayOfString.length;
                for (int length = 0; length < i; length++)
                {
                    String str = arrayOfString[length];
                    if (str.equalsIgnoreCase(key)) {
                        try {
                            // Stored under the name as spelled in pValues; the first matching name
                            // ends the search for this key.
                            pJsonObject.put(str, value);
                        } catch (JSONException e) {
                            com.dordatix.library.utils.log.Log.exception(e);
                        }
                        break;
                    }
                }
            }
        } while (true);
    }
}
