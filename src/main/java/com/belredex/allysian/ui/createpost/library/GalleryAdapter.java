/*
 * Feeds gallery items to a list of image views. setData appends items to an internal list, which
 * sets the item count and what each position binds to. Each holder loads its item's path into an
 * image view with Glide. A tap on an image passes that item back to one optional listener.
 */
package com.belredex.allysian.ui.createpost.library;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belredex.allysian.R;
import com.belredex.allysian.data.entities.GalleryItemData;
import com.belredex.allysian.ui.base.BaseAdapter;
import com.belredex.allysian.ui.base.BaseHolder;
import com.altazo.common.help.GlideHelp;

import java.util.ArrayList;

public class GalleryAdapter extends BaseAdapter<GalleryItemData, GalleryAdapter.ImageViewHolder> {
    /**
     * Backing list read by getItemCount and onBindViewHolder. It is package-private, not private.
     */
    ArrayList<GalleryItemData> images;
    private ItemClickListener listener;

    public GalleryAdapter(LayoutInflater inflater) {
        super(inflater);
        if (images == null) {
            images = new ArrayList<>();
        }
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Appends rather than replaces, so calling this twice with the same list shows each item
     * twice, and a null list throws from addAll. notifyDataSetChanged then rebinds every visible
     * item.
     */
    public void setData(ArrayList<GalleryItemData> data) {
        images.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the container adds the item view itself. The parent is
        // still passed so the layout parameters of the item layout are resolved against it.
        return new ImageViewHolder(inflater.inflate(R.layout.item_gallery_image, parent, false));
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        holder.bindData(images.get(position));
    }

    /**
     * An inner, non-static class, so onClickItem can read the adapter's listener field.
     */
    public final class ImageViewHolder extends BaseHolder<GalleryItemData> {

        @BindView(R.id.galleryImageView)
        protected ImageView galleryImageView;
        private GalleryItemData data;

        public ImageViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(GalleryItemData data) {
            super.bindData(data);
            // Stored so that a later tap reports the item this holder currently shows.
            this.data = data;
            // No request is made for an empty or null path, or when GlideHelp reports the context
            // unfit for Glide. Otherwise the image shows white while loading and gray if loading
            // fails.
            if (!TextUtils.isEmpty(data.path) && GlideHelp.isValidContextForGlide(itemView.getContext())) {
                Glide.with(itemView.getContext())
                        .load(data.path)
                        .apply(new RequestOptions().placeholder(R.color.white).centerCrop().error(R.color.place_holder_gray))
                        .into(galleryImageView);
            }
        }

        @OnClick(R.id.galleryImageView)
        public void onClickItem() {
            // With no listener set, the tap is ignored.
            if (listener != null) {
                listener.onItemClicked(data);
            }
        }
    }

    public interface ItemClickListener {
        void onItemClicked(GalleryItemData itemData);
    }
}
