/*
 * Persists notification state in private `SharedPreferences`. Each group is stored as one JSON
 * string under a prefixed key, and a string-to-int id map is stored as a count plus indexed key
 * and value entries. Gson, extended with a bundle type adapter, serializes the groups, and reading
 * validates the parsed group, discarding stored data that fails the checks. Every constructor call
 * first empties the previous preferences file.
 */
package com.dordatix.android.notification;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.JsonSyntaxException;
import com.dordatix.logger.Logger;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import util.Strings;
import com.dordatix.android.marketingpayment.BundleTypeAdapterFactory;

import java.nio.charset.Charset;
import java.util.HashMap;

class NotificationPersistor {
    /**
     * Preferences file from the earlier storage format; it is cleared on construction and never
     * read.
     */
    private static final String SHARED_PREF_NAME_PREV = "NotificationPersistor-v3";

    /**
     * Together these keys store the id map: the count under the first key, and entry i under the
     * key prefix plus i and the value prefix plus i.
     */
    private static final String KEY_IDS_COUNT = "shared_pref_1";
    private static final String KEY_ID_KEY = "shared_pref_2_";
    private static final String KEY_ID_VALUE = "shared_pref_3_";
    private static final String PREFIX_GROUP = "group_";

    private static final String SHARED_PREF_NAME = "NotificationPersistor-v4";
    private final SharedPreferences sharedPreferences;
    private final Gson gson;

    /**
     * The earlier file is wiped on every construction, not just once, using an asynchronous
     * `apply`.
     */
    public NotificationPersistor(Context context) {
        // remove prev data
        context.getSharedPreferences(SHARED_PREF_NAME_PREV, Context.MODE_PRIVATE)
                .edit()
                .clear()
                .apply();

        sharedPreferences = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        final GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapterFactory(new BundleTypeAdapterFactory());
        gson = builder.create();
    }

    /**
     * The prefix keeps group entries apart from the id-map keys in the same file; for example,
     * group id "a" is stored under "group_a".
     */
    private String createGroupKey(String groupId) {
        return Strings.concat(PREFIX_GROUP, groupId);
    }

    /**
     * Despite its name, the parameter is a group id; the prefix is added here.
     */
    public void clearGroup(String groupKey) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(createGroupKey(groupKey));
        editor.apply();
    }

    /**
     * Data without a group id has nothing persisted, so it is skipped. A group left empty by the
     * removal is deleted rather than saved, so empty groups are not kept.
     */
    public void clearGroupChild(NotificationData data) {
        String groupKey = data.getGroupId();
        if (TextUtils.isEmpty(groupKey)) {
            return;
        }

        final NotificationGroupData groupData = getGroup(groupKey);
        groupData.removeChild(data);

        if (groupData.isEmpty()) {
            clearGroup(groupKey);
        } else {
            saveGroup(groupData);
        }
    }

    public NotificationGroupData getGroup(String groupKey) {
        final String realKey = createGroupKey(groupKey);
        final String json = sharedPreferences.getString(realKey, null);

        // A missing or empty entry yields a new empty group carrying the requested id.
        if (TextUtils.isEmpty(json)) {
            return new NotificationGroupData(groupKey);
        }

        try {
            final NotificationGroupData result = gson.fromJson(json, NotificationGroupData.class);

            // A parse with no group id falls through to the discard path without an exception. A
            // child with null data is turned into a `JsonSyntaxException` so that it takes the
            // same discard path as malformed JSON.
            if (result != null && result.getGroupId() != null) {
                for (NotificationData child : result.getChildren()) {
                    if (child.getData() == null) {
                        throw new JsonSyntaxException("Child has null data.");
                    }
                }
                return result;
            }
        } catch (JsonSyntaxException e) {
            Logger.exception(e);
        }

        // Stored data that fails parsing or validation is logged as Base64, then deleted, and an
        // empty group is returned in its place.
        Logger.error("Could not getGroup with : " + Base64.encodeToString(json.getBytes(Charset.forName("UTF-8")), Base64.DEFAULT));
        clearGroup(groupKey);
        return new NotificationGroupData(groupKey);
    }

    /**
     * Reads entries 0 to count-1; a missing key reads as "" and a missing value as 0.
     */
    public HashMap<String, Integer> getNotificationIds() {
        final int size = sharedPreferences.getInt(KEY_IDS_COUNT, 0);
        final HashMap<String, Integer> result = new HashMap<>();

        for (int i = 0; i < size; i++) {
            final String key = sharedPreferences.getString(KEY_ID_KEY + i, "");
            final int value = sharedPreferences.getInt(KEY_ID_VALUE + i, 0);
            result.put(key, value);
        }

        return result;
    }

    public void saveGroup(NotificationGroupData data) {
        String realKey = createGroupKey(data.getGroupId());

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(realKey, gson.toJson(data));
        editor.apply();
    }

    /**
     * Entries are written from index 0 in the map's iteration order. Higher-index entries left
     * from an earlier, larger map stay stored but are never read, because reads stop at the new
     * count.
     */
    public void setNotificationIds(HashMap<String, Integer> map) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(KEY_IDS_COUNT, map.size());

        int i = 0;
        for (String key : map.keySet()) {
            final int value = map.get(key);
            editor.putString(KEY_ID_KEY + i, key);
            editor.putInt(KEY_ID_VALUE + i, value);
            i++;
        }

        editor.apply();
    }
}
