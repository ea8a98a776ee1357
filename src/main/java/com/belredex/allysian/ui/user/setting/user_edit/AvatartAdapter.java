/*
 * Grid adapter that shows a list of image URLs through Glide and reports the path of a tapped
 * image to a single registered Callback. The owner supplies the list with setDataSource, registers
 * with addCallback, and calls remove to drop the callback.
 */
package com.belredex.allysian.ui.user.setting.user_edit;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.belredex.allysian.R;
import com.altazo.common.help.GlideHelp;

import java.util.ArrayList;
import java.util.List;

public class AvatartAdapter extends RecyclerView.Adapter<AvatartAdapter.ViewHolder> {

    /**
     * Starts empty, so getItemCount is 0 until data arrives. setDataSource keeps the passed list
     * itself, not a copy.
     */
    private List<String> data = new ArrayList<>();
    private Callback callback;

    public void setDataSource(List<String> dataSource) {
        this.data = dataSource;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_avatar_photo, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The callback is captured when a holder is bound, so a callback set later only reaches
        // holders bound after that.
        holder.bind(data.get(position), callback);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void remove() {
        callback = null;
    }

    public void addCallback(Callback callback) {
        this.callback = callback;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imvPhoto)
        public ImageView imvPhoto;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * A null URL gets neither an image load nor a click listener from this method.
         */
        public void bind(String url, Callback callback) {
            if (url != null) {
                // Glide runs only when the context is still valid for it. The click listener below
                // is set either way.
                if (GlideHelp.isValidContextForGlide(itemView.getContext())) {
                    Glide.with(itemView.getContext())
                            .load(url)
                            .apply(new RequestOptions()
                                    .placeholder(R.color.white)
                                    .centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .error(R.color.place_holder_gray))
                            .into(imvPhoto);
                }

                // Removes the "_300_150" marker so the click reports the plain path; for example,
                // "x/a_300_150.png" becomes "x/a.png".
                String avatarPath = url.replace("_300_150", "");
                imvPhoto.setOnClickListener(v -> {
                    callback.onItemClick(avatarPath);
                });
            }
        }
    }

    public interface Callback {
        void onItemClick(String imagePath);
    }
}
