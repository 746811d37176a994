/*
 * Stand-in for the cloud (not the real service): the weather computations of the local cloud
 * replacement. Dashboard values, trends, daily extremes, measure history at every scale, public
 * map data and a persistence forecast are all worked out here from the measures stored in
 * CloudState.
 */
package cloud;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

final class WeatherData {

    private final CloudState state;

    WeatherData(CloudState state) {
        this.state = state;
    }

    static ZoneId zone(CloudState.Home home) {
        try {
            return ZoneId.of(home.timezone);
        } catch (Exception e) {
            return ZoneId.of("UTC");
        }
    }

    static long startOfDay(long t, ZoneId zone) {
        return Instant.ofEpochSecond(t).atZone(zone).toLocalDate().atStartOfDay(zone).toEpochSecond();
    }

    static List<String> dataTypes(String moduleType) {
        List<String> l = new ArrayList<>();
        switch (moduleType == null ? "" : moduleType) {
            case "NAMain": l.add("Temperature"); l.add("CO2"); l.add("Humidity"); l.add("Noise"); l.add("Pressure"); break;
            case "NAModule1": l.add("Temperature"); l.add("Humidity"); break;
            case "NAModule4": l.add("Temperature"); l.add("CO2"); l.add("Humidity"); break;
            case "NAModule3": l.add("Rain"); break;
            case "NAModule2": l.add("Wind"); break;
            default: break;
        }
        return l;
    }

    static JsonArray stringArray(List<String> l) {
        JsonArray a = new JsonArray();
        for (String s : l) {
            a.add(s);
        }
        return a;
    }

    static double round1(double v) {
        return Math.round(v * 10.0) / 10.0;
    }

    /** The latest (time, value) of one type, or null. */
    private Map.Entry<Long, Double> latest(String moduleId, String type) {
        NavigableMap<Long, Map<String, Double>> s = state.series(moduleId);
        for (Map.Entry<Long, Map<String, Double>> e : s.descendingMap().entrySet()) {
            Double v = e.getValue().get(type);
            if (v != null) {
                return Map.entry(e.getKey(), v);
            }
        }
        return null;
    }

    /** Min or max (time, value) of a type over [from, to]. */
    private Map.Entry<Long, Double> extreme(String moduleId, String type, long from, long to, boolean max) {
        Map.Entry<Long, Double> best = null;
        for (Map.Entry<Long, Map<String, Double>> e : state.series(moduleId).subMap(from, true, to, true).entrySet()) {
            Double v = e.getValue().get(type);
            if (v != null && (best == null || (max ? v > best.getValue() : v < best.getValue()))) {
                best = Map.entry(e.getKey(), v);
            }
        }
        return best;
    }

    private double sum(String moduleId, String type, long from, long to) {
        double s = 0;
        for (Map<String, Double> row : state.series(moduleId).subMap(from, true, to, true).values()) {
            Double v = row.get(type);
            if (v != null) {
                s += v;
            }
        }
        return s;
    }

    /** "up", "down" or "stable", from the change over the last three hours. */
    private String trend(String moduleId, String type, double threshold) {
        Map.Entry<Long, Double> last = latest(moduleId, type);
        if (last == null) {
            return null;
        }
        Map.Entry<Long, Map<String, Double>> before = null;
        for (Map.Entry<Long, Map<String, Double>> e : state.series(moduleId).headMap(last.getKey() - 3 * 3600, true).descendingMap().entrySet()) {
            if (e.getValue().get(type) != null) {
                before = e;
                break;
            }
        }
        if (before == null) {
            return "stable";
        }
        double d = last.getValue() - before.getValue().get(type);
        return d > threshold ? "up" : d < -threshold ? "down" : "stable";
    }

    // ------------------------------------------------------------------ dashboard_data (getstationsdata)

    JsonObject dashboardData(CloudState.Home home, CloudState.Module m) {
        Long lastSeen = state.lastSeen(m.id);
        if (lastSeen == null) {
            return null;
        }
        // Daily extremes and sums cover the day of the latest measure, in the home's time zone.
        long dayStart = startOfDay(lastSeen, zone(home));
        JsonObject d = new JsonObject();
        d.addProperty("time_utc", lastSeen);
        putLatest(d, m.id, "temperature", "Temperature");
        putLatest(d, m.id, "humidity", "Humidity");
        putLatest(d, m.id, "co2", "CO2");
        putLatest(d, m.id, "noise", "Noise");
        putLatest(d, m.id, "pressure", "Pressure");
        putLatest(d, m.id, "absolutepressure", "AbsolutePressure");
        if (d.has("Temperature")) {
            Map.Entry<Long, Double> min = extreme(m.id, "temperature", dayStart, Long.MAX_VALUE, false);
            Map.Entry<Long, Double> max = extreme(m.id, "temperature", dayStart, Long.MAX_VALUE, true);
            if (min != null) {
                d.addProperty("min_temp", round1(min.getValue()));
                d.addProperty("date_min_temp", min.getKey());
                d.addProperty("max_temp", round1(max.getValue()));
                d.addProperty("date_max_temp", max.getKey());
            }
            addIfNotNull(d, "temp_trend", trend(m.id, "temperature", 0.5));
        }
        if (d.has("Pressure")) {
            addIfNotNull(d, "pressure_trend", trend(m.id, "pressure", 1.0));
        }
        if ("NAModule3".equals(m.type)) {
            putLatest(d, m.id, "rain", "Rain");
            d.addProperty("sum_rain_1", round1(sum(m.id, "rain", lastSeen - 3600 + 1, lastSeen)));
            d.addProperty("sum_rain_24", round1(sum(m.id, "rain", dayStart, Long.MAX_VALUE)));
        }
        if ("NAModule2".equals(m.type)) {
            putLatest(d, m.id, "windstrength", "WindStrength");
            putLatest(d, m.id, "windangle", "WindAngle");
            putLatest(d, m.id, "guststrength", "GustStrength");
            putLatest(d, m.id, "gustangle", "GustAngle");
            Map.Entry<Long, Double> max = extreme(m.id, "windstrength", dayStart, Long.MAX_VALUE, true);
            if (max != null) {
                d.addProperty("max_wind_str", Math.round(max.getValue()));
                d.addProperty("date_max_wind_str", max.getKey());
                Double angle = state.series(m.id).get(max.getKey()).get("windangle");
                if (angle != null) {
                    d.addProperty("max_wind_angle", Math.round(angle));
                }
            }
            JsonArray historic = new JsonArray();
            for (Map.Entry<Long, Map<String, Double>> e : state.series(m.id).subMap(lastSeen - 3600, false, lastSeen, true).entrySet()) {
                if (e.getValue().get("windstrength") == null) {
                    continue;
                }
                JsonObject item = new JsonObject();
                item.addProperty("WindStrength", Math.round(e.getValue().get("windstrength")));
                Double a = e.getValue().get("windangle");
                if (a != null) {
                    item.addProperty("WindAngle", Math.round(a));
                }
                item.addProperty("time_utc", e.getKey());
                historic.add(item);
            }
            d.add("WindHistoric", historic);
        }
        return d;
    }

    private void putLatest(JsonObject d, String moduleId, String type, String key) {
        Map.Entry<Long, Double> l = latest(moduleId, type);
        if (l != null) {
            if (type.startsWith("wind") || type.startsWith("gust") || type.equals("co2") || type.equals("noise") || type.equals("humidity")) {
                d.addProperty(key, Math.round(l.getValue()));
            } else {
                d.addProperty(key, round1(l.getValue()));
            }
        }
    }

    private static void addIfNotNull(JsonObject o, String key, String value) {
        if (value != null) {
            o.addProperty(key, value);
        }
    }

    // ------------------------------------------------------------------ sensor_data (homestatus)

    /** Per-sensor latest measures for homestatus, derived from the same values as dashboard_data. */
    JsonObject sensorData(CloudState.Home home, CloudState.Module m) {
        JsonObject dash = dashboardData(home, m);
        if (dash == null) {
            return null;
        }
        long t = dash.get("time_utc").getAsLong();
        JsonObject s = new JsonObject();
        if (dash.has("Temperature")) {
            JsonObject o = sensor(t, dash.get("Temperature"));
            copy(dash, o, "temp_trend", "temp_trend");
            copy(dash, o, "min_temp", "min_temp");
            copy(dash, o, "date_min_temp", "date_min_temp");
            copy(dash, o, "max_temp", "max_temp");
            copy(dash, o, "date_max_temp", "date_max_temp");
            s.add("temperature", o);
        }
        if (dash.has("Humidity")) {
            s.add("humidity", sensor(t, dash.get("Humidity")));
        }
        if (dash.has("Pressure")) {
            JsonObject o = sensor(t, dash.get("Pressure"));
            copy(dash, o, "AbsolutePressure", "AbsolutePressure");
            copy(dash, o, "pressure_trend", "pressure_trend");
            s.add("pressure", o);
        }
        if (dash.has("Noise")) {
            s.add("noise", sensor(t, dash.get("Noise")));
        }
        if (dash.has("CO2")) {
            s.add("co2", sensor(t, dash.get("CO2")));
        }
        if (dash.has("Rain")) {
            JsonObject o = sensor(t, dash.get("Rain"));
            copy(dash, o, "sum_rain_1", "sum_rain_1");
            copy(dash, o, "sum_rain_24", "sum_rain_24");
            s.add("rain", o);
        }
        if (dash.has("WindStrength")) {
            JsonObject o = new JsonObject();
            o.addProperty("time_utc", t);
            o.add("latest_measure", windMeasure(t, dash.get("WindStrength"), dash.get("WindAngle")));
            if (dash.has("GustStrength")) {
                o.add("latest_gust_measure", windMeasure(t, dash.get("GustStrength"), dash.get("GustAngle")));
            }
            if (dash.has("max_wind_str")) {
                o.add("max_wind_measure", windMeasure(dash.get("date_max_wind_str").getAsLong(), dash.get("max_wind_str"), dash.get("max_wind_angle")));
            }
            s.add("wind", o);
        }
        return s;
    }

    private static JsonObject sensor(long t, JsonElement value) {
        JsonObject o = new JsonObject();
        o.addProperty("time_utc", t);
        o.add("latest_measure", value);
        return o;
    }

    private static JsonObject windMeasure(long t, JsonElement strength, JsonElement angle) {
        JsonObject o = new JsonObject();
        o.addProperty("time_utc", t);
        o.add("strength", strength);
        if (angle != null) {
            o.add("angle", angle);
        }
        return o;
    }

    private static void copy(JsonObject from, JsonObject to, String fromKey, String toKey) {
        if (from.has(fromKey)) {
            to.add(toKey, from.get(fromKey));
        }
    }

    // ------------------------------------------------------------------ getmeasure / getroommeasure

    /** Bucket start for a scale; "max" keeps every row. */
    static long bucketStart(String scale, long t, ZoneId zone) {
        switch (scale) {
            case "30min": return t - Math.floorMod(t, 1800);
            case "1hour": return t - Math.floorMod(t, 3600);
            case "3hours": return t - Math.floorMod(t, 10800);
            case "1day": return startOfDay(t, zone);
            case "1week": {
                LocalDate d = Instant.ofEpochSecond(t).atZone(zone).toLocalDate().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
                return d.atStartOfDay(zone).toEpochSecond();
            }
            case "1month": {
                LocalDate d = Instant.ofEpochSecond(t).atZone(zone).toLocalDate().withDayOfMonth(1);
                return d.atStartOfDay(zone).toEpochSecond();
            }
            default: return t;
        }
    }

    static long scaleSeconds(String scale) {
        switch (scale) {
            case "30min": return 1800;
            case "1hour": return 3600;
            case "3hours": return 10800;
            case "1day": return 86400;
            case "1week": return 7 * 86400;
            case "1month": return 30 * 86400;
            default: return 0;
        }
    }

    static boolean validScale(String scale) {
        return "max".equals(scale) || scaleSeconds(scale) > 0;
    }

    private static String baseType(String t) {
        switch (t) {
            case "temp": return "temperature";
            case "hum": return "humidity";
            case "wind": return "windstrength";
            case "gust": return "guststrength";
            default: return t;
        }
    }

    /** One aggregated value of a requested type over the rows of a bucket, or null. */
    static Double aggregate(String type, NavigableMap<Long, Map<String, Double>> rows) {
        String t = type.toLowerCase();
        boolean date = t.startsWith("date_");
        if (date) {
            t = t.substring(5);
        }
        if (t.startsWith("min_") || t.startsWith("max_")) {
            boolean max = t.startsWith("max_");
            String base = baseType(t.substring(4));
            Long bestTime = null;
            Double best = null;
            for (Map.Entry<Long, Map<String, Double>> e : rows.entrySet()) {
                Double v = e.getValue().get(base);
                if (v != null && (best == null || (max ? v > best : v < best))) {
                    best = v;
                    bestTime = e.getKey();
                }
            }
            if (best == null) {
                return null;
            }
            return date ? (double) bestTime : best;
        }
        if (t.equals("sum_rain") || t.equals("rain")) {
            Double s = null;
            for (Map<String, Double> r : rows.values()) {
                Double v = r.get("rain");
                if (v != null) {
                    s = (s == null ? 0 : s) + v;
                }
            }
            return s;
        }
        String base = baseType(t);
        double s = 0;
        int n = 0;
        for (Map<String, Double> r : rows.values()) {
            Double v = r.get(base);
            if (v != null) {
                s += v;
                n++;
            }
        }
        return n == 0 ? null : s / n;
    }

    /**
     * Rows of the answer: time -> one value per requested type. Buckets where every type is
     * missing are left out. dateEnd "last" keeps only the latest row.
     */
    TreeMap<Long, Double[]> measureRows(NavigableMap<Long, Map<String, Double>> series, ZoneId zone, String scale,
                                         List<String> types, Long dateBegin, Long dateEnd, boolean last, int limit, boolean realTime) {
        NavigableMap<Long, Map<String, Double>> window = series;
        if (dateBegin != null) {
            window = window.tailMap(bucketStart(scale, dateBegin, zone), true);
        }
        if (dateEnd != null && !last) {
            window = window.headMap(dateEnd, true);
        }
        TreeMap<Long, NavigableMap<Long, Map<String, Double>>> buckets = new TreeMap<>();
        for (Map.Entry<Long, Map<String, Double>> e : window.entrySet()) {
            long b = bucketStart(scale, e.getKey(), zone);
            buckets.computeIfAbsent(b, k -> new TreeMap<>()).put(e.getKey(), e.getValue());
        }
        TreeMap<Long, Double[]> rows = new TreeMap<>();
        List<Long> keys = new ArrayList<>(buckets.keySet());
        if (last && !keys.isEmpty()) {
            keys = keys.subList(keys.size() - 1, keys.size());
        }
        for (Long b : keys) {
            Double[] values = new Double[types.size()];
            boolean any = false;
            for (int i = 0; i < types.size(); i++) {
                Double v = aggregate(types.get(i), buckets.get(b));
                if (v != null) {
                    boolean date = types.get(i).toLowerCase().startsWith("date_");
                    values[i] = date ? v : round1(v);
                    any = true;
                }
            }
            if (!any) {
                continue;
            }
            long time = b;
            if (!"max".equals(scale) && !realTime) {
                time = b + scaleSeconds(scale) / 2;
            }
            rows.put(time, values);
            if (rows.size() >= limit) {
                break;
            }
        }
        return rows;
    }

    /** The optimized form: blocks of rows with a common step, as [{beg_time, step_time, value}]. */
    static JsonArray optimized(TreeMap<Long, Double[]> rows, String scale) {
        JsonArray blocks = new JsonArray();
        JsonObject block = null;
        JsonArray values = null;
        long step = 0;
        long lastTime = 0;
        for (Map.Entry<Long, Double[]> e : rows.entrySet()) {
            long t = e.getKey();
            boolean fits = block != null && (values.size() == 1 || t - lastTime == step);
            if (fits && values.size() == 1) {
                step = t - lastTime;
                block.addProperty("step_time", step);
            }
            if (!fits) {
                block = new JsonObject();
                block.addProperty("beg_time", t);
                long s = scaleSeconds(scale);
                block.addProperty("step_time", s > 0 ? s : 300);
                values = new JsonArray();
                block.add("value", values);
                blocks.add(block);
            }
            values.add(row(e.getValue()));
            lastTime = t;
        }
        return blocks;
    }

    /** The plain form: {"<time>": [values]}. */
    static JsonObject plain(TreeMap<Long, Double[]> rows) {
        JsonObject o = new JsonObject();
        for (Map.Entry<Long, Double[]> e : rows.entrySet()) {
            o.add(String.valueOf(e.getKey()), row(e.getValue()));
        }
        return o;
    }

    private static JsonArray row(Double[] v) {
        JsonArray a = new JsonArray();
        for (Double d : v) {
            if (d == null) {
                a.add(JsonNull.INSTANCE);
            } else if (d == Math.rint(d) && Math.abs(d) < 1e15) {
                a.add(new JsonPrimitive(d.longValue()));
            } else {
                a.add(new JsonPrimitive(d));
            }
        }
        return a;
    }

    /** Rows of several modules merged; values of one type at one time are averaged. */
    NavigableMap<Long, Map<String, Double>> merged(List<CloudState.Module> modules) {
        TreeMap<Long, Map<String, double[]>> acc = new TreeMap<>();
        for (CloudState.Module m : modules) {
            for (Map.Entry<Long, Map<String, Double>> e : state.series(m.id).entrySet()) {
                Map<String, double[]> row = acc.computeIfAbsent(e.getKey(), k -> new HashMap<>());
                for (Map.Entry<String, Double> v : e.getValue().entrySet()) {
                    double[] sn = row.computeIfAbsent(v.getKey(), k -> new double[2]);
                    sn[0] += v.getValue();
                    sn[1] += 1;
                }
            }
        }
        TreeMap<Long, Map<String, Double>> out = new TreeMap<>();
        for (Map.Entry<Long, Map<String, double[]>> e : acc.entrySet()) {
            Map<String, Double> row = new HashMap<>();
            for (Map.Entry<String, double[]> v : e.getValue().entrySet()) {
                row.put(v.getKey(), v.getValue()[0] / v.getValue()[1]);
            }
            out.put(e.getKey(), row);
        }
        return out;
    }

    // ------------------------------------------------------------------ public data (weather map)

    JsonObject place(CloudState.Home home) {
        JsonObject p = new JsonObject();
        p.addProperty("altitude", home.altitude);
        if (home.city != null) {
            p.addProperty("city", home.city);
        }
        p.addProperty("country", home.country);
        p.addProperty("timezone", home.timezone);
        JsonArray loc = new JsonArray();
        loc.add(home.lon);
        loc.add(home.lat);
        p.add("location", loc);
        return p;
    }

    /** One public station as the map reads it, or null when it has nothing public to show. */
    JsonObject publicStation(CloudState.Home home, CloudState.Module station) {
        JsonObject o = new JsonObject();
        o.addProperty("_id", station.id);
        o.add("place", place(home));
        JsonArray moduleIds = new JsonArray();
        JsonObject moduleTypes = new JsonObject();
        JsonObject measures = new JsonObject();
        Map.Entry<Long, Double> pressure = latest(station.id, "pressure");
        if (pressure != null) {
            measures.add(station.id, res(pressure.getKey(), new String[]{"pressure"}, new Double[]{round1(pressure.getValue())}));
        }
        for (CloudState.Module m : state.modulesOfStation(home, station.id)) {
            Long last = state.lastSeen(m.id);
            if (last == null) {
                continue;
            }
            if ("NAModule1".equals(m.type)) {
                Map<String, Double> row = state.series(m.id).get(last);
                measures.add(m.id, res(last, new String[]{"temperature", "humidity"},
                        new Double[]{row.get("temperature") == null ? null : round1(row.get("temperature")), row.get("humidity")}));
            } else if ("NAModule3".equals(m.type)) {
                JsonObject r = new JsonObject();
                Map.Entry<Long, Double> live = latest(m.id, "rain");
                r.addProperty("rain_60min", round1(sum(m.id, "rain", last - 3600 + 1, last)));
                r.addProperty("rain_24h", round1(sum(m.id, "rain", last - 86400 + 1, last)));
                r.addProperty("rain_live", live == null ? 0 : round1(live.getValue()));
                r.addProperty("rain_timeutc", last);
                measures.add(m.id, r);
            } else if ("NAModule2".equals(m.type)) {
                Map<String, Double> row = state.series(m.id).get(last);
                JsonObject r = new JsonObject();
                putRounded(r, "wind_strength", row.get("windstrength"));
                putRounded(r, "wind_angle", row.get("windangle"));
                putRounded(r, "gust_strength", row.get("guststrength"));
                putRounded(r, "gust_angle", row.get("gustangle"));
                r.addProperty("wind_timeutc", last);
                measures.add(m.id, r);
            } else {
                continue;
            }
            moduleIds.add(m.id);
            moduleTypes.addProperty(m.id, m.type);
        }
        o.add("measures", measures);
        o.add("modules", moduleIds);
        o.add("module_types", moduleTypes);
        return o;
    }

    private static void putRounded(JsonObject o, String key, Double v) {
        if (v != null) {
            o.addProperty(key, Math.round(v));
        }
    }

    private static JsonObject res(long time, String[] types, Double[] values) {
        JsonObject o = new JsonObject();
        JsonObject res = new JsonObject();
        res.add(String.valueOf(time), row(values));
        o.add("res", res);
        JsonArray t = new JsonArray();
        for (String s : types) {
            t.add(s);
        }
        o.add("type", t);
        return o;
    }

    // ------------------------------------------------------------------ forecast

    /** Sunrise and sunset (unix s) of a day at a place, from the solar declination; null in polar day or night. */
    static long[] sun(LocalDate day, double lat, double lon) {
        int n = day.getDayOfYear();
        double decl = Math.toRadians(23.44) * Math.sin(2 * Math.PI * (284 + n) / 365.0);
        double phi = Math.toRadians(lat);
        double cosH = (Math.sin(Math.toRadians(-0.83)) - Math.sin(phi) * Math.sin(decl)) / (Math.cos(phi) * Math.cos(decl));
        if (cosH < -1 || cosH > 1) {
            return null;
        }
        double h = Math.toDegrees(Math.acos(cosH)) / 15.0;
        double noonUtc = 12.0 - lon / 15.0;
        long midnight = day.atStartOfDay(ZoneId.of("UTC")).toEpochSecond();
        return new long[]{midnight + Math.round((noonUtc - h) * 3600), midnight + Math.round((noonUtc + h) * 3600)};
    }

    /**
     * A symbol code in the app's one form, six digits (WeatherImageView parses it as a number): 1 day or 2 night,
     * cloud level 0-4, rain level 0-3, kind 0 (rain), lightning 0, special weather 0.
     */
    static String symbol(boolean day, double rainMm, Double humidity) {
        int r = rainMm <= 0 ? 0 : rainMm < 2 ? 1 : rainMm < 10 ? 2 : 3;
        int c;
        if (r > 0) {
            c = Math.min(4, 2 + r / 2);
        } else if (humidity == null) {
            c = 1;
        } else {
            c = humidity > 85 ? 3 : humidity > 70 ? 2 : humidity > 55 ? 1 : 0;
        }
        return (day ? "1" : "2") + c + r + "000";
    }

    /**
     * A persistence forecast: each of the next days repeats the last 24 hours of the station's
     * outdoor modules. Fields given to the server for this station override the computed ones.
     */
    JsonObject forecast(CloudState.Home home, CloudState.Module station, boolean graphs) {
        long now = state.now();
        ZoneId zone = zone(home);
        String outdoor = null;
        String rainId = null;
        String windId = null;
        for (CloudState.Module m : state.modulesOfStation(home, station.id)) {
            if ("NAModule1".equals(m.type) && outdoor == null) outdoor = m.id;
            if ("NAModule3".equals(m.type) && rainId == null) rainId = m.id;
            if ("NAModule2".equals(m.type) && windId == null) windId = m.id;
        }
        String tempSource = outdoor != null ? outdoor : station.id;
        Long last = state.lastSeen(tempSource);
        JsonObject f = new JsonObject();
        long dayBegin = startOfDay(now, zone);
        f.addProperty("time_day_begin", dayBegin);
        f.addProperty("time_day_end", dayBegin + 86400);
        f.addProperty("last_time_ask", now);
        f.addProperty("time_current", now);
        f.addProperty("stationname", station.name);
        f.addProperty("cityname", home.city != null ? home.city : home.name);
        double rain24 = rainId == null ? 0 : sum(rainId, "rain", now - 86400, now);
        Map.Entry<Long, Double> hum = outdoor == null ? null : latest(outdoor, "humidity");
        long[] today = sun(Instant.ofEpochSecond(now).atZone(zone).toLocalDate(), home.lat, home.lon);
        boolean isDay = today == null || (now >= today[0] && now < today[1]);
        f.addProperty("current_symbol", symbol(isDay, rainId == null ? 0 : sum(rainId, "rain", now - 3600, now), hum == null ? null : hum.getValue()));
        f.addProperty("time_current_symbol", now);
        if (last != null) {
            Map.Entry<Long, Double> t = latest(tempSource, "temperature");
            if (t != null) {
                f.addProperty("current_temp", round1(t.getValue()));
                f.addProperty("current_temp_time", t.getKey());
            }
        }
        if (windId != null) {
            Map.Entry<Long, Double> w = latest(windId, "windstrength");
            Map.Entry<Long, Double> g = latest(windId, "guststrength");
            if (w != null) f.addProperty("current_windstrength", Math.round(w.getValue()));
            if (g != null) f.addProperty("current_windgust", Math.round(g.getValue()));
        }
        Map.Entry<Long, Double> min = last == null ? null : extreme(tempSource, "temperature", last - 86400, last, false);
        Map.Entry<Long, Double> max = last == null ? null : extreme(tempSource, "temperature", last - 86400, last, true);
        Map.Entry<Long, Double> gust = windId == null ? null : extreme(windId, "guststrength", now - 86400, now, true);
        Map.Entry<Long, Double> angle = windId == null ? null : latest(windId, "windangle");
        JsonArray days = new JsonArray();
        LocalDate d0 = Instant.ofEpochSecond(now).atZone(zone).toLocalDate();
        for (int i = 0; i < 7; i++) {
            LocalDate d = d0.plusDays(i);
            JsonObject day = new JsonObject();
            day.addProperty("day_ts", d.atStartOfDay(zone).toEpochSecond());
            if (min != null) {
                day.addProperty("min_temp", round1(min.getValue()));
                day.addProperty("max_temp", round1(max.getValue()));
            }
            day.addProperty("rain", round1(rain24));
            long[] s = sun(d, home.lat, home.lon);
            if (s != null) {
                day.addProperty("sunrise", s[0]);
                day.addProperty("sunset", s[1]);
                day.addProperty("sun", Math.round((s[1] - s[0]) / 360.0) / 10.0);
            }
            day.addProperty("weather_symbol_day", symbol(true, rain24, hum == null ? null : hum.getValue()));
            day.addProperty("weather_symbol_night", symbol(false, rain24, hum == null ? null : hum.getValue()));
            if (gust != null) day.addProperty("windgust", Math.round(gust.getValue()));
            if (angle != null) day.addProperty("windangle", Math.round(angle.getValue()));
            days.add(day);
        }
        f.add("forecastDays", days);
        if (graphs && last != null) {
            JsonObject g = new JsonObject();
            JsonArray temps = new JsonArray();
            JsonArray rains = new JsonArray();
            JsonArray proba = new JsonArray();
            long start = now - Math.floorMod(now, 3600);
            for (int h = 0; h < 48; h += 3) {
                long t = start + h * 3600L;
                // Persistence: the value 24 h before the same hour.
                Map.Entry<Long, Map<String, Double>> past = state.series(tempSource).floorEntry(t - 86400 * ((h / 24) + 1));
                Double tv = past == null ? null : past.getValue().get("temperature");
                temps.add(pair(t, tv == null ? null : round1(tv)));
                double rv = rainId == null ? 0 : sum(rainId, "rain", t - 86400 * ((h / 24) + 1) - 10800, t - 86400 * ((h / 24) + 1));
                rains.add(pair(t, round1(rv)));
                // The rain probability is one of two fixed values: 70 when the matching three
                // hours one or two days earlier had rain, and 10 otherwise. It is not a
                // probability worked out by a weather model.
                proba.add(pair(t, rv > 0 ? 70.0 : 10.0));
            }
            g.add("temperature", temps);
            g.add("rain", rains);
            g.add("rain_proba", proba);
            f.add("forecastGraphs", g);
        }
        JsonObject air = airQuality(station.id, now);
        if (air != null) {
            f.add("airqdata", air);
            f.add("airqdatav2", airQualityV2(station.id, now));
        }
        JsonObject given = state.forecasts.get(station.id);
        if (given != null) {
            for (Map.Entry<String, JsonElement> e : given.entrySet()) {
                f.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        return f;
    }

    /**
     * The latest air-quality reading given for the station, in the form AirQualityDeserializer
     * reads: "type" lists each index with the fields it has, "data"[0]."value"[0] holds the fields'
     * values in that order. The message is the index's band on its scale (CAQI 0-100, AQI 0-500).
     */
    JsonObject airQuality(String stationId, long now) {
        Map.Entry<Long, JsonObject> e;
        synchronized (state) {
            TreeMap<Long, JsonObject> readings = state.airQuality.get(stationId);
            e = readings == null ? null : readings.floorEntry(now);
        }
        if (e == null) {
            return null;
        }
        JsonObject r = e.getValue();
        boolean aqi = r.has("param") && "AQI".equalsIgnoreCase(r.get("param").getAsString());
        int max = aqi ? 500 : 100;
        JsonObject o = new JsonObject();
        o.addProperty("paramName", aqi ? "AQI" : "CAQI");
        o.addProperty("source", r.has("source") ? r.get("source").getAsString() : (aqi ? "epa_observed" : "citeair"));
        o.addProperty("maxscale", max);
        if (r.has("area")) {
            o.addProperty("reportingArea", r.get("area").getAsString());
        }
        JsonArray types = new JsonArray();
        JsonArray values = new JsonArray();
        int gauge = 0;
        for (String k : new String[]{"bg_idx", "road_idx", "other_idx", "home"}) {
            if (!r.has(k)) {
                continue;
            }
            int v = (int) Math.round(r.get(k).getAsDouble());
            gauge = Math.max(gauge, v);
            JsonObject t = new JsonObject();
            t.addProperty("type_idx", k);
            JsonArray fields = new JsonArray();
            fields.add("value");
            fields.add("msg");
            t.add("data", fields);
            types.add(t);
            values.add(v);
            values.add(band(v, aqi));
        }
        o.addProperty("maxgauge", Math.max(max, gauge));
        o.add("type", types);
        JsonObject data = new JsonObject();
        data.addProperty("beg_time", e.getKey());
        JsonArray rows = new JsonArray();
        rows.add(values);
        data.add("value", rows);
        JsonArray list = new JsonArray();
        list.add(data);
        o.add("data", list);
        return o;
    }

    /**
     * The same air-quality reading in the current client's form (forecast.json.AirQualityAdapter):
     * {"sources": [source], "pollutants": [{"type", "aqi", "category"}]}, one pollutant per index of
     * the reading, its category the band of its value on the reading's scale.
     */
    JsonObject airQualityV2(String stationId, long now) {
        JsonObject r;
        synchronized (state) {
            r = state.airQuality.get(stationId).floorEntry(now).getValue();
        }
        boolean aqi = r.has("param") && "AQI".equalsIgnoreCase(r.get("param").getAsString());
        JsonObject o = new JsonObject();
        JsonArray sources = new JsonArray();
        sources.add(r.has("source") ? r.get("source").getAsString() : (aqi ? "epa_observed" : "citeair"));
        o.add("sources", sources);
        JsonArray pollutants = new JsonArray();
        for (String k : new String[]{"bg_idx", "road_idx", "other_idx", "home"}) {
            if (!r.has(k)) {
                continue;
            }
            int v = (int) Math.round(r.get(k).getAsDouble());
            JsonObject p = new JsonObject();
            p.addProperty("type", k);
            p.addProperty("aqi", v);
            p.addProperty("category", category(v, aqi));
            pollutants.add(p);
        }
        o.add("pollutants", pollutants);
        return o;
    }

    /** The category names of the current client (AirQualityLevel) for a value on the AQI or CAQI scale. */
    private static String category(int v, boolean aqi) {
        if (aqi) {
            return v <= 50 ? "good" : v <= 100 ? "moderate" : v <= 150 ? "usg"
                    : v <= 200 ? "unhealthy" : v <= 300 ? "very_unhealthy" : "hazardous";
        }
        return v < 50 ? "good" : v < 75 ? "moderate" : v <= 100 ? "unhealthy" : "very_unhealthy";
    }

    private static String band(int v, boolean aqi) {
        if (aqi) {
            return v <= 50 ? "Good" : v <= 100 ? "Moderate" : v <= 150 ? "Unhealthy for sensitive groups"
                    : v <= 200 ? "Unhealthy" : v <= 300 ? "Very unhealthy" : "Hazardous";
        }
        return v < 25 ? "Very low" : v < 50 ? "Low" : v < 75 ? "Medium" : v <= 100 ? "High" : "Very high";
    }

    private static JsonArray pair(long t, Double v) {
        JsonArray a = new JsonArray();
        a.add(t);
        if (v == null) {
            a.add(JsonNull.INSTANCE);
        } else {
            a.add(v);
        }
        return a;
    }
}
