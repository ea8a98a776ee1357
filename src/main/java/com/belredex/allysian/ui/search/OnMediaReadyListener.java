package com.belredex.allysian.ui.search;

/**
 * Receives the image URL of a search result when SearchHelper has it, which for challenge posts
 * may be after the row was bound.
 */
interface OnMediaReadyListener extends SearchHelper.IOnImageUrlDelivery {

    void onMediaReady(String path);

    @Override
    default void onImageUrlDelivery(String path) {
        onMediaReady(path);
    }
}
