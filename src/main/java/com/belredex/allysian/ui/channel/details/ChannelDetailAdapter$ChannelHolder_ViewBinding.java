/*
 * Connects a ChannelHolder's view fields to the views of one list-item layout and routes taps on
 * the author avatar, like button and share button to the holder's onClickComment, onLike and share
 * methods. The constructor looks up every view by id in the source view and assigns it to the
 * matching holder field. It also keeps the three clickable views so that unbind can later detach
 * their listeners. unbind nulls the holder's fields and then those listeners, and can run only
 * once per binding.
 */
package com.belredex.allysian.ui.channel.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

/**
 * Fills the holder's fields on construction and clears them again in unbind.
 */
public class ChannelDetailAdapter$ChannelHolder_ViewBinding implements Unbinder {
    /**
     * The holder being filled. unbind sets it to null, which marks the binding as cleared.
     */
    private ChannelDetailAdapter.ChannelHolder target;

    /**
     * The three views that got click listeners, kept so unbind can remove those listeners after
     * the holder's fields are nulled.
     */
    private View commentClickView;
    private View likeClickView;
    private View shareClickView;

    /**
     * Each lookup needs the id to be present in source with the expected type. The quoted text
     * names the field, and the method where there is one, for the error raised when a required
     * view is missing.
     */
    public ChannelDetailAdapter$ChannelHolder_ViewBinding(ChannelDetailAdapter.ChannelHolder target,
                                                          View source) {
        this.target = target;
        target.ivCDList = Utils.findRequiredViewAsType(source,
                R.id.ivCDList, "field 'ivCDList'", ImageView.class);
        target.blueDot = Utils.findRequiredViewAsType(source,
                R.id.blueDot, "field 'blueDot'", ImageView.class);
        target.txtSubtitleCDList = Utils.findRequiredViewAsType(source,
                R.id.txtSubtitleCDList, "field 'txtSubtitleCDList'", TextView.class);
        target.txtTitleCDList = Utils.findRequiredViewAsType(source,
                R.id.txtTitleCDlist, "field 'txtTitleCDList'", TextView.class);
        View view;
        // Clickable views are found once and then cast, so the same View object is stored in the
        // field and also receives the listener.
        view = Utils.findRequiredView(source, R.id.ivComment, "field 'ivComment' and method 'onClickComment'");
        target.ivComment = Utils.castView(view, R.id.ivComment, "field 'ivComment'", ImageView.class);
        commentClickView = view;
        // The ButterKnife debouncing listener filters rapid repeat clicks before it calls doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickComment();
            }
        });
        target.txtTitleComment = Utils.findRequiredViewAsType(source,
                R.id.txtTitleComment, "field 'txtTitleComment'", TextView.class);
        target.txtContentComment = Utils.findRequiredViewAsType(source,
                R.id.txtContentComment, "field 'txtContentComment'", TextView.class);
        // The layout id tvLikeCount is stored in the field tvLikedNumber.
        target.tvLikedNumber = Utils.findRequiredViewAsType(source,
                R.id.tvLikeCount, "field 'tvLikedNumber'", AppCompatTextView.class);
        target.tvCommentCount = Utils.findRequiredViewAsType(source,
                R.id.tvCommentCount, "field 'tvCommentCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivBtnLike, "field 'imgLike' and method 'onLike'");
        target.imgLike = Utils.castView(view, R.id.ivBtnLike, "field 'imgLike'", ImageView.class);
        likeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLike();
            }
        });
        // This view is only stored. It gets no click listener here.
        target.imgComment = Utils.findRequiredViewAsType(source,
                R.id.ivBtnViewAllComments, "field 'imgComment'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ivBtnShare, "field 'ivSend' and method 'share'");
        target.ivSend = Utils.castView(view, R.id.ivBtnShare, "field 'ivSend'", ImageView.class);
        shareClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.share();
            }
        });
        target.lnComment = Utils.findRequiredViewAsType(source,
                R.id.lnComment, "field 'lnComment'", LinearLayout.class);
        target.llTimer = Utils.findRequiredViewAsType(source,
                R.id.llTimer, "field 'llTimer'", LinearLayout.class);
        target.llLike = Utils.findRequiredViewAsType(source,
                R.id.llLike, "field 'llLike'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ChannelDetailAdapter.ChannelHolder target = this.target;
        // A second unbind call throws, because the first call has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields are, so a later call fails at the guard.
        this.target = null;

        target.ivCDList = null;
        target.blueDot = null;
        target.txtSubtitleCDList = null;
        target.txtTitleCDList = null;
        target.ivComment = null;
        target.txtTitleComment = null;
        target.txtContentComment = null;
        target.tvLikedNumber = null;
        target.tvCommentCount = null;
        target.imgLike = null;
        target.imgComment = null;
        target.ivSend = null;
        target.lnComment = null;
        target.llTimer = null;
        target.llLike = null;

        // Removing the listeners drops the anonymous listeners, which each hold a reference to the
        // holder.
        commentClickView.setOnClickListener(null);
        commentClickView = null;
        likeClickView.setOnClickListener(null);
        likeClickView = null;
        shareClickView.setOnClickListener(null);
        shareClickView = null;
    }
}
