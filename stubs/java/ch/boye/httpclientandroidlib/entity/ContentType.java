// Stands in for ch.boye:httpclientandroidlib's entity.ContentType (not served): hands on to the served
// Apache HttpCore org.apache.http.entity.ContentType, which parses and formats the value.
package ch.boye.httpclientandroidlib.entity;

import java.nio.charset.Charset;

public final class ContentType {

    public static final ContentType APPLICATION_JSON =
            new ContentType(org.apache.http.entity.ContentType.APPLICATION_JSON);
    public static final ContentType MULTIPART_FORM_DATA =
            new ContentType(org.apache.http.entity.ContentType.MULTIPART_FORM_DATA);

    private final org.apache.http.entity.ContentType type;

    private ContentType(org.apache.http.entity.ContentType type) {
        this.type = type;
    }

    public static ContentType create(String mimeType, Charset charset) {
        return new ContentType(org.apache.http.entity.ContentType.create(mimeType, charset));
    }

    public String getMimeType() {
        return type.getMimeType();
    }

    public Charset getCharset() {
        return type.getCharset();
    }

    @Override
    public String toString() {
        return type.toString();
    }
}
