package com.altazo.sdk.interfaces;

/**
 * Rewrites the JSON text of a reply before it is parsed.
 */
public interface IPostApiJsonEditor {
    String postProcessJson(String json);
}
