package com.altazo.responses;

import java.util.List;

/**
 * Metadata of the album that curates the training levels: the ids of the curated albums, and
 * whether the levels show their header.
 */
public class CuratedTrainingAlbumMetaData {

    public boolean hide_header;

    protected List<Long> albums;

    /**
     * The curated album ids as Gson read them (Longs), raw like
     * {@link CuratedChannelAlbumMetaData#getAlbums()}.
     */
    public List getAlbums() {
        return albums;
    }
}
