package com.belredex.allysian.data.enums;

/**
 * Type of a post content item. toString() gives the numeric content_type_id as text, the form in
 * which contents carry it.
 */
public enum PostContentType {
    TEXT(1),
    IMAGE(2),
    VIDEO(3),
    VIMEO(4),
    MP3(5),
    PDF(6),
    HTML_TEXT(7),
    CTA(8),
    S3VIDEO(9);

    private final int value;

    PostContentType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
