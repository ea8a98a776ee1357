package com.altazo.responses;

import java.util.List;

/**
 * Metadata of the album that curates the channels (or challenges, or tournaments) shown on a
 * screen: the ids of the curated albums, in display order.
 */
public class CuratedChannelAlbumMetaData {

    protected List<Long> albums;

    /**
     * The curated album ids. The list is raw because screens keep it under the element type they
     * pass on to the album search; its elements are the ids as Gson read them, Longs.
     */
    public List getAlbums() {
        return albums;
    }
}
