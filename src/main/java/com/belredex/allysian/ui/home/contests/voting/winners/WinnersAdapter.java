/*
 * Turns contest winner photos into grid rows. onCreateViewHolder inflates the shared contest row
 * layout. Each WinnerHolder.bind then loads the photo and the owner's avatar through the listener,
 * fills in the name and vote count, and wires the taps. The listener is shared state, read at bind
 * time and again inside each click handler. So after remove() clears it, bind returns at once and
 * any tap already wired does nothing. Image addresses are rebuilt from a path and a name by url().
 */
package com.belredex.allysian.ui.home.contests.voting.winners;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.selfiecontest.SelfieContestPhoto;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.ui.base.BaseAdapter;
import com.belredex.allysian.ui.base.BaseHolder;
import com.belredex.allysian.ui.view.CirclePhoto;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.DataMapper;
import com.belredex.allysian.utils.UIUtils;

/**
 * Grid of the contest's winning photos with a trophy and their vote counts. Taps on a photo or an
 * avatar go to the listener.
 */
class WinnersAdapter extends BaseAdapter<SelfieContestPhoto, BaseHolder> {

    /**
     * Not final because remove() sets it to null, and every use checks it for null first.
     */
    private Listener listener;

    WinnersAdapter(LayoutInflater inflater, Listener listener) {
        super(inflater);
        this.listener = listener;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows use item_selfie_contest_common. Passing false for attachToRoot leaves attaching the
        // row to the RecyclerView.
        return new WinnerHolder(inflater.inflate(R.layout.item_selfie_contest_common, parent, false));
    }

    /**
     * Drops the inflater and the listener; rows must not be bound afterwards.
     */
    void remove() {
        inflater = null;
        listener = null;
    }

    interface Listener {

        void showImage(String imageUrl, ImageView imageView, float ratio);

        void choosePhoto(SelfieContestPhoto photo);

        void detailProfile(UserEntity userEntity, int position);
    }

    class WinnerHolder extends BaseHolder<SelfieContestPhoto> {

        @BindView(R.id.iv_Avatar)
        CirclePhoto iv_Avatar;
        @BindView(R.id.iv_Photo)
        ImageView iv_Photo;
        @BindView(R.id.tv_Name)
        TextView tv_Name;
        @BindView(R.id.tv_Vote_Count)
        TextView tv_Vote_Count;
        @BindView(R.id.iv_Like)
        ImageView iv_Like;

        WinnerHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(SelfieContestPhoto photo, int position) {
            // For a null photo, or after remove(), nothing is bound, and the row keeps whatever it
            // showed before.
            if (photo == null || listener == null) {
                return;
            }
            // The photo is requested only when both path and name are non-empty; otherwise
            // iv_Photo keeps its current image.
            if (!TextUtils.isEmpty(photo.image_path) && !TextUtils.isEmpty(photo.image_name)) {
                listener.showImage(url(photo.image_path, photo.image_name), iv_Photo, -2);
            }
            if (photo.user != null) {
                // The small avatar image is preferred. image_name is used when image_name_small is
                // null or empty.
                String avatarName = !TextUtils.isEmpty(photo.user.image_name_small) ? photo.user.image_name_small : photo.user.image_name;
                if (!TextUtils.isEmpty(photo.user.image_path) && !TextUtils.isEmpty(avatarName)) {
                    listener.showImage(url(photo.user.image_path, avatarName), iv_Avatar, -2);
                }
                tv_Name.setText(photo.user.first_name + " " + photo.user.last_name);
                // The handler checks the listener again, since remove() may run after binding. The
                // user is mapped to an entity only when the avatar is tapped.
                iv_Avatar.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.detailProfile(DataMapper.mapperUserVoting(photo.user), position);
                    }
                });
            }
            // The count goes to the helper together with both the txt_vote and txt_votes strings.
            UIUtils.initValuesTextView(tv_Vote_Count, photo.votes,
                    itemView.getContext().getString(R.string.txt_vote), itemView.getContext().getString(R.string.txt_votes));
            // Every winner row shows the trophy icon in the like icon's place.
            iv_Like.setImageResource(R.drawable.icn_trophy_small);
            iv_Photo.setOnClickListener(v -> {
                if (listener != null) {
                    listener.choosePhoto(photo);
                }
            });
        }

        /**
         * Keeps only the scheme, authority and path of the URI from AWSUtils, so a query string or
         * fragment on it is dropped from the address handed to showImage.
         */
        private String url(String path, String name) {
            Uri uri = AWSUtils.getUri(path, name);
            return String.format("%s://%s%s", uri.getScheme(), uri.getAuthority(), uri.getPath());
        }
    }
}
