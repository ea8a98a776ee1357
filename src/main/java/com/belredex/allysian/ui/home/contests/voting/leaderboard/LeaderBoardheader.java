/*
 * A custom header view that shows the leaderboard's first photo at full screen width, with its
 * author's avatar, name, vote count and heart button. After inflation it binds its child views and
 * computes target image sizes, so setDatas must only be called on an inflated instance. setDatas
 * fills every view and wires the taps. Votes and photo taps go to the HeaderListener passed in,
 * while avatar taps open the profile directly. release() clears the heart and large-photo
 * handlers.
 */
package com.belredex.allysian.ui.home.contests.voting.leaderboard;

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

public class LeaderBoardheader extends RelativeLayout {

    @BindView(R.id.iv_Avatar)
    CirclePhoto iv_Avatar;
    @BindView(R.id.iv_Large_Photo)
    ImageView iv_Large_Photo;
    @BindView(R.id.tv_Name)
    TextView tv_Name;
    @BindView(R.id.iv_Vote)
    ImageView iv_Vote;
    @BindView(R.id.tv_Vote_Count)
    TextView tv_Vote_Count;

    private int avatarSize;
    private int headerHeight;
    private int headerWidth;
    private HeaderListener headerListener;
    private ImageLoader imageLoader;

    public LeaderBoardheader(Context context) {
        super(context);
    }

    public LeaderBoardheader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LeaderBoardheader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void init(Context context) {

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
        // The avatar loads at 40dp square; the large photo loads at full screen width by 220dp.
        avatarSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getContext().getResources().getDisplayMetrics());
        headerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 220, getContext().getResources().getDisplayMetrics());
        headerWidth = UIUtils.getScreenWidth(getContext());
        imageLoader = ImageLoaderManager.getInstance().getImageLoader();
    }

    public void release(){
        // Dropping the vote and photo handlers also frees the listener and photo they captured.
        headerListener = null;
        iv_Vote.setOnClickListener(null);
        iv_Large_Photo.setOnClickListener(null);
    }

    public void setDatas(SelfieContestPhoto firstPhoto, HeaderListener listener) {
        this.headerListener = listener;
        // setDatas runs again on each update, possibly with another photo, so any pending
        // local-file load and the old image are cleared first.
        Picasso.with(getContext()).cancelRequest(iv_Large_Photo);
        iv_Large_Photo.setImageDrawable(null);
        // A remote URL needs both path and name. A path alone is read as a local file, which is
        // drawn only if it exists.
        if (!TextUtils.isEmpty(firstPhoto.image_path) && !TextUtils.isEmpty(firstPhoto.image_name)) {
            Uri mediaPathUri = AWSUtils.getUri(firstPhoto.image_path, firstPhoto.image_name);
            // Only scheme, authority and path are kept; any query string on the URI is dropped.
            String imgUrl = String.format("%s://%s%s", mediaPathUri.getScheme(), mediaPathUri.getAuthority(), mediaPathUri.getPath());
            imageLoader.DisplayImage(imgUrl, iv_Large_Photo, -2, headerWidth, headerHeight);
        }else if (!TextUtils.isEmpty(firstPhoto.image_path)) {
            File file = new File(firstPhoto.image_path);
            if (file.exists())
                Picasso.with(getContext()).load(file).fit().centerCrop().into(iv_Large_Photo);
        }
        // image_name_small is tried first and image_name is used when it is empty, the same choice
        // the grid rows make.
        Uri avatarPathUri = AWSUtils.getUri(firstPhoto.user.image_path, firstPhoto.user.image_name_small);
        if (TextUtils.isEmpty(firstPhoto.user.image_name_small)) {
            avatarPathUri = AWSUtils.getUri(firstPhoto.user.image_path, firstPhoto.user.image_name);
        }
        String avatarUrl = String.format("%s://%s%s", avatarPathUri.getScheme(), avatarPathUri.getAuthority(), avatarPathUri.getPath());

        imageLoader.DisplayImage(avatarUrl, iv_Avatar, -2, avatarSize, avatarSize);
        tv_Name.setText(firstPhoto.user.first_name + " " + firstPhoto.user.last_name);
        UIUtils.initValuesTextView(tv_Vote_Count, firstPhoto.votes, getContext().getString(R.string.txt_vote), getContext().getString(R.string.txt_votes));
        iv_Vote.setImageResource(firstPhoto.voted ? R.drawable.icn_big_heart_red : R.drawable.icn_big_heart_empty);
        // The click handlers capture the listener argument, not the field, so release() also
        // removes them.
        iv_Vote.setOnClickListener(view -> {
            // voted is read at tap time, so each tap toggles according to the photo's current
            // state.
            if (!firstPhoto.voted) {
                listener.voteHeader(firstPhoto);
            } else {
                listener.unVoteheader(firstPhoto);
            }
        });
        iv_Large_Photo.setOnClickListener(view -> {
            listener.chooseHeaderPhoto(firstPhoto);
        });

        iv_Avatar.setOnClickListener(view -> {
            // Unlike vote and photo taps, an avatar tap skips the listener and opens the profile
            // straight from the mapped user_id.
            Navigator.openUserProfile(getContext(), DataMapper.mapperUserVoting(firstPhoto.user).user_id);
        });
    }
}
