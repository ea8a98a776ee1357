/*
 * Builds the header of a recognition wall. It inflates its own layout and offers a segmented row
 * of ownership filters plus a tag-filter button. Checking a radio button sends a one-element
 * Ownership list to the registered listener. The filter button's text and colours depend on two
 * inputs: the branding colour loaded by setColorImageFilter and the selected tag ids. Both paths
 * end in updateFilterState. Tab visibility and the enabled state are read from the static
 * presenter on WhiteLabelSettingActivity. Call remove when done, so the listener is dropped and
 * any pending colour load is cancelled.
 */
package com.belredex.allysian.ui.home;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.domain.repository.WhiteLabelRepository;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingPresenter;
import com.belredex.allysian.utils.Navigator;
import com.altazo.sdk.enums.Ownership;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RecognitionWallLayout extends ConstraintLayout {

    @BindView(R.id.recognition_filter_layout)
    LinearLayout recognitionFilterLayout;

    @BindView(R.id.recognition_segmented_filters)
    SegmentedGroup recognitionSegmentedFilters;

    @BindView(R.id.recognitionFilterAll)
    RadioButton recognitionFilterAll;

    @BindView(R.id.recognitionFilterMyPosts)
    RadioButton recognitionFilterMyPosts;

    @BindView(R.id.recognitionFilterMyGroups)
    RadioButton recognitionFilterMyGroups;

    @BindView(R.id.recognitionFilterMyFriends)
    RadioButton recognitionFilterMyFriends;

    @BindView(R.id.recognitionFilterFollowing)
    RadioButton recognitionFilterFollowing;

    /**
     * This field is bound to the recognitionFilterFavorites id, and the checked-change handler
     * maps that id to Ownership.FAVORITED.
     */
    @BindView(R.id.recognitionFilterFavorites)
    RadioButton recognitionFilterTrending;

    @BindView(R.id.recognitionFilterFeatured)
    RadioButton recognitionFilterFeatured;

    @BindView(R.id.tv_recognition_wall_filter)
    AppCompatTextView filterTv;

    @BindView(R.id.txtRecognitionWall)
    AppCompatTextView tvWallTitle;

    /**
     * Holds the branding colour string set by the setColorImageFilter callback. updateFilterState
     * does nothing while it is null or empty. It is passed to Color.parseColor, so it must be a
     * form that method accepts, such as "#RRGGBB".
     */
    private String mainColor;

    /**
     * Holds the tag ids of the active tag filter. A non-empty list puts the button in its
     * "filtered" look and makes a click clear the filter instead of opening tag selection.
     */
    private ArrayList<Long> selectedTagIdsPost = new ArrayList<>();
    /**
     * This is the operator handed to tag selection with the current ids. A click that clears the
     * filter sets it to null.
     */
    private String operatorPost = "AND";

    /**
     * Holds the pending branding-colour load. Each setColorImageFilter call replaces it, and
     * remove cancels it.
     */
    private Subscription subscription;

    private RecognitionWallListener listener;

    /**
     * The layout reports filter changes through this interface. onFilterSelected gets the
     * ownership chosen by the segmented control, and resetRecognitionWallFilter fires after the
     * tag filter is cleared by a click.
     */
    public interface RecognitionWallListener {
        void onFilterSelected(List<Ownership> ownershipList);

        void resetRecognitionWallFilter();
    }

    public RecognitionWallLayout(Context context) {
        super(context);
        init();
    }

    public RecognitionWallLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * With attachToRoot set to true, the inflated views become children of this layout, so binding
     * against this finds them. Both constructors run this. When the view is inflated from XML,
     * onFinishInflate binds and sets up again, and the second setOnCheckedChangeListener replaces
     * the first.
     */
    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.item_title_recognition_wall, this, true);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ButterKnife.bind(this);

        setupSegmentedControl();
    }

    /**
     * With the listener cleared, later check changes are not forwarded. Unsubscribing stops a late
     * colour result from touching the views.
     */
    public void remove() {
        listener = null;
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);

        setupSegmentedControl();
    }

    /**
     * Returns true only when the presenter exists and all four of All, Friends, Following and My
     * Posts are disabled. My Groups, Favorites and Featured are not consulted. If the presenter is
     * absent, it returns false.
     */
    public boolean areAllTabsDisabled() {
        if (WhiteLabelSettingActivity.whiteLabelSettingPresenter != null) {
            WhiteLabelSettingPresenter whiteLabelSettingPresenter = WhiteLabelSettingActivity.whiteLabelSettingPresenter;
            return !whiteLabelSettingPresenter.isRecognitionWallAllEnabled() && !whiteLabelSettingPresenter.isRecognitionWallFriendsEnabled() && !whiteLabelSettingPresenter.isRecognitionWallFollowingEnabled() && !whiteLabelSettingPresenter.isRecognitionWallMyPostsEnabled();
        }
        return false;
    }

    public void setListener(RecognitionWallListener listener) {
        this.listener = listener;
    }

    public void setWallTitle(String title) {
        tvWallTitle.setText(title);
    }

    /**
     * The previous load is cancelled first, so only the latest colour is applied. The work runs on
     * the io scheduler and delivers on the main thread, because updateFilterState changes views.
     * On error the stack trace is printed and the filter state stays as it was.
     */
    public void setColorImageFilter() {
        WhiteLabelRepository repository = new WhiteLabelDataRepository(getContext());

        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }

        subscription = repository.getBrandingColor()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mainColor -> {
                    this.mainColor = mainColor;
                    updateFilterState();
                }, Throwable::printStackTrace);
    }



    /**
     * The four presenter-controlled tabs are shown or hidden only when the presenter exists. Then
     * the first visible child of the group is checked. If that child was not already checked, the
     * group's checked-change handler runs and the listener gets that tab's ownership.
     */
    public void setEnabledTabs() {
        if (WhiteLabelSettingActivity.whiteLabelSettingPresenter!= null) {
            WhiteLabelSettingPresenter whiteLabelSettingPresenter = WhiteLabelSettingActivity.whiteLabelSettingPresenter;
            recognitionFilterAll.setVisibility(whiteLabelSettingPresenter.isRecognitionWallAllEnabled() ? View.VISIBLE : View.GONE);
            recognitionFilterMyFriends.setVisibility(whiteLabelSettingPresenter.isRecognitionWallFriendsEnabled() ? View.VISIBLE : View.GONE);
            recognitionFilterFollowing.setVisibility(whiteLabelSettingPresenter.isRecognitionWallFollowingEnabled() ? View.VISIBLE : View.GONE);
            recognitionFilterMyPosts.setVisibility(whiteLabelSettingPresenter.isRecognitionWallMyPostsEnabled() ? View.VISIBLE : View.GONE);
        }

        final int radioButtonCount = recognitionSegmentedFilters.getChildCount();
        for (int i = 0; i < radioButtonCount; i++) {
            // A child that is not a RadioButton throws a ClassCastException on the cast. The
            // exception is logged and the loop moves on to the next child.
            try {
                RadioButton childAt = (RadioButton) recognitionSegmentedFilters.getChildAt(i);
                if (childAt != null && childAt.getVisibility() == View.VISIBLE) {
                    childAt.setChecked(true);
                    break;
                }
            } catch (Exception e) {
                Log.e("HomeActivity", "Exception Caught!", e);
            }
        }
    }

    /**
     * A null or empty argument becomes a fresh empty list. A non-empty list is kept as the same
     * reference, so a later clear in onClickRecognitionWall empties the caller's list too.
     */
    public void setSelectedTagIdsPost(ArrayList<Long> selectedTagIdsPost) {
        if (selectedTagIdsPost != null && selectedTagIdsPost.size() > 0) {
            this.selectedTagIdsPost = selectedTagIdsPost;
        } else {
            this.selectedTagIdsPost = new ArrayList<>();
        }
        updateFilterState();
    }

    private String getMainColor() {
        return this.mainColor;
    }

    /**
     * The tint applies only when the presenter supplies a non-empty main colour.
     */
    private void setupSegmentedControl() {
        if (WhiteLabelSettingActivity.whiteLabelSettingPresenter != null && WhiteLabelSettingActivity.whiteLabelSettingPresenter.colorMain() != null) {
            String color = WhiteLabelSettingActivity.whiteLabelSettingPresenter.colorMain();
            if (color != null && !color.isEmpty()) {
                recognitionSegmentedFilters.setTintColor(Color.parseColor(color));
            }
        }

        // Each known id adds exactly one Ownership. An id with no matching case, such as -1 after
        // the group's check is cleared, sends an empty list to the listener.
        recognitionSegmentedFilters.setOnCheckedChangeListener((group, checkedId) -> {
            List<Ownership> ownershipList = new ArrayList<>();
            switch (checkedId){
                case R.id.recognitionFilterAll:{
                    ownershipList.add(Ownership.ALL);
                    break;
                }
                case R.id.recognitionFilterMyGroups:{
                    ownershipList.add(Ownership.FOLLOWER);
                    break;
                }
                case R.id.recognitionFilterFavorites: {
                    ownershipList.add(Ownership.FAVORITED);
                    break;
                }
                case R.id.recognitionFilterMyPosts: {
                    ownershipList.add(Ownership.MINE);
                    break;
                }
                case R.id.recognitionFilterMyFriends: {
                    ownershipList.add(Ownership.SHARED);
                    break;
                }
                case R.id.recognitionFilterFollowing: {
                    ownershipList.add(Ownership.FOLLOWING);
                    break;
                }
                case R.id.recognitionFilterFeatured:{
                    ownershipList.add(Ownership.FEATURED);
                    break;
                }
            }

            if (listener != null) {
                listener.onFilterSelected(ownershipList);
            }
        });
    }

    /**
     * Nothing happens until a branding colour has arrived. Example with colour "#3366FF": tags [5]
     * give the "filtered" text in white on a background filtered to #3366FF. An empty tag list
     * gives the "filter" text in #3366FF on a background filtered to color_eeeef4.
     */
    private void updateFilterState() {
        if (!TextUtils.isEmpty(getMainColor())) {
            boolean isFilterSelected = !(selectedTagIdsPost == null || selectedTagIdsPost.isEmpty());
            int mainColor = Color.parseColor(getMainColor());

            Drawable filterIcon = filterTv.getBackground();
            filterTv.setText(getContext().getString(isFilterSelected ? R.string.filtered : R.string.filter));
            filterTv.setTextColor(isFilterSelected ? Color.WHITE : mainColor);
            filterIcon.setColorFilter(isFilterSelected ? mainColor : ResourcesCompat.getColor(getResources(), R.color.color_eeeef4, null), PorterDuff.Mode.SRC);
        }
    }

    public void setOperatorPost(String operatorPost) {
        this.operatorPost = operatorPost;
    }

    /**
     * With no tags selected, this opens tag selection with the current list and operator, passing
     * 18 and true through unchanged. Otherwise it empties the list in place, redraws the
     * unfiltered state, nulls the operator and asks the listener to reset the wall.
     */
    @OnClick(R.id.tv_recognition_wall_filter)
    public void onClickRecognitionWall() {
        if (selectedTagIdsPost.size() <= 0) {
            Navigator.openSelectingTags((Activity) getContext(), selectedTagIdsPost, operatorPost, 18, true);
        } else {
            selectedTagIdsPost.clear();
            setSelectedTagIdsPost(selectedTagIdsPost);
            setOperatorPost(null);
            if (listener != null) {
                listener.resetRecognitionWallFilter();
            }
        }
    }

    /**
     * Reports the presenter's activity-wall setting instead of the view's own enabled flag. It
     * returns false when the presenter is absent.
     */
    @Override
    public boolean isEnabled() {
        if (WhiteLabelSettingActivity.whiteLabelSettingPresenter != null) {
            return WhiteLabelSettingActivity.whiteLabelSettingPresenter.isActivityWallEnabled();
        }
        return false;
    }
}
