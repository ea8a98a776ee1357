/*
 * Binds twenty-two views of a ViewLiveStreamActivity layout into that activity's fields and routes
 * clicks on six of them (close, send, heart, chat toggle, paid chat and share) to its single
 * onViewClicked handler. Each view is looked up under one root and cast to its field's type, and
 * the clickable ones are also held here so unbind can later detach their listeners. The binding
 * must be created after the layout is inflated and unbound at most once, after which all of the
 * activity's bound view fields are null.
 */
package com.belredex.allysian.live_stream;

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
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public class ViewLiveStreamActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null to refuse a second call.
     */
    private ViewLiveStreamActivity target;

    /**
     * One handle per click listener set below; the plain views have none because they carry no
     * listener to detach.
     */
    private View imgCloseView;
    private View imgSendView;
    private View imgHeartView;
    private View imgChatOnOffView;
    private View imgPaidChatView;
    private View imgShareView;

    /**
     * Searches from the decor view, so the whole window content is the lookup root and
     * setContentView must already have run.
     */
    public ViewLiveStreamActivity_ViewBinding(ViewLiveStreamActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws if the id is absent or the view is not of the requested class,
     * naming the field through the description string, so one bad layout entry aborts the whole
     * binding.
     */
    public ViewLiveStreamActivity_ViewBinding(ViewLiveStreamActivity target, View source) {
        this.target = target;

        target.cirImage = Utils.findRequiredViewAsType(source, R.id.cir_image, "field 'cirImage'", ImageView.class);
        target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", AppCompatTextView.class);
        target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
        target.txtStart = Utils.findRequiredViewAsType(source, R.id.txt_start, "field 'txtStart'", AppCompatTextView.class);
        target.linStartLive = Utils.findRequiredViewAsType(source, R.id.lin_start_live, "field 'linStartLive'", LinearLayout.class);
        // Clickable views follow one pattern: find as View, cast for the field, keep the same
        // instance for unbind, and attach a debouncing listener that hands the clicked view to
        // onViewClicked, where the id decides the action.
        View view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onViewClicked'");
        target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", AppCompatImageView.class);
        imgCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.relTop = Utils.findRequiredViewAsType(source, R.id.rel_top, "field 'relTop'", RelativeLayout.class);
        target.recyclerSuperChat = Utils.findRequiredViewAsType(source, R.id.recycler_super_chat, "field 'recyclerSuperChat'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.img_send, "field 'imgSend' and method 'onViewClicked'");
        // The send control must be an AppCompatTextView or a subclass in the layout; castView
        // rejects any other class.
        target.imgSend = Utils.castView(view, R.id.img_send, "field 'imgSend'", AppCompatTextView.class);
        imgSendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.relBottom = Utils.findRequiredViewAsType(source, R.id.rel_bottom, "field 'relBottom'", RelativeLayout.class);
        target.aetMessage = Utils.findRequiredViewAsType(source, R.id.aet_message, "field 'aetMessage'", AppCompatEditText.class);
        target.recyclerViewChat = Utils.findRequiredViewAsType(source, R.id.recyclerView_chat, "field 'recyclerViewChat'", RecyclerView.class);
        target.recyclerEmoji = Utils.findRequiredViewAsType(source, R.id.recycler_emoji, "field 'recyclerEmoji'", RecyclerView.class);
        target.recyclerPaidUsers = Utils.findRequiredViewAsType(source, R.id.recycler_paid_users, "field 'recyclerPaidUsers'", RecyclerView.class);
        // The player view is only stored; nothing in this binding initializes or releases it.
        target.youtubeView = Utils.findRequiredViewAsType(source, R.id.youtube_view, "field 'youtubeView'", YouTubePlayerView.class);
        // The heart view is clickable here, so a tap on it reaches onViewClicked like the other
        // five.
        view = Utils.findRequiredView(source, R.id.img_heart, "field 'imgHeart' and method 'onViewClicked'");
        target.imgHeart = Utils.castView(view, R.id.img_heart, "field 'imgHeart'", AppCompatImageView.class);
        imgHeartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.txtLiveCount = Utils.findRequiredViewAsType(source, R.id.txt_live_count, "field 'txtLiveCount'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.img_chat_on_off, "field 'imgChatOnOff' and method 'onViewClicked'");
        target.imgChatOnOff = Utils.castView(view, R.id.img_chat_on_off, "field 'imgChatOnOff'", AppCompatImageView.class);
        imgChatOnOffView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_paid_chat, "field 'imgPaidChat' and method 'onViewClicked'");
        target.imgPaidChat = Utils.castView(view, R.id.img_paid_chat, "field 'imgPaidChat'", AppCompatImageView.class);
        imgPaidChatView = view;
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
        // The last two views get fields only and no listener.
        target.img_bottom = Utils.findRequiredViewAsType(source, R.id.img_bottom, "field 'img_bottom'", AppCompatImageView.class);
        target.paidHeartLayout = Utils.findRequiredViewAsType(source, R.id.paid_heart_layout, "field 'paidHeartLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Taking and clearing target first makes a repeated unbind fail fast with
        // IllegalStateException rather than running against cleared state.
        ViewLiveStreamActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All twenty-two fields are cleared so the activity no longer references its views.
        target.cirImage = null;
        target.txtName = null;
        target.imgIcon = null;
        target.txtStart = null;
        target.linStartLive = null;
        target.imgClose = null;
        target.relTop = null;
        target.recyclerSuperChat = null;
        target.imgSend = null;
        target.relBottom = null;
        target.aetMessage = null;
        target.recyclerViewChat = null;
        target.recyclerEmoji = null;
        target.recyclerPaidUsers = null;
        target.youtubeView = null;
        target.imgHeart = null;
        target.txtLiveCount = null;
        target.imgChatOnOff = null;
        target.imgPaidChat = null;
        target.imgShare = null;
        target.img_bottom = null;
        target.paidHeartLayout = null;

        // Each anonymous listener captured the activity, so setting the listeners to null and
        // dropping the handles breaks that link; the order among the six does not matter.
        imgCloseView.setOnClickListener(null);
        imgCloseView = null;
        imgSendView.setOnClickListener(null);
        imgSendView = null;
        imgHeartView.setOnClickListener(null);
        imgHeartView = null;
        imgChatOnOffView.setOnClickListener(null);
        imgChatOnOffView = null;
        imgPaidChatView.setOnClickListener(null);
        imgPaidChatView = null;
        imgShareView.setOnClickListener(null);
        imgShareView = null;
    }
}
