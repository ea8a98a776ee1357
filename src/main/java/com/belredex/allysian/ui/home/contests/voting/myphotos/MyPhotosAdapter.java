package com.belredex.allysian.ui.home.contests.voting.myphotos;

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
import com.belredex.allysian.ui.base.BaseAdapter;
import com.belredex.allysian.ui.base.BaseHolder;
import com.belredex.allysian.ui.view.CirclePhoto;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.UIUtils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

/**
 * Grid of the user's own contest photos with their vote counts; a photo not uploaded yet shows
 * from its local file. A tap on a photo goes to the listener.
 */
class MyPhotosAdapter extends BaseAdapter<SelfieContestPhoto, BaseHolder> {

    private Listener listener;

    MyPhotosAdapter(LayoutInflater inflater, Listener listener) {
        super(inflater);
        this.listener = listener;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyPhotoHolder(inflater.inflate(R.layout.item_selfie_contest_common, parent, false));
    }

    /**
     * Adds the photo at the end unless a photo with its id is listed already.
     */
    void addPhoto(SelfieContestPhoto photo) {
        if (photo == null || indexOf(photo.id) != -1) {
            return;
        }
        if (dataSource.isEmpty()) {
            // A fresh list, so the insert does not land in a list the screen handed in.
            dataSource = new ArrayList<>();
        }
        dataSource.add(photo);
        notifyItemInserted(dataSource.size() - 1);
    }

    /**
     * Copies the votes of the photo onto the listed photo with the same id and redraws that row.
     */
    void updatePhoto(SelfieContestPhoto photo) {
        int index = indexOf(photo.id);
        if (index == -1) {
            return;
        }
        SelfieContestPhoto listed = dataSource.get(index);
        listed.votes = photo.votes;
        listed.voted = photo.voted;
        notifyItemChanged(index);
    }

    private int indexOf(String photoId) {
        for (int i = 0; i < dataSource.size(); i++) {
            if (dataSource.get(i).id != null && dataSource.get(i).id.equals(photoId)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Drops the inflater and the listener; rows must not be bound afterwards.
     */
    void remove() {
        inflater = null;
        listener = null;
    }

    interface Listener {

        void showImage(String url, ImageView imageView, float ratio);

        void choosePhoto(SelfieContestPhoto photo);
    }

    class MyPhotoHolder extends BaseHolder<SelfieContestPhoto> {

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

        MyPhotoHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(SelfieContestPhoto photo, int position) {
            if (photo == null || listener == null) {
                return;
            }
            Picasso.with(itemView.getContext()).cancelRequest(iv_Photo);
            iv_Photo.setImageDrawable(null);
            if (!TextUtils.isEmpty(photo.image_path) && !TextUtils.isEmpty(photo.image_name)) {
                listener.showImage(url(photo.image_path, photo.image_name), iv_Photo, -2);
            } else if (!TextUtils.isEmpty(photo.image_path)) {
                File file = new File(photo.image_path);
                if (file.exists()) {
                    Picasso.with(itemView.getContext()).load(file).fit().centerCrop().into(iv_Photo);
                }
            }
            if (photo.user != null) {
                String avatarName = !TextUtils.isEmpty(photo.user.image_name_small) ? photo.user.image_name_small : photo.user.image_name;
                if (!TextUtils.isEmpty(photo.user.image_path) && !TextUtils.isEmpty(avatarName)) {
                    listener.showImage(url(photo.user.image_path, avatarName), iv_Avatar, -2);
                }
                tv_Name.setText(photo.user.first_name + " " + photo.user.last_name);
            }
            UIUtils.initValuesTextView(tv_Vote_Count, photo.votes,
                    itemView.getContext().getString(R.string.txt_vote), itemView.getContext().getString(R.string.txt_votes));
            // The user's own photos cannot be voted on here; the heart only shows the votes.
            iv_Like.setImageResource(photo.votes > 0 ? R.drawable.icn_big_heart_red : R.drawable.icn_big_heart_empty);
            iv_Photo.setOnClickListener(v -> {
                if (listener != null) {
                    listener.choosePhoto(photo);
                }
            });
        }

        private String url(String path, String name) {
            Uri uri = AWSUtils.getUri(path, name);
            return String.format("%s://%s%s", uri.getScheme(), uri.getAuthority(), uri.getPath());
        }
    }
}
