// Stands in for ExoPlayer 2 (com.google.android.exoplayer:exoplayer-core/-ui, not served), plain stand-in:
// where media data is read from, and the factory that makes it.
package com.google.android.exoplayer2.upstream;

public interface DataSource {

    interface Factory {
    }
}
