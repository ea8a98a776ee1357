/*
 * Turns a list of PostBaseModel items into rows whose layout depends on each item's content type.
 * getItemViewType reports that type from the model, onCreateViewHolder maps it to a layout
 * resource and inflates it with the inherited inflater, and ViewHolder keeps the model it was last
 * bound to.
 */
package com.belredex.allysian.ui.channel.post;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseAdapter;
import com.belredex.allysian.ui.base.BaseHolder;
import com.belredex.allysian.ui.channel.post.model.PostBaseModel;

public class PostContentAdapter extends BaseAdapter<PostBaseModel, PostContentAdapter.ViewHolder> {
    public PostContentAdapter(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from the model itself, so a new content type needs a matching case in
        // onCreateViewHolder to get its own layout.
        return dataSource.get(position).getContentType();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = 0;
        // viewType is the content type reported by PostBaseModel.getContentType()
        switch (viewType) {
            case 1001:
                layout = R.layout.item_post_media_content;
                break;
            case 1002:
                layout = R.layout.item_post_title_content;
                break;
            case 1003:
                layout = R.layout.item_post_paragraph_content;
                break;
            case 1005:
                layout = R.layout.item_post_subtitle_content;
                break;
            // 1004 reuses the media layout of 1001, so both types get the same row view.
            case 1004:
                layout = R.layout.item_post_media_content;
                break;
            default:
                break;
        }
        View view = inflater.inflate(layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void appendItem(PostBaseModel item) {
        super.appendItem(item);

    }

    public static class ViewHolder extends BaseHolder<PostBaseModel> {
        PostBaseModel postBaseModel;
        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(PostBaseModel data) {
            // Stores the model before the base binding runs, so code in this holder can reach the
            // item it currently shows.
            this.postBaseModel = data;
            super.bindData(data);
        }
    }
}
