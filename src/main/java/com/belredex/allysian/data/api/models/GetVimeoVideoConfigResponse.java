/*
 * Mirrors the nested JSON of a video's player configuration. request.files.progressive has one
 * entry per progressive file, with its URL, size and quality label. video carries the id, title,
 * share URL and thumbnails.
 */
package com.belredex.allysian.data.api.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Player configuration of a Vimeo video: its progressive files and its thumbnails.
 */
public class GetVimeoVideoConfigResponse {

    public Request request;
    public Video video;

    public static class Request {
        public Files files;
    }

    public static class Files {
        public List<Progressive> progressive;
    }

    public static class Progressive {
        public String url;
        public int width;
        public int height;
        public String quality;
    }

    public static class Video {
        public String id;
        public String title;
        public String shareUrl;
        public Thumbs thumbs;
    }

    public static class Thumbs {
        /**
         * JSON keys that are bare numbers cannot be Java field names, so SerializedName maps them
         * onto named fields.
         */
        @SerializedName("640")
        public String thumb640;
        @SerializedName("960")
        public String thumb960;
        @SerializedName("1280")
        public String thumb1280;
        @SerializedName("base")
        public String thumbBase;
    }
}
