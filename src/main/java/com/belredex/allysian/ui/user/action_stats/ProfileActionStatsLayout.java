/*
 * Shows up to four action-stat tiles on a profile, filled by position from a list of
 * ActionStatsGroupModel: index 0 goes to the brain tile, 1 to weekly, 2 to monthly and 3 to daily.
 * ButterKnife binds only the four tile click handlers. The icon and count views are looked up in
 * showProfileActionStatsUi, depending on how many groups arrive. A tap opens ActionStatsFragment
 * for that tile's group, passing the user id and rank types set through the setters. When no group
 * is stored for the tile yet, a loading toast is shown instead.
 */
package com.belredex.allysian.ui.user.action_stats;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.ActionStatsGroupModel;
import com.belredex.allysian.ui.user.profile.ProfileActivity;
import com.altazo.common.help.GlideHelp;

import java.util.ArrayList;
import java.util.List;

public class ProfileActionStatsLayout extends LinearLayout {

    /**
     * Looked up in showProfileActionStatsUi, and only for tiles that have a group; until then
     * these stay null.
     */
    private ImageView ivActionsStatsBrain;
    private AppCompatTextView txtActionsStatsBrain;
    private ImageView ivActionsStatsWeekly;
    private AppCompatTextView txtActionsStatsWeekly;
    private ImageView ivActionsStatsMonthly;
    private AppCompatTextView txtActionsStatsMonthly;
    private ImageView ivActionsStatsDaily;
    private AppCompatTextView txtActionsStatsDaily;

    /**
     * Passed to each dialog opened from a tile. It is read only when a tile is tapped, so
     * setRankTypes must come before that tap to take effect.
     */
    private ArrayList<String> rankTypes;
    /**
     * Index into userActionStats that each tile opens. The switch reassigns the same 0 to 3 values
     * these fields start with.
     */
    private int actionStatsBrain = 0;
    private int actionStatsWeekly = 1;
    private int actionStatsMonthly = 2;
    private int actionStatsDaily = 3;
    /**
     * Holds the list from the latest showProfileActionStatsUi call. It is null until then, which
     * callDialogDashboard treats as not yet loaded.
     */
    private List<ActionStatsGroupModel> userActionStats;
    private long userId;


    /**
     * Only the constructor used for inflation from XML exists, and inflation then calls
     * onFinishInflate.
     */
    public ProfileActionStatsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        try {
            // Wires the tile click handlers, using this layout as the view to search.
            ButterKnife.bind(this);
        } catch (Exception e) {
            // binding failures are ignored
        }
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setRankTypes(ArrayList<String> rankTypes) {
        this.rankTypes = rankTypes;
    }

    public void showProfileActionStatsUi(List<ActionStatsGroupModel> userActionStats) {
        // The count decides which tile views are looked up. Two groups resolve only brain and
        // weekly, so monthly and daily keep whatever earlier calls left in them. Zero, or more
        // than four, matches the default case and resolves nothing.
        int size = userActionStats.size();
        switch (size) {
            default: {
                break;
            }
            case 4: {
                ivActionsStatsBrain = findViewById(R.id.ivActionsStatsBrain);
                txtActionsStatsBrain = findViewById(R.id.txtActionsStatsBrain);
                ivActionsStatsDaily = findViewById(R.id.ivActionsStatsDaily);
                txtActionsStatsDaily = findViewById(R.id.txtActionsStatsDaily);
                ivActionsStatsWeekly = findViewById(R.id.ivActionsStatsWeekly);
                txtActionsStatsWeekly = findViewById(R.id.txtActionsStatsWeekly);
                ivActionsStatsMonthly = findViewById(R.id.ivActionsStatsMonthly);
                txtActionsStatsMonthly = findViewById(R.id.txtActionsStatsMonthly);
                actionStatsBrain = 0;
                actionStatsWeekly = 1;
                actionStatsMonthly = 2;
                actionStatsDaily = 3;
                break;
            }
            case 3: {
                ivActionsStatsBrain = findViewById(R.id.ivActionsStatsBrain);
                txtActionsStatsBrain = findViewById(R.id.txtActionsStatsBrain);
                ivActionsStatsWeekly = findViewById(R.id.ivActionsStatsWeekly);
                txtActionsStatsWeekly = findViewById(R.id.txtActionsStatsWeekly);
                ivActionsStatsMonthly = findViewById(R.id.ivActionsStatsMonthly);
                txtActionsStatsMonthly = findViewById(R.id.txtActionsStatsMonthly);
                actionStatsBrain = 0;
                actionStatsWeekly = 1;
                actionStatsMonthly = 2;
                break;
            }
            case 2: {
                ivActionsStatsBrain = findViewById(R.id.ivActionsStatsBrain);
                txtActionsStatsBrain = findViewById(R.id.txtActionsStatsBrain);
                ivActionsStatsWeekly = findViewById(R.id.ivActionsStatsWeekly);
                txtActionsStatsWeekly = findViewById(R.id.txtActionsStatsWeekly);
                actionStatsBrain = 0;
                actionStatsWeekly = 1;
                break;
            }
            case 1: {
                ivActionsStatsBrain = findViewById(R.id.ivActionsStatsBrain);
                txtActionsStatsBrain = findViewById(R.id.txtActionsStatsBrain);
                actionStatsBrain = 0;
                break;
            }
        }
        // Stored before the tiles are filled, so a tap during the loads below already finds its
        // group.
        this.userActionStats = userActionStats;

        // Runs after the lookups so that it tints every icon view resolved so far, skipping null
        // ones.
        filterColor();
        if (userActionStats.size() > 0) {
            // The icon is loaded from iconFilename as given. An empty name, or a context that
            // GlideHelp rejects, leaves the tile's current image in place.
            if (!TextUtils.isEmpty(userActionStats.get(0).iconFilename) && GlideHelp.isValidContextForGlide(getContext())) {
                Glide.with(getContext()).load(userActionStats.get(0).iconFilename).apply(new RequestOptions()
                        .placeholder(R.color.white)
                        .error(R.color.place_holder_gray))
                        .into(ivActionsStatsBrain);
            }
            if (txtActionsStatsBrain != null) {
                // Shows totalAction as plain digits; for example, 12 shows as "12".
                txtActionsStatsBrain.setText(String.valueOf(userActionStats.get(0).totalAction));
            }
            // Each nesting level needs one more group, so index n fills its tile only when at
            // least n + 1 groups exist.
            if (userActionStats.size() > 1) {
                if (!TextUtils.isEmpty(userActionStats.get(1).iconFilename) && GlideHelp.isValidContextForGlide(getContext())) {
                    Glide.with(getContext()).load(userActionStats.get(1).iconFilename).apply(new RequestOptions()
                            .placeholder(R.color.white)
                            .error(R.color.place_holder_gray))
                            .into(ivActionsStatsWeekly);
                }
                if (txtActionsStatsWeekly != null) {
                    txtActionsStatsWeekly.setText(String.valueOf(userActionStats.get(1).totalAction));
                }

                if (userActionStats.size() > 2) {
                    if (!TextUtils.isEmpty(userActionStats.get(2).iconFilename) && GlideHelp.isValidContextForGlide(getContext())) {
                        Glide.with(getContext()).load(userActionStats.get(2).iconFilename).apply(new RequestOptions()
                                .placeholder(R.color.white)
                                .error(R.color.place_holder_gray))
                                .into(ivActionsStatsMonthly);
                    }
                    txtActionsStatsMonthly.setText(String.valueOf(userActionStats.get(2).totalAction));

                    if (userActionStats.size() > 3) {
                        if (!TextUtils.isEmpty(userActionStats.get(3).iconFilename) && GlideHelp.isValidContextForGlide(getContext())) {
                            Glide.with(getContext()).load(userActionStats.get(3).iconFilename).apply(new RequestOptions()
                                    .placeholder(R.color.white)
                                    .error(R.color.place_holder_gray))
                                    .into(ivActionsStatsDaily);
                        }
                        txtActionsStatsDaily.setText(String.valueOf(userActionStats.get(3).totalAction));
                    }
                }
            }
        }
    }

    /**
     * A fixed white tint, unlike the adapter rows, which use the white-label main color.
     */
    private void filterColor() {
        if (ivActionsStatsBrain != null) {
            ivActionsStatsBrain.setColorFilter(Color.WHITE);
        }
        if (ivActionsStatsDaily != null) {
            ivActionsStatsDaily.setColorFilter(Color.WHITE);
        }
        if (ivActionsStatsMonthly != null) {
            ivActionsStatsMonthly.setColorFilter(Color.WHITE);
        }
        if (ivActionsStatsWeekly != null) {
            ivActionsStatsWeekly.setColorFilter(Color.WHITE);
        }
    }

    /**
     * Each handler opens the group at its tile's index; with the default indexes, the weekly tile
     * opens group 1.
     */
    @OnClick(R.id.lnActionsStatsBrain)
    public void onClickActionStatsBrain() {
        callDialogDashboard(actionStatsBrain);
    }

    @OnClick(R.id.lnActionsStatsWeekly)
    public void onClickActionsStatsWeekly() {
        callDialogDashboard(actionStatsWeekly);
    }

    @OnClick(R.id.lnActionsStatsMonthly)
    public void onClickActionsStatsMonthly() {
        callDialogDashboard(actionStatsMonthly);
    }

    @OnClick(R.id.lnActionsStatsDaily)
    public void onClickActionsStatsDaily() {
        callDialogDashboard(actionStatsDaily);
    }

    /**
     * A position not below the list size shows the loading message instead of the dialog. The
     * context must be a ProfileActivity for the cast to work.
     */
    private void callDialogDashboard(int position) {
        // A null list, or a null entry at the index, also falls through to the toast. Besides the
        // group, the tile position is passed into the dialog's arguments.
        if (userActionStats != null && userActionStats.size() > position && userActionStats.get(position) != null) {
            ActionStatsFragment.newInstance(userActionStats.get(position), position, userId, rankTypes).show(((ProfileActivity) getContext()).getSupportFragmentManager(), "fragment_dialog");
        } else {
            // Shown when tapped before showProfileActionStatsUi has supplied stats for this tile.
            Toast.makeText(getContext(), getContext().getString(R.string.message_main_loading_data), Toast.LENGTH_SHORT).show();
        }
    }
}
