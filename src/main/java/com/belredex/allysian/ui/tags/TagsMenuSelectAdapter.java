/*
 * Shows each data-source item, a list of tags from one section, as tappable chips in a FlowLayout,
 * and tracks which tags the user selects. bindData rebuilds all per-holder state from each tag's
 * tagged flag and groups single-choice chips by group title, so one tap can clear the other chips
 * in that group. Each chip's click handler updates the selection, the required-group counts and
 * the chip colors, then reports to the Listener. Tags that need verification open a code dialog
 * and are selected only when the entered code matches. updateTagGroups shows or hides
 * experience-bound chips according to the chosen ecosystem tag.
 */
package com.belredex.allysian.ui.tags;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.belredex.allysian.R;
import com.belredex.allysian.data.database.homedata.Tags;
import com.belredex.allysian.ui.base.BaseAdapter;
import com.belredex.allysian.ui.base.BaseHolder;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingPresenter;
import com.belredex.allysian.utils.UIUtils;
import com.belredex.allysian.utils.listener.ListenerVerificationCode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apmem.tools.layouts.FlowLayout;

public class TagsMenuSelectAdapter extends BaseAdapter<List<Tags>, TagsMenuSelectAdapter.TagHolder> {

    /**
     * Set by the constructor and cleared by release(). Every chip click calls onTagClick on it.
     */
    private Listener listener;
    /**
     * Hex color strings for unselected and selected chips. "Private" colors apply to tags of type
     * "tag", and "smart" colors apply to every other type. All four are filled by
     * getColorFromWhiteLabelSetting.
     */
    private String colorPrivate;
    private String colorPrivateSelected;
    private String colorSmart;
    private String colorSmartSelected;
    /**
     * Static flag set to true whenever an ecosystem-group chip is clicked. Nothing in this class
     * resets it.
     */
    public static boolean isChangeUserEnv = false;

    public interface Listener {
        /**
         * Receives the clicked tag, a snapshot of the selection, the holder's tags outside that
         * selection, and whether every applicable required group has a selection.
         */
        void onTagClick(Tags tag, List<Tags> selectedTags, List<Tags> unselectedTags, boolean isSelectedAllRequired);
    }

    TagsMenuSelectAdapter(LayoutInflater inflater,
                          Listener listener) {
        super(inflater);
        this.listener = listener;
        // Colors are read once here, so later white-label changes do not reach this adapter
        // instance.
        getColorFromWhiteLabelSetting();
    }

    public void release() {
        listener = null;
    }

    @Override
    public TagHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Holders receive only the unselected colors. Selected colors are read from the outer
        // adapter's fields through the inner class.
        return new TagHolder(
                inflater.inflate(R.layout.segment_tag_layout, parent, false), colorPrivate, colorSmart);
    }

    @Override
    public void onBindViewHolder(TagHolder holder, int position) {
        // Each position holds a whole tag list, so one holder renders one section of chips.
        holder.bindData(dataSource.get(position));
    }

    class TagHolder extends BaseHolder<List<Tags>> {
        @BindView(R.id.tvTagTitle)
        AppCompatTextView tvTagTitle;
        @BindView(R.id.flowLayout)
        FlowLayout flowLayout;
        /**
         * The chosen ecosystem tag. It decides which experience-bound chips are visible and which
         * required groups count.
         */
        private Tags experienceTag = null;
        /**
         * Maps each required group title to the number of its selected tags.
         */
        private Map<String, Integer> mapGroupIsRequire = new LinkedHashMap<>();
        /**
         * Maps tagId to tag for the current selection. It is the source of selectedTags for the
         * listener and of the check in isRequiredGroupsSet.
         */
        private Map<Long, Tags> mapTagSelected = new HashMap<>();
        /**
         * For single-choice groups, maps the group title to its chip backgrounds and title texts,
         * so that selecting one chip can repaint the others.
         */
        private Map<String, List<LinearLayout>> mapLayout = new HashMap<>();
        private Map<String, List<TextView>> mapTextView = new HashMap<>();
        private List<Tags> tagsList = new ArrayList<>();
        /**
         * Scratch state for the current run of single-choice chips while bindData walks the list.
         * A run closes when the group title changes.
         */
        private String titleSave = "";
        private List<LinearLayout> layouts = new ArrayList<>();
        private List<TextView> textViews = new ArrayList<>();
        /**
         * Records the tag and chip whose code was last applied, for use by the verification result
         * handlers.
         */
        private Tags tagVerify;
        private View viewVerify;
        private String colorPrivate;
        private String colorSmart;

        TagHolder(View itemView, String colorPrivate, String colorSmart) {
            super(itemView);
            this.colorPrivate = colorPrivate;
            this.colorSmart = colorSmart;
        }

        @Override
        public void bindData(List<Tags> item) {
            tagsList = item;
            // Holders are reused, so every map and accumulator is reset first. Otherwise
            // selections from a previously bound list would carry over.
            mapGroupIsRequire.clear();
            mapTagSelected.clear();
            mapLayout.clear();
            mapTextView.clear();
            titleSave = "";
            layouts = new ArrayList<LinearLayout>();
            textViews = new ArrayList<TextView>();
            // This must follow the tagsList assignment, because getExperienceTag scans tagsList.
            experienceTag = getExperienceTag();
            flowLayout.removeAllViewsInLayout();
            View view;
            if (item != null) {
                for (int i = 0; i < item.size(); i ++) {
                    Tags tag = item.get(i);
                    // Only the first tag sets the section header.
                    if (i == 0 && tag.tag_group != null) {
                        setTagTitle(tag.tag_group.title);
                    }

                    // From here on, every tag needs a non-null tag_group.
                    if (tag.tag_group.is_required) {
                        // Seeds a zero count once per required group, so the increment below has a
                        // value to unbox.
                        if (!mapGroupIsRequire.containsKey(tag.tag_group.title)) {
                            mapGroupIsRequire.put(tag.tag_group.title, 0);
                        }
                    }

                    // Tags tagged by the data start out selected. Copying tagged into isChecked
                    // keeps the click handler and the painting code in agreement.
                    if (tag.tagged) {
                        mapTagSelected.put(tag.tagId, tag);
                        tag.isChecked = tag.tagged;

                        if (tag.tag_group.is_required) {
                            mapGroupIsRequire.put(tag.tag_group.title, mapGroupIsRequire.get(tag.tag_group.title) + 1);
                        }
                    }

                    // The layout is chosen by isChecked, not by tagged. A tag object left checked
                    // by an earlier bind therefore still gets the shadow layout.
                    if (tag.isChecked) {
                        view = LayoutInflater.from(itemView.getContext())
                                .inflate(R.layout.item_shadow_tag_without_user, null);
                    } else {
                        view = LayoutInflater.from(itemView.getContext())
                                .inflate(R.layout.item_tag_without_user, null);
                    }
                    LinearLayout lnTag = view.findViewById(R.id.lnTags);
                    TextView txtTitle = view.findViewById(R.id.txtTitle);

                    // Experience-bound chips carry {tagId, experience} as their view tag.
                    // updateTagGroups reads element 1 of that array.
                    if (tag.tag_group.experience != 0) {
                        view.setTag(new long[]{tag.tagId, tag.tag_group.experience});
                    }

                    // Consecutive single-choice tags with the same title are collected into one
                    // run. When the title changes, the finished run is stored under its title.
                    // Example: titles A, A, B store run A (two chips) when B arrives; run B is
                    // stored after the loop.
                    if (!tag.tag_group.is_multiple) {
                        if (!"".equals(titleSave) && titleSave.equals(tag.tag_group.title)) {

                            if (titleSave.equals(tag.tag_group.title)) {
                                layouts.add(lnTag);
                                textViews.add(txtTitle);
                            }

                        } else {
                            // On the first single-choice tag, titleSave is "" and the lists are
                            // empty, so nothing is stored.
                            if (!titleSave.equals(tag.tag_group.title)) {
                                if ((layouts != null) && (textViews != null)
                                        && (layouts.size() > 0) && (textViews.size() > 0)) {
                                    mapLayout.put(titleSave, layouts);
                                    mapTextView.put(titleSave, textViews);
                                }
                            }

                            layouts = new ArrayList<LinearLayout>();
                            textViews = new ArrayList<TextView>();
                            layouts.add(lnTag);
                            textViews.add(txtTitle);
                            titleSave = tag.tag_group.title;
                        }
                    }

                    // Paints the initial colors. For checked tags this also puts them into
                    // mapTagSelected.
                    updateTagItemUI(tag, view);

                    View finalView = view;
                    view.setOnClickListener(view1 -> {
                        if (!tag.tag_group.is_multiple) {
                            // Single-choice required groups can only have one chip on, so the
                            // count is set to 0 or 1 instead of being incremented. A chip that is
                            // checked before the tap leads to 0.
                            if (tag.tag_group.is_required) {
                                if (tag.isChecked) {
                                    mapGroupIsRequire.put(tag.tag_group.title, 0);
                                } else {
                                    mapGroupIsRequire.put(tag.tag_group.title, 1);
                                }
                            }
                            // Without verification, the chip's run is looked up by group title.
                            // The tap then either clears the whole run or selects this chip and
                            // clears the others.
                            if (!tag.verification_required) {
                                for (Map.Entry<String, List<LinearLayout>> entry : mapLayout.entrySet()) {
                                    if (tag.tag_group.title.equals(entry.getKey())) {

                                        if (tag.isChecked) {
                                            // A checked chip in a group titled "Experience" (in
                                            // any letter case) cannot be turned off by tapping it.
                                            if (!tag.tag_group.title.equalsIgnoreCase("Experience")) {
                                                updateTagItemUI(finalView, entry.getValue(),
                                                        mapTextView.get(entry.getKey()), tag, true);
                                                tag.isChecked = false;
                                            }
                                        } else {
                                            updateTagItemUI(finalView, entry.getValue(),
                                                    mapTextView.get(entry.getKey()), tag, false);
                                            tag.isChecked = true;
                                        }
                                    }
                                }
                            } else {
                                // A tag that needs verification but has no code never changes
                                // state here. The shared steps below still repaint the chip and
                                // notify the listener.
                                if (tag.verification_code != null) {
                                    if (tag.isChecked) {
                                        mapTagSelected.remove(tag.tagId);
                                        tag.isChecked = false;
                                        updateTagItemUI(tag, finalView);
                                    } else {
                                        if (tag.tag_group.is_required) {
                                            // The count is zeroed before the dialog opens.
                                            // showResultVerifyCodeForNotMultiple sets it to 1 only
                                            // if the code matches.
                                            mapGroupIsRequire.put(tag.tag_group.title, 0);
                                        }
                                        // Selection happens later, in the dialog callback. The
                                        // listener call below therefore reports the state from
                                        // before verification.
                                        showDialogVerificationCode(finalView, tag, false);
                                    }
                                }
                            }
                        } else {
                            // For multiple-choice groups, only this tag toggles. The required
                            // count moves by one, and a missing count is treated as 0.
                            if (tag.isChecked) {
                                mapTagSelected.remove(tag.tagId);
                                tag.isChecked = false;

                                if (tag.tag_group.is_required) {
                                    mapGroupIsRequire.put(tag.tag_group.title,
                                            mapGroupIsRequire.get(tag.tag_group.title) == null ?
                                                    0 : mapGroupIsRequire.get(tag.tag_group.title) - 1);
                                }
                            } else {
                                if (tag.tag_group.is_required) {
                                    mapGroupIsRequire.put(tag.tag_group.title,
                                            mapGroupIsRequire.get(tag.tag_group.title) == null ?
                                                    1 : mapGroupIsRequire.get(tag.tag_group.title) + 1);
                                }

                                if (!tag.verification_required) {
                                    mapTagSelected.put(tag.tagId, tag);
                                    tag.isChecked = true;
                                } else {
                                    if (tag.verification_code != null) {
                                        if (tag.tag_group.is_required) {
                                            // This cancels the increment made just above, so the
                                            // net change waits for the dialog. Example: a count of
                                            // 2 becomes 3, then 2 again, and reaches 3 only when
                                            // the code matches.
                                            mapGroupIsRequire.put(tag.tag_group.title,
                                                    mapGroupIsRequire.get(tag.tag_group.title) == null ?
                                                            0 : mapGroupIsRequire.get(tag.tag_group.title) - 1);
                                        }
                                        showDialogVerificationCode(finalView, tag, true);
                                    }
                                }
                            }
                        }

                        // Tapping any ecosystem chip makes it the active experience, even when the
                        // tap turns it off. When verification is pending, visibility is refreshed
                        // later by the result handler instead.
                        if (tag.tag_group.is_ecosystem_group) {
                            experienceTag = tag;
                            isChangeUserEnv = true;
                            if (!tag.verification_required) {
                                updateTagGroups(flowLayout);
                            }
                        }

                        // When isChecked is true, repainting also adds the tag back into
                        // mapTagSelected.
                        updateTagItemUI(tag, finalView);

                        // The unselected list is the holder's tags minus the selected ones,
                        // compared with Tags.equals.
                        List<Tags> unSelectedTags = new ArrayList<>(tagsList);
                        unSelectedTags.removeAll(mapTagSelected.values());
                        // isRequiredGroupsSet runs on every click, so each tap shows its dialog
                        // while a required group is still empty.
                        listener.onTagClick(tag, new ArrayList<>(mapTagSelected.values()),
                                unSelectedTags, isRequiredGroupsSet());
                    });

                    // For Rank chips, the character six places from the end is read as the star
                    // count, and the last seven characters are cut from the shown text. Example: a
                    // title of length 10 reads charAt(4) and shows characters 0 to 2. A non-digit
                    // yields -1, so no stars are added.
                    if (tag.tag_group != null && tag.tag_group.title != null
                            && tag.tag_group.title.equals("Rank")) {
                        int rankRepeat = Character.getNumericValue(tag.title.charAt(tag.title.length() - 6));
                        LinearLayout llStar = view.findViewById(R.id.llStar);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.gravity = Gravity.CENTER;

                        for (int i1 = 0; i1 < rankRepeat; i1++) {
                            ImageView imageView = new ImageView(view.getContext());
                            imageView.setImageResource(R.drawable.icn_rank_start);
                            imageView.setLayoutParams(params);
                            llStar.addView(imageView);
                        }
                        txtTitle.setText(tag.title.substring(0, tag.title.length() - 7));
                    } else {
                        txtTitle.setText(tag.title);
                    }

                    flowLayout.addView(view);
                }

                // Stores the last open run after the loop, because no later title change closes
                // it.
                if ((layouts != null) && (textViews != null)
                        && (layouts.size() > 0) && (textViews.size() > 0)) {
                    mapLayout.put(titleSave, layouts);
                    mapTextView.put(titleSave, textViews);
                    layouts = new ArrayList<LinearLayout>();
                    textViews = new ArrayList<TextView>();
                }

                // The workaround is posted to run after layout, while updateTagGroups changes
                // visibility right away.
                createWorkaround(flowLayout);
                updateTagGroups(flowLayout);
            }
        }

        /**
         * Paints one chip from its isChecked flag. A checked chip is also recorded in
         * mapTagSelected, but an unchecked chip is not removed from it; callers remove it
         * themselves.
         */
        private void updateTagItemUI(Tags tag, View finalView) {
            TextView txtTitle = (TextView) finalView.findViewById(R.id.txtTitle);
            LinearLayout lnTag = (LinearLayout) finalView.findViewById(R.id.lnTags);
            if (!tag.isChecked) {
                txtTitle.setTextColor(finalView.getResources().getColor(R.color.brownish_grey));
                settingWhiteLabelTag(lnTag, tag, false);
            } else {
                txtTitle.setTextColor(finalView.getResources().getColor(R.color.white));
                settingWhiteLabelTag(lnTag, tag, true);
                mapTagSelected.put(tag.tagId, tag);
            }
        }

        /**
         * Repaints a single-choice run using the smart colors, whatever the tag type. With
         * isRemove set, every chip in the run is reset and the tag is dropped from the selection.
         * Otherwise the clicked chip is highlighted, the others are reset, and the selection is
         * rebuilt.
         */
        private void updateTagItemUI(View finalView, List<LinearLayout> layouts, List<TextView> textViews, Tags tagSelected, boolean isRemove) {
            // Works on copies, so removing the clicked chip leaves the stored lists unchanged.
            List<LinearLayout> layoutsRemove = new ArrayList<>(layouts);
            List<TextView> textViewRemove = new ArrayList<>(textViews);
            if (!isRemove) {
                TextView txtTitle = finalView.findViewById(R.id.txtTitle);
                LinearLayout lnTag = finalView.findViewById(R.id.lnTags);
                textViewRemove.remove(txtTitle);
                layoutsRemove.remove(lnTag);
                txtTitle.setTextColor(finalView.getResources().getColor(R.color.white));
                lnTag.setBackground(UIUtils.getShapeDrawableColor(finalView.getContext(), colorSmartSelected));
            }

            for (LinearLayout l : layoutsRemove) {
                l.setBackground(UIUtils.getShapeDrawableColor(finalView.getContext(), colorSmart));
            }

            for (TextView txtTitle : textViewRemove) {
                txtTitle.setTextColor(finalView.getResources().getColor(R.color.brownish_grey));
            }

            if (!isRemove) {
                // nhiều khi trường hợp một tag group đc chọn nhiều tag -> cần remove tag đó trước khi put tag khác vào.
                for (Tags t : tagsList) {
                    if (t.tag_group.title.equals(tagSelected.tag_group.title)) {
                        mapTagSelected.remove(t.tagId);
                        t.isChecked = false;
                    }
                }

                mapTagSelected.put(tagSelected.tagId, tagSelected);
            } else {
                mapTagSelected.remove(tagSelected.tagId);
            }
        }

        /**
         * A null or empty title hides the header.
         */
        void setTagTitle(String title) {
            if (!TextUtils.isEmpty(title)) {
                tvTagTitle.setVisibility(View.VISIBLE);
                tvTagTitle.setText(title.toUpperCase());
            } else {
                tvTagTitle.setVisibility(View.GONE);
            }
        }

        /**
         * Callers pass the lnTags layout itself, and findViewById returns a view whose own id
         * matches. When any needed color is null, the method falls back to drawable resources.
         */
        void settingWhiteLabelTag(View view, Tags tags, boolean isSelected) {
            LinearLayout lnTags = view.findViewById(R.id.lnTags);

            if (!isSelected) {
                if (colorPrivate != null && colorSmart != null && lnTags != null) {
                    lnTags.setBackground(UIUtils.getShapeDrawableColor(lnTags.getContext(), tags.type.equals("tag") ? colorPrivate : colorSmart));
                } else {
                    lnTags.setBackgroundResource(tags.type.equals("tag") ? R.drawable.bg_light_pink_radius : R.drawable.bg_light_sage_radius);
                }
            } else {
                if ((colorPrivateSelected != null) && (colorSmartSelected != null) && (lnTags != null)) {
                    lnTags.setBackground(UIUtils.getShapeDrawableColor(lnTags.getContext(), tags.type.equals("tag") ? colorPrivateSelected : colorSmartSelected));
                } else {
                    lnTags.setBackgroundResource(tags.type.equals("tag") ? R.drawable.bg_pink_radius : R.drawable.bg_green_radius);
                }
            }
        }

        /**
         * Opens a code dialog for the tag. Cancel does nothing, so the tag stays unselected.
         */
        private void showDialogVerificationCode(View view,final Tags tag,final  boolean isMultiple) {
            DialogFactory.createVerificationCodeDialog(view.getContext(), new ListenerVerificationCode() {
                @Override
                public void onApplyButtonListener(DialogInterface dialog, String verificationCode) {
                    // Stores the tag and chip in fields for the result handlers to read.
                    tagVerify = tag;
                    viewVerify  = view;
                    boolean isValidCode = false;
                    // The entered code must match exactly. A null or empty stored code never
                    // validates.
                    if (!TextUtils.isEmpty(tag.verification_code) && tag.verification_code.equals(verificationCode)) {
                        isValidCode = true;
                    }
                    if (isMultiple) {
                        showResultVerifyCodeForMultiple(view, isValidCode);
                    } else {
                        showResultVerifyCodeForNotMultiple(view, isValidCode);
                    }
                    dialog.dismiss();
                }

                @Override
                public void onCancelButtonListener(DialogInterface dialog) {
                }
            }).show();

        }

        /**
         * On a match, selects the tag, raises its required count by one (a missing count becomes
         * 1), repaints the chip and refreshes visibility. A mismatch only shows a toast.
         */
        public void showResultVerifyCodeForMultiple(View view, boolean isValidCode) {
            if (isValidCode) {
                if (tagVerify != null && viewVerify != null) {
                    mapTagSelected.put(tagVerify.tagId, tagVerify);
                    tagVerify.isChecked = true;

                    if (tagVerify.tag_group.is_required) {
                        mapGroupIsRequire.put(tagVerify.tag_group.title,
                                mapGroupIsRequire.get(tagVerify.tag_group.title) == null ?
                                        1 : mapGroupIsRequire.get(tagVerify.tag_group.title) + 1);
                    }

                    updateTagItemUI(tagVerify, viewVerify);
                    updateTagGroups(flowLayout);
                    Toast.makeText(view.getContext(), R.string.show_toast_success_verification_code,Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(view.getContext(), R.string.show_toast_invalid_verification_code,Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * On a match, sets the group's required count to 1 and selects the chip within its run,
         * clearing the other chips in the run.
         */
        public void showResultVerifyCodeForNotMultiple(View view,boolean isValidCode) {
            if (isValidCode) {
                if (tagVerify != null && viewVerify != null) {

                    if (tagVerify.tag_group.is_required) {
                        mapGroupIsRequire.put(tagVerify.tag_group.title, 1);
                    }

                    for (Map.Entry<String, List<LinearLayout>> entry : mapLayout.entrySet()) {
                        if (tagVerify.tag_group.title.equals(entry.getKey())) {
                            updateTagItemUI(viewVerify, entry.getValue(),
                                    mapTextView.get(entry.getKey()), tagVerify, false);
                            tagVerify.isChecked = true;
                        }
                    }
                    updateTagGroups(flowLayout);
                    Toast.makeText(view.getContext(), R.string.show_toast_success_verification_code,Toast.LENGTH_SHORT).show();
                }
            }else {
                Toast.makeText(view.getContext(), R.string.show_toast_invalid_verification_code,Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * Runs after layout, when sizes are known. If the last chip starts at or below the
         * layout's height, a full-width blank view is added tall enough to cover the overflow.
         * Example: height 300, last top 320 and height 40 give 320 - 300 + 40 = 60.
         */
        private void createWorkaround(FlowLayout flexboxLayout) {

            flexboxLayout.post(() -> {

                View lastChildView = flexboxLayout.getChildAt(flexboxLayout.getChildCount() - 1);

                if (lastChildView != null && lastChildView.getTop() >= flexboxLayout.getHeight()) {
                    int maxLayoutHeight = lastChildView.getTop() - flexboxLayout.getHeight() + lastChildView.getHeight();
                    View dummyView = new View(flexboxLayout.getContext());
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, maxLayoutHeight);
                    dummyView.setLayoutParams(layoutParams);
                    flexboxLayout.addView(dummyView);
                }
            });
        }

        /**
         * Chips with a long[] tag and a nonzero experience stay visible only when no experience is
         * chosen or when that experience equals the chosen tag's id. Views without a tag, such as
         * the spacer from createWorkaround, are skipped.
         */
        private void updateTagGroups(FlowLayout views) {
            View viewLayoutAction = null;
            for (int i = 0; i < views.getChildCount(); i++) {

                if (views.getChildAt(i).getTag() != null && views.getChildAt(i).getTag() instanceof long[]) {
                    long[] tag = (long[]) views.getChildAt(i).getTag();
                    if (tag.length == 2) {
                        if (tag[1] != 0) { //is tag user env
                            if (experienceTag != null && tag[1] != experienceTag.tagId) {
                                views.getChildAt(i).setVisibility(View.GONE);
                            } else {
                                views.getChildAt(i).setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } else if (views.getChildAt(i).getTag() != null) {
                    if (experienceTag != null && ((Integer) views.getChildAt(i).getTag()) != experienceTag.tagId) {
                        views.getChildAt(i).setVisibility(View.GONE);
                    } else {
                        if (views.getChildAt(i).getVisibility() == View.GONE) {
                            views.getChildAt(i).setVisibility(View.VISIBLE);
                            viewLayoutAction = views.getChildAt(i);
                        }
                    }
                }
            }

            View finalViewLayoutAction = viewLayoutAction;
            if (finalViewLayoutAction != null) {
                finalViewLayoutAction.post(() -> {
                    int[] root = new int[2];
                    int[] child = new int[2];
                    views.getLocationInWindow(root);
                    finalViewLayoutAction.getLocationInWindow(child);
                    int offset = (child[1] - root[1]) - views.getTop();
                });
            }

            // Drops selected tags bound to a different experience, or to any experience when none
            // is chosen, so hidden chips do not count as selected.
            for (Tags tags : tagsList) {
                if (!tags.tag_group.is_ecosystem_group && tags.tag_group.experience != 0 &&
                        (experienceTag == null || tags.tag_group.experience != experienceTag.tagId)) {
                    mapTagSelected.remove(tags.tagId);
                }
            }
        }

        /**
         * Returns the first ecosystem-group tag that is marked tagged, or null.
         */
        private Tags getExperienceTag() {
            for (Tags tags : tagsList) {
                if (tags.tag_group != null && tags.tag_group.is_ecosystem_group) {
                    if (tags.tagged) {
                        return tags;
                    }
                }
            }
            return null;
        }

        /**
         * Collects the applicable required groups by id and removes every group that has a
         * selected tag. If any remain, it shows a dialog naming one of them, chosen by HashMap
         * order. It does not read the counts in mapGroupIsRequire.
         */
        public boolean isRequiredGroupsSet() {
            Map<Long, String> mapRequiredTagTitle = new HashMap<>();
            for (Tags tags : tagsList) {
                if (tags.tag_group.is_required && !mapRequiredTagTitle.containsValue(tags.tag_group.id)) {
                    if (tags.tag_group.experience == 0 ||
                            (experienceTag != null && tags.tag_group.experience == experienceTag.tagId)) {
                        mapRequiredTagTitle.put(tags.tag_group.id, tags.tag_group.title);
                    }
                }
            }

            for (Map.Entry<Long, Tags> i : mapTagSelected.entrySet()) {
                mapRequiredTagTitle.remove(i.getValue().tag_group.id);
            }

            if (mapRequiredTagTitle.size() > 0) {
                DialogFactory.showSimpleDialog(itemView.getContext(),
                        itemView.getContext().getString(R.string.fragment_login_new_fourth_on_next_dialog_title),
                        itemView.getContext().getString(R.string.fragment_login_new_fourth_on_next_dialog_message,
                                mapRequiredTagTitle.entrySet().iterator().next().getValue()),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
            }
            return mapRequiredTagTitle.size() == 0;
        }
    }

    /**
     * Reads the colors from the static presenter when one exists, and otherwise uses fixed
     * literals. Presenter values may be null, in which case settingWhiteLabelTag falls back to
     * drawables.
     */
    private void getColorFromWhiteLabelSetting() {
        WhiteLabelSettingPresenter presenter = WhiteLabelSettingActivity.whiteLabelSettingPresenter;
        if (presenter != null) {
            colorPrivate = presenter.privateTagsColor();
            colorPrivateSelected = presenter.privateTagsSelectedColor();
            colorSmart = presenter.smartTagsColor();
            colorSmartSelected = presenter.smartTagsSelectedColor();
        } else {
            colorPrivate = "#FDD8E9";
            colorPrivateSelected = "#ee3d91";
            colorSmart = "#d0f1dc";
            colorSmartSelected = "#00c853";
        }
    }
}
