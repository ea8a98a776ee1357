/*
 * Shows the pictures of one image message, each loaded with Picasso from a local file or a remote
 * address. The message and mask resource are set from outside, and the MessageAdapter passed in
 * supplies every picture of the conversation when a row is tapped. bind picks the mask for the
 * position, then bindData loads the picture.
 */
package com.belredex.allysian.ui.chat.conversations;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belredex.allysian.R;
import com.belredex.allysian.data.entities.AssetData;
import com.belredex.allysian.data.entities.ChatMessage;
import com.belredex.allysian.ui.base.BaseAdapter;
import com.belredex.allysian.ui.base.BaseHolder;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.Navigator;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

/**
 * The pictures of one image message, stacked in the message's bubble. The last picture carries
 * the bubble mask of the message (rounded ends, arrow); a tap opens the slider over every picture
 * of the conversation, starting at the tapped one.
 */
class AssetAdapter extends BaseAdapter<AssetData, AssetAdapter.AssetHolder> {

    /**
     * Source of the conversation-wide picture list the slider opens with.
     */
    private final MessageAdapter messageAdapter;
    private ChatMessage chatMessage;
    /**
     * Drawable resource of the mask; 0 means no row shows a mask.
     */
    private int maskId;

    AssetAdapter(LayoutInflater inflater, MessageAdapter messageAdapter) {
        super(inflater);
        this.messageAdapter = messageAdapter;
    }

    void setChatMessage(ChatMessage chatMessage) {
        this.chatMessage = chatMessage;
    }

    void setMaskId(int maskId) {
        this.maskId = maskId;
    }

    /**
     * Rebinds the last picture, the one that shows the mask.
     */
    void notifyLastItem() {
        // Keeps an empty list from notifying position -1.
        if (getItemCount() > 0) {
            notifyItemChanged(getItemCount() - 1);
        }
    }

    @Override
    public AssetHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AssetHolder(inflater.inflate(R.layout.item_message_asset, parent, false));
    }

    class AssetHolder extends BaseHolder<AssetData> {

        ImageView imvAsset;
        ImageView imvMask;
        private AssetData asset;

        AssetHolder(View itemView) {
            super(itemView);
            imvAsset = itemView.findViewById(R.id.item_message_asset_image);
            imvMask = itemView.findViewById(R.id.item_message_asset_mask);
            // Set once per holder; openSlider reads the asset bound last, so a recycled row opens
            // the slider at its current picture.
            itemView.setOnClickListener(v -> openSlider());
        }

        @Override
        public void bind(AssetData data, int position) {
            super.bind(data, position);
            // With three pictures only position 2 gets the mask, and only when a mask resource is
            // set; every other row hides it so a recycled row keeps no old mask.
            boolean last = position == getItemCount() - 1;
            if (last && maskId != 0) {
                imvMask.setVisibility(View.VISIBLE);
                imvMask.setImageResource(maskId);
            } else {
                imvMask.setVisibility(View.GONE);
            }
        }

        @Override
        public void bindData(AssetData data) {
            this.asset = data;
            // A local picture with a path loads from the file and skips the remote lookup.
            if (data.is_local && !TextUtils.isEmpty(data.local_path)) {
                Picasso.with(itemView.getContext())
                        .load(new File(data.local_path))
                        .placeholder(android.R.color.white)
                        .error(android.R.color.white)
                        .fit()
                        .centerCrop()
                        .into(imvAsset);
                return;
            }
            Uri uri;
            // A file name takes precedence and AWSUtils builds the address from file_path and
            // file_name; else file_url is parsed, and with neither the load gets a null Uri.
            if (!TextUtils.isEmpty(data.file_name)) {
                uri = AWSUtils.getUri(data.file_path, data.file_name);
            } else {
                uri = TextUtils.isEmpty(data.file_url) ? null : Uri.parse(data.file_url);
            }
            Picasso.with(itemView.getContext())
                    .load(uri)
                    .placeholder(android.R.color.white)
                    .error(android.R.color.white)
                    .fit()
                    .centerCrop()
                    .into(imvAsset);
        }

        private void openSlider() {
            if (asset == null) {
                return;
            }
            List<AssetData> allAssets = messageAdapter.getAllAssets();
            // indexOf compares by equals; a picture not found gives -1, which becomes 0 so the
            // slider starts at the first picture.
            int position = allAssets.indexOf(asset);
            Navigator.openImageSliderActivity(itemView.getContext(), allAssets, Math.max(position, 0));
        }
    }
}
