/*
 * Turns a Gson JsonObject that describes an album's live stream into an
 * AlbumLiveStreamStreamingMetaData, rebuilding the YouTube Data API LiveBroadcast and LiveStream
 * models field by field. parse is the entry point: it reads the flat app settings itself and
 * passes the nested broadcast and stream objects to parseLiveBroadcast and parseLiveStream. Those
 * two pass each sub-object down to a private parser for that model type. Each parser returns null
 * for null input; otherwise it creates a fresh model and copies only the keys present in the JSON,
 * so absent keys leave model fields unset. Two Gson TypeAdapters at the end convert Date as
 * fractional epoch seconds and DateTime as RFC 3339 text.
 */
package com.altazo.responses;

import android.util.Log;

import com.google.api.client.util.DateTime;
import com.google.api.services.youtube.model.CdnSettings;
import com.google.api.services.youtube.model.IngestionInfo;
import com.google.api.services.youtube.model.LiveBroadcast;
import com.google.api.services.youtube.model.LiveBroadcastContentDetails;
import com.google.api.services.youtube.model.LiveBroadcastSnippet;
import com.google.api.services.youtube.model.LiveBroadcastStatistics;
import com.google.api.services.youtube.model.LiveBroadcastStatus;
import com.google.api.services.youtube.model.LiveStream;
import com.google.api.services.youtube.model.LiveStreamConfigurationIssue;
import com.google.api.services.youtube.model.LiveStreamContentDetails;
import com.google.api.services.youtube.model.LiveStreamHealthStatus;
import com.google.api.services.youtube.model.LiveStreamSnippet;
import com.google.api.services.youtube.model.LiveStreamStatus;
import com.google.api.services.youtube.model.MonitorStreamInfo;
import com.google.api.services.youtube.model.Thumbnail;
import com.google.api.services.youtube.model.ThumbnailDetails;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.math.BigInteger;
import java.sql.Timestamp;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class AlbumLiveStreamStreamingMetaData {
    /**
     * parse copies orientation exactly as given and never compares it with these two constants, so
     * the field can hold any other string.
     */
    public static final String ORIENTATION_PORTRAIT = "portrait";
    public static final String ORIENTATION_LANDSCAPE = "landscape";
    /**
     * parse fills this from the plural key boundAlbumIds and stores the whole value as one string,
     * without splitting it.
     */
    public String boundAlbumId;
    /**
     * Its three states come from parse: 0L when the key is absent, null when the key is present
     * but its value can't be read as a long, and the value otherwise.
     */
    public Long timeStamp;
    /**
     * Stays null when the key is absent, because parse only assigns it when the key is present.
     */
    public Long liveStreamAccountId;
    public LiveStream liveStream;

    /**
     * The annotation names the same key as the field, so Gson's mapping for this field is
     * unchanged.
     */
    @SerializedName("liveBroadcast")
    public LiveBroadcast liveBroadcast;

    /**
     * Gson maps the JSON key isChat onto this field; if the key is absent, parse leaves the
     * primitive at false.
     */
    @SerializedName("isChat")
    public boolean isChatEnabled;

    public String chatPlatform;

    public String orientation;


    /**
     * Returns null for a null object; otherwise returns a new instance in which each known
     * top-level key that is present has been copied. has() only checks presence, so a present key
     * whose value has the wrong JSON type makes its getAs call throw straight out of parse. Only
     * the timeStamp read catches its own failure. Bad RFC 3339 text inside the nested objects also
     * throws here uncaught.
     */
    public static AlbumLiveStreamStreamingMetaData parse(JsonObject jsonObject) {
        AlbumLiveStreamStreamingMetaData data = null;
        if (jsonObject != null) {
            data = new AlbumLiveStreamStreamingMetaData();
            if (jsonObject.has("liveBroadcast")) {
                // The broadcast is parsed before the stream, but neither parser reads the other's
                // result, so the order of these steps carries no dependency.
                data.liveBroadcast =
                        parseLiveBroadcast(jsonObject.getAsJsonObject("liveBroadcast"));
            }
            if (jsonObject.has("liveStream")) {
                data.liveStream = parseLiveStream(jsonObject.getAsJsonObject("liveStream"));
            }
            if (jsonObject.has("boundAlbumIds")) {
                // getAsString needs a single primitive value, so this step throws for a JSON
                // object and stores a number as its text.
                data.boundAlbumId = jsonObject.get("boundAlbumIds").getAsString();
            }

            if (jsonObject.has("liveStreamAccountId")) {
                // A present value that is not numeric throws out of parse, unlike timeStamp below,
                // which catches its failure.
                data.liveStreamAccountId = jsonObject.get("liveStreamAccountId").getAsLong();
            }
            if (jsonObject.has("timeStamp")) {
                // A non-numeric value such as the string "soon" makes getAsLong throw. The error
                // is logged and timeStamp stays null, which differs from the absent case.
                try {
                    data.timeStamp = jsonObject.get("timeStamp").getAsLong();
                } catch (Exception e) {
                    Log.e(AlbumLiveStreamStreamingMetaData.class.getSimpleName(),
                            "Unable to parse date for stream start");
                }
            } else {
                // An absent key gives 0L, so callers can tell an absent stamp (0) from an
                // unreadable one (null).
                data.timeStamp = 0L;
            }

            if (jsonObject.has("isChat")) {
                // getAsBoolean reads a JSON true or false, and for a string it returns true only
                // for the text "true", ignoring case.
                data.isChatEnabled = jsonObject.get("isChat").getAsBoolean();
            }
            if (jsonObject.has("chatPlatform")) {
                data.chatPlatform = jsonObject.get("chatPlatform").getAsString();
            }
            if (jsonObject.has("orientation")) {
                data.orientation = jsonObject.get("orientation").getAsString();
            }
        }
        return data;
    }


    /**
     * Public, so a broadcast object can be parsed on its own as well as through parse. It copies
     * etag, id and kind directly and gives contentDetails, snippet, statistics and status to their
     * own parsers. A section that is absent from the JSON stays null on the returned
     * LiveBroadcast.
     */
    public static LiveBroadcast parseLiveBroadcast(JsonObject liveBroadcastObject) {
        LiveBroadcast broadcast = null;
        if (liveBroadcastObject != null) {
            broadcast = new LiveBroadcast();
            if (liveBroadcastObject.has("contentDetails")) {
                broadcast.setContentDetails(parseLiveBroadcastContentDetails(
                        liveBroadcastObject.getAsJsonObject("contentDetails")));
            }
            if (liveBroadcastObject.has("etag")) {
                broadcast.setEtag(liveBroadcastObject.get("etag").getAsString());
            }
            if (liveBroadcastObject.has("id")) {
                broadcast.setId(liveBroadcastObject.get("id").getAsString());
            }
            if (liveBroadcastObject.has("kind")) {
                broadcast.setKind(liveBroadcastObject.get("kind").getAsString());
            }
            if (liveBroadcastObject.has("snippet")) {
                broadcast.setSnippet(parseLiveBroadcastSnippet(liveBroadcastObject.getAsJsonObject(
                        "snippet")));
            }
            if (liveBroadcastObject.has("statistics")) {
                broadcast.setStatistics(parseLiveBroadcastStatistics(
                        liveBroadcastObject.getAsJsonObject("statistics")));
            }
            if (liveBroadcastObject.has("status")) {
                broadcast.setStatus(
                        parseLiveBroadcastStatus(liveBroadcastObject.getAsJsonObject("status")));
            }
        }

        return broadcast;
    }

    /**
     * Copies the three status strings and the two made-for-kids flags. Absent keys leave their
     * setters uncalled, so the model reports null for them rather than false or an empty string.
     */
    private static LiveBroadcastStatus parseLiveBroadcastStatus(JsonObject liveBroadcastStatusObject) {
        LiveBroadcastStatus status = null;
        if (liveBroadcastStatusObject != null) {
            status = new LiveBroadcastStatus();
            if (liveBroadcastStatusObject.has("lifeCycleStatus")) {
                status.setLifeCycleStatus(
                        liveBroadcastStatusObject.get("lifeCycleStatus").getAsString());
            }
            if (liveBroadcastStatusObject.has("liveBroadcastPriority")) {
                status.setLiveBroadcastPriority(
                        liveBroadcastStatusObject.get("liveBroadcastPriority").getAsString());
            }
            if (liveBroadcastStatusObject.has("madeForKids")) {
                status.setMadeForKids(liveBroadcastStatusObject.get("madeForKids").getAsBoolean());
            }
            if (liveBroadcastStatusObject.has("privacyStatus")) {
                status.setPrivacyStatus(
                        liveBroadcastStatusObject.get("privacyStatus").getAsString());
            }
            if (liveBroadcastStatusObject.has("recordingStatus")) {
                status.setRecordingStatus(
                        liveBroadcastStatusObject.get("recordingStatus").getAsString());
            }
            if (liveBroadcastStatusObject.has("selfDeclaredMadeForKids")) {
                status.setSelfDeclaredMadeForKids(
                        liveBroadcastStatusObject.get("selfDeclaredMadeForKids").getAsBoolean());
            }
        }
        return status;
    }

    /**
     * Both counters are read with getAsBigInteger, which accepts either a JSON number or a numeric
     * string such as "42" and gives the same BigInteger for each.
     */
    private static LiveBroadcastStatistics parseLiveBroadcastStatistics(
            JsonObject liveBroadcastStatisticsObjects) {
        LiveBroadcastStatistics statistics = null;
        if (liveBroadcastStatisticsObjects != null) {
            statistics = new LiveBroadcastStatistics();
            if (liveBroadcastStatisticsObjects.has("concurrentViewers")) {
                statistics.setConcurrentViewers(liveBroadcastStatisticsObjects.get("concurrentViewers").getAsBigInteger());
            }
            if (liveBroadcastStatisticsObjects.has("totalChatCount")) {
                statistics.setTotalChatCount(liveBroadcastStatisticsObjects.get("totalChatCount").getAsBigInteger());
            }
        }

        return statistics;
    }

    /**
     * Five time keys (actualEndTime, actualStartTime, publishedAt, scheduledEndTime,
     * scheduledStartTime) must hold RFC 3339 text. DateTime.parseRfc3339 throws on any other
     * format, and nothing in this class catches that exception.
     */
    private static LiveBroadcastSnippet parseLiveBroadcastSnippet(JsonObject liveBroadcastSnippetObject) {
        LiveBroadcastSnippet snippet = null;
        if (liveBroadcastSnippetObject != null) {
            snippet = new LiveBroadcastSnippet();
            if (liveBroadcastSnippetObject.has("actualEndTime")) {
                snippet.setActualEndTime(DateTime.parseRfc3339(
                        liveBroadcastSnippetObject.get("actualEndTime").getAsString()));
            }
            if (liveBroadcastSnippetObject.has("actualStartTime")) {
                snippet.setActualStartTime(DateTime.parseRfc3339(
                        liveBroadcastSnippetObject.get("actualStartTime").getAsString()));
            }
            if (liveBroadcastSnippetObject.has("broadcastType")) {
                snippet.setBroadcastType(
                        liveBroadcastSnippetObject.get("broadcastType").getAsString());
            }
            if (liveBroadcastSnippetObject.has("channelId")) {
                snippet.setChannelId(liveBroadcastSnippetObject.get("channelId").getAsString());
            }
            if (liveBroadcastSnippetObject.has("description")) {
                snippet.setDescription(liveBroadcastSnippetObject.get("description").getAsString());
            }
            // Only this flag and the five time values are converted; the rest of the snippet is
            // copied as plain strings.
            if (liveBroadcastSnippetObject.has("isDefaultBroadcast")) {
                snippet.setIsDefaultBroadcast(
                        liveBroadcastSnippetObject.get("isDefaultBroadcast").getAsBoolean());
            }
            if (liveBroadcastSnippetObject.has("liveChatId")) {
                snippet.setLiveChatId(liveBroadcastSnippetObject.get("liveChatId").getAsString());
            }
            if (liveBroadcastSnippetObject.has("publishedAt")) {
                snippet.setPublishedAt(DateTime.parseRfc3339(
                        liveBroadcastSnippetObject.get("publishedAt").getAsString()));
            }
            if (liveBroadcastSnippetObject.has("scheduledEndTime")) {
                snippet.setScheduledEndTime(DateTime.parseRfc3339(
                        liveBroadcastSnippetObject.get("scheduledEndTime").getAsString()));
            }
            if (liveBroadcastSnippetObject.has("scheduledStartTime")) {
                snippet.setScheduledStartTime(DateTime.parseRfc3339(
                        liveBroadcastSnippetObject.get("scheduledStartTime").getAsString()));
            }
            if (liveBroadcastSnippetObject.has("thumbnails")) {
                snippet.setThumbnails(parseLiveBroadcastSnippetThumbnails(
                        liveBroadcastSnippetObject.getAsJsonObject("thumbnails")));
            }
            if (liveBroadcastSnippetObject.has("title")) {
                snippet.setTitle(liveBroadcastSnippetObject.get("title").getAsString());
            }
        }
        return snippet;
    }

    /**
     * Each of the five size keys that is present becomes its own Thumbnail through
     * parseThumbnailDetail. A missing size stays null rather than being filled from another size.
     */
    private static ThumbnailDetails parseLiveBroadcastSnippetThumbnails(JsonObject thumbnailsObject) {
        ThumbnailDetails thumbnailDetails = null;
        if (thumbnailsObject != null) {
            thumbnailDetails = new ThumbnailDetails();
            if (thumbnailsObject.has("default")) {
                thumbnailDetails.setDefault(
                        parseThumbnailDetail(thumbnailsObject.getAsJsonObject("default")));
            }
            if (thumbnailsObject.has("high")) {
                thumbnailDetails.setHigh(
                        parseThumbnailDetail(thumbnailsObject.getAsJsonObject("high")));
            }
            if (thumbnailsObject.has("maxres")) {
                thumbnailDetails.setMaxres(
                        parseThumbnailDetail(thumbnailsObject.getAsJsonObject("maxres")));
            }
            if (thumbnailsObject.has("medium")) {
                thumbnailDetails.setMedium(
                        parseThumbnailDetail(thumbnailsObject.getAsJsonObject("medium")));
            }
            if (thumbnailsObject.has("standard")) {
                thumbnailDetails.setStandard(
                        parseThumbnailDetail(thumbnailsObject.getAsJsonObject("standard")));
            }
        }
        return thumbnailDetails;
    }

    /**
     * Height and width go through Gson's getAsLong, so a fractional number such as 90.5 becomes
     * 90. The url is kept as given.
     */
    private static Thumbnail parseThumbnailDetail(JsonObject thumbnailDetailObject) {
        Thumbnail thumbnail = null;
        if (thumbnailDetailObject != null) {
            thumbnail = new Thumbnail();
            if (thumbnailDetailObject.has("height")) {
                thumbnail.setHeight(thumbnailDetailObject.get("height").getAsLong());
            }
            if (thumbnailDetailObject.has("width")) {
                thumbnail.setWidth(thumbnailDetailObject.get("width").getAsLong());
            }
            if (thumbnailDetailObject.has("url")) {
                thumbnail.setUrl(thumbnailDetailObject.get("url").getAsString());
            }
        }
        return thumbnail;
    }

    /**
     * Copies the broadcast's content settings: strings as strings, and flags through getAsBoolean.
     * boundStreamLastUpdateTimeMs is parsed as RFC 3339 text, not as a number of milliseconds, so
     * a numeric value in that key makes parseRfc3339 throw.
     */
    private static LiveBroadcastContentDetails parseLiveBroadcastContentDetails(JsonObject contentDetailsObject) {
        LiveBroadcastContentDetails contentDetails = null;
        if (contentDetailsObject != null) {
            contentDetails = new LiveBroadcastContentDetails();
            if (contentDetailsObject.has("boundStreamId")) {
                contentDetails.setBoundStreamId(
                        contentDetailsObject.get("boundStreamId").getAsString());
            }
            if (contentDetailsObject.has("boundStreamLastUpdateTimeMs")) {
                contentDetails.setBoundStreamLastUpdateTimeMs(DateTime.parseRfc3339(
                        contentDetailsObject.get("boundStreamLastUpdateTimeMs").getAsString()));
            }
            if (contentDetailsObject.has("closedCaptionsType")) {
                contentDetails.setClosedCaptionsType(
                        contentDetailsObject.get("closedCaptionsType").getAsString());
            }
            if (contentDetailsObject.has("enableAutoStart")) {
                contentDetails.setEnableAutoStart(
                        contentDetailsObject.get("enableAutoStart").getAsBoolean());
            }
            if (contentDetailsObject.has("enableClosedCaptions")) {
                contentDetails.setEnableClosedCaptions(
                        contentDetailsObject.get("enableClosedCaptions").getAsBoolean());
            }
            if (contentDetailsObject.has("enableContentEncryption")) {
                contentDetails.setEnableContentEncryption(
                        contentDetailsObject.get("enableContentEncryption").getAsBoolean());
            }
            if (contentDetailsObject.has("enableDvr")) {
                contentDetails.setEnableDvr(contentDetailsObject.get("enableDvr").getAsBoolean());
            }
            if (contentDetailsObject.has("enableEmbed")) {
                contentDetails.setEnableEmbed(contentDetailsObject.get("enableEmbed").getAsBoolean());
            }
            if (contentDetailsObject.has("enableLowLatency")) {
                contentDetails.setEnableLowLatency(
                        contentDetailsObject.get("enableLowLatency").getAsBoolean());
            }
            if (contentDetailsObject.has("latencyPreference")) {
                contentDetails.setLatencyPreference(
                        contentDetailsObject.get("latencyPreference").getAsString());
            }
            if (contentDetailsObject.has("mesh")) {
                contentDetails.setMesh(contentDetailsObject.get("mesh").getAsString());
            }
            if (contentDetailsObject.has("monitorStream")) {
                // monitorStream is the only nested object at this level and gets its own parser.
                contentDetails.setMonitorStream(
                        parseMonitorStreamInfo(contentDetailsObject.getAsJsonObject("monitorStream")));
            }
            if (contentDetailsObject.has("projection")) {
                contentDetails.setProjection(
                        contentDetailsObject.get("projection").getAsString());
            }
            if (contentDetailsObject.has("recordFromStart")) {
                contentDetails.setRecordFromStart(
                        contentDetailsObject.get("recordFromStart").getAsBoolean());
            }
            if (contentDetailsObject.has("startWithSlate")) {
                contentDetails.setStartWithSlate(
                        contentDetailsObject.get("startWithSlate").getAsBoolean());
            }
            if (contentDetailsObject.has("stereoLayout")) {
                contentDetails.setStereoLayout(
                        contentDetailsObject.get("stereoLayout").getAsString());
            }
            if (contentDetailsObject.has("enableAutoStop")) {
                // enableAutoStop is stored by key through the generic set(key, value) that the
                // model inherits from the client's GenericData, rather than through a typed
                // setter.
                contentDetails.set("enableAutoStop",
                        contentDetailsObject.get("enableAutoStop").getAsBoolean());
            }
        }
        return contentDetails;
    }

    /**
     * broadcastStreamDelayMs is read as a long, and embedHtml is copied as raw text with no
     * escaping or checks.
     */
    private static MonitorStreamInfo parseMonitorStreamInfo(JsonObject monitorStreamInfoObject) {
        MonitorStreamInfo streamInfo = null;
        if (monitorStreamInfoObject != null) {
            streamInfo = new MonitorStreamInfo();
            if (monitorStreamInfoObject.has("broadcastStreamDelayMs")) {
                streamInfo.setBroadcastStreamDelayMs(
                        monitorStreamInfoObject.get("broadcastStreamDelayMs").getAsLong());
            }
            if (monitorStreamInfoObject.has("embedHtml")) {
                streamInfo.setEmbedHtml(monitorStreamInfoObject.get("embedHtml").getAsString());
            }
            if (monitorStreamInfoObject.has("enableMonitorStream")) {
                streamInfo.setEnableMonitorStream(
                        monitorStreamInfoObject.get("enableMonitorStream").getAsBoolean());
            }
        }
        return streamInfo;
    }

    /**
     * The stream-side counterpart of parseLiveBroadcast, also public. It copies etag, id and kind
     * directly and sends cdn, contentDetails, snippet and status to their own parsers.
     */
    public static LiveStream parseLiveStream(JsonObject liveStreamObject) {
        LiveStream liveStream = null;
        if (liveStreamObject != null) {
            liveStream = new LiveStream();
            if (liveStreamObject.has("cdn")) {
                liveStream.setCdn(parseLiveStreamCdn(liveStreamObject.getAsJsonObject("cdn")));
            }
            if (liveStreamObject.has("contentDetails")) {
                liveStream.setContentDetails(
                        parseLiveStreamContentDetails(liveStreamObject.getAsJsonObject("contentDetails")));
            }
            if (liveStreamObject.has("etag")) {
                liveStream.setEtag(liveStreamObject.get("etag").getAsString());
            }
            if (liveStreamObject.has("id")) {
                liveStream.setId(liveStreamObject.get("id").getAsString());
            }
            if (liveStreamObject.has("kind")) {
                liveStream.setKind(liveStreamObject.get("kind").getAsString());
            }
            if (liveStreamObject.has("snippet")) {
                liveStream.setSnippet(parseLiveStreamSnippet(liveStreamObject.getAsJsonObject("snippet")));
            }

            if (liveStreamObject.has("status")) {
                liveStream.setStatus(parseLiveStreamStatus(liveStreamObject.getAsJsonObject("status")));
            }
        }
        return liveStream;
    }

    /**
     * Copies format, frameRate, ingestionType and resolution as strings, and a numeric frameRate
     * is stored as its text. ingestionInfo is the one nested object here.
     */
    private static CdnSettings parseLiveStreamCdn(JsonObject cdnSettingsObject) {
        CdnSettings settings = null;
        if (cdnSettingsObject != null) {
            settings = new CdnSettings();
            if (cdnSettingsObject.has("format")) {
                settings.setFormat(cdnSettingsObject.get("format").getAsString());
            }
            if (cdnSettingsObject.has("frameRate")) {
                settings.setFrameRate(cdnSettingsObject.get("frameRate").getAsString());
            }
            if (cdnSettingsObject.has("ingestionInfo")) {
                settings.setIngestionInfo(
                        parseLiveStreamCdnIngestionInfo(cdnSettingsObject.getAsJsonObject("ingestionInfo")));
            }
            if (cdnSettingsObject.has("ingestionType")) {
                settings.setIngestionType(cdnSettingsObject.get("ingestionType").getAsString());
            }
            if (cdnSettingsObject.has("resolution")) {
                settings.setResolution(cdnSettingsObject.get("resolution").getAsString());
            }
        }
        return settings;
    }

    /**
     * Copies both ingestion addresses and the stream name exactly as given, with no URL checks.
     */
    private static IngestionInfo parseLiveStreamCdnIngestionInfo(JsonObject infoObject) {
        IngestionInfo info = null;
        if (infoObject != null) {
            info = new IngestionInfo();
            if (infoObject.has("backupIngestionAddress")) {
                info.setBackupIngestionAddress(
                        infoObject.get("backupIngestionAddress").getAsString());
            }
            if (infoObject.has("ingestionAddress")) {
                info.setIngestionAddress(infoObject.get("ingestionAddress").getAsString());
            }
            if (infoObject.has("streamName")) {
                info.setStreamName(infoObject.get("streamName").getAsString());
            }
        }
        return info;
    }

    /**
     * Only the captions ingestion URL and the reusable flag are read from the stream's content
     * details.
     */
    private static LiveStreamContentDetails parseLiveStreamContentDetails(JsonObject contentDetailsObject) {
        LiveStreamContentDetails contentDetails = null;
        if (contentDetailsObject != null) {
            contentDetails = new LiveStreamContentDetails();
            if (contentDetailsObject.has("closedCaptionsIngestionUrl")) {
                contentDetails.setClosedCaptionsIngestionUrl(
                        contentDetailsObject.get("closedCaptionsIngestionUrl").getAsString());
            }
            if (contentDetailsObject.has("isReusable")) {
                contentDetails.setIsReusable(contentDetailsObject.get("isReusable").getAsBoolean());
            }
        }
        return contentDetails;
    }

    private static LiveStreamSnippet parseLiveStreamSnippet(JsonObject snippetObject) {
        LiveStreamSnippet snippet = null;
        if (snippetObject != null) {
            snippet = new LiveStreamSnippet();
            if (snippetObject.has("channelId")) {
                snippet.setChannelId(snippetObject.get("channelId").getAsString());
            }
            if (snippetObject.has("description")) {
                snippet.setDescription(snippetObject.get("description").getAsString());
            }
            if (snippetObject.has("isDefaultStream")) {
                snippet.setIsDefaultStream(snippetObject.get("isDefaultStream").getAsBoolean());
            }
            if (snippetObject.has("publishedAt")) {
                // publishedAt must be RFC 3339 text, the same rule as in the broadcast snippet,
                // and it throws otherwise.
                snippet.setPublishedAt(
                        DateTime.parseRfc3339(snippetObject.get("publishedAt").getAsString()));
            }
            if (snippetObject.has("title")) {
                snippet.setTitle(snippetObject.get("title").getAsString());
            }
        }
        return snippet;
    }

    /**
     * streamStatus is a plain string, while healthStatus is a nested object that goes to the
     * health parser.
     */
    private static LiveStreamStatus parseLiveStreamStatus(JsonObject statusObject) {
        LiveStreamStatus status = null;
        if (statusObject != null) {
            status = new LiveStreamStatus();
            if (statusObject.has("streamStatus")) {
                status.setStreamStatus(statusObject.get("streamStatus").getAsString());
            }
            if (statusObject.has("healthStatus")) {
                status.setHealthStatus(parseLiveStreamStatusHealthStatus(
                        statusObject.getAsJsonObject("healthStatus")));
            }
        }
        return status;
    }

    private static LiveStreamHealthStatus parseLiveStreamStatusHealthStatus(JsonObject healthStatusObject) {
        LiveStreamHealthStatus healthStatus = null;
        if (healthStatusObject != null) {
            healthStatus = new LiveStreamHealthStatus();
            if (healthStatusObject.has("lastUpdateTimeSeconds")) {
                // The value is read as a long and then widened with BigInteger.valueOf, unlike the
                // broadcast counters, which use getAsBigInteger directly.
                healthStatus.setLastUpdateTimeSeconds(
                        BigInteger.valueOf(healthStatusObject.get("lastUpdateTimeSeconds").getAsLong()));
            }
            if (healthStatusObject.has("status")) {
                healthStatus.setStatus(healthStatusObject.get("status").getAsString());
            }
            // The value must be a JSON object, because getAsJsonObject casts it; its contents then
            // go to the configuration-issue parser described below.
            if (healthStatusObject.has("configurationIssues")) {
                healthStatus.setConfigurationIssues(
                        parseLiveStreamStatusHealthStatusConfigurationIssue(
                                healthStatusObject.getAsJsonObject("configurationIssues")));
            }
        }
        return healthStatus;
    }

    // Individual issues are not parsed; a present object yields an empty list.
    private static List<LiveStreamConfigurationIssue> parseLiveStreamStatusHealthStatusConfigurationIssue(JsonObject configurationIssuesObject) {
        List<LiveStreamConfigurationIssue> issues = null;
        if (configurationIssuesObject != null) {
            issues = new LinkedList<>();
        }
        return issues;
    }


    /**
     * Gson adapter that stores a Date as fractional epoch seconds. read reverses write to
     * millisecond precision.
     */
    public static class DateTypeAdapter extends TypeAdapter<Date> {

        /**
         * value must be non-null, because getTime is called on it with no check.
         */
        @Override
        public void write(JsonWriter out, Date value) throws IOException {
            // Emits epoch seconds as a JSON number, with milliseconds as the fraction.
            out.value(value.getTime() / 1000.0);
        }

        // Reads a timestamp in seconds and converts it to milliseconds.
        @Override
        public Date read(JsonReader in) throws IOException {
            // nextString also returns a JSON number token as its text, so both 1.5 and "1.5" are
            // accepted here.
            String datevalue = in.nextString();
            Double doubleDate = Double.parseDouble(datevalue);
            // Scales seconds to milliseconds and truncates toward zero, so 1.5 gives 1500 and
            // 1.2345 gives 1234.
            Long longDate = Double.valueOf(doubleDate * 1000L).longValue();
            // Timestamp.getTime returns the same millisecond count it was built from, so the
            // returned Date equals new Date(longDate).
            Timestamp time = new Timestamp(longDate);
            return new Date(time.getTime());
        }
    }

    /**
     * Gson adapter that writes a client DateTime as RFC 3339 text and reads it back with
     * parseRfc3339, the same format the hand-written parsers above expect for time fields.
     */
    public static class DateTimeTypeAdapter extends TypeAdapter<com.google.api.client.util.DateTime> {

        @Override
        public void write(JsonWriter out, DateTime value) throws IOException {
            out.value(value.toStringRfc3339());
        }

        @Override
        public DateTime read(JsonReader in) throws IOException {
            String datevalue = in.nextString();
            return DateTime.parseRfc3339(datevalue);
        }
    }


}
