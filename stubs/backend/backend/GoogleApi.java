// Stand-in for the outside services of a live broadcast, which cannot be had here, under /google/:
// - Google's OAuth token endpoint (setting google_token_url): the refresh-token grant, for the refresh tokens stored on
//   Google third-party credentials (thirdparty/credential, Base64 as the app reads them); an error for any other;
// - the YouTube Data API's live calls (setting youtube_api_root_url, as the served google-api-services-youtube client
//   sends them, with an access token of the grant above): liveBroadcasts insert/bind/list/transition and liveStreams
//   insert/list, stored and moved through their states as sent;
// - the RTMP ingest server a stream is handed (cdn.ingestionInfo): the RTMP client stand-in (stubs/java com.pedro)
//   connects to /google/live2/<stream name> over HTTP, and the stream turns active. No video is received.
// Errors in Google's shapes: {"error": "invalid_grant"} (HTTP 400) and {"error": {"code", "message"}}.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.UUID;

import static backend.Store.lng;
import static backend.Store.obj;
import static backend.Store.str;

/** Google's token service, the YouTube live API and the RTMP ingest, over the Store. */
final class GoogleApi {

    private final Store store;

    GoogleApi(Store store) {
        this.store = store;
    }

    /** The HTTP status of a reply: a token error is 400, an API error carries its code. */
    static int status(JsonObject reply) {
        JsonElement error = reply.get("error");
        return error == null ? 200 : error.isJsonObject() ? error.getAsJsonObject().get("code").getAsInt() : 400;
    }

    JsonObject handle(String path, Backend.Req r) {
        if (path.equals("oauth2/v4/token")) return token(r.bodyObject());
        if (path.startsWith("live2/")) return ingest(path.substring("live2/".length()));
        JsonObject token = store.first("googleToken", "access_token", r.authorization == null ? null : r.authorization.replaceFirst("^Bearer ", ""));
        if (token == null || lng(token, "expires") < System.currentTimeMillis()) return error(401, "Invalid Credentials");
        boolean post = "POST".equals(r.method);
        switch (path) {
            case "youtube/v3/liveBroadcasts": return post ? insert("liveBroadcast", r) : list("liveBroadcast", r);
            case "youtube/v3/liveStreams": return post ? insert("liveStream", r) : list("liveStream", r);
            case "youtube/v3/liveBroadcasts/bind": return bind(r);
            case "youtube/v3/liveBroadcasts/transition": return transition(r);
            default: return error(404, "Not found: " + path);
        }
    }

    private JsonObject token(JsonObject grant) {
        String refresh = str(grant, "refresh_token");
        boolean known = false;
        for (JsonObject credential : store.where("credential", "networkUID", "GOOGLE")) {
            String stored = str(credential, "thirdPartyRefreshToken");
            known |= stored != null && refresh != null && !refresh.isEmpty()
                    && refresh.equals(new String(Base64.getMimeDecoder().decode(stored), StandardCharsets.UTF_8));
        }
        if (!known || !"refresh_token".equals(str(grant, "grant_type"))) {
            return obj("error", "invalid_grant", "error_description", "Token has been expired or revoked.");
        }
        JsonObject issued = store.put("googleToken", "n", obj("access_token", UUID.randomUUID().toString(),
                "expires", System.currentTimeMillis() + 3600_000L));
        return obj("access_token", str(issued, "access_token"), "expires_in", 3599, "token_type", "Bearer");
    }

    /** Stores a broadcast or a stream as sent, with its id and first state; a stream is handed its ingest address. */
    private JsonObject insert(String kind, Backend.Req r) {
        JsonObject item = r.bodyObject();
        long n = store.nextId(kind);
        item.addProperty("n", n);
        item.addProperty("id", kind + "-" + n);
        if (kind.equals("liveStream")) {
            child(item, "cdn").add("ingestionInfo", obj("ingestionAddress", r.base.replaceFirst("^http", "rtmp") + "/google/live2",
                    "streamName", UUID.randomUUID().toString()));
            child(item, "status").addProperty("streamStatus", "ready");
        } else {
            child(item, "status").addProperty("lifeCycleStatus", "created");
        }
        return store.put(kind, "n", item);
    }

    private JsonObject list(String kind, Backend.Req r) {
        JsonArray items = new JsonArray();
        for (JsonObject item : store.all(kind)) {
            if (r.has("id") && !r.list("id").contains(str(item, "id"))) continue;
            // "active": the broadcasts on air (the only filter the app asks for)
            if ("active".equals(r.s("broadcastStatus"))
                    && !Arrays.asList("testing", "live").contains(str(child(item, "status"), "lifeCycleStatus"))) continue;
            items.add(item);
        }
        return obj("kind", "youtube#" + kind + "ListResponse", "items", items);
    }

    private JsonObject bind(Backend.Req r) {
        JsonObject broadcast = store.first("liveBroadcast", "id", r.s("id"));
        JsonObject stream = store.first("liveStream", "id", r.s("streamId"));
        if (broadcast == null || stream == null) return error(404, "Broadcast or stream not found");
        child(broadcast, "contentDetails").addProperty("boundStreamId", str(stream, "id"));
        child(broadcast, "status").addProperty("lifeCycleStatus", "ready");
        return broadcast;
    }

    private JsonObject transition(Backend.Req r) {
        JsonObject broadcast = store.first("liveBroadcast", "id", r.s("id"));
        if (broadcast == null) return error(404, "Broadcast not found");
        child(broadcast, "status").addProperty("lifeCycleStatus", r.need("broadcastStatus"));
        return broadcast;
    }

    private JsonObject ingest(String streamName) {
        for (JsonObject stream : store.all("liveStream")) {
            if (streamName.equals(str(child(child(stream, "cdn"), "ingestionInfo"), "streamName"))) {
                child(stream, "status").addProperty("streamStatus", "active");
                return stream;
            }
        }
        return error(404, "No stream for this stream name");
    }

    private static JsonObject child(JsonObject parent, String key) {
        if (!parent.has(key) || !parent.get(key).isJsonObject()) parent.add(key, new JsonObject());
        return parent.getAsJsonObject(key);
    }

    private static JsonObject error(int code, String message) {
        return obj("error", obj("code", code, "message", message));
    }
}
