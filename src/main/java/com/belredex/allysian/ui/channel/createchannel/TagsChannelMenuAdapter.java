/*
 * Shows tag-category menu items in a RecyclerView. Each row inflates item_tags_category, shows the
 * item's title and an optional image loaded with Glide, and passes the item's type to the listener
 * when tapped. setData only swaps the list reference and does not notify the RecyclerView.
 */
package com.belredex.allysian.ui.channel.createchannel;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseAdapter;
import com.belredex.allysian.ui.base.BaseHolder;
import com.altazo.common.help.GlideHelp;

import java.util.ArrayList;
import java.util.List;

public class TagsChannelMenuAdapter extends BaseAdapter<TagsCategoryMenuModel, TagsChannelMenuAdapter.TagsMenuHolder> {
    private List<TagsCategoryMenuModel> data;
    private TagsMenuOnItemClickListener listener;

    public TagsChannelMenuAdapter(LayoutInflater inflater) {
        super(inflater);
        // data has no initializer, so this check always passes, and the adapter reports zero items
        // until setData is called.
        if (this.data == null) {
            this.data = new ArrayList<>();
        }
    }

    public void setData(List<TagsCategoryMenuModel> data) {
        // Stores the caller's list as is, with no copy and no change notification.
        this.data = data;
    }

    public void setListener(TagsMenuOnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public TagsMenuHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_tags_category, parent, false);
        return new TagsMenuHolder(view);
    }

    @Override
    public void onBindViewHolder(TagsMenuHolder holder, int position) {
        // Expects position to fall within the current list.
        holder.bindData(this.data.get(position));
    }

    @Override
    public int getItemCount() {
        return this.data.size();
    }

    public interface TagsMenuOnItemClickListener {
        void clickTagsCategory(String type);
    }

    class TagsMenuHolder extends BaseHolder<TagsCategoryMenuModel> {
        @BindView(R.id.ivIcon)
        ImageView icon;
        @BindView(R.id.tvTitle)
        TextView title;
        private TagsCategoryMenuModel data;

        public TagsMenuHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(TagsCategoryMenuModel data) {
            this.data = data;
            // The image is loaded only when the path is non-empty and the context is still usable
            // by Glide. Otherwise no load starts and the icon is left as it was. While loading,
            // the placeholder is transparent, and a failed load shows the gray color.
            if (!TextUtils.isEmpty(data.getImagePath()) && GlideHelp.isValidContextForGlide(itemView.getContext())) {
                Glide.with(itemView.getContext())
                        .load(data.getImagePath())
                        .apply(new RequestOptions()
                                .placeholder(android.R.color.transparent)
                                .centerInside()
                                .error(R.color.place_holder_gray))
                        .into(icon);
            }

            title.setText(data.getTitle());

            // The listener is read at click time, so one set after binding still receives clicks.
            // With no listener, a click does nothing.
            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.clickTagsCategory(data.getType());
                }
            });
        }
    }
}
