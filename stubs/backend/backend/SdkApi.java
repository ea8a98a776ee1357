// Stand-in for the Altazo SDK's REST server: answers the /api/<version>/<path> calls the app
// makes (see com.altazo.sdk.api), from the Store, in the JSON shapes of the SDK's response
// classes (com.altazo.sdk.responses / data; Gson field names = keys, dates as epoch ms).
// Logical errors are {valid:false, message, errorCode}, as the real server gives them.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;

import static backend.Store.ApiError;
import static backend.Store.arr;
import static backend.Store.bool;
import static backend.Store.dbl;
import static backend.Store.lng;
import static backend.Store.longs;
import static backend.Store.obj;
import static backend.Store.str;

/** The SDK paths, grouped by area; each answer is built from what the Store holds. */
final class SdkApi {

    private final Store store;

    SdkApi(Store store) {
        this.store = store;
    }

    JsonElement handle(String path, Backend.Req r) {
        checkAppKey(r);
        trackLocation(r);
        JsonObject reply;
        switch (path) {
            // application and utilities
            case "/application/get": reply = getApplication(r); break;
            case "/util/time": reply = obj("currentTime", System.currentTimeMillis()); break;
            case "/employee/get": reply = getEmployee(r); break;
            case "/facebook/login": throw new ApiError(200, "401", "Facebook sign-in cannot be verified by this server");
            // accounts
            case "/account/create": reply = createAccount(r); break;
            case "/account/login": reply = login(r); break;
            case "/account/guest/login": reply = guestLogin(r); break;
            case "/account/logout": reply = logout(r); break;
            case "/account/profile/get": reply = getProfile(r); break;
            case "/account/update": reply = updateAccount(r); break;
            case "/account/passwordreset/request": reply = passwordResetRequest(r); break;
            case "/account/validate/request": reply = validateRequest(r); break;
            case "/account/referral/list": reply = referralList(r); break;
            case "/account/search/range": reply = searchByRange(r); break;
            // albums and assets
            case "/album/create": reply = createAlbum(r); break;
            case "/album/get": reply = albumFull(readableAlbum(r), me(r), r, 100); break;
            case "/album/update": reply = updateAlbum(r); break;
            case "/album/delete": reply = deleteAlbum(r); break;
            case "/album/approve": reply = approveAlbum(r); break;
            case "/album/user/add": reply = addAlbumUsers(r); break;
            case "/album/user/remove": reply = removeAlbumUsers(r); break;
            case "/album/user/leave": reply = leaveAlbum(r); break;
            case "/album/search": reply = searchAlbums(r, false); break;
            case "/album/collection/search": reply = searchAlbums(r, true); break;
            case "/asset/create": reply = createAsset(r); break;
            case "/asset/get": reply = assetFull(store.find("asset", r.needLong("assetId"), "Asset"), me(r)); break;
            case "/asset/search": reply = searchAssets(r); break;
            case "/invite/album": reply = inviteToAlbum(r); break;
            // notes, likes, flags, favorites
            case "/note/create": reply = createNote(r); break;
            case "/note/update": reply = updateNote(r); break;
            case "/note/delete": reply = deleteNote(r); break;
            case "/note/search": reply = searchNotes(r); break;
            case "/note/batch": reply = batchNotes(r); break;
            case "/like/create": reply = like(r, true); break;
            case "/like/delete": reply = like(r, false); break;
            case "/flag/create": reply = createFlag(r); break;
            case "/favorite/create": reply = favorite(r, true); break;
            case "/favorite/delete": reply = favorite(r, false); break;
            // connections and permissions
            case "/consumer/connection/get": reply = getConnections(r); break;
            case "/consumer/connection/add": reply = addOrUpdateConnection(r); break;
            case "/consumer/friend/request": reply = requestFriend(r); break;
            case "/consumer/friend/accept": reply = acceptFriend(r); break;
            case "/consumer/friend/reject": reply = rejectFriend(r); break;
            case "/consumer/friend/remove": reply = removeFriend(r); break;
            case "/connection/search": reply = searchConnections(r); break;
            case "/permissions/search": reply = searchPermissions(r); break;
            case "/permissions/add": reply = addPermissions(r); break;
            case "/permissions/remove": reply = removePermissions(r); break;
            case "/audience/create": reply = createAudience(r); break;
            // notifications and third-party credentials
            case "/notification/search": reply = searchNotifications(r); break;
            case "/notification/token": reply = registerToken(r); break;
            case "/thirdparty/credential/create": reply = createCredential(r); break;
            case "/thirdparty/credential/get": reply = getCredential(r); break;
            case "/thirdparty/credential/search": reply = searchCredentials(r); break;
            case "/thirdparty/credential/mfa/send": reply = sendMfa(r); break;
            // games: tournaments, rankings, achievements, missions, analytics
            case "/tournament/create": reply = createTournament(r); break;
            case "/tournament/update": reply = updateTournament(r); break;
            case "/tournament/delete": reply = deleteTournament(r); break;
            case "/tournament/get": reply = obj("item", tournament(findTournament(r), me(r), r.i("objectPreviewSize", 0))); break;
            case "/tournament/vote": reply = vote(r); break;
            case "/ranking/search": reply = searchRankings(r); break;
            case "/ranking/personal/ranks": reply = personalRanks(r); break;
            case "/ranking/update": reply = updateRanking(r); break;
            case "/leaderboard/create": reply = createLeaderboard(r); break;
            case "/achievement/get": reply = obj("item", achievement(store.find("achievement", r.needLong("achievementId"), "Achievement"))); break;
            case "/achievement/tier/get": reply = achievementTier(r); break;
            case "/achievement/progress/get": reply = achievementProgress(r); break;
            case "/mission/find": reply = findMissions(r); break;
            case "/analytics/create": reply = analytics(r, false); break;
            case "/analytics/batch/create": reply = analytics(r, true); break;
            // categories, completable actions
            case "/category/get": reply = obj("item", category(store.find("category", r.needLong("categoryId"), "Category"))); break;
            case "/category/search": reply = searchCategories(r); break;
            case "/category/create": reply = createCategory(r); break;
            case "/completable/action/create": reply = completableAction(r, true); break;
            case "/completable/action/update": reply = completableAction(r, false); break;
            // places, offers
            case "/location/search": reply = searchPlaces(r); break;
            case "/retailer/locations/distancesearch": reply = searchRetailerLocations(r); break;
            case "/location/get": reply = obj("item", retailerLocation(store.find("retailerLocation", r.needLong("retailerLocationId"), "Location"), r)); break;
            case "/offer/lists": reply = searchOffers(r); break;
            case "/offer/get":
            case "/retailer/offer/get": reply = offer(store.find("offer", r.needLong("offerId"), "Offer"), r); break;
            default: throw new ApiError(404, "path", "Unknown SDK path " + path);
        }
        if (!reply.has("valid")) reply.addProperty("valid", true);
        return reply;
    }

    /** The app's key must be the seeded one; calls without a key are taken. */
    private void checkAppKey(Backend.Req r) {
        String key = str(store.whiteLabel, "altazo_app_key");
        if (r.has("appKey") && key != null && !key.equals(r.s("appKey"))) throw new ApiError(200, "401", "Unknown appKey " + r.s("appKey"));
    }

    /** Every call that carries an account and a location updates the account's last known location. */
    private void trackLocation(Backend.Req r) {
        JsonObject account = store.get("account", r.l("accountId"));
        if (account != null && r.d("latitude") != null && r.d("longitude") != null) {
            account.addProperty("latitude", r.d("latitude"));
            account.addProperty("longitude", r.d("longitude"));
            account.addProperty("locationUpdated", System.currentTimeMillis());
        }
    }

    // ======================= application =======================

    private JsonObject getApplication(Backend.Req r) {
        JsonObject app = store.seed.getAsJsonObject("application");
        JsonObject wl = store.whiteLabel.deepCopy();
        // the host and CDN the app is to use next are this server's
        wl.addProperty("altazo_host_url", r.base);
        wl.addProperty("technical_other_cdn_url", r.base + "/storage/cdn/");
        // the achievement and badge flat files (the catalog's CDN export) are this server's too
        wl.addProperty("altazo_achievements_url", r.base + "/flatfiles/achievements.json");
        wl.addProperty("altazo_badges_url", r.base + "/flatfiles/badges.json");
        JsonObject userEnv = store.seed.getAsJsonObject("user_env");
        // the signed-in account's experience (the call names no account) is the one whose tag it holds, else the default
        for (JsonElement e : arr(store.seed, "experiences")) {
            if (store.first("userTag", "accountId", store.lastSignedIn, "tagId", lng(e.getAsJsonObject(), "tag_id")) != null) userEnv = e.getAsJsonObject();
        }
        JsonObject meta = obj("user_env_id", str(userEnv, "user_env_id"), "user_env", userEnv, "wl_items", wl);
        JsonObject owner = store.find("account", lng(app, "ownerAccountId"), "Account");
        return obj("applicationId", lng(app, "applicationId"), "appName", str(app, "appName"), "appKey", str(wl, "altazo_app_key"),
                "landingPageUrl", r.base + "/", "metaData", meta.toString(), "owner", accountShort(owner),
                "billable", obj("responsible", accountShort(owner)), "active", true);
    }

    private long ownerId() {
        return lng(store.seed.getAsJsonObject("application"), "ownerAccountId");
    }

    private boolean staff(Long accountId) {
        if (accountId == null) return false;
        if (accountId == ownerId()) return true;
        for (JsonElement e : arr(store.seed, "employees")) if (e.getAsLong() == accountId) return true;
        return false;
    }

    private JsonObject getEmployee(Backend.Req r) {
        Long employer = r.l("accountId") != null ? r.l("accountId") : ownerId();
        long employee = r.needLong("employeeAccountId");
        store.find("account", employee, "Account");
        if (employer != ownerId() || !staff(employee)) throw new ApiError(200, "404", "Account " + employee + " is not an employee");
        return obj("item", obj("employer", accountShort(store.find("account", employer, "Account")),
                "employee", accountShort(store.get("account", employee))));
    }

    // ======================= accounts =======================

    /** The calling account, or null when the call names none (0 is the SDK's "not signed in"). */
    Long me(Backend.Req r) {
        Long id = r.l("accountId");
        if (id == null || id <= 0) return null;
        store.find("account", id, "Account");
        return id;
    }

    private JsonObject meAccount(Backend.Req r) {
        return store.find("account", r.needLong("accountId"), "Account");
    }

    static String display(JsonObject a) {
        String first = str(a, "firstName"), last = str(a, "lastName");
        if (first != null || last != null) return ((first == null ? "" : first) + " " + (last == null ? "" : last)).trim();
        if (str(a, "name") != null) return str(a, "name");
        return str(a, "username");
    }

    String profileImage(JsonObject a) {
        JsonObject asset = store.get("asset", lng(a, "assetId"));
        return asset == null ? null : str(asset, "fullURL");
    }

    JsonObject accountShort(JsonObject a) {
        if (a == null) return null;
        return obj("accountId", lng(a, "accountId"), "accountType", str(a, "accountType"), "display", display(a),
                "username", str(a, "username"), "contactEmail", str(a, "emailAddress"), "locationDisplay", locationDisplay(a),
                "profileImage", profileImage(a), "gender", str(a, "gender"));
    }

    static String locationDisplay(JsonObject a) {
        List<String> parts = new ArrayList<>();
        for (String k : new String[]{"city", "state", "country"}) if (str(a, k) != null && !str(a, k).isEmpty()) parts.add(str(a, k));
        return parts.isEmpty() ? null : String.join(", ", parts);
    }

    private JsonObject profileInfo(JsonObject a) {
        JsonObject address = obj("display", locationDisplay(a), "city", str(a, "city"), "state", str(a, "state"),
                "country", str(a, "country"), "countryCode", str(a, "countryCode"));
        JsonObject contact = obj("firstName", str(a, "firstName") != null ? str(a, "firstName") : str(a, "name"), "lastName", str(a, "lastName"),
                "contactInfo", obj("emailAddress", str(a, "emailAddress"), "cellPhone", str(a, "cellPhone"), "address", address));
        JsonObject asset = store.get("asset", lng(a, "assetId"));
        return obj("accountId", lng(a, "accountId"), "accountType", str(a, "accountType"), "username", str(a, "username"),
                "display", display(a), "aboutUs", str(a, "aboutUs"), "locationDisplay", locationDisplay(a), "gender", str(a, "gender"),
                "profileImage", profileImage(a), "profileAvatar", asset == null ? null : assetShort(asset),
                "latitude", a.get("latitude"), "longitude", a.get("longitude"), "contact", contact, "categories", new JsonArray());
    }

    /** The ProfileResponse of account a as seen by viewer. */
    JsonObject profile(JsonObject a, Long viewer) {
        long id = lng(a, "accountId");
        List<Long> audienceIds = longs(a, "audienceIds");
        List<JsonObject> audiences = new ArrayList<>();
        for (Long audienceId : audienceIds) {
            JsonObject audience = store.get("audience", audienceId);
            if (audience != null) audiences.add(obj("id", audienceId, "name", str(audience, "name")));
        }
        JsonObject p = obj("profileInfo", profileInfo(a), "friendInfo", friendInfo(id), "audiences", audiences,
                "audienceIds", joined(audienceIds), "validated", bool(a, "validated"), "active", !a.has("active") || bool(a, "active"),
                "isProfileOwner", viewer != null && viewer == id, "loginAccountId", viewer, "canViewProfileInfo", true,
                "canViewFriendInfo", true, "canViewAppInfo", true, "appInfo", new JsonObject(),
                "flagCount", (long) store.where("flag", "flagableType", "ACCOUNT", "flagableId", id).size(),
                "isFlagged", viewer != null && store.first("flag", "flagableType", "ACCOUNT", "flagableId", id, "accountId", viewer) != null);
        if (viewer != null && viewer != id) {
            for (Map.Entry<String, JsonElement> e : relationFlags(viewer, id).entrySet()) p.add(e.getKey(), e.getValue());
        }
        return p;
    }

    private static String joined(List<?> values) {
        List<String> parts = new ArrayList<>();
        for (Object v : values) parts.add(String.valueOf(v));
        return String.join(",", parts);
    }

    private JsonObject loginReply(JsonObject a, Backend.Req r) {
        store.lastSignedIn = lng(a, "accountId");
        if (r.d("latitude") != null && r.d("longitude") != null) {
            a.addProperty("latitude", r.d("latitude"));
            a.addProperty("longitude", r.d("longitude"));
            a.addProperty("locationUpdated", System.currentTimeMillis());
        }
        if (r.b("returnProfile", false)) return profile(a, lng(a, "accountId"));
        return obj("accountId", lng(a, "accountId"), "accountType", str(a, "accountType"), "display", display(a),
                "locationDisplay", locationDisplay(a), "username", str(a, "username"));
    }

    JsonObject accountByUsername(String username) {
        for (JsonObject a : store.all("account")) {
            if (username.equalsIgnoreCase(str(a, "username")) || username.equalsIgnoreCase(str(a, "emailAddress"))) return a;
        }
        return null;
    }

    private JsonObject createAccount(Backend.Req r) {
        String username = r.need("username").trim();
        String password = r.need("password");
        if (accountByUsername(username) != null) throw new ApiError(200, "1006", "An account with the username " + username + " already exists");
        String email = r.s("emailAddress") != null ? r.s("emailAddress") : username.contains("@") ? username : null;
        if (email != null && !email.equals(username) && accountByUsername(email) != null) {
            throw new ApiError(200, "1006", "An account with the email " + email + " already exists");
        }
        String name = r.s("name") == null ? null : r.s("name").trim();
        int space = name == null ? -1 : name.indexOf(' ');
        JsonObject a = store.put("account", "accountId", obj("username", username, "password", password, "name", name,
                "firstName", space < 0 ? name : name.substring(0, space), "lastName", space < 0 ? null : name.substring(space + 1).trim(),
                "emailAddress", email, "accountType", "MEMBER", "validated", false, "active", true,
                "acceptedTerms", r.b("acceptedTerms", false), "audienceIds", new JsonArray(), "created", System.currentTimeMillis(),
                "latitude", r.d("latitude"), "longitude", r.d("longitude")));
        // a sign-up through an account's invite link: the server links it to that account (the referral tree)
        if (r.has("referrerId")) a.addProperty("referrerId", r.l("referrerId"));
        if (r.b("sendValidation", false) && email != null) mailValidation(a, r);
        return obj("accountId", lng(a, "accountId"), "accountType", "MEMBER", "display", display(a), "username", username);
    }

    private void mailValidation(JsonObject a, Backend.Req r) {
        String token = UUID.randomUUID().toString();
        a.addProperty("validationToken", token);
        store.send(str(a, "emailAddress"), "Verify your email", r.base + "/account/validate?token=" + token);
    }

    private JsonObject login(Backend.Req r) {
        JsonObject a = accountByUsername(r.need("username").trim());
        if (a == null || bool(a, "guest")) throw new ApiError(200, "1004", "No account with the username " + r.s("username"));
        if (!r.need("password").equals(str(a, "password"))) throw new ApiError(200, "1005", "The password does not match");
        if (a.has("active") && !bool(a, "active")) throw new ApiError(200, "1007", "This account is deactivated");
        return loginReply(a, r);
    }

    private JsonObject guestLogin(Backend.Req r) {
        String email = r.need("emailAddress").trim();
        JsonObject a = accountByUsername(email);
        if (a != null && !bool(a, "guest")) throw new ApiError(200, "1006", "The email " + email + " belongs to a member account");
        if (a == null) {
            a = store.put("account", "accountId", obj("username", email, "emailAddress", email, "name", r.s("name"), "guest", true,
                    "accountType", r.s("accountType") != null ? r.s("accountType") : "MEMBER", "validated", true, "active", true,
                    "audienceIds", new JsonArray(), "created", System.currentTimeMillis(), "latitude", r.d("latitude"), "longitude", r.d("longitude")));
        }
        return loginReply(a, r);
    }

    private JsonObject logout(Backend.Req r) {
        JsonObject a = meAccount(r);
        if (lng(a, "accountId").equals(store.lastSignedIn)) store.lastSignedIn = null;
        return new JsonObject();
    }

    private JsonObject getProfile(Backend.Req r) {
        Long viewer = me(r);
        Long id = r.l("connectionAccountId") != null ? r.l("connectionAccountId") : r.needLong("accountId");
        return profile(store.find("account", id, "Account"), viewer);
    }

    private JsonObject updateAccount(Backend.Req r) {
        JsonObject a = meAccount(r);
        for (String k : new String[]{"name", "firstName", "lastName", "homePhone", "businessPhone", "cellPhone", "city", "state",
                "country", "aboutUs", "gender"}) {
            if (r.params.containsKey(k)) a.addProperty(k, r.params.get(k));
        }
        for (String k : new String[]{"acceptedTerms", "friendInfoPublic", "profileInfoPublic", "showExactLocation"}) {
            if (r.has(k)) a.addProperty(k, r.b(k));
        }
        if (r.has("assetId")) a.addProperty("assetId", store.find("asset", r.l("assetId"), "Asset").get("assetId").getAsLong());
        Set<Long> audiences = new LinkedHashSet<>(longs(a, "audienceIds"));
        audiences.addAll(r.longs("audienceIdsToAdd"));
        audiences.removeAll(r.longs("audienceIdsToRemove"));
        a.add("audienceIds", Store.json(new ArrayList<>(audiences)));
        return profile(a, lng(a, "accountId"));
    }

    private JsonObject passwordResetRequest(Backend.Req r) {
        JsonObject a = accountByUsername(r.need("email").trim());
        if (a == null || bool(a, "guest")) throw new ApiError(200, "1004", "No account with the email " + r.s("email"));
        String token = UUID.randomUUID().toString();
        a.addProperty("resetToken", token);
        store.send(str(a, "emailAddress") != null ? str(a, "emailAddress") : str(a, "username"), "Reset your password",
                r.base + "/account/passwordreset?token=" + token + "&password=<new password>" + (r.has("referer") ? " (from " + r.s("referer") + ")" : ""));
        return new JsonObject();
    }

    private JsonObject validateRequest(Backend.Req r) {
        JsonObject a = meAccount(r);
        if (r.has("emailAddress")) a.addProperty("emailAddress", r.s("emailAddress"));
        if (str(a, "emailAddress") == null) throw new ApiError(200, "400", "The account has no email address");
        if (bool(a, "validated")) throw new ApiError(200, "400", "The email address is verified already");
        mailValidation(a, r);
        return new JsonObject();
    }

    /** The links of the mails: /account/validate?token= and /account/passwordreset?token=&password=. */
    String mailLink(String path, Backend.Req r) {
        String token = r.need("token");
        String field = path.startsWith("/account/validate") ? "validationToken" : path.startsWith("/account/passwordreset") ? "resetToken" : null;
        if (field == null) throw new ApiError(404, "404", "Unknown path " + path);
        JsonObject a = store.first("account", field, token);
        if (a == null) throw new ApiError(404, "404", "This link is not valid (any more)");
        a.remove(field);
        if (field.equals("validationToken")) {
            a.addProperty("validated", true);
            return "Your email address is verified.";
        }
        a.addProperty("password", r.need("password"));
        return "Your password is changed.";
    }

    private JsonObject referralList(Backend.Req r) {
        JsonObject a = meAccount(r);
        long id = lng(a, "accountId");
        List<JsonObject> children = new ArrayList<>();
        for (JsonObject c : store.where("account", "referrerId", id)) children.add(referral(c, 1));
        List<JsonObject> ancestors = new ArrayList<>();
        int level = -1;
        for (JsonObject p = store.get("account", lng(a, "referrerId")); p != null && ancestors.size() < 50; p = store.get("account", lng(p, "referrerId"))) {
            ancestors.add(referral(p, level--));
        }
        JsonObject reply = obj("accountId", id, "display", display(a), "username", str(a, "username"), "profileImage", profileImage(a),
                "locationDisplay", locationDisplay(a), "aboutUs", str(a, "aboutUs"), "totalInviteCount", children.size());
        reply.add("children", referralPage(children, r.i("childrenListStart", 0), r.i("childrenListLimit", 100)));
        reply.add("ancestors", referralPage(ancestors, r.i("ancestorListStart", 0), r.i("ancestorListLimit", 100)));
        return reply;
    }

    private static JsonObject referralPage(List<JsonObject> all, int start, int limit) {
        JsonObject p = page(all, start, limit, "list", "count");
        p.addProperty("totalNumber", all.size());
        p.addProperty("start", start);
        p.addProperty("limit", limit);
        return p;
    }

    private JsonObject referral(JsonObject a, int level) {
        JsonObject o = accountShort(a);
        o.addProperty("levelFromMain", level);
        o.addProperty("childrenTotalNumber", store.where("account", "referrerId", lng(a, "accountId")).size());
        o.add("latitude", a.get("latitude"));
        o.add("longitude", a.get("longitude"));
        return o;
    }

    private JsonObject searchByRange(Backend.Req r) {
        Long viewer = me(r);
        JsonObject self = store.get("account", viewer);
        Double lat = r.d("latitude") != null ? r.d("latitude") : self == null ? null : dbl(self, "latitude", 0);
        Double lon = r.d("longitude") != null ? r.d("longitude") : self == null ? null : dbl(self, "longitude", 0);
        double rangeKm = r.d("range") != null ? r.d("range") * 1.609344 : Double.MAX_VALUE;
        String keyword = lower(r.s("keyword"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject a : store.all("account")) {
            long id = lng(a, "accountId");
            if ((viewer != null && id == viewer) || bool(a, "guest") || !a.has("latitude") || a.get("latitude").isJsonNull()) continue;
            if (keyword != null && !lower(display(a)).contains(keyword)) continue;
            double distance = lat == null ? 0 : Store.km(lat, lon, dbl(a, "latitude", 0), dbl(a, "longitude", 0));
            if (distance > rangeKm) continue;
            JsonObject item = profileInfo(a);
            item.addProperty("distanceFromMe", String.format(Locale.US, "%.1f", distance / 1.609344));
            item.addProperty("locationLastUpdated", lng(a, "locationUpdated"));
            if (viewer != null) item.add("connectionToMe", connection(viewer, id));
            found.add(obj("latitude", a.get("latitude"), "longitude", a.get("longitude"), "count", 1, "items", Collections.singletonList(item),
                    "userLocationType", "USER", "distance", distance));
        }
        found.sort(Comparator.comparingDouble(o -> dbl(o, "distance", 0)));
        return page(found, r.i("start", 0), r.i("limit", 20), "UserLocations", "count");
    }

    // ======================= relations between accounts =======================

    /** The directed relation from one account to another (follows, blocks, friend request...). */
    private JsonObject rel(long from, long to) {
        JsonObject link = store.first("link", "from", from, "to", to);
        return link != null ? link : store.put("link", "id", obj("from", from, "to", to));
    }

    boolean friends(long a, long b) {
        return bool(rel(a, b), "friend");
    }

    private JsonObject relationFlags(long owner, long other) {
        JsonObject mine = rel(owner, other), theirs = rel(other, owner);
        return obj("isFriend", bool(mine, "friend"), "isFollowing", bool(mine, "following"), "isFollower", bool(theirs, "following"),
                "isBlocked", bool(mine, "blocked"), "isContact", bool(mine, "contact"), "isTrusted", bool(mine, "trusted"),
                // pending: the other asked the owner; requested: the owner asked the other
                "isFriendRequestPending", bool(theirs, "requested"), "isFriendRequested", bool(mine, "requested"));
    }

    /** A ConnectionResponse: account other as seen from owner. */
    JsonObject connection(long owner, long other) {
        JsonObject a = store.get("account", other);
        JsonObject c = obj("connectionId", other, "connectionAccountId", other, "connectionAccountType", str(a, "accountType"),
                "display", display(a), "title", display(a), "username", str(a, "username"), "profileImage", profileImage(a),
                "aboutUs", str(a, "aboutUs"), "locationDisplay", locationDisplay(a), "latitude", a.get("latitude"), "longitude", a.get("longitude"));
        for (Map.Entry<String, JsonElement> e : relationFlags(owner, other).entrySet()) c.add(e.getKey(), e.getValue());
        return c;
    }

    private JsonObject friendInfo(long id) {
        int followers = 0, following = 0, friendCount = 0;
        for (JsonObject link : store.all("link")) {
            if (lng(link, "to") == id && bool(link, "following")) followers++;
            if (lng(link, "from") == id && bool(link, "following")) following++;
            if (lng(link, "from") == id && bool(link, "friend")) friendCount++;
        }
        return obj("followerCount", followers, "followingCount", following, "friendCount", friendCount);
    }

    private static boolean matches(JsonObject mine, JsonObject theirs, String filter) {
        switch (filter) {
            case "FRIENDS": return bool(mine, "friend");
            case "FOLLOWING": return bool(mine, "following");
            case "FOLLOWER": return bool(theirs, "following");
            case "BLOCKED": return bool(mine, "blocked");
            case "PENDING": return bool(theirs, "requested");
            case "REQUESTED": return bool(mine, "requested");
            case "CONTACT": return bool(mine, "contact");
            case "TRUSTED": return bool(mine, "trusted");
            default: return false;
        }
    }

    private JsonObject getConnections(Backend.Req r) {
        long owner = r.l("connectionAccountId") != null ? r.l("connectionAccountId") : lng(meAccount(r), "accountId");
        store.find("account", owner, "Account");
        List<String> filters = r.list("filter");
        String keyword = lower(r.s("keyword"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject a : store.all("account")) {
            long other = lng(a, "accountId");
            if (other == owner) continue;
            JsonObject mine = store.first("link", "from", owner, "to", other), theirs = store.first("link", "from", other, "to", owner);
            if (mine == null && theirs == null) continue;
            mine = mine == null ? new JsonObject() : mine;
            theirs = theirs == null ? new JsonObject() : theirs;
            boolean hit = false;
            for (String f : filters.isEmpty() ? List.of("FRIENDS", "FOLLOWING", "FOLLOWER", "CONTACT") : filters) hit |= matches(mine, theirs, f);
            if (!hit || (keyword != null && !lower(display(a)).contains(keyword) && !lower(str(a, "username")).contains(keyword))) continue;
            found.add(connection(owner, other));
        }
        sortBy(found, o -> lower(str(o, "ACCOUNT_USERNAME".equals(r.s("sortField")) ? "username" : "display")), r.b("descending", false));
        JsonObject info = friendInfo(owner);
        // the app reads itemCount as the number of matching connections, and asks with limit 0 for all of them
        // (ProfilePresenter looks the viewer up in the whole follower/friend list)
        int limit = r.i("limit", 20);
        JsonObject reply = page(found, r.i("start", 0), limit <= 0 ? Integer.MAX_VALUE : limit, "connections", "itemCount");
        reply.addProperty("itemCount", found.size());
        reply.add("friendCount", info.get("friendCount"));
        reply.add("followingCount", info.get("followingCount"));
        return reply;
    }

    private JsonObject searchConnections(Backend.Req r) {
        long viewer = lng(meAccount(r), "accountId");
        String keyword = lower(r.s("keyword"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject a : store.all("account")) {
            long other = lng(a, "accountId");
            if (other == viewer || bool(a, "guest") || (a.has("active") && !bool(a, "active"))) continue;
            if (keyword != null && !lower(display(a)).contains(keyword) && !lower(str(a, "username")).contains(keyword)) continue;
            if (r.b("hasLocation", false) && (a.get("latitude") == null || a.get("latitude").isJsonNull())) continue;
            found.add(connection(viewer, other));
        }
        sortBy(found, o -> lower(str(o, "display")), false);
        return page(found, r.i("start", 0), r.i("limit", 20), "connections", "itemCount");
    }

    private JsonObject addOrUpdateConnection(Backend.Req r) {
        long owner = lng(meAccount(r), "accountId");
        Long other = r.l("connectionAccountId") != null ? r.l("connectionAccountId") : r.l("connectionId");
        if (other == null) throw new ApiError(200, "400", "Missing parameter: connectionAccountId");
        store.find("account", other, "Account");
        if (other == owner) throw new ApiError(200, "400", "An account cannot connect to itself");
        JsonObject link = rel(owner, other);
        boolean wasFollowing = bool(link, "following");
        String[][] flags = {{"isFollowing", "following"}, {"isBlocked", "blocked"}, {"isContact", "contact"}, {"isTrusted", "trusted"}};
        for (String[] f : flags) if (r.has(f[0])) link.addProperty(f[1], r.b(f[0]));
        if (bool(link, "blocked")) {
            // a block ends the friendship and the follows both ways
            unfriend(owner, other);
            link.addProperty("following", false);
            rel(other, owner).addProperty("following", false);
        }
        if (!wasFollowing && bool(link, "following")) notify(other, owner, "FOLLOW", display(store.get("account", owner)) + " follows you", "ACCOUNT", owner, null, null, null);
        return obj("item", connection(owner, other));
    }

    private long friendOf(Backend.Req r) {
        long friend = r.needLong("friendAccountId");
        store.find("account", friend, "Account");
        return friend;
    }

    private JsonObject requestFriend(Backend.Req r) {
        long me = lng(meAccount(r), "accountId"), friend = friendOf(r);
        if (me == friend) throw new ApiError(200, "400", "An account cannot befriend itself");
        if (bool(rel(friend, me), "blocked")) throw new ApiError(200, "403", "This account does not take requests from you");
        if (friends(me, friend)) return new JsonObject();
        if (bool(rel(friend, me), "requested") || !r.b("approvalNeeded", true)) {
            befriend(me, friend);
            notify(friend, me, "FRIEND_ACCEPTED", display(store.get("account", me)) + " is now your friend", "ACCOUNT", me, null, null, null);
        } else {
            rel(me, friend).addProperty("requested", true);
            notify(friend, me, "FRIEND_REQUEST", r.has("notificationMessage") ? r.s("notificationMessage")
                    : display(store.get("account", me)) + " sent you a friend request", "ACCOUNT", me, null, null, null);
        }
        return new JsonObject();
    }

    private JsonObject acceptFriend(Backend.Req r) {
        long me = lng(meAccount(r), "accountId"), friend = friendOf(r);
        if (!bool(rel(friend, me), "requested")) throw new ApiError(200, "404", "No friend request from account " + friend);
        befriend(me, friend);
        if (r.b("notifyFriend", true)) notify(friend, me, "FRIEND_ACCEPTED", display(store.get("account", me)) + " accepted your friend request", "ACCOUNT", me, null, null, null);
        return new JsonObject();
    }

    private JsonObject rejectFriend(Backend.Req r) {
        long me = lng(meAccount(r), "accountId"), friend = friendOf(r);
        if (!bool(rel(friend, me), "requested")) throw new ApiError(200, "404", "No friend request from account " + friend);
        rel(friend, me).addProperty("requested", false);
        return new JsonObject();
    }

    private JsonObject removeFriend(Backend.Req r) {
        long me = lng(meAccount(r), "accountId"), friend = friendOf(r);
        unfriend(me, friend);
        return new JsonObject();
    }

    private void befriend(long a, long b) {
        for (JsonObject link : new JsonObject[]{rel(a, b), rel(b, a)}) {
            link.addProperty("friend", true);
            link.addProperty("requested", false);
        }
    }

    private void unfriend(long a, long b) {
        for (JsonObject link : new JsonObject[]{rel(a, b), rel(b, a)}) {
            link.addProperty("friend", false);
            link.addProperty("requested", false);
        }
    }

    // ======================= permissions (album members and other permissionables) =======================

    JsonObject member(String type, long id, long accountId) {
        return store.first("member", "permissionableType", type, "permissionableId", id, "accountId", accountId);
    }

    private JsonObject addMember(String type, long id, long accountId, Backend.Req r, boolean pending) {
        JsonObject m = member(type, id, accountId);
        if (m == null) m = store.put("member", "id", obj("permissionableType", type, "permissionableId", id, "accountId", accountId, "read", true));
        for (String k : new String[]{"read", "write", "delete", "add", "admin"}) if (r.has(k)) m.addProperty(k, r.b(k));
        m.addProperty("pending", pending);
        return m;
    }

    /** Owner of a permissionable (album owner, tournament owner); null when unknown. */
    private Long ownerOf(String type, long id) {
        if ("ALBUM".equalsIgnoreCase(type)) return lng(store.find("album", id, "Album"), "ownerId");
        if ("MISSION".equalsIgnoreCase(type) || "TOURNAMENT".equalsIgnoreCase(type)) return lng(store.find("tournament", id, "Tournament"), "ownerId");
        return null;
    }

    private boolean canManage(String type, long id, long accountId) {
        Long owner = ownerOf(type, id);
        JsonObject m = member(type, id, accountId);
        return (owner != null && owner == accountId) || (m != null && !bool(m, "pending") && (bool(m, "admin") || bool(m, "add"))) || staff(accountId);
    }

    private JsonObject permissionItem(JsonObject m, long viewer) {
        long accountId = lng(m, "accountId");
        return obj("connection", connection(viewer, accountId), "permissionableId", lng(m, "permissionableId"),
                "permissionableType", str(m, "permissionableType"), "admin", bool(m, "admin"), "pending", bool(m, "pending"),
                "blocked", bool(m, "blocked"), "permissions", obj("read", bool(m, "read"), "write", bool(m, "write"),
                        "delete", bool(m, "delete"), "add", bool(m, "add")));
    }

    private JsonObject searchPermissions(Backend.Req r) {
        Long viewer = me(r);
        String type = r.s("permissionableType") != null ? r.s("permissionableType").toUpperCase() : "ALBUM";
        Long id = r.l("permissionableId");
        List<JsonObject> rows = new ArrayList<>();
        if (id != null) {
            Long owner = ownerOf(type, id);
            // the owner holds every permission on what it owns: answered when someone's rights are asked for; member
            // listings hold the members only (the app lists the owner itself, e.g. GroupMembersPresenter, ChatManagerV3)
            if (owner != null && r.has("connectionAccountId") && member(type, id, owner) == null) {
                rows.add(obj("permissionableType", type, "permissionableId", id, "accountId", owner, "read", true, "write", true,
                        "delete", true, "add", true, "admin", true, "pending", false));
            }
            rows.addAll(store.where("member", "permissionableType", type, "permissionableId", id));
        } else {
            rows.addAll(store.where("member", "permissionableType", type));
        }
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject m : rows) {
            if (r.has("connectionAccountId") && !r.l("connectionAccountId").equals(lng(m, "accountId"))) continue;
            if (r.has("admin") && r.b("admin") != bool(m, "admin")) continue;
            if (r.has("pending") && r.b("pending") != bool(m, "pending")) continue;
            if (store.get("account", lng(m, "accountId")) == null) continue;
            items.add(permissionItem(m, viewer == null ? lng(m, "accountId") : viewer));
        }
        return page(items, r.i("start", 0), r.i("limit", 20), "items", "count");
    }

    private JsonObject addPermissions(Backend.Req r) {
        long me = lng(meAccount(r), "accountId");
        String type = r.need("permissionableType").toUpperCase();
        long id = r.needLong("permissionableId");
        List<Long> accounts = r.longs("connectionAccountIds");
        if (r.b("includeFriendGroup", false)) accounts.addAll(friendIds(me));
        if (accounts.isEmpty()) accounts.add(me);
        boolean manager = canManage(type, id, me);
        for (Long accountId : accounts) {
            store.find("account", accountId, "Account");
            // anyone may ask to join (pending unless the permissionable is open); managers add others
            if (accountId != me && !manager) throw new ApiError(200, "403", "You cannot add members here");
            boolean pending = r.has("pending") ? r.b("pending") : !manager && !openToJoin(type, id);
            addMember(type, id, accountId, r, pending);
        }
        return new JsonObject();
    }

    private boolean openToJoin(String type, long id) {
        if (!"ALBUM".equals(type)) return true;
        JsonObject album = store.get("album", id);
        return album != null && (bool(album, "publicAdd") || bool(album, "publicWrite"));
    }

    private JsonObject removePermissions(Backend.Req r) {
        long me = lng(meAccount(r), "accountId");
        String type = r.need("permissionableType").toUpperCase();
        long id = r.needLong("permissionableId");
        List<Long> accounts = r.longs("connectionAccountIds");
        if (r.b("removeFriendGroup", false)) accounts.addAll(friendIds(me));
        if (accounts.isEmpty()) accounts.add(me);
        for (Long accountId : accounts) {
            if (accountId != me && !canManage(type, id, me)) throw new ApiError(200, "403", "You cannot remove members here");
            JsonObject m = member(type, id, accountId);
            if (m != null) store.remove("member", lng(m, "id"));
        }
        return new JsonObject();
    }

    private List<Long> friendIds(long accountId) {
        List<Long> out = new ArrayList<>();
        for (JsonObject link : store.where("link", "from", accountId, "friend", true)) out.add(lng(link, "to"));
        return out;
    }

    private JsonObject createAudience(Backend.Req r) {
        long me = lng(meAccount(r), "accountId");
        JsonObject audience = store.put("audience", "id", obj("name", r.need("name"), "ownerId", me, "created", System.currentTimeMillis()));
        return obj("item", obj("id", lng(audience, "id"), "name", str(audience, "name"), "ownerId", me, "accountCount", 0));
    }

    // ======================= albums =======================

    private JsonObject createAlbum(Backend.Req r) {
        long me = lng(meAccount(r), "accountId");
        long now = System.currentTimeMillis();
        String albumType = r.s("albumType");
        Long tournamentId = tournamentOfType(albumType);
        JsonObject tournament = tournamentId == null ? null : store.find("tournament", tournamentId, "Tournament");
        if (tournament != null && !bool(tournament, "enableMultipleEntries")
                && !store.where("gameObject", "missionId", tournamentId, "ownerId", me).isEmpty()) {
            throw new ApiError(200, "400", "You have entered this tournament already");
        }
        JsonObject album = obj("ownerId", me, "title", r.need("title"), "description", r.s("description"), "albumType", albumType,
                "albumTypeId", r.l("albumTypeId"), "subType", r.s("subType"), "metaData", r.s("metaData"), "tags", r.s("tags"),
                "startDate", r.l("startDate"), "endDate", r.l("endDate"), "latitude", r.d("latitude"), "longitude", r.d("longitude"),
                "locationDescription", r.s("locationDescription"), "fullAddress", r.s("fullAddress"), "cellPhone", r.s("cellPhone"),
                "visibility", r.s("visibility") != null ? r.s("visibility") : "PUBLIC", "publicRead", r.b("publicRead", true),
                "publicWrite", r.b("publicWrite", false), "publicDelete", r.b("publicDelete", false), "publicAdd", r.b("publicAdd", false),
                "attachedMediaURL", r.s("attachedMediaURL"), "approvalStatus", "APPROVED", "active", true, "dateCreated", now,
                "dateUpdated", now, "audienceIds", r.longs("audienceIds"), "categoryIds", r.longs("categoryIds"), "assets", new JsonArray());
        store.put("album", "albumId", album);
        long albumId = lng(album, "albumId");
        Long cover = r.l("assetId");
        if (cover != null) store.find("asset", cover, "Asset");
        Long uploaded = upload(r, "media", me, albumId);
        if (uploaded != null) cover = uploaded;
        Long attached = upload(r, "attachedMedia", me, albumId);
        if (attached != null) album.addProperty("attachedMediaURL", str(store.get("asset", attached), "fullURL"));
        if (cover != null) {
            album.addProperty("assetId", cover);
            if (r.b("includeCoverInAssetList", true)) addAsset(album, cover);
        }
        if (r.b("includeAudiencesAsMembers", false)) {
            for (JsonObject a : store.all("account")) {
                for (Long audienceId : r.longs("audienceIds")) {
                    if (longs(a, "audienceIds").contains(audienceId) && lng(a, "accountId") != me) addMember("ALBUM", albumId, lng(a, "accountId"), r, false);
                }
            }
        }
        if (tournament != null) {
            store.put("gameObject", "gameObjectId", obj("missionId", tournamentId, "ownerId", me, "albumId", albumId, "created", now));
        }
        store.score("POSTS", me, 1, 1, 0);
        return albumShort(album, me);
    }

    /** "tournament-<missionId>" album types are entries of that tournament. */
    private static Long tournamentOfType(String albumType) {
        if (albumType == null || !albumType.startsWith("tournament-")) return null;
        try {
            return Long.valueOf(albumType.substring("tournament-".length()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static void addAsset(JsonObject album, long assetId) {
        JsonArray assets = arr(album, "assets");
        for (JsonElement e : assets) if (e.getAsLong() == assetId) return;
        assets.add(assetId);
        album.add("assets", assets);
    }

    boolean canRead(JsonObject album, Long viewer) {
        if (viewer != null && (viewer.equals(lng(album, "ownerId")) || staff(viewer))) return true;
        if (!bool(album, "active")) return false;
        if (viewer != null) {
            JsonObject m = member("ALBUM", lng(album, "albumId"), viewer);
            if (m != null && !bool(m, "pending")) return true;
        }
        return "PUBLIC".equalsIgnoreCase(str(album, "visibility")) || bool(album, "publicRead");
    }

    private boolean canWrite(JsonObject album, long viewer, String permission) {
        if (viewer == lng(album, "ownerId") || staff(viewer) || bool(album, "public" + Character.toUpperCase(permission.charAt(0)) + permission.substring(1))) return true;
        JsonObject m = member("ALBUM", lng(album, "albumId"), viewer);
        return m != null && !bool(m, "pending") && (bool(m, permission) || bool(m, "admin"));
    }

    private JsonObject readableAlbum(Backend.Req r) {
        JsonObject album = store.find("album", r.needLong("albumId"), "Album");
        if (!canRead(album, me(r))) throw new ApiError(200, "403", "You do not have access to album " + lng(album, "albumId"));
        return album;
    }

    private long likeCount(String type, long id, boolean like) {
        long n = 0;
        for (JsonObject l : store.where("like", "likableType", type, "likableId", id)) if (bool(l, "like") == like) n++;
        return n;
    }

    private boolean liked(String type, long id, Long viewer) {
        if (viewer == null) return false;
        JsonObject l = store.first("like", "likableType", type, "likableId", id, "accountId", viewer);
        return l != null && bool(l, "like");
    }

    private int noteCount(String type, long id) {
        return store.where("note", "notableType", type, "notableId", id).size();
    }

    /** The AlbumResponse fields. */
    JsonObject albumShort(JsonObject album, Long viewer) {
        long id = lng(album, "albumId");
        JsonObject cover = store.get("asset", lng(album, "assetId"));
        int members = store.where("member", "permissionableType", "ALBUM", "permissionableId", id, "pending", false).size();
        return obj("albumId", id, "albumTypeId", lng(album, "albumTypeId"), "albumType", str(album, "albumType"), "subType", str(album, "subType"),
                "title", str(album, "title"), "description", str(album, "description"), "metaData", str(album, "metaData"),
                "owner", accountShort(store.get("account", lng(album, "ownerId"))), "ownerId", lng(album, "ownerId"),
                "coverAsset", cover == null ? null : asset(cover, viewer), "startDate", lng(album, "startDate"), "endDate", lng(album, "endDate"),
                "latitude", album.get("latitude"), "longitude", album.get("longitude"), "locationDescription", str(album, "locationDescription"),
                "visibility", str(album, "visibility"), "likeCount", likeCount("ALBUM", id, true), "commentsCount", noteCount("ALBUM", id),
                "liked", liked("ALBUM", id, viewer), "userCount", members + 1, "dateCreated", lng(album, "dateCreated"),
                "dateUpdated", lng(album, "dateUpdated"), "attachedMediaURL", str(album, "attachedMediaURL"), "tags", str(album, "tags"),
                "active", bool(album, "active"));
    }

    /** The AlbumFullResponse: the album with its previews and the viewer's permissions. */
    JsonObject albumFull(JsonObject album, Long viewer, Backend.Req r, int previewDefault) {
        long id = lng(album, "albumId");
        JsonObject o = albumShort(album, viewer);
        // every response object of the SDK server carries valid (the app checks it on list items, e.g. SearchHelper)
        o.addProperty("valid", true);
        o.addProperty("approvalStatus", str(album, "approvalStatus"));
        List<JsonObject> audiences = new ArrayList<>();
        for (Long audienceId : longs(album, "audienceIds")) {
            JsonObject audience = store.get("audience", audienceId);
            if (audience != null) audiences.add(obj("id", audienceId, "name", str(audience, "name")));
        }
        o.add("audiences", Store.json(audiences));
        List<JsonObject> categories = new ArrayList<>();
        for (Long categoryId : longs(album, "categoryIds")) {
            JsonObject c = store.get("category", categoryId);
            if (c != null) categories.add(c.deepCopy());
        }
        o.add("categories", Store.json(categories));
        List<JsonObject> notes = store.where("note", "notableType", "ALBUM", "notableId", id);
        Collections.reverse(notes);
        o.add("comments", Store.json(first(mapped(notes, n -> note(n, viewer)), r.i("notePreviewSize", previewDefault))));
        List<JsonObject> likes = new ArrayList<>();
        for (JsonObject l : store.where("like", "likableType", "ALBUM", "likableId", id)) {
            likes.add(obj("owner", accountShort(store.get("account", lng(l, "accountId"))), "liked", bool(l, "like")));
        }
        o.add("likes", Store.json(first(likes, r.i("likePreviewSize", previewDefault))));
        List<JsonObject> assets = new ArrayList<>();
        for (JsonElement e : arr(album, "assets")) {
            JsonObject a = store.get("asset", e.getAsLong());
            if (a != null) assets.add(asset(a, viewer));
        }
        o.add("assets", Store.json(first(assets, r.i("assetPreviewSize", previewDefault))));
        List<JsonObject> connections = new ArrayList<>();
        long viewerOrOwner = viewer != null ? viewer : lng(album, "ownerId");
        for (JsonObject m : store.where("member", "permissionableType", "ALBUM", "permissionableId", id, "pending", false)) {
            if (store.get("account", lng(m, "accountId")) != null) connections.add(connection(viewerOrOwner, lng(m, "accountId")));
        }
        o.addProperty("totalPeopleCount", connections.size());
        long friendsIn = 0;
        for (JsonObject c : connections) if (bool(c, "isFriend")) friendsIn++;
        o.addProperty("totalFriendsCount", friendsIn);
        o.add("connections", Store.json(first(connections, r.i("connectionPreviewSize", previewDefault))));
        JsonObject m = viewer == null ? null : member("ALBUM", id, viewer);
        boolean owner = viewer != null && viewer.equals(lng(album, "ownerId"));
        o.add("userPermissions", obj("read", viewer != null && canRead(album, viewer), "write", viewer != null && canWrite(album, viewer, "write"),
                "delete", viewer != null && canWrite(album, viewer, "delete"), "add", viewer != null && canWrite(album, viewer, "add")));
        o.add("publicPermissions", obj("read", bool(album, "publicRead"), "write", bool(album, "publicWrite"),
                "delete", bool(album, "publicDelete"), "add", bool(album, "publicAdd")));
        o.addProperty("albumAdmin", owner || (m != null && bool(m, "admin")));
        o.addProperty("albumMember", owner || (m != null && !bool(m, "pending")));
        o.addProperty("pendingAlbumMember", m != null && bool(m, "pending"));
        o.addProperty("sharedCount", store.where("share", "albumId", id).size());
        if (viewer != null) {
            JsonObject action = store.first("completable", "accountId", viewer, "completableType", "ALBUM", "completableId", id);
            if (action != null) o.add("completableAction", completable(action));
        }
        return o;
    }

    private JsonObject updateAlbum(Backend.Req r) {
        long me = lng(meAccount(r), "accountId");
        JsonObject album = store.find("album", r.needLong("albumId"), "Album");
        if (!canWrite(album, me, "write")) throw new ApiError(200, "403", "You cannot change album " + lng(album, "albumId"));
        for (String k : new String[]{"title", "description", "albumType", "metaData", "tags", "locationDescription", "visibility"}) {
            if (r.params.containsKey(k)) album.addProperty(k, r.params.get(k));
        }
        for (String k : new String[]{"startDate", "endDate"}) if (r.has(k)) album.addProperty(k, r.l(k));
        if (r.has("categoryIds")) album.add("categoryIds", Store.json(r.longs("categoryIds")));
        for (String k : new String[]{"latitude", "longitude"}) if (r.has(k)) album.addProperty(k, r.d(k));
        for (String k : new String[]{"publicRead", "publicWrite", "publicDelete", "publicAdd", "active"}) if (r.has(k)) album.addProperty(k, r.b(k));
        if (r.has("assetId")) {
            long cover = lng(store.find("asset", r.l("assetId"), "Asset"), "assetId");
            album.addProperty("assetId", cover);
            addAsset(album, cover);
        }
        album.addProperty("dateUpdated", System.currentTimeMillis());
        return albumShort(album, me);
    }

    private JsonObject deleteAlbum(Backend.Req r) {
        long me = lng(meAccount(r), "accountId");
        JsonObject album = store.find("album", r.needLong("albumId"), "Album");
        if (!canWrite(album, me, "delete")) throw new ApiError(200, "403", "You cannot delete album " + lng(album, "albumId"));
        removeAlbum(lng(album, "albumId"));
        return new JsonObject();
    }

    /** Removes an album with what hangs on it (members, notes, likes, tournament entry). */
    void removeAlbum(long albumId) {
        store.remove("album", albumId);
        for (JsonObject m : store.where("member", "permissionableType", "ALBUM", "permissionableId", albumId)) store.remove("member", lng(m, "id"));
        for (JsonObject n : store.where("note", "notableType", "ALBUM", "notableId", albumId)) store.remove("note", lng(n, "noteId"));
        for (JsonObject l : store.where("like", "likableType", "ALBUM", "likableId", albumId)) store.remove("like", lng(l, "id"));
        for (JsonObject g : store.where("gameObject", "albumId", albumId)) store.remove("gameObject", lng(g, "gameObjectId"));
    }

    private JsonObject approveAlbum(Backend.Req r) {
        Long me = me(r);
        JsonObject album = store.find("album", r.needLong("albumId"), "Album");
        if (me == null || !(staff(me) || canWrite(album, me, "write"))) throw new ApiError(200, "403", "You cannot moderate album " + lng(album, "albumId"));
        album.addProperty("approvalStatus", r.s("approvalStatus") != null ? r.s("approvalStatus") : "APPROVED");
        return new JsonObject();
    }

    private JsonObject addAlbumUsers(Backend.Req r) {
        long me = lng(meAccount(r), "accountId");
        JsonObject album = store.find("album", r.needLong("albumId"), "Album");
        long albumId = lng(album, "albumId");
        if (!canWrite(album, me, "add")) throw new ApiError(200, "403", "You cannot add people to album " + albumId);
        List<Long> accounts = r.longs("connections");
        if (r.b("includeFriendGroup", false)) accounts.addAll(friendIds(me));
        for (Long accountId : accounts) {
            store.find("account", accountId, "Account");
            if (accountId == me || accountId.equals(lng(album, "ownerId"))) continue;
            boolean isNew = member("ALBUM", albumId, accountId) == null;
            addMember("ALBUM", albumId, accountId, r, false);
            if (isNew) {
                notify(accountId, me, "ALBUM_SHARED", display(store.get("account", me)) + " added you to " + str(album, "title"),
                        "ALBUM", albumId, str(album, "title"), null, null);
            }
        }
        return new JsonObject();
    }

    private JsonObject removeAlbumUsers(Backend.Req r) {
        long me = lng(meAccount(r), "accountId");
        JsonObject album = store.find("album", r.needLong("albumId"), "Album");
        long albumId = lng(album, "albumId");
        if (!canWrite(album, me, "delete") && !canManage("ALBUM", albumId, me)) throw new ApiError(200, "403", "You cannot remove people from album " + albumId);
        List<Long> accounts = r.longs("connections");
        if (r.b("removeFriendGroup", false)) accounts.addAll(friendIds(me));
        for (Long accountId : accounts) {
            JsonObject m = member("ALBUM", albumId, accountId);
            if (m != null) store.remove("member", lng(m, "id"));
        }
        return new JsonObject();
    }

    private JsonObject leaveAlbum(Backend.Req r) {
        long me = lng(meAccount(r), "accountId");
        JsonObject album = store.find("album", r.needLong("albumId"), "Album");
        JsonObject m = member("ALBUM", lng(album, "albumId"), me);
        if (m == null) throw new ApiError(200, "404", "You are not a member of album " + lng(album, "albumId"));
        store.remove("member", lng(m, "id"));
        return new JsonObject();
    }

    private boolean ownership(JsonObject album, long subject, String filter, Long viewer) {
        long id = lng(album, "albumId"), owner = lng(album, "ownerId");
        JsonObject m = member("ALBUM", id, subject);
        switch (filter) {
            case "MINE": return owner == subject;
            case "ADMIN": return owner == subject || (m != null && bool(m, "admin"));
            // also the channels (channel, tournament, challenge albums) the subject follows: a like on the album
            case "SHARED": return (m != null && !bool(m, "pending"))
                    || (Arrays.asList("channel", "tournament", "challenge").contains(str(album, "albumType")) && liked("ALBUM", id, subject));
            case "FRIENDS": return owner != subject && friends(subject, owner);
            case "FOLLOWING": return bool(rel(subject, owner), "following");
            case "FOLLOWER": return bool(rel(owner, subject), "following");
            case "CONTACT": return bool(rel(subject, owner), "contact");
            case "PUBLIC":
            case "ALL_PUBLIC": return "PUBLIC".equalsIgnoreCase(str(album, "visibility"));
            case "ALL": return owner == subject || (m != null && !bool(m, "pending")) || "PUBLIC".equalsIgnoreCase(str(album, "visibility"));
            case "LIKED": return liked("ALBUM", id, subject);
            case "FAVORITED": return store.first("favorite", "favoritableType", "ALBUM", "favoritableId", id, "accountId", subject) != null;
            case "FEATURED": return "FEATURED".equalsIgnoreCase(str(album, "approvalStatus"));
            case "PENDING":
            case "APPROVED":
            case "REJECTED": return filter.equalsIgnoreCase(str(album, "approvalStatus"));
            default: return true;
        }
    }

    private JsonObject searchAlbums(Backend.Req r, boolean full) {
        Long viewer = me(r);
        Long subject = r.l("connectionAccountId") != null ? r.l("connectionAccountId") : viewer;
        List<String> types = r.list("albumType");
        List<String> subTypes = r.list("subType");
        List<String> filters = r.list("filter");
        List<Long> ids = r.longs("albumIds");
        List<Long> categories = r.longs("categoryIds");
        categories.addAll(r.longs("categoryFilterIds"));
        String keyword = lower(r.s("keyword"));
        Double lat = r.d("latitude"), lon = r.d("longitude"), range = r.d("range");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject album : store.all("album")) {
            long id = lng(album, "albumId");
            if (!canRead(album, viewer)) continue;
            // what the viewer reported is no longer shown to them
            if (viewer != null && store.first("flag", "flagableType", "ALBUM", "flagableId", id, "accountId", viewer) != null) continue;
            if (!ids.isEmpty() && !ids.contains(id)) continue;
            if (!types.isEmpty() && !types.contains(str(album, "albumType"))) continue;
            // an album without sub type is of the sub type its album type id names (the app asks a stack's albums so)
            if (!subTypes.isEmpty() && !overlaps(subTypes, str(album, "subType") != null ? str(album, "subType")
                    : String.valueOf(lng(album, "albumTypeId")))) continue;
            if (r.has("albumTypeId") && !r.l("albumTypeId").equals(lng(album, "albumTypeId"))) continue;
            if (r.has("ownerId") && !r.l("ownerId").equals(lng(album, "ownerId"))) continue;
            if (keyword != null && !String.valueOf(lower(str(album, "title"))).contains(keyword)
                    && !String.valueOf(lower(str(album, "description"))).contains(keyword)) continue;
            if (!categories.isEmpty() && Collections.disjoint(categories, longs(album, "audienceIds"))) continue;
            if (!filters.isEmpty() && subject != null) {
                boolean any = false;
                for (String f : filters) any |= ownership(album, subject, f, viewer);
                if (!any) continue;
            }
            if (!inWindow(lng(album, "dateCreated"), r.l("createdSince"), r.l("createdBefore"))
                    || !inWindow(lng(album, "startDate"), r.l("startedSince"), r.l("startedBefore"))
                    || !inWindow(lng(album, "endDate"), r.l("endedSince"), r.l("endedBefore"))) continue;
            if (range != null && lat != null && (album.get("latitude") == null
                    || Store.km(lat, lon, dbl(album, "latitude", 0), dbl(album, "longitude", 0)) > range * 1.609344)) continue;
            found.add(album);
        }
        String sort = r.s("sortField") != null ? r.s("sortField") : "ALBUM_CREATED";
        boolean descending = r.b("descending", true);
        found.sort((a, b) -> {
            int c;
            switch (sort) {
                case "ALBUM_TITLE": c = lower(str(a, "title")).compareTo(lower(str(b, "title"))); break;
                case "ALBUM_LIKES": c = Long.compare(likeCount("ALBUM", lng(a, "albumId"), true), likeCount("ALBUM", lng(b, "albumId"), true)); break;
                case "ALBUM_NOTES": c = Integer.compare(noteCount("ALBUM", lng(a, "albumId")), noteCount("ALBUM", lng(b, "albumId"))); break;
                case "TRENDING": c = Long.compare(likeCount("ALBUM", lng(a, "albumId"), true) + noteCount("ALBUM", lng(a, "albumId")),
                        likeCount("ALBUM", lng(b, "albumId"), true) + noteCount("ALBUM", lng(b, "albumId"))); break;
                case "ALBUM_UPDATED": c = Long.compare(orZero(lng(a, "dateUpdated")), orZero(lng(b, "dateUpdated"))); break;
                case "ALBUM_START_DATE": c = Long.compare(orZero(lng(a, "startDate")), orZero(lng(b, "startDate"))); break;
                case "ALBUM_END_DATE": c = Long.compare(orZero(lng(a, "endDate")), orZero(lng(b, "endDate"))); break;
                default: c = 0;
            }
            if (c == 0) c = Long.compare(lng(a, "albumId"), lng(b, "albumId"));
            return descending ? -c : c;
        });
        // a stack search shows the albums of one album type id (one action) as one stack: its newest album
        Map<Long, List<JsonObject>> stacks = new LinkedHashMap<>();
        if (r.b("stackSearch", false)) {
            List<JsonObject> heads = new ArrayList<>();
            for (JsonObject album : found) {
                Long typeId = lng(album, "albumTypeId");
                if (typeId == null || typeId <= 0 || !stacks.containsKey(typeId)) heads.add(album);
                if (typeId != null && typeId > 0) stacks.computeIfAbsent(typeId, k -> new ArrayList<>()).add(album);
            }
            found = heads;
        }
        int start = r.i("start", 0), limit = r.i("limit", 20);
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject album : found.subList(Math.min(start, found.size()), Math.min(found.size(), start + Math.max(limit, 0)))) {
            JsonObject item = full ? albumFull(album, viewer, r, 0) : albumShort(album, viewer);
            List<JsonObject> stack = stacks.get(lng(album, "albumTypeId"));
            if (stack != null && stack.size() > 1) {
                Set<Long> people = new LinkedHashSet<>();
                long first = Long.MAX_VALUE, last = 0;
                for (JsonObject a : stack) {
                    people.add(lng(a, "ownerId"));
                    first = Math.min(first, orZero(lng(a, "startDate")));
                    last = Math.max(last, orZero(lng(a, "startDate")));
                }
                item.addProperty("totalAlbumsInStack", stack.size());
                item.addProperty("totalPeopleCount", people.size());
                item.addProperty("firstAlbumIdInStack", lng(stack.get(0), "albumId"));
                item.addProperty("lastAlbumIdInStack", lng(stack.get(stack.size() - 1), "albumId"));
                item.addProperty("rollingWindowStart", first);
                item.addProperty("rollingWindowEnd", last + 1);
            }
            items.add(item);
        }
        boolean more = start + items.size() < found.size();
        return obj("items", items, "count", items.size(), "countTotal", found.size(), "hasMoreResults", more,
                "paginationIdentifier", more ? String.valueOf(start + items.size()) : null);
    }

    private static boolean overlaps(List<String> wanted, String stored) {
        if (stored == null) return false;
        for (String s : stored.split(",")) if (wanted.contains(s.trim())) return true;
        return false;
    }

    private static boolean inWindow(Long value, Long since, Long before) {
        if (since == null && before == null) return true;
        if (value == null) return false;
        return (since == null || value >= since) && (before == null || value < before);
    }

    private static long orZero(Long v) {
        return v == null ? 0 : v;
    }

    private JsonObject inviteToAlbum(Backend.Req r) {
        long me = lng(meAccount(r), "accountId");
        JsonObject album = readableAlbum(r);
        store.put("share", "id", obj("albumId", lng(album, "albumId"), "accountId", me, "at", System.currentTimeMillis()));
        return obj("url", r.base + "/invite/album/" + lng(album, "albumId") + "?referrer=" + me);
    }

    // ======================= assets =======================

    /** Stores the uploaded file part as a new asset (served under /storage/assets/...); null when there is none. */
    Long upload(Backend.Req r, String part, long owner, Long albumId) {
        Backend.Req.Part file = r.files.get(part);
        if (file == null) return null;
        JsonObject asset = store.put("asset", "assetId", obj("ownerId", owner, "albumId", albumId, "created", System.currentTimeMillis()));
        setMedia(asset, file, r);
        if (albumId != null && store.get("album", albumId) != null) addAsset(store.get("album", albumId), lng(asset, "assetId"));
        return lng(asset, "assetId");
    }

    private void setMedia(JsonObject asset, Backend.Req.Part file, Backend.Req r) {
        String name = file.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        String key = "assets/" + lng(asset, "assetId") + "/" + name;
        store.files.put(key, new Store.Blob(file.data, file.contentType));
        asset.addProperty("fileName", name);
        asset.addProperty("contentType", file.contentType);
        asset.addProperty("fullURL", r.base + "/storage/" + key);
        asset.addProperty("updated", System.currentTimeMillis());
    }

    private static String mediaType(String contentType) {
        String t = contentType == null ? "" : contentType.toLowerCase();
        return t.startsWith("image/") ? "IMAGE" : t.startsWith("video/") ? "VIDEO" : t.startsWith("audio/") ? "AUDIO" : "APPLICATION";
    }

    JsonObject assetShort(JsonObject a) {
        String url = str(a, "fullURL");
        return obj("assetId", lng(a, "assetId"), "fileName", str(a, "fileName"), "fullURL", url, "thumbnailURL", url, "coverURL", url,
                "mediaType", mediaType(str(a, "contentType")), "caption", str(a, "caption"), "versionCode", 1);
    }

    /** The AssetResponse fields. */
    JsonObject asset(JsonObject a, Long viewer) {
        long id = lng(a, "assetId");
        JsonObject o = assetShort(a);
        o.addProperty("created", lng(a, "created"));
        o.addProperty("updated", lng(a, "updated"));
        o.add("uploader", accountShort(store.get("account", lng(a, "ownerId"))));
        o.addProperty("attachedAssetURL", str(a, "attachedAssetURL"));
        if (str(a, "attachedContentType") != null) o.addProperty("attachedMediaType", mediaType(str(a, "attachedContentType")));
        o.add("latitude", a.get("latitude"));
        o.add("longitude", a.get("longitude"));
        o.addProperty("locationDescription", str(a, "locationDescription"));
        o.addProperty("metaData", str(a, "metaData"));
        o.addProperty("likesCount", likeCount("ASSET", id, true));
        o.addProperty("commentsCount", noteCount("ASSET", id));
        o.addProperty("albumId", lng(a, "albumId"));
        o.addProperty("liked", liked("ASSET", id, viewer));
        return o;
    }

    private JsonObject assetFull(JsonObject a, Long viewer) {
        long id = lng(a, "assetId");
        JsonObject o = asset(a, viewer);
        List<JsonObject> likes = new ArrayList<>();
        for (JsonObject l : store.where("like", "likableType", "ASSET", "likableId", id)) {
            likes.add(obj("owner", accountShort(store.get("account", lng(l, "accountId"))), "liked", bool(l, "like")));
        }
        o.add("likes", Store.json(likes));
        o.add("comments", Store.json(mapped(store.where("note", "notableType", "ASSET", "notableId", id), n -> note(n, viewer))));
        return o;
    }

    private JsonObject createAsset(Backend.Req r) {
        long me = lng(meAccount(r), "accountId");
        Long albumId = r.l("albumId");
        if (albumId != null) store.find("album", albumId, "Album");
        JsonObject asset;
        if (r.has("assetId")) {
            asset = store.find("asset", r.l("assetId"), "Asset");
            if (lng(asset, "ownerId") != me) throw new ApiError(200, "403", "You cannot change asset " + r.s("assetId"));
            if (r.files.get("media") != null) setMedia(asset, r.files.get("media"), r);
        } else {
            Long id = upload(r, "media", me, albumId);
            if (id == null) throw new ApiError(200, "400", "No media was uploaded");
            asset = store.get("asset", id);
        }
        Long attached = upload(r, "attachedMedia", me, null);
        if (attached != null) {
            JsonObject a = store.remove("asset", attached);
            asset.addProperty("attachedAssetURL", str(a, "fullURL"));
            asset.addProperty("attachedContentType", str(a, "contentType"));
        }
        for (String k : new String[]{"caption", "locationDescription", "metaData"}) if (r.params.containsKey(k)) asset.addProperty(k, r.params.get(k));
        if (r.d("latitude") != null) {
            asset.addProperty("latitude", r.d("latitude"));
            asset.addProperty("longitude", r.d("longitude"));
        }
        return asset(asset, me);
    }

    private JsonObject searchAssets(Backend.Req r) {
        Long viewer = me(r);
        List<Long> albumIds = r.longs("albumIds"), assetIds = r.longs("assetIds");
        Set<Long> inAlbums = new LinkedHashSet<>();
        for (Long albumId : albumIds) {
            JsonObject album = store.get("album", albumId);
            if (album != null && canRead(album, viewer)) for (JsonElement e : arr(album, "assets")) inAlbums.add(e.getAsLong());
        }
        String keyword = lower(r.s("keyword"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject a : store.all("asset")) {
            long id = lng(a, "assetId");
            if (!albumIds.isEmpty() && !inAlbums.contains(id)) continue;
            if (!assetIds.isEmpty() && !assetIds.contains(id)) continue;
            if (keyword != null && !lower(str(a, "caption")).contains(keyword) && !lower(str(a, "fileName")).contains(keyword)) continue;
            found.add(asset(a, viewer));
        }
        if (r.b("descending", false)) Collections.reverse(found);
        JsonObject reply = page(found, r.i("start", 0), r.i("limit", 20), "items", "count");
        reply.addProperty("start", r.i("start", 0));
        reply.addProperty("limit", r.i("limit", 20));
        return reply;
    }

    // ======================= notes, likes, flags, favorites =======================

    /** The owner of a notable/likable thing, after checking it exists; null for types this server does not track. */
    private Long ownerOfTarget(String type, long id, Long viewer) {
        switch (type.toUpperCase()) {
            case "ALBUM":
                JsonObject album = store.find("album", id, "Album");
                if (!canRead(album, viewer)) throw new ApiError(200, "403", "You do not have access to album " + id);
                return lng(album, "ownerId");
            case "ASSET": return lng(store.find("asset", id, "Asset"), "ownerId");
            case "NOTE": return lng(store.find("note", id, "Note"), "ownerId");
            case "ACCOUNT": return lng(store.find("account", id, "Account"), "accountId");
            case "GAME_LEVEL":
            case "GAMEOBJECT":
            case "GAME_OBJECT":
                JsonObject g = store.get("gameObject", id);
                return g == null ? null : lng(g, "ownerId");
            default: return null;
        }
    }

    JsonObject note(JsonObject n, Long viewer) {
        long id = lng(n, "noteId");
        List<JsonObject> assets = new ArrayList<>();
        for (Long assetId : longs(n, "assetIds")) {
            JsonObject a = store.get("asset", assetId);
            if (a != null) assets.add(asset(a, viewer));
        }
        return obj("noteId", id, "notableId", lng(n, "notableId"), "notableType", str(n, "notableType"), "comment", str(n, "comment"),
                "createdDate", lng(n, "createdDate"), "updatedDate", lng(n, "updatedDate"), "owner", accountShort(store.get("account", lng(n, "ownerId"))),
                "metaData", str(n, "metaData"), "tags", str(n, "tags"), "attachedAssets", assets, "likeCount", likeCount("NOTE", id, true),
                "liked", liked("NOTE", id, viewer), "mediaURL", str(n, "mediaURL"), "locationDescription", str(n, "locationDescription"));
    }

    private JsonObject createNote(Backend.Req r) {
        long me = lng(meAccount(r), "accountId");
        String type = r.need("notableType").toUpperCase();
        long target = r.needLong("notableId");
        Long owner = ownerOfTarget(type, target, me);
        List<Long> assetIds = r.longs("assetIds");
        assetIds.remove(Long.valueOf(-1)); // the app's "no cover" (a shared album without one)
        for (Long assetId : assetIds) store.find("asset", assetId, "Asset");
        Long uploaded = upload(r, "media", me, null);
        if (uploaded != null) assetIds.add(uploaded);
        if (r.s("comment") == null && assetIds.isEmpty() && r.s("mediaURL") == null) throw new ApiError(200, "400", "A note needs a comment or media");
        long now = System.currentTimeMillis();
        JsonObject n = store.put("note", "noteId", obj("ownerId", me, "notableType", type, "notableId", target, "comment", r.s("comment"),
                "assetIds", assetIds, "mediaURL", r.s("mediaURL"), "tags", r.s("tags"), "metaData", r.s("metaData"),
                "locationDescription", r.s("locationDescription"), "createdDate", now, "updatedDate", now));
        store.score("COMMENTS", me, 1, 1, 0);
        if (owner != null) {
            String event = "ALBUM".equals(type) ? "ALBUM_NOTE" : "ASSET".equals(type) ? "ASSET_NOTE" : "COMMENT";
            JsonObject album = "ALBUM".equals(type) ? store.get("album", target) : null;
            notify(owner, me, event, display(store.get("account", me)) + " commented: " + (r.s("comment") == null ? "" : r.s("comment")),
                    type, target, album == null ? null : str(album, "title"), "NOTE", lng(n, "noteId"));
        }
        return note(n, me);
    }

    private JsonObject updateNote(Backend.Req r) {
        long me = lng(meAccount(r), "accountId");
        JsonObject n = store.find("note", r.needLong("noteId"), "Note");
        if (lng(n, "ownerId") != me) throw new ApiError(200, "403", "You cannot edit note " + lng(n, "noteId"));
        for (String k : new String[]{"comment", "tags", "mediaURL", "locationDescription"}) if (r.params.containsKey(k)) n.addProperty(k, r.params.get(k));
        if (r.has("assetIds")) n.add("assetIds", Store.json(r.longs("assetIds")));
        n.addProperty("updatedDate", System.currentTimeMillis());
        return note(n, me);
    }

    private JsonObject deleteNote(Backend.Req r) {
        long me = lng(meAccount(r), "accountId");
        JsonObject n = store.find("note", r.needLong("noteId"), "Note");
        boolean albumOwner = "ALBUM".equals(str(n, "notableType")) && store.get("album", lng(n, "notableId")) != null
                && lng(store.get("album", lng(n, "notableId")), "ownerId") == me;
        if (lng(n, "ownerId") != me && !albumOwner && !staff(me)) throw new ApiError(200, "403", "You cannot delete note " + lng(n, "noteId"));
        store.remove("note", lng(n, "noteId"));
        return new JsonObject();
    }

    private JsonObject searchNotes(Backend.Req r) {
        Long viewer = me(r);
        String type = r.need("notableType").toUpperCase();
        long target = r.needLong("notableId");
        ownerOfTarget(type, target, viewer);
        String keyword = lower(r.s("keyword"));
        Long since = r.l("updatedSince");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject n : store.where("note", "notableType", type, "notableId", target)) {
            if (keyword != null && !lower(str(n, "comment")).contains(keyword)) continue;
            if (since != null && orZero(lng(n, "updatedDate")) < since) continue;
            found.add(note(n, viewer));
        }
        if (r.b("descending", true)) Collections.reverse(found);
        return page(found, r.i("start", 0), r.i("limit", 20), "items", "count");
    }

    private JsonObject batchNotes(Backend.Req r) {
        long me = lng(meAccount(r), "accountId");
        String type = r.need("notableType").toUpperCase();
        long target = r.needLong("notableId");
        Long owner = ownerOfTarget(type, target, me);
        if (!"DELETE_ALL".equalsIgnoreCase(r.need("batchOperation"))) throw new ApiError(200, "400", "Unknown batch operation " + r.s("batchOperation"));
        boolean all = (owner != null && owner == me) || staff(me);
        for (JsonObject n : store.where("note", "notableType", type, "notableId", target)) {
            if (all || lng(n, "ownerId") == me) store.remove("note", lng(n, "noteId"));
        }
        return new JsonObject();
    }

    private JsonObject like(Backend.Req r, boolean add) {
        long me = lng(meAccount(r), "accountId");
        String type = r.need("likableType").toUpperCase();
        long target = r.needLong("likableId");
        Long owner = ownerOfTarget(type, target, me);
        JsonObject existing = store.first("like", "likableType", type, "likableId", target, "accountId", me);
        if (add) {
            boolean like = r.b("like", true);
            boolean isNew = existing == null || bool(existing, "like") != like;
            if (existing == null) existing = store.put("like", "id", obj("likableType", type, "likableId", target, "accountId", me));
            existing.addProperty("like", like);
            existing.addProperty("at", System.currentTimeMillis());
            if (isNew && like && owner != null) {
                store.score("LIKES", owner, 1, 1, 0);
                String event = "ALBUM".equals(type) ? "ALBUM_LIKE" : "NOTE".equals(type) ? "NOTE_LIKE" : "ASSET".equals(type) ? "ASSET_LIKE"
                        : "ACCOUNT".equals(type) ? "ACCOUNT_LIKE" : type.startsWith("GAME") ? "GAME_LEVEL_LIKE" : "LIKE";
                JsonObject album = "ALBUM".equals(type) ? store.get("album", target) : null;
                notify(owner, me, event, display(store.get("account", me)) + " likes " + (album == null ? "your post" : str(album, "title")),
                        type, target, album == null ? null : str(album, "title"), null, null);
            }
        } else if (existing != null) {
            store.remove("like", lng(existing, "id"));
        }
        return obj("likeCount", likeCount(type, target, true), "dislikeCount", likeCount(type, target, false));
    }

    private JsonObject createFlag(Backend.Req r) {
        long me = lng(meAccount(r), "accountId");
        String type = r.need("flagableType").toUpperCase();
        long target = r.needLong("flagableId");
        ownerOfTarget(type, target, me);
        if (store.first("flag", "flagableType", type, "flagableId", target, "accountId", me) == null) {
            store.put("flag", "id", obj("flagableType", type, "flagableId", target, "accountId", me, "flagDescription", r.s("flagDescription"),
                    "at", System.currentTimeMillis()));
        }
        return new JsonObject();
    }

    private JsonObject favorite(Backend.Req r, boolean add) {
        long me = lng(meAccount(r), "accountId");
        if (add) {
            String type = r.need("favoritableType").toUpperCase();
            long target = r.needLong("favoritableId");
            if ("RETAILER_LOCATION".equals(type) || "RETAILERLOCATION".equals(type)) store.find("retailerLocation", target, "Location");
            else if ("OFFER".equals(type)) store.find("offer", target, "Offer");
            else if ("ALBUM".equals(type)) store.find("album", target, "Album");
            if (store.first("favorite", "favoritableType", type, "favoritableId", target, "accountId", me) == null) {
                store.put("favorite", "favoriteId", obj("favoritableType", type, "favoritableId", target, "accountId", me));
            }
            return new JsonObject();
        }
        JsonObject f = r.has("favoriteId") ? store.get("favorite", r.l("favoriteId"))
                : store.first("favorite", "favoritableType", r.need("favoritableType").toUpperCase(), "favoritableId", r.needLong("favoritableId"), "accountId", me);
        if (f == null || lng(f, "accountId") != me) throw new ApiError(200, "404", "Favorite not found");
        store.remove("favorite", lng(f, "favoriteId"));
        return new JsonObject();
    }

    boolean favorited(String type, long id, Long viewer) {
        return viewer != null && store.first("favorite", "favoritableType", type, "favoritableId", id, "accountId", viewer) != null;
    }

    // ======================= notifications =======================

    void notify(long receiver, long sender, String event, String message, String contentType, Long contentId, String contentName,
                String parentType, Long parentId) {
        if (receiver == sender || store.get("account", receiver) == null) return;
        store.put("notification", "id", obj("accountId", receiver, "senderId", sender, "event", event, "notificationMessage", message,
                "contentType", contentType, "contentId", contentId, "contentName", contentName, "parentType", parentType, "parentId", parentId,
                "created", System.currentTimeMillis(), "read", false));
    }

    private JsonObject searchNotifications(Backend.Req r) {
        long me = lng(meAccount(r), "accountId");
        List<String> events = r.list("eventTypes"), contentTypes = r.list("contentTypes"), parentTypes = r.list("parentTypes");
        List<Long> contentIds = r.longs("contentIds"), parentIds = r.longs("parentIds");
        String keyword = lower(r.s("keyword"));
        boolean sent = r.b("returnSent", false), withRead = r.b("returnReadMessages", true);
        Long from = r.l("fromDate");
        List<JsonObject> found = new ArrayList<>();
        List<JsonObject> all = store.all("notification");
        Collections.reverse(all);
        for (JsonObject n : all) {
            if (lng(n, sent ? "senderId" : "accountId") != me) continue;
            if (!events.isEmpty() && !events.contains(str(n, "event"))) continue;
            if (!contentTypes.isEmpty() && !contentTypes.contains(str(n, "contentType"))) continue;
            if (!parentTypes.isEmpty() && !parentTypes.contains(str(n, "parentType"))) continue;
            if (!contentIds.isEmpty() && !contentIds.contains(lng(n, "contentId"))) continue;
            if (!parentIds.isEmpty() && !parentIds.contains(lng(n, "parentId"))) continue;
            if (!withRead && bool(n, "read")) continue;
            if (from != null && lng(n, "created") < from) continue;
            if (keyword != null && !lower(str(n, "notificationMessage")).contains(keyword)) continue;
            found.add(n);
        }
        int start = r.i("start", 0), limit = r.i("limit", 20);
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject n : found.subList(Math.min(start, found.size()), Math.min(found.size(), start + Math.max(0, limit)))) {
            items.add(obj("event", str(n, "event"), "notificationMessage", str(n, "notificationMessage"), "created", lng(n, "created"),
                    "sender", accountShort(store.get("account", lng(n, "senderId"))), "read", bool(n, "read"), "contentId", lng(n, "contentId"),
                    "contentName", str(n, "contentName"), "contentType", str(n, "contentType"), "parentId", lng(n, "parentId"),
                    "parentType", str(n, "parentType"), "id", lng(n, "id")));
            if (r.b("markAsRead", false)) n.addProperty("read", true);
        }
        return obj("items", items, "count", items.size(), "hasMoreResults", start + items.size() < found.size());
    }

    private JsonObject registerToken(Backend.Req r) {
        Long me = me(r);
        String token = r.need("token");
        JsonObject t = store.first("pushToken", "token", token);
        if (t == null) t = store.put("pushToken", "id", obj("token", token));
        t.addProperty("accountId", me);
        t.addProperty("deviceId", r.s("deviceId"));
        t.addProperty("pushType", r.s("pushType"));
        t.addProperty("active", r.b("active", true));
        return new JsonObject();
    }

    // ======================= third-party credentials (phone sign-in, SSO sessions) =======================

    private JsonObject credentialJson(JsonObject c) {
        return obj("thirdPartyCredentialId", lng(c, "thirdPartyCredentialId"), "thirdPartyId", str(c, "thirdPartyId"),
                "thirdPartyName", str(c, "thirdPartyName"), "thirdPartyToken", str(c, "thirdPartyToken"), "sessionId", str(c, "sessionId"),
                "created", lng(c, "created"), "updated", lng(c, "updated"), "tokenExpires", lng(c, "tokenExpires"),
                "secretExpires", lng(c, "secretExpires"), "validated", bool(c, "validated"), "metaData", str(c, "metaData"),
                "thirdPartyRefreshToken", str(c, "thirdPartyRefreshToken"),
                "network", obj("networkUID", str(c, "networkUID"), "name", str(c, "networkUID"), "active", true));
    }

    private List<JsonObject> accountsWithPhone(String phone) {
        List<JsonObject> out = new ArrayList<>();
        String digits = phone == null ? "" : phone.replaceAll("[^0-9]", "");
        for (JsonObject a : store.all("account")) {
            String p = str(a, "cellPhone");
            if (p != null && !digits.isEmpty() && p.replaceAll("[^0-9]", "").equals(digits)) out.add(a);
        }
        return out;
    }

    private boolean phoneNetwork(String network) {
        return network != null && network.toUpperCase().startsWith("PHONE");
    }

    private JsonObject sendCode(JsonObject c) {
        // five digits: the app's code field takes exactly five (PhoneTwoFactorAuthActivity)
        String code = String.format(Locale.US, "%05d", new java.util.Random().nextInt(100_000));
        c.addProperty("code", code);
        c.addProperty("secretExpires", System.currentTimeMillis() + 10 * 60_000L);
        store.send(str(c, "thirdPartyToken"), "Your sign-in code", code);
        return c;
    }

    private JsonObject credentialReply(JsonObject c, JsonObject account, Long viewer) {
        JsonObject reply = account != null ? profile(account, lng(account, "accountId")) : obj("profileInfo", obj("accountId", 0));
        reply.add("thirdPartyCredential", credentialJson(c));
        if (account == null && phoneNetwork(str(c, "networkUID"))) {
            reply.add("associatedAccounts", Store.json(mapped(accountsWithPhone(str(c, "thirdPartyToken")), this::accountShort)));
        }
        return reply;
    }

    private JsonObject createCredential(Backend.Req r) {
        String network = r.need("networkUID").toUpperCase();
        String token = r.s("thirdPartyToken");
        // signinOnlyMode: the credential only signs in, no account is made or linked here; a new number's
        // account is made later by getCredential with createNewAccount (the app's SMS sign-up)
        long now = System.currentTimeMillis();
        JsonObject c = store.put("credential", "thirdPartyCredentialId", obj("networkUID", network, "thirdPartyId", r.need("thirdPartyId"),
                "thirdPartyName", r.s("thirdPartyName"), "thirdPartyToken", token, "accountId", r.l("accountId"), "created", now, "updated", now,
                "tokenExpires", now + 30L * 24 * 3600_000L));
        // a Google credential's refresh token, Base64, as the admin's portal stores it (the app's SDK sends none)
        if (r.has("thirdPartyRefreshToken")) c.addProperty("thirdPartyRefreshToken", r.s("thirdPartyRefreshToken"));
        if (phoneNetwork(network)) sendCode(c);
        return credentialReply(c, store.get("account", r.l("accountId")), r.l("accountId"));
    }

    private JsonObject credentialOf(Backend.Req r) {
        JsonObject c = null;
        if (r.has("thirdPartyCredentialId")) c = store.get("credential", r.l("thirdPartyCredentialId"));
        else if (r.has("sessionId")) c = store.first("credential", "sessionId", r.s("sessionId"));
        else if (r.has("thirdPartyToken")) c = store.first("credential", "thirdPartyToken", r.s("thirdPartyToken"), "networkUID", r.need("networkUID").toUpperCase());
        if (c == null) throw new ApiError(200, "404", "No credential for this sign-in");
        return c;
    }

    private JsonObject getCredential(Backend.Req r) {
        JsonObject c = credentialOf(r);
        JsonObject account = store.get("account", lng(c, "accountId"));
        if (phoneNetwork(str(c, "networkUID"))) {
            if (str(c, "code") == null || !str(c, "code").equals(r.s("thirdPartySecret"))) throw new ApiError(200, "401", "The code is not valid");
            if (orZero(lng(c, "secretExpires")) < System.currentTimeMillis()) throw new ApiError(200, "401", "The code has expired");
            c.addProperty("validated", true);
            List<JsonObject> owners = accountsWithPhone(str(c, "thirdPartyToken"));
            if (r.l("accountId") != null) account = store.get("account", r.l("accountId"));
            else if (account == null && owners.size() == 1) account = owners.get(0);
            if (account == null && r.b("createNewAccount", false)) {
                account = store.put("account", "accountId", obj("username", str(c, "thirdPartyToken"), "name", str(c, "thirdPartyName"),
                        "cellPhone", str(c, "thirdPartyToken"), "accountType", "MEMBER", "validated", true, "active", true,
                        "audienceIds", new JsonArray(), "created", System.currentTimeMillis()));
            }
        }
        if (account != null) {
            c.addProperty("accountId", lng(account, "accountId"));
            store.lastSignedIn = lng(account, "accountId");
        }
        return credentialReply(c, account, r.l("accountId"));
    }

    private JsonObject searchCredentials(Backend.Req r) {
        long me = lng(meAccount(r), "accountId");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : store.where("credential", "accountId", me)) {
            if (r.has("networkUID") && !r.s("networkUID").equalsIgnoreCase(str(c, "networkUID"))) continue;
            if (r.has("keyword") && !lower(str(c, "thirdPartyName")).contains(lower(r.s("keyword")))) continue;
            found.add(credentialJson(c));
        }
        if (r.b("descending", false)) Collections.reverse(found);
        return page(found, r.i("start", 0), r.i("limit", 20), "items", "count");
    }

    private JsonObject sendMfa(Backend.Req r) {
        JsonObject c = credentialOf(r);
        if (!phoneNetwork(str(c, "networkUID"))) throw new ApiError(200, "400", "This credential takes no code");
        sendCode(c);
        return credentialReply(c, store.get("account", lng(c, "accountId")), null);
    }

    // ======================= tournaments =======================

    private JsonObject findTournament(Backend.Req r) {
        if (r.has("missionId")) return store.find("tournament", r.l("missionId"), "Tournament");
        JsonObject t = store.first("tournament", "joinCode", r.need("joinCode"));
        // the app looks a tournament up by its seed album id too (a post's tournament_album_id)
        if (t == null) t = store.first("tournament", "seedAlbumId", r.s("joinCode"));
        if (t == null) throw new ApiError(200, "404", "Tournament not found: " + r.s("joinCode"));
        return t;
    }

    private static final String[] TOURNAMENT_FIELDS = {"title", "description", "metaData", "tournamentData", "visibility", "winnerTag",
            "preliminaryGroupAdvancements", "costToPlayType", "offerIds"};
    private static final String[] TOURNAMENT_NUMBERS = {"startDate", "imageAssetId", "secondsBetweenLevels", "secondsForTieBreaker",
            "secondsBetweenPacks", "maximumLevelLength", "costToPlay", "minimumToPlay", "startingLimit", "availableLimit", "preliminaryGroups",
            "offerAssetId"};
    private static final String[] TOURNAMENT_FLAGS = {"active", "enableBuyBack", "fixedReward", "allocateTickets", "enableMultipleEntries",
            "enableMultipleVotes", "featured"};

    private void setTournament(JsonObject t, Backend.Req r) {
        for (String k : TOURNAMENT_FIELDS) if (r.params.containsKey(k)) t.addProperty(k, r.params.get(k));
        for (String k : TOURNAMENT_NUMBERS) if (r.has(k)) t.addProperty(k, r.l(k));
        for (String k : TOURNAMENT_FLAGS) if (r.has(k)) t.addProperty(k, r.b(k));
        if (r.has("audienceIds")) t.add("audienceIds", Store.json(r.longs("audienceIds")));
        if (r.has("imageAssetId")) store.find("asset", r.l("imageAssetId"), "Asset");
        t.addProperty("updatedDate", System.currentTimeMillis());
    }

    private JsonObject createTournament(Backend.Req r) {
        long me = lng(meAccount(r), "accountId");
        JsonObject t = obj("ownerId", me, "title", r.need("title"), "subType", r.s("subType"), "missionType",
                r.s("missionType") != null ? r.s("missionType") : "TOURNAMENT", "active", true, "created", System.currentTimeMillis(),
                "joinCode", UUID.randomUUID().toString().substring(0, 8));
        setTournament(t, r);
        store.put("tournament", "missionId", t);
        // the seed album: the tournament's own album (its likes, shares and comments); readable by all, on no wall
        long now = System.currentTimeMillis();
        JsonObject seedAlbum = store.put("album", "albumId", obj("ownerId", me, "title", str(t, "title"), "description", str(t, "description"),
                "albumType", "tournament_seed", "albumTypeId", lng(t, "missionId"), "visibility", "PRIVATE", "publicRead", true,
                "approvalStatus", "APPROVED", "active", true, "dateCreated", now, "dateUpdated", now, "assets", new JsonArray()));
        t.addProperty("seedAlbumId", lng(seedAlbum, "albumId"));
        // one game with one pack and one level: the round the entries are voted in
        t.addProperty("gameId", store.nextId("game"));
        t.addProperty("packId", store.nextId("pack"));
        t.addProperty("gameLevelId", store.nextId("gameLevel"));
        return obj("item", tournament(t, me, 0));
    }

    private JsonObject updateTournament(Backend.Req r) {
        long me = lng(meAccount(r), "accountId");
        JsonObject t = store.find("tournament", r.needLong("missionId"), "Tournament");
        if (lng(t, "ownerId") != me && !staff(me)) throw new ApiError(200, "403", "You cannot change tournament " + lng(t, "missionId"));
        setTournament(t, r);
        return obj("item", tournament(t, me, 0));
    }

    private JsonObject deleteTournament(Backend.Req r) {
        long me = lng(meAccount(r), "accountId");
        JsonObject t = store.find("tournament", r.needLong("missionId"), "Tournament");
        if (lng(t, "ownerId") != me && !staff(me)) throw new ApiError(200, "403", "You cannot delete tournament " + lng(t, "missionId"));
        store.remove("tournament", lng(t, "missionId"));
        if (lng(t, "seedAlbumId") != null) removeAlbum(lng(t, "seedAlbumId"));
        for (JsonObject g : store.where("gameObject", "missionId", lng(t, "missionId"))) store.remove("gameObject", lng(g, "gameObjectId"));
        return new JsonObject();
    }

    private String status(JsonObject t) {
        long now = System.currentTimeMillis();
        Long start = lng(t, "startDate"), end = endOf(t);
        if (start != null && now < start) return "NOT_STARTED";
        if (end != null && now >= end) return "ENDED";
        return "STARTED";
    }

    private Long endOf(JsonObject t) {
        Long start = lng(t, "startDate"), seconds = lng(t, "secondsBetweenLevels");
        if (lng(t, "endDate") != null) return lng(t, "endDate");
        return start != null && seconds != null && seconds > 0 ? start + seconds * 1000 : null;
    }

    private long votes(long gameObjectId) {
        return store.where("vote", "gameObjectId", gameObjectId).size();
    }

    /** The TournamentResponse: the tournament with its game, pack and level holding the entries and votes. */
    JsonObject tournament(JsonObject t, Long viewer, int objectPreviewSize) {
        long id = lng(t, "missionId");
        String status = status(t);
        List<JsonObject> objects = new ArrayList<>();
        JsonObject winner = null;
        long best = -1;
        for (JsonObject g : store.where("gameObject", "missionId", id)) {
            JsonObject album = store.get("album", lng(g, "albumId"));
            if (album == null) continue;
            long count = votes(lng(g, "gameObjectId"));
            JsonObject o = obj("gameObjectId", lng(g, "gameObjectId"), "owner", accountShort(store.get("account", lng(g, "ownerId"))),
                    "album", albumShort(album, viewer), "playerScoreCount", count);
            objects.add(o);
            if (count > best) {
                best = count;
                winner = o;
            }
        }
        objects.sort((a, b) -> Long.compare(lng(b, "playerScoreCount"), lng(a, "playerScoreCount")));
        List<JsonObject> scores = new ArrayList<>();
        for (JsonObject v : store.where("vote", "missionId", id)) {
            scores.add(obj("scoreId", lng(v, "id"), "accountId", lng(v, "accountId"), "gameObjectId", lng(v, "gameObjectId"), "points", 1,
                    "accountDisplay", display(store.get("account", lng(v, "accountId"))), "status", "COMPLETE"));
        }
        List<JsonObject> shown = objectPreviewSize > 0 ? first(objects, objectPreviewSize) : objects;
        JsonObject level = obj("gameLevelId", lng(t, "gameLevelId"), "name", str(t, "title"), "levelNumber", 1,
                "gameObjects", obj("count", objects.size(), "countTotal", objects.size(), "items", shown),
                "scores", obj("count", scores.size(), "items", scores));
        JsonObject pack = obj("packId", lng(t, "packId"), "name", str(t, "title"), "endDate", endOf(t),
                "levels", obj("count", 1, "items", Collections.singletonList(level)));
        JsonObject game = obj("gameId", lng(t, "gameId"), "title", str(t, "title"),
                "packs", obj("count", 1, "items", Collections.singletonList(pack)));
        JsonObject image = store.get("asset", lng(t, "imageAssetId"));
        return obj("missionId", id, "title", str(t, "title"), "description", str(t, "description"), "metaData", str(t, "metaData"),
                "subType", str(t, "subType"), "missionType", str(t, "missionType"), "owner", accountShort(store.get("account", lng(t, "ownerId"))),
                "startDate", lng(t, "startDate"), "endDate", endOf(t), "updatedDate", lng(t, "updatedDate"), "active", bool(t, "active"),
                "featured", bool(t, "featured"), "visibility", str(t, "visibility"), "tournamentData", str(t, "tournamentData"),
                "winnerTag", str(t, "winnerTag"), "joinCode", str(t, "joinCode"), "seedAlbumId", lng(t, "seedAlbumId"), "image", image == null ? null : assetShort(image),
                "enableMultipleEntries", bool(t, "enableMultipleEntries"), "enableMultipleVotes", bool(t, "enableMultipleVotes"),
                "missionStatus", status, "currentRoundType", "ENDED".equals(status) ? "END" : "SUBMISSION", "activePackId", lng(t, "packId"),
                "roundCount", 1, "lastRound", 1, "acceptedCount", objects.size(), "secondsBetweenLevels", lng(t, "secondsBetweenLevels"),
                "games", obj("count", 1, "items", Collections.singletonList(game)),
                "winnerGameObject", "ENDED".equals(status) ? winner : null);
    }

    private JsonObject vote(Backend.Req r) {
        long me = lng(meAccount(r), "accountId");
        JsonObject t = store.find("tournament", r.needLong("missionId"), "Tournament");
        JsonObject g = store.find("gameObject", r.needLong("gameObjectId"), "Entry");
        if (lng(g, "missionId") != lng(t, "missionId").longValue()) throw new ApiError(200, "404", "Entry " + lng(g, "gameObjectId") + " is not in this tournament");
        String status = status(t);
        if (!"STARTED".equals(status)) throw new ApiError(200, "5921", "NOT_STARTED".equals(status) ? "Voting has not started yet" : "Voting has ended");
        if (lng(g, "ownerId") == me) throw new ApiError(200, "5921", "You cannot vote for your own entry");
        boolean multiple = bool(t, "enableMultipleVotes");
        if (!store.where("vote", "missionId", lng(t, "missionId"), "accountId", me, "gameObjectId", lng(g, "gameObjectId")).isEmpty()
                || (!multiple && !store.where("vote", "missionId", lng(t, "missionId"), "accountId", me).isEmpty())) {
            throw new ApiError(200, "5921", "You have voted in this tournament already");
        }
        store.put("vote", "id", obj("missionId", lng(t, "missionId"), "gameObjectId", lng(g, "gameObjectId"), "accountId", me,
                "at", System.currentTimeMillis()));
        store.score("VOTES", lng(g, "ownerId"), 1, 1, 0);
        return new JsonObject();
    }

    // ======================= rankings =======================

    private static long windowStart(String sortField) {
        long day = 24 * 3600_000L, now = System.currentTimeMillis();
        if (sortField == null) return 0;
        if (sortField.startsWith("DAILY")) return now - day;
        if (sortField.startsWith("WEEKLY")) return now - 7 * day;
        if (sortField.startsWith("MONTHLY")) return now - 30 * day;
        return 0;
    }

    /** Per account: count, score and time of one rank type within the sort field's period. */
    private Map<Long, long[]> totals(String rankType, String sortField) {
        long since = windowStart(sortField);
        Map<Long, long[]> totals = new LinkedHashMap<>();
        for (JsonObject e : store.where("rankEvent", "rankType", rankType)) {
            if (lng(e, "at") < since) continue;
            long[] t = totals.computeIfAbsent(lng(e, "accountId"), k -> new long[4]);
            t[0] += lng(e, "count");
            t[1] += lng(e, "score");
            t[2] += lng(e, "time");
            t[3] = Math.max(t[3], lng(e, "at"));
        }
        return totals;
    }

    private static long value(long[] t, String sortField) {
        if (sortField != null && sortField.endsWith("_COUNT")) return t[0];
        if (sortField != null && sortField.endsWith("_TIME")) return t[2];
        return t[1];
    }

    private JsonObject rankItem(String rankType, long accountId, long[] t, int position) {
        return obj("rankType", rankType, "owner", accountShort(store.get("account", accountId)), "rank", String.valueOf(position),
                "countValue", t[0], "scoreValue", t[1], "timeValue", t[2], "updated", t[3],
                "applicationId", lng(store.seed.getAsJsonObject("application"), "applicationId"));
    }

    /** Accounts of a rank type, best first. */
    private List<Map.Entry<Long, long[]>> ranked(String rankType, String sortField, boolean descending, List<Long> within) {
        List<Map.Entry<Long, long[]>> entries = new ArrayList<>();
        for (Map.Entry<Long, long[]> e : totals(rankType, sortField).entrySet()) {
            if (store.get("account", e.getKey()) == null || (!within.isEmpty() && !within.contains(e.getKey()))) continue;
            entries.add(e);
        }
        boolean lowest = "LOWEST".equals(sortField);
        entries.sort((a, b) -> {
            int c = Long.compare(value(a.getValue(), sortField), value(b.getValue(), sortField));
            return (descending && !lowest) ? -c : c;
        });
        return entries;
    }

    private JsonObject searchRankings(Backend.Req r) {
        Long viewer = me(r);
        String sortField = r.s("sortField");
        boolean descending = r.b("descending", true);
        List<Long> within = r.longs("withinAccountIds");
        String keyword = lower(r.s("keyword"));
        int start = r.i("start", 0), limit = r.i("limit", 20);
        List<String> types = r.list("rankType");
        if (types.isEmpty()) throw new ApiError(200, "400", "Missing parameter: rankType");
        List<JsonObject> rankings = new ArrayList<>();
        for (String type : types) {
            List<Map.Entry<Long, long[]>> entries = ranked(type, sortField, descending, within);
            List<JsonObject> items = new ArrayList<>();
            long sum = 0;
            long[] mine = new long[4];
            int position = 0, myPosition = 0;
            for (Map.Entry<Long, long[]> e : entries) {
                position++;
                sum += value(e.getValue(), sortField);
                if (e.getKey().equals(viewer)) {
                    mine = e.getValue();
                    myPosition = position;
                }
                if (keyword != null && !lower(display(store.get("account", e.getKey()))).contains(keyword)) continue;
                items.add(rankItem(type, e.getKey(), e.getValue(), position));
            }
            JsonObject list = page(items, start, limit, "items", "count");
            list.addProperty("rankType", type);
            list.addProperty("leaderboardMode", r.s("leaderboardMode") != null ? r.s("leaderboardMode") : "GLOBAL");
            list.addProperty("sortField", sortField);
            list.addProperty("start", start);
            list.addProperty("limit", limit);
            if (r.b("returnUserRank", true) && viewer != null) {
                list.add("userRank", obj("countValue", mine[0], "sumScores", sum, "sumUsers", entries.size(), "scoreValue", mine[1],
                        "rank", myPosition == 0 ? null : String.valueOf(myPosition)));
            }
            rankings.add(list);
        }
        return obj("rankings", rankings);
    }

    private JsonObject personalRanks(Backend.Req r) {
        Long viewer = me(r);
        Long subject = r.has("keyword") ? Long.valueOf(r.s("keyword").trim()) : viewer;
        if (subject == null) throw new ApiError(200, "400", "Missing parameter: accountId");
        JsonObject account = store.find("account", subject, "Account");
        String sortField = r.s("sortField");
        Set<String> types = new LinkedHashSet<>(r.list("rankType"));
        if (types.isEmpty()) for (JsonObject e : store.where("rankEvent", "accountId", subject)) types.add(str(e, "rankType"));
        List<JsonObject> items = new ArrayList<>();
        for (String type : types) {
            int position = 0;
            long[] mine = new long[4];
            int found = 0;
            for (Map.Entry<Long, long[]> e : ranked(type, sortField, r.b("descending", true), new ArrayList<>())) {
                position++;
                if (e.getKey().equals(subject)) {
                    mine = e.getValue();
                    found = position;
                }
            }
            JsonObject item = rankItem(type, subject, mine, found);
            // the leaderboard of the rank type (its metaData names the group of the profile's action stats)
            JsonObject board = store.first("leaderboard", "rankType", type);
            if (board != null) item.add("associatedLeaderboard", obj("leaderboardId", lng(board, "leaderboardId"),
                    "title", str(board, "title"), "rankType", type, "metaData", str(board, "metaData")));
            items.add(item);
        }
        // limit 0 (the profile's ask): every rank of the account
        int limit = r.i("limit", 20);
        JsonObject reply = page(items, r.i("start", 0), limit == 0 ? items.size() : limit, "rankings", "count");
        reply.add("owner", accountShort(account));
        reply.addProperty("sortField", sortField);
        reply.addProperty("leaderboardMode", "GLOBAL");
        return reply;
    }

    private JsonObject updateRanking(Backend.Req r) {
        long me = lng(meAccount(r), "accountId");
        long increment = r.l("increment") != null ? r.l("increment") : 1;
        store.score(r.need("rankType"), me, 1, increment, r.l("timeIncrement") != null ? r.l("timeIncrement") : 0);
        return new JsonObject();
    }

    private JsonObject createLeaderboard(Backend.Req r) {
        Long me = me(r);
        JsonObject icon = store.get("asset", r.l("iconAssetId"));
        Long uploaded = me == null ? null : upload(r, "iconMedia", me, null);
        if (uploaded != null) icon = store.get("asset", uploaded);
        JsonObject board = store.put("leaderboard", "leaderboardId", obj("title", r.s("title"), "rankType", r.s("rankType"),
                "metaData", r.s("metaData"), "description", r.s("description"), "ownerId", me, "sortField", r.s("sortField")));
        return obj("leaderboardId", lng(board, "leaderboardId"), "title", str(board, "title"), "rankType", str(board, "rankType"),
                "metaData", str(board, "metaData"), "iconAsset", icon == null ? null : assetShort(icon));
    }

    // ======================= achievements, analytics, missions =======================

    private JsonObject achievement(JsonObject a) {
        JsonObject o = a.deepCopy();
        o.add("tiers", Store.json(mapped(tiers(a), this::tier)));
        o.addProperty("tierCount", tiers(a).size());
        return o;
    }

    /**
     * A flat file of the achievement catalog as the CDN export has it (an AchievementSearchResponse):
     * achievements.json holds every achievement, badges.json those of type "badge".
     */
    JsonObject flatFile(String name) {
        boolean badges = "badges.json".equals(name);
        if (!badges && !"achievements.json".equals(name)) throw new ApiError(404, "404", "No such file: " + name);
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject a : store.all("achievement")) {
            if (!badges || "badge".equalsIgnoreCase(str(a, "achievementType"))) items.add(achievement(a));
        }
        return obj("items", items, "count", items.size(), "valid", true);
    }

    private List<JsonObject> tiers(JsonObject a) {
        List<JsonObject> tiers = store.where("achievementTier", "achievementId", lng(a, "achievementId"));
        tiers.sort(Comparator.comparingLong(t -> orZero(lng(t, "goalCount"))));
        return tiers;
    }

    private JsonObject tier(JsonObject t) {
        JsonObject o = t.deepCopy();
        o.remove("achievementId");
        return o;
    }

    private JsonObject achievementTier(Backend.Req r) {
        JsonObject t = store.find("achievementTier", r.needLong("achievementTierId"), "Achievement tier");
        JsonObject o = tier(t);
        JsonObject a = store.get("achievement", lng(t, "achievementId")).deepCopy();
        a.remove("tiers");
        o.add("achievement", a);
        return obj("item", o);
    }

    private long progressOf(JsonObject a, long accountId) {
        String tag = str(a, "analyticsTag");
        return tag == null ? 0 : store.where("analytic", "accountId", accountId, "tag", tag).size();
    }

    /** The AchievementProgressResponse of the account's current tier of an achievement (the first not reached, else the last). */
    private JsonObject progress(JsonObject a, long accountId, long count) {
        List<JsonObject> tiers = tiers(a);
        JsonObject current = tiers.isEmpty() ? null : tiers.get(tiers.size() - 1);
        for (JsonObject t : tiers) {
            if (count < orZero(lng(t, "goalCount"))) {
                current = t;
                break;
            }
        }
        long goal = current == null ? 0 : orZero(lng(current, "goalCount"));
        return obj("achievementId", lng(a, "achievementId"), "achievementTitle", str(a, "title"), "achievementType", str(a, "achievementType"),
                "achievementMetaData", str(a, "metaData"), "rankType", str(a, "rankType"), "incrementRule", str(a, "incrementRule"),
                "achievementTierId", current == null ? null : lng(current, "achievementTierId"), "title", current == null ? str(a, "title") : str(current, "title"),
                "description", current == null ? str(a, "description") : str(current, "description"), "tierMetaData", current == null ? null : str(current, "metaData"),
                "tierType", current == null ? null : str(current, "tierType"), "icon", current == null ? null : current.get("icon"),
                "goalCount", goal, "progressCount", count, "accumulativeCount", count, "completed", current != null && count >= goal,
                "dateUpdated", System.currentTimeMillis());
    }

    private JsonObject achievementProgress(Backend.Req r) {
        long me = lng(meAccount(r), "accountId");
        String keyword = lower(r.s("keyword"));
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject a : store.all("achievement")) {
            if (r.has("achievementType") && !r.s("achievementType").equalsIgnoreCase(str(a, "achievementType"))) continue;
            if (keyword != null && !lower(str(a, "title")).contains(keyword)) continue;
            long count = progressOf(a, me);
            if (count == 0 && !r.b("includeUndiscovered", true)) continue;
            items.add(progress(a, me, count));
        }
        if (r.b("descending", false)) Collections.reverse(items);
        return obj("items", items);
    }

    /** Takes analytics events; each tag scores its rank type and counts for the achievements that listen to it. */
    private JsonObject analytics(Backend.Req r, boolean batch) {
        Long me = me(r);
        List<JsonObject> events = new ArrayList<>();
        if (batch) {
            String data = r.s("data");
            if ((data == null || data.isEmpty()) && r.files.get("data") != null) data = new String(r.files.get("data").data, StandardCharsets.UTF_8);
            if (data == null || data.isEmpty()) throw new ApiError(200, "400", "Missing parameter: data");
            JsonElement parsed = JsonParser.parseString(data);
            for (JsonElement e : parsed.isJsonArray() ? parsed.getAsJsonArray() : arr(parsed.getAsJsonObject(), "items")) events.add(e.getAsJsonObject());
        } else {
            events.add(obj("tag", r.need("tag"), "customId", r.l("customId"), "achievementIncrement", r.l("achievementIncrement"), "clientTime", r.l("clientTime")));
        }
        List<JsonObject> triggered = new ArrayList<>();
        for (JsonObject e : events) {
            String tag = str(e, "tag");
            if (tag == null) continue;
            store.put("analytic", "id", obj("accountId", me == null ? 0 : me, "tag", tag, "customId", lng(e, "customId"),
                    "clientTime", lng(e, "clientTime"), "at", System.currentTimeMillis()));
            if (me == null) continue;
            // the SDK sends Long.MIN_VALUE for an increment it leaves unset
            Long given = lng(e, "achievementIncrement");
            long increment = given != null && given != Long.MIN_VALUE ? given : 1;
            if (!e.has("updateRanking") || bool(e, "updateRanking")) store.score(tag, me, 1, increment, 0);
            for (JsonObject a : store.where("achievement", "analyticsTag", tag)) {
                if (str(a, "rankType") != null) store.score(str(a, "rankType"), me, 1, lng(a, "rankIncrement") != null ? lng(a, "rankIncrement") : increment, 0);
                long count = progressOf(a, me);
                for (JsonObject t : tiers(a)) {
                    if (orZero(lng(t, "goalCount")) == count) {
                        JsonObject p = progress(a, me, count);
                        p.addProperty("achievementTierId", lng(t, "achievementTierId"));
                        p.addProperty("title", str(t, "title"));
                        p.addProperty("description", str(t, "description"));
                        p.addProperty("tierMetaData", str(t, "metaData"));
                        p.addProperty("goalCount", count);
                        p.addProperty("completed", true);
                        triggered.add(p);
                    }
                }
            }
        }
        return batch && r.b("returnSummaryResponse", false) ? obj("triggeredAchievements", triggered) : new JsonObject();
    }

    private JsonObject findMissions(Backend.Req r) {
        List<Long> ids = r.longs("missionIds");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject m : store.all("mission")) {
            if (!ids.isEmpty() && !ids.contains(lng(m, "missionId"))) continue;
            if (m.has("active") && !bool(m, "active")) continue;
            found.add(m.deepCopy());
        }
        for (JsonObject t : store.all("tournament")) if (ids.contains(lng(t, "missionId"))) found.add(tournament(t, me(r), 0));
        if (r.b("randomize", false)) Collections.shuffle(found);
        return page(found, r.i("start", 0), r.i("limit", 20), "item", "count");
    }

    // ======================= categories, completable actions =======================

    private JsonObject category(JsonObject c) {
        JsonObject o = c.deepCopy();
        o.add("children", Store.json(mapped(store.where("category", "parentCategoryId", lng(c, "categoryId")), JsonObject::deepCopy)));
        return o;
    }

    private JsonObject searchCategories(Backend.Req r) {
        String keyword = lower(r.s("keyword"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : store.all("category")) {
            if (r.has("categoryId") && !r.l("categoryId").equals(lng(c, "parentCategoryId"))) continue;
            if (r.b("rootOnly", false) && lng(c, "parentCategoryId") != null) continue;
            if (r.b("activeOnly", false) && c.has("active") && !bool(c, "active")) continue;
            if (keyword != null && (r.b("exactMatch", false) ? !keyword.equals(lower(str(c, "name"))) : !lower(str(c, "name")).contains(keyword))) continue;
            found.add(c.deepCopy());
        }
        sortBy(found, c -> lower(str(c, "name")), r.b("descending", false));
        return page(found, r.i("start", 0), r.i("limit", 20), "items", "count");
    }

    private JsonObject createCategory(Backend.Req r) {
        if (r.has("parentCategoryId")) store.find("category", r.l("parentCategoryId"), "Category");
        JsonObject c = store.put("category", "categoryId", obj("name", r.need("name"), "description", r.s("description"),
                "parentCategoryId", r.l("parentCategoryId"), "type", r.s("type"), "externalId", r.s("externalId"), "metaData", r.s("metaData"),
                "active", r.b("active", true), "ownerId", r.l("accountId")));
        return obj("item", category(c));
    }

    private static JsonObject completable(JsonObject a) {
        return obj("completableActionId", lng(a, "completableActionId"), "completableType", str(a, "completableType"),
                "completableId", lng(a, "completableId"), "action", str(a, "action"), "metaData", str(a, "metaData"),
                "notificationCount", lng(a, "notificationCount"), "createdDate", lng(a, "createdDate"), "updatedDate", lng(a, "updatedDate"));
    }

    private JsonObject completableAction(Backend.Req r, boolean create) {
        long me = lng(meAccount(r), "accountId");
        JsonObject a;
        if (create) {
            String type = r.need("completableType").toUpperCase();
            long target = r.needLong("completableId");
            if ("ALBUM".equals(type)) store.find("album", target, "Album");
            a = store.first("completable", "accountId", me, "completableType", type, "completableId", target);
            if (a == null) a = store.put("completable", "completableActionId", obj("accountId", me, "completableType", type,
                    "completableId", target, "createdDate", System.currentTimeMillis()));
        } else {
            a = store.find("completable", r.needLong("completableActionId"), "Completable action");
            if (lng(a, "accountId") != me) throw new ApiError(200, "403", "Not your action");
        }
        if (r.has("action")) a.addProperty("action", r.s("action"));
        if (r.params.containsKey("metaData")) a.addProperty("metaData", r.s("metaData"));
        if (r.has("notificationCount")) a.addProperty("notificationCount", r.l("notificationCount"));
        a.addProperty("updatedDate", System.currentTimeMillis());
        return obj("item", completable(a));
    }

    // ======================= places, retailer locations, offers =======================

    private JsonObject searchPlaces(Backend.Req r) {
        String query = lower(r.s("query"));
        Double lat = r.d("currentLatitude") != null ? r.d("currentLatitude") : r.d("selectedMapLatitude");
        Double lon = r.d("currentLongitude") != null ? r.d("currentLongitude") : r.d("selectedMapLongitude");
        Double range = r.d("searchRange");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : store.all("place")) {
            if (query != null && !lower(str(p, "name")).contains(query) && !lower(str(p, "address")).contains(query)
                    && !lower(str(p, "postalCode")).equals(lower(r.s("zipCode")))) continue;
            if (r.has("zipCode") && query == null && !r.s("zipCode").equals(str(p, "postalCode"))) continue;
            double distance = lat == null ? 0 : Store.km(lat, lon, dbl(p, "latitude", 0), dbl(p, "longitude", 0));
            if (range != null && lat != null && distance > range * 1.609344) continue;
            JsonObject o = obj("name", str(p, "name"), "type", str(p, "type"), "latitude", p.get("latitude"), "longitude", p.get("longitude"),
                    "address", str(p, "address"), "distance", distance);
            found.add(o);
        }
        found.sort(Comparator.comparingDouble(o -> dbl(o, "distance", 0)));
        JsonObject reply = page(found, r.i("start", 0), r.i("limit", 20), "locations", "count");
        reply.addProperty("count", (long) found.size());
        return reply;
    }

    private double distanceMiles(JsonObject record, Backend.Req r) {
        Double lat = r.d("latitude"), lon = r.d("longitude");
        if (lat == null || lon == null || record.get("latitude") == null) return 0;
        double km = Store.km(lat, lon, dbl(record, "latitude", 0), dbl(record, "longitude", 0));
        return "KILOMETERS".equalsIgnoreCase(r.s("distanceUnit")) ? km : km / 1.609344;
    }

    private JsonObject retailerLocation(JsonObject l, Backend.Req r) {
        JsonObject o = l.deepCopy();
        if (r.d("latitude") != null) o.addProperty("distance", distanceMiles(l, r));
        o.addProperty("favorite", favorited("RETAILER_LOCATION", lng(l, "retailerLocationId"), r.l("accountId")));
        JsonObject mine = r.l("accountId") == null ? null
                : store.first("favorite", "favoritableType", "RETAILER_LOCATION", "favoritableId", lng(l, "retailerLocationId"), "accountId", r.l("accountId"));
        if (mine != null) o.addProperty("favoriteId", lng(mine, "favoriteId"));
        List<Long> categoryIds = longs(l, "categoryIds");
        o.add("categories", Store.json(mapped(categoryIds.stream().map(id -> store.get("category", id)).filter(c -> c != null)
                .collect(java.util.stream.Collectors.toList()), JsonObject::deepCopy)));
        List<JsonObject> offers = store.where("offer", "retailerLocationId", lng(l, "retailerLocationId"));
        o.add("offers", obj("count", offers.size(), "items", mapped(offers, JsonObject::deepCopy)));
        return o;
    }

    private JsonObject searchRetailerLocations(Backend.Req r) {
        String keyword = lower(r.s("keyword"));
        List<Long> categories = r.longs("categories");
        Double range = r.d("searchRange");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject l : store.all("retailerLocation")) {
            if (keyword != null && !lower(str(l, "name")).contains(keyword) && !lower(str(l, "detailsHeader")).contains(keyword)) continue;
            if (!categories.isEmpty() && Collections.disjoint(categories, longs(l, "categoryIds"))) continue;
            if (r.b("hasOffers", false) && store.where("offer", "retailerLocationId", lng(l, "retailerLocationId")).isEmpty()) continue;
            JsonObject o = retailerLocation(l, r);
            if (range != null && r.d("latitude") != null && dbl(o, "distance", 0) > range) continue;
            found.add(o);
        }
        if ("NAME".equalsIgnoreCase(r.s("sortField"))) sortBy(found, o -> lower(str(o, "name")), false);
        else found.sort(Comparator.comparingDouble(o -> dbl(o, "distance", 0)));
        return page(found, r.i("start", 0), r.i("limit", 20), "items", "count");
    }

    private JsonObject offer(JsonObject offer, Backend.Req r) {
        JsonObject o = offer.deepCopy();
        JsonObject location = store.get("retailerLocation", lng(offer, "retailerLocationId"));
        if (location != null) {
            o.addProperty("locationName", str(location, "name"));
            o.add("latitude", location.get("latitude"));
            o.add("longitude", location.get("longitude"));
            o.addProperty("distance", distanceMiles(location, r));
            o.add("offerLocations", Store.json(Collections.singletonList(obj("offerLocationId", lng(offer, "offerId"),
                    "retailerLocationId", lng(location, "retailerLocationId"), "latitude", location.get("latitude"),
                    "longitude", location.get("longitude"), "location", location.deepCopy()))));
        }
        o.addProperty("favorite", favorited("OFFER", lng(offer, "offerId"), r.l("accountId")));
        return o;
    }

    private JsonObject searchOffers(Backend.Req r) {
        String keyword = lower(r.s("keyword"));
        List<String> types = r.list("offerTypes");
        if (r.has("type")) types.add(r.s("type"));
        List<Long> categories = r.longs("categories"), locations = r.longs("retailerLocationIds");
        if (r.has("locationId") && r.l("locationId") > 0) locations.add(r.l("locationId")); // the SDK sends 0 for "any"
        Double range = r.d("searchRange");
        long now = System.currentTimeMillis();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject offer : store.all("offer")) {
            if (keyword != null && !lower(str(offer, "offerName")).contains(keyword) && !lower(str(offer, "details")).contains(keyword)) continue;
            if (!types.isEmpty() && !types.contains(str(offer, "offerType"))) continue;
            if (!categories.isEmpty() && Collections.disjoint(categories, longs(offer, "categoryIds"))) continue;
            if (!locations.isEmpty() && !locations.contains(lng(offer, "retailerLocationId"))) continue;
            if (!r.b("includeExpired", false) && lng(offer, "expires") != null && lng(offer, "expires") < now) continue;
            JsonObject o = offer(offer, r);
            if (range != null && r.d("latitude") != null && dbl(o, "distance", 0) > range) continue;
            found.add(o);
        }
        found.sort(Comparator.comparingDouble(o -> dbl(o, "distance", 0)));
        return page(found, r.i("start", 0), r.i("limit", 20), "items", "count");
    }

    // ======================= helpers =======================

    static String lower(String s) {
        return s == null ? null : s.toLowerCase(Locale.ROOT);
    }

    private static <T> List<T> first(List<T> list, int n) {
        return n <= 0 ? new ArrayList<>() : new ArrayList<>(list.subList(0, Math.min(n, list.size())));
    }

    static List<JsonObject> mapped(List<JsonObject> list, Function<JsonObject, JsonObject> f) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list) out.add(f.apply(o));
        return out;
    }

    private static void sortBy(List<JsonObject> list, Function<JsonObject, String> key, boolean descending) {
        list.sort((a, b) -> {
            String x = key.apply(a), y = key.apply(b);
            int c = (x == null ? "" : x).compareTo(y == null ? "" : y);
            return descending ? -c : c;
        });
    }

    /** One page of a result list under itemsKey, with its count and hasMoreResults. */
    static JsonObject page(List<JsonObject> all, int start, int limit, String itemsKey, String countKey) {
        int from = Math.min(Math.max(start, 0), all.size()), to = Math.min(all.size(), from + Math.max(limit, 0));
        List<JsonObject> items = all.subList(from, to);
        return obj(itemsKey, new ArrayList<>(items), countKey, items.size(), "countTotal", all.size(), "hasMoreResults", to < all.size());
    }
}
