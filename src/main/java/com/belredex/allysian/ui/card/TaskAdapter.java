/*
 * Renders a list of Task rows. The adapter inflates the layout id it was given and passes each
 * view to a TaskHolder, which fills in the title, a completed-count bubble and an icon. The
 * white-label main colour is read once, in the constructor, and is used to tint every bubble.
 * Icons load through Picasso. When a task has a png_icon_name but no png_icon_path, the path is
 * first looked up through AltazoManager and stored on the Task, so a later bind of the same object
 * skips the lookup.
 */
package com.belredex.allysian.ui.card;

import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindColor;
import butterknife.BindView;

import com.belredex.allysian.R;
import com.belredex.allysian.data.entities.Task;
import com.belredex.allysian.altazo.AltazoManager;
import com.belredex.allysian.ui.base.BaseAdapter;
import com.belredex.allysian.ui.base.BaseHolder;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.UIUtils;
import com.altazo.sdk.exceptions.AltazoException;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

class TaskAdapter extends BaseAdapter<Task, TaskAdapter.TaskHolder> {
    private Listener listener;
    private int layoutId;
    /**
     * Main branding colour string, or null when no white-label presenter existed at construction.
     * When it is null, the bubble keeps its layout background.
     */
    private String valueColorWLS;

    TaskAdapter(LayoutInflater inflater, int layoutId, Listener listener) {
        super(inflater);
        this.layoutId = layoutId;
        this.listener = listener;
        // The colour is read only here, so a branding change after construction does not reach
        // this adapter's rows.
        settingWhiteLabel();
    }

    @Override
    public TaskHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(layoutId, parent, false);
        return new TaskHolder(view, listener);
    }

    class TaskHolder extends BaseHolder<Task> {

        @BindView(R.id.txt_task_name)
        AppCompatTextView txtTaskName;
        @BindColor(R.color.dark_black)
        int darkGray;
        @BindColor(R.color.text_grey_light)
        int lightGray;
        @BindView(R.id.iv_task_icon)
        ImageView ivTaskIcon;
        @BindView(R.id.txt_completed_count)
        TextView txtCompletedCount;

        Listener listener;
        /**
         * Task most recently bound to this holder. The asynchronous asset lookup compares against
         * it to tell whether the row has since been recycled for another task.
         */
        private Task boundTask;

        TaskHolder(View itemView, Listener listener) {
            super(itemView);
            this.listener = listener;
        }

        @Override
        public void bindData(Task data) {
            boundTask = data;
            this.txtTaskName.setText(data.title);
            // The bubble shows only when both values are positive. For example, completed 3 with
            // show_counter_bubble 0 hides it.
            this.txtCompletedCount.setVisibility(data.completed > 0 && data.show_counter_bubble > 0 ? View.VISIBLE : View.GONE);
            this.txtCompletedCount.setText(String.valueOf(data.completed));
            if(valueColorWLS != null) {
                txtCompletedCount.setBackground(UIUtils.getShapeDrawableColor(txtCompletedCount, valueColorWLS));
            }
            if (listener != null) {
                itemView.setOnClickListener(v -> {
                });
            }

            Callback callback = new Callback() {
                @Override
                public void onSuccess() {
                    // A task with any completions gets the dark text colour and a dark filter (RGB
                    // 51,51,51). Zero completions get the light grey text and a lighter filter
                    // (170,170,170).
                    if (data.completed > 0) {
                        txtTaskName.setTextColor(darkGray);
                        ivTaskIcon.setColorFilter(Color.argb(255, 51, 51, 51));
                    } else {
                        txtTaskName.setTextColor(lightGray);
                        ivTaskIcon.setColorFilter(Color.argb(255, 170, 170, 170));
                    }
                    // The icon is made visible 200 ms after a successful load, not at once.
                    ivTaskIcon.postDelayed(() -> ivTaskIcon.setVisibility(View.VISIBLE), 200);
                }

                @Override
                public void onError() {
                }
            };
            // When the icon path is missing but png_icon_name is set, the path is fetched by the
            // asset id parsed from png_icon_name.
            if (TextUtils.isEmpty(data.png_icon_path) && !TextUtils.isEmpty(data.png_icon_name)) {
                // png_icon_name must parse as a long here. A non-numeric name makes Long.parseLong
                // throw NumberFormatException during bind.
                AltazoManager.loadAssetUrl(Long.parseLong(data.png_icon_name), new AltazoManager.IOnLoaded<String>() {
                    @Override
                    public void onLoaded(String s, AltazoException exception, Object... extras) {
                        // The fetched path is stored on the Task even if the row has moved on, so
                        // the next bind of this object takes the direct Picasso branch.
                        data.png_icon_path = s;
                        // The holder may have been rebound while the lookup ran. Loading now would
                        // put this task's icon on another task's row.
                        if (boundTask != data) {
                            return;
                        }
                        Picasso.with(itemView.getContext())
                                .load(getUri(data))
                                .placeholder(R.color.white)
                                .error(R.color.white)
                                .fit()
                                .centerCrop()
                                .into(ivTaskIcon, callback);
                    }
                });
            } else {
                Picasso.with(itemView.getContext())
                        .load(getUri(data))
                        .placeholder(R.color.white)
                        .error(R.color.white)
                        .fit()
                        .centerCrop()
                        .into(ivTaskIcon, callback);

            }


        }

        /**
         * Uses the png icon when both png_icon_path and png_icon_name are non-empty. If either is
         * empty, it uses imagePath and imageName instead.
         */
        public Uri getUri(Task task) {
            if (task != null
                    && !TextUtils.isEmpty(task.png_icon_path)
                    && !TextUtils.isEmpty(task.png_icon_name)) {
                return AWSUtils.getUri(task.png_icon_path, task.png_icon_name);
            } else return AWSUtils.getUri(task.imagePath, task.imageName);
        }
    }

    /**
     * Copies the main colour from the static presenter held by WhiteLabelSettingActivity, if one
     * is set. Otherwise valueColorWLS stays null.
     */
    private void settingWhiteLabel() {
        if (WhiteLabelSettingActivity.whiteLabelSettingPresenter != null) {
            valueColorWLS = WhiteLabelSettingActivity.whiteLabelSettingPresenter.colorMain();
        }
    }

    /**
     * Passed to every holder, which sets a row click listener only when this listener is non-null.
     */
    public interface Listener {
        void onActionIconClick(Task data);
    }

}
