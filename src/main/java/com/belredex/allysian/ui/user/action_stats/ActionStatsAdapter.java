/*
 * Binds a list of Task rows for the action stats dialog, one row per task showing an icon, a title
 * and a completion count such as "5x". Each ViewHolder tints its icon once with the white-label
 * main color when that setting exists. On every bind it loads the icon with Glide from the URI
 * chosen in getUri, and it blanks any text it has no data for.
 */
package com.belredex.allysian.ui.user.action_stats;

import android.graphics.Color;
import android.net.Uri;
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
import com.belredex.allysian.data.entities.Task;
import com.belredex.allysian.ui.base.BaseAdapter;
import com.belredex.allysian.ui.base.BaseHolder;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.utils.AWSUtils;
import com.altazo.common.help.GlideHelp;

public class ActionStatsAdapter extends BaseAdapter<Task, BaseHolder> {

    /**
     * Only the inflater is handed to BaseAdapter; onCreateViewHolder inflates every row through
     * the inherited inflater field.
     */
    public ActionStatsAdapter(LayoutInflater inflater, int type) {
        super(inflater);
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same row layout. attachToRoot is false because RecyclerView
        // attaches the row itself.
        return new ViewHolder(inflater.inflate(R.layout.item_action_stats_profile, parent, false));
    }

    public class ViewHolder extends BaseHolder<Task> {

        @BindView(R.id.txtTitle)
        TextView txtTitle;
        @BindView(R.id.txtCount)
        TextView txtCount;
        @BindView(R.id.ivActionStats)
        ImageView ivActionStats;

        public ViewHolder(View v) {
            super(v);
            // The tint is applied only here, once per holder, so a later change of the main color
            // reaches only holders created afterwards.
            setColorIconSettings();
        }

        @Override
        public void bindData(Task task) {
            // The load runs only when GlideHelp accepts the row's context; otherwise the image
            // view keeps whatever it showed before.
            if (GlideHelp.isValidContextForGlide(itemView.getContext())) {
                Glide.with(itemView.getContext()).load(getUri(task)).apply(new RequestOptions()
                        .placeholder(R.color.white)
                        .error(R.color.place_holder_gray))
                        .into(ivActionStats);
            }
            // Rows are recycled, so an empty title clears the text instead of leaving the previous
            // task's title on screen.
            if (!TextUtils.isEmpty(task.title)) {
                txtTitle.setText(task.title);
            } else {
                txtTitle.setText("");
            }
            // A task whose completions.count is 7 shows "7x". Without completions, the count is
            // blanked for the same recycling reason.
            if (task.completions != null) {
                txtCount.setText(String.valueOf(task.completions.count) + "x");
            } else {
                txtCount.setText("");
            }
        }

        /**
         * The PNG icon is used only when both its path and its name are non-empty. A task with
         * just png_icon_path set therefore falls back to imagePath and imageName.
         */
        public Uri getUri(Task task) {
            if (task != null && !TextUtils.isEmpty(task.png_icon_path) && !TextUtils.isEmpty(task.png_icon_name)) {
                return AWSUtils.getUri(task.png_icon_path, task.png_icon_name);
            }
            return AWSUtils.getUri(task.imagePath, task.imageName);
        }

        /**
         * Setting even an empty listener marks the row clickable, so it gives touch feedback
         * without doing anything.
         */
        @Override
        public void bindEvent() {
            // items have no click action
            itemView.setOnClickListener(v -> {});
        }

        public void setColorIconSettings() {
            // The presenter is read from a static field on WhiteLabelSettingActivity. When it or
            // its main color is null, the icon stays untinted. Color.parseColor throws
            // IllegalArgumentException on a string it cannot parse.
            if (WhiteLabelSettingActivity.whiteLabelSettingPresenter != null) {
                String color_main = WhiteLabelSettingActivity.whiteLabelSettingPresenter.colorMain();
                if (color_main != null) {
                    ivActionStats.setColorFilter(Color.parseColor(color_main));
                }
            }
        }

    }
}
