/*
 * Binds LiveStreamActivity's fields and click handlers to its layout. The constructor looks up
 * each view by id, failing if one is missing, and casts it into the matching field. It routes taps
 * on imgCross, lin_new_live and img_play to the activity's onViewClicked overloads through
 * debouncing listeners. unbind reverses this once.
 */
package com.belredex.allysian.live_stream;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public class LiveStreamActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null means the bindings are already cleared.
     */
    private LiveStreamActivity target;

    /**
     * Kept only so unbind can detach the click listeners.
     */
    private View imgCrossView;
    private View linNewLiveView;
    private View imgPlayView;

    @UiThread
    public LiveStreamActivity_ViewBinding(LiveStreamActivity target) {
        // The window's decor view is the root used to search for every id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LiveStreamActivity_ViewBinding(final LiveStreamActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.imgCross, "field 'imgCross' and method 'onViewClicked'");
        target.imgCross = Utils.castView(view, R.id.imgCross, "field 'imgCross'", AppCompatImageView.class);
        imgCrossView = view;
        // The close and new-live buttons both go to onViewClicked(View), which switches on the
        // view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_new_live, "field 'linNewLive' and method 'onViewClicked'");
        target.linNewLive = Utils.castView(view, R.id.lin_new_live, "field 'linNewLive'", LinearLayout.class);
        linNewLiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.linMostRecent = Utils.findRequiredViewAsType(source, R.id.lin_most_recent, "field 'linMostRecent'", LinearLayout.class);
        target.youtubePlayer = Utils.findRequiredViewAsType(source, R.id.youtube_player, "field 'youtubePlayer'", YouTubePlayerView.class);
        target.linBack = Utils.findRequiredViewAsType(source, R.id.lin_back, "field 'linBack'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.img_play, "field 'imgPlay' and method 'onViewClicked'");
        target.imgPlay = Utils.castView(view, R.id.img_play, "field 'imgPlay'", AppCompatImageView.class);
        imgPlayView = view;
        // The play button uses the overload without arguments.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
        target.imgYoutubeThumbnail = Utils.findRequiredViewAsType(source, R.id.img_youtube_thumbnail, "field 'imgYoutubeThumbnail'", AppCompatImageView.class);
        target.txtNovideo = Utils.findRequiredViewAsType(source, R.id.txt_novideo, "field 'txtNovideo'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveStreamActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgCross = null;
        target.linNewLive = null;
        target.linMostRecent = null;
        target.youtubePlayer = null;
        target.linBack = null;
        target.imgPlay = null;
        target.imgYoutubeThumbnail = null;
        target.txtNovideo = null;

        // Listeners are detached so the views stop calling back into the released activity.
        imgCrossView.setOnClickListener(null);
        imgCrossView = null;
        linNewLiveView.setOnClickListener(null);
        linNewLiveView = null;
        imgPlayView.setOnClickListener(null);
        imgPlayView = null;
    }
}
