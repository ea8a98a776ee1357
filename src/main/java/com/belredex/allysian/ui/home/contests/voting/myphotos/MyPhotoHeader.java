/*
 * Fills the header from one contest photo. onFinishInflate binds the views and fixes the pixel
 * sizes and the shared image loader, and setDatas depends on all of them, so it can run only after
 * inflation. An uploaded photo goes through the image loader at header size, while a photo with
 * only a path is loaded from disk through Picasso. Taps on the large photo go to whatever listener
 * is held at tap time, and release clears it.
 */
package com.belredex.allysian.ui.home.contests.voting.myphotos;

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
import com.belredex.allysian.utils.UIUtils;
import com.belredex.allysian.utils.downloadimage.ImageLoader;
import com.belredex.allysian.utils.downloadimage.ImageLoaderManager;
import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * Header of the my photos page: the user's first contest photo large, with avatar, name and vote
 * count. Views are bound in onFinishInflate, so it must be inflated (header_my_photos).
 */
public class MyPhotoHeader extends RelativeLayout {

    @BindView(R.id.iv_Large_Photo) ImageView iv_Large_Photo;
    @BindView(R.id.iv_Avatar) CirclePhoto iv_Avatar;
    @BindView(R.id.tv_Name) TextView tv_Name;
    @BindView(R.id.tv_Vote_Count) TextView tv_Vote_Count;

    private HeaderListener headerListener;
    private ImageLoader imageLoader;
    private int avatarSize;
    private int headerHeight;
    private int headerWidth;

    public MyPhotoHeader(Context context) {
        super(context);
    }

    public MyPhotoHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding happens here because the children exist only once inflation has finished.
        ButterKnife.bind(this);
        // 40 dp and 220 dp are turned into pixels for the screen's density. At density 2.0 they
        // become 80 and 440 px, the sizes passed to the image loader.
        avatarSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        headerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 220, getResources().getDisplayMetrics());
        // The header is asked for at the full screen width in pixels.
        headerWidth = UIUtils.getScreenWidth(getContext());
        imageLoader = ImageLoaderManager.getInstance().getImageLoader();
    }

    /**
     * Drops the listener, so the header keeps no reference to the page.
     */
    public void release() {
        headerListener = null;
    }

    public void setDatas(SelfieContestPhoto photo, HeaderListener headerListener) {
        this.headerListener = headerListener;
        // A Picasso load left over from an earlier photo could still land in this view, so it is
        // cancelled and the view cleared before the new image is requested.
        Picasso.with(getContext()).cancelRequest(iv_Large_Photo);
        iv_Large_Photo.setImageDrawable(null);
        // Both a path and a name mean a remote image, while a path alone is read as a local file.
        if (!TextUtils.isEmpty(photo.image_path) && !TextUtils.isEmpty(photo.image_name)) {
            imageLoader.DisplayImage(url(photo.image_path, photo.image_name), iv_Large_Photo, -2, headerWidth, headerHeight);
        } else if (!TextUtils.isEmpty(photo.image_path)) {
            // Not uploaded yet: the local file is shown.
            File file = new File(photo.image_path);
            // If the file does not exist, the large photo stays empty.
            if (file.exists()) {
                Picasso.with(getContext()).load(file).fit().centerCrop().into(iv_Large_Photo);
            }
        }
        if (photo.user != null) {
            // The small avatar image is preferred, and the full one is used only when the small
            // name is empty.
            String avatarName = !TextUtils.isEmpty(photo.user.image_name_small) ? photo.user.image_name_small : photo.user.image_name;
            if (!TextUtils.isEmpty(photo.user.image_path) && !TextUtils.isEmpty(avatarName)) {
                imageLoader.DisplayImage(url(photo.user.image_path, avatarName), iv_Avatar, -2, avatarSize, avatarSize);
            }
            tv_Name.setText(photo.user.first_name + " " + photo.user.last_name);
        }
        UIUtils.initValuesTextView(tv_Vote_Count, photo.votes, getContext().getString(R.string.txt_vote),
                getContext().getString(R.string.txt_votes));
        // The lambda reads the field rather than the argument, so after release a tap does
        // nothing.
        iv_Large_Photo.setOnClickListener(v -> {
            if (this.headerListener != null) {
                this.headerListener.chooseHeaderPhoto(photo);
            }
        });
    }

    private static String url(String path, String name) {
        Uri uri = AWSUtils.getUri(path, name);
        return String.format("%s://%s%s", uri.getScheme(), uri.getAuthority(), uri.getPath());
    }
}
