/*
 * A custom RelativeLayout shows one contest photo as a header: the large photo, the owner's avatar
 * and name, the vote count, and a heart that reflects whether it was voted. onFinishInflate binds
 * the child views, works out pixel sizes and fetches the shared image loader. setDatas can only
 * run after that step, and it can be called again to rebind. Vote and photo clicks go through the
 * HeaderListener held in a field. Avatar clicks open the user's profile directly.
 */
package com.belredex.allysian.ui.home.contests.voting.mostcurrent;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.squareup.picasso.Picasso;

import java.io.File;

public class MostCurrentHeader extends RelativeLayout {

    @BindView(R.id.iv_Vote) ImageView iv_Vote;
    @BindView(R.id.iv_Avatar) CirclePhoto iv_Avatar;
    @BindView(R.id.iv_Large_Photo) ImageView iv_Large_Photo;
    @BindView(R.id.tv_Name) TextView tv_Name;
    @BindView(R.id.tv_Vote_Count) TextView tv_Vote_Count;

    /**
     * Read at click time, not at bind time, so release() turns off every vote and photo click that
     * is already installed.
     */
    private HeaderListener headerListener;
    private ImageLoader imageLoader;
    private int avatarSize;
    private int headerHeight;
    private int headerWidth;

    public MostCurrentHeader(Context context) {
        super(context);
    }

    public MostCurrentHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MostCurrentHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
        // These are pixel sizes used as decode targets for the loader. For example, at a display
        // density of 2.0, 40dp gives 80px and 220dp gives 440px; the cast truncates any fraction.
        avatarSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                getContext().getResources().getDisplayMetrics());
        headerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 220,
                getContext().getResources().getDisplayMetrics());
        headerWidth = UIUtils.getScreenWidth(getContext());
        // The loader is assigned only here, so calling setDatas before inflation finishes would
        // dereference a null loader.
        imageLoader = ImageLoaderManager.getInstance().getImageLoader();
    }

    public void init(Context context) {
    }

    /**
     * Only clears the field. Click lambdas set in setDatas read this field, so they stop reaching
     * the listener.
     */
    public void release() {
        headerListener = null;
    }

    public void setDatas(SelfieContestPhoto selfieContestPhoto, HeaderListener headerListener) {
        this.headerListener = headerListener;
        // With both path and name the photo is remote. With only a path it is read as a local
        // file, and the photo stays empty if that file is missing.
        Picasso.with(getContext()).cancelRequest(this.iv_Large_Photo);
        this.iv_Large_Photo.setImageDrawable(null);
        if (!TextUtils.isEmpty(selfieContestPhoto.image_path) && !TextUtils.isEmpty(selfieContestPhoto.image_name)) {
            Uri uri = AWSUtils.getUri(selfieContestPhoto.image_path, selfieContestPhoto.image_name);
            // Rebuilding the URL from scheme, authority and path drops any query or fragment part
            // of the Uri.
            String url = String.format("%s://%s%s", uri.getScheme(), uri.getAuthority(), uri.getPath());
            imageLoader.DisplayImage(url, this.iv_Large_Photo, -2, headerWidth, headerHeight);
        } else if (!TextUtils.isEmpty(selfieContestPhoto.image_path)) {
            File file = new File(selfieContestPhoto.image_path);
            if (file.exists()) {
                Picasso.with(getContext()).load(file)
                        .fit().centerCrop().into(this.iv_Large_Photo);
            }
        }
        // Uses the small avatar image name when there is one and falls back to the full image
        // name. Both cases assume user is non-null.
        Uri uri = AWSUtils.getUri(selfieContestPhoto.user.image_path, selfieContestPhoto.user.image_name_small);
        if (TextUtils.isEmpty(selfieContestPhoto.user.image_name_small)) {
            uri = AWSUtils.getUri(selfieContestPhoto.user.image_path, selfieContestPhoto.user.image_name);
        }
        String url = String.format("%s://%s%s", uri.getScheme(), uri.getAuthority(), uri.getPath());
        imageLoader.DisplayImage(url, this.iv_Avatar, -2, avatarSize, avatarSize);

        // Java string concatenation shows a null name part as the text "null".
        tv_Name.setText(selfieContestPhoto.user.first_name + " " + selfieContestPhoto.user.last_name);

        UIUtils.initValuesTextView(tv_Vote_Count, selfieContestPhoto.votes, getContext().getString(R.string.txt_vote),
                getContext().getString(R.string.txt_votes));

        iv_Vote.setImageResource(selfieContestPhoto.voted ? R.drawable.icn_big_heart_red : R.drawable.icn_big_heart_empty);

        // The lambda captures this photo object, so voted is checked at click time. Which callback
        // runs depends on the flag's value at that moment, not at bind time.
        iv_Vote.setOnClickListener(view -> {
            HeaderListener listener = this.headerListener;
            if (listener == null) return;
            if (!selfieContestPhoto.voted)
                listener.voteHeader(selfieContestPhoto);
             else
                listener.unVoteheader(selfieContestPhoto);
        });

        iv_Large_Photo.setOnClickListener(view -> {
            HeaderListener listener = this.headerListener;
            if (listener != null) listener.chooseHeaderPhoto(selfieContestPhoto);
        });

        // Not routed through headerListener, so this still works after release().
        this.iv_Avatar.setOnClickListener(view -> Navigator.openUserProfile(getContext(), DataMapper.mapperUserVoting(selfieContestPhoto.user).user_id));
    }

}
