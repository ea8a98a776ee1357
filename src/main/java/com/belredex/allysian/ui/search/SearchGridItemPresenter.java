/*
 * bindViewHolder sets the title, marks the image view with the album id and asks SearchHelper for
 * the URL; loadImage turns that URL into a Glide request. The album id tag on the image view is
 * the only state shared between a bind and its later callback.
 */
package com.belredex.allysian.ui.search;

import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belredex.allysian.R;
import com.belredex.allysian.utils.AWSUtils;
import com.altazo.common.adapters.AltazoRecyclerAdapter;
import com.altazo.common.adapters.AltazoRecyclerPresenter;
import com.altazo.common.adapters.BaseViewHolder;
import com.altazo.common.help.GlideHelp;
import com.altazo.sdk.responses.AlbumFullResponse;

/**
 * One tile of the search category grid: the album's image and title. The image URL comes from
 * SearchHelper, for challenge posts possibly after the tile was bound; a late URL is only used
 * while the tile still shows the same album.
 */
public class SearchGridItemPresenter extends AltazoRecyclerPresenter<AlbumFullResponse, SearchGridItemPresenter.ViewHolder> {

    public SearchGridItemPresenter(AltazoRecyclerAdapter<AlbumFullResponse> adapter) {
        super(adapter);
    }

    @Override
    public void bindViewHolder(ViewHolder holder, AlbumFullResponse item, int position) {
        holder.tvTitle.setText(item.getTitle());
        holder.ivImage.setTag(item.getAlbumId());
        // Clearing the image keeps a recycled tile from showing the previous album while the new
        // URL is pending.
        holder.ivImage.setImageDrawable(null);
        SearchHelper.getImageUrl(item, url -> {
            Object shown = holder.ivImage.getTag();
            // If the tile was rebound meanwhile, its tag holds the newer album id and the stale
            // URL is dropped; an album with a null id never gets an image.
            if (shown != null && shown.equals(item.getAlbumId())) {
                loadImage(holder.ivImage, url);
            }
        });
    }

    private void loadImage(ImageView imageView, String url) {
        if (TextUtils.isEmpty(url) || !GlideHelp.isValidContextForGlide(imageView.getContext())) {
            return;
        }
        Uri uri = AWSUtils.getUri(url, null);
        // Only the scheme, authority and path of the URI from AWSUtils.getUri are kept, so a query
        // such as ?x=1 after /a/b.jpg is left off and /a/b.jpg is loaded.
        String path = String.format("%s://%s%s", uri.getScheme(), uri.getAuthority(), uri.getPath());
        Glide.with(imageView.getContext()).load(path)
                .apply(new RequestOptions().placeholder(android.R.color.transparent)
                        .centerCrop()
                        .error(R.color.place_holder_gray))
                .into(imageView);
    }

    @Override
    protected ViewHolder createViewHolder(int viewType, ViewGroup parent) {
        // The view type is passed on as the holder's layout id.
        return new ViewHolder(viewType, parent);
    }

    @Override
    protected int getLayout() {
        return R.layout.search_grid_item;
    }

    public static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.ivSearchGridImage)
        ImageView ivImage;
        @BindView(R.id.tvSearchGridTitle)
        TextView tvTitle;

        public ViewHolder(int layoutId, ViewGroup parent) {
            super(layoutId, parent);
        }
    }
}
