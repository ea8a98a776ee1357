package com.altazo.responses;

/**
 * Metadata of a channel category album. The app reads nothing from it yet; it is parsed only to
 * check that the album's metadata is well formed.
 */
public class ChannelCategoryMetaData {
}
