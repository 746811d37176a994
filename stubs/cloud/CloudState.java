/*
 * Stand-in for the cloud (not the real service): the in-memory state of the local cloud replacement
 * that CloudServer serves. It holds accounts with passwords, OAuth tokens with expiry and refresh,
 * homes, rooms, modules, the measures it was given, forecasts, push contexts, marketing campaigns
 * and orders. Every answer of CloudServer is computed from this state.
 */
package cloud;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.Set;
import java.util.TreeMap;

import com.google.gson.JsonObject;

public final class CloudState {

    /** A user account of the cloud. */
    public static final class Account {
        public String id;
        public String email;
        public String password;
        public String lang = "en";
        public String locale = "en-US";
        public String country = "FR";
        public int unit = 0;          // 0 metric, 1 imperial
        public int windUnit = 0;      // 0 kph
        public int pressureUnit = 0;  // 0 mbar
        public int feelLike = 0;      // 0 humidex
        public boolean pendingConsent = false;
        public boolean appTelemetry = false;
        public final Set<String> favorites = new LinkedHashSet<>();
        /** device_token -> push context fields. */
        public final Map<String, JsonObject> pushContexts = new LinkedHashMap<>();
        /** The "user" object of the last setuserdata; the fields of the last updatesession. */
        public JsonObject userData;
        public final JsonObject session = new JsonObject();
        /** Campaign identifier -> where the account saw it ("inbox", "push"), from user-campaign. */
        public final Map<Integer, String> seenCampaigns = new LinkedHashMap<>();
    }

    /** An access token and the refresh token it came with. */
    public static final class Token {
        public String accessToken;
        public String refreshToken;
        public String accountId;
        public List<String> scopes = new ArrayList<>();
        public long expiresAt; // unix seconds
    }

    public static final class Room {
        public String id;
        public String name;
        public String type = "custom";
    }

    public static final class Module {
        public String id;
        public String type;
        public String name;
        public String roomId;
        /** The station a module is bridged to; null for a station. */
        public String bridge;
        public int firmware = 1;
        public long setupDate;
        public Integer rfStatus = 60;
        public Integer batteryVp = 5500;
        public Integer wifiStatus = 50;
        /** Null means "computed from the age of the last measure". */
        public Boolean reachable;
        public boolean publicData = true;
        /** Extra state fields set through setstate, returned by homestatus. */
        public final JsonObject state = new JsonObject();
    }

    public static final class Home {
        public String id;
        public String name;
        public String country = "FR";
        public String currency = "EUR";
        public String timezone = "UTC";
        public String city;
        public int altitude = 0;
        public double lat = 0;
        public double lon = 0;
        /** Whether lat and lon were given (a place): a home made without a place (createHome) has none. */
        public boolean placed;
        public final Set<String> users = new LinkedHashSet<>();
        public final Map<String, Room> rooms = new LinkedHashMap<>();
        public final Map<String, Module> modules = new LinkedHashMap<>();
    }

    public final Map<String, Account> accounts = new LinkedHashMap<>();
    public final Map<String, Token> accessTokens = new HashMap<>();
    public final Map<String, Token> refreshTokens = new HashMap<>();
    /** authorization code -> account id, from oauth2/authorize. */
    public final Map<String, String> authCodes = new HashMap<>();
    public final Map<String, Home> homes = new LinkedHashMap<>();
    /** module id -> time (unix s) -> lower-case measure type -> value. */
    public final Map<String, TreeMap<Long, Map<String, Double>>> measures = new HashMap<>();
    /** station id -> forecast fields given to the server; they override the computed ones. */
    public final Map<String, JsonObject> forecasts = new HashMap<>();
    public final List<JsonObject> campaigns = new ArrayList<>();
    /** ip -> {country_code, timezone}; key "*" is the fallback. */
    public final Map<String, JsonObject> ipInfo = new HashMap<>();
    public final List<JsonObject> orders = new ArrayList<>();
    /** Card payment methods made at the provider stand-in (StripeApi), by id. */
    public final Map<String, JsonObject> paymentMethods = new HashMap<>();
    /** Hardware known to the cloud (a station or module as made), by MAC: what device sign-in checks. */
    public static final class Device {
        public String id;
        public String type;
        public String secret;
        public int hwVersion = 1;
        /** Set by deviceselfreset: the device forgets its installation at its next install. */
        public boolean resetNextInstall;
        public boolean forceReconnection;
    }
    public final Map<String, Device> devices = new LinkedHashMap<>();
    /** device token -> device id (oauth2device/token). */
    public final Map<String, String> deviceTokens = new HashMap<>();
    /** hardware version -> {"version", "url"} of the newest firmware given to the server. */
    public final Map<Integer, JsonObject> firmwares = new HashMap<>();
    /** station id -> air-quality readings given to the server, by time: {"source","param","type_idx" -> value}. */
    public final Map<String, TreeMap<Long, JsonObject>> airQuality = new HashMap<>();
    /** Payments are refused (unpaid) unless a test sets this. */
    public boolean acceptPayments = false;
    public long tokenLifetime = 10800;

    private long counter = 1;
    private final SecureRandom random = new SecureRandom();

    public synchronized long now() {
        return System.currentTimeMillis() / 1000L;
    }

    public synchronized String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xff));
        }
        return sb.toString();
    }

    public synchronized String nextObjectId() {
        return String.format("%024x", 0x5f0000000000L + (counter++));
    }

    /** A MAC-like id; the first byte follows the module type, as the device ids do. */
    public synchronized String nextMac(String type) {
        String prefix;
        switch (type == null ? "" : type) {
            case "NAMain": prefix = "70:ee:50"; break;
            case "NAModule1": prefix = "02:00:00"; break;
            case "NAModule2": prefix = "06:00:00"; break;
            case "NAModule3": prefix = "05:00:00"; break;
            case "NAModule4": prefix = "03:00:00"; break;
            default: prefix = "0a:00:00"; break;
        }
        long n = counter++;
        return String.format("%s:%02x:%02x:%02x", prefix, (n >> 16) & 0xff, (n >> 8) & 0xff, n & 0xff);
    }

    // ------------------------------------------------------------------ accounts and tokens

    public synchronized Account findAccountByEmail(String email) {
        if (email == null) {
            return null;
        }
        for (Account a : accounts.values()) {
            if (a.email.equalsIgnoreCase(email.trim())) {
                return a;
            }
        }
        return null;
    }

    public synchronized Account createAccount(String email, String password) {
        if (findAccountByEmail(email) != null) {
            throw new IllegalStateException("email already exists");
        }
        Account a = new Account();
        a.id = nextObjectId();
        a.email = email.trim();
        a.password = password;
        accounts.put(a.id, a);
        return a;
    }

    public synchronized Token issueToken(Account account, List<String> scopes) {
        Token t = new Token();
        t.accountId = account.id;
        t.accessToken = account.id + "|" + randomHex(16);
        t.refreshToken = account.id + "|" + randomHex(16);
        t.scopes = new ArrayList<>(scopes);
        t.expiresAt = now() + tokenLifetime;
        accessTokens.put(t.accessToken, t);
        refreshTokens.put(t.refreshToken, t);
        return t;
    }

    /** Gives a new access token for a refresh token; the refresh token stays the same. */
    public synchronized Token refresh(String refreshToken) {
        Token old = refreshTokens.get(refreshToken);
        if (old == null) {
            return null;
        }
        accessTokens.remove(old.accessToken);
        old.accessToken = old.accountId + "|" + randomHex(16);
        old.expiresAt = now() + tokenLifetime;
        accessTokens.put(old.accessToken, old);
        return old;
    }

    public synchronized boolean revoke(String token) {
        Token t = refreshTokens.remove(token);
        if (t == null) {
            t = accessTokens.get(token);
            if (t == null) {
                return false;
            }
            refreshTokens.remove(t.refreshToken);
        }
        accessTokens.remove(t.accessToken);
        return true;
    }

    // ------------------------------------------------------------------ homes and modules

    public synchronized Home createHome(Account owner, String name) {
        Home h = new Home();
        h.id = nextObjectId();
        h.name = name;
        h.country = owner.country;
        h.users.add(owner.id);
        homes.put(h.id, h);
        return h;
    }

    public synchronized Room addRoom(Home home, String name, String type) {
        Room r = new Room();
        r.id = String.valueOf(1000000000L + (counter++));
        r.name = name;
        if (type != null) {
            r.type = type;
        }
        home.rooms.put(r.id, r);
        return r;
    }

    public synchronized Module addModule(Home home, String id, String type, String name, String bridge, String roomId) {
        Module m = new Module();
        m.id = id != null ? id : nextMac(type);
        m.type = type;
        m.name = name;
        m.bridge = bridge;
        m.roomId = roomId;
        m.setupDate = now();
        if (bridge == null) {
            m.rfStatus = null;
            m.batteryVp = null;
        } else {
            m.wifiStatus = null;
        }
        home.modules.put(m.id, m);
        return m;
    }

    public synchronized Home homeOfModule(String moduleId) {
        for (Home h : homes.values()) {
            if (h.modules.containsKey(moduleId)) {
                return h;
            }
        }
        return null;
    }

    /** A device token "<device id>|<random>", the form from which the app reads the device id back. */
    public synchronized String issueDeviceToken(Device d) {
        String token = d.id + "|" + randomHex(16);
        deviceTokens.put(token, d.id);
        return token;
    }

    public synchronized Module findModule(String moduleId) {
        Home h = homeOfModule(moduleId);
        return h == null ? null : h.modules.get(moduleId);
    }

    public synchronized List<Module> modulesOfStation(Home home, String stationId) {
        List<Module> list = new ArrayList<>();
        for (Module m : home.modules.values()) {
            if (stationId.equals(m.bridge)) {
                list.add(m);
            }
        }
        return list;
    }

    public synchronized void removeModule(Home home, String id) {
        home.modules.remove(id);
        measures.remove(id);
        for (Module m : new ArrayList<>(home.modules.values())) {
            if (id.equals(m.bridge)) {
                home.modules.remove(m.id);
                measures.remove(m.id);
            }
        }
    }

    // ------------------------------------------------------------------ measures

    /** Stores one measure row; keys are lower-cased, so "Temperature" and "temperature" are one type. */
    public synchronized void addMeasure(String moduleId, long time, Map<String, Double> values) {
        TreeMap<Long, Map<String, Double>> series = measures.computeIfAbsent(moduleId, k -> new TreeMap<>());
        Map<String, Double> row = series.computeIfAbsent(time, k -> new HashMap<>());
        for (Map.Entry<String, Double> e : values.entrySet()) {
            row.put(e.getKey().toLowerCase(), e.getValue());
        }
    }

    public synchronized NavigableMap<Long, Map<String, Double>> series(String moduleId) {
        TreeMap<Long, Map<String, Double>> s = measures.get(moduleId);
        return s == null ? new TreeMap<>() : s;
    }

    /** The last time a module sent anything, or null when it never did. */
    public synchronized Long lastSeen(String moduleId) {
        TreeMap<Long, Map<String, Double>> s = measures.get(moduleId);
        return s == null || s.isEmpty() ? null : s.lastKey();
    }

    /** A module counts as reachable when it sent a measure in the last three hours, unless a test set it. */
    public synchronized boolean reachable(Module m) {
        if (m.reachable != null) {
            return m.reachable;
        }
        Long last = lastSeen(m.id);
        return last != null && now() - last < 3 * 3600;
    }
}
