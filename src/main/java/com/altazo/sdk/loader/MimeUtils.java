/*
 * Maps file names to MIME types for uploads through a fixed table filled once when the class
 * loads. getFileExtension reduces a path or URL to a lower-case extension, and
 * guessMimeTypeFromExtension looks that up. Chained together they give a path-to-type lookup that
 * returns application/octet-stream for anything unknown.
 */
package com.altazo.sdk.loader;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * File extension and MIME type helpers for uploads.
 */
public final class MimeUtils {

    public static final String DEFAULT_MIME_TYPE = "application/octet-stream";

    /**
     * Keys are lower case without a dot; the static block is the only writer, so lookups after
     * class loading only read.
     */
    private static final Map<String, String> EXTENSION_TO_MIME = new HashMap<>();

    static {
        add("image/jpeg", "jpg", "jpeg", "jpe");
        add("image/png", "png");
        add("image/gif", "gif");
        add("image/webp", "webp");
        add("image/bmp", "bmp");
        add("image/heic", "heic");
        add("video/mp4", "mp4", "m4v");
        add("video/3gpp", "3gp");
        add("video/quicktime", "mov");
        add("video/webm", "webm");
        add("audio/mpeg", "mp3");
        add("audio/mp4", "m4a");
        add("audio/aac", "aac");
        add("audio/wav", "wav");
        add("audio/ogg", "ogg");
        add("audio/amr", "amr");
        add("application/pdf", "pdf");
        add("application/json", "json");
        add("application/zip", "zip");
        add("text/plain", "txt");
        add("text/html", "html", "htm");
        add("text/csv", "csv");
        add("text/xml", "xml");
    }

    private MimeUtils() {
    }

    private static void add(String mimeType, String... extensions) {
        for (String extension : extensions) {
            EXTENSION_TO_MIME.put(extension, mimeType);
        }
    }

    /**
     * The extension of a file path or URL, lower case and without the dot; "" when it has none.
     */
    public static String getFileExtension(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        String name = path;
        int cut = name.indexOf('?');
        if (cut >= 0) {
            name = name.substring(0, cut);
        }
        cut = name.indexOf('#');
        if (cut >= 0) {
            name = name.substring(0, cut);
        }
        // With no '/', lastIndexOf gives -1 and the whole string stays. A dot in a folder name
        // does not count, so "a.b/file" gives "".
        name = name.substring(name.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        // Only the text after the last dot is kept: "backup.tar.gz" gives "gz" and "name." gives
        // "".
        return dot >= 0 ? name.substring(dot + 1).toLowerCase(Locale.US) : "";
    }

    /**
     * The MIME type for an extension (with or without the dot); application/octet-stream when
     * the extension is unknown.
     */
    public static String guessMimeTypeFromExtension(String extension) {
        if (TextUtils.isEmpty(extension)) {
            return DEFAULT_MIME_TYPE;
        }
        // One leading dot is removed and case is ignored, so ".PNG" finds image/png, while "..png"
        // misses and gets the default.
        String key = extension.startsWith(".") ? extension.substring(1) : extension;
        String mimeType = EXTENSION_TO_MIME.get(key.toLowerCase(Locale.US));
        return mimeType != null ? mimeType : DEFAULT_MIME_TYPE;
    }
}
