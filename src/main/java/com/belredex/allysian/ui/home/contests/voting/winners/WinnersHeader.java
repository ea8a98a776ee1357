/*
 * Draws the grid's header: the top winning photo at full screen width, the owner's round avatar
 * and name, a vote count and the winners bar title. onFinishInflate binds the child views and
 * works out pixel sizes; setDatas then fills them and keeps the listener for photo taps, and
 * release drops that listener.
 */
package com.belredex.allysian.ui.home.contests.voting.winners;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.selfiecontest.SelfieContestPhoto;
import com.belredex.allysian.ui.home.contests.voting.HeaderListener;
import com.belredex.allysian.ui.view.CirclePhoto;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.DataMapper;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.UIUtils;
import com.belredex.allysian.utils.downloadimage.ImageLoader;
import com.belredex.allysian.utils.downloadimage.ImageLoaderManager;
import com.altazo.common.help.GlideHelp;

public class WinnersHeader extends LinearLayout {
    /**
     * All three sizes are in pixels: a 40dp avatar, a 220dp-high header photo and the full screen
     * width.
     */
    private int avatarSize, headerHeight, headerWidth;
    private ImageLoader imageLoader;
    private HeaderListener headerListener;
    @BindView(R.id.iv_Large_Photo)
    ImageView iv_Large_Photo;
    @BindView(R.id.iv_Avatar)
    CirclePhoto iv_Avatar;
    @BindView(R.id.tv_Name)
    TextView tv_Name;
    @BindView(R.id.tv_Vote_Count)
    TextView tv_Vote_Count;
    @BindView(R.id.tvWinners)
    TextView tvWinners;
    @BindView(R.id.tv_Recent_Winners)
    TextView tv_Recent_Winners;
    @BindView(R.id.ln_winner_title)
    LinearLayout ln_winner_title;

    public WinnersHeader(Context context) {
        super(context);
    }

    public WinnersHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WinnersHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void init(Context context) {
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding waits for onFinishInflate because the child views exist only once inflation has
        // finished.
        ButterKnife.bind(this);
        avatarSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getContext().getResources().getDisplayMetrics());
        headerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 220, getContext().getResources().getDisplayMetrics());
        headerWidth = UIUtils.getScreenWidth(getContext());
        imageLoader = ImageLoaderManager.getInstance().getImageLoader();
    }

    public void release() {
        headerListener = null;
    }

    public void setDatas(SelfieContestPhoto photo, String winner_bar_color, String winner_bar_title, HeaderListener headerListener, boolean visibilityRecent) {
        this.headerListener = headerListener;
        Uri uri = AWSUtils.getUri(photo.image_path, photo.image_name);
        String url = String.format("%s://%s%s", uri.getScheme(), uri.getAuthority(), uri.getPath());
        imageLoader.DisplayImage(url, iv_Large_Photo, -2.0f, headerWidth, headerHeight);

        Uri uri_avatar = AWSUtils.getUri(photo.user.image_path, photo.user.image_name_small);
        // When the user has no small image name, the full-size image name is used for the avatar.
        if (TextUtils.isEmpty(photo.user.image_name_small)) {
            uri_avatar = AWSUtils.getUri(photo.user.image_path, photo.user.image_name);
        }
        String url_avtar = String.format("%s://%s%s", uri_avatar.getScheme(), uri_avatar.getAuthority(), uri_avatar.getPath());
        if (GlideHelp.isValidContextForGlide(getContext())) {
            Glide.with(getContext()).load(url_avtar)
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.user_image)
                            .error(R.drawable.user_image)
                            .centerCrop()
                            .override(avatarSize, avatarSize)
                            .apply(RequestOptions.circleCropTransform())
                    ).into(iv_Avatar);
        }
        // Both singular and plural labels are passed so the helper can pick one to match
        // photo.votes.
        UIUtils.initValuesTextView(tv_Vote_Count, photo.votes, getContext().getString(R.string.txt_vote), getContext().getString(R.string.txt_votes));
        iv_Large_Photo.setOnClickListener(view -> {
            // The listener is read when the tap happens, so after release a tap on the photo does
            // nothing.
            if (this.headerListener != null) {
                this.headerListener.chooseHeaderPhoto(photo);
            }
        });
        tv_Recent_Winners.setVisibility(visibilityRecent ? VISIBLE : GONE);
        // An empty title leaves the text the layout already shows.
        if (!TextUtils.isEmpty(winner_bar_title)) {
            tvWinners.setText(winner_bar_title);
        }

        // The name is set only when both parts are present; otherwise tv_Name keeps its earlier
        // text.
        if (!TextUtils.isEmpty(photo.user.first_name) && !TextUtils.isEmpty(photo.user.last_name)) {
            tv_Name.setText(String.format("%s %s", photo.user.first_name, photo.user.last_name));
        }

        iv_Avatar.setOnClickListener(v -> {
            // An avatar tap opens the profile directly, not through the listener, so it still
            // works after release.
            Navigator.openUserProfile(getContext(), DataMapper.mapperUserVoting(photo.user).user_id);
        });
    }

    /**
     * Normalizes a hex colour string and parses it, e.g. FF0000 and #FF0000 both become #80FF0000
     * while #AAFF0000 is parsed unchanged; hex must not be null, since startsWith is called on it.
     */
    private int getColor(String hex) {
        int color = -1;

        if (!hex.startsWith("#")) { // no leading '#', so one is added
            if (hex.length() == 6) { // no alpha given, so half transparency is prepended
                hex = "80" + hex;
            }
            hex = "#" + hex;
        }
        else if (hex.length() == 7) {
            // A seven-character string is # plus RRGGBB, so 80 is inserted after the # as the
            // alpha.
            hex = hex.replace("#", "#80");
        }

        try {
            color = Color.parseColor(hex);
        } catch (Exception e) {
        }
        // On a parse failure the result stays -1, which as an ARGB int is opaque white.
        return color;
    }
}
