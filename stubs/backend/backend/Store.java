// Stand-in for the data store behind the Altazo SDK server and the multitenant (ServerAPI) server:
// everything the two servers keep, in memory, with the seed (app configuration, places, offers,
// missions, categories, achievements, tags) loaded at start. Used by Backend, SdkApi and ServerApi.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The in-memory store: tables of JSON records by kind and id, stored files, the seed. */
public final class Store {

    static final Gson GSON = new Gson();

    /** A stored file (upload), served back under /storage/{key}. */
    static final class Blob {
        final byte[] data;
        final String contentType;

        Blob(byte[] data, String contentType) {
            this.data = data;
            this.contentType = contentType;
        }
    }

    /** A refused request: SDK calls answer {valid:false, message, errorCode}; ServerAPI calls answer the HTTP status. */
    static final class ApiError extends RuntimeException {
        final int status;
        final String code;

        ApiError(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    private final Map<String, Map<Long, JsonObject>> tables = new HashMap<>();
    private final Map<String, Long> counters = new HashMap<>();
    final Map<String, Blob> files = new HashMap<>();
    /** Mails and text messages the server "sent" (validation links, reset links, SMS codes), newest last. */
    final List<JsonObject> outbox = new ArrayList<>();
    /** The seed: app record, user_env, experiences, places, offers, missions, categories, achievements, leaderboards, tags. */
    final JsonObject seed;
    /** The app's white-label settings (src/main/assets/whitelabel/whitelabel.json), served in /application/get. */
    final JsonObject whiteLabel;
    /** Account of the last sign-in: the ServerAPI caller when a request carries neither token nor user id. */
    Long lastSignedIn;

    Store(Path seedFile, Path whiteLabelFile) {
        seed = readObject(seedFile);
        whiteLabel = readObject(whiteLabelFile);
        load("account", "accountId", seed.getAsJsonArray("accounts"));
        load("category", "categoryId", seed.getAsJsonArray("categories"));
        load("achievement", "achievementId", seed.getAsJsonArray("achievements"));
        load("mission", "missionId", seed.getAsJsonArray("missions"));
        load("retailerLocation", "retailerLocationId", seed.getAsJsonArray("retailerLocations"));
        load("offer", "offerId", seed.getAsJsonArray("offers"));
        load("place", "placeId", seed.getAsJsonArray("places"));
        load("tag", "tag_id", seed.getAsJsonArray("tags"));
        load("audience", "id", seed.getAsJsonArray("audiences"));
        load("widget", "id", seed.getAsJsonArray("widgets"));
        load("album", "albumId", seed.getAsJsonArray("albums"));
        load("leaderboard", "leaderboardId", seed.getAsJsonArray("leaderboards"));
        JsonObject seedFiles = seed.getAsJsonObject("files");
        if (seedFiles != null) {
            for (Map.Entry<String, JsonElement> f : seedFiles.entrySet()) {
                String type = f.getKey().endsWith(".png") ? "image/png" : f.getKey().endsWith(".jpg") ? "image/jpeg" : "application/octet-stream";
                files.put(f.getKey(), new Blob(Base64.getDecoder().decode(f.getValue().getAsString()), type));
            }
        }
        // tier ids are assigned like any id, so they never clash with later ones
        for (JsonObject achievement : all("achievement")) {
            for (JsonElement tier : arr(achievement, "tiers")) {
                JsonObject t = tier.getAsJsonObject();
                put("achievementTier", "achievementTierId", t);
                t.addProperty("achievementId", lng(achievement, "achievementId"));
            }
        }
    }

    private static JsonObject readObject(Path file) {
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + file.toAbsolutePath() + ": " + e.getMessage(), e);
        }
    }

    private void load(String kind, String idField, JsonArray records) {
        if (records == null) return;
        for (JsonElement record : records) put(kind, idField, record.getAsJsonObject().deepCopy());
    }

    // ---- tables ----

    long nextId(String kind) {
        long id = counters.getOrDefault(kind, 0L) + 1;
        counters.put(kind, id);
        return id;
    }

    /** Stores the record under its id field, assigning the next id when it has none. */
    JsonObject put(String kind, String idField, JsonObject record) {
        Long id = lng(record, idField);
        if (id == null) {
            id = nextId(kind);
            record.addProperty(idField, id);
        } else if (id > counters.getOrDefault(kind, 0L)) {
            counters.put(kind, id);
        }
        tables.computeIfAbsent(kind, k -> new LinkedHashMap<>()).put(id, record);
        return record;
    }

    JsonObject get(String kind, Long id) {
        if (id == null) return null;
        Map<Long, JsonObject> table = tables.get(kind);
        return table == null ? null : table.get(id);
    }

    /** The record, or the error a server gives for an unknown id. */
    JsonObject find(String kind, Long id, String what) {
        JsonObject record = get(kind, id);
        if (record == null) throw new ApiError(404, "404", what + " not found: " + id);
        return record;
    }

    List<JsonObject> all(String kind) {
        Map<Long, JsonObject> table = tables.get(kind);
        return table == null ? new ArrayList<>() : new ArrayList<>(table.values());
    }

    JsonObject remove(String kind, Long id) {
        Map<Long, JsonObject> table = tables.get(kind);
        return table == null || id == null ? null : table.remove(id);
    }

    /** Records of a kind whose fields equal the given values (key, value, key, value...). */
    List<JsonObject> where(String kind, Object... keyValues) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject record : all(kind)) {
            boolean match = true;
            for (int i = 0; i < keyValues.length && match; i += 2) {
                match = same(record.get((String) keyValues[i]), keyValues[i + 1]);
            }
            if (match) out.add(record);
        }
        return out;
    }

    JsonObject first(String kind, Object... keyValues) {
        List<JsonObject> found = where(kind, keyValues);
        return found.isEmpty() ? null : found.get(0);
    }

    private static boolean same(JsonElement element, Object value) {
        if (element == null || element.isJsonNull()) return value == null;
        if (value == null || !element.isJsonPrimitive()) return false;
        JsonPrimitive p = element.getAsJsonPrimitive();
        if (value instanceof Number && p.isNumber()) return p.getAsLong() == ((Number) value).longValue();
        if (value instanceof Boolean && p.isBoolean()) return p.getAsBoolean() == (Boolean) value;
        return p.getAsString().equalsIgnoreCase(value.toString());
    }

    /** Adds a mail or text message to the outbox (and prints it, as the only way it leaves the server). */
    void send(String to, String subject, String body) {
        JsonObject mail = obj("to", to, "subject", subject, "body", body, "sent", System.currentTimeMillis());
        outbox.add(mail);
        System.out.println("[backend] to " + to + ": " + subject + " " + body);
    }

    // ---- rankings: every scored event is kept, rankings are summed from them ----

    void score(String rankType, Long accountId, long count, long score, long time) {
        if (rankType == null || rankType.isEmpty() || accountId == null) return;
        put("rankEvent", "id", obj("rankType", rankType, "accountId", accountId, "count", count, "score", score,
                "time", time, "at", System.currentTimeMillis()));
    }

    // ---- small JSON helpers ----

    /** A JSON object from key, value pairs; null values are left out. */
    static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            Object v = keyValues[i + 1];
            if (v != null) o.add((String) keyValues[i], json(v));
        }
        return o;
    }

    static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object item : (Collection<?>) v) a.add(json(item));
            return a;
        }
        return GSON.toJsonTree(v);
    }

    static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static Long lng(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) return null;
        try {
            return e.getAsJsonPrimitive().isNumber() ? e.getAsLong() : Long.valueOf(e.getAsString().trim());
        } catch (NumberFormatException ex) {
            return null;
        }
    }

    static double dbl(JsonObject o, String key, double fallback) {
        JsonElement e = o == null ? null : o.get(key);
        try {
            return e == null || e.isJsonNull() ? fallback : e.getAsDouble();
        } catch (RuntimeException ex) {
            return fallback;
        }
    }

    static boolean bool(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonPrimitive() && (e.getAsJsonPrimitive().isBoolean() ? e.getAsBoolean() : "true".equalsIgnoreCase(e.getAsString()));
    }

    static List<Long> longs(JsonObject o, String key) {
        List<Long> out = new ArrayList<>();
        for (JsonElement e : arr(o, key)) {
            if (e.isJsonPrimitive()) out.add(e.getAsLong());
        }
        return out;
    }

    /** Great-circle distance in kilometres. */
    static double km(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static Path path(String first, String... more) {
        return Paths.get(first, more);
    }
}
