/*
 * Adapter that shows a list of AssetFullResponse media items as gallery thumbnails. Each row is
 * inflated from one layout, and its holder loads the item's full URL into the image with Glide
 * when the URL is non-empty, otherwise it clears the image. Tapping a row opens the image viewer
 * for that item.
 */
package com.belredex.allysian.ui.chat_v3;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseAdapter;
import com.belredex.allysian.ui.base.BaseHolder;
import com.belredex.allysian.utils.Navigator;
import com.altazo.common.help.GlideHelp;
import com.altazo.sdk.responses.AssetFullResponse;

public class MediaAdapter extends BaseAdapter<AssetFullResponse, MediaAdapter.ViewHolder> {

    protected MediaAdapter(LayoutInflater inflater) {
        super(inflater);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The view type argument is ignored, so every row uses the same layout; attachToRoot is
        // false because the RecyclerView attaches the row itself.
        return new ViewHolder(inflater.inflate(R.layout.item_gallery_image, viewGroup, false));
    }

    public static class ViewHolder extends BaseHolder<AssetFullResponse> {
        /**
         * Filled by MediaAdapter$ViewHolder_ViewBinding and set back to null when that binding is
         * unbound.
         */
        @BindView(R.id.galleryImageView)
        ImageView galleryImageView;

        public ViewHolder(View view) {
            super(view);
        }

        @Override
        public void bind(final AssetFullResponse media, final int pos) {
            // Set anew on every bind so a recycled row opens the URL of its current item, not the
            // one it showed before.
            itemView.setOnClickListener(view -> Navigator.openImageViewerActivity(itemView.getContext(), media.getFullURL()));
            // White is shown while loading and gray if the load fails, with the image cropped to
            // fill the view.
            if (!TextUtils.isEmpty(media.getFullURL()) && GlideHelp.isValidContextForGlide(itemView.getContext())) {
                Glide.with(itemView.getContext())
                        .load(media.getFullURL())
                        .apply(new RequestOptions().placeholder(R.color.white).centerCrop().error(R.color.place_holder_gray))
                        .into(galleryImageView);
            } else {
                // Clearing cancels any Glide request still pending from the row's previous item,
                // so an old image cannot arrive after the reset below.
                if (GlideHelp.isValidContextForGlide(itemView.getContext())) {
                    Glide.with(itemView.getContext()).clear(galleryImageView);
                }
                // Runs whether or not the context check passed, so a row without a URL never keeps
                // a stale thumbnail.
                galleryImageView.setImageDrawable(null);
            }
        }
    }
}
