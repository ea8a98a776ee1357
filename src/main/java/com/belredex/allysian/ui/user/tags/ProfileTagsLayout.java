/*
 * Shows a profile's tags inside a flow layout, either under group headers or as a flat list, and
 * lets a segmented control switch between tag categories. Views are bound when inflation ends. A
 * tab change, whether tapped or requested through swapTabs, checks the matching segment and
 * reports the category to the Listener, which is expected to send filtered tags back through
 * showTagListUi. Tag background colors come from setWhiteLabelColor, and showTagsStatus picks
 * which child of the animator is visible.
 */
package com.belredex.allysian.ui.user.tags;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belredex.allysian.R;
import com.belredex.allysian.data.database.homedata.Tags;
import com.belredex.allysian.ui.view.BetterViewAnimator;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.UIUtils;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

public class ProfileTagsLayout extends LinearLayout {
    @BindView(R.id.rbPrivate)
    RadioButton rbPrivate;
    @BindView(R.id.tagsAnimator)
    BetterViewAnimator tagsAnimator;
    @BindView(R.id.flowLayout)
    FlowLayout flowLayout;
    @BindView(R.id.segmentedTabs)
    SegmentedGroup segmentedTabs;

    /**
     * Receives category changes. swapTabs calls it without a null check, so it must be set before
     * any tab change.
     */
    private Listener listener;
    /**
     * Background color strings: colorPrivate is for tags of type "tag" and colorSmart for other
     * tags. Neither is used unless both are non-null.
     */
    private String colorPrivate;
    private String colorSmart;
    public ProfileTagsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding must run before setupSegmentedControl, which reads segmentedTabs.
        ButterKnife.bind(this);
        setupSegmentedControl();
    }

    private void setupSegmentedControl() {
        // When the static presenter is null, neither the tint nor the change listener is
        // installed, so tapping a segment reports nothing.
        if (WhiteLabelSettingActivity.whiteLabelSettingPresenter != null) {
            String mainColor = WhiteLabelSettingActivity.whiteLabelSettingPresenter.colorMain();
            if (mainColor != null && !mainColor.isEmpty()) {
                segmentedTabs.setTintColor(Color.parseColor(mainColor));
            }

            segmentedTabs.setOnCheckedChangeListener((group, checkedId) -> {
                switch (checkedId) {
                    case R.id.rbPrivate:
                        swapTabs("tag");
                        break;
                    case R.id.rbIdentity:
                        swapTabs("Identity");
                        break;
                    case R.id.rbLocation:
                        swapTabs("Location");
                        break;
                    case R.id.rbPerformance:
                        swapTabs("Behavior");
                        break;
                }
            });
        }
    }

    /**
     * Checks the segment for the given category and then tells the listener. Names are matched
     * case-sensitively, so "location" falls to the default branch.
     */
    public void swapTabs(String tabName) {
        switch (tabName) {
            case "Location":
                segmentedTabs.check(R.id.rbLocation);
                listener.onFilterTags("Location");
                break;
            case "Identity":
                segmentedTabs.check(R.id.rbIdentity);
                listener.onFilterTags("Identity");
                break;
            case "Behavior":
                segmentedTabs.check(R.id.rbPerformance);
                listener.onFilterTags("Behavior");
                break;
            // Any name other than the three above selects the Identity segment and filter.
            default:
                segmentedTabs.check(R.id.rbIdentity);
                listener.onFilterTags("Identity");
                break;
        }
    }

    /**
     * Rebuilds the flow layout from scratch. With groups, each header is followed by that group's
     * tags; without groups, every tag is added in list order. Each item's click handler keeps a
     * reference to tagsList.
     */
    public void showTagListUi(List<Tags> tagsList) {
        List<String> groupList = Tags.getGroupList(tagsList);
        flowLayout.removeAllViews();
        if (groupList != null && groupList.size() > 0) {
            for (String titleGroup : groupList) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_title_group_tag, null);
                TextView txtTitle = (TextView) view.findViewById(R.id.txt_group_title);
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // These margins are raw pixels, not dp, so their on-screen size varies with screen
                // density.
                param.setMargins(45, 20, 42, 0);
                param.gravity = Gravity.CENTER;
                txtTitle.setLayoutParams(param);
                txtTitle.setText(titleGroup);

                flowLayout.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                // Counts the tags placed under this header, so a group whose getTagsByGroup result
                // is empty ends at 0.
                int tagOfIdentity = 0;
                List<Tags> tagsByGroup = Tags.getTagsByGroup(titleGroup, tagsList);
                for (Tags tags : tagsByGroup) {
                    View flowItem = getItemFlowLayout(tags, tagsList);
                    flowLayout.addView(flowItem);
                    tagOfIdentity++;
                }
                // Drop the group header when the group has no tags
                if (tagOfIdentity == 0) {
                    flowLayout.removeView(view);
                }
            }
        } else {
            for (Tags tags : tagsList) {
                View flowItem = getItemFlowLayout(tags, tagsList);
                flowLayout.addView(flowItem);
            }
        }
    }

    private View getItemFlowLayout(Tags tags, List<Tags> tagsList) {
        // Inflating against flowLayout without attaching gives the item layout params from that
        // parent; addView attaches it later.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_simple_tag, flowLayout, false);
        TextView txtTitle = (TextView) view.findViewById(R.id.txtTitle);
        TextView txtCount = (TextView) view.findViewById(R.id.txtCount);
        // Only tags of type "tag" pass the whole list to the details screen; other tags pass null.
        // The cast requires the view's context to be an Activity.
        view.setOnClickListener(v -> Navigator.openTagDetails((Activity) getContext(), tags,
                tags.type.equals("tag")? tagsList: null, false));
        updateTagItemUI(tags, view);
        txtTitle.setText(tags.title);
        txtCount.setText(String.valueOf(tags.userCount));
        return view;
    }

    private void updateTagItemUI(Tags tags, View view) {
        TextView txtTitle = (TextView) view.findViewById(R.id.txtTitle);
        TextView txtCount = (TextView) view.findViewById(R.id.txtCount);
        LinearLayout lnTags = (LinearLayout) view.findViewById(R.id.lnTags);
        // Title and count text are white on every item; the background is chosen next.
        txtTitle.setTextColor(getResources().getColor(R.color.white));
        txtCount.setTextColor(getResources().getColor(R.color.white));
        settingWhiteLabelTags(lnTags, tags);
    }

    private void settingWhiteLabelTags(LinearLayout lnTags, Tags tags) {
        // Unless both white-label colors are set, built-in drawables are used: pink for type "tag"
        // and sage for every other type.
        if (colorPrivate == null || colorSmart == null || lnTags == null) {
            lnTags.setBackgroundResource(tags.type.equals("tag")? R.drawable.bg_light_pink_radius:
                    R.drawable.bg_light_sage_radius);
        } else {
            // With both colors set, the background shape is built from colorPrivate for type "tag"
            // and from colorSmart otherwise.
            lnTags.setBackground(UIUtils.getShapeDrawableColor(getContext(),
                    tags.type.equals("tag")? colorPrivate:
                            colorSmart));
        }
    }

    public void showProfileSegmentedTagsUi(boolean isPersonalProfile) {
        // For another user's profile, the first segment is removed and updateBackground recomputes
        // the shapes of the remaining segments. Each such call removes one more segment, so it
        // should run once.
        if (!isPersonalProfile) {
            segmentedTabs.removeViewAt(0);
            segmentedTabs.updateBackground();
        }
    }

    public void showTagsStatus(int id) {
        // id is the view id of a child inside tagsAnimator, not a child index.
        tagsAnimator.setDisplayedChildId(id);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setWhiteLabelColor(String colorTagPrivate, String colorTagsSmart) {
        // Call this before showTagListUi; items already shown keep their earlier backgrounds.
        this.colorPrivate = colorTagPrivate;
        this.colorSmart = colorTagsSmart;
    }

    /**
     * Implemented by the owner to load tags for a category name; swapTabs only sends "Location",
     * "Identity" or "Behavior".
     */
    public interface Listener {
        void onFilterTags(String tagsType);
    }
}
