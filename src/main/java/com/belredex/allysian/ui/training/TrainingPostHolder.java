/*
 * Binds one training post into a list row and handles taps on it. bindData stores the post, then
 * sets the status icon or price, the cover image, title, HTML summary, comment and like counts,
 * and the author block. Whether the author block shows depends on the "IS_SHOW_AUTHOR" flag in the
 * "ENVIRONMENT" shared preferences. The click listener set in bindEvent reads the post field that
 * bindData fills, so bindData has to run before the row can be tapped. The constructor tints the
 * status icon once with the white-label main colour when one is set.
 */
package com.belredex.allysian.ui.training;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.belredex.allysian.R;
import com.belredex.allysian.data.database.training.Author;
import com.belredex.allysian.data.database.training.TPost;
import com.belredex.allysian.ui.base.BaseHolder;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.CommonUtils;
import com.belredex.allysian.utils.Navigator;

import java.util.Iterator;
import java.util.List;

import timber.log.Timber;

class TrainingPostHolder extends BaseHolder<TPost> {

    @BindView(R.id.imgAuthor)
    ImageView imgAuthor;

    @BindView(R.id.imageTraining)
    ImageView imgTraining;

    @BindView(R.id.imgLike)
    ImageView imgLike;

    @BindView(R.id.imgPostLessonStatus)
    ImageView imgPostLessonStatus;

    @BindView(R.id.txtTrainingList28days)
    TextView name;

    @BindView(R.id.txtTrainingSubtitle28days)
    TextView summary;

    @BindView(R.id.tvAuthorName)
    TextView tvAuthorName;

    @BindView(R.id.tvCommentNumber)
    TextView tvNumberOfComment;

    @BindView(R.id.tvLikeNumber)
    TextView tvNumberOfLike;

    @BindView(R.id.tvAuthorNumber)
    TextView tvAuthorNumber;

    @BindView(R.id.tvPrice)
    TextView tvPrice;

    @BindView(R.id.layoutAuthor)
    LinearLayout layoutAuthor;

    @BindView(R.id.layoutComment)
    LinearLayout layoutComment;

    /**
     * Set by bindData and read later by the click listener, so a tap always acts on the post most
     * recently bound to this row.
     */
    private TPost post;
    private TrainingPostAdapter.ShowImageEvent showImageEvent;

    TrainingPostHolder(View itemView, TrainingPostAdapter.ShowImageEvent showImageEvent) {
        super(itemView);
        // The tint is applied once per holder, not on every bind. Color.parseColor throws
        // IllegalArgumentException for a colour string it cannot read, which fails the holder's
        // construction.
        setColorIconSettings();
        this.showImageEvent = showImageEvent;
    }

    @Override
    public void bindData(TPost data) {
        post = data;
        // Both the status icon and the price are hidden first so a reused row does not keep the
        // previous post's state. The branches below then show at most one of them.
        imgPostLessonStatus.setVisibility(View.GONE);
        tvPrice.setVisibility(View.GONE);
        // The checks run in this order: a locked post shows the lock, then a completed one shows
        // the check, then an unopened one shows the dot. Only an opened, incomplete, unlocked post
        // with a positive price shows the price. For example, isLocked false, isCompleted false,
        // isOpened true and price 5 gives "$5".
        if (post.isLocked) {
            imgPostLessonStatus.setVisibility(View.VISIBLE);
            imgPostLessonStatus.setImageResource(R.drawable.icn_postlesson_lock);
        } else {
            if (post.isCompleted) {
                imgPostLessonStatus.setVisibility(View.VISIBLE);
                imgPostLessonStatus.setImageResource(R.drawable.icn_postlesson_check);
            } else {
                if (!post.isOpened) {
                    imgPostLessonStatus.setVisibility(View.VISIBLE);
                    imgPostLessonStatus.setImageResource(R.drawable.icn_postlesson_dot);
                } else {
                    if (post.getPrice() > 0) {
                        tvPrice.setVisibility(View.VISIBLE);
                        tvPrice.setText(String.format("$%s", post.price));
                    }
                }
            }
        }
        Uri uriPath;
        // Uses the medium-size image name when it is non-empty, and falls back to the full image
        // name when it is null or empty.
        if (!TextUtils.isEmpty(post.image_name_med)) {
            uriPath = AWSUtils.getUri(post.image_path, post.image_name_med);
        } else {
            uriPath = AWSUtils.getUri(post.image_path, post.image_name);
        }
        String uriString = String.format("%s://%s%s", uriPath.getScheme(), uriPath.getAuthority(), uriPath.getPath());
        float vrad = 0.0f;
        if (post.image_vrad != null) {
            vrad = Float.parseFloat(post.image_vrad);
        }
        AWSUtils.displayImage(itemView.getContext(), imgTraining, uriString);
        name.setText(post.title);
        // A null summary is passed to fromHtml as an empty string.
        summary.setText(Html.fromHtml(post.summary != null ? post.summary : ""));

        // When comments() is null this step sets nothing. The line further down then decides the
        // final text.
        if (post.comments() != null) {
            tvNumberOfComment.setText(String.valueOf(post.comments().size()));
        }
        tvNumberOfLike.setText(String.valueOf(post.noOfLike));
        if (post.isLiked) {
            imgLike.setImageResource(R.drawable.icn_big_heart_red);
        } else {
            imgLike.setImageResource(R.drawable.icn_big_heart_empty);
        }

        // Gives an empty string when there is no comment list. The fallback below then leaves the
        // count blank instead of showing "null".
        String commentNumber = post.comments() != null ? String.valueOf(post.comments().size()) : "";

        // This replaces the count set from comments() above. When noofcomment is null the count
        // from comments() is kept, or the field ends up empty if there is none.
        tvNumberOfComment.setText(String.valueOf(post.noofcomment != null ? post.noofcomment : commentNumber));

        SharedPreferences sharedPrefs = itemView.getContext().
                getSharedPreferences("ENVIRONMENT", Context.MODE_PRIVATE);
        // The flag defaults to false when the key is absent, which keeps the author block hidden.
        boolean isShowAuthor = sharedPrefs.getBoolean("IS_SHOW_AUTHOR", false);
        List<Author> authors = post.getAuthors();
        // Every author whose first name is "admin", in any letter case, is removed. Removing
        // through the iterator allows the list to change while it is being traversed.
        Iterator<Author> authorIterator = authors.iterator();
        while (authorIterator.hasNext()) {
            if (authorIterator.next().firstName.equalsIgnoreCase("admin")) {
                authorIterator.remove();
            }
        }
        // When authors are shown, the comment layout shrinks to wrap its content so both blocks
        // fit on one line. Otherwise the comment layout takes the full width.
        if (authors.size() > 0&& isShowAuthor) {
            layoutAuthor.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutComment.getLayoutParams();
            params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            layoutComment.setLayoutParams(params);

            // With two or more remaining authors the row shows their count and a generic label,
            // and clears the author image. For example, three authors give tvAuthorNumber "3".
            if (authors.size() > 1) {
                tvAuthorNumber.setVisibility(View.VISIBLE);
                tvAuthorNumber.setText(String.valueOf(authors.size()));
                tvAuthorName.setText(itemView.getContext().getString(R.string.authors));
                imgAuthor.setImageBitmap(null);
            } else {
                tvAuthorNumber.setVisibility(View.GONE);
                Author author = authors.get(0);
                tvAuthorName.setText(author.getFirstName() + " "
                        + author.getLastName());
                // Prefers the small author image and falls back to the full-size image name when
                // the small one is null or empty.
                if(! TextUtils.isEmpty(author.image_name_small)) {
                    Timber.d(AWSUtils.getUri(author.image_path, author.image_name_small).toString());
                    AWSUtils.displayCircularImage(itemView.getContext(), imgAuthor, null, author.image_path, author.image_name_small);
                }else {
                    Timber.d("Don't have resized image");
                    AWSUtils.displayCircularImage(itemView.getContext(), imgAuthor, null, author.image_path, author.image_name);
                }
            }
        } else {
            layoutAuthor.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutComment.getLayoutParams();
            params.width = LinearLayout.LayoutParams.MATCH_PARENT;
            layoutComment.setLayoutParams(params);
        }
    }

    @Override
    public void bindEvent() {
        // The checks run in this order: locked post, then no network, then content or access
        // locked on the post or its tier. Only when all of these pass does the tap open the post
        // detail, passing level id, tier id, tier title, post id and the completed flag.
        itemView.setOnClickListener(v -> {
            if (post.isLocked){
                // The "Mindhack" level gets its own come-back-tomorrow dialog. Any other locked
                // level gets a message with the tier title substituted into msg_blocked_item.
                if(post.tier.TLevel.level_id.equals("Mindhack")) {
                    DialogFactory.raiseDialogSingleButton(itemView.getContext().getString(R.string.come_back_tomorrow), itemView.getContext().getString(R.string.msg_mindhack_blocked_item), itemView.getContext(), itemView.getContext().getString(R.string.cool));
                }else {
                    String messageLocked = String.format(itemView.getContext().getString(R.string.msg_blocked_item), post.tier.title);
                    DialogFactory.raiseDialogSingleButton("", messageLocked, itemView.getContext(), itemView.getContext().getString(R.string.cool));
                }
            }else if (!CommonUtils.isNetworkOnline(itemView.getContext())) {
                Toast.makeText(itemView.getContext(), itemView.getContext().getString(R.string.errors_connection), Toast.LENGTH_SHORT).show();
            } else if (post.content_locked || post.access_locked || post.tier.content_locked || post.tier.access_locked) {
                DialogFactory.createDialogWithInfo(itemView.getContext(), null,
                        itemView.getContext().getString(R.string.message_content_is_locked)).show();
            } else {
                Navigator.openTrainingPostDetail(itemView.getContext(), post.tier.TLevel.level_id, post.tier.tier_id, post.tier.title, post.post_id, post.isCompleted);
            }
        });
    }

    /**
     * Reads the white-label presenter through a static field on the settings activity. Nothing is
     * tinted when that presenter or its main colour is null.
     */
    private void setColorIconSettings(){
        if (WhiteLabelSettingActivity.whiteLabelSettingPresenter != null) {
            String colorMainStr = WhiteLabelSettingActivity.whiteLabelSettingPresenter.colorMain();
            if (colorMainStr != null) {
                imgPostLessonStatus.setColorFilter(Color.parseColor(colorMainStr));
            }
        }
    }
}
