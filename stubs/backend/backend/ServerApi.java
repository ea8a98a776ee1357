// Stand-in for the multitenant server behind the app's Retrofit ServerAPI
// (com.belredex.allysian.data.api.ServerAPI): each method is at /skylab/<methodName>, GET
// parameters in the query, POST bodies as JSON; replies in the shapes of the method's return type
// (data/api/models, data/entities, domain/model). Users are the SDK accounts (user_id = account id);
// channels, posts and lessons are the stored albums; the OAuth refresh is at /skylab/oauth/token/.
// Unknown ids answer HTTP 404, refusals 400/403, as a real server does.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

import static backend.SdkApi.display;
import static backend.SdkApi.lower;
import static backend.Store.ApiError;
import static backend.Store.arr;
import static backend.Store.bool;
import static backend.Store.dbl;
import static backend.Store.lng;
import static backend.Store.longs;
import static backend.Store.obj;
import static backend.Store.str;

/** The ServerAPI methods, grouped by area as in the interface. */
final class ServerApi {

    private final Store store;
    private final SdkApi sdk;

    ServerApi(Store store, SdkApi sdk) {
        this.store = store;
        this.sdk = sdk;
    }

    /** The reply of one method; null answers 204 with no body (Void, or "nothing found" where the app takes null). */
    JsonElement handle(String method, Backend.Req r) {
        if (method.startsWith("oauth/token")) return token(r);
        switch (method) {
            // account and configuration
            case "getServerList": return serverList(r);
            case "getConfigurations": return configurations(r);
            case "change3dpartyPassword": return changePassword(r);
            case "changeNewEmail": return changeEmail(r);
            case "getAdminRole": return adminRole(userParam(r, "user_id"), r.s("user_env_id"));
            case "updateProfileV2ForPhone": return updateProfile(r);
            case "getUserById": return user(userParam(r, "user_id"), caller(r));
            case "getUserExperiences": return store.seed.get("experiences");
            case "sendNewOneSignalUser": return put("oneSignal", "player_id", r.bodyObject().get("player_id"), r);
            case "locationUpdateEvent": return locationUpdate(r);
            case "shareContentModel": return share(r);
            // user security (admin)
            case "deleteActivity": return deleteActivity(r);
            case "deactivateUser": return deactivate(r);
            case "deleteUser": return deleteUser(r);
            case "giveAdminAccessToPlanet": return role(r, "planet", scope(r, "planet_id"), true);
            case "revokeAdminAccessToPlanet": return role(r, "planet", scope(r, "planet_id"), false);
            case "giveAdminAccessToWorld": return role(r, "world", scope(r, "world_id"), true);
            case "revokeAdminAccessToWorld": return role(r, "world", scope(r, "world_id"), false);
            // profile and tags
            case "getTagsWithMe": return tagList(tagsGiven(userParam(r, "user_id"), userParam(r, "other_user_id")), caller(r));
            case "getTagsNotMe": return tagsNotMe(r);
            case "getVirtualOffice": return virtualOffice(r);
            case "createNewTag": return createTag(r);
            case "callAssignTag":
            case "callTagged": return assignTags(r);
            case "callUnassignTag": return unassignTag(r);
            case "callDeleteTag": return deleteTags(r);
            case "editTagName": return editTagName(r);
            case "editTagUser": return editTagUsers(r);
            case "getOnboardingSelfTagging":
            case "getOnboardingSelfTaggingForEditProfile": return selfTags(r, false);
            case "getTagsChangeEcosytems": return selfTags(r, true);
            case "editAssignSelfTagging": return assignSelfTags(r);
            case "verifyTag": return verifyTag(r);
            case "getUsers": return tagUsers(r);
            case "getTargetUsers": return targetUsers(r);
            case "getParticipantsOfTag":
            case "searchParticipantsOfTag": return participantsOfTag(r);
            // contacts
            case "searchUserInContacts": return contacts(r, r.s("search"), r.i("page", 1), r.i("limit", 20));
            case "getContacts": return contacts(r, null, 1, Integer.MAX_VALUE);
            case "getTagsAssigned": return tagsAssigned(r);
            case "deleteContacts": return deleteContacts(r);
            case "blockUserContact": return block(r, true);
            case "unblockUserContact": return block(r, false);
            // rankings
            case "getTopUsers": return topUsers(r);
            case "getCurrentUserPerformance": return performance(r);
            // channels and lessons (albums)
            case "getChannels": return channels(r);
            case "getChannelDetails": return channelDetail(album(r, "channel_id"), caller(r));
            case "updateOpenStatusChannel": return open(r, "channel_id", obj("success", true, "opened", true));
            case "callChannelPost": return posts(album(r, "channel_id"), caller(r));
            case "callUserFollowsPost": return followedPosts(r);
            case "getChannelPostDetails": return postDetail(album(r, "post_id"), album(r, "channel_id"), caller(r));
            case "channelUnsubscribed": return unsubscribe(r);
            case "getVimeoVideo": throw new ApiError(404, "404", "Video " + r.s("video_id") + " cannot be fetched from Vimeo by this server");
            case "getTrainingPostDetail": return trainingPost(r);
            case "postOpenStatus": return open(r, "post_id", obj("success", true));
            case "getNextOpenLesson": return nextLesson(r);
            case "updateCompletionContent": return completion(r);
            // home and tasks
            case "getWidget": return obj("results", store.all("widget"));
            case "getCountNotificationUnseen": return obj("count", store.where("notification", "accountId", caller(r), "read", false).size());
            case "createActivity": return activity(r);
            case "postTaskSelfie":
            case "updateTasks": return tasks(r);
            // resources a notification points at
            case "getActivityResource": return activityItem(album(r, "id"), caller(r));
            case "getPostResource":
            case "getPostResourceGeneral": return postItem(album(r, "id"));
            case "getChatResource": return room(room(r, r.need("id")), caller(r));
            case "getChannelResource": {
                JsonObject channel = album(r, "id");
                return obj("channel_id", lng(channel, "albumId"), "title", str(channel, "title"));
            }
            case "getBadgeResource": return obj("badge", badge(achievementOf(r.need("id")), caller(r)));
            case "getContactResource": return contactItem(r);
            // badges (achievements)
            case "redeemBadge": return redeem(r);
            case "getBadgeId": return obj("badgeEntity", badge(achievementOf(r.need("id")), caller(r)));
            case "badgeHomeList": return badgeHome(userParam(r, "user_id"), false);
            case "badgeDashboard": return badgeHome(userParam(r, "user_id"), true);
            case "trackLogin": return put("login", "at", System.currentTimeMillis(), r);
            // contests (tournaments)
            case "getSelfieContests": return selfieContests(r);
            case "voteSelfiePhoto": return selfieVote(r, true);
            case "unvoteSelfiePhoto": return selfieVote(r, false);
            case "getStepsOfChallenges": return challengeSteps(r);
            case "completedOneChallengeStep": return completeStep(r);
            case "getMostRecentSelfie": return photoPage(r, "getMostRecentSelfie", entries(contest(r), null, false), caller(r));
            case "getMyPhotosSelfie": {
                long me = caller(r);
                return photoPage(r, "getMyPhotosSelfie", entries(contest(r), me, false), me);
            }
            case "getWinnersSelfie": return photoPage(r, "getWinnersSelfie", winners(contest(r), caller(r)), caller(r));
            case "getLeaderBoardSelfie": return photoPage(r, "getLeaderBoardSelfie", entries(contest(r), null, true), caller(r));
            case "postSelfiePhoto": return postSelfie(r);
            case "getChallengeCompletions": return challengeCompletions(r);
            case "getRedeemChallengeCode": return redeemChallenge(r);
            case "getRedeemStepCode": return redeemStep(r);
            case "uploadSelfiePhoto": return upload(r, "selfies");
            case "getAppSharingLeaderBoard": return sharingLeaderBoard(r);
            // locations
            case "searchLocations": return searchLocations(r);
            case "getPlaces": return places(userParam(r, "user_id"));
            case "setPlace": return setPlace(r);
            case "getFavoriteLocations": return nearLocations(r);
            case "setLocationsFavorites": return favoriteLocation(r, true);
            case "deleteLocationsFavorites": return favoriteLocation(r, false);
            case "getLocationsFilters": return locationFilters();
            case "sendStatistic": return put("locationStatistic", "location_id", r.l("location_id"), r);
            // chat rooms
            case "getChatRoomsPaging": return rooms(r);
            case "checkRoomExist": return existingRoom(r);
            case "createSmartBroadcastChat": return smartBroadcast(r);
            case "createChatRoom": return createRoom(r);
            case "getChatRoomDetail":
            case "updateChatRoom": return roomReply(r, room -> room.addProperty("opened_" + caller(r), now()));
            case "updateRoomTitle": return roomReply(r, room -> room.addProperty("title", str(r.bodyObject(), "title")));
            case "editTagsDynamicChatRoom": return roomReply(r, room -> {
                room.add("dynamic_tags", r.bodyObject().get("tags"));
                room.addProperty("tag_operator", str(r.bodyObject(), "tag_operator"));
            });
            case "getListTagsChatRoom": return roomTags(r);
            case "leaveChatRoom":
            case "leaveRoom": return roomReply(r, room -> leave(room, caller(r)));
            case "deleteChatRoom":
            case "explodeChatRoom": return deleteRoom(r);
            case "snoozeChatRoom": return snooze(r, now() + Math.max(0, r.bodyObject().has("snooze") ? r.bodyObject().get("snooze").getAsDouble() : 0));
            case "unSnoozeChatRoom": return snooze(r, 0);
            // the app turns "do not disturb" on with disturbChatroom and off with undisturbChatroom
            case "disturbChatroom": return roomReply(r, room -> room.addProperty("notdisturb_" + caller(r), true));
            case "undisturbChatroom": return roomReply(r, room -> room.addProperty("notdisturb_" + caller(r), false));
            case "lockChatRoom": return lock(r, true);
            case "unlockChatRoom": return lock(r, false);
            case "getUnreadCount": return obj("unseen_count", unread(userParam(r, "user_id")));
            case "clearCountChat": return clearUnread(r);
            case "getChatHistory": return history(r);
            case "sendChatMessage": return sendMessage(r);
            case "editMessage": return editMessage(r);
            case "deleteMessage": return deleteMessage(r);
            case "getListParticipant":
            case "getRoomParticipants": return participants(r);
            case "removeParticipants": return removeParticipants(r);
            case "getAssetChatDetail":
            case "getAssetGroupDetail": return roomAssets(r);
            case "uploadAsset": return uploadChatAsset(r);
            // live streams
            case "fetLiveStream": return fetchLiveStream(r);
            case "deeplinkVideo": return deeplinkVideo(r);
            case "isChildLive": return childLive(r);
            case "liveStream": return liveStream(r);
            case "closeLLiveStream": return closeLiveStream(r);
            case "postVideoTaskSelfie": return put("videoTask", "video", r.body, r);
            default: throw new ApiError(404, "404", "Unknown method " + method);
        }
    }

    // ======================= callers and users =======================

    /** The calling user: from the OAuth token, else the user_id parameter, else the last sign-in on this server. */
    private long caller(Backend.Req r) {
        if (r.authorization != null && r.authorization.contains(" ")) {
            JsonObject t = store.first("token", "access_token", r.authorization.substring(r.authorization.indexOf(' ') + 1).trim());
            if (t == null) throw new ApiError(401, "401", "The access token is not valid");
            return lng(t, "accountId");
        }
        if (r.has("user_id")) return userParam(r, "user_id");
        if (store.lastSignedIn != null && store.get("account", store.lastSignedIn) != null) return store.lastSignedIn;
        throw new ApiError(401, "401", "Not signed in");
    }

    private long userParam(Backend.Req r, String name) {
        long id;
        try {
            id = Long.parseLong(r.need(name).trim());
        } catch (NumberFormatException e) {
            throw new ApiError(404, "404", "User not found: " + r.s(name));
        }
        store.find("account", id, "User");
        return id;
    }

    private static double now() {
        return System.currentTimeMillis() / 1000.0;
    }

    private static String timestamp(Long millis) {
        if (millis == null) return null;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }

    private boolean admin(long accountId) {
        JsonObject app = store.seed.getAsJsonObject("application");
        if (accountId == lng(app, "ownerAccountId")) return true;
        for (JsonElement e : arr(store.seed, "employees")) if (e.getAsLong() == accountId) return true;
        return !store.where("role", "accountId", accountId).isEmpty();
    }

    /** The legacy UserEntity of an account. */
    JsonObject user(long id, Long viewer) {
        JsonObject a = store.find("account", id, "User");
        String image = sdk.profileImage(a);
        JsonObject asset = store.get("asset", lng(a, "assetId"));
        String name = asset == null ? null : str(asset, "fileName");
        List<String> tagTitles = new ArrayList<>();
        for (JsonObject t : store.where("userTag", "accountId", id)) {
            JsonObject tag = store.get("tag", lng(t, "tagId"));
            if (tag != null) tagTitles.add(str(tag, "title"));
        }
        boolean friend = viewer != null && viewer != id && sdk.friends(viewer, id);
        JsonObject block = viewer == null ? null : store.first("link", "from", viewer, "to", id);
        JsonObject blockedMe = viewer == null ? null : store.first("link", "from", id, "to", viewer);
        JsonObject env = store.seed.getAsJsonObject("user_env");
        return obj("id", id, "user_id", String.valueOf(id), "email", str(a, "emailAddress"), "first_name",
                str(a, "firstName") != null ? str(a, "firstName") : display(a), "last_name", str(a, "lastName") != null ? str(a, "lastName") : "",
                "phone", str(a, "cellPhone"), "phone_number", str(a, "cellPhone"), "country_code", str(a, "countryCode"),
                "location", SdkApi.locationDisplay(a), "country", str(a, "country"), "city", str(a, "city"), "state", str(a, "state"),
                "bio", str(a, "aboutUs"), "image_path", image, "image_name", name, "image_name_small", name, "image_name_med", name,
                "image_name_large", name, "tags", String.join(",", tagTitles), "userEnvId", str(env, "user_env_id"),
                "world_id", str(env, "world_id"), "planet_id", str(env, "user_env_id"), "is_friend", friend, "isFriend", friend,
                "blocked", block != null && bool(block, "blocked") ? 1 : 0, "is_blocked", block != null && bool(block, "blocked"),
                "blocked_me", blockedMe != null && bool(blockedMe, "blocked") ? 1 : 0, "connection_id", id,
                "admin_planet", !store.where("role", "accountId", id, "kind", "planet").isEmpty(),
                "admin_world", !store.where("role", "accountId", id, "kind", "world").isEmpty(), "canViewAllContent", admin(id),
                "isBEadmin", admin(id));
    }

    private List<JsonObject> users(List<Long> ids, Long viewer) {
        List<JsonObject> out = new ArrayList<>();
        for (Long id : ids) if (store.get("account", id) != null) out.add(user(id, viewer));
        return out;
    }

    /** A page of users as {count, next, results}. */
    private static JsonObject userPage(List<JsonObject> all, int page, int limit, Backend.Req r, String method) {
        int size = Math.max(1, limit);
        int from = Math.min(Math.max(0, (Math.max(page, 1) - 1) * size), all.size()), to = Math.min(all.size(), from + size);
        boolean more = to < all.size();
        return obj("count", all.size(), "next", more ? r.base + "/skylab/" + method + "?page=" + (Math.max(page, 1) + 1) : null,
                "results", new ArrayList<>(all.subList(from, to)));
    }

    private JsonElement put(String kind, String key, Object value, Backend.Req r) {
        store.put(kind, "id", obj("accountId", caller(r), key, Store.json(value), "at", System.currentTimeMillis()));
        return null;
    }

    // ======================= account and configuration =======================

    private JsonElement token(Backend.Req r) {
        JsonObject t;
        if ("refresh_token".equals(r.s("grant_type"))) {
            t = store.first("token", "refresh_token", r.need("refresh_token"));
            if (t == null) throw new ApiError(400, "invalid_grant", "The refresh token is not valid");
            store.remove("token", lng(t, "id"));
        } else if ("password".equals(r.s("grant_type"))) {
            JsonObject a = sdk.accountByUsername(r.need("username"));
            if (a == null || !r.need("password").equals(str(a, "password"))) throw new ApiError(400, "invalid_grant", "Wrong username or password");
            t = obj("accountId", lng(a, "accountId"));
        } else {
            throw new ApiError(400, "unsupported_grant_type", "Unsupported grant type " + r.s("grant_type"));
        }
        JsonObject fresh = store.put("token", "id", obj("accountId", lng(t, "accountId"), "access_token", UUID.randomUUID().toString(),
                "refresh_token", UUID.randomUUID().toString()));
        return obj("access_token", str(fresh, "access_token"), "refresh_token", str(fresh, "refresh_token"), "token_type", "Bearer",
                "expires_in", 3600, "scope", "read write");
    }

    private JsonElement serverList(Backend.Req r) {
        if (!r.need("secret_code").equals(str(store.seed, "serverListSecret"))) throw new ApiError(403, "403", "Wrong secret code");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : arr(store.seed, "servers")) {
            JsonObject s = e.getAsJsonObject().deepCopy();
            s.addProperty("url", r.base + str(s, "path"));
            list.add(s);
        }
        return Store.json(list);
    }

    private JsonElement configurations(Backend.Req r) {
        JsonObject value = store.seed.getAsJsonObject("configurations").deepCopy();
        value.addProperty("CHAT_SERVER_URL", r.base);
        return obj("value", value);
    }

    private JsonElement changePassword(Backend.Req r) {
        JsonObject a = store.find("account", caller(r), "User");
        JsonObject body = r.bodyObject();
        String password = str(body, "new_password");
        if (password == null || password.isEmpty() || !password.equals(str(body, "confirm_password"))) {
            throw new ApiError(400, "400", "The passwords are empty or do not match");
        }
        a.addProperty("password", password);
        return null;
    }

    private JsonElement changeEmail(Backend.Req r) {
        JsonObject a = store.find("account", caller(r), "User");
        String email = str(r.bodyObject(), "email");
        if (email == null || !email.contains("@")) throw new ApiError(400, "400", "Not an email address: " + email);
        JsonObject other = sdk.accountByUsername(email);
        if (other != null && other != a) return obj("status", "error", "error_message", "The email " + email + " is in use");
        a.addProperty("emailAddress", email);
        a.addProperty("validated", false);
        String token = UUID.randomUUID().toString();
        a.addProperty("validationToken", token);
        store.send(email, "Verify your email", r.base + "/account/validate?token=" + token);
        return obj("status", "success");
    }

    private JsonElement adminRole(long userId, String envId) {
        return obj("admin_planet", !store.where("role", "accountId", userId, "kind", "planet").isEmpty() || admin(userId),
                "admin_world", !store.where("role", "accountId", userId, "kind", "world").isEmpty());
    }

    private JsonElement updateProfile(Backend.Req r) {
        JsonObject a = store.find("account", userParam(r, "user_id"), "User");
        JsonObject body = r.bodyObject();
        String[][] fields = {{"first_name", "firstName"}, {"last_name", "lastName"}, {"phone_number", "cellPhone"}, {"phone", "cellPhone"},
                {"country_code", "countryCode"}, {"country", "country"}, {"state", "state"}, {"city", "city"}, {"bio", "aboutUs"},
                {"language", "language"}};
        for (String[] f : fields) if (str(body, f[0]) != null) a.addProperty(f[1], str(body, f[0]));
        if (str(body, "email") != null && !str(body, "email").equalsIgnoreCase(str(a, "emailAddress"))) {
            JsonObject other = sdk.accountByUsername(str(body, "email"));
            if (other != null && other != a) throw new ApiError(400, "400", "The email " + str(body, "email") + " is in use");
            a.addProperty("emailAddress", str(body, "email"));
        }
        return null;
    }

    private JsonElement locationUpdate(Backend.Req r) {
        JsonObject a = store.find("account", caller(r), "User");
        JsonObject body = r.bodyObject();
        a.addProperty("latitude", dbl(body, "latitude", 0));
        a.addProperty("longitude", dbl(body, "longitude", 0));
        a.addProperty("locationUpdated", System.currentTimeMillis());
        return null;
    }

    private JsonElement share(Backend.Req r) {
        JsonObject body = r.bodyObject();
        long user = body.has("user_id") && lng(body, "user_id") != null ? lng(body, "user_id") : caller(r);
        store.find("account", user, "User");
        long count = lng(body, "share_number") != null ? lng(body, "share_number") : 1;
        store.put("appShare", "id", obj("accountId", user, "shares", count, "type", str(body, "share_type"), "destination", str(body, "destination"),
                "at", System.currentTimeMillis()));
        store.score("SHARES", user, count, count, 0);
        return null;
    }

    // ======================= user security (admin) =======================

    private long adminCaller(Backend.Req r) {
        // user_id names the account acted on here, so the caller is the signed-in one (token, else the last login)
        long me = r.authorization != null || store.lastSignedIn == null ? caller(r) : store.lastSignedIn;
        if (!admin(me)) throw new ApiError(403, "403", "Only admins may do this");
        return me;
    }

    private JsonElement deleteActivity(Backend.Req r) {
        long me = caller(r);
        JsonObject album = album(r, "activity_id");
        if (lng(album, "ownerId") != me && !admin(me)) throw new ApiError(403, "403", "You cannot delete this activity");
        sdk.removeAlbum(lng(album, "albumId"));
        return null;
    }

    private JsonElement deactivate(Backend.Req r) {
        adminCaller(r);
        store.find("account", userParam(r, "user_id"), "User").addProperty("active", false);
        return null;
    }

    private JsonElement deleteUser(Backend.Req r) {
        adminCaller(r);
        long id = userParam(r, "user_id");
        store.remove("account", id);
        for (JsonObject album : store.where("album", "ownerId", id)) sdk.removeAlbum(lng(album, "albumId"));
        return null;
    }

    /**
     * The planet or world an admin right is for. The app knows no such id for an Altazo account (its profile
     * screens send none), so a missing one means this application's own.
     */
    private static String scope(Backend.Req r, String name) {
        return r.has(name) ? r.s(name) : "";
    }

    private JsonElement role(Backend.Req r, String kind, String scope, boolean give) {
        adminCaller(r);
        long user = userParam(r, "user_id");
        JsonObject existing = store.first("role", "accountId", user, "kind", kind, "scope", scope);
        if (give && existing == null) store.put("role", "id", obj("accountId", user, "kind", kind, "scope", scope));
        if (!give && existing != null) store.remove("role", lng(existing, "id"));
        return null;
    }

    // ======================= tags =======================

    /**
     * A tag in the legacy Tags / TagForSignUp shape. A tag that needs a code carries verification_code (the app opens
     * its code dialog when it is there) with the code itself withheld: verifyTag checks it.
     */
    private JsonObject tag(JsonObject t, Long viewer) {
        long id = lng(t, "tag_id");
        JsonObject o = t.deepCopy();
        if (o.has("verification_code")) o.addProperty("verification_code", "");
        o.remove("ownerId");
        int users = "private".equals(str(t, "type")) || "tag".equals(str(t, "type")) ? store.where("contactTag", "tagId", id).size() : store.where("userTag", "tagId", id).size();
        o.addProperty("user_count", users);
        o.addProperty("tagged", viewer != null && (store.first("userTag", "accountId", viewer, "tagId", id) != null
                || store.first("contactTag", "tagId", id, "accountId", viewer) != null));
        return o;
    }

    private JsonObject tagList(List<JsonObject> tags, Long viewer) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : tags) out.add(tag(t, viewer));
        return obj("count", out.size(), "next", null, "results", out);
    }

    /** Private tags owner gave to other. */
    private List<JsonObject> tagsGiven(long owner, long other) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject ct : store.where("contactTag", "accountId", other)) {
            JsonObject t = store.get("tag", lng(ct, "tagId"));
            if (t != null && lng(t, "ownerId") != null && lng(t, "ownerId") == owner) out.add(t);
        }
        return out;
    }

    private JsonElement tagsNotMe(Backend.Req r) {
        long me = userParam(r, "user_id"), other = userParam(r, "other_user_id");
        Set<Long> given = new LinkedHashSet<>();
        for (JsonObject t : tagsGiven(me, other)) given.add(lng(t, "tag_id"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject ut : store.where("userTag", "accountId", other)) {
            JsonObject t = store.get("tag", lng(ut, "tagId"));
            if (t != null && !given.contains(lng(t, "tag_id"))) out.add(t);
        }
        for (JsonObject ct : store.where("contactTag", "accountId", other)) {
            JsonObject t = store.get("tag", lng(ct, "tagId"));
            if (t != null && !given.contains(lng(t, "tag_id"))) out.add(t);
        }
        return tagList(out, me);
    }

    private JsonElement virtualOffice(Backend.Req r) {
        for (JsonElement e : arr(store.seed, "virtualOffices")) {
            if (r.need("id").equals(str(e.getAsJsonObject(), "id"))) return e;
        }
        throw new ApiError(404, "404", "No virtual office " + r.s("id"));
    }

    private JsonObject ownTag(long owner, long tagId) {
        JsonObject t = store.find("tag", tagId, "Tag");
        if (lng(t, "ownerId") == null || lng(t, "ownerId") != owner) throw new ApiError(403, "403", "Tag " + tagId + " is not yours");
        return t;
    }

    private void assign(long tagId, List<Long> users) {
        for (Long user : users) {
            store.find("account", user, "User");
            if (store.first("contactTag", "tagId", tagId, "accountId", user) == null) store.put("contactTag", "id", obj("tagId", tagId, "accountId", user));
        }
    }

    private static List<Long> ids(JsonObject body, String key) {
        List<Long> out = new ArrayList<>();
        for (JsonElement e : arr(body, key)) {
            try {
                out.add(e.getAsLong());
            } catch (RuntimeException ex) {
                throw new ApiError(400, "400", "Not an id in " + key + ": " + e);
            }
        }
        return out;
    }

    private JsonElement createTag(Backend.Req r) {
        long me = userParam(r, "user_id");
        JsonObject body = r.bodyObject();
        String title = str(body, "title");
        if (title == null || title.trim().isEmpty()) throw new ApiError(400, "400", "A tag needs a title");
        for (JsonObject t : store.where("tag", "ownerId", me)) {
            if (title.equalsIgnoreCase(str(t, "title"))) throw new ApiError(400, "400", "You have a tag named " + title + " already");
        }
        JsonObject t = store.put("tag", "tag_id", obj("title", title.trim(), "type", str(body, "type") != null ? str(body, "type") : "tag", "ownerId", me));
        assign(lng(t, "tag_id"), ids(body, "users"));
        JsonObject reply = tag(t, me);
        return obj("status", "success", "tag", obj("tag_id", lng(t, "tag_id"), "title", str(t, "title"), "type", str(t, "type"),
                "user_count", reply.get("user_count")));
    }

    private JsonElement assignTags(Backend.Req r) {
        long me = caller(r);
        JsonObject body = r.bodyObject();
        for (Long tagId : ids(body, "tags")) {
            ownTag(me, tagId);
            assign(tagId, ids(body, "users"));
        }
        return null;
    }

    private JsonElement unassignTag(Backend.Req r) {
        long me = caller(r);
        JsonObject body = r.bodyObject();
        long tagId = lng(body, "tag_id") == null ? -1 : lng(body, "tag_id");
        ownTag(me, tagId);
        JsonObject ct = store.first("contactTag", "tagId", tagId, "accountId", lng(body, "user_id"));
        if (ct == null) throw new ApiError(404, "404", "User " + str(body, "user_id") + " does not have tag " + tagId);
        store.remove("contactTag", lng(ct, "id"));
        return null;
    }

    private JsonElement deleteTags(Backend.Req r) {
        long me = userParam(r, "user_id");
        for (Long tagId : ids(r.bodyObject(), "tags")) {
            ownTag(me, tagId);
            store.remove("tag", tagId);
            for (JsonObject ct : store.where("contactTag", "tagId", tagId)) store.remove("contactTag", lng(ct, "id"));
        }
        return null;
    }

    private JsonElement editTagName(Backend.Req r) {
        long me = userParam(r, "user_id");
        JsonObject t = ownTag(me, Long.parseLong(r.need("tag_id")));
        String title = str(r.bodyObject(), "title");
        if (title == null || title.trim().isEmpty()) throw new ApiError(400, "400", "A tag needs a title");
        t.addProperty("title", title.trim());
        return obj("status", "success", "id", lng(t, "tag_id"), "title", str(t, "title"));
    }

    private JsonElement editTagUsers(Backend.Req r) {
        long me = userParam(r, "user_id");
        JsonObject body = r.bodyObject();
        JsonObject t = null;
        for (JsonObject candidate : store.where("tag", "ownerId", me)) {
            if (str(candidate, "title").equalsIgnoreCase(str(body, "title")) || str(candidate, "title").equalsIgnoreCase(r.s("desc"))) t = candidate;
        }
        if (t == null) throw new ApiError(404, "404", "You have no tag named " + str(body, "title"));
        long tagId = lng(t, "tag_id");
        for (JsonObject ct : store.where("contactTag", "tagId", tagId)) store.remove("contactTag", lng(ct, "id"));
        assign(tagId, ids(body, "users"));
        if (str(body, "title") != null) t.addProperty("title", str(body, "title"));
        return obj("status", "success", "id", tagId, "title", str(t, "title"));
    }

    private JsonElement selfTags(Backend.Req r, boolean ecosystems) {
        Long viewer = store.lastSignedIn;
        try {
            viewer = caller(r);
        } catch (ApiError e) {
            // the onboarding catalogue is readable before sign-in
        }
        List<JsonObject> tags = new ArrayList<>();
        for (JsonObject t : store.all("tag")) {
            if (lng(t, "ownerId") != null) continue;
            JsonObject group = t.getAsJsonObject("tag_group");
            if (ecosystems && (group == null || !bool(group, "is_ecosystem_group"))) continue;
            tags.add(t);
        }
        JsonObject list = tagList(tags, viewer);
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : list.getAsJsonArray("results")) all.add(e.getAsJsonObject());
        return ecosystems ? userPage(all, r.i("page", 1), 50, r, "getTagsChangeEcosytems") : list;
    }

    private JsonElement assignSelfTags(Backend.Req r) {
        long me = caller(r);
        JsonObject body = r.bodyObject();
        for (Long tagId : ids(body, "add_tags")) {
            JsonObject t = store.find("tag", tagId, "Tag");
            if (bool(t, "verification_required") && store.first("tagVerified", "accountId", me, "tagId", tagId) == null) {
                throw new ApiError(400, "400", "Tag " + str(t, "title") + " needs its code first");
            }
            if (store.first("userTag", "accountId", me, "tagId", tagId) == null) store.put("userTag", "id", obj("accountId", me, "tagId", tagId));
        }
        // within the groups named, the tags chosen replace the ones held before
        List<Long> chosen = ids(body, "add_tags"), groups = ids(body, "tag_group_ids");
        for (JsonObject ut : store.where("userTag", "accountId", me)) {
            JsonObject t = store.get("tag", lng(ut, "tagId"));
            JsonObject group = t == null ? null : t.getAsJsonObject("tag_group");
            if (group != null && groups.contains(lng(group, "id")) && !chosen.contains(lng(ut, "tagId"))) store.remove("userTag", lng(ut, "id"));
        }
        return null;
    }

    private JsonElement verifyTag(Backend.Req r) {
        long me = caller(r);
        JsonObject body = r.bodyObject();
        JsonObject t = store.find("tag", lng(body, "tag_id"), "Tag");
        boolean verified = !bool(t, "verification_required") || (str(t, "verification_code") != null
                && str(t, "verification_code").equalsIgnoreCase(str(body, "code")));
        if (verified && store.first("tagVerified", "accountId", me, "tagId", lng(t, "tag_id")) == null) {
            store.put("tagVerified", "id", obj("accountId", me, "tagId", lng(t, "tag_id")));
        }
        return obj("verified", verified);
    }

    /** Users holding the tag: its contacts for a private tag, its members for a self tag. */
    private Set<Long> holders(long tagId) {
        Set<Long> out = new LinkedHashSet<>();
        for (JsonObject ct : store.where("contactTag", "tagId", tagId)) out.add(lng(ct, "accountId"));
        for (JsonObject ut : store.where("userTag", "tagId", tagId)) out.add(lng(ut, "accountId"));
        return out;
    }

    private JsonElement tagUsers(Backend.Req r) {
        long me = userParam(r, "user_id");
        long tagId = Long.parseLong(r.need("tag_id"));
        store.find("tag", tagId, "Tag");
        return userPage(users(new ArrayList<>(holders(tagId)), me), r.i("page", 1), 20, r, "getUsers");
    }

    /** Users whose tags match the comma separated tag ids, all of them ("and") or any ("or"). */
    private List<Long> matching(String tags, String operator) {
        List<Long> tagIds = new ArrayList<>();
        for (String s : tags == null ? new String[0] : tags.split(",")) if (!s.trim().isEmpty()) tagIds.add(Long.valueOf(s.trim()));
        List<Long> out = new ArrayList<>();
        for (JsonObject a : store.all("account")) {
            long id = lng(a, "accountId");
            if (bool(a, "guest")) continue;
            int hits = 0;
            for (Long tagId : tagIds) if (holders(tagId).contains(id)) hits++;
            boolean all = "and".equalsIgnoreCase(operator);
            if (tagIds.isEmpty() || (all ? hits == tagIds.size() : hits > 0)) out.add(id);
        }
        return out;
    }

    private JsonElement targetUsers(Backend.Req r) {
        long me = userParam(r, "user_id");
        List<Long> ids = matching(r.s("tags"), r.s("tag_operator"));
        return obj("count", ids.size(), "results", r.i("count_only", 0) == 1 ? new ArrayList<>() : users(ids, me));
    }

    private JsonElement participantsOfTag(Backend.Req r) {
        long me = userParam(r, "user_id");
        String search = lower(r.s("search"));
        List<JsonObject> out = new ArrayList<>();
        for (Long id : matching(r.s("tags"), r.s("tag_operator"))) {
            if (id == me || (r.i("non_friend_restrict", 0) == 1 && !sdk.friends(me, id))) continue;
            if (search != null && !lower(display(store.get("account", id))).contains(search)) continue;
            out.add(user(id, me));
        }
        return userPage(out, r.i("page", 1), r.i("limit", 20), r, "getParticipantsOfTag");
    }

    // ======================= contacts =======================

    /** A user's contacts: friends and accounts marked as contacts, not blocked. */
    private List<Long> contactIds(long me) {
        Set<Long> out = new LinkedHashSet<>();
        for (JsonObject link : store.where("link", "from", me)) {
            if ((bool(link, "friend") || bool(link, "contact")) && !bool(link, "blocked") && !bool(link, "deleted")) out.add(lng(link, "to"));
        }
        return new ArrayList<>(out);
    }

    private JsonElement contacts(Backend.Req r, String search, int page, int limit) {
        long me = userParam(r, "user_id");
        String s = lower(search);
        List<JsonObject> out = new ArrayList<>();
        for (Long id : contactIds(me)) {
            JsonObject a = store.get("account", id);
            if (a == null || (s != null && !lower(display(a)).contains(s) && !lower(str(a, "emailAddress")).contains(s))) continue;
            out.add(user(id, me));
        }
        return userPage(out, page, limit, r, "getContacts");
    }

    private JsonElement tagsAssigned(Backend.Req r) {
        long me = userParam(r, "user_id"), contact = userParam(r, "contact_id");
        List<JsonObject> tags = new ArrayList<>();
        for (JsonObject t : tagsGiven(me, contact)) {
            if (r.has("tag_type") && !r.s("tag_type").equalsIgnoreCase(str(t, "type"))) continue;
            tags.add(t);
        }
        return tagList(tags, contact);
    }

    private JsonObject link(long from, long to) {
        JsonObject link = store.first("link", "from", from, "to", to);
        return link != null ? link : store.put("link", "id", obj("from", from, "to", to));
    }

    private JsonElement deleteContacts(Backend.Req r) {
        long me = userParam(r, "user_id");
        if (r.body == null || !r.body.isJsonArray()) throw new ApiError(400, "400", "The body is the list of contact ids");
        for (JsonElement e : r.body.getAsJsonArray()) {
            long other = e.getAsLong();
            for (JsonObject l : new JsonObject[]{link(me, other), link(other, me)}) {
                l.addProperty("friend", false);
                l.addProperty("contact", false);
            }
        }
        return null;
    }

    private JsonElement block(Backend.Req r, boolean blocked) {
        long me = userParam(r, "user_id");
        List<Long> others = blocked ? ids(r.bodyObject(), "users") : Collections.singletonList(userParam(r, "contact_id"));
        for (Long other : others) {
            store.find("account", other, "User");
            link(me, other).addProperty("blocked", blocked);
        }
        return null;
    }

    // ======================= rankings =======================

    private static long since(String period) {
        String p = period == null ? "" : period.toLowerCase(Locale.ROOT);
        long day = 24 * 3600_000L, now = System.currentTimeMillis();
        if (p.startsWith("day") || p.startsWith("daily") || p.equals("today")) return now - day;
        if (p.startsWith("week")) return now - 7 * day;
        if (p.startsWith("month")) return now - 30 * day;
        if (p.startsWith("year")) return now - 365 * day;
        return 0;
    }

    /**
     * Points per user (the rank events in the period), best first, among users holding the tags: those of the
     * statistic_type asked for (a leaderboard id: its rank type), else all of them.
     */
    private List<Map.Entry<Long, Long>> leaders(Backend.Req r) {
        long from = since(r.s("period"));
        Set<Long> allowed = r.has("tags") ? new LinkedHashSet<>(matching(r.s("tags"), r.s("tag_operator"))) : null;
        Map<Long, Long> points = new LinkedHashMap<>();
        JsonObject statistic = r.has("statistic_type") ? store.find("leaderboard", r.l("statistic_type"), "Statistic") : null;
        for (JsonObject e : statistic == null ? store.all("rankEvent") : store.where("rankEvent", "rankType", str(statistic, "rankType"))) {
            long account = lng(e, "accountId");
            if (lng(e, "at") < from || store.get("account", account) == null || (allowed != null && !allowed.contains(account))) continue;
            points.merge(account, lng(e, "score"), Long::sum);
        }
        List<Map.Entry<Long, Long>> list = new ArrayList<>(points.entrySet());
        list.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        return list;
    }

    private JsonElement topUsers(Backend.Req r) {
        Long viewer = null;
        try {
            viewer = caller(r);
        } catch (ApiError e) {
            // top users are public
        }
        List<JsonObject> out = new ArrayList<>();
        int position = 0;
        for (Map.Entry<Long, Long> e : leaders(r)) {
            JsonObject u = user(e.getKey(), viewer);
            u.addProperty("leaderboard_rank", ++position);
            u.addProperty("leaderboard_points", String.valueOf(e.getValue()));
            out.add(u);
        }
        return userPage(out, r.i("page", 1), r.i("limit", 10), r, "getTopUsers");
    }

    private JsonElement performance(Backend.Req r) {
        long me = caller(r);
        long points = 0, position = 0, i = 0;
        for (Map.Entry<Long, Long> e : leaders(r)) {
            i++;
            if (e.getKey() == me) {
                points = e.getValue();
                position = i;
            }
        }
        JsonObject u = user(me, me);
        return obj("user_id", String.valueOf(me), "first_name", str(u, "first_name"), "last_name", str(u, "last_name"),
                "location", str(u, "location"), "image_path", str(u, "image_path"), "image_name", str(u, "image_name"),
                "image_name_small", str(u, "image_name_small"), "rank_points", points, "rank_position", position);
    }

    // ======================= channels, posts, lessons (stored albums) =======================

    private JsonObject album(Backend.Req r, String param) {
        long id;
        try {
            id = Long.parseLong(r.need(param).trim());
        } catch (NumberFormatException e) {
            throw new ApiError(404, "404", "Not found: " + r.s(param));
        }
        JsonObject album = store.find("album", id, "Content");
        Long viewer = null;
        try {
            viewer = caller(r);
        } catch (ApiError e) {
            // public content is readable without a caller
        }
        if (!sdk.canRead(album, viewer)) throw new ApiError(404, "404", "Not found: " + id);
        return album;
    }

    private static JsonObject meta(JsonObject album) {
        try {
            JsonElement e = JsonParser.parseString(str(album, "metaData") == null ? "{}" : str(album, "metaData"));
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    /** Albums a channel lists in its metaData "albumIds" (comma separated or an array). */
    private List<JsonObject> listedAlbums(JsonObject channel) {
        JsonElement ids = meta(channel).get("albumIds");
        List<JsonObject> out = new ArrayList<>();
        if (ids == null || ids.isJsonNull()) return out;
        List<String> parts = new ArrayList<>();
        if (ids.isJsonArray()) for (JsonElement e : ids.getAsJsonArray()) parts.add(e.getAsString());
        else Collections.addAll(parts, ids.getAsString().split(","));
        for (String part : parts) {
            try {
                JsonObject album = store.get("album", Long.valueOf(part.trim()));
                if (album != null) out.add(album);
            } catch (NumberFormatException ignored) {
                // not an album id
            }
        }
        return out;
    }

    private boolean opened(long accountId, long albumId) {
        return store.first("opened", "accountId", accountId, "albumId", albumId) != null;
    }

    private JsonObject authorOf(JsonObject album) {
        JsonObject u = user(lng(album, "ownerId"), null);
        return obj("user_id", str(u, "user_id"), "id", lng(u, "id"), "first_name", str(u, "first_name"), "last_name", str(u, "last_name"),
                "image_path", str(u, "image_path"), "image_name", str(u, "image_name"), "bio", str(u, "bio"), "email", str(u, "email"));
    }

    /** The fields the legacy content shapes (Channel, ChannelDetail, Post2, PostDetail, TraningPostDetail) share. */
    private JsonObject content(JsonObject album, long viewer) {
        long id = lng(album, "albumId");
        JsonObject m = meta(album);
        JsonObject cover = store.get("asset", lng(album, "assetId"));
        long likes = store.where("like", "likableType", "ALBUM", "likableId", id, "like", true).size();
        int comments = store.where("note", "notableType", "ALBUM", "notableId", id).size();
        boolean liked = store.first("like", "likableType", "ALBUM", "likableId", id, "accountId", viewer) != null;
        return obj("id", id, "title", str(album, "title"), "summary", str(album, "description"), "user", String.valueOf(lng(album, "ownerId")),
                "timestamp", timestamp(lng(album, "dateCreated")), "modified", timestamp(lng(album, "dateUpdated")),
                "image_path", cover == null ? null : str(cover, "fullURL"), "image_name", cover == null ? null : str(cover, "fileName"),
                "like_count", likes, "total_likes", likes, "comment_count", comments, "total_comments", comments, "has_comments", comments > 0,
                "liked", liked, "followed", liked, "active", bool(album, "active"), "is_published", !m.has("is_published") || bool(m, "is_published"),
                "visibility_show", !m.has("visibility_show") || bool(m, "visibility_show"), "opened", opened(viewer, id),
                "completed", store.first("completion", "accountId", viewer, "postId", String.valueOf(id)) != null,
                "leaderboardViewedRankType", str(m, "leaderboardViewedRankType"), "leaderboardCompletedRankType", str(m, "leaderboardCompletedRankType"),
                "albumRankType", str(m, "albumRankType"), "coverAssetId", lng(album, "assetId"), "price", "0.0",
                "follower_count", likes, "recently_added", System.currentTimeMillis() - orZero(lng(album, "dateCreated")) < 7 * 24 * 3600_000L);
    }

    private static long orZero(Long v) {
        return v == null ? 0 : v;
    }

    private boolean isChannel(JsonObject album) {
        String type = lower(str(album, "albumType"));
        return type != null && type.contains("channel") && !type.contains("post");
    }

    private JsonElement channels(Backend.Req r) {
        long me = caller(r);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject album : store.all("album")) {
            if (!isChannel(album) || !sdk.canRead(album, me)) continue;
            JsonObject c = content(album, me);
            List<String> posts = new ArrayList<>();
            for (JsonObject post : listedAlbums(album)) posts.add(String.valueOf(lng(post, "albumId")));
            c.add("posts", Store.json(posts));
            c.add("authors", Store.json(Collections.singletonList(String.valueOf(lng(album, "ownerId")))));
            out.add(c);
        }
        return Store.json(out);
    }

    private JsonElement channelDetail(JsonObject channel, long me) {
        JsonObject c = content(channel, me);
        List<JsonObject> posts = new ArrayList<>();
        List<Long> ids = new ArrayList<>();
        int order = 0;
        for (JsonObject post : listedAlbums(channel)) {
            if (!sdk.canRead(post, me)) continue;
            JsonObject p = content(post, me);
            p.addProperty("order", order++);
            p.add("authors", Store.json(Collections.singletonList(authorOf(post))));
            p.add("contents", Store.json(contents(post)));
            posts.add(p);
            ids.add(lng(post, "albumId"));
        }
        c.add("posts", Store.json(posts));
        c.add("albumIds", Store.json(ids));
        c.add("authors", Store.json(Collections.singletonList(String.valueOf(lng(channel, "ownerId")))));
        c.addProperty("subscribed", bool(c, "followed"));
        c.addProperty("max_post_order", posts.size());
        boolean owner = lng(channel, "ownerId") == me;
        c.add("permissions", obj("can_add_curator_author", owner, "can_add_post", owner, "can_delete", owner, "can_delete_post", owner,
                "can_edit", owner, "can_publish_post", owner));
        return c;
    }

    /** The album's assets as legacy contents. */
    private List<JsonObject> contents(JsonObject album) {
        List<JsonObject> out = new ArrayList<>();
        int order = 0;
        for (JsonElement e : arr(album, "assets")) {
            JsonObject a = store.get("asset", e.getAsLong());
            if (a == null) continue;
            out.add(obj("id", lng(a, "assetId"), "text", str(a, "caption"), "file_path", str(a, "fullURL"), "file_name", str(a, "fileName"),
                    "file_name_small", str(a, "fileName"), "file_name_med", str(a, "fileName"), "file_name_large", str(a, "fileName"),
                    "active", true, "order", order++, "visibility_show", true, "content_type_id", str(a, "contentType")));
        }
        return out;
    }

    private List<JsonObject> comments(JsonObject album) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : store.where("note", "notableType", "ALBUM", "notableId", lng(album, "albumId"))) {
            JsonObject u = user(lng(n, "ownerId"), null);
            out.add(obj("id", lng(n, "noteId"), "text", str(n, "comment"), "timestamp", timestamp(lng(n, "createdDate")), "active", true,
                    "user", obj("id", lng(u, "id"), "user_id", str(u, "user_id"), "first_name", str(u, "first_name"), "last_name", str(u, "last_name"),
                            "image_path", str(u, "image_path"), "image_name", str(u, "image_name"), "email", str(u, "email"))));
        }
        return out;
    }

    private JsonElement posts(JsonObject channel, long me) {
        List<JsonObject> out = new ArrayList<>();
        int order = 0;
        for (JsonObject post : listedAlbums(channel)) {
            if (!sdk.canRead(post, me)) continue;
            JsonObject p = content(post, me);
            p.addProperty("parentId", String.valueOf(lng(channel, "albumId")));
            p.addProperty("order", order++);
            p.add("contents", Store.json(contents(post)));
            p.add("comments", Store.json(comments(post)));
            p.add("authors", Store.json(Collections.singletonList(authorOf(post))));
            out.add(p);
        }
        return Store.json(out);
    }

    private JsonElement followedPosts(Backend.Req r) {
        long user = userParam(r, "user_id");
        List<String> ids = new ArrayList<>();
        for (JsonObject l : store.where("like", "likableType", "ALBUM", "accountId", user, "like", true)) ids.add(String.valueOf(lng(l, "likableId")));
        return obj("posts", ids);
    }

    private JsonElement postDetail(JsonObject post, JsonObject channel, long me) {
        JsonObject p = content(post, me);
        p.add("contents", Store.json(contents(post)));
        p.add("comments", Store.json(comments(post)));
        p.add("authors", Store.json(Collections.singletonList(authorOf(post))));
        p.addProperty("total_contents", arr(post, "assets").size());
        p.addProperty("can_edit_post", lng(post, "ownerId") == me);
        p.add("channel", obj("id", lng(channel, "albumId"), "title", str(channel, "title"), "hashkey", String.valueOf(lng(channel, "albumId")),
                "is_published", true, "visibility_show", true));
        return p;
    }

    private JsonElement unsubscribe(Backend.Req r) {
        long user = userParam(r, "user_id");
        JsonObject channel = album(r, "channel_id");
        JsonObject like = store.first("like", "likableType", "ALBUM", "likableId", lng(channel, "albumId"), "accountId", user);
        if (like == null) throw new ApiError(404, "404", "User " + user + " does not follow channel " + lng(channel, "albumId"));
        store.remove("like", lng(like, "id"));
        return obj("success", true);
    }

    private JsonElement trainingPost(Backend.Req r) {
        long me = caller(r);
        JsonObject post = album(r, "post_id"), level = album(r, "level_id"), tier = album(r, "tier_id");
        JsonObject p = (JsonObject) postDetail(post, level, me);
        p.remove("channel");
        p.add("level", obj("id", String.valueOf(lng(level, "albumId")), "title", str(level, "title")));
        p.add("tier", obj("id", String.valueOf(lng(tier, "albumId")), "title", str(tier, "title")));
        return Store.json(Collections.singletonList(p));
    }

    private JsonElement open(Backend.Req r, String param, JsonObject reply) {
        long me = caller(r);
        JsonObject album = album(r, param);
        if (!opened(me, lng(album, "albumId"))) store.put("opened", "id", obj("accountId", me, "albumId", lng(album, "albumId"), "at", System.currentTimeMillis()));
        return reply;
    }

    /** The first lesson (album whose type names a training post) the caller has not opened; 404 when none is left. */
    private JsonElement nextLesson(Backend.Req r) {
        long me = caller(r);
        for (JsonObject album : store.all("album")) {
            String type = lower(str(album, "albumType"));
            if (type == null || !type.contains("training") || !type.contains("post") || !sdk.canRead(album, me)) continue;
            if (opened(me, lng(album, "albumId"))) continue;
            JsonObject m = meta(album);
            JsonObject level = store.get("album", lng(m, "level_id")), tier = store.get("album", lng(m, "tier_id"));
            return obj("id", String.valueOf(lng(album, "albumId")), "title", str(album, "title"),
                    "level", level == null ? null : obj("id", String.valueOf(lng(level, "albumId")), "title", str(level, "title")),
                    "tier", tier == null ? null : obj("id", String.valueOf(lng(tier, "albumId")), "title", str(tier, "title")));
        }
        throw new ApiError(404, "404", "No lesson left to open");
    }

    private JsonElement completion(Backend.Req r) {
        long me = caller(r);
        for (JsonElement e : arr(r.bodyObject(), "contents")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject existing = store.first("completion", "accountId", me, "postId", str(c, "post_id"), "contentId", str(c, "content_id"));
            if (existing == null) existing = store.put("completion", "id", obj("accountId", me, "postId", str(c, "post_id"), "contentId", str(c, "content_id")));
            existing.addProperty("percent", lng(c, "percent_complete"));
        }
        return null;
    }

    // ======================= home, tasks, notification resources =======================

    private JsonElement activity(Backend.Req r) {
        long me = userParam(r, "user_id");
        JsonObject body = r.bodyObject();
        for (JsonElement type : arr(body, "action_types")) store.score(type.getAsString(), me, 1, 1, 0);
        store.put("activity", "id", obj("accountId", me, "request", body, "at", System.currentTimeMillis()));
        return obj("success", true, "status", "success");
    }

    private JsonElement tasks(Backend.Req r) {
        long me = r.has("user_id") ? userParam(r, "user_id") : caller(r);
        for (JsonElement task : arr(r.bodyObject(), "tasks")) {
            store.put("task", "id", obj("accountId", me, "task", task, "at", System.currentTimeMillis()));
            store.score("TASKS", me, 1, 1, 0);
        }
        return null;
    }

    private JsonElement activityItem(JsonObject album, long me) {
        JsonObject c = content(album, me);
        JsonObject cover = store.get("asset", lng(album, "assetId"));
        c.addProperty("activityId", String.valueOf(lng(album, "albumId")));
        c.addProperty("activityType", str(album, "albumType"));
        c.addProperty("albumTypeId", lng(album, "albumTypeId"));
        c.addProperty("likes", String.valueOf(lng(c, "like_count")));
        c.addProperty("commentCount", String.valueOf(lng(c, "comment_count")));
        c.addProperty("userLiked", bool(c, "liked") ? 1 : 0);
        c.addProperty("locationDescription", str(album, "locationDescription"));
        c.add("users", Store.json(Collections.singletonList(user(lng(album, "ownerId"), me))));
        // the cover's media type and the type of the media attached to it, "NULL" for none (as the SDK reads them)
        JsonObject asset = cover == null ? new JsonObject() : sdk.asset(cover, me);
        c.addProperty("coverMediaType", asset.has("mediaType") ? str(asset, "mediaType") : "NULL");
        c.addProperty("coverAttachedMediaType", asset.has("attachedMediaType") ? str(asset, "attachedMediaType") : "NULL");
        c.addProperty("attachedMediaUrl", str(asset, "attachedAssetURL"));
        // as the SDK's albums read on the wall: the title is the card's text, a user's post is highlighted as "user"
        c.addProperty("summary", str(album, "title"));
        c.addProperty("highlight", "user");
        c.remove("is_published");
        return c;
    }

    private JsonElement postItem(JsonObject post) {
        JsonObject channel = null;
        for (JsonObject album : store.all("album")) {
            for (JsonObject listed : listedAlbums(album)) if (lng(listed, "albumId").equals(lng(post, "albumId"))) channel = album;
        }
        JsonObject m = meta(post);
        JsonObject tier = store.get("album", lng(m, "tier_id"));
        return obj("id", String.valueOf(lng(post, "albumId")), "title", str(post, "title"),
                "channelId", channel == null ? null : String.valueOf(lng(channel, "albumId")), "channelTitle", channel == null ? null : str(channel, "title"),
                "levelId", str(m, "level_id"), "tierId", str(m, "tier_id"), "tierTitle", tier == null ? null : str(tier, "title"),
                "type_scheduler", str(post, "albumType"));
    }

    /**
     * A ContactItem: the connection between the caller and the account the id names (as connection_id is the
     * account id), with who started it: the sender of the first follow or friend notification between the two,
     * else the side whose request is pending, else the other.
     */
    private JsonElement contactItem(Backend.Req r) {
        long me = caller(r), other = userParam(r, "id");
        JsonObject mine = store.first("link", "from", me, "to", other), theirs = store.first("link", "from", other, "to", me);
        if (bool(mine, "blocked") || (!connected(mine) && !connected(theirs))) throw new ApiError(404, "404", "Contact not found: " + other);
        Long initiator = null;
        for (JsonObject n : store.all("notification")) {
            String event = str(n, "event");
            if (!"FOLLOW".equals(event) && !"FRIEND_REQUEST".equals(event) && !"FRIEND_ACCEPTED".equals(event)) continue;
            Long from = lng(n, "senderId"), to = lng(n, "accountId");
            if (from == null || to == null) continue;
            if ((from == me && to == other) || (from == other && to == me)) {
                initiator = from;
                break;
            }
        }
        if (initiator == null) initiator = bool(mine, "requested") && !bool(theirs, "requested") ? me : other;
        JsonObject u = user(other, me);
        return obj("user_id", str(u, "user_id"), "initiator", user(initiator, me), "user", u);
    }

    private static boolean connected(JsonObject link) {
        return link != null && !bool(link, "deleted")
                && (bool(link, "friend") || bool(link, "requested") || bool(link, "following") || bool(link, "contact"));
    }

    // ======================= badges (achievements) =======================

    private JsonObject achievementOf(String id) {
        try {
            return store.find("achievement", Long.valueOf(id.trim()), "Badge");
        } catch (NumberFormatException e) {
            throw new ApiError(404, "404", "Badge not found: " + id);
        }
    }

    private JsonObject badge(JsonObject a, long accountId) {
        long count = store.where("analytic", "accountId", accountId, "tag", str(a, "analyticsTag")).size();
        long goal = 0;
        for (JsonElement t : arr(a, "tiers")) goal = Math.max(goal, orZero(lng(t.getAsJsonObject(), "goalCount")));
        boolean earned = goal > 0 && count >= goal;
        JsonObject redeemed = store.first("redeem", "accountId", accountId, "achievementId", lng(a, "achievementId"));
        String type = str(a, "achievementType") == null ? "achievement" : str(a, "achievementType").toLowerCase(Locale.ROOT);
        JsonObject icon = a.getAsJsonObject("icon");
        return obj("id", String.valueOf(lng(a, "achievementId")), "user", String.valueOf(accountId), "earned", earned,
                "percent", goal == 0 ? 0 : Math.min(100f, 100f * count / goal), "total_completed", count, "description", str(a, "description"),
                "prize", type.contains("prize"), "training", type.contains("training"), "redeemable", earned && str(a, "redeemSerial") != null,
                "redeemed", redeemed != null, "redeemed_date", redeemed == null ? 0 : lng(redeemed, "at") / 1000,
                "badge", obj("id", String.valueOf(lng(a, "achievementId")), "badge_name", str(a, "title"), "description", str(a, "description"),
                        "image_path", icon == null ? null : str(icon, "fullURL"), "number_of_actions", goal,
                        "badge_type", type.contains("prize") ? 1 : type.contains("training") ? 2 : 0));
    }

    private JsonElement badgeHome(long user, boolean dashboard) {
        Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
        for (String g : new String[]{"achievement", "prize", "training"}) groups.put(g, new ArrayList<>());
        for (JsonObject a : store.all("achievement")) {
            JsonObject b = badge(a, user);
            groups.get(bool(b, "prize") ? "prize" : bool(b, "training") ? "training" : "achievement").add(b);
        }
        JsonObject reply = new JsonObject();
        for (Map.Entry<String, List<JsonObject>> g : groups.entrySet()) {
            reply.add(g.getKey(), dashboard ? Store.json(Collections.singletonList(obj("type", g.getKey(), "title", g.getKey(), "expanded", false,
                    "badges", g.getValue()))) : Store.json(g.getValue()));
        }
        return reply;
    }

    private JsonElement redeem(Backend.Req r) {
        long me = caller(r);
        String serial = r.need("serial");
        JsonObject a = store.first("achievement", "redeemSerial", serial);
        if (a == null) return obj("success", false, "message", "Unknown serial " + serial);
        JsonObject b = badge(a, me);
        if (!bool(b, "earned")) return obj("success", false, "message", "The badge is not earned yet", "badge", b);
        if (store.first("redeem", "accountId", me, "achievementId", lng(a, "achievementId")) != null) {
            return obj("success", false, "message", "The badge is redeemed already", "badge", b);
        }
        store.put("redeem", "id", obj("accountId", me, "achievementId", lng(a, "achievementId"), "at", System.currentTimeMillis()));
        return obj("success", true, "message", "Redeemed", "badge", badge(a, me));
    }

    // ======================= contests (tournaments) =======================

    private JsonElement selfieContests(Backend.Req r) {
        long me = caller(r);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : store.all("tournament")) {
            JsonObject full = sdk.tournament(t, me, 0);
            JsonObject level = full.getAsJsonObject("games").getAsJsonArray("items").get(0).getAsJsonObject().getAsJsonObject("packs")
                    .getAsJsonArray("items").get(0).getAsJsonObject().getAsJsonObject("levels").getAsJsonArray("items").get(0).getAsJsonObject();
            JsonArray entries = level.getAsJsonObject("gameObjects").getAsJsonArray("items");
            JsonObject leader = null;
            if (entries.size() > 0) {
                JsonObject top = entries.get(0).getAsJsonObject();
                JsonObject album = top.getAsJsonObject("album");
                JsonObject owner = user(lng(top.getAsJsonObject("owner"), "accountId"), me);
                JsonObject cover = album.getAsJsonObject("coverAsset");
                leader = obj("id", String.valueOf(lng(album, "albumId")), "user_id", str(owner, "user_id"), "first_name", str(owner, "first_name"),
                        "last_name", str(owner, "last_name"), "image_path", cover == null ? null : str(cover, "fullURL"),
                        "image_name", cover == null ? null : str(cover, "fileName"), "votes", lng(top, "playerScoreCount"));
            }
            out.add(obj("id", String.valueOf(lng(t, "missionId")), "title", str(t, "title"), "how_to_win", str(t, "description"),
                    "is_closed", "ENDED".equals(str(full, "missionStatus")), "votes", level.getAsJsonObject("scores").get("count"),
                    "show_countdown", lng(full, "endDate") != null, "current_leader", leader));
        }
        return obj("count", out.size(), "results", out);
    }

    private JsonElement selfieVote(Backend.Req r, boolean add) {
        long me = caller(r);
        JsonObject t = store.find("tournament", Long.valueOf(r.need("contest_id")), "Contest");
        long photo = Long.parseLong(r.need("photo_id"));
        JsonObject entry = store.first("gameObject", "missionId", lng(t, "missionId"), "albumId", photo);
        if (entry == null) entry = store.first("gameObject", "missionId", lng(t, "missionId"), "gameObjectId", photo);
        if (entry == null) throw new ApiError(404, "404", "Photo " + photo + " is not in contest " + lng(t, "missionId"));
        JsonObject vote = store.first("vote", "missionId", lng(t, "missionId"), "gameObjectId", lng(entry, "gameObjectId"), "accountId", me);
        if (add) {
            if (vote != null) throw new ApiError(400, "400", "You have voted for this photo already");
            if (lng(entry, "ownerId") == me) throw new ApiError(400, "400", "You cannot vote for your own photo");
            store.put("vote", "id", obj("missionId", lng(t, "missionId"), "gameObjectId", lng(entry, "gameObjectId"), "accountId", me,
                    "at", System.currentTimeMillis()));
            store.score("VOTES", lng(entry, "ownerId"), 1, 1, 0);
        } else {
            if (vote == null) throw new ApiError(400, "400", "You have not voted for this photo");
            store.remove("vote", lng(vote, "id"));
            store.score("VOTES", lng(entry, "ownerId"), -1, -1, 0);
        }
        return null;
    }

    private JsonElement challengeSteps(Backend.Req r) {
        long me = caller(r);
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr(store.seed, "challengeSteps")) {
            JsonObject step = e.getAsJsonObject();
            if (!r.need("challenge_id").equals(str(step, "challenge"))) continue;
            out.add(stepFor(step, me));
        }
        return obj("count", out.size(), "results", out);
    }

    private JsonObject stepFor(JsonObject step, long me) {
        JsonObject o = step.deepCopy();
        JsonObject done = store.first("stepDone", "accountId", me, "stepId", lng(step, "id"));
        o.addProperty("is_completed", done != null);
        if (done != null) o.add("data", done.get("data"));
        // the codes to hand out stay on the server; the caller sees the one redeemed
        o.remove("promo_codes");
        JsonObject redeemed = store.first("stepRedeem", "accountId", me, "stepId", lng(step, "id"));
        o.addProperty("redeemed", redeemed != null);
        o.addProperty("redeemed_date", redeemed == null ? 0 : lng(redeemed, "redeemed_date"));
        o.addProperty("promo_code", str(redeemed, "promo_code"));
        return o;
    }

    // ---- selfie contests: the photos are the tournament's entries (gameObject + album with the photo as cover) ----

    private static final int PHOTO_PAGE = 20;

    /** The stored tournament a contest_id names. */
    private JsonObject contest(Backend.Req r) {
        try {
            return store.find("tournament", Long.valueOf(r.need("contest_id").trim()), "Contest");
        } catch (NumberFormatException e) {
            throw new ApiError(404, "404", "Contest not found: " + r.s("contest_id"));
        }
    }

    private long votes(JsonObject entry) {
        return store.where("vote", "gameObjectId", lng(entry, "gameObjectId")).size();
    }

    /**
     * The contest's entries (of one owner when given): newest first, or when ranked most votes first and the
     * earlier entry first among equals (the order in which the tournament's winner is chosen).
     */
    private List<JsonObject> entries(JsonObject t, Long owner, boolean ranked) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : store.where("gameObject", "missionId", lng(t, "missionId"))) {
            if (store.get("album", lng(g, "albumId")) == null || store.get("account", lng(g, "ownerId")) == null) continue;
            if (owner == null || owner.equals(lng(g, "ownerId"))) out.add(g);
        }
        out.sort(ranked ? (a, b) -> {
            int byVotes = Long.compare(votes(b), votes(a));
            return byVotes != 0 ? byVotes : Long.compare(lng(a, "gameObjectId"), lng(b, "gameObjectId"));
        } : (a, b) -> Long.compare(lng(b, "gameObjectId"), lng(a, "gameObjectId")));
        return out;
    }

    /** Once the contest has ended: the entries with the most votes (ties share the win), the tournament's winner first. */
    private List<JsonObject> winners(JsonObject t, long me) {
        List<JsonObject> out = new ArrayList<>();
        if (!"ENDED".equals(str(sdk.tournament(t, me, 0), "missionStatus"))) return out;
        List<JsonObject> ranked = entries(t, null, true);
        long top = ranked.isEmpty() ? 0 : votes(ranked.get(0));
        for (JsonObject g : ranked) if (top > 0 && votes(g) == top) out.add(g);
        return out;
    }

    /** A SelfieContestPhoto; its id is the entry's album id, as in getSelfieContests and the votes. */
    private JsonObject photo(JsonObject entry, long me) {
        JsonObject album = store.get("album", lng(entry, "albumId"));
        JsonObject cover = store.get("asset", lng(album, "assetId"));
        String path = cover == null ? null : str(cover, "fullURL"), name = cover == null ? null : str(cover, "fileName");
        JsonObject u = user(lng(entry, "ownerId"), me);
        boolean voted = store.first("vote", "missionId", lng(entry, "missionId"), "gameObjectId", lng(entry, "gameObjectId"), "accountId", me) != null;
        return obj("id", String.valueOf(lng(album, "albumId")), "user_id", str(u, "user_id"), "first_name", str(u, "first_name"),
                "last_name", str(u, "last_name"), "image_path", path, "image_name", name, "image_name_small", name, "votes", votes(entry),
                "voted", voted, "user", obj("user_id", str(u, "user_id"), "first_name", str(u, "first_name"), "last_name", str(u, "last_name"),
                        "bio", str(u, "bio"), "image_path", str(u, "image_path"), "image_name", str(u, "image_name"),
                        "image_name_small", str(u, "image_name_small"), "image_name_med", str(u, "image_name_med"),
                        "image_name_large", str(u, "image_name_large")));
    }

    /** One page of photos as {count, next, previous, results} (MyPhotosResponse / LeaderBoardResponse). */
    private JsonObject photoPage(Backend.Req r, String method, List<JsonObject> all, long me) {
        int page = Math.max(1, r.i("page", 1));
        int from = Math.min((page - 1) * PHOTO_PAGE, all.size()), to = Math.min(all.size(), from + PHOTO_PAGE);
        List<JsonObject> results = new ArrayList<>();
        for (JsonObject g : all.subList(from, to)) results.add(photo(g, me));
        String url = r.base + "/skylab/" + method + "?contest_id=" + r.s("contest_id").trim() + "&page=";
        return obj("count", all.size(), "next", to < all.size() ? url + (page + 1) : null, "previous", page > 1 ? url + (page - 1) : null,
                "results", results);
    }

    /** Enters a photo uploaded through uploadSelfiePhoto in the contest, as an album entry of the tournament. */
    private JsonElement postSelfie(Backend.Req r) {
        long me = caller(r);
        JsonObject t = contest(r);
        long missionId = lng(t, "missionId");
        String status = str(sdk.tournament(t, me, 0), "missionStatus");
        if (!"STARTED".equals(status)) throw new ApiError(400, "400", "NOT_STARTED".equals(status) ? "The contest has not started yet" : "The contest is closed");
        if (!bool(t, "enableMultipleEntries") && store.first("gameObject", "missionId", missionId, "ownerId", me) != null) {
            throw new ApiError(400, "400", "You have entered this contest already");
        }
        JsonObject body = r.bodyObject();
        String path = str(body, "image_path");
        int at = path == null ? -1 : path.indexOf("/storage/");
        Store.Blob blob = at < 0 ? null : store.files.get(Backend.decode(path.substring(at + "/storage/".length())));
        if (blob == null) throw new ApiError(400, "400", "No uploaded photo at " + path);
        String name = str(body, "image_name") != null ? str(body, "image_name") : path.substring(path.lastIndexOf('/') + 1);
        long now = System.currentTimeMillis();
        JsonObject asset = store.put("asset", "assetId", obj("ownerId", me, "fileName", name, "contentType", blob.contentType, "fullURL", path,
                "created", now, "updated", now));
        long assetId = lng(asset, "assetId");
        JsonObject album = store.put("album", "albumId", obj("ownerId", me, "title", str(t, "title"), "albumType", "tournament-" + missionId,
                "visibility", "PUBLIC", "publicRead", true, "publicWrite", false, "publicDelete", false, "publicAdd", false,
                "approvalStatus", "APPROVED", "active", true, "dateCreated", now, "dateUpdated", now, "assetId", assetId,
                "assets", Collections.singletonList(assetId), "audienceIds", new JsonArray()));
        asset.addProperty("albumId", lng(album, "albumId"));
        JsonObject entry = store.put("gameObject", "gameObjectId", obj("missionId", missionId, "ownerId", me, "albumId", lng(album, "albumId"),
                "created", now));
        return photo(entry, me);
    }

    // ---- challenges: seed "challenges" (a "contest" names the tournament, none = every contest), their seed "challengeSteps" ----

    private List<JsonObject> challengesOf(JsonObject t) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr(store.seed, "challenges")) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "contest") == null || str(c, "contest").equals(String.valueOf(lng(t, "missionId")))) out.add(c);
        }
        return out;
    }

    private JsonObject challengeOf(Backend.Req r) {
        JsonObject t = contest(r);
        for (JsonObject c : challengesOf(t)) if (r.need("challenge_id").trim().equals(str(c, "id"))) return c;
        throw new ApiError(404, "404", "No challenge " + r.s("challenge_id") + " in contest " + lng(t, "missionId"));
    }

    private List<JsonObject> stepsOf(JsonObject challenge) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr(store.seed, "challengeSteps")) {
            if (str(challenge, "id").equals(str(e.getAsJsonObject(), "challenge"))) out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** A ChallengeCompletion: the challenge with the caller's steps done and its reward. */
    private JsonObject completion(JsonObject c, long me) {
        JsonObject o = c.deepCopy();
        o.remove("contest");
        o.remove("promo_codes");
        List<JsonObject> steps = stepsOf(c);
        int done = 0;
        for (JsonObject step : steps) if (store.first("stepDone", "accountId", me, "stepId", lng(step, "id")) != null) done++;
        o.addProperty("completed_steps", done);
        o.addProperty("total_steps", steps.size());
        o.addProperty("is_completed", !steps.isEmpty() && done == steps.size());
        JsonObject redeemed = store.first("challengeRedeem", "accountId", me, "challengeId", lng(c, "id"));
        o.addProperty("redeemed", redeemed != null);
        o.addProperty("redeemed_date", redeemed == null ? 0 : lng(redeemed, "redeemed_date"));
        o.addProperty("promo_code", str(redeemed, "promo_code"));
        return o;
    }

    private JsonElement challengeCompletions(Backend.Req r) {
        long me = caller(r);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : challengesOf(contest(r))) out.add(completion(c, me));
        return Store.json(out);
    }

    /** expiration_date in seconds, as the app reads it. */
    private static boolean expired(JsonObject reward) {
        Long end = lng(reward, "expiration_date");
        return end != null && end > 0 && System.currentTimeMillis() / 1000 > end;
    }

    /** The next code of the reward's "promo_codes" not handed out yet, or a new unique code when it lists none. */
    private String issueCode(JsonObject reward, String kind, String key, long id) {
        JsonArray pool = arr(reward, "promo_codes");
        if (pool.size() == 0) return UUID.randomUUID().toString().replace("-", "").substring(0, 10).toUpperCase(Locale.ROOT);
        Set<String> used = new LinkedHashSet<>();
        for (JsonObject given : store.where(kind, key, id)) used.add(str(given, "promo_code"));
        for (JsonElement code : pool) if (!used.contains(code.getAsString())) return code.getAsString();
        throw new ApiError(400, "400", "No promo code is left for " + str(reward, "title"));
    }

    private static JsonObject promoCode(JsonObject redeemed) {
        return obj("promo_code", str(redeemed, "promo_code"), "redeemed_date", lng(redeemed, "redeemed_date"));
    }

    /** Redeems the reward of a completed challenge once; asking again answers the code given. */
    private JsonElement redeemChallenge(Backend.Req r) {
        long me = caller(r);
        JsonObject c = challengeOf(r);
        long id = lng(c, "id");
        JsonObject given = store.first("challengeRedeem", "accountId", me, "challengeId", id);
        if (given != null) return promoCode(given);
        if (!bool(c, "redeemable")) throw new ApiError(400, "400", "Challenge " + id + " has no reward to redeem");
        if (!bool(completion(c, me), "is_completed")) throw new ApiError(400, "400", "Challenge " + id + " is not completed yet");
        if (expired(c)) throw new ApiError(400, "400", "The reward of challenge " + id + " has expired");
        return promoCode(store.put("challengeRedeem", "id", obj("accountId", me, "challengeId", id,
                "promo_code", issueCode(c, "challengeRedeem", "challengeId", id), "redeemed_date", System.currentTimeMillis() / 1000)));
    }

    /** Redeems the promo code of a completed step once; asking again answers the code given. */
    private JsonElement redeemStep(Backend.Req r) {
        long me = caller(r);
        JsonObject c = challengeOf(r);
        JsonObject step = null;
        for (JsonObject s : stepsOf(c)) if (r.need("step_id").trim().equals(str(s, "id"))) step = s;
        if (step == null) throw new ApiError(404, "404", "No step " + r.s("step_id") + " in challenge " + str(c, "id"));
        long id = lng(step, "id");
        JsonObject given = store.first("stepRedeem", "accountId", me, "stepId", id);
        if (given != null) return promoCode(given);
        if (!bool(step, "redeemable") || !bool(step, "use_promo_code")) throw new ApiError(400, "400", "Step " + id + " has no promo code");
        if (store.first("stepDone", "accountId", me, "stepId", id) == null) throw new ApiError(400, "400", "Step " + id + " is not completed yet");
        if (expired(step)) throw new ApiError(400, "400", "The reward of step " + id + " has expired");
        return promoCode(store.put("stepRedeem", "id", obj("accountId", me, "stepId", id,
                "promo_code", issueCode(step, "stepRedeem", "stepId", id), "redeemed_date", System.currentTimeMillis() / 1000)));
    }

    private JsonElement completeStep(Backend.Req r) {
        long me = caller(r);
        for (JsonElement e : arr(store.seed, "challengeSteps")) {
            JsonObject step = e.getAsJsonObject();
            if (!r.need("step_id").equals(str(step, "id")) || !r.need("challenge_id").equals(str(step, "challenge"))) continue;
            if (store.first("stepDone", "accountId", me, "stepId", lng(step, "id")) == null) {
                store.put("stepDone", "id", obj("accountId", me, "stepId", lng(step, "id"), "data", r.bodyObject()));
            }
            return obj("result", stepFor(step, me));
        }
        throw new ApiError(404, "404", "No step " + r.s("step_id") + " in challenge " + r.s("challenge_id"));
    }

    /** Stores the uploaded file (the first file part, else the raw body) and answers its path and name. */
    private JsonElement upload(Backend.Req r, String folder) {
        long me = caller(r);
        Backend.Req.Part part = r.files.isEmpty() ? null : r.files.values().iterator().next();
        byte[] data = part != null ? part.data : r.rawBody;
        if (data.length == 0) throw new ApiError(400, "400", "No file in the request");
        String name = UUID.randomUUID() + "-" + (part != null ? part.fileName.replaceAll("[^A-Za-z0-9._-]", "_") : "upload");
        String key = folder + "/" + me + "/" + name;
        store.files.put(key, new Store.Blob(data, part != null ? part.contentType : r.rawType.isEmpty() ? "application/octet-stream" : r.rawType));
        return obj("image_path", r.base + "/storage/" + key, "image_name", name);
    }

    private JsonElement sharingLeaderBoard(Backend.Req r) {
        long me = caller(r);
        Map<Long, Long> shares = new LinkedHashMap<>();
        for (JsonObject s : store.all("appShare")) shares.merge(lng(s, "accountId"), lng(s, "shares"), Long::sum);
        List<Map.Entry<Long, Long>> list = new ArrayList<>(shares.entrySet());
        list.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        List<JsonObject> rows = new ArrayList<>();
        JsonObject mine = obj("row_number", 0, "share_number", 0, "download", 0, "signup", 0);
        int row = 0;
        for (Map.Entry<Long, Long> e : list) {
            if (store.get("account", e.getKey()) == null) continue;
            row++;
            JsonObject u = user(e.getKey(), me);
            rows.add(obj("id", row, "user_id", str(u, "user_id"), "share_number", e.getValue(), "download", 0, "signup", 0, "is_winner", row == 1,
                    "user", obj("user_id", str(u, "user_id"), "first_name", str(u, "first_name"), "last_name", str(u, "last_name"),
                            "location", str(u, "location"), "image_path", str(u, "image_path"), "image_name", str(u, "image_name"))));
            if (e.getKey() == me) mine = obj("row_number", row, "share_number", e.getValue(), "download", 0, "signup", 0);
        }
        JsonObject reply = userPage(rows, r.i("page", 1), r.i("limit", 20), r, "getAppSharingLeaderBoard");
        reply.add("current_user", mine);
        return reply;
    }

    // ======================= locations =======================

    private JsonElement searchLocations(Backend.Req r) {
        String address = lower(r.s("address"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : store.all("place")) {
            if (address != null && !lower(str(p, "name")).contains(address) && !lower(str(p, "address")).contains(address)) continue;
            out.add(obj("place_id", String.valueOf(lng(p, "placeId")), "name", str(p, "name"), "address", str(p, "address")));
        }
        return Store.json(out);
    }

    private JsonObject placeJson(JsonObject userPlace) {
        JsonObject p = store.get("place", lng(userPlace, "placeId"));
        return obj("id", String.valueOf(lng(userPlace, "id")), "place_id", String.valueOf(lng(p, "placeId")), "name", str(p, "name"),
                "address", str(p, "address"), "latitude", str(p, "latitude"), "longitude", str(p, "longitude"));
    }

    private JsonElement places(long user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject up : store.where("userPlace", "accountId", user)) if (store.get("place", lng(up, "placeId")) != null) out.add(placeJson(up));
        return Store.json(out);
    }

    private JsonElement setPlace(Backend.Req r) {
        long user = userParam(r, "user_id");
        JsonObject p;
        try {
            p = store.find("place", Long.valueOf(r.need("place_id")), "Place");
        } catch (NumberFormatException e) {
            throw new ApiError(404, "404", "Place not found: " + r.s("place_id"));
        }
        JsonObject up = store.first("userPlace", "accountId", user, "placeId", lng(p, "placeId"));
        if (up == null) up = store.put("userPlace", "id", obj("accountId", user, "placeId", lng(p, "placeId")));
        return placeJson(up);
    }

    private JsonObject locationJson(JsonObject l, long user, Double lat, Double lon) {
        List<JsonObject> categories = new ArrayList<>();
        for (Long id : longs(l, "categoryIds")) {
            JsonObject c = store.get("category", id);
            if (c != null) categories.add(obj("id", id, "name", str(c, "name")));
        }
        JsonObject picture = l.getAsJsonObject("picture1");
        JsonObject address = l.getAsJsonObject("contact") == null ? null : l.getAsJsonObject("contact").getAsJsonObject("address");
        return obj("id", lng(l, "retailerLocationId"), "title", str(l, "name"), "description", str(l, "detailsBody"),
                "address", address == null ? null : str(address, "display"), "latitude", str(l, "latitude"), "longitude", str(l, "longitude"),
                "distance", lat == null ? 0 : Store.km(lat, lon, dbl(l, "latitude", 0), dbl(l, "longitude", 0)),
                "is_favorite", sdk.favorited("RETAILER_LOCATION", lng(l, "retailerLocationId"), user), "categories", categories,
                "images", picture == null ? new ArrayList<>() : Collections.singletonList(obj("url", str(picture, "fullURL"), "post_thumbnail", str(picture, "fullURL"))));
    }

    private JsonElement nearLocations(Backend.Req r) {
        long user = userParam(r, "user_id");
        Double lat = r.d("lat"), lon = r.d("lon");
        int radius = r.i("radius", 0);
        List<Long> categories = r.longs("categories");
        categories.addAll(r.longs("sub_category"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : store.all("retailerLocation")) {
            if (!categories.isEmpty() && Collections.disjoint(categories, longs(l, "categoryIds"))) continue;
            // the user's favourites only (LocationsPresenter.getFavoritesForIcon reads "any result" as "has favourites")
            if (!sdk.favorited("RETAILER_LOCATION", lng(l, "retailerLocationId"), user)) continue;
            JsonObject o = locationJson(l, user, lat, lon);
            if (radius > 0 && lat != null && dbl(o, "distance", 0) > radius) continue;
            out.add(o);
        }
        out.sort((a, b) -> Double.compare(dbl(a, "distance", 0), dbl(b, "distance", 0)));
        return Store.json(out);
    }

    private JsonElement favoriteLocation(Backend.Req r, boolean add) {
        long user = userParam(r, "user_id");
        JsonObject l = store.find("retailerLocation", r.l("location_id"), "Location");
        JsonObject f = store.first("favorite", "favoritableType", "RETAILER_LOCATION", "favoritableId", lng(l, "retailerLocationId"), "accountId", user);
        if (add && f == null) store.put("favorite", "favoriteId", obj("favoritableType", "RETAILER_LOCATION", "favoritableId", lng(l, "retailerLocationId"), "accountId", user));
        if (!add && f != null) store.remove("favorite", lng(f, "favoriteId"));
        return locationJson(l, user, null, null);
    }

    private JsonElement locationFilters() {
        List<JsonObject> roots = new ArrayList<>();
        for (JsonObject c : store.all("category")) if (lng(c, "parentCategoryId") == null) roots.add(filterCategory(c));
        return obj("radius", store.seed.get("locationRadiusOptions"), "categories", roots);
    }

    private JsonObject filterCategory(JsonObject c) {
        List<JsonObject> children = new ArrayList<>();
        for (JsonObject child : store.where("category", "parentCategoryId", lng(c, "categoryId"))) children.add(filterCategory(child));
        return obj("id", lng(c, "categoryId"), "name", str(c, "name"), "children", children, "selected", false);
    }

    // ======================= chat rooms =======================

    private JsonObject room(Backend.Req r, String id) {
        JsonObject room;
        try {
            room = store.find("room", Long.valueOf(id.trim()), "Room");
        } catch (NumberFormatException e) {
            throw new ApiError(404, "404", "Room not found: " + id);
        }
        return room;
    }

    private JsonObject memberRoom(Backend.Req r) {
        long me = caller(r);
        JsonObject room = room(r, r.need("room_id"));
        if (!longs(room, "users").contains(me)) throw new ApiError(403, "403", "You are not in room " + lng(room, "room_id"));
        return room;
    }

    private JsonObject message(JsonObject m, Long viewer) {
        return obj("id", String.valueOf(lng(m, "id")), "message", str(m, "message"), "type", lng(m, "type"), "sender", String.valueOf(lng(m, "sender")),
                "read", viewer != null && (lng(m, "sender").equals(viewer) || longs(m, "readBy").contains(viewer)), "data", m.get("data"),
                "user", user(lng(m, "sender"), viewer), "published_at", m.get("published_at"), "edited", bool(m, "edited"),
                "flags", obj("show_avatar", true, "show_name", true, "show_timestamp", true, "show_arrow", true));
    }

    private List<JsonObject> messages(JsonObject room) {
        List<JsonObject> out = store.where("message", "room", lng(room, "room_id"));
        out.sort((a, b) -> Double.compare(dbl(a, "published_at", 0), dbl(b, "published_at", 0)));
        return out;
    }

    JsonObject room(JsonObject room, long viewer) {
        List<JsonObject> all = messages(room);
        List<JsonObject> last = new ArrayList<>();
        if (!all.isEmpty()) last.add(message(all.get(all.size() - 1), viewer));
        return obj("room_id", String.valueOf(lng(room, "room_id")), "owner", String.valueOf(lng(room, "owner")), "title", str(room, "title"),
                "mode", str(room, "mode"), "users", users(longs(room, "users"), viewer), "total_participants", longs(room, "users").size(),
                "dynamic_status", bool(room, "dynamic_status"), "dynamic_tags", room.get("dynamic_tags"), "tag_operator", str(room, "tag_operator"),
                "locked", bool(room, "locked"), "snoozed_until", dbl(room, "snoozed_" + viewer, 0),
                "settings", obj("notdisturb", bool(room, "notdisturb_" + viewer)), "last_messages", last,
                "last_opened", dbl(room, "opened_" + viewer, 0));
    }

    private JsonElement roomReply(Backend.Req r, java.util.function.Consumer<JsonObject> change) {
        JsonObject room = memberRoom(r);
        change.accept(room);
        return obj("room", room(room, caller(r)));
    }

    private JsonElement rooms(Backend.Req r) {
        long me = userParam(r, "user_id");
        String search = lower(r.s("search"));
        double before = r.d("before") != null ? r.d("before") : Double.MAX_VALUE;
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject room : store.all("room")) {
            if (!longs(room, "users").contains(me)) continue;
            if (r.has("type") && !r.s("type").equalsIgnoreCase(str(room, "mode"))) continue;
            JsonObject o = room(room, me);
            if (search != null && !lower(str(room, "title") == null ? "" : str(room, "title")).contains(search)) continue;
            if (lastAt(room) >= before) continue;
            found.add(o);
        }
        found.sort((a, b) -> Double.compare(lastAt(store.get("room", lng(b, "room_id"))), lastAt(store.get("room", lng(a, "room_id")))));
        int limit = r.i("limit", 20);
        List<JsonObject> page = found.subList(0, Math.min(limit, found.size()));
        return obj("count", found.size(), "next", page.size() < found.size() ? "more" : null, "previous", null, "rooms", new ArrayList<>(page));
    }

    private double lastAt(JsonObject room) {
        List<JsonObject> all = messages(room);
        return all.isEmpty() ? dbl(room, "created", 0) : dbl(all.get(all.size() - 1), "published_at", 0);
    }

    private Set<Long> members(JsonObject body, long me) {
        Set<Long> users = new LinkedHashSet<>();
        users.add(me);
        for (Long id : ids(body, "users")) {
            store.find("account", id, "User");
            users.add(id);
        }
        if (body.has("all_users") && lng(body, "all_users") != null && lng(body, "all_users") == 1) users.addAll(contactIds(me));
        if (body.has("tags") && arr(body, "tags").size() > 0) {
            StringBuilder tags = new StringBuilder();
            for (JsonElement t : arr(body, "tags")) tags.append(tags.length() == 0 ? "" : ",").append(t.getAsString());
            users.addAll(matching(tags.toString(), str(body, "tag_operator")));
        }
        return users;
    }

    private JsonElement existingRoom(Backend.Req r) {
        long me = userParam(r, "user_id");
        JsonObject body = r.bodyObject();
        Set<Long> wanted = members(body, me);
        for (JsonObject room : store.all("room")) {
            if (str(body, "mode") != null && !str(body, "mode").equalsIgnoreCase(str(room, "mode"))) continue;
            if (new LinkedHashSet<>(longs(room, "users")).equals(wanted)) return obj("room", room(room, me));
        }
        return null;
    }

    private JsonObject newRoom(long owner, String title, String mode, Set<Long> users, JsonObject body) {
        return store.put("room", "room_id", obj("owner", owner, "title", title, "mode", mode == null ? "one_to_one" : mode,
                "users", new ArrayList<>(users), "dynamic_status", body != null && bool(body, "dynamic_status"),
                "dynamic_tags", body == null ? null : body.get("tags"), "tag_operator", body == null ? null : str(body, "tag_operator"),
                "created", now()));
    }

    private JsonObject addMessage(JsonObject room, long sender, JsonObject body) {
        String text = str(body, "message");
        JsonArray assets = arr(body, "assets");
        if ((text == null || text.isEmpty()) && assets.size() == 0) throw new ApiError(400, "400", "A message needs text or assets");
        JsonArray data = new JsonArray();
        for (JsonElement e : assets) {
            JsonObject a = e.getAsJsonObject();
            JsonObject stored = store.first("chatAsset", "asset_id", str(a, "asset_id"));
            data.add(stored != null ? stored : a);
        }
        return store.put("message", "id", obj("room", lng(room, "room_id"), "sender", sender, "message", text,
                "type", lng(body, "type") == null ? 0 : lng(body, "type"), "data", obj("caption", text, "assets", data),
                "published_at", now(), "readBy", new JsonArray(), "clientId", str(body, "message_id")));
    }

    private JsonElement createRoom(Backend.Req r) {
        long me = userParam(r, "user_id");
        JsonObject body = r.bodyObject();
        JsonObject room = newRoom(me, str(body, "title"), str(body, "mode"), members(body, me), body);
        if (body.has("first_message") && body.get("first_message").isJsonObject() && str(body.getAsJsonObject("first_message"), "message") != null) {
            addMessage(room, me, body.getAsJsonObject("first_message"));
        }
        return obj("room", room(room, me));
    }

    private JsonElement smartBroadcast(Backend.Req r) {
        long me = caller(r);
        JsonObject body = r.bodyObject();
        JsonObject room = newRoom(me, str(body, "title"), str(body, "type") != null ? str(body, "type") : "broadcast", members(body, me), body);
        if (str(body, "message") != null) addMessage(room, me, obj("message", str(body, "message")));
        return obj("status", "success");
    }

    private JsonElement roomTags(Backend.Req r) {
        JsonObject room = memberRoom(r);
        List<JsonObject> tags = new ArrayList<>();
        for (JsonElement e : arr(room, "dynamic_tags")) {
            JsonObject t = store.get("tag", e.getAsLong());
            if (t != null) tags.add(tag(t, caller(r)));
        }
        return obj("tags", tags, "tag_operator", str(room, "tag_operator"), "owner", String.valueOf(lng(room, "owner")));
    }

    private void leave(JsonObject room, long me) {
        List<Long> users = longs(room, "users");
        users.remove(me);
        room.add("users", Store.json(users));
    }

    private JsonElement deleteRoom(Backend.Req r) {
        long me = caller(r);
        JsonObject room = memberRoom(r);
        if (lng(room, "owner") != me && !"one_to_one".equals(str(room, "mode"))) throw new ApiError(403, "403", "Only the owner may delete this room");
        store.remove("room", lng(room, "room_id"));
        for (JsonObject m : store.where("message", "room", lng(room, "room_id"))) store.remove("message", lng(m, "id"));
        return obj("room", obj("room_id", String.valueOf(lng(room, "room_id")), "title", str(room, "title"), "mode", str(room, "mode")));
    }

    private JsonElement snooze(Backend.Req r, double until) {
        JsonObject room = memberRoom(r);
        room.addProperty("snoozed_" + caller(r), until);
        return obj("status", "success", "room", obj("room_id", String.valueOf(lng(room, "room_id")), "snoozed_until", until));
    }

    private JsonElement lock(Backend.Req r, boolean locked) {
        long me = caller(r);
        JsonObject room = memberRoom(r);
        if (lng(room, "owner") != me) throw new ApiError(403, "403", "Only the owner may lock this room");
        room.addProperty("locked", locked);
        return room(room, me);
    }

    private int unread(long me) {
        int n = 0;
        for (JsonObject room : store.all("room")) {
            if (!longs(room, "users").contains(me)) continue;
            for (JsonObject m : messages(room)) if (lng(m, "sender") != me && !longs(m, "readBy").contains(me)) n++;
        }
        return n;
    }

    private void markRead(JsonObject room, long me) {
        for (JsonObject m : messages(room)) {
            List<Long> readBy = longs(m, "readBy");
            if (!readBy.contains(me)) {
                readBy.add(me);
                m.add("readBy", Store.json(readBy));
            }
        }
    }

    private JsonElement clearUnread(Backend.Req r) {
        long me = userParam(r, "user_id");
        for (JsonObject room : store.all("room")) if (longs(room, "users").contains(me)) markRead(room, me);
        return null;
    }

    private JsonElement history(Backend.Req r) {
        long me = caller(r);
        JsonObject room = memberRoom(r);
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> all = messages(room);
        Collections.reverse(all);
        for (JsonObject m : all) out.add(message(m, me));
        markRead(room, me);
        room.addProperty("opened_" + me, now());
        return obj("count", out.size(), "next", null, "results", out);
    }

    private JsonElement sendMessage(Backend.Req r) {
        long me = caller(r);
        JsonObject room = memberRoom(r);
        if (bool(room, "locked") && lng(room, "owner") != me) throw new ApiError(403, "403", "The room is locked");
        return obj("message", message(addMessage(room, me, r.bodyObject()), me));
    }

    private JsonObject ownMessage(Backend.Req r) {
        JsonObject room = memberRoom(r);
        JsonObject m;
        try {
            m = store.find("message", Long.valueOf(r.need("message_id")), "Message");
        } catch (NumberFormatException e) {
            throw new ApiError(404, "404", "Message not found: " + r.s("message_id"));
        }
        if (!lng(m, "room").equals(lng(room, "room_id"))) throw new ApiError(404, "404", "Message not found: " + r.s("message_id"));
        if (lng(m, "sender") != caller(r)) throw new ApiError(403, "403", "Not your message");
        return m;
    }

    private JsonElement editMessage(Backend.Req r) {
        JsonObject m = ownMessage(r);
        String text = str(r.bodyObject(), "message");
        if (text == null || text.isEmpty()) throw new ApiError(400, "400", "A message needs text");
        m.addProperty("message", text);
        m.addProperty("edited", true);
        return obj("message", message(m, caller(r)));
    }

    private JsonElement deleteMessage(Backend.Req r) {
        store.remove("message", lng(ownMessage(r), "id"));
        return null;
    }

    private JsonElement participants(Backend.Req r) {
        JsonObject room = room(r, r.need("room_id"));
        Long viewer = null;
        try {
            viewer = caller(r);
        } catch (ApiError e) {
            // the participants of a room are listed for its members and admins
        }
        List<JsonObject> all = users(longs(room, "users"), viewer);
        int limit = r.i("limit", 20);
        int page = r.has("offset") ? r.i("offset", 0) / Math.max(1, limit) + 1 : r.i("page", 1);
        return userPage(all, page, limit, r, "getListParticipant");
    }

    private JsonElement removeParticipants(Backend.Req r) {
        long me = caller(r);
        JsonObject room = memberRoom(r);
        if (lng(room, "owner") != me) throw new ApiError(403, "403", "Only the owner may remove participants");
        List<Long> users = longs(room, "users");
        for (Long id : ids(r.bodyObject(), "users")) if (id != me) users.remove(id);
        room.add("users", Store.json(users));
        return null;
    }

    private JsonElement roomAssets(Backend.Req r) {
        JsonObject room = memberRoom(r);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : messages(room)) {
            JsonObject data = m.getAsJsonObject("data");
            for (JsonElement a : arr(data, "assets")) out.add(a.getAsJsonObject());
        }
        Collections.reverse(out);
        int skip = Math.min(r.i("skip", 0), out.size());
        return obj("count", out.size(), "results", new ArrayList<>(out.subList(skip, out.size())));
    }

    private JsonElement uploadChatAsset(Backend.Req r) {
        JsonObject file = (JsonObject) upload(r, "chat");
        String uuid = r.has("uuid") ? r.s("uuid") : UUID.randomUUID().toString();
        Backend.Req.Part part = r.files.isEmpty() ? null : r.files.values().iterator().next();
        String type = part == null ? "file" : part.contentType.startsWith("image/") ? "image" : part.contentType.startsWith("video/") ? "video"
                : part.contentType.startsWith("audio/") ? "audio" : "file";
        store.put("chatAsset", "id", obj("asset_id", uuid, "type", type, "file_url", str(file, "image_path"), "file_name", str(file, "image_name")));
        return obj("asset", obj("asset_id", uuid, "file_url", str(file, "image_path")));
    }

    // ======================= live streams =======================

    private JsonObject stream(JsonObject s) {
        JsonObject o = s.get("request") != null && s.get("request").isJsonObject() ? s.getAsJsonObject("request").deepCopy() : new JsonObject();
        o.addProperty("id", String.valueOf(lng(s, "id")));
        o.addProperty("user_id", String.valueOf(lng(s, "accountId")));
        o.addProperty("user_env_id", str(s, "user_env_id"));
        o.addProperty("status", bool(s, "live") ? "live" : "ended");
        o.addProperty("is_live", bool(s, "live"));
        return o;
    }

    private JsonElement fetchLiveStream(Backend.Req r) {
        if (r.has("id") && !"0".equals(r.s("id")) && !"null".equals(r.s("id"))) {
            try {
                return stream(store.find("stream", Long.valueOf(r.s("id")), "Live stream"));
            } catch (NumberFormatException e) {
                throw new ApiError(404, "404", "Live stream not found: " + r.s("id"));
            }
        }
        List<JsonObject> all = store.all("stream");
        Collections.reverse(all);
        for (JsonObject s : all) if (r.s("user_env_id") == null || r.s("user_env_id").equals(str(s, "user_env_id"))) return stream(s);
        throw new ApiError(404, "404", "No live stream");
    }

    private JsonElement deeplinkVideo(Backend.Req r) {
        for (JsonObject s : store.all("stream")) {
            if (r.need("title").equalsIgnoreCase(str(s.getAsJsonObject("request"), "title"))) return stream(s);
        }
        throw new ApiError(404, "404", "No live stream titled " + r.s("title"));
    }

    private JsonElement childLive(Backend.Req r) {
        List<JsonObject> live = new ArrayList<>();
        for (JsonObject s : store.where("stream", "live", true)) if (!String.valueOf(r.s("user_env_id")).equals(str(s, "user_env_id"))) live.add(stream(s));
        return obj("is_live", !live.isEmpty(), "live", !live.isEmpty(), "streams", live);
    }

    private JsonElement liveStream(Backend.Req r) {
        long me = caller(r);
        JsonObject body = r.bodyObject();
        JsonObject s = store.put("stream", "id", obj("accountId", me, "request", body, "flag", r.s("flag"), "live", true,
                "user_env_id", str(body, "user_env_id") != null ? str(body, "user_env_id") : str(store.seed.getAsJsonObject("user_env"), "user_env_id"),
                "at", System.currentTimeMillis()));
        return stream(s);
    }

    private JsonElement closeLiveStream(Backend.Req r) {
        long me = caller(r);
        JsonObject s;
        try {
            s = store.find("stream", Long.valueOf(r.need("id")), "Live stream");
        } catch (NumberFormatException e) {
            throw new ApiError(404, "404", "Live stream not found: " + r.s("id"));
        }
        if (lng(s, "accountId") != me) throw new ApiError(403, "403", "Not your live stream");
        s.addProperty("live", false);
        return stream(s);
    }
}
