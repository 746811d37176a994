/*
 * Stand-in for Google Play services GCM/IID (com.google.android.gms:play-services-gcm and -iid),
 * which no registry here serves. Only the members that the app calls. No push service is reached:
 * tokens are made and kept on the device, and no message ever arrives.
 */
package com.google.android.gms.iid;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import java.io.IOException;
import java.util.UUID;

/**
 * The app instance's identity and its tokens. The app calls the library's internal token store
 * (c), the app version it caches with (g) and the instance's subtype (e) by their short names;
 * those are kept here.
 */
public class InstanceID {
    /** The token store shared by all instances. */
    public static Store c;
    /** The app's version code, stored beside each token. */
    public static String g;

    private static InstanceID instance;

    /** The subtype of this instance ("" for the default one). */
    public final String e;
    private final Context context;

    private InstanceID(Context context, String subtype) {
        this.context = context.getApplicationContext();
        this.e = subtype;
    }

    public static synchronized InstanceID getInstance(Context context) {
        if (instance == null) {
            Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            c = new Store(app);
            try {
                PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
                g = Integer.toString(info.versionCode);
            } catch (Exception ex) {
                g = "0";
            }
            instance = new InstanceID(app, "");
        }
        return instance;
    }

    /** The random id of this app instance, made once and kept. */
    public String getId() {
        String id = c.a("instanceId");
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            c.put("instanceId", id);
        }
        return id;
    }

    public String getToken(String authorizedEntity, String scope) throws IOException {
        return getToken(authorizedEntity, scope, null);
    }

    public String getToken(String authorizedEntity, String scope, Bundle extras) throws IOException {
        return a(authorizedEntity, scope, extras);
    }

    /**
     * Makes a new token for authorizedEntity and scope. No registration service is reachable, so
     * the token is made here from the instance id and stays valid on this device.
     */
    public String a(String authorizedEntity, String scope, Bundle extras) throws IOException {
        if (authorizedEntity == null || scope == null) {
            throw new IOException("INVALID_PARAMETERS");
        }
        String token = getId() + ":" + UUID.nameUUIDFromBytes((e + "|" + authorizedEntity + "|" + scope).getBytes()).toString();
        c.put("lastToken", Long.toString(System.currentTimeMillis() / 1000L));
        c.put("appVersion", g);
        return token;
    }

    public void deleteToken(String authorizedEntity, String scope) {
        c.remove(e + "|" + authorizedEntity + "|" + scope);
    }

    /** Token store in shared preferences. */
    public static final class Store {
        private final SharedPreferences prefs;

        Store(Context context) {
            prefs = context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE);
        }

        /** A stored value such as "appVersion" or "lastToken". */
        public synchronized String a(String key) {
            return prefs.getString(key, null);
        }

        /** The cached token of subtype, authorizedEntity and scope, or null. */
        public synchronized String a(String subtype, String authorizedEntity, String scope) {
            return prefs.getString(subtype + "|" + authorizedEntity + "|" + scope, null);
        }

        /** Caches a token with the app version it was made for. */
        public synchronized void a(String subtype, String authorizedEntity, String scope, String token, String appVersion) {
            prefs.edit()
                    .putString(subtype + "|" + authorizedEntity + "|" + scope, token)
                    .putString("lastToken", Long.toString(System.currentTimeMillis() / 1000L))
                    .putString("appVersion", appVersion)
                    .apply();
        }

        synchronized void put(String key, String value) {
            prefs.edit().putString(key, value).apply();
        }

        synchronized void remove(String key) {
            prefs.edit().remove(key).apply();
        }
    }
}
