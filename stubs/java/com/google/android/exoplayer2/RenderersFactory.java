// Stands in for ExoPlayer 2 (com.google.android.exoplayer:exoplayer-core/-ui, not served), plain stand-in:
// what SimpleExoPlayer.Builder takes to make its renderers (none here: nothing is decoded).
package com.google.android.exoplayer2;

public interface RenderersFactory {
}
