/*
 * Binds the views of a LiveYoutubeActivity layout into that activity's fields and routes clicks on
 * four of them to its onViewClicked handler, then undoes all of it on request. The constructor
 * looks up each id under one root view, casts the view to the field's declared type and stores it
 * on the target. The four clickable views are also kept here so unbind can detach their listeners.
 * The binding must be built after the activity's layout is set, and unbind may run only once.
 */
package com.belredex.allysian.live_stream;

import android.opengl.GLSurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

/**
 * Holds the bound activity until unbind; a null value marks the bindings as cleared, which is how
 * a second unbind is detected.
 */
public class LiveYoutubeActivity_ViewBinding implements Unbinder {
    private LiveYoutubeActivity target;

    /**
     * Handles on the clickable views, kept only so unbind can remove the listeners that capture
     * the activity; the plain views need no such handle.
     */
    private View imgChatOnOffView;
    private View imgCloseView;
    private View imgSendView;
    private View imgShareView;

    /**
     * Uses the window's decor view as the search root, so ids resolve anywhere in the activity's
     * content; called before setContentView, the required lookups fail with an exception.
     */
    public LiveYoutubeActivity_ViewBinding(LiveYoutubeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup is required, so a missing id or a view of the wrong class stops construction
     * with an exception whose message names the field from the description string.
     */
    public LiveYoutubeActivity_ViewBinding(LiveYoutubeActivity target, View source) {
        this.target = target;

        View view;
        target.mGLView = Utils.findRequiredViewAsType(source, R.id.cameraPreview_surfaceView, "field 'mGLView'", GLSurfaceView.class);
        target.transparentCover = Utils.findRequiredView(source, R.id.transparent_cover, "field 'transparentCover'");
        target.imgRotate = Utils.findRequiredViewAsType(source, R.id.img_rotate, "field 'imgRotate'", AppCompatImageView.class);
        target.relRotationLock = Utils.findRequiredViewAsType(source, R.id.rel_rotation_lock, "field 'relRotationLock'", RelativeLayout.class);
        target.cirImage = Utils.findRequiredViewAsType(source, R.id.cir_image, "field 'cirImage'", ImageView.class);
        target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", AppCompatTextView.class);
        target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
        target.txtStart = Utils.findRequiredViewAsType(source, R.id.txt_start, "field 'txtStart'", AppCompatTextView.class);
        target.linStartLive = Utils.findRequiredViewAsType(source, R.id.lin_start_live, "field 'linStartLive'", LinearLayout.class);
        target.txtLiveCount = Utils.findRequiredViewAsType(source, R.id.txt_live_count, "field 'txtLiveCount'", AppCompatTextView.class);
        // Clickable views are found once as a plain View, cast for the field, then the same
        // instance is stored for unbind and given a listener; the description names both the field
        // and the method so a failure points at either.
        view = Utils.findRequiredView(source, R.id.img_chat_on_off, "field 'imgChatOnOff' and method 'onViewClicked'");
        target.imgChatOnOff = Utils.castView(view, R.id.img_chat_on_off, "field 'imgChatOnOff'", AppCompatImageView.class);
        imgChatOnOffView = view;
        // The debouncing listener drops a click that follows another too closely, so a quick
        // double tap reaches onViewClicked once; the handler gets the clicked view and must tell
        // the four sources apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onViewClicked'");
        target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", AppCompatImageView.class);
        imgCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_send, "field 'img_send' and method 'onViewClicked'");
        // The cast requires the layout to declare this view as an AppCompatTextView or a subclass;
        // any other class fails here.
        target.img_send = Utils.castView(view, R.id.img_send, "field 'img_send'", AppCompatTextView.class);
        imgSendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_share, "field 'imgShare' and method 'onViewClicked'");
        target.imgShare = Utils.castView(view, R.id.img_share, "field 'imgShare'", AppCompatImageView.class);
        imgShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.aetMessage = Utils.findRequiredViewAsType(source, R.id.aet_message, "field 'aetMessage'", AppCompatEditText.class);
        target.relBottom = Utils.findRequiredViewAsType(source, R.id.rel_bottom, "field 'relBottom'", RelativeLayout.class);
        target.recyclerViewChat = Utils.findRequiredViewAsType(source, R.id.recyclerView_chat, "field 'recyclerViewChat'", RecyclerView.class);
        target.recyclerEmoji = Utils.findRequiredViewAsType(source, R.id.recycler_emoji, "field 'recyclerEmoji'", RecyclerView.class);
        target.imgSwitchCamera = Utils.findRequiredViewAsType(source, R.id.img_switch_camera, "field 'imgSwitchCamera'", AppCompatImageView.class);
        // imgHeart is only assigned here and gets no click listener in this binding.
        target.imgHeart = Utils.findRequiredViewAsType(source, R.id.img_heart, "field 'imgHeart'", AppCompatImageView.class);
    }

    @Override
    public void unbind() {
        // Reads and clears target first, so a second call sees null and throws instead of clearing
        // twice.
        LiveYoutubeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the activity drop its view references once it is torn down.
        target.mGLView = null;
        target.transparentCover = null;
        target.imgRotate = null;
        target.relRotationLock = null;
        target.cirImage = null;
        target.txtName = null;
        target.imgIcon = null;
        target.txtStart = null;
        target.linStartLive = null;
        target.txtLiveCount = null;
        target.imgChatOnOff = null;
        target.imgClose = null;
        target.img_send = null;
        target.imgShare = null;
        target.aetMessage = null;
        target.relBottom = null;
        target.recyclerViewChat = null;
        target.recyclerEmoji = null;
        target.imgSwitchCamera = null;
        target.imgHeart = null;

        // Detaching matters because each anonymous listener holds the activity, so a view that
        // outlives this binding would otherwise keep the activity reachable.
        imgChatOnOffView.setOnClickListener(null);
        imgChatOnOffView = null;
        imgCloseView.setOnClickListener(null);
        imgCloseView = null;
        imgSendView.setOnClickListener(null);
        imgSendView = null;
        imgShareView.setOnClickListener(null);
        imgShareView = null;
    }
}
