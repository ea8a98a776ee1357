/*
 * Wraps the streaming part of an album live stream: parse hands the whole JSON object to
 * AlbumLiveStreamStreamingMetaData.parse and stores the result in streaming.
 */
package com.altazo.responses;

import com.google.gson.JsonObject;

public class AlbumLiveStreamMetaData {
    public AlbumLiveStreamStreamingMetaData streaming;

    public AlbumLiveStreamMetaData() {

    }

    public static AlbumLiveStreamMetaData parse(JsonObject jsonObject) {
        AlbumLiveStreamMetaData metaData = new AlbumLiveStreamMetaData();
        metaData.streaming = AlbumLiveStreamStreamingMetaData.parse(jsonObject);
        return metaData;
    }
}
