/*
 * Shows a list of AssetData entries as thumbnail cells and reports taps to a listener.
 * onCreateViewHolder inflates the item_photo layout into a ViewHolder. bindData loads each entry's
 * thumbnail with Picasso and hides the selection overlay. tappedOnPhoto hands the entry from the
 * most recent bindData call to the listener given to the constructor. The holder's view fields are
 * set by AudioAdapter$ViewHolder_ViewBinding.
 */
package com.belredex.allysian.ui.chat.details;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.data.entities.AssetData;
import com.belredex.allysian.ui.base.BaseAdapter;
import com.belredex.allysian.ui.base.BaseHolder;
import com.belredex.allysian.utils.AWSUtils;
import com.squareup.picasso.Picasso;

public class AudioAdapter extends BaseAdapter<AssetData, BaseHolder> {

    public interface ItemClickListener {
        void onItemClicked(AssetData photo);
    }

    /**
     * This may be null, and taps are then ignored.
     */
    private ItemClickListener listener;

    public AudioAdapter(LayoutInflater inflater, ItemClickListener listener) {
        super(inflater);
        this.listener = listener;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false leaves attaching the row to the list, and parent only supplies the layout
        // parameters.
        return new AudioAdapter.ViewHolder(inflater.inflate(R.layout.item_photo, parent, false));
    }

    /**
     * Inner class
     */

    public class ViewHolder extends BaseHolder<AssetData> {

        @BindView(R.id.imvPhoto)
        ImageView imvPhoto;

        @BindView(R.id.viewSelection)
        View viewSelection;

        /**
         * This holds the entry from the most recent bind, so a tap on a reused row reports its
         * current item.
         */
        AssetData mediaItem;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(AssetData mediaItem) {
            super.bindData(mediaItem);
            this.mediaItem = mediaItem;

            Uri uriImage = AWSUtils.getUri(mediaItem.file_path, mediaItem.file_name);
            // If file_name_small is null or empty, the full file_name URI is used; otherwise the
            // small file under the same file_path is used.
            Uri uriZoom =  TextUtils.isEmpty(mediaItem.file_name_small) ? uriImage : AWSUtils.getUri(mediaItem.file_path, mediaItem.file_name_small);

            Picasso.with(itemView.getContext())
                    .load(uriZoom)
                    .placeholder(android.R.color.white)
                    .error(android.R.color.white)
                    .centerCrop()
                    .fit()
                    .into(imvPhoto);

            // The selection overlay is hidden on every bind, so no row ever shows as selected.
            viewSelection.setVisibility(View.GONE);
        }

        @Override
        public void bindEvent() {
            super.bindEvent();
        }

        @OnClick(R.id.imvPhoto)
        public void tappedOnPhoto() {
            if(null != listener) {
                listener.onItemClicked(mediaItem);
            }
        }
    }
}
