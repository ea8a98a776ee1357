package com.belredex.allysian.ui.tournament;

import com.belredex.allysian.AppHost;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.URLEncoder;

/**
 * What the server side (the app owner, account 1, in the admin portal) sets up before a user can take part in a
 * tournament or a challenge: the tournament (its round in metaData.currentRound, as the admin advances it), the post
 * album that shows it (tournament_album_id = its seed album, one photo as content) and the channel album listing the
 * post, put in the curated album the white-label names (curated_tournaments = album 1 with category 11,
 * curated_challenge = album 2 with category 12).
 */
public final class ContestFixture {

    public static final long CURATED_TOURNAMENTS = 1;
    public static final long CURATED_CHALLENGES = 2;
    public static final long TOURNAMENT_CATEGORY = 11;
    public static final long CHALLENGE_CATEGORY = 12;
    /** RoundType values the app reads from metaData.currentRound. */
    public static final int SUBMISSION = 1;
    public static final int ELIMINATION = 2;

    public long missionId;
    public long seedAlbumId;
    public long postId;
    public long channelId;
    /** The channel's post album ids, comma separated. */
    public String posts;

    /**
     * A week-long tournament in the given round: in SUBMISSION it starts (voting opens) tomorrow, in ELIMINATION it
     * started a minute ago.
     */
    public static ContestFixture create(long curatedAlbumId, long categoryId, String channel, String post, int round) throws IOException {
        ContestFixture f = new ContestFixture();
        long start = System.currentTimeMillis() + (round == SUBMISSION ? 24 * 3600_000L : -60_000L);
        JsonObject tournament = AppHost.api("/tournament/create", "accountId=1&title=" + enc(post) + "&missionType=MULTISTAGE"
                + "&startDate=" + start + "&secondsBetweenLevels=" + 7 * 24 * 3600
                + "&metaData=" + enc("{\"currentRound\":" + round + ",\"stages\":[" + stage(1, "Send your photo") + ","
                + stage(2, "Vote for the best") + "]}")).getAsJsonObject("item");
        f.missionId = tournament.get("missionId").getAsLong();
        f.seedAlbumId = tournament.get("seedAlbumId").getAsLong();
        long photo = AppHost.ownerPhoto("{\"order\":1,\"content_type_id\":2,\"active\":true,\"visibility_show\":true}");
        String type = curatedAlbumId == CURATED_CHALLENGES ? "challenge" : "tournament";
        f.postId = AppHost.ownerAlbum(type + "_post", post, "{\"order\":1,\"price\":\"0.00\",\"is_published\":true,\"visibility_show\":true,"
                + "\"assetsOrder\":\"" + photo + "\",\"tournament_album_id\":\"" + f.seedAlbumId + "\"}", "&visibility=PUBLIC");
        f.posts = String.valueOf(f.postId);
        f.channelId = AppHost.ownerAlbum(type, channel, channelMetaData(f.posts), "&visibility=PUBLIC&categoryIds=" + categoryId);
        AppHost.curate(curatedAlbumId, f.channelId);
        return f;
    }

    /**
     * A member's challenge post waiting for moderation, as the challenge create screen leaves it: the member's
     * tournament and post album, the post unpublished and listed in the challenge by the executive account.
     */
    public long pendingPost(long member, String title) throws IOException {
        JsonObject tournament = AppHost.api("/tournament/create", "accountId=" + member + "&title=" + enc(title) + "&missionType=MULTISTAGE"
                + "&startDate=" + System.currentTimeMillis() + "&secondsBetweenLevels=" + 7 * 24 * 3600 + "&active=false"
                + "&metaData=" + enc("{\"currentRound\":" + SUBMISSION + ",\"stages\":[" + stage(1, "Send your photo") + "]}"))
                .getAsJsonObject("item");
        long post = AppHost.api("/album/create", "accountId=" + member + "&title=" + enc(title) + "&albumType=challenge_post&visibility=PUBLIC"
                + "&metaData=" + enc("{\"order\":-1,\"price\":\"0.00\",\"is_published\":false,\"visibility_show\":false,"
                + "\"hide_header\":true,\"tournament_album_id\":\"" + tournament.get("seedAlbumId").getAsLong() + "\"}"))
                .get("albumId").getAsLong();
        posts = posts + "," + post;
        AppHost.api("/album/update", "accountId=1&albumId=" + channelId + "&metaData=" + enc(channelMetaData(posts)));
        return post;
    }

    private static String channelMetaData(String albumIds) {
        return "{\"price\":\"0.00\",\"is_published\":true,\"visibility_show\":true,\"albumIds\":\"" + albumIds + "\"}";
    }

    private static String stage(int order, String title) {
        return "{\"roundOrder\":" + order + ",\"roundHeaderTitle\":\"" + title + "\",\"leaderboardView1BackgroundColor\":\"#FFFFFF\","
                + "\"leaderboardView1Title3CommunityActionsCTABtnText\":\"Vote\",\"leaderboardView1Title3CommunityActionsCTABtnColor\":\"#1E88E5\","
                + "\"leaderboardView1Title3CommunityActionsCTABtnTextColor\":\"#FFFFFF\",\"widgetBackgroundColor1\":\"#E3F2FD\","
                + "\"widgetBackgroundColor2\":\"#BBDEFB\"}";
    }

    /** Another member's entry, sent from their device: an album of type "tournament-<missionId>" with a photo. */
    public Entry entry(String email, String name) throws IOException {
        Entry e = new Entry();
        e.account = AppHost.createAccount(email, "secret12", name, true);
        long photo = AppHost.ownerPhoto("{}");
        // the activity metaData the app's createActivity writes for a tournament entry
        String metaData = "{\"hashkey\":\"ACTIVITIES:contest_entry|h\",\"action_title\":\"\",\"audience\":0,\"card_size\":\"large\","
                + "\"task_count\":1,\"show_category_tasks\":false,\"photo_verify\":1,\"source_model\":\"tournament\",\"source_id\":\""
                + missionId + "\",\"user_id\":" + e.account + ",\"linkto\":{\"value\":\"tournament\",\"title\":\"See More\"}}";
        e.album = AppHost.api("/album/create", "accountId=" + e.account + "&title=" + enc(name + "'s entry") + "&albumType=tournament-" + missionId
                + "&assetId=" + photo + "&visibility=PUBLIC&startDate=" + System.currentTimeMillis() + "&metaData=" + enc(metaData))
                .get("albumId").getAsLong();
        return e;
    }

    /** A vote from another member's device for an entry. */
    public void vote(long voter, Entry entry) throws IOException {
        for (JsonElement o : level().getAsJsonObject("gameObjects").getAsJsonArray("items")) {
            if (o.getAsJsonObject().getAsJsonObject("album").get("albumId").getAsLong() == entry.album) {
                AppHost.api("/tournament/vote", "accountId=" + voter + "&missionId=" + missionId + "&gameObjectId=" + o.getAsJsonObject().get("gameObjectId"));
            }
        }
    }

    /** The votes the server counts for an entry. */
    public long votes(Entry entry) throws IOException {
        for (JsonElement o : level().getAsJsonObject("gameObjects").getAsJsonArray("items")) {
            if (o.getAsJsonObject().getAsJsonObject("album").get("albumId").getAsLong() == entry.album) {
                return o.getAsJsonObject().get("playerScoreCount").getAsLong();
            }
        }
        throw new AssertionError("No entry " + entry.album);
    }

    /** The tournament's (only) level, holding its entries and votes. */
    private JsonObject level() throws IOException {
        JsonObject pack = AppHost.api("/tournament/get", "accountId=1&missionId=" + missionId).getAsJsonObject("item").getAsJsonObject("games")
                .getAsJsonArray("items").get(0).getAsJsonObject().getAsJsonObject("packs").getAsJsonArray("items").get(0).getAsJsonObject();
        return pack.getAsJsonObject("levels").getAsJsonArray("items").get(0).getAsJsonObject();
    }

    public static final class Entry {
        public long account;
        public long album;
    }

    private static String enc(String value) throws IOException {
        return URLEncoder.encode(value, "UTF-8");
    }
}
