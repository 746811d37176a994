/*
 * Stand-in for the cloud (not the real service): a small local replacement of the OAuth token
 * server and the REST API that the app calls, served on the loopback interface with the JDK's
 * com.sun.net.httpserver. It keeps its own state (CloudState: accounts with passwords, tokens with
 * expiry and refresh, homes, rooms, modules, the measures it was given) and computes every answer
 * from that state. It serves only the endpoints, parameters and JSON fields that the app's request,
 * parser and mapper classes use. Paths under /admin/ are not the app's: tests and the README's
 * start command use them to give the server accounts, homes, modules and measures.
 *
 * Start: java -cp <classes>:<gson.jar> cloud.CloudServer <port> [--https] [--demo <email> <password>]
 * (--https: TLS with a certificate made for the run; the app's HTTP clients refuse cleartext)
 */
package cloud;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NavigableMap;
import java.util.Random;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public final class CloudServer {

    // Error codes of the API envelope, as the app's ErrorCode enum reads them.
    static final int ACCESS_TOKEN_MISSING = 1;
    static final int INVALID_ACCESS_TOKEN = 2;
    static final int ACCESS_TOKEN_EXPIRED = 3;
    static final int INVALID_EMAIL = 6;
    static final int NOTHING_TO_MODIFY = 7;
    static final int EMAIL_ALREADY_EXISTS = 8;
    static final int DEVICE_NOT_FOUND = 9;
    static final int MISSING_ARGS = 10;
    static final int OPERATION_FORBIDDEN = 13;
    static final int IP_NOT_FOUND = 19;
    static final int INVALID_ARG = 21;
    static final int NOT_FOUND = 31;
    static final int ROOM_NOT_EMPTY = 42;

    /** Dashboard-data names and the home-status field names of the same readings, in pairs. */
    private static final String[] STATUS_FIELDS = {"Temperature", "temperature", "Humidity", "humidity", "CO2", "co2",
            "Noise", "noise", "Pressure", "pressure", "AbsolutePressure", "absolute_pressure", "min_temp", "min_temp",
            "date_min_temp", "date_min_temp", "max_temp", "max_temp", "date_max_temp", "date_max_temp", "temp_trend",
            "temp_trend", "pressure_trend", "pressure_trend", "Rain", "rain", "sum_rain_1", "sum_rain_1", "sum_rain_24",
            "sum_rain_24", "WindStrength", "wind_strength", "WindAngle", "wind_angle", "GustStrength", "wind_gust",
            "GustAngle", "wind_gust_angle", "max_wind_str", "max_wind_strength", "date_max_wind_str", "date_max_wind_strength"};

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    private final CloudState state;
    private final WeatherData weather;
    private final BraintreeGateway braintree;
    private HttpServer server;
    private javax.net.ssl.X509TrustManager trustManager;
    /** The PKCS12 file of the run's certificate (HTTPS only), for a JVM that runs the app: javax.net.ssl.trustStore. */
    private java.io.File trustStore;
    private ExecutorService executor;

    public CloudServer() {
        this(new CloudState());
    }

    public CloudServer(CloudState state) {
        this.state = state;
        this.weather = new WeatherData(state);
        this.braintree = new BraintreeGateway(state, this::handle);
        // The accounts of the legacy entry menu (WSViewMainMenu): the public demo and the weather map demo.
        seedDemo(entryAccount("public@provider.example", "<PUBLIC_DEMO_PASSWORD>", "Public demo", 45.76, 4.84, 7));
        seedDemo(entryAccount("map@provider.example", "<MAP_DEMO_PASSWORD>", "Weather map demo", 43.30, 5.37, 11));
    }

    private static JsonObject entryAccount(String email, String password, String home, double lat, double lon, long seed) {
        JsonObject p = new JsonObject();
        p.addProperty("email", email);
        p.addProperty("password", password);
        p.addProperty("home_name", home);
        p.addProperty("lat", lat);
        p.addProperty("lon", lon);
        p.addProperty("seed", seed);
        return p;
    }

    public CloudState state() {
        return state;
    }

    /** Binds 127.0.0.1:port (0 picks a free port) and returns the port bound. */
    public synchronized int start(int port) throws IOException {
        if (server != null) {
            return port();
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        return port();
    }

    /**
     * Like start, but serves HTTPS with a self-signed certificate made for this run (keytool of the
     * running JDK; subject alternative names 127.0.0.1 and localhost). The app's HTTP clients allow
     * TLS only, so this is what they talk to; trustManager() is the trust to hand them
     * (HttpClient.Builder.setTrustManager).
     */
    public synchronized int startHttps(int port) throws IOException {
        if (server != null) {
            return port();
        }
        try {
            char[] pass = "cloud-standin".toCharArray();
            // A restart after stop() keeps the run's certificate, which a client may already trust.
            java.io.File ks = trustStore;
            if (ks == null) {
                ks = java.io.File.createTempFile("cloud-standin", ".p12");
                trustStore = ks;
                ks.delete();
                ks.deleteOnExit();
                Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                        "-alias", "cloud", "-keyalg", "EC", "-groupname", "secp256r1", "-dname", "CN=localhost",
                        "-ext", "san=ip:127.0.0.1,dns:localhost", "-validity", "30", "-storetype", "PKCS12",
                        "-keystore", ks.getPath(), "-storepass", new String(pass), "-keypass", new String(pass))
                        .redirectErrorStream(true).start();
                p.getInputStream().readAllBytes();
                if (p.waitFor() != 0) {
                    throw new IOException("keytool failed");
                }
            }
            java.security.KeyStore store = java.security.KeyStore.getInstance("PKCS12");
            try (InputStream in = new java.io.FileInputStream(ks)) {
                store.load(in, pass);
            }
            javax.net.ssl.KeyManagerFactory kmf = javax.net.ssl.KeyManagerFactory.getInstance("SunX509");
            kmf.init(store, pass);
            javax.net.ssl.TrustManagerFactory tmf = javax.net.ssl.TrustManagerFactory.getInstance("PKIX");
            tmf.init(store);
            trustManager = (javax.net.ssl.X509TrustManager) tmf.getTrustManagers()[0];
            javax.net.ssl.SSLContext ssl = javax.net.ssl.SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            com.sun.net.httpserver.HttpsServer https = com.sun.net.httpserver.HttpsServer.create(
                    new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            https.setHttpsConfigurator(new com.sun.net.httpserver.HttpsConfigurator(ssl));
            server = https;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
        executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        return port();
    }

    /** Trusts the certificate of startHttps (null before it or after start). */
    public javax.net.ssl.X509TrustManager trustManager() {
        return trustManager;
    }

    public synchronized void stop() {
        braintree.stop();
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
            executor = null;
        }
    }

    public synchronized int port() {
        return server == null ? -1 : server.getAddress().getPort();
    }

    /** The base URL to give the app, e.g. http://127.0.0.1:8089 (no trailing slash). */
    public String baseUrl() {
        return (trustManager != null ? "https" : "http") + "://127.0.0.1:" + port();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        CloudServer s = new CloudServer();
        for (int i = 1; i < args.length; i++) {
            if ("--demo".equals(args[i]) && i + 2 < args.length) {
                JsonObject p = new JsonObject();
                p.addProperty("email", args[i + 1]);
                p.addProperty("password", args[i + 2]);
                System.out.println("demo: " + s.seedDemo(p));
                i += 2;
            }
        }
        int bound = Arrays.asList(args).contains("--https") ? s.startHttps(port) : s.start(port);
        System.out.println("cloud stand-in listening on " + s.baseUrl());
        if (s.trustStore != null) {
            System.out.println("trust store (PKCS12, password cloud-standin): " + s.trustStore);
        }
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        Thread.currentThread().join();
    }

    // ================================================================== HTTP plumbing

    static final class ApiError extends RuntimeException {
        final int http;
        final int code;

        ApiError(int http, int code, String message) {
            super(message);
            this.http = http;
            this.code = code;
        }
    }

    static final class OAuthError extends RuntimeException {
        final int http;

        OAuthError(int http, String error) {
            super(error);
            this.http = http;
        }
    }

    static final class Reply {
        int status = 200;
        String contentType = "application/json; charset=utf-8";
        byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        static Reply json(int status, JsonElement e) {
            Reply r = new Reply();
            r.status = status;
            r.body = GSON.toJson(e).getBytes(StandardCharsets.UTF_8);
            return r;
        }

        static Reply text(int status, String s) {
            Reply r = new Reply();
            r.status = status;
            r.contentType = "text/plain; charset=utf-8";
            r.body = s.getBytes(StandardCharsets.UTF_8);
            return r;
        }

        /** A plain HTML page holding the given body. */
        static Reply html(String body) {
            Reply r = text(200, "<!DOCTYPE html><html><body>" + body + "</body></html>");
            r.contentType = "text/html; charset=utf-8";
            return r;
        }

        /** A redirect (302) to the location. */
        static Reply redirect(String location) {
            Reply r = new Reply();
            r.status = 302;
            r.headers.put("Location", location);
            return r;
        }
    }

    /** A request with its query, form and JSON parameters merged into one object. */
    static final class Req {
        String method;
        String path;
        JsonObject params = new JsonObject();
        Map<String, String> headers = new HashMap<>();
        String ip;

        String str(String key) {
            JsonElement e = params.get(key);
            if (e == null || e.isJsonNull()) {
                return null;
            }
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        String required(String key) {
            String s = str(key);
            if (s == null || s.isEmpty()) {
                throw new ApiError(400, MISSING_ARGS, "Missing arguments: " + key);
            }
            return s;
        }

        Long lng(String key) {
            String s = str(key);
            if (s == null || s.isEmpty()) {
                return null;
            }
            try {
                return (long) Double.parseDouble(s);
            } catch (NumberFormatException e) {
                throw new ApiError(400, INVALID_ARG, "Invalid argument: " + key);
            }
        }

        Double dbl(String key) {
            String s = str(key);
            if (s == null || s.isEmpty() || "null".equals(s)) {
                return null;
            }
            try {
                return Double.parseDouble(s);
            } catch (NumberFormatException e) {
                throw new ApiError(400, INVALID_ARG, "Invalid argument: " + key);
            }
        }

        Boolean bool(String key) {
            String s = str(key);
            return s == null ? null : Boolean.valueOf("true".equalsIgnoreCase(s) || "1".equals(s));
        }

        /** A JSON array, a JSON array in a string, or a comma-separated string. */
        List<String> list(String key) {
            JsonElement e = params.get(key);
            if (e == null || e.isJsonNull()) {
                return null;
            }
            if (e.isJsonPrimitive() && e.getAsString().trim().startsWith("[")) {
                e = JsonParser.parseString(e.getAsString());
            }
            List<String> out = new ArrayList<>();
            if (e.isJsonArray()) {
                for (JsonElement x : e.getAsJsonArray()) {
                    out.add(x.isJsonPrimitive() ? x.getAsString() : x.toString());
                }
            } else {
                for (String s : e.getAsString().split(",")) {
                    if (!s.trim().isEmpty()) {
                        out.add(s.trim());
                    }
                }
            }
            return out;
        }

        JsonObject obj(String key) {
            JsonElement e = params.get(key);
            if (e == null || e.isJsonNull()) {
                return null;
            }
            if (e.isJsonPrimitive() && e.getAsString().trim().startsWith("{")) {
                e = JsonParser.parseString(e.getAsString());
            }
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Req req = parse(ex);
            synchronized (state) {
                reply = route(req);
            }
        } catch (ApiError e) {
            JsonObject err = new JsonObject();
            err.addProperty("code", e.code);
            err.addProperty("message", e.getMessage());
            JsonObject o = new JsonObject();
            o.add("error", err);
            reply = Reply.json(e.http, o);
        } catch (OAuthError e) {
            JsonObject o = new JsonObject();
            o.addProperty("error", e.getMessage());
            reply = Reply.json(e.http, o);
        } catch (RuntimeException e) {
            JsonObject err = new JsonObject();
            err.addProperty("code", 11);
            err.addProperty("message", "Internal error: " + e);
            JsonObject o = new JsonObject();
            o.add("error", err);
            reply = Reply.json(500, o);
        }
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        for (Map.Entry<String, String> h : reply.headers.entrySet()) {
            ex.getResponseHeaders().set(h.getKey(), h.getValue());
        }
        byte[] body = reply.body == null ? new byte[0] : reply.body;
        ex.sendResponseHeaders(reply.status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
        ex.close();
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        r.path = ex.getRequestURI().getPath();
        r.ip = ex.getRemoteAddress().getAddress().getHostAddress();
        for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
            if (!h.getValue().isEmpty()) {
                r.headers.put(h.getKey().toLowerCase(Locale.ROOT), h.getValue().get(0));
            }
        }
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            parseForm(query, r.params);
        }
        byte[] raw;
        try (InputStream in = ex.getRequestBody()) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            in.transferTo(bos);
            raw = bos.toByteArray();
        }
        String body = new String(raw, StandardCharsets.UTF_8).trim();
        if (!body.isEmpty()) {
            String ct = r.headers.getOrDefault("content-type", "");
            if (ct.contains("json") || body.startsWith("{")) {
                try {
                    JsonElement e = JsonParser.parseString(body);
                    if (e.isJsonObject()) {
                        for (Map.Entry<String, JsonElement> kv : e.getAsJsonObject().entrySet()) {
                            r.params.add(kv.getKey(), kv.getValue());
                        }
                    }
                } catch (RuntimeException e) {
                    throw new ApiError(400, INVALID_ARG, "Invalid JSON body");
                }
            } else {
                parseForm(body, r.params);
            }
        }
        return r;
    }

    static void parseForm(String s, JsonObject into) {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8);
            into.addProperty(k, v);
        }
    }

    private Reply ok(JsonElement body) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "ok");
        o.addProperty("time_server", state.now());
        o.addProperty("time_exec", 0.0);
        if (body != null) {
            o.add("body", body);
        }
        return Reply.json(200, o);
    }

    // ================================================================== routing

    private Reply route(Req req) {
        String p = req.path;
        if (p.startsWith("/oauth2/")) {
            return oauth(req, p.substring("/oauth2/".length()));
        }
        if (p.startsWith("/api/news") || p.equals("/news")) {
            return news(req);
        }
        if (p.equals("/api/user-campaign") || p.equals("/user-campaign")) {
            return userCampaign(req);
        }
        if (p.equals("/oauth2device/token")) {
            return deviceToken(req);
        }
        if (p.startsWith("/api/")) {
            return api(req, p.substring("/api/".length()));
        }
        if (p.startsWith("/syncapi/v1/")) {
            return api(req, p.substring("/syncapi/v1/".length()));
        }
        if (p.startsWith("/mgt/")) {
            return mgt(req, p.substring("/mgt/".length()));
        }
        if (p.startsWith("/payment/")) {
            return payment(req, p.substring("/payment/".length()));
        }
        if (p.startsWith("/merchants/") || p.equals("/checkoutnow")) {
            return braintree.route(req);
        }
        if (p.startsWith("/stripe/")) {
            return StripeApi.route(state, req, p.substring("/stripe/".length()));
        }
        if (p.equals("/legals/app")) {
            return legals(req);
        }
        if (p.equals("/discover")) {
            return discover();
        }
        if (p.equals("/logger")) {
            return logger(req);
        }
        if (p.equals("/account") || p.startsWith("/account/") || p.startsWith("/settings/") || p.startsWith("/auth/") || p.startsWith("/partners-apps/") || OPEN_PAGES.matcher(p).matches()) {
            return webPage(req);
        }
        if (p.startsWith("/admin/")) {
            return admin(req, p.substring("/admin/".length()));
        }
        throw new ApiError(404, 404, "Not found: " + p);
    }

    // ================================================================== OAuth

    private Reply oauth(Req req, String what) {
        switch (what) {
            case "token": return token(req);
            case "authorize": return authorize(req);
            case "revoke": {
                String token = req.str("token");
                if (token == null) {
                    throw new OAuthError(400, "invalid_request");
                }
                state.revoke(token);
                return Reply.json(200, new JsonObject());
            }
            default: throw new ApiError(404, 404, "Not found: oauth2/" + what);
        }
    }

    private Reply token(Req req) {
        String clientId = req.str("client_id");
        if (clientId == null || clientId.isEmpty()) {
            throw new OAuthError(400, "invalid_client");
        }
        String grant = req.str("grant_type");
        CloudState.Token t;
        if ("password".equals(grant)) {
            String username = req.str("username");
            String password = req.str("password");
            if (username == null || password == null) {
                throw new OAuthError(400, "invalid_request");
            }
            CloudState.Account a = state.findAccountByEmail(username);
            if (a == null || !a.password.equals(password)) {
                throw new OAuthError(400, "invalid_grant");
            }
            t = state.issueToken(a, scopes(req.str("scope")));
        } else if ("refresh_token".equals(grant)) {
            String refresh = req.str("refresh_token");
            t = refresh == null ? null : state.refresh(refresh);
            if (t == null) {
                throw new OAuthError(400, "invalid_grant");
            }
        } else if ("authorization_code".equals(grant)) {
            String accountId = state.authCodes.remove(req.str("code"));
            if (accountId == null) {
                throw new OAuthError(400, "invalid_grant");
            }
            t = state.issueToken(state.accounts.get(accountId), scopes(req.str("scope")));
        } else {
            throw new OAuthError(400, "unsupported_grant_type");
        }
        JsonObject o = new JsonObject();
        o.addProperty("access_token", t.accessToken);
        o.addProperty("refresh_token", t.refreshToken);
        long expiresIn = Math.max(0, t.expiresAt - state.now());
        o.addProperty("expires_in", expiresIn);
        o.addProperty("expire_in", expiresIn);
        JsonArray sc = new JsonArray();
        for (String s : t.scopes) {
            sc.add(s);
        }
        o.add("scope", sc);
        return Reply.json(200, o);
    }

    private static List<String> scopes(String scope) {
        List<String> l = new ArrayList<>();
        if (scope != null) {
            for (String s : scope.trim().split("[ ,]+")) {
                if (!s.isEmpty()) {
                    l.add(s);
                }
            }
        }
        if (l.isEmpty()) {
            l.add("read_station");
        }
        return l;
    }

    private Reply authorize(Req req) {
        CloudState.Account a = accountOf(req);
        String redirect = req.str("redirect_uri");
        if (redirect == null || !"code".equals(req.str("response_type"))) {
            throw new OAuthError(400, "invalid_request");
        }
        String code = state.randomHex(12);
        state.authCodes.put(code, a.id);
        return Reply.redirect(redirect + (redirect.contains("?") ? "&" : "?") + "code=" + code);
    }

    /** The account of the bearer token (Authorization header, with or without "Bearer ", or access_token). */
    private CloudState.Account accountOf(Req req) {
        String token = req.str("access_token");
        String auth = req.headers.get("authorization");
        if (auth != null && !auth.isEmpty()) {
            token = auth.regionMatches(true, 0, "Bearer ", 0, 7) ? auth.substring(7).trim() : auth.trim();
        }
        if (token == null || token.isEmpty()) {
            throw new ApiError(403, ACCESS_TOKEN_MISSING, "Access token is missing");
        }
        CloudState.Token t = state.accessTokens.get(token);
        if (t == null) {
            throw new ApiError(403, INVALID_ACCESS_TOKEN, "Invalid access_token");
        }
        if (t.expiresAt <= state.now()) {
            throw new ApiError(403, ACCESS_TOKEN_EXPIRED, "Access token expired");
        }
        return state.accounts.get(t.accountId);
    }

    // ================================================================== REST API

    private Reply api(Req req, String endpoint) {
        Reply device = deviceApi(req, endpoint);
        if (device != null) {
            return device;
        }
        CloudState.Account a = accountOf(req);
        switch (endpoint) {
            case "gethomemeasure": return getHomeMeasure(req, a);
            case "setuserdata": return setUserData(req, a);
            case "updatesession": return updateSession(req, a);
            case "homesdata": return homesData(req, a);
            case "homestatus": return homeStatus(req, a);
            case "getuser": return ok(userLegacy(a));
            case "getstationsdata": return stationsData(req, a);
            case "getmeasure": return getMeasure(req, a);
            case "getroommeasure": return getRoomMeasure(req, a);
            case "getpublicmeasures": return publicMeasures(req);
            case "getpublicmeasure": return publicMeasure(req);
            case "associatefavoritedevice": return favorite(req, a, true);
            case "dissociatefavoritedevice": return favorite(req, a, false);
            case "simplifiedfuturemeasure": return forecast(req, a);
            case "addpushcontext": return addPushContext(req, a);
            case "droppushcontext": return dropPushContext(req, a);
            case "createhome": return createHome(req, a);
            case "updatehome": return updateHome(req, a);
            case "updatehomeplace": return updateHomePlace(req, a);
            case "sethomedata": return setHomeData(req, a);
            case "addroomtohome": return addRoom(req, a);
            case "updateroom": return updateRoom(req, a);
            case "removeroomfromhome": return removeRoom(req, a);
            case "assigndevicetoroom": return assignToRoom(req, a);
            case "removedevicefromroom": return removeFromRoom(req, a);
            case "updatedevice": return updateDevice(req, a);
            case "updatemodule": return updateModule(req, a);
            case "removedevicefromhome": return removeDeviceFromHome(req, a);
            case "assigndevicetohome": return assignDeviceToHome(req, a);
            case "removeuseraccesstohome": return removeUserAccess(req, a);
            case "gethomeusers": return homeUsers(req, a);
            case "modifydeviceparam": return modifyDeviceParam(req, a);
            case "setstate": return setState(req, a);
            case "getmoduletype": return moduleType(req);
            case "associatedevice": return associateDevice(req, a);
            case "checkdoublemac": return checkDoubleMac(req);
            case "updateuser": return updateUser(req, a);
            // Not served: no built caller sends getconfigs (HomeConfigsTask asks only for modules with the Configs
            // capability, which no ModuleType has), setconfigs, getscenarios, setscenarios, setthermmode, StartPairing,
            // setdevicestatus (nothing makes their actions), getreadonlydevicestate (no read-only home is ever made)
            // nor getoutdoortemperatures (nothing makes a PlaceholderItem).
            default: throw new ApiError(404, 404, "Not found: " + endpoint);
        }
    }

    private CloudState.Home home(Req req, CloudState.Account a) {
        String id = req.required("home_id");
        CloudState.Home h = state.homes.get(id);
        if (h == null) {
            throw new ApiError(400, NOT_FOUND, "Home not found");
        }
        if (!h.users.contains(a.id)) {
            throw new ApiError(403, OPERATION_FORBIDDEN, "Operation forbidden");
        }
        return h;
    }

    private List<CloudState.Home> homesOf(CloudState.Account a) {
        List<CloudState.Home> l = new ArrayList<>();
        for (CloudState.Home h : state.homes.values()) {
            if (h.users.contains(a.id)) {
                l.add(h);
            }
        }
        return l;
    }

    /** A device or module of one of the account's homes. */
    private CloudState.Module ownModule(CloudState.Home h, String id) {
        CloudState.Module m = h.modules.get(id);
        if (m == null) {
            throw new ApiError(400, DEVICE_NOT_FOUND, "Device not found");
        }
        return m;
    }

    private static boolean typeWanted(CloudState.Home h, CloudState.Module m, List<String> types) {
        if (types == null || types.isEmpty()) {
            return true;
        }
        if (types.contains(m.type)) {
            return true;
        }
        CloudState.Module bridge = m.bridge == null ? null : h.modules.get(m.bridge);
        return bridge != null && types.contains(bridge.type);
    }

    private JsonObject homeJson(CloudState.Home h, List<String> types) {
        JsonObject o = new JsonObject();
        o.addProperty("id", h.id);
        o.addProperty("name", h.name);
        o.addProperty("altitude", h.altitude);
        if (h.placed) {
            JsonArray coords = new JsonArray();
            coords.add(h.lon);
            coords.add(h.lat);
            o.add("coordinates", coords);
        }
        o.addProperty("country", h.country);
        o.addProperty("timezone", h.timezone);
        o.addProperty("currency_code", h.currency);
        if (h.city != null) {
            o.addProperty("city", h.city);
        }
        JsonArray rooms = new JsonArray();
        for (CloudState.Room r : h.rooms.values()) {
            JsonObject ro = new JsonObject();
            ro.addProperty("id", r.id);
            ro.addProperty("name", r.name);
            ro.addProperty("type", r.type);
            JsonArray ids = new JsonArray();
            for (CloudState.Module m : h.modules.values()) {
                if (r.id.equals(m.roomId) && typeWanted(h, m, types)) {
                    ids.add(m.id);
                }
            }
            ro.add("modules", ids);
            rooms.add(ro);
        }
        o.add("rooms", rooms);
        JsonArray modules = new JsonArray();
        for (CloudState.Module m : h.modules.values()) {
            if (!typeWanted(h, m, types)) {
                continue;
            }
            JsonObject mo = new JsonObject();
            mo.addProperty("id", m.id);
            mo.addProperty("type", m.type);
            mo.addProperty("name", m.name);
            mo.addProperty("setup_date", m.setupDate);
            if (m.roomId != null) {
                mo.addProperty("room_id", m.roomId);
            }
            if (m.bridge != null) {
                mo.addProperty("bridge", m.bridge);
            } else {
                JsonArray bridged = new JsonArray();
                for (CloudState.Module sub : state.modulesOfStation(h, m.id)) {
                    bridged.add(sub.id);
                }
                mo.add("modules_bridged", bridged);
            }
            modules.add(mo);
        }
        o.add("modules", modules);
        return o;
    }

    private JsonObject userJson(CloudState.Account a) {
        JsonObject u = new JsonObject();
        u.addProperty("id", a.id);
        u.addProperty("email", a.email);
        u.addProperty("language", a.lang);
        u.addProperty("locale", a.locale);
        u.addProperty("country", a.country);
        u.addProperty("feel_like_algorithm", a.feelLike);
        u.addProperty("unit_pressure", a.pressureUnit);
        u.addProperty("unit_system", a.unit);
        u.addProperty("unit_wind", a.windUnit);
        u.addProperty("pending_user_consent", a.pendingConsent);
        u.addProperty("app_telemetry", a.appTelemetry);
        return u;
    }

    private JsonObject userLegacy(CloudState.Account a) {
        JsonObject adm = new JsonObject();
        adm.addProperty("country", a.country);
        adm.addProperty("reg_locale", a.locale);
        adm.addProperty("lang", a.lang);
        adm.addProperty("unit", a.unit);
        adm.addProperty("windunit", a.windUnit);
        adm.addProperty("pressureunit", a.pressureUnit);
        adm.addProperty("feel_like_algo", a.feelLike);
        JsonObject u = new JsonObject();
        u.addProperty("_id", a.id);
        u.addProperty("mail", a.email);
        u.addProperty("pending_user_consent", a.pendingConsent);
        u.add("administrative", adm);
        return u;
    }

    private Reply homesData(Req req, CloudState.Account a) {
        List<String> types = req.list("device_types");
        String homeId = req.str("home_id");
        JsonArray homes = new JsonArray();
        for (CloudState.Home h : homesOf(a)) {
            if (homeId == null || homeId.equals(h.id)) {
                homes.add(homeJson(h, types));
            }
        }
        if (homeId != null && homes.isEmpty()) {
            throw new ApiError(400, NOT_FOUND, "Home not found");
        }
        JsonObject body = new JsonObject();
        body.add("homes", homes);
        body.add("user", userJson(a));
        return ok(body);
    }

    private static String batteryState(Integer vp) {
        if (vp == null) {
            return null;
        }
        return vp >= 5640 ? "full" : vp >= 5280 ? "high" : vp >= 4920 ? "medium" : vp >= 4560 ? "low" : "very_low";
    }

    private static int batteryPercent(Integer vp) {
        if (vp == null) {
            return 0;
        }
        return (int) Math.max(0, Math.min(100, Math.round((vp - 3600) * 100.0 / (6000 - 3600))));
    }

    private Reply homeStatus(Req req, CloudState.Account a) {
        CloudState.Home h = home(req, a);
        List<String> types = req.list("device_types");
        JsonObject home = new JsonObject();
        home.addProperty("id", h.id);
        JsonArray modules = new JsonArray();
        for (CloudState.Module m : h.modules.values()) {
            if (!typeWanted(h, m, types)) {
                continue;
            }
            JsonObject mo = new JsonObject();
            mo.addProperty("id", m.id);
            mo.addProperty("type", m.type);
            mo.addProperty("reachable", state.reachable(m));
            mo.addProperty("firmware", m.firmware);
            mo.addProperty("firmware_revision", m.firmware);
            mo.addProperty("last_setup", m.setupDate);
            Long seen = state.lastSeen(m.id);
            if (seen != null) {
                mo.addProperty("last_seen", seen);
                // The time of the station's status, under the key the app's station mapper reads.
                mo.addProperty("last_status_store", seen);
            }
            if (m.bridge != null) {
                mo.addProperty("bridge", m.bridge);
            }
            if (m.wifiStatus != null) {
                mo.addProperty("wifi_status", m.wifiStatus);
            }
            if (m.rfStatus != null) {
                mo.addProperty("rf_status", m.rfStatus);
            }
            if (m.batteryVp != null) {
                mo.addProperty("battery_vp", m.batteryVp);
                mo.addProperty("battery_state", batteryState(m.batteryVp));
            }
            mo.addProperty("role", "admin");
            mo.addProperty("visible_on_map", m.publicData);
            // The same under the key of the app's status parser (WeatherDataKeys.publicExtData).
            mo.addProperty("public_ext_data", m.publicData);
            mo.add("sensor_type", WeatherData.stringArray(lower(WeatherData.dataTypes(m.type))));
            JsonObject sensors = weather.sensorData(h, m);
            if (sensors != null) {
                mo.add("sensor_data", sensors);
            }
            // The latest readings also as the module's own fields, which the current app's device mapper reads.
            JsonObject dash = weather.dashboardData(h, m);
            for (int i = 0; dash != null && i < STATUS_FIELDS.length; i += 2) {
                if (dash.has(STATUS_FIELDS[i])) {
                    mo.add(STATUS_FIELDS[i + 1], dash.get(STATUS_FIELDS[i]));
                }
            }
            for (Map.Entry<String, JsonElement> e : m.state.entrySet()) {
                mo.add(e.getKey(), e.getValue().deepCopy());
            }
            modules.add(mo);
        }
        home.add("modules", modules);
        JsonArray rooms = new JsonArray();
        for (CloudState.Room r : h.rooms.values()) {
            JsonObject ro = new JsonObject();
            ro.addProperty("id", r.id);
            rooms.add(ro);
        }
        home.add("rooms", rooms);
        JsonObject body = new JsonObject();
        body.add("home", home);
        body.add("errors", new JsonArray());
        return ok(body);
    }

    private static List<String> lower(List<String> l) {
        List<String> out = new ArrayList<>();
        for (String s : l) {
            out.add(s.toLowerCase(Locale.ROOT));
        }
        return out;
    }

    private JsonObject stationJson(CloudState.Home h, CloudState.Module st, boolean favorite) {
        JsonObject o = new JsonObject();
        o.addProperty("_id", st.id);
        o.addProperty("type", st.type);
        o.addProperty("station_name", st.name);
        CloudState.Room room = st.roomId == null ? null : h.rooms.get(st.roomId);
        o.addProperty("module_name", room != null ? room.name : st.name);
        o.addProperty("home_id", h.id);
        o.addProperty("home_name", h.name);
        o.addProperty("date_setup", st.setupDate);
        o.addProperty("last_setup", st.setupDate);
        Long seen = state.lastSeen(st.id);
        if (seen != null) {
            o.addProperty("last_status_store", seen);
        }
        o.addProperty("firmware", st.firmware);
        if (st.wifiStatus != null) {
            o.addProperty("wifi_status", st.wifiStatus);
        }
        o.addProperty("reachable", state.reachable(st));
        o.addProperty("co2_calibrating", false);
        o.add("data_type", WeatherData.stringArray(WeatherData.dataTypes(st.type)));
        o.add("place", weather.place(h));
        o.addProperty("read_only", favorite);
        if (favorite) {
            o.addProperty("favorite", true);
        }
        JsonObject dash = weather.dashboardData(h, st);
        if (dash != null) {
            o.add("dashboard_data", dash);
        }
        JsonArray modules = new JsonArray();
        for (CloudState.Module m : state.modulesOfStation(h, st.id)) {
            JsonObject mo = new JsonObject();
            mo.addProperty("_id", m.id);
            mo.addProperty("type", m.type);
            mo.addProperty("module_name", m.name);
            mo.addProperty("last_setup", m.setupDate);
            mo.add("data_type", WeatherData.stringArray(WeatherData.dataTypes(m.type)));
            mo.addProperty("battery_percent", batteryPercent(m.batteryVp));
            mo.addProperty("reachable", state.reachable(m));
            mo.addProperty("firmware", m.firmware);
            Long ms = state.lastSeen(m.id);
            if (ms != null) {
                mo.addProperty("last_message", ms);
                mo.addProperty("last_seen", ms);
            }
            if (m.rfStatus != null) {
                mo.addProperty("rf_status", m.rfStatus);
            }
            if (m.batteryVp != null) {
                mo.addProperty("battery_vp", m.batteryVp);
            }
            JsonObject md = weather.dashboardData(h, m);
            if (md != null) {
                mo.add("dashboard_data", md);
            }
            modules.add(mo);
        }
        o.add("modules", modules);
        return o;
    }

    private Reply stationsData(Req req, CloudState.Account a) {
        String deviceId = req.str("device_id");
        String moduleId = req.str("module_id");
        List<String> types = req.list("devices_type");
        JsonArray devices = new JsonArray();
        List<String> own = new ArrayList<>();
        for (CloudState.Home h : homesOf(a)) {
            for (CloudState.Module m : h.modules.values()) {
                if (m.bridge != null || !"NAMain".equals(m.type) && !"NHC".equals(m.type)) {
                    continue;
                }
                own.add(m.id);
                if (deviceId != null && !deviceId.equals(m.id)) {
                    continue;
                }
                if (types != null && !types.isEmpty() && !types.contains(m.type)) {
                    continue;
                }
                if (moduleId != null && !moduleId.equals(m.id) && h.modules.get(moduleId) == null) {
                    continue;
                }
                devices.add(stationJson(h, m, false));
            }
        }
        if (Boolean.TRUE.equals(req.bool("get_favorites"))) {
            for (String fav : a.favorites) {
                CloudState.Home h = state.homeOfModule(fav);
                if (h == null || own.contains(fav) || (deviceId != null && !deviceId.equals(fav))) {
                    continue;
                }
                devices.add(stationJson(h, h.modules.get(fav), true));
            }
        }
        if (deviceId != null && devices.isEmpty()) {
            throw new ApiError(400, DEVICE_NOT_FOUND, "Device not found");
        }
        JsonObject body = new JsonObject();
        body.add("devices", devices);
        body.add("user", userLegacy(a));
        return ok(body);
    }

    /** A station the account may read: its own, a favorite, or a public one. */
    private CloudState.Home readableHome(CloudState.Account a, String deviceId) {
        CloudState.Home h = state.homeOfModule(deviceId);
        if (h == null) {
            throw new ApiError(400, DEVICE_NOT_FOUND, "Device not found");
        }
        CloudState.Module m = h.modules.get(deviceId);
        if (!h.users.contains(a.id) && !a.favorites.contains(deviceId) && !m.publicData) {
            throw new ApiError(403, OPERATION_FORBIDDEN, "Operation forbidden");
        }
        return h;
    }

    private Reply measureReply(Req req, NavigableMap<Long, Map<String, Double>> series, ZoneId zone) {
        String scale = req.required("scale");
        if (!WeatherData.validScale(scale)) {
            throw new ApiError(400, INVALID_ARG, "Invalid scale");
        }
        List<String> types = req.list("type");
        if (types == null || types.isEmpty()) {
            throw new ApiError(400, MISSING_ARGS, "Missing arguments: type");
        }
        String end = req.str("date_end");
        boolean last = "last".equals(end);
        Long dateEnd = last ? null : req.lng("date_end");
        Long dateBegin = req.lng("date_begin");
        Long limit = req.lng("limit");
        int lim = limit == null ? 1024 : (int) Math.max(1, Math.min(1024, limit));
        Boolean realTime = req.bool("real_time");
        TreeMap<Long, Double[]> rows = weather.measureRows(series, zone, scale, types, dateBegin, dateEnd, last, lim,
                realTime != null && realTime);
        Boolean optimize = req.bool("optimize");
        if (optimize != null && !optimize) {
            return ok(WeatherData.plain(rows));
        }
        return ok(WeatherData.optimized(rows, scale));
    }

    private Reply getMeasure(Req req, CloudState.Account a) {
        String deviceId = req.required("device_id");
        CloudState.Home h = readableHome(a, deviceId);
        String moduleId = req.str("module_id");
        String id = deviceId;
        if (moduleId != null && !moduleId.isEmpty()) {
            CloudState.Module m = h.modules.get(moduleId);
            if (m == null || !(deviceId.equals(m.bridge) || deviceId.equals(m.id))) {
                throw new ApiError(400, DEVICE_NOT_FOUND, "Module not found");
            }
            id = moduleId;
        }
        return measureReply(req, state.series(id), WeatherData.zone(h));
    }

    private Reply getRoomMeasure(Req req, CloudState.Account a) {
        CloudState.Home h = home(req, a);
        String roomId = req.required("room_id");
        if (!h.rooms.containsKey(roomId)) {
            throw new ApiError(400, NOT_FOUND, "Room not found");
        }
        List<CloudState.Module> inRoom = new ArrayList<>();
        for (CloudState.Module m : h.modules.values()) {
            if (roomId.equals(m.roomId)) {
                inRoom.add(m);
            }
        }
        return measureReply(req, weather.merged(inRoom), WeatherData.zone(h));
    }

    /**
     * gethomemeasure (measures2.MeasuresRequester.fetchStationMeasures): a JSON body {"home": {"id",
     * "modules": [{"id", "type"}], "rooms": [{"id", "type"}], "measures": [{"id", "type", "alias"}]},
     * "scale", "date_begin", "date_end", "limit"}. "abc#2" names channel 2 of module abc (one series
     * per module here). The answer is the home's measures by module and by room, each list in the
     * getmeasure form: {"home": {"id", "modules": [{"id", "bridge", "measures"}], "rooms": [{"id",
     * "measures"}]}}.
     */
    private Reply getHomeMeasure(Req req, CloudState.Account a) {
        JsonObject asked = req.obj("home");
        if (asked == null || !asked.has("id")) {
            throw new ApiError(400, MISSING_ARGS, "Missing arguments: home");
        }
        CloudState.Home h = state.homes.get(asked.get("id").getAsString());
        if (h == null) {
            throw new ApiError(400, NOT_FOUND, "Home not found");
        }
        if (!h.users.contains(a.id)) {
            throw new ApiError(403, OPERATION_FORBIDDEN, "Operation forbidden");
        }
        String scale = req.required("scale");
        if (!WeatherData.validScale(scale)) {
            throw new ApiError(400, INVALID_ARG, "Invalid scale");
        }
        boolean last = "last".equals(req.str("date_end"));
        Long dateEnd = last ? null : req.lng("date_end");
        Long limit = req.lng("limit");
        int lim = limit == null ? 1024 : (int) Math.max(1, Math.min(1024, limit));
        ZoneId zone = WeatherData.zone(h);
        JsonArray modules = new JsonArray();
        for (String key : new String[]{"modules", "measures"}) {
            for (JsonObject m : objects(asked, key)) {
                String id = m.get("id").getAsString();
                CloudState.Module mod = h.modules.get(id.contains("#") ? id.substring(0, id.indexOf('#')) : id);
                if (mod == null) {
                    throw new ApiError(400, DEVICE_NOT_FOUND, "Device not found: " + id);
                }
                TreeMap<Long, Double[]> rows = weather.measureRows(state.series(mod.id), zone, scale, types(m), req.lng("date_begin"), dateEnd, last, lim, false);
                JsonObject out = new JsonObject();
                out.addProperty("id", id);
                out.addProperty("bridge", mod.bridge != null ? mod.bridge : mod.id);
                out.add("measures", WeatherData.optimized(rows, scale));
                modules.add(out);
            }
        }
        JsonArray rooms = new JsonArray();
        for (JsonObject r : objects(asked, "rooms")) {
            String roomId = r.get("id").getAsString();
            if (!h.rooms.containsKey(roomId)) {
                throw new ApiError(400, NOT_FOUND, "Room not found: " + roomId);
            }
            List<CloudState.Module> inRoom = new ArrayList<>();
            for (CloudState.Module m : h.modules.values()) {
                if (roomId.equals(m.roomId)) {
                    inRoom.add(m);
                }
            }
            JsonObject out = new JsonObject();
            out.addProperty("id", roomId);
            out.add("measures", WeatherData.optimized(weather.measureRows(weather.merged(inRoom), zone, scale, types(r), req.lng("date_begin"), dateEnd, last, lim, false), scale));
            rooms.add(out);
        }
        JsonObject home = new JsonObject();
        home.addProperty("id", h.id);
        home.add("modules", modules);
        home.add("rooms", rooms);
        JsonObject body = new JsonObject();
        body.add("home", home);
        return ok(body);
    }

    private static List<JsonObject> objects(JsonObject o, String key) {
        List<JsonObject> l = new ArrayList<>();
        if (o.has(key) && o.get(key).isJsonArray()) {
            for (JsonElement e : o.getAsJsonArray(key)) {
                if (e.isJsonObject() && e.getAsJsonObject().has("id")) {
                    l.add(e.getAsJsonObject());
                }
            }
        }
        return l;
    }

    /** The measure types of one asked module or room: "type" as a list or a comma-separated string. */
    private static List<String> types(JsonObject asked) {
        List<String> l = new ArrayList<>();
        JsonElement t = asked.get("type");
        if (t != null && t.isJsonArray()) {
            for (JsonElement e : t.getAsJsonArray()) {
                l.add(e.getAsString());
            }
        } else if (t != null && t.isJsonPrimitive()) {
            for (String x : t.getAsString().split(",")) {
                if (!x.trim().isEmpty()) {
                    l.add(x.trim());
                }
            }
        }
        if (l.isEmpty()) {
            throw new ApiError(400, MISSING_ARGS, "Missing arguments: type");
        }
        return l;
    }

    /**
     * setuserdata (app.user.UserApiClient): {"user": {"id", "signed_data", "signature"}} as
     * app.keychain3.UserParser writes it. The id must be the caller's own; the object is kept.
     */
    private Reply setUserData(Req req, CloudState.Account a) {
        JsonObject user = req.obj("user");
        if (user == null || !user.has("signed_data") || !user.has("signature")) {
            throw new ApiError(400, MISSING_ARGS, "Missing arguments: user");
        }
        if (user.has("id") && !user.get("id").isJsonNull() && !a.id.equals(user.get("id").getAsString())) {
            throw new ApiError(403, OPERATION_FORBIDDEN, "Operation forbidden");
        }
        a.userData = user.deepCopy();
        return ok(null);
    }

    /**
     * updatesession: keeps the given public_key, signing_key, s and description of the caller's
     * session; the body is the session's id, the only field app.user.UserParser reads: the key that
     * app.api.PinResponseHandler takes, 16 bytes in 32 hex digits.
     */
    private Reply updateSession(Req req, CloudState.Account a) {
        boolean any = false;
        for (String k : new String[]{"public_key", "signing_key", "s", "description"}) {
            if (req.str(k) != null) {
                a.session.addProperty(k, req.str(k));
                any = true;
            }
        }
        if (!any) {
            throw new ApiError(400, NOTHING_TO_MODIFY, "Nothing to modify");
        }
        if (!a.session.has("id")) {
            a.session.addProperty("id", state.randomHex(16));
        }
        JsonObject body = new JsonObject();
        body.addProperty("id", a.session.get("id").getAsString());
        return ok(body);
    }

    // ================================================================== device API (com.dordatix.device)

    /**
     * oauth2device/token: a device signs in with its MAC and the secret it was made with (the
     * installer's DeviceLogin). The token is "<device id>|<random>", as WeatherLegacyApi reads it.
     */
    private Reply deviceToken(Req req) {
        if (req.str("client_id") == null || req.str("client_id").isEmpty()) {
            throw new OAuthError(400, "invalid_client");
        }
        if (!"password".equals(req.str("grant_type"))) {
            throw new OAuthError(400, "unsupported_grant_type");
        }
        String mac = req.str("username");
        CloudState.Device d = mac == null ? null : state.devices.get(mac.toLowerCase(Locale.ROOT));
        if (d == null || d.secret == null || !d.secret.equals(req.str("password"))) {
            throw new OAuthError(400, "invalid_grant");
        }
        JsonObject o = new JsonObject();
        o.addProperty("access_token", state.issueDeviceToken(d));
        o.addProperty("expires_in", state.tokenLifetime);
        JsonArray sc = new JsonArray();
        sc.add("read_station");
        o.add("scope", sc);
        return Reply.json(200, o);
    }

    /**
     * The device of a device token (access_token, or the bearer header that the legacy NAOAuth layer
     * sends it in), or null when the token is no device token.
     */
    private CloudState.Device deviceOf(Req req) {
        String token = req.str("access_token");
        String auth = req.headers.get("authorization");
        if (token == null && auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7)) {
            token = auth.substring(7).trim();
        }
        String id = token == null ? null : state.deviceTokens.get(token);
        return id == null ? null : state.devices.get(id);
    }

    /**
     * The station (device_id) of a user token's home: the legacy installer associates and
     * dissociates modules with the user's token (NAOAuthUserBase).
     */
    private CloudState.Device stationOfUser(Req req) {
        CloudState.Account a = accountOf(req);
        String id = req.required("device_id").toLowerCase(Locale.ROOT);
        CloudState.Home h = state.homeOfModule(id);
        if (h == null || !h.users.contains(a.id)) {
            throw new ApiError(403, OPERATION_FORBIDDEN, "Operation forbidden");
        }
        CloudState.Device d = state.devices.get(id);
        if (d == null) {
            d = new CloudState.Device();
            d.id = id;
        }
        return d;
    }

    /** The endpoints a device calls with its own token; null for any other endpoint. */
    private Reply deviceApi(Req req, String endpoint) {
        switch (endpoint) {
            case "getfirmwareinfo": case "isdeviceinstalled": case "deviceselfreset":
            case "upsertplace": case "upsertplacefromip": case "associatemodule": case "dissociatemodule":
                break;
            default:
                return null;
        }
        CloudState.Device d = deviceOf(req);
        if (d == null && (endpoint.equals("associatemodule") || endpoint.equals("dissociatemodule"))) {
            d = stationOfUser(req);
        }
        if (d == null) {
            throw new ApiError(403, INVALID_ACCESS_TOKEN, "Invalid access_token");
        }
        CloudState.Home h = state.homeOfModule(d.id);
        switch (endpoint) {
            case "getfirmwareinfo": {
                // The newest firmware given for the asked hardware version, when newer than "fw".
                Long hw = req.lng("hw_version");
                Long fw = req.lng("fw");
                JsonObject latest = state.firmwares.get(hw != null ? hw.intValue() : d.hwVersion);
                JsonObject body = new JsonObject();
                if (latest != null && (fw == null || latest.get("version").getAsLong() > fw)) {
                    body.addProperty("fw_url", latest.get("url").getAsString());
                }
                return ok(body);
            }
            case "isdeviceinstalled": {
                JsonObject body = new JsonObject();
                body.addProperty("installed", h != null);
                body.addProperty("reset_next_install", d.resetNextInstall);
                body.addProperty("does_support_home", true);
                if (h != null) {
                    boolean empty = true;
                    for (CloudState.Module m : h.modules.values()) {
                        if (m.bridge == null && !m.id.equals(d.id)) {
                            empty = false;
                        }
                    }
                    body.addProperty("home_empty", empty);
                    String user = req.str("access_token_user");
                    CloudState.Token t = user == null ? null : state.accessTokens.get(user);
                    body.addProperty("has_access_to_home", t != null && t.expiresAt > state.now() && h.users.contains(t.accountId));
                }
                return ok(body);
            }
            case "deviceselfreset": {
                // The device leaves its home with its modules; its next install starts afresh.
                if (h != null) {
                    state.removeModule(h, d.id);
                }
                d.resetNextInstall = true;
                d.forceReconnection = Boolean.TRUE.equals(req.bool("force_reconnection"));
                return ok(null);
            }
            case "upsertplace": {
                requireHome(h);
                if (req.dbl("lat") == null || req.dbl("lon") == null) {
                    throw new ApiError(400, MISSING_ARGS, "Missing arguments: lat, lon");
                }
                applyPlace(req, h);
                return ok(null);
            }
            case "upsertplacefromip": {
                requireHome(h);
                JsonObject info = state.ipInfo.get(req.ip);
                if (info == null) {
                    info = state.ipInfo.get("*");
                }
                if (info == null) {
                    throw new ApiError(400, IP_NOT_FOUND, "IP not found");
                }
                h.country = info.get("country_code").getAsString();
                h.timezone = info.get("timezone").getAsString();
                return ok(null);
            }
            case "associatemodule": {
                // A module made for this station joins the station's home, bridged to it.
                requireHome(h);
                if (!d.id.equalsIgnoreCase(req.str("device_id"))) {
                    throw new ApiError(403, OPERATION_FORBIDDEN, "Operation forbidden");
                }
                String moduleId = req.required("module_id").toLowerCase(Locale.ROOT);
                CloudState.Device made = state.devices.get(moduleId);
                if (made == null) {
                    throw new ApiError(400, DEVICE_NOT_FOUND, "Module not found");
                }
                CloudState.Home other = state.homeOfModule(moduleId);
                if (other != null) {
                    state.removeModule(other, moduleId);
                }
                state.addModule(h, moduleId, made.type, made.type, d.id, h.modules.get(d.id).roomId);
                return ok(null);
            }
            default: { // dissociatemodule
                requireHome(h);
                String moduleId = req.required("module_id").toLowerCase(Locale.ROOT);
                CloudState.Module m = h.modules.get(moduleId);
                if (m == null || !d.id.equals(m.bridge) || !d.id.equalsIgnoreCase(req.str("device_id"))) {
                    throw new ApiError(400, DEVICE_NOT_FOUND, "Module not found");
                }
                state.removeModule(h, moduleId);
                return ok(null);
            }
        }
    }

    /** getmoduletype (the legacy installer's requestModuleType): the model of the module made with that MAC. */
    private Reply moduleType(Req req) {
        CloudState.Device m = state.devices.get(req.required("module_id").toLowerCase(Locale.ROOT));
        if (m == null) {
            throw new ApiError(400, DEVICE_NOT_FOUND, "Module not found");
        }
        JsonObject body = new JsonObject();
        body.addProperty("type", m.type);
        return ok(body);
    }

    /**
     * checkdoublemac (the installers' IsDuplicatedMacFound and NewDeviceIdRequest): the user's token with
     * the station's device token (access_token_device). The stand-in keeps one device per MAC, so it
     * finds no second station of that MAC and gives no new_device_id.
     */
    private Reply checkDoubleMac(Req req) {
        String id = state.deviceTokens.get(req.required("access_token_device"));
        if (id == null || !state.devices.containsKey(id)) {
            throw new ApiError(403, INVALID_ACCESS_TOKEN, "Invalid access_token_device");
        }
        return ok(new JsonObject());
    }

    /**
     * associatedevice (the station install's AssociateDeviceAction, before its place update): the station of
     * access_token_device joins the user's newest home, unless it is in a home of the user already; a
     * station in another account's home stays there.
     */
    private Reply associateDevice(Req req, CloudState.Account a) {
        String id = state.deviceTokens.get(req.required("access_token_device"));
        CloudState.Device d = id == null ? null : state.devices.get(id);
        if (d == null) {
            throw new ApiError(403, INVALID_ACCESS_TOKEN, "Invalid access_token_device");
        }
        CloudState.Home in = state.homeOfModule(d.id);
        if (in != null) {
            if (!in.users.contains(a.id)) {
                throw new ApiError(403, OPERATION_FORBIDDEN, "Operation forbidden");
            }
            return ok(null);
        }
        CloudState.Home newest = null;
        for (CloudState.Home h : state.homes.values()) {
            if (h.users.contains(a.id)) {
                newest = h;
            }
        }
        if (newest == null) {
            throw new ApiError(400, NOT_FOUND, "Home not found");
        }
        state.addModule(newest, d.id, d.type, d.type, null, null);
        return ok(null);
    }

    /** updateuser (AccountApiClient, the profile's language sync): the account's lang and locale. */
    private Reply updateUser(Req req, CloudState.Account a) {
        if (req.str("lang") == null && req.str("locale") == null) {
            throw new ApiError(400, NOTHING_TO_MODIFY, "Nothing to modify");
        }
        if (req.str("lang") != null) a.lang = req.str("lang");
        if (req.str("locale") != null) a.locale = req.str("locale");
        return ok(null);
    }

    /** Device calls about a home need the device to be installed in one. */
    private static void requireHome(CloudState.Home h) {
        if (h == null) {
            throw new ApiError(400, NOT_FOUND, "Device not installed in a home");
        }
    }

    private boolean hasModule(CloudState.Home h, CloudState.Module st, String type) {
        for (CloudState.Module m : state.modulesOfStation(h, st.id)) {
            if (m.type.equals(type) && state.lastSeen(m.id) != null) {
                return true;
            }
        }
        return false;
    }

    private Reply publicMeasures(Req req) {
        Double latNe = req.dbl("lat_ne");
        Double lonNe = req.dbl("lon_ne");
        Double latSw = req.dbl("lat_sw");
        Double lonSw = req.dbl("lon_sw");
        if (latNe == null || lonNe == null || latSw == null || lonSw == null) {
            throw new ApiError(400, MISSING_ARGS, "Missing arguments: lat_ne, lon_ne, lat_sw, lon_sw");
        }
        String required = req.str("required_module");
        String type = req.str("type");
        Long limit = req.lng("limit");
        // With a divider the box is cut into divider x divider cells and limit counts per cell.
        Long divider = req.lng("divider");
        Map<Long, Integer> perCell = new HashMap<>();
        JsonArray out = new JsonArray();
        for (CloudState.Home h : state.homes.values()) {
            boolean lonIn = lonSw <= lonNe ? (h.lon >= lonSw && h.lon <= lonNe) : (h.lon >= lonSw || h.lon <= lonNe);
            if (h.lat < latSw || h.lat > latNe || !lonIn) {
                continue;
            }
            for (CloudState.Module st : h.modules.values()) {
                if (st.bridge != null || !"NAMain".equals(st.type) || !st.publicData) {
                    continue;
                }
                if (required != null && !required.isEmpty() && !hasModule(h, st, required)) {
                    continue;
                }
                if (type != null && !type.isEmpty()) {
                    String t = type.toLowerCase(Locale.ROOT);
                    if (t.contains("rain") && !hasModule(h, st, "NAModule3")) continue;
                    if (t.contains("wind") && !hasModule(h, st, "NAModule2")) continue;
                    if ((t.contains("temp") || t.contains("hum")) && !hasModule(h, st, "NAModule1")) continue;
                }
                JsonObject o = weather.publicStation(h, st);
                if (o.getAsJsonObject("measures").size() == 0) {
                    continue;
                }
                if (limit != null && limit > 0 && divider != null && divider > 0) {
                    double lonSpan = lonSw <= lonNe ? lonNe - lonSw : lonNe - lonSw + 360;
                    long row = Math.min(divider - 1, (long) ((h.lat - latSw) / (latNe - latSw) * divider));
                    long col = Math.min(divider - 1, (long) ((((h.lon - lonSw) % 360 + 360) % 360) / lonSpan * divider));
                    if (perCell.merge(row * divider + col, 1, Integer::sum) > limit) {
                        continue;
                    }
                    out.add(o);
                    continue;
                }
                out.add(o);
                if (limit != null && limit > 0 && out.size() >= limit) {
                    return ok(out);
                }
            }
        }
        return ok(out);
    }

    private Reply publicMeasure(Req req) {
        String deviceId = req.required("device_id");
        CloudState.Home h = state.homeOfModule(deviceId);
        CloudState.Module st = h == null ? null : h.modules.get(deviceId);
        if (st == null || !st.publicData || st.bridge != null) {
            throw new ApiError(400, DEVICE_NOT_FOUND, "Device not found");
        }
        JsonArray out = new JsonArray();
        out.add(weather.publicStation(h, st));
        return ok(out);
    }

    private Reply favorite(Req req, CloudState.Account a, boolean add) {
        String deviceId = req.required("device_id");
        if (add) {
            CloudState.Home h = state.homeOfModule(deviceId);
            CloudState.Module st = h == null ? null : h.modules.get(deviceId);
            if (st == null || st.bridge != null || !st.publicData) {
                throw new ApiError(400, DEVICE_NOT_FOUND, "Device not found");
            }
            if (!a.favorites.add(deviceId)) {
                throw new ApiError(400, NOTHING_TO_MODIFY, "Nothing to modify");
            }
        } else if (!a.favorites.remove(deviceId)) {
            throw new ApiError(400, NOTHING_TO_MODIFY, "Nothing to modify");
        }
        return ok(null);
    }

    private Reply forecast(Req req, CloudState.Account a) {
        String deviceId = req.required("device_id");
        CloudState.Home h = readableHome(a, deviceId);
        CloudState.Module st = h.modules.get(deviceId);
        if (st.bridge != null) {
            st = h.modules.get(st.bridge);
        }
        List<String> graphs = req.list("ask_graphs");
        return ok(weather.forecast(h, st, graphs != null && !graphs.isEmpty()));
    }

    private Reply addPushContext(Req req, CloudState.Account a) {
        JsonObject cred = req.obj("credentials");
        String token = cred == null ? null : (cred.has("device_token") ? cred.get("device_token").getAsString() : null);
        if (token == null || token.isEmpty()) {
            throw new ApiError(400, MISSING_ARGS, "Missing arguments: credentials.device_token");
        }
        String type = req.required("type");
        // One device token belongs to one account at a time.
        for (CloudState.Account other : state.accounts.values()) {
            other.pushContexts.remove(token);
        }
        JsonObject ctx = new JsonObject();
        ctx.addProperty("type", type);
        for (String k : new String[]{"app_type", "app_version", "device_version", "os_version", "extra_param"}) {
            if (req.str(k) != null) {
                ctx.addProperty(k, req.str(k));
            }
        }
        a.pushContexts.put(token, ctx);
        return ok(new JsonObject());
    }

    private Reply dropPushContext(Req req, CloudState.Account a) {
        JsonObject cred = req.obj("credentials");
        String token = cred == null || !cred.has("device_token") ? null : cred.get("device_token").getAsString();
        if (token == null) {
            throw new ApiError(400, MISSING_ARGS, "Missing arguments: credentials.device_token");
        }
        if (a.pushContexts.remove(token) == null) {
            throw new ApiError(400, NOTHING_TO_MODIFY, "Nothing to modify");
        }
        return ok(new JsonObject());
    }

    private Reply createHome(Req req, CloudState.Account a) {
        CloudState.Home h = state.createHome(a, req.required("name"));
        applyPlace(req, h);
        JsonObject body = new JsonObject();
        body.addProperty("home_id", h.id);
        return ok(body);
    }

    private Reply updateHome(Req req, CloudState.Account a) {
        CloudState.Home h = home(req, a);
        String name = req.str("name");
        if (name == null || name.equals(h.name)) {
            throw new ApiError(400, NOTHING_TO_MODIFY, "Nothing to modify");
        }
        h.name = name;
        return ok(null);
    }

    private void applyPlace(Req req, CloudState.Home h) {
        Double lat = req.dbl("lat");
        Double lon = req.dbl("lon");
        if (lat != null) h.lat = lat;
        if (lon != null) h.lon = lon;
        h.placed |= lat != null && lon != null;
        Long alt = req.lng("altitude");
        if (alt != null) h.altitude = alt.intValue();
        if (req.str("country") != null) h.country = req.str("country");
        if (req.str("city") != null) h.city = req.str("city");
        String tz = req.str("tz") != null ? req.str("tz") : req.str("timezone");
        if (tz != null) {
            try {
                ZoneId.of(tz);
            } catch (Exception e) {
                throw new ApiError(400, 24, "Invalid timezone");
            }
            h.timezone = tz;
        }
    }

    private Reply updateHomePlace(Req req, CloudState.Account a) {
        CloudState.Home h = home(req, a);
        applyPlace(req, h);
        return ok(null);
    }

    private Reply setHomeData(Req req, CloudState.Account a) {
        JsonObject home = req.obj("home");
        if (home == null || !home.has("id")) {
            throw new ApiError(400, MISSING_ARGS, "Missing arguments: home");
        }
        req.params.addProperty("home_id", home.get("id").getAsString());
        CloudState.Home h = home(req, a);
        if (home.has("name")) {
            h.name = home.get("name").getAsString();
        }
        if (home.has("rooms")) {
            for (JsonElement e : home.getAsJsonArray("rooms")) {
                JsonObject r = e.getAsJsonObject();
                CloudState.Room room = r.has("id") ? h.rooms.get(r.get("id").getAsString()) : null;
                if (room == null) {
                    room = state.addRoom(h, r.has("name") ? r.get("name").getAsString() : "", r.has("type") ? r.get("type").getAsString() : null);
                }
                if (r.has("name")) room.name = r.get("name").getAsString();
                if (r.has("type")) room.type = r.get("type").getAsString();
                if (r.has("modules")) {
                    for (JsonElement id : r.getAsJsonArray("modules")) {
                        CloudState.Module m = h.modules.get(id.getAsString());
                        if (m != null) m.roomId = room.id;
                    }
                }
            }
        }
        if (home.has("modules")) {
            for (JsonElement e : home.getAsJsonArray("modules")) {
                JsonObject mo = e.getAsJsonObject();
                CloudState.Module m = ownModule(h, mo.get("id").getAsString());
                if (mo.has("name")) m.name = mo.get("name").getAsString();
                if (mo.has("room_id")) m.roomId = mo.get("room_id").getAsString();
            }
        }
        return ok(null);
    }

    private Reply addRoom(Req req, CloudState.Account a) {
        CloudState.Home h = home(req, a);
        CloudState.Room r = state.addRoom(h, req.required("name"), req.str("type"));
        JsonObject body = new JsonObject();
        body.addProperty("room_id", r.id);
        return ok(body);
    }

    private CloudState.Room room(Req req, CloudState.Home h) {
        CloudState.Room r = h.rooms.get(req.required("room_id"));
        if (r == null) {
            throw new ApiError(400, NOT_FOUND, "Room not found");
        }
        return r;
    }

    private Reply updateRoom(Req req, CloudState.Account a) {
        CloudState.Home h = home(req, a);
        CloudState.Room r = room(req, h);
        if (req.str("name") != null) r.name = req.str("name");
        if (req.str("type") != null) r.type = req.str("type");
        return ok(null);
    }

    private Reply removeRoom(Req req, CloudState.Account a) {
        CloudState.Home h = home(req, a);
        CloudState.Room r = room(req, h);
        for (CloudState.Module m : h.modules.values()) {
            if (r.id.equals(m.roomId)) {
                throw new ApiError(400, ROOM_NOT_EMPTY, "Room not empty");
            }
        }
        h.rooms.remove(r.id);
        return ok(null);
    }

    private CloudState.Module target(Req req, CloudState.Home h) {
        String moduleId = req.str("module_id");
        return ownModule(h, moduleId != null && !moduleId.isEmpty() ? moduleId : req.required("device_id"));
    }

    private Reply assignToRoom(Req req, CloudState.Account a) {
        CloudState.Home h = home(req, a);
        CloudState.Module m = target(req, h);
        m.roomId = room(req, h).id;
        return ok(null);
    }

    private Reply removeFromRoom(Req req, CloudState.Account a) {
        CloudState.Home h = home(req, a);
        CloudState.Module m = target(req, h);
        if (m.roomId == null) {
            throw new ApiError(400, NOTHING_TO_MODIFY, "Nothing to modify");
        }
        m.roomId = null;
        return ok(null);
    }

    private Reply updateDevice(Req req, CloudState.Account a) {
        CloudState.Home h = home(req, a);
        ownModule(h, req.required("device_id")).name = req.required("name");
        return ok(null);
    }

    private Reply updateModule(Req req, CloudState.Account a) {
        CloudState.Home h = home(req, a);
        CloudState.Module m = target(req, h);
        if (req.str("name") != null) m.name = req.str("name");
        if (req.str("room_id") != null) m.roomId = room(req, h).id;
        return ok(null);
    }

    private Reply removeDeviceFromHome(Req req, CloudState.Account a) {
        CloudState.Home h = home(req, a);
        CloudState.Module m = ownModule(h, req.required("device_id"));
        state.removeModule(h, m.id);
        return ok(null);
    }

    private Reply assignDeviceToHome(Req req, CloudState.Account a) {
        CloudState.Home to = home(req, a);
        String deviceId = req.required("device_id");
        CloudState.Home from = state.homeOfModule(deviceId);
        if (from == null || !from.users.contains(a.id)) {
            throw new ApiError(400, DEVICE_NOT_FOUND, "Device not found");
        }
        if (from == to) {
            throw new ApiError(400, NOTHING_TO_MODIFY, "Nothing to modify");
        }
        CloudState.Module st = from.modules.get(deviceId);
        List<CloudState.Module> moving = new ArrayList<>();
        moving.add(st);
        moving.addAll(state.modulesOfStation(from, deviceId));
        for (CloudState.Module m : moving) {
            from.modules.remove(m.id);
            m.roomId = null;
            to.modules.put(m.id, m);
        }
        return ok(null);
    }

    private Reply removeUserAccess(Req req, CloudState.Account a) {
        CloudState.Home h = home(req, a);
        String userId = req.required("user_id");
        if (!h.users.remove(userId)) {
            throw new ApiError(400, NOTHING_TO_MODIFY, "Nothing to modify");
        }
        return ok(null);
    }

    private Reply homeUsers(Req req, CloudState.Account a) {
        CloudState.Home h = home(req, a);
        JsonArray users = new JsonArray();
        for (String id : h.users) {
            CloudState.Account u = state.accounts.get(id);
            JsonObject o = new JsonObject();
            o.addProperty("id", u.id);
            o.addProperty("email", u.email);
            users.add(o);
        }
        JsonObject body = new JsonObject();
        body.add("users", users);
        return ok(body);
    }

    private Reply modifyDeviceParam(Req req, CloudState.Account a) {
        String deviceId = req.required("device_id");
        CloudState.Home h = state.homeOfModule(deviceId);
        if (h == null || !h.users.contains(a.id)) {
            throw new ApiError(400, DEVICE_NOT_FOUND, "Device not found");
        }
        CloudState.Module st = h.modules.get(deviceId);
        boolean changed = false;
        if (req.str("station_name") != null) {
            st.name = req.str("station_name");
            changed = true;
        }
        if (req.str("module_name") != null) {
            CloudState.Room r = st.roomId == null ? null : h.rooms.get(st.roomId);
            if (r != null) {
                r.name = req.str("module_name");
            } else {
                st.name = req.str("module_name");
            }
            changed = true;
        }
        if (req.bool("public_ext_access") != null) {
            st.publicData = req.bool("public_ext_access");
            changed = true;
        }
        if (!changed) {
            throw new ApiError(400, NOTHING_TO_MODIFY, "Nothing to modify");
        }
        return ok(null);
    }

    private Reply setState(Req req, CloudState.Account a) {
        JsonObject home = req.obj("home");
        if (home == null || !home.has("id")) {
            throw new ApiError(400, MISSING_ARGS, "Missing arguments: home");
        }
        req.params.addProperty("home_id", home.get("id").getAsString());
        CloudState.Home h = home(req, a);
        JsonArray errors = new JsonArray();
        if (home.has("modules")) {
            for (JsonElement e : home.getAsJsonArray("modules")) {
                JsonObject mo = e.getAsJsonObject();
                CloudState.Module m = h.modules.get(mo.has("id") ? mo.get("id").getAsString() : "");
                if (m == null) {
                    JsonObject err = new JsonObject();
                    err.addProperty("code", DEVICE_NOT_FOUND);
                    err.addProperty("id", mo.has("id") ? mo.get("id").getAsString() : "");
                    errors.add(err);
                    continue;
                }
                for (Map.Entry<String, JsonElement> kv : mo.entrySet()) {
                    if (!kv.getKey().equals("id") && !kv.getKey().equals("bridge")) {
                        m.state.add(kv.getKey(), kv.getValue().deepCopy());
                    }
                }
            }
        }
        JsonObject body = new JsonObject();
        body.add("errors", errors);
        return ok(body);
    }

    // ================================================================== management API (/mgt)

    private Reply mgt(Req req, String endpoint) {
        switch (endpoint) {
            case "getipinfo": {
                JsonObject info = state.ipInfo.get(req.ip);
                if (info == null) {
                    info = state.ipInfo.get("*");
                }
                if (info == null) {
                    throw new ApiError(400, IP_NOT_FOUND, "IP not found");
                }
                return ok(info.deepCopy());
            }
            case "adduser": {
                String mail = req.required("mail");
                String password = req.required("password");
                if (!mail.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                    throw new ApiError(400, INVALID_EMAIL, "Invalid email");
                }
                if (state.findAccountByEmail(mail) != null) {
                    throw new ApiError(400, EMAIL_ALREADY_EXISTS, "Email already exists");
                }
                CloudState.Account acc = state.createAccount(mail, password);
                if (req.str("lang") != null) acc.lang = req.str("lang");
                if (req.str("reg_locale") != null) acc.locale = req.str("reg_locale");
                if (req.str("country") != null) acc.country = req.str("country");
                return ok(null);
            }
            case "wificountrytranslation": {
                String country = req.required("country").toUpperCase(Locale.ROOT);
                if (!Arrays.asList(Locale.getISOCountries()).contains(country)) {
                    throw new ApiError(400, INVALID_ARG, "Invalid country");
                }
                JsonObject body = new JsonObject();
                body.addProperty("country", country);
                return ok(body);
            }
            default: throw new ApiError(404, 404, "Not found: mgt/" + endpoint);
        }
    }

    // ================================================================== web pages

    /**
     * The terms page that the app's legals screen loads (GET, with the session's bearer header): the terms and an
     * Accept form that posts the token back here; the POST records the consent and leaves through the page's
     * "js-frame:shouldExit" link, which closes the app's screen.
     */
    private Reply legals(Req req) {
        CloudState.Account a = accountOf(req);
        String page;
        if ("POST".equals(req.method)) {
            a.pendingConsent = false;
            page = "<p>Thank you.</p><a id=\"exit\" href=\"js-frame:shouldExit\">Continue</a>"
                    + "<script>location.href='js-frame:shouldExit';</script>";
        } else {
            page = "<h1>Terms of use</h1><p>Please read and accept the terms of use and the privacy policy.</p>"
                    + "<form method=\"post\" action=\"/legals/app\"><input type=\"hidden\" name=\"access_token\" value=\""
                    + req.headers.get("authorization").substring(7).trim() + "\"><button type=\"submit\">Accept</button></form>";
        }
        return Reply.html(page);
    }

    /**
     * The discover page that the legacy entry menu loads in its hidden web view (entry_discover_url): it goes on to the
     * discover video, whose link the web view's client opens in the device's video app.
     */
    private Reply discover() {
        String video = "/video/youtube/watch?v=StationTour";
        return Reply.html("<h1>Discover the weather station</h1><a id=\"video\" href=\"" + video + "\">Watch the video</a>"
                + "<script>location.href='" + video + "';</script>");
    }

    /**
     * The web sign-in that the auto-login opens in the browser (mm_dordatix_logger_url, with the code of
     * oauth2/authorize appended): it redeems the code once and sends the browser on to next_url (URL-safe base64).
     */
    private Reply logger(Req req) {
        if (state.authCodes.remove(req.required("code")) == null) {
            throw new OAuthError(400, "invalid_grant");
        }
        return Reply.redirect(new String(java.util.Base64.getUrlDecoder().decode(req.required("next_url")), StandardCharsets.UTF_8));
    }

    /** The pages that the app opens in a browser or in the help dialog's web view, which send no session. */
    private static final java.util.regex.Pattern OPEN_PAGES =
            java.util.regex.Pattern.compile("/(help|store|password|legals/(privacy|terms)|feedback|download|video).*");

    /**
     * The account, web settings and account-linking pages (the voice assistant's authorize and end pages) that the
     * app's web view opens (with the session's bearer header); the help centre, store, legal, password, feedback,
     * download and video pages need no session.
     */
    private Reply webPage(Req req) {
        boolean open = OPEN_PAGES.matcher(req.path).matches();
        String who = open ? "" : accountOf(req).email;
        return Reply.html("<h1>" + req.path.replaceAll("[<>&\"]", "") + "</h1><p>" + who + "</p>");
    }

    // ================================================================== marketing messages

    private Reply news(Req req) {
        String auth = req.headers.get("authorization");
        if (auth != null && !auth.isEmpty()) {
            accountOf(req);
        }
        String app = req.str("app");
        String locale = req.str("locale");
        long nowMs = state.now() * 1000L;
        JsonArray out = new JsonArray();
        for (JsonObject c : state.campaigns) {
            if (c.has("start_date") && c.get("start_date").getAsLong() > nowMs) continue;
            if (c.has("end_date") && c.get("end_date").getAsLong() < nowMs) continue;
            if (c.has("apps") && app != null && !contains(c.getAsJsonArray("apps"), app)) continue;
            if (c.has("locales") && locale != null && !contains(c.getAsJsonArray("locales"), locale)) continue;
            JsonObject copy = c.deepCopy();
            copy.remove("apps");
            copy.remove("locales");
            out.add(copy);
        }
        return Reply.json(200, out);
    }

    /**
     * user-campaign (app.marketing2.CampaignService.setCampaignSeen): the signed-in account has seen one of the
     * stored campaigns; kept on the account with where it was seen (the "type" parameter: inbox, push).
     */
    private Reply userCampaign(Req req) {
        CloudState.Account a = accountOf(req);
        String id = req.required("campaignIdentifier");
        for (JsonObject c : state.campaigns) {
            if (c.has("identifier") && c.get("identifier").getAsString().equals(id)) {
                String type = req.str("type");
                a.seenCampaigns.put(c.get("identifier").getAsInt(), type != null ? type : "");
                JsonObject o = new JsonObject();
                o.addProperty("identifier", c.get("identifier").getAsInt());
                o.addProperty("seen", true);
                return Reply.json(200, o);
            }
        }
        throw new ApiError(404, NOT_FOUND, "Unknown campaign: " + id);
    }

    private static boolean contains(JsonArray a, String s) {
        for (JsonElement e : a) {
            if (e.getAsString().equalsIgnoreCase(s)) {
                return true;
            }
        }
        return false;
    }

    // ================================================================== payment backend

    private Reply payment(Req req, String path) {
        if (path.startsWith("paypal/client_token/")) {
            return Reply.text(200, braintree.clientToken());
        }
        if (path.startsWith("product/")) {
            // a catalog product's contents (marketing2.MarketingClient): what the campaign stored with it
            JsonObject product = catalogProduct(path.substring("product/".length()));
            if (product == null || !product.has("contents")) {
                throw new ApiError(404, NOT_FOUND, "No contents: " + path);
            }
            return Reply.json(200, product.get("contents"));
        }
        if (path.equals("checkout")) {
            JsonObject cart = req.obj("cart") != null ? req.obj("cart") : req.params;
            double total = 0;
            JsonArray totals = new JsonArray();
            JsonArray products = cart.has("products") && cart.get("products").isJsonArray() ? cart.getAsJsonArray("products") : new JsonArray();
            if (!cart.has("products")) {
                // the app's CartTypeAdapter writes the cart as a flat {sku: quantity} object
                for (Map.Entry<String, JsonElement> item : cart.entrySet()) {
                    JsonObject line = new JsonObject();
                    line.addProperty("sku", item.getKey());
                    line.add("quantity", item.getValue());
                    products.add(line);
                }
            }
            for (JsonElement e : products) {
                JsonObject p = e.getAsJsonObject();
                String sku = p.has("SKU") ? p.get("SKU").getAsString() : p.has("sku") ? p.get("sku").getAsString() : null;
                JsonObject item = catalogProduct(sku);
                Double price = item != null && item.has("price") ? item.get("price").getAsDouble() : null;
                if (price == null && p.has("price")) {
                    price = p.get("price").getAsDouble();
                }
                if (price == null) {
                    throw new ApiError(400, INVALID_ARG, "Unknown product: " + sku);
                }
                int qty = p.has("quantity") ? p.get("quantity").getAsInt() : 1;
                total += price * qty;
                JsonObject line = new JsonObject();
                line.addProperty("title", item != null && item.has("title") ? item.get("title").getAsString() : sku);
                line.addProperty("value", String.format(Locale.ROOT, "%.2f", price * qty));
                totals.add(line);
            }
            JsonObject t = new JsonObject();
            t.addProperty("title", "@total");
            t.addProperty("value", String.format(Locale.ROOT, "%.2f", total));
            totals.add(t);
            JsonObject o = new JsonObject();
            o.add("cart", cart.deepCopy());
            o.addProperty("consumerToken", state.randomHex(12));
            // A fixed key, the same on every checkout: Stripe's own publishable keys begin with
            // pk_test_ or pk_live_, so Stripe's servers would not accept this one.
            o.addProperty("stripePublishableKey", "pk_local_stand_in");
            o.add("totals", totals);
            return Reply.json(200, o);
        }
        if (path.equals("order") || path.endsWith("/order")) {
            if ("stripe".equals(req.str("payment_method")) && !state.paymentMethods.containsKey(String.valueOf(req.str("token")))) {
                throw new ApiError(400, INVALID_ARG, "No such payment method: " + req.str("token"));
            }
            JsonObject order = req.params.deepCopy();
            String id = state.nextObjectId();
            order.addProperty("orderId", id);
            order.addProperty("paid", state.acceptPayments);
            order.add("paypal", braintree.redeem(req.str("token"))); // the approved payment a PayPal nonce stands for
            state.orders.add(order);
            if (!state.acceptPayments) {
                // The stand-in answers unpaid unless a test's own call set acceptPayments.
                JsonObject err = new JsonObject();
                err.addProperty("code", 402);
                err.addProperty("message", "Payment not completed: unpaid");
                JsonObject o = new JsonObject();
                o.add("error", err);
                return Reply.json(402, o);
            }
            JsonObject o = new JsonObject();
            o.addProperty("orderId", id);
            return Reply.json(200, o);
        }
        throw new ApiError(404, 404, "Not found: payment/" + path);
    }

    private JsonObject catalogProduct(String sku) {
        if (sku == null) {
            return null;
        }
        for (JsonObject c : state.campaigns) {
            if (c.has("inapp_details_shop_catalog") && c.get("inapp_details_shop_catalog").isJsonArray()) {
                for (JsonElement e : c.getAsJsonArray("inapp_details_shop_catalog")) {
                    JsonObject p = e.getAsJsonObject();
                    if (p.has("SKU") && sku.equals(p.get("SKU").getAsString())) {
                        return p;
                    }
                }
            }
        }
        return null;
    }

    // ================================================================== admin (tests and README only)

    private Reply admin(Req req, String what) {
        JsonObject body = new JsonObject();
        switch (what) {
            case "account": {
                CloudState.Account acc = state.findAccountByEmail(req.required("email"));
                if (acc == null) {
                    acc = state.createAccount(req.required("email"), req.required("password"));
                }
                if (req.str("password") != null) acc.password = req.str("password");
                if (req.str("lang") != null) acc.lang = req.str("lang");
                if (req.str("locale") != null) acc.locale = req.str("locale");
                if (req.str("country") != null) acc.country = req.str("country");
                if (req.lng("unit") != null) acc.unit = req.lng("unit").intValue();
                if (req.lng("windunit") != null) acc.windUnit = req.lng("windunit").intValue();
                if (req.lng("pressureunit") != null) acc.pressureUnit = req.lng("pressureunit").intValue();
                if (req.bool("pending_user_consent") != null) acc.pendingConsent = req.bool("pending_user_consent");
                body.addProperty("user_id", acc.id);
                break;
            }
            case "home": {
                CloudState.Account acc = adminAccount(req);
                CloudState.Home h = state.createHome(acc, req.required("name"));
                applyPlace(req, h);
                if (req.str("currency_code") != null) h.currency = req.str("currency_code");
                body.addProperty("home_id", h.id);
                break;
            }
            case "room": {
                CloudState.Home h = adminHome(req);
                body.addProperty("room_id", state.addRoom(h, req.required("name"), req.str("type")).id);
                break;
            }
            case "module": {
                CloudState.Home h = adminHome(req);
                String type = req.required("type");
                String bridge = req.str("bridge");
                if (bridge != null && !h.modules.containsKey(bridge)) {
                    throw new ApiError(400, DEVICE_NOT_FOUND, "Bridge not found");
                }
                String id = req.str("id");
                if (id != null && state.homeOfModule(id) != null) {
                    throw new ApiError(400, 18, "Device id already exists");
                }
                CloudState.Module m = state.addModule(h, id, type, req.str("name") != null ? req.str("name") : type, bridge, req.str("room_id"));
                if (req.lng("firmware") != null) m.firmware = req.lng("firmware").intValue();
                if (req.bool("reachable") != null) m.reachable = req.bool("reachable");
                if (req.bool("public") != null) m.publicData = req.bool("public");
                if (req.str("secret") != null) {
                    made(m.id, type, req);
                }
                body.addProperty("id", m.id);
                break;
            }
            case "device": {
                // Hardware as made (MAC and secret), installed in no home yet.
                String type = req.required("type");
                String id = req.str("id") != null ? req.str("id").toLowerCase(Locale.ROOT) : state.nextMac(type);
                made(id, type, req);
                body.addProperty("id", id);
                break;
            }
            case "firmware": {
                JsonObject fw = new JsonObject();
                fw.addProperty("version", req.lng("version"));
                fw.addProperty("url", req.required("url"));
                state.firmwares.put(req.lng("hw_version") != null ? req.lng("hw_version").intValue() : 1, fw);
                break;
            }
            case "airquality": {
                // One reading of the air around a station: index per type (bg_idx, road_idx, other_idx, home).
                String id = req.required("device_id");
                JsonObject r = new JsonObject();
                for (String k : new String[]{"source", "param", "area", "bg_idx", "road_idx", "other_idx", "home"}) {
                    if (req.params.has(k)) {
                        r.add(k, req.params.get(k).deepCopy());
                    }
                }
                long time = req.lng("time") != null ? req.lng("time") : state.now();
                synchronized (state) {
                    state.airQuality.computeIfAbsent(id, k -> new TreeMap<>()).put(time, r);
                }
                break;
            }
            case "measures": {
                String id = req.str("module_id") != null ? req.str("module_id") : req.required("device_id");
                if (state.findModule(id) == null) {
                    throw new ApiError(400, DEVICE_NOT_FOUND, "Device not found");
                }
                JsonElement rows = req.params.get("measures");
                if (rows == null || !rows.isJsonArray()) {
                    throw new ApiError(400, MISSING_ARGS, "Missing arguments: measures");
                }
                int n = 0;
                for (JsonElement e : rows.getAsJsonArray()) {
                    JsonObject row = e.getAsJsonObject();
                    long time = row.has("time") ? row.get("time").getAsLong() : row.get("time_utc").getAsLong();
                    Map<String, Double> values = new HashMap<>();
                    for (Map.Entry<String, JsonElement> kv : row.entrySet()) {
                        if (!kv.getKey().equals("time") && !kv.getKey().equals("time_utc") && kv.getValue().isJsonPrimitive()) {
                            values.put(kv.getKey(), kv.getValue().getAsDouble());
                        }
                    }
                    state.addMeasure(id, time, values);
                    n++;
                }
                body.addProperty("count", n);
                break;
            }
            case "forecast": {
                String id = req.required("device_id");
                JsonObject f = req.obj("forecast");
                if (f == null) {
                    throw new ApiError(400, MISSING_ARGS, "Missing arguments: forecast");
                }
                state.forecasts.put(id, f.deepCopy());
                break;
            }
            case "campaign": {
                JsonObject c = req.params.deepCopy();
                if (!c.has("identifier")) {
                    c.addProperty("identifier", state.campaigns.size() + 1);
                }
                state.campaigns.add(c);
                body.addProperty("identifier", c.get("identifier").getAsInt());
                break;
            }
            case "ipinfo": {
                JsonObject info = new JsonObject();
                info.addProperty("country_code", req.required("country_code"));
                info.addProperty("timezone", req.required("timezone"));
                state.ipInfo.put(req.str("ip") != null ? req.str("ip") : "*", info);
                break;
            }
            case "payment": {
                state.acceptPayments = Boolean.TRUE.equals(req.bool("accept"));
                body.addProperty("accept", state.acceptPayments);
                break;
            }
            case "token_lifetime": {
                state.tokenLifetime = req.lng("seconds");
                body.addProperty("seconds", state.tokenLifetime);
                break;
            }
            case "expire_tokens": {
                CloudState.Account acc = req.str("email") == null ? null : adminAccount(req);
                int n = 0;
                for (CloudState.Token t : state.accessTokens.values()) {
                    if (acc == null || acc.id.equals(t.accountId)) {
                        t.expiresAt = state.now() - 1;
                        n++;
                    }
                }
                body.addProperty("expired", n);
                break;
            }
            case "demo": return Reply.json(200, seedDemo(req.params));
            case "state": {
                body.addProperty("accounts", state.accounts.size());
                body.addProperty("homes", state.homes.size());
                body.addProperty("tokens", state.accessTokens.size());
                int rows = 0;
                for (TreeMap<Long, Map<String, Double>> s : state.measures.values()) {
                    rows += s.size();
                }
                body.addProperty("measure_rows", rows);
                body.addProperty("orders", state.orders.size());
                body.addProperty("campaigns", state.campaigns.size());
                break;
            }
            default: throw new ApiError(404, 404, "Not found: admin/" + what);
        }
        return Reply.json(200, body);
    }

    private void made(String id, String type, Req req) {
        CloudState.Device d = new CloudState.Device();
        d.id = id.toLowerCase(Locale.ROOT);
        d.type = type;
        d.secret = req.str("secret");
        if (req.lng("hw_version") != null) {
            d.hwVersion = req.lng("hw_version").intValue();
        }
        synchronized (state) {
            state.devices.put(d.id, d);
        }
    }

    private CloudState.Account adminAccount(Req req) {
        CloudState.Account acc = state.findAccountByEmail(req.required("email"));
        if (acc == null) {
            throw new ApiError(400, 23, "User not found");
        }
        return acc;
    }

    private CloudState.Home adminHome(Req req) {
        CloudState.Home h = state.homes.get(req.required("home_id"));
        if (h == null) {
            throw new ApiError(400, NOT_FOUND, "Home not found");
        }
        return h;
    }

    /**
     * Gives the server a demo account with one home, a station in a room, an outdoor, a rain and a
     * wind module, and two days of five-minute measures drawn from a daily cycle with a seeded
     * random walk. The answers are then computed from these rows like any others.
     */
    public JsonObject seedDemo(JsonObject p) {
        synchronized (state) {
            String email = p.has("email") ? p.get("email").getAsString() : "demo@example.com";
            String password = p.has("password") ? p.get("password").getAsString() : "demo-password";
            CloudState.Account acc = state.findAccountByEmail(email);
            if (acc == null) {
                acc = state.createAccount(email, password);
            }
            CloudState.Home h = state.createHome(acc, p.has("home_name") ? p.get("home_name").getAsString() : "Demo home");
            h.timezone = p.has("timezone") ? p.get("timezone").getAsString() : "Europe/Paris";
            h.country = acc.country;
            h.city = "Demo city";
            h.lat = p.has("lat") ? p.get("lat").getAsDouble() : 48.85;
            h.lon = p.has("lon") ? p.get("lon").getAsDouble() : 2.35;
            h.placed = true;
            h.altitude = 35;
            CloudState.Room living = state.addRoom(h, "Living room", "livingroom");
            CloudState.Room garden = state.addRoom(h, "Garden", "outdoor");
            CloudState.Module st = state.addModule(h, null, "NAMain", "Demo station", null, living.id);
            CloudState.Module out = state.addModule(h, null, "NAModule1", "Outdoor", st.id, garden.id);
            CloudState.Module rain = state.addModule(h, null, "NAModule3", "Rain gauge", st.id, garden.id);
            CloudState.Module wind = state.addModule(h, null, "NAModule2", "Anemometer", st.id, garden.id);
            Random rnd = new Random(p.has("seed") ? p.get("seed").getAsLong() : 42L);
            long now = state.now();
            long start = now - Math.floorMod(now, 300) - 2 * 86400;
            double drift = 0;
            for (long t = start; t <= now; t += 300) {
                double hour = ((t + 3600) % 86400) / 3600.0;
                double cycle = Math.sin((hour - 9) / 24.0 * 2 * Math.PI);
                drift = Math.max(-2, Math.min(2, drift + rnd.nextGaussian() * 0.05));
                Map<String, Double> in = new HashMap<>();
                in.put("temperature", 20.5 + 1.0 * cycle + drift / 4);
                in.put("humidity", (double) Math.round(48 - 4 * cycle));
                in.put("co2", (double) Math.round(650 + 250 * Math.max(0, Math.sin((hour - 18) / 24.0 * 2 * Math.PI)) + rnd.nextInt(40)));
                in.put("noise", (double) (36 + rnd.nextInt(8)));
                double pressure = 1015 + 3 * Math.sin((t - start) / 172800.0 * Math.PI) + drift;
                in.put("pressure", pressure);
                in.put("absolutepressure", pressure - 4.2);
                state.addMeasure(st.id, t, in);
                Map<String, Double> o = new HashMap<>();
                o.put("temperature", 12 + 6 * cycle + drift);
                o.put("humidity", (double) Math.round(70 - 15 * cycle));
                state.addMeasure(out.id, t, o);
                Map<String, Double> r = new HashMap<>();
                // Yesterday's two hours of rain begin ten minutes inside the last 24 hours, so a day's sum
                // stays the same between two requests of the next minutes.
                r.put("rain", (t - start) > 87000 && (t - start) < 87000 + 7200 ? 0.101 * (1 + rnd.nextInt(3)) : 0.0);
                state.addMeasure(rain.id, t, r);
                Map<String, Double> w = new HashMap<>();
                double ws = Math.max(0, 9 + 5 * cycle + rnd.nextGaussian() * 2);
                w.put("windstrength", (double) Math.round(ws));
                w.put("windangle", (double) Math.floorMod(240 + (int) Math.round(rnd.nextGaussian() * 20), 360));
                w.put("guststrength", (double) Math.round(ws * 1.6));
                w.put("gustangle", (double) Math.floorMod(240 + (int) Math.round(rnd.nextGaussian() * 25), 360));
                state.addMeasure(wind.id, t, w);
            }
            JsonObject o = new JsonObject();
            o.addProperty("email", email);
            o.addProperty("user_id", acc.id);
            o.addProperty("home_id", h.id);
            o.addProperty("station_id", st.id);
            JsonArray mods = new JsonArray();
            mods.add(out.id);
            mods.add(rain.id);
            mods.add(wind.id);
            o.add("module_ids", mods);
            return o;
        }
    }

    /** Encodes a form for tests that post with HttpURLConnection. */
    public static String form(Map<String, String> fields) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : fields.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(URLEncoder.encode(e.getKey(), StandardCharsets.UTF_8)).append('=')
                    .append(URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8));
        }
        return sb.toString();
    }
}
