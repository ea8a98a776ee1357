/*
 * Builds the filter tab bar for a challenge. It inflates a layout with All and Featured tabs,
 * binds them, tints the bar with the branding color and maps each checked tab to a FilterType
 * reported to a single listener. For an admin user, three more tabs (Approved, Pending and
 * Rejected) are inflated at runtime. Each gets an id found by probing for unused ones, kept in a
 * field so the checked-change handler can recognise it. setOnFilterListener stores the listener
 * and reinstalls that handler.
 */
package com.belredex.allysian.ui.challenges.details;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belredex.allysian.R;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;

import info.hoang8f.android.segmented.SegmentedGroup;

public class ChallengeSegmentedGroup extends LinearLayout {
    @BindView(R.id.segmentedTabs)
    SegmentedGroup segmentedGroup;
    @BindView(R.id.rbAll)
    RadioButton rbAll;
    @BindView(R.id.rbFeatured)
    RadioButton rbFeatured;
    RadioButton rbPending;
    RadioButton rbApproved;
    RadioButton rbRejected;
    private OnFilterClickListener filterClickListener;
    private int idApproved;
    private int idRejected;
    private int idPending;

    /**
     * Probe counter for findUnusedId. Each call starts one past the last id returned, so one
     * instance never hands out the same id twice.
     */
    private int fID = 0;

    public ChallengeSegmentedGroup(Context context) {
        super(context);
        init();
    }

    public ChallengeSegmentedGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    // Returns the next id not yet used by any view inside the given view.
    public int findUnusedId(View view) {
        while (view.findViewById(++fID) != null) ;
        // e.g. with ids 1 and 2 free, the first call returns 1 and the next returns 2, even before
        // the first button is added.
        return fID;
    }

    private void init() {
        // Inflating with this as root attaches the children and returns this. So rootView is the
        // group itself, and any added tab is visible to findUnusedId.
        View rootView = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_challenge_segmented_group, this);
        ButterKnife.bind(this);
        setupSegmentedControl();
        // For non-admins the dynamic buttons stay null and their id fields stay 0.
        if (UserDBEntity.loggedInAdmin()) {
            ContextThemeWrapper mContext = new ContextThemeWrapper(getContext(), R.style.AppTheme);
            rbApproved = (RadioButton) LayoutInflater.from(mContext).inflate(R.layout.item_group_send_broadcast_tab, segmentedGroup, false);
            rbApproved.setText(R.string.txt_approved);
            int id1 = findUnusedId(rootView);
            this.idApproved = id1;
            rbApproved.setId(id1);
            segmentedGroup.addView(rbApproved);
            // Called after each addView so the segmented group redraws its backgrounds for the new
            // number of tabs.
            segmentedGroup.updateBackground();
            rbPending = (RadioButton) LayoutInflater.from(mContext).inflate(R.layout.item_group_send_broadcast_tab, segmentedGroup, false);
            rbPending.setText(R.string.txt_pending);
            int id2 = findUnusedId(rootView);
            this.idPending = id2;
            rbPending.setId(id2);
            segmentedGroup.addView(rbPending);
            segmentedGroup.updateBackground();
            rbRejected = (RadioButton) LayoutInflater.from(mContext).inflate(R.layout.item_group_send_broadcast_tab, segmentedGroup, false);
            rbRejected.setText(R.string.txt_rejected);
            int id3 = findUnusedId(rootView);
            this.idRejected = id3;
            rbRejected.setId(id3);
            segmentedGroup.addView(rbRejected);
            segmentedGroup.updateBackground();
        }
    }

    private void setupSegmentedControl() {
        if (WhiteLabelSettingActivity.whiteLabelSettingPresenter != null && WhiteLabelSettingActivity.whiteLabelSettingPresenter.colorMain() != null) {
            String color = WhiteLabelSettingActivity.whiteLabelSettingPresenter.colorMain();
            if (color != null && !color.isEmpty()) {
                segmentedGroup.setTintColor(Color.parseColor(color));
            }
        }

        // Checked ids are matched against the dynamic ids and the Featured id, and anything else,
        // including the All tab, maps to ALL. The listener field is read when the event fires, so
        // a listener set later still receives it.
        segmentedGroup.setOnCheckedChangeListener((group, checkedId) -> {
            FilterType filterType = FilterType.ALL;
            if (checkedId == idApproved) {
                filterType = FilterType.APPROVED;
            } else if (checkedId == idPending) {
                filterType = FilterType.PENDING;
            } else if (checkedId == R.id.rbFeatured) {
                filterType = FilterType.FEATURED;
            } else if (checkedId == idRejected) {
                filterType = FilterType.REJECTED;
            }
            if (filterClickListener != null) {
                filterClickListener.onFilterClicked(filterType);
            }
        });
    }

    public void setOnFilterListener(OnFilterClickListener listener) {
        filterClickListener = listener;
        // Re-running setup reapplies the tint and replaces the checked-change handler.
        setupSegmentedControl();
    }

    interface OnFilterClickListener {
        void onFilterClicked(FilterType filter);
    }

    public enum FilterType {
        ALL,
        PENDING,
        APPROVED,
        REJECTED,
        FEATURED
    }
}
