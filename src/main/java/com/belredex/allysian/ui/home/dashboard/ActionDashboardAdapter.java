package com.belredex.allysian.ui.home.dashboard;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.belredex.allysian.R;
import com.belredex.allysian.data.entities.Category;
import com.belredex.allysian.data.repository.ActionTasksUpdateRepository;
import com.belredex.allysian.altazo.AltazoManager;
import com.belredex.allysian.ui.base.BaseAdapter;
import com.belredex.allysian.ui.base.BaseHolder;
import com.belredex.allysian.ui.groups.profile.ProfileGroupsActivity;
import com.belredex.allysian.ui.home.HomeActivity;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.UIUtils;
import com.belredex.allysian.utils.downloadimage.SvgSoftwareLayerSetter;
import com.altazo.common.help.GlideHelp;
import com.altazo.sdk.exceptions.AltazoException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

class ActionDashboardAdapter extends BaseAdapter<Category.Task, BaseHolder> {

    private ArrayList<Category.Task> taskArrayList;
    private ActionsDashboardFragment actionsDashboardFragment;
    private HomeActivity homeActivity;
    private onDashBoardListener adapterListener;
    /**
     * Maps a task id to the count shown on its tile. The setters replace this map with the host's
     * own instance, so the counts written on tap are visible to the host.
     */
    private Map<Long, Integer> mapTasksCount = new HashMap<>();
    /**
     * Holds the hashkey of the first task tapped since construction. Together with onClickTag, it
     * tells a first tap apart from a repeat tap on the same task or a tap on a different task.
     */
    static String hashKeyTag = "";
    static boolean onClickTag = false;
    /**
     * The root is the last tapped task for which isSubTask is false. Later subtask taps check
     * their limits against it.
     */
    static Category.Task taskSelected = null, rootTask = null;
    /**
     * Negative means not yet set, both here and in the repository's summary count.
     */
    private int summaryComplitions;// it will be count from backend + current complitions adding from individual items
    /**
     * Holds the root's max_completions, where 0 means the root sets no limit.
     */
    static int categoryLimit;
    private String circleColor;
    private ProfileGroupsActivity profileGroupsActivity;

    /**
     * Resets hashKeyTag, onClickTag and taskSelected only, so rootTask and categoryLimit carry
     * over from an earlier adapter.
     */
    ActionDashboardAdapter(LayoutInflater layoutInflater) {
        super(layoutInflater);
        hashKeyTag = "";
        onClickTag = false;
        taskSelected = null;
    }

    void setActionsDashboardFragment(ActionsDashboardFragment actionsDashboardFragment) {
        this.actionsDashboardFragment = actionsDashboardFragment;
    }

    /**
     * The context must be a HomeActivity, or the cast throws ClassCastException.
     */
    void setHomeActivity(Context context) {
        this.homeActivity = (HomeActivity) context;
        mapTasksCount = homeActivity.getMapTasksCount();
    }

    public void setGroupActivity(Context groupActivity) {
        this.profileGroupsActivity = (ProfileGroupsActivity) groupActivity;
        mapTasksCount = profileGroupsActivity.getMapTasksCount();
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The listener is copied into each holder when it is created, so setDashBoardListener has
        // to run before the first holders are made.
        return new ViewHolder(inflater.inflate(R.layout.item_dashboard, parent, false), adapterListener);
    }

    void setCircleColor(String circleColor) {
        this.circleColor = circleColor;
    }

    public class ViewHolder extends BaseHolder<Category.Task> {

        private onDashBoardListener viewHolderListener;
        Category.Task task;
        @BindView(R.id.ivDashboard)
        ImageView ivDashboard;
        @BindView(R.id.txtDashboard)
        TextView txtDashboard;
        @BindView(R.id.txtSelect)
        TextView txtSelect;
        int count;

        public ViewHolder(View itemView, onDashBoardListener adapterListener) {
            super(itemView);
            this.viewHolderListener = adapterListener;
        }

        @Override
        public void bindData(final Category.Task task) {
            this.task = task;
            // Without a circle color, the bubble keeps the background from the layout.
            if (!TextUtils.isEmpty(circleColor)) {
                txtSelect.setBackground(UIUtils.getShapeDrawableColor(txtSelect, circleColor));
            }
            ivDashboard.setColorFilter(Color.WHITE);
            // When both the icon path and name are known, the icon loads at once. When only the
            // name is known, it is parsed as a long asset id (NumberFormatException if it is not
            // numeric), and the path is fetched asynchronously before loading.
            if (!TextUtils.isEmpty(task.svg_icon_path) && !TextUtils.isEmpty(task.svg_icon_name)) {
                if (GlideHelp.isValidContextForGlide(itemView.getContext())) {
                    Glide.with(itemView.getContext())
                            .as(BitmapDrawable.class)
                            .listener(new SvgSoftwareLayerSetter())
                            .load(getUri(task))
                            .into(ivDashboard);
                }
            } else if (!TextUtils.isEmpty(task.svg_icon_name)) {
                AltazoManager.loadAssetUrl(Long.parseLong(task.svg_icon_name), (svg_icon_path, e, object) -> {
                    // Caching the path on the task lets later binds load the icon directly.
                    task.svg_icon_path = svg_icon_path;
                    // The holder may have been recycled and rebound while the request ran, so the
                    // icon is drawn only if it still shows the same task.
                    if (ViewHolder.this.task == task && GlideHelp.isValidContextForGlide(itemView.getContext())) {
                        Glide.with(itemView.getContext())
                                .as(BitmapDrawable.class)
                                .listener(new SvgSoftwareLayerSetter())
                                .load(getUri(task))
                                .into(ivDashboard);
                    }
                });
            }
            if (!TextUtils.isEmpty(task.title)) {
                txtDashboard.setText(task.title);
            }
            // The count resolves in order: server completions, then the host map entry for the
            // task id, then a nonzero repository count under the task's hashkey. For example,
            // completions 2, map 3 and repository 0 gives 3.
            count = task.completions.count;
            // Compares the unboxed keys one by one, which has the same effect as a lookup by id.
            for (Map.Entry e : mapTasksCount.entrySet()) {
                if ((long) e.getKey() == task.id) {
                    count = (int) e.getValue();
                    break;
                }
            }
            if(ActionTasksUpdateRepository.getInstance().getRootTaskCount().get(task.hashkey) != null){
                int updatedCount = ActionTasksUpdateRepository.getInstance().getRootTaskCount().get(task.hashkey);
                // A stored zero is treated as no override.
                if(updatedCount != 0){
                    count = updatedCount;
                }
            }
            if (count != 0 && task.show_counter_bubble) {
                txtSelect.setText(String.valueOf(count));
                txtSelect.setVisibility(View.VISIBLE);
            } else {
                txtSelect.setVisibility(View.GONE);
            }
        }

        @Override
        public void bindEvent() {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // MAX_VALUE means unlimited when neither the root nor the task sets a limit.
                    String titleLimitReached = "";
                    int limit = Integer.MAX_VALUE;
                    if (isSubTask(task)) {
                        titleLimitReached = rootTask != null ? rootTask.title : "";
                        // When the repository holds no summary yet, the task's own completion
                        // count is used.
                        summaryComplitions = ActionTasksUpdateRepository.getInstance().getSummaryCount();
                        if(summaryComplitions < 0){
                            summaryComplitions = task.completions.count;
                        }
                        // The smaller limit wins, and its owner names the error. For example, root
                        // 5 and task 3 give limit 3 with the task's title; root 2 and task 3 give
                        // limit 2 with the root's title.
                        if (categoryLimit != 0 && task.max_completions != 0) {
                            //if the root category limit and subcategory limit exists then whichever lesser that one is the allowed limit for further subcategories for that category
                            limit = categoryLimit > task.max_completions ? task.max_completions : categoryLimit;
                            titleLimitReached = categoryLimit > task.max_completions ? task.title : rootTask.title;
                        } else if (categoryLimit == 0 && task.max_completions != 0) {
                            limit = task.max_completions;
                            titleLimitReached = task.title;
                        } else if (categoryLimit != 0 && task.max_completions == 0) {
                            limit = categoryLimit;
                            titleLimitReached = rootTask.title;
                        }
                        // An already clicked subtask is being untapped, so its count always drops
                        // by one. The summary drops only in the last branch, and only while it is
                        // positive.
                        if (ActionTasksUpdateRepository.getInstance().getClickedSubtasks().containsKey(task.id)) {
                            // && binds tighter than ||, so this reads (no root limit and under the
                            // task limit) or the cancellation time has passed. Cancellation is
                            // compared in epoch seconds.
                            if (categoryLimit == 0 && task.completions.count < limit || task.completions.cancellation < System.currentTimeMillis() / 1000) {
                                count--;
                            } else if (summaryComplitions > limit && task.completions.cancellation >= (System.currentTimeMillis() / 1000)) {
                                count--;
                            } else {
                                count--;
                                if (summaryComplitions > 0) {
                                    summaryComplitions--;
                                    ActionTasksUpdateRepository.getInstance().setSummaryCount(summaryComplitions);
                                }
                            }
                            if (task.show_counter_bubble && task.photo_verify == 0) {
                                txtSelect.setVisibility(View.VISIBLE);
                            }
                            // Counts of photo-verified tasks are not shown or stored here.
                            if (task.photo_verify == 0) {
                                if (count == 0) {
                                    txtSelect.setVisibility(View.GONE);
                                }
                                txtSelect.setText(String.valueOf(count));
                                // Removing the entry makes the next bind fall back to the server
                                // or repository count.
                                mapTasksCount.remove(task.id);
                            }
                        } else {
                            // When the root is already over its limit, the error is shown and
                            // nothing is recorded.
                            if(categoryLimit != 0 && rootTask.completions.count > limit){
                                actionsDashboardFragment.showLimitError(titleLimitReached);
                                return;
                            }
                            // Same grouping as above: counts that are unlimited or expired rise
                            // without touching the summary.
                            if (categoryLimit == 0 && task.completions.count < limit || task.completions.cancellation < System.currentTimeMillis() / 1000) {
                                count++;
                            }  else if (summaryComplitions >= limit && task.completions.cancellation >= (System.currentTimeMillis() / 1000)) {
                                actionsDashboardFragment.showLimitError(titleLimitReached);
                                return;
                            } else {
                                count++;
                                summaryComplitions++;
                                ActionTasksUpdateRepository.getInstance().setSummaryCount(summaryComplitions);
                            }
                        }
                        if (task.show_counter_bubble && task.photo_verify == 0) {
                            txtSelect.setVisibility(View.VISIBLE);
                        }
                        // The root's repository count rises only on a first tap of a non-photo
                        // subtask. The matching decrement on untap happens in the toggle block
                        // below.
                        if (rootTask != null) {
                            Integer subCount = ActionTasksUpdateRepository.getInstance().getRootTaskCount().get(rootTask.hashkey);
                            if (subCount == null) {
                                subCount = 0;
                            }
                            if (task.photo_verify == 0 && !ActionTasksUpdateRepository.getInstance().getClickedSubtasks().containsKey(task.id))
                                ActionTasksUpdateRepository.getInstance().getRootTaskCount().put(rootTask.hashkey, subCount + 1);
                        }
                        if (task.photo_verify == 0) {
                            if (count == 0) {
                                txtSelect.setVisibility(View.GONE);
                            }
                            txtSelect.setText(String.valueOf(count));
                            // The stored count overrides the server count on the next bind.
                            mapTasksCount.put(task.id, count);
                        }

                    } else {
                        // A tap on a non-subtask makes that task the root and its max_completions
                        // the category limit.
                        rootTask = task;
                        categoryLimit = rootTask.max_completions;
                        // The summary is seeded from the root only once, and later roots reuse the
                        // stored value.
                        if (ActionTasksUpdateRepository.getInstance().getSummaryCount() > -1) {
                            summaryComplitions = ActionTasksUpdateRepository.getInstance().getSummaryCount();
                        } else {
                            summaryComplitions = rootTask.completions.count;
                            ActionTasksUpdateRepository.getInstance().setSummaryCount(rootTask.completions.count);
                        }
                        // Seeds the root's repository count with the tile's current count only
                        // when none is stored.
                        if (ActionTasksUpdateRepository.getInstance().getRootTaskCount().get(rootTask.hashkey) == null)
                            ActionTasksUpdateRepository.getInstance().getRootTaskCount().put(rootTask.hashkey, count);
                    }

                    // On the first tap since construction, the task is remembered. Tasks that link
                    // onward or need photo verification set the root as parent and open the next
                    // list, while plain tasks are added to the task list.
                    if ("".equals(hashKeyTag) && !onClickTag) {
                        hashKeyTag = task.hashkey;
                        onClickTag = true;
                        task.isOpenLinkto = true;
                        taskSelected = task;
                        if (task.linkto != null) {
                            if (rootTask != null && !rootTask.hashkey.equals(task.hashkey)) {
                                ActionTasksUpdateRepository.getInstance().setParentTask(rootTask);
                            }
                            actionsDashboardFragment.nextActionList();
                        } else if (task.linkto == null && task.photo_verify > 0) {
                            if (rootTask != null && !rootTask.hashkey.equals(task.hashkey)) {
                                ActionTasksUpdateRepository.getInstance().setParentTask(rootTask);
                            }
                            actionsDashboardFragment.nextActionList();
                        } else if (task.linkto == null && task.photo_verify == 0) {
                            if (!ActionTasksUpdateRepository.getInstance().getTaskList().contains(task.hashkey)) {
                                ActionTasksUpdateRepository.getInstance().getTaskList().add(task.hashkey);
                            }
                            if (rootTask != null && !rootTask.hashkey.equals(task.hashkey)) {
                                ActionTasksUpdateRepository.getInstance().setParentTask(rootTask);
                            }
                        }
                    } else if (!"".equals(hashKeyTag) && onClickTag && hashKeyTag.equals(task.hashkey)) {
                        taskSelected = task;
                        if (taskSelected.linkto != null) {
                            task.isOpenLinkto = true;
                        } else {
                            task.isOpenLinkto = false;
                        }
                        if (task.photo_verify > 0) {
                            task.isOpenLinkto = true;
                            actionsDashboardFragment.nextActionList();
                        } else {
                            if (!ActionTasksUpdateRepository.getInstance().getTaskList().contains(task.hashkey)) {
                                ActionTasksUpdateRepository.getInstance().getTaskList().add(task.hashkey);
                            }
                            if (rootTask != null && !rootTask.hashkey.equals(task.hashkey)) {
                                ActionTasksUpdateRepository.getInstance().setParentTask(rootTask);
                            }
                        }
                    } else if (!"".equals(hashKeyTag) && onClickTag && !hashKeyTag.equals(task.hashkey) && task.linkto != null) {
                        taskSelected = task;
                        if (taskSelected.linkto != null) {
                            if (!ActionTasksUpdateRepository.getInstance().getClickedSubtasks().containsKey(task.id)) {
                                ActionTasksUpdateRepository.getInstance().getTaskList().add(task.hashkey);
                            }
                            task.isOpenLinkto = false;
                        } else {
                            task.isOpenLinkto = true;
                            actionsDashboardFragment.onClickApply();
                        }
                    } else {
                        // Any other tap opens the next list for photo-verified tasks and returns
                        // early, which skips the toggle block below. Other tasks are recorded with
                        // the root as parent.
                        taskSelected = task;
                        if (task.photo_verify > 0) {
                            task.isOpenLinkto = true;
                            actionsDashboardFragment.nextActionList();
                            return;
                        }
                        if (rootTask != null && !rootTask.hashkey.equals(task.hashkey)) {
                            ActionTasksUpdateRepository.getInstance().setParentTask(rootTask);
                        }
                        if (!ActionTasksUpdateRepository.getInstance().getTaskList().contains(task.hashkey)) {
                            ActionTasksUpdateRepository.getInstance().getTaskList().add(task.hashkey);
                        }
                    }

                    // Toggles membership: a clicked subtask is unmarked and its root
                    // count, task-list entry and parent are rolled back; any other task is put
                    // again under its id.
                    if (ActionTasksUpdateRepository.getInstance().getClickedSubtasks().containsKey(task.id) && isSubTask(task)) {
                        Integer subCount = null;
                        // rootTask may be null when no root was tapped, and then the root count is
                        // left as is.
                        if (rootTask != null && !TextUtils.isEmpty(rootTask.hashkey))
                            subCount = ActionTasksUpdateRepository.getInstance().getRootTaskCount().get(rootTask.hashkey);
                        if (subCount != null) {
                            ActionTasksUpdateRepository.getInstance().getRootTaskCount().put(rootTask.hashkey, subCount - 1);

                        }
                        ActionTasksUpdateRepository.getInstance().getTaskList().remove(task.hashkey);
                        if (rootTask != null && !rootTask.hashkey.equals(task.hashkey)) {
                            ActionTasksUpdateRepository.getInstance().setParentTask(null);
                        }
                        ActionTasksUpdateRepository.getInstance().getClickedSubtasks().remove(task.id);
                    } else {
                        // Root taps are recorded as well, but the untap branch above is taken only
                        // for subtasks.
                        ActionTasksUpdateRepository.getInstance().getClickedSubtasks().put(task.id, task.hashkey);
                    }
                }
            });
        }
    }

    /**
     * Prefers the SVG icon location and falls back to the task's image path and name.
     */
    private Uri getUri(Category.Task task) {
        if (task != null && !TextUtils.isEmpty(task.svg_icon_path) && !TextUtils.isEmpty(task.svg_icon_name)) {
            return AWSUtils.getUri(task.svg_icon_path, task.svg_icon_name);
        }
        return AWSUtils.getUri(task.image_path, task.image_name);
    }

    void setDashBoardListener(onDashBoardListener adapterListener) {
        this.adapterListener = adapterListener;
    }

    /**
     * Implemented by the caller and handed to each holder when it is created.
     */
    interface onDashBoardListener {
        void onUpdateTasks(String rootTagResult);
    }

    /**
     * Returns the live map, which is the host's instance once a setter has run.
     */
    public Map<Long, Integer> getMapsTaskCount() {
        return mapTasksCount;
    }

    /**
     * A task with no link, or with a link to an internal or external URL, is a subtask. Any other
     * link value marks a task that leads to another list and becomes the root when tapped.
     */
    private boolean isSubTask(Category.Task task) {
        return task.linkto == null || "internal_url".equals(task.linkto.value) || "external_url".equals(task.linkto.value);
    }
}
