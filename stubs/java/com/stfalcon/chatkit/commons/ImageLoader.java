// Stands in for ChatKit (com.github.stfalcon:chatkit, not served): the callback through which message holders load
// avatars and pictures.
package com.stfalcon.chatkit.commons;

import android.widget.ImageView;

public interface ImageLoader {

    void loadImage(ImageView imageView, String url, Object payload);
}
