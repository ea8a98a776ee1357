/*
 * Binds MostRecentVideoActivity's close button and YouTube player view into its fields, routes
 * close-button clicks to onViewClicked, and clears both on unbind. Lookups are required, so a
 * missing id or a wrong class fails at construction, and a second unbind throws.
 */
package com.belredex.allysian.live_stream;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public class MostRecentVideoActivity_ViewBinding implements Unbinder {
    private MostRecentVideoActivity target;

    /**
     * Kept so unbind can remove the listener, which holds the activity.
     */
    private View imgCloseView;

    public MostRecentVideoActivity_ViewBinding(MostRecentVideoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MostRecentVideoActivity_ViewBinding(MostRecentVideoActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onViewClicked'");
        target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", AppCompatImageView.class);
        imgCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Unlike the close button, the player view is only stored; the activity itself calls
        // initialize on it.
        target.youtubeView = Utils.findRequiredViewAsType(source, R.id.youtube_view, "field 'youtubeView'", YouTubePlayerView.class);
    }

    @Override
    public void unbind() {
        MostRecentVideoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgClose = null;
        target.youtubeView = null;

        imgCloseView.setOnClickListener(null);
        imgCloseView = null;
    }
}
