/*
 * Builds the sign-up self-tagging screen, where the user picks tags that are grouped under headers
 * in a FlowLayout. The presenter delivers the tag list to showListTagForSelfTagging, which sorts
 * the tags, draws one header per group and one chip per tag, and wires each chip's click handling.
 * Selections live in mapTagSelected, keyed by tag id, and mapGroupIsRequire keeps a per-title
 * count for each required group. For single-choice groups, mapLayout and mapTextView keep the chip
 * views of each group so that its siblings can be repainted. Tags that need verification go
 * through a code dialog and are applied in the showResultVerifyCode callbacks. The white-label
 * colors must be loaded before the tags are drawn, because every chip is painted from pathSmart
 * and pathSmartSelected.
 */
package com.belredex.allysian.presentation.auth.newsignup.whoareyouselect;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.util.Pair;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.VerifyTagRequest;
import com.belredex.allysian.data.database.homedata.TagForSignUp;
import com.belredex.allysian.data.repository.TagsDataRepository;
import com.belredex.allysian.presentation.auth.newsignup.ParentFragment;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingPresenter;
import com.belredex.allysian.utils.DialogHelper;
import com.belredex.allysian.utils.UIUtils;
import com.belredex.allysian.utils.listener.ListenerVerificationCode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apmem.tools.layouts.FlowLayout;

public class WhoAreYouFragment extends ParentFragment implements WhoAreYouView, WhiteLabelSettingPresenter.View {
    private WhoAreYouPresenter presenter;
    private final static String HIDE_HEADER = "hide_header";
    private static final String KEY_REQUIRED_TAGS_SELECTION = "required_tags_selection";
    private static final String SHOW_ONBOARDING = "show_onboarding";
    private static final String SHOW_CHANGE_ECOSYTEMS = "show_change_ecosytems";
    /**
     * Single-choice group title to the background layouts of that group's chips. Filled while
     * chips are built and read on click to repaint the whole group.
     */
    private Map<String, List<LinearLayout>> mapLayout = new HashMap();
    /**
     * Same keys as mapLayout, holding the title TextViews of the same chips in the same order.
     */
    private Map<String, List<TextView>> mapTextView = new HashMap();
    /**
     * Selected tags keyed by tagId. It is the source for saving, for getTagIds and for the skip
     * and next checks.
     */
    private Map<Long, TagForSignUp> mapTagSelected = new HashMap();
    /**
     * Required group title to the number of selected tags in that group. Being a LinkedHashMap,
     * checkRequied reports the first empty group in the order the groups were first seen.
     */
    private Map<String, Integer> mapGroupIsRequire = new LinkedHashMap<>();
    /**
     * Titles of required groups, appended in addDataGroupTitle and used to add the star to their
     * headers.
     */
    private List<String> listTitleRequire = new ArrayList<>();
    @BindView(R.id.iv_forth_arrow_next)
    ImageView ivNext;
    @BindView(R.id.profileHolder)
    ScrollView scrollView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.layoutFlow)
    FlowLayout layoutFlow;
    @BindView(R.id.tvHeader)
    TextView tvHeader;
    @BindView(R.id.tvGuide)
    TextView tvGuide;

    /**
     * Set only when the host activity implements the interface. While it is null, the next button
     * validates but does not save.
     */
    private onNextEventListener onNextEventListener;

    /**
     * Working buffer for the chip layouts of the single-choice group being built. It is flushed
     * into mapLayout under titleSave when the group changes or ends.
     */
    private List<LinearLayout> layouts = new ArrayList<>();
    private List<TextView> textViews = new ArrayList<>();
    private List<TagForSignUp> tagsList = new ArrayList<>();
    /**
     * Tag whose code was just submitted, kept with its chip view in viewVerify so the verification
     * result can be applied to the right chip.
     */
    private TagForSignUp tagVerify;
    private View viewVerify;
    /**
     * Tag ids passed in through the arguments, widened to Long. A tag whose id is in this list
     * starts out selected.
     */
    private List<Long> tag_ids = new ArrayList<>();
    /**
     * Title of the single-choice group whose chips are currently buffered in layouts and
     * textViews.
     */
    private String titleSave = "";
    /**
     * Chip background colors for unselected and selected chips. Both are null until the
     * white-label settings arrive.
     */
    private String pathSmart;
    private String pathSmartSelected;
    private List<Long> listGroupId = new ArrayList<>();
    private boolean isChangeEcosystems = false;
    /**
     * The selected tag of the ecosystem group. Groups tied to a different experience are hidden
     * and are not required. When it is null, every group counts.
     */
    private TagForSignUp experienceTag = null;

    public boolean isAnyRequiredGroups() {
        return false;
    }

    @Override
    public void showSuccessUi() {

    }

    /**
     * Host callback, invoked once the selected tags have been saved.
     */
    public interface onNextEventListener {
        void nextEvent();
    }

    /**
     * Defaults: header shown, onboarding mode on, not the ecosystem-change flow, and required
     * selection off.
     */
    public static WhoAreYouFragment newInstance(List<Integer> tag_ids) {
        return newInstance(tag_ids, false, true, false, false);
    }

    public static WhoAreYouFragment newInstance(List<Integer> tag_ids, boolean hideHeader,
                                                boolean showOnboarding, boolean isFromEsMap) {
        return newInstance(tag_ids, hideHeader, showOnboarding, isFromEsMap, false);
    }

    public static WhoAreYouFragment newInstance(List<Integer> tag_ids, boolean hideHeader,
                                                boolean showOnboarding, boolean isFromEsMap, boolean requiredTagsSelection){
        WhoAreYouFragment fragment = new WhoAreYouFragment();

        Bundle arguments = new Bundle();
        // Bundle stores only Integer lists, so the ids travel as Integers and are widened in
        // onCreate.
        arguments.putIntegerArrayList("tag_ids", new ArrayList<>(tag_ids));
        arguments.putBoolean(HIDE_HEADER, hideHeader);
        arguments.putBoolean(KEY_REQUIRED_TAGS_SELECTION, requiredTagsSelection);
        arguments.putBoolean(SHOW_ONBOARDING, showOnboarding);
        arguments.putBoolean(SHOW_CHANGE_ECOSYTEMS, isFromEsMap);
        fragment.setArguments(arguments);

        return fragment;
    }

    /**
     * Returns the distinct group ids of the selected tags. For example, tags 5 and 7 in group 2
     * plus tag 9 in group 3 give the two ids 2 and 3, in HashMap iteration order, which is not
     * fixed.
     */
    public List<Long> getListGroupId() {
        List<Long> listGroupId1 = new ArrayList<>();
        for (Map.Entry<Long, TagForSignUp> map : mapTagSelected.entrySet()) {
            if (!listGroupId1.contains(map.getValue().tag_group.id)) {
                listGroupId1.add(map.getValue().tag_group.id);
            }
        }
        return listGroupId1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tag_ids = new ArrayList<>();
        // Each id becomes a Long because tagId is compared through a boxed Long, and Long.equals
        // never matches an Integer, so contains() would never succeed on Integers.
        for (Integer id : getArguments().getIntegerArrayList("tag_ids")) {
            tag_ids.add(id.longValue());
        }
        // This listener is the only link onButtonNextClick and assignedSelftTags have to the host.
        if (getActivity() instanceof onNextEventListener) {
            onNextEventListener = (onNextEventListener) getActivity();
        }
        // The presenter is created here, before onCreateView, because onCreateView immediately
        // passes it the argument flags.
        ServerAPI serverAPI = Dependencies.getServerAPI();
        TagsDataRepository repository = new TagsDataRepository(serverAPI);
        presenter = new WhoAreYouPresenter(repository);
        presenter.bindView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_new_fourth, container, false);
        ButterKnife.bind(this, view);
        Bundle args = getArguments();
        isChangeEcosystems = args.getBoolean(SHOW_CHANGE_ECOSYTEMS);
        presenter.setShowOnboarding(args.getBoolean(SHOW_ONBOARDING));
        presenter.setRequiredTagsSelection(args.getBoolean(KEY_REQUIRED_TAGS_SELECTION));
        // Resets the selection, then asks the presenter for either the ecosystem-change tag list
        // or the onboarding list, depending on the argument flag.
        Runnable action = () -> {
            if (mapTagSelected != null) {
                mapTagSelected.clear();
            } else {
                mapTagSelected = new HashMap<>();
            }
            if (!isChangeEcosystems) {
                presenter.loadOnboardingSelfTagging();
            } else {
                presenter.loadListTagChangeEcosystems();
            }
        };
        // Only the hidden-header case loads here. Otherwise onActivityCreated loads after the
        // white-label colors arrive. If the colors already exist from an earlier view of this
        // fragment instance, the white-label request is skipped.
        if (args.getBoolean(HIDE_HEADER)) {
            hideHeaderAndFooter();
            if (pathSmart != null && pathSmartSelected != null) {
                action.run();
            } else {
                WhiteLabelSettingPresenter whiteLabelPresenter = new WhiteLabelSettingPresenter();
                whiteLabelPresenter.bindView(WhoAreYouFragment.this);
                // Colors are read before action runs so that the chips drawn from the loaded list
                // have both background colors set.
                whiteLabelPresenter.callWhiteLabelUserEnv(path -> {
                    whiteLabelPresenter.s3BucketWLSetting();
                    getColorFromWhiteLabelSetting(whiteLabelPresenter);
                    action.run();
                });
            }
        }
        // The skip button belongs to the activity layout, so it is looked up and wired only when
        // the host is WhoAreYouActivity.
        if (getActivity() instanceof WhoAreYouActivity) {
            View skipBtn = getActivity().findViewById(
                    R.id.tv_skip
            );
            if (skipBtn != null) {
                skipBtn.setOnClickListener(view1 -> {
                    checkIfTagsSelected();
                });
            }
        }
        return view;
    }

    /**
     * Kept as a field so that the dialog's own no-click handler can dismiss it.
     */
    private Dialog skipDialog;

    /**
     * Has three outcomes. With nothing selected, it shows a skip confirmation. With some tags
     * selected, no selected tag in an in-scope required group, and at least one such group left
     * empty, it shows a single-button notice naming one empty group. In every other case it moves
     * on directly. Example: required groups A and B, with one tag picked in A, makes pair.first
     * true, so it continues even though B is empty.
     */
    private void checkIfTagsSelected() {
        Pair<Boolean, Map<Long, String>> pair = getUnselectedRequiredTags();
        boolean containsRequiredTag = pair.first;
        boolean showSaveDialog = !containsRequiredTag && !pair.second.isEmpty();
        String title = null;
        String message = "";
        String positiveButtonText = null;
        String negativeButtonText = null;
        boolean shouldGoToNext = false;
        if (!getHasSelectedTags()) {
            title = getString(R.string.fragment_login_new_fourth_on_skip_dialog_title);
            message = getString(R.string.fragment_login_new_fourth_on_skip_dialog_message);
            positiveButtonText = getString(R.string.fragment_login_new_fourth_on_skip_dialog_yes);
            negativeButtonText = getString(R.string.fragment_login_new_fourth_on_skip_dialog_go_back);
        } else if (showSaveDialog) {
            title = getString(R.string.fragment_login_new_fourth_on_next_dialog_title);
            message = getString(
                    R.string.fragment_login_new_fourth_on_next_dialog_message,
                    pair.second.values().iterator().next()
            );
            positiveButtonText = getString(R.string.fragment_login_new_fourth_on_skip_dialog_ok);
            // An empty negative label leaves only the OK button for this notice.
            negativeButtonText = "";
        } else {
            shouldGoToNext = true;
        }
        if (!shouldGoToNext) {
            skipDialog = DialogHelper.constructAlertDialogWithTwoButtons(
                    this.getActivity(),
                    title,
                    message,
                    positiveButtonText,
                    negativeButtonText,
                    new DialogHelper.OnDialogYesNoButtonClickedListener() {
                        // In both dialog variants, the positive button continues to the next step.
                        // The cast holds because this dialog is reached only through the skip
                        // listener attached for WhoAreYouActivity.
                        @Override
                        public void onYesClick() {
                            ((WhoAreYouActivity)getActivity()).nextEvent();
                        }

                        @Override
                        public void onNoClick() {
                            skipDialog.dismiss();
                        }
                    });
            skipDialog.show();
        } else {
            ((WhoAreYouActivity)getActivity()).nextEvent();
        }
    }

    private boolean getHasSelectedTags() {
        return !mapTagSelected.isEmpty();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enables the next arrow, which onButtonNextClick disables until a save error, a dialog
        // dismissal or a return to this screen.
        ivNext.setClickable(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // In the shown-header mode, it always loads the onboarding list, even if the
        // ecosystem-change flag was set.
        if (!getArguments().getBoolean(HIDE_HEADER)) {
            WhiteLabelSettingPresenter whiteLabelPresenter = new WhiteLabelSettingPresenter();
            whiteLabelPresenter.bindView(this);
            whiteLabelPresenter.callWhiteLabelUserEnv(path -> {
                whiteLabelPresenter.s3BucketWLSetting();
                getColorFromWhiteLabelSetting(whiteLabelPresenter);
                presenter.loadOnboardingSelfTagging();
            });
        }
    }

    // Marks tags that were passed in or are already tagged as selected
    private void setMapTagSelected() {
        // Runs before the chips are drawn, so that tags passed in or already tagged are painted as
        // checked.
        for (TagForSignUp dto : tagsList) {
            if (tag_ids.contains(dto.tagId) || dto.tagged) {
                dto.isChecked = true;
                mapTagSelected.put(dto.tagId, dto);
            }
        }
    }

    @OnClick(R.id.iv_forth_arrow_next)
    void onButtonNextClick() {
        // Disabled first to block repeated taps while validating or saving. If validation passes
        // but the listener is null, it stays disabled until onResume.
        ivNext.setClickable(false);
        if (this.isRequiredGroupsSet() && onNextEventListener != null) {
            List<Long> tag_ids = new ArrayList<>();
            for (Map.Entry<Long, TagForSignUp> map : mapTagSelected.entrySet()) {
                tag_ids.add(map.getValue().tagId);
            }
            // On success the presenter calls back assignedSelftTags, and on failure
            // showErrorAssigned.
            presenter.saveTagsList(tag_ids, getListGroupId());
        }
    }

    @Override
    public void showErrorAssigned() {
        ivNext.setClickable(true);
    }

    @Override
    public void assignedSelftTags() {
        onNextEventListener.nextEvent();
    }

    /**
     * Collects the required groups in scope (experience 0, no experience tag chosen, or experience
     * equal to the chosen tag's id) as id to title, then drops each group that has a selected tag.
     * Any group left shows a dialog naming one of them and returns false. Example: required groups
     * 4 and 6, with a tag of group 4 selected, leave group 6, so a dialog appears and the result
     * is false.
     */
    public boolean isRequiredGroupsSet() {
        Map<Long, String> shouldBeCheckedGroups = new HashMap<>();
        for (TagForSignUp tag : tagsList) {
            if (tag.tag_group.is_required && !shouldBeCheckedGroups.containsValue(tag.tag_group.id)) {
                if (tag.tag_group.experience == 0 || experienceTag == null || tag.tag_group.experience == experienceTag.tagId) {
                    shouldBeCheckedGroups.put(tag.tag_group.id, tag.tag_group.title);
                }
            }
        }
        // Remove selected groups
        for (Map.Entry<Long, TagForSignUp> selectedTagEntry : mapTagSelected.entrySet()) {
            shouldBeCheckedGroups.remove(selectedTagEntry.getValue().tag_group.id);
        }

        boolean shouldShowMessage = shouldBeCheckedGroups.size() > 0;
        if (shouldShowMessage) {
            Map.Entry<Long, String> group = shouldBeCheckedGroups.entrySet().iterator().next();
            DialogFactory.showSimpleDialog(getContext(),
                    getString(R.string.fragment_login_new_fourth_on_next_dialog_title),
                    getString(R.string.fragment_login_new_fourth_on_next_dialog_message, group.getValue()),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The arrow was disabled by onButtonNextClick, so closing the dialog
                            // has to give it back.
                            ivNext.setClickable(true);
                        }
                    });
        }
        return shouldBeCheckedGroups.size() == 0;
    }

    /**
     * Same scoping as isRequiredGroupsSet, but it shows no dialog. The flag turns true when a
     * selected tag is met while its required group is being recorded, and the map holds the
     * in-scope required groups that still have no selection.
     */
    public Pair<Boolean, Map<Long, String>> getUnselectedRequiredTags() {
        Map<Long, String> shouldBeCheckedGroups = new HashMap<>();
        boolean hasRequiredTags = false;
        for (TagForSignUp tag : tagsList) {
            if (tag.tag_group.is_required && !shouldBeCheckedGroups.containsValue(tag.tag_group.id)) {
                if (tag.tag_group.experience == 0 || experienceTag == null || tag.tag_group.experience == experienceTag.tagId) {
                    shouldBeCheckedGroups.put(tag.tag_group.id, tag.tag_group.title);
                    if (mapTagSelected.containsKey(tag.tagId)) {
                        hasRequiredTags = true;
                    }
                }
            }
        }
        // Remove selected groups
        for (Map.Entry<Long, TagForSignUp> selectedTagEntry : mapTagSelected.entrySet()) {
            shouldBeCheckedGroups.remove(selectedTagEntry.getValue().tag_group.id);
        }
        return new Pair<>(hasRequiredTags, shouldBeCheckedGroups);
    }

    /**
     * Walks the per-title counts in insertion order and stops at the first group whose count is
     * zero or below. It shows the dialog for that group and returns false. The method is not
     * called within this class.
     */
    public boolean checkRequied() {
        for (Map.Entry<String, Integer> map : mapGroupIsRequire.entrySet()) {
            if (map.getValue() <= 0) {
                DialogFactory.showSimpleDialog(getContext(),
                        getString(R.string.fragment_login_new_fourth_on_next_dialog_title),
                        getString(R.string.fragment_login_new_fourth_on_next_dialog_message, map.getKey()),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                ivNext.setClickable(true);
                            }
                        });
                return false;
            }
        }
        return true;
    }


    /**
     * Repaints a single-choice group. When type is false it selects dto: its chip is painted
     * selected, every other chip in the group is painted unselected, every tag with the same group
     * title is unchecked and removed from the selection, and dto is put back. When type is true it
     * paints the whole group unselected and removes dto. Example: chips A, B, C with B selected,
     * then a tap on C, gives C selected and B removed.
     */
    private void updateTagItemUI(View itemView, List<LinearLayout> layouts, List<TextView> textViews, TagForSignUp dto, boolean type) {
        // Copies are edited so that the lists stored in mapLayout and mapTextView keep every chip
        // of the group.
        List<LinearLayout> layoutsClone = new ArrayList<>(layouts);
        List<TextView> textViewsClone = new ArrayList<>(textViews);

        if (!type) {
            TextView tvTitle = itemView.findViewById(R.id.txtTitle);
            LinearLayout lnTags = itemView.findViewById(R.id.lnTags);
            textViewsClone.remove(tvTitle);
            layoutsClone.remove(lnTags);
            tvTitle.setTextColor(getResources().getColor(R.color.white));
            lnTags.setBackground(UIUtils.getShapeDrawableColor(getContext(), pathSmartSelected));
        }
        for (LinearLayout l : layoutsClone) {
            l.setBackground(UIUtils.getShapeDrawableColor(getContext(), pathSmart));
        }
        for (TextView t : textViewsClone) {
            t.setTextColor(getResources().getColor(R.color.brownish_grey));
        }
        if (!type) {
            for (TagForSignUp tag : tagsList) {
                // Group membership is matched by title here, not by group id.
                if (tag.tag_group.title.equals(dto.tag_group.title)) {
                    if (mapTagSelected.containsKey(tag.tagId))
                        mapTagSelected.remove(tag.tagId);
                    tag.isChecked = false;

                }
            }
            // Added after the loop, because the loop also unchecks and removes dto itself.
            mapTagSelected.put(dto.tagId, dto);
        } else {
            mapTagSelected.remove(dto.tagId);
        }
    }

    @Override
    public void showLoadingUI() {
        // progressBar is null until ButterKnife binds the view, so the presenter can call these
        // before or after the view exists.
        if (progressBar != null)
            progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadingUI() {
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
    }

    /**
     * result list tag to show self tagging data
     *
     * @param listTag
     */
    @Override
    public void showListTagForSelfTagging(List<TagForSignUp> listTag) {
        hideLoadingUI();
        // An empty result keeps whatever is already drawn.
        if (listTag.size() > 0) {
            tagsList = listTag;
            setMapTagSelected();
            // Order matters: the experience tag must be known before updateTagsUI, because the
            // final updateTagGroups hides groups tied to other experiences.
            experienceTag = getExperienceTagId();
            updateTagsUI();
        }
    }

    @Override
    public void showSuccessUpdate() {

    }

    @Override
    public void showResultVerifyCodeForMultiple(boolean result) {
        // In a multiple-choice group, a successful code selects the tag and raises its group
        // count. The chip handler lowered the count back before opening the dialog. So a count of
        // 1 goes to 2, back to 1, and then to 2 after success.
        if (result) {
            if (tagVerify != null && viewVerify != null) {
                mapTagSelected.put(tagVerify.tagId, tagVerify);
                tagVerify.isChecked = true;
                if (tagVerify.tag_group.is_required){
                    Integer count = mapGroupIsRequire.get(tagVerify.tag_group.title);
                    mapGroupIsRequire.put(tagVerify.tag_group.title, (count!=null)? ++count : 1);
                }
                updateTagItemUI(tagVerify, viewVerify);
                // Refreshed because the verified tag may be the ecosystem tag that the click
                // handler has just set as experienceTag.
                updateTagGroups();
                Toast.makeText(getContext(), R.string.show_toast_success_verification_code, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getContext(), R.string.show_toast_invalid_verification_code, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showResultVerifyCodeForNotMultiple(boolean result) {
        // In a single-choice group, a successful code sets the required count to 1 and then runs
        // the select path of the group repaint, which unchecks the group's other tags.
        if (result) {
            if (tagVerify != null && viewVerify != null) {
                if (tagVerify.tag_group.is_required) {
                    mapGroupIsRequire.put(tagVerify.tag_group.title, 1);
                }
                for (Map.Entry<String, List<LinearLayout>> map : mapLayout.entrySet()) {
                    if (tagVerify.tag_group.title.equals(map.getKey())) {
                        updateTagItemUI(viewVerify, map.getValue(), mapTextView.get(map.getKey()), tagVerify, false);
                        tagVerify.isChecked = true;
                    }
                }
                updateTagGroups();
                Toast.makeText(getContext(), R.string.show_toast_success_verification_code, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getContext(), R.string.show_toast_invalid_verification_code, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns the first already-tagged tag of an ecosystem group, or null if none is tagged, in
     * which case every experience group stays visible.
     */
    private TagForSignUp getExperienceTagId() {
        for (TagForSignUp item : tagsList) {
            if (item.tag_group != null && item.tag_group.is_ecosystem_group && item.tagged) {
                return item;
            }
        }
        return null;
    }

    private void sortByAlphabetically() {
        Collections.sort(tagsList, (o1, o2) -> o1.title.compareToIgnoreCase(o2.title));
    }

    /**
     * Returns the distinct group titles ordered by group order. Collections.sort is stable, so the
     * alphabetical pass keeps tags alphabetical inside equal group orders. The last stable sort
     * leaves tagsList in tag order, which sets the chip order within each group. Example: Role
     * with order 1 and Age with order 2 gives Role then Age.
     */
    private List<String> addDataGroupTitle() {
        List<String> listData = new ArrayList<>();
        sortByAlphabetically();
        Collections.sort(tagsList, (o1, o2) ->
                Integer.valueOf(o1.tag_group.order).compareTo(o2.tag_group.order));
        for (TagForSignUp item : tagsList) {
            if (item.tag_group != null && item.tag_group.title != null) {
                if (!listData.contains(item.tag_group.title)) {
                    if(item.tag_group.is_required){
                        listTitleRequire.add(item.tag_group.title);
                    }
                    listData.add(item.tag_group.title);
                }
            }
        }
        Collections.sort(tagsList, (o1, o2) ->
                Integer.valueOf(o1.order).compareTo(o2.order));
        return listData;
    }


    /**
     * Applies the experience filter to the flow's children. Chips carry long[] tags holding the
     * tag id and the experience. Headers carry the experience from updateTagsUI, and children with
     * no tag are left alone. A child stays visible when no experience tag is chosen or its
     * experience equals that tag's id. A header that goes from GONE to VISIBLE becomes the scroll
     * target, and the last such header wins.
     */
    private void updateTagGroups() {
        View viewToScroll = null;
        for (int i = 0; i < layoutFlow.getChildCount(); i++) {
            if (layoutFlow.getChildAt(i).getTag() != null && layoutFlow.getChildAt(i).getTag() instanceof long[]) {
                long[] tag = (long[])layoutFlow.getChildAt(i).getTag();
                // A chip whose experience is 0 carries no tag at all, so this branch only skips
                // malformed tags.
                if (tag.length == 2 && tag[1] != 0) {
                    if (experienceTag == null || tag[1] == experienceTag.tagId) {
                        layoutFlow.getChildAt(i).setVisibility(View.VISIBLE);
                    } else {
                        layoutFlow.getChildAt(i).setVisibility(View.GONE);
                    }
                } else {
                    continue;
                }
            } else if (layoutFlow.getChildAt(i).getTag() != null) {
                if (experienceTag == null || ((int)layoutFlow.getChildAt(i).getTag() == experienceTag.tagId)) {
                    if (layoutFlow.getChildAt(i).getVisibility() == View.GONE) {
                        layoutFlow.getChildAt(i).setVisibility(View.VISIBLE);
                        viewToScroll = layoutFlow.getChildAt(i);
                    }
                } else {
                    layoutFlow.getChildAt(i).setVisibility(View.GONE);
                }
            } else {
                continue;
            }
        }

        // Scroll to the view added in
        if (viewToScroll != null) {
            View view = viewToScroll;
            // Posted so that the measurement runs after the layout pass has placed the newly shown
            // header.
            viewToScroll.post(() -> {
                int[] location = new int[2];
                int[] location2 = new int[2];
                layoutFlow.getLocationInWindow(location);
                view.getLocationInWindow(location2);
                // Converts the header's window position to an offset in the scroll content. For
                // example, with the flow at window y 300, the header at 900 and the flow top at
                // 40, the scroll position is 640. A header at the very start of the flow gives
                // exactly the flow top, and no scroll is made.
                int scrollPosition = location2[1] - location[1] + layoutFlow.getTop();
                if (scrollPosition != layoutFlow.getTop())
                    scrollView.smoothScrollTo(0, location2[1] - location[1] + layoutFlow.getTop());
            });
        }
    }

    /**
     * Rebuilds the flow from scratch. For each group title it adds a header, then that group's
     * chips, counting required groups and registering tags already tagged on the server. It ends
     * with updateTagGroups so that the experience filter applies to the fresh views.
     */
    private void updateTagsUI() {
        layoutFlow.removeAllViews();
        List<String> listTitles = addDataGroupTitle();
        if (listTitles != null) {
            for (String GroupTitle : listTitles) {
                // add title
                View titlesView = LayoutInflater.from(getContext()).inflate(R.layout.item_title_tag, layoutFlow, false);
                TextView tvTitle = titlesView.findViewById(R.id.tv_title_group_tag);
                String capitalTitle = GroupTitle.toUpperCase();
                // The generation group is matched by comparing the upper-cased title with a string
                // resource, and it is shown with a different label.
                if (capitalTitle.equals(getString(R.string.generation))) {
                    capitalTitle = getString(R.string.generation_birth_year);
                }
                // mark required groups with a star
                for (int k = 0; k < listTitleRequire.size(); k++) {
                    if (GroupTitle.equals(listTitleRequire.get(k))) {
                        // Html.fromHtml turns this markup into a colored star after the title.
                        capitalTitle = capitalTitle + " (<font color='#FA450D'>*</font>)";
                        break;
                    }
                }
                tvTitle.setText(Html.fromHtml(capitalTitle));
                tvTitle.setTextSize(16);
                layoutFlow.addView(titlesView);
                // add child
                int count = 0;
                for (TagForSignUp item : tagsList) {
                    if (item.tag_group.title.equals(GroupTitle)) {
                        if (!listGroupId.contains(item.tag_group.id)) {
                            listGroupId.add(item.tag_group.id);
                        }
                        if (item.tag_group.is_required && !mapGroupIsRequire.containsKey(item.tag_group.title)) {
                            // Seeds the count at 0 so that the increment below and later clicks
                            // always find a value.
                            mapGroupIsRequire.put(item.tag_group.title, 0);
                        }
                        if (item.tagged) {
                            mapTagSelected.put(item.tagId, item);
                            item.isChecked = item.tagged;
                            if (item.tag_group.is_required){
                                mapGroupIsRequire.put(item.tag_group.title,mapGroupIsRequire.get(item.tag_group.title)+1);
                            }
                        }
                        count += 1;
                        addTagChild(item);
                        // The header takes the experience of the first tag in its group that has
                        // one, and updateTagGroups filters the header by it.
                        if (item.tag_group.experience != 0 && titlesView.getTag() == null) {
                            titlesView.setTag(item.tag_group.experience);
                        }
                    }
                }
                // Flushes the chips buffered by addTagChild for this group and resets the buffers,
                // so that the next group starts empty. Without this, the last single-choice group
                // would never reach the maps.
                if (layouts != null && textViews != null && layouts.size() > 0 && textViews.size() > 0) {
                    mapLayout.put(titleSave, layouts);
                    mapTextView.put(titleSave, textViews);
                    layouts = new ArrayList<>();
                    textViews = new ArrayList<>();

                }
                // A header with no chips under it is removed again.
                if (count == 0) {
                    layoutFlow.removeView(titlesView);
                }
            }
            updateTagGroups();
        }
    }

    /**
     * Adds the view for a single tag and sets up its click handling.
     * <p>
     * Case 1: single-choice group, tag without verification: toggles the tag within its group
     * <p>
     * Case 2: single-choice group, verified tag already checked: unchecks it
     * <p>
     * Case 3: single-choice group, verified tag not checked: shows the verification dialog
     * <p>
     * Case 4: multiple-choice group: toggles the tag, showing the verification dialog when required
     */
    private void addTagChild(TagForSignUp item) {
        // Inflates one chip, gives it a long[] tag of tag id and experience when its group is tied
        // to an experience, buffers its views when the group is single-choice, and wires the four
        // click cases.
        View iv = LayoutInflater.from(getContext()).inflate(R.layout.item_fragment_login_new_fourth_tag, layoutFlow, false);
        LinearLayout lnTags = iv.findViewById(R.id.lnTags);
        TextView txtTitle = iv.findViewById(R.id.txtTitle);
        if (item.tag_group.experience != 0) {
            iv.setTag(new long[] {item.tagId, (long)item.tag_group.experience});
        }

        if (!item.tag_group.is_multiple) {
            // A new single-choice group begins: any chips buffered for the previous title are
            // stored first, and then fresh buffers start with this chip.
            if (titleSave.equals("") || !titleSave.equals(item.tag_group.title)) {
                if (!titleSave.equals(item.tag_group.title)) {
                    if (layouts !=null && textViews != null && layouts.size() > 0 && textViews.size() > 0) {
                        mapLayout.put(titleSave, layouts);
                        mapTextView.put(titleSave, textViews);
                    }
                }

                layouts = new ArrayList<>();
                textViews = new ArrayList<>();
                layouts.add(lnTags);
                textViews.add(txtTitle);
                titleSave = item.tag_group.title;
            } else {
                if (titleSave.equals(item.tag_group.title)) {
                    layouts.add(lnTags);
                    textViews.add(txtTitle);
                }
            }
        }
        iv.setOnClickListener(view -> {
            if (!item.tag_group.is_multiple) {
                if (item.tag_group.is_required) {
                    // The count is set from the state before the tap: 0 when deselecting and 1
                    // when selecting, before the outcome is known.
                    if (item.isChecked) {
                        mapGroupIsRequire.put(item.tag_group.title, 0);
                    } else {
                        mapGroupIsRequire.put(item.tag_group.title, 1);
                    }
                }


                //Case 1
                if (!item.verification_required) {
                    // Finds the stored chip lists of this group by title and toggles through the
                    // group repaint, so that selecting one chip clears the others.
                    for (Map.Entry<String, List<LinearLayout>> map : mapLayout.entrySet()) {
                        if (item.tag_group.title.equals(map.getKey())) {
                            if (item.isChecked) {
                                updateTagItemUI(iv, map.getValue(), mapTextView.get(map.getKey()), item, true);
                                item.isChecked = false;
                            } else {
                                updateTagItemUI(iv, map.getValue(), mapTextView.get(map.getKey()), item, false);
                                item.isChecked = true;
                            }
                        }
                    }
                } else {
                    //Case 2
                    if (item.verification_code != null) {
                        if (item.isChecked) {
                            // A checked verified tag is deselected without asking for the code
                            // again.
                            mapTagSelected.remove(item.tagId);
                            item.isChecked = false;
                            updateTagItemUI(item, iv);
                        } else {
                            // Case 3
                            if (item.tag_group.is_required) {
                                // Held at 0 until the code is accepted.
                                // showResultVerifyCodeForNotMultiple then sets it to 1.
                                mapGroupIsRequire.put(item.tag_group.title, 0);
                            }
                            showDialogVerificationCode(iv, item, false);
                        }
                    }
                }
            } else {
                // Case 4
                if (item.isChecked) {
                    mapTagSelected.remove(item.tagId);
                    item.isChecked = false;
                    if (item.tag_group.is_required) {
                        Integer count = mapGroupIsRequire.get(item.tag_group.title);
                        // A missing count is treated as 0.
                        mapGroupIsRequire.put(item.tag_group.title, (count != null) ? --count : 0);
                    }
                } else {
                    if (item.tag_group.is_required) {
                        Integer count = mapGroupIsRequire.get(item.tag_group.title);
                        mapGroupIsRequire.put(item.tag_group.title, (count != null) ? ++count : 1);
                    }
                    if (!item.verification_required) {
                        mapTagSelected.put(item.tagId, item);
                        item.isChecked = true;
                    } else {
                        if (item.verification_code != null) {
                            // Undoes the increment made just above, so that the count only rises
                            // after showResultVerifyCodeForMultiple accepts the code.
                            if (item.tag_group.is_required) {
                                Integer count = mapGroupIsRequire.get(item.tag_group.title);
                                mapGroupIsRequire.put(item.tag_group.title, (count != null) ? --count : 0);
                            }
                            showDialogVerificationCode(iv, item, true);
                        }
                    }
                }
            }
            // Any tap on an ecosystem chip, selecting or deselecting, makes it the experience tag.
            // When verification is needed, the visibility refresh waits for the accepted code.
            if (item.tag_group.is_ecosystem_group) {
                experienceTag = item;
                if (!item.verification_required) {
                    updateTagGroups();
                }
            }
            // Repaints this chip from isChecked. For single-choice groups it runs after the group
            // repaint.
            updateTagItemUI(item, iv);

        });
        // Initial paint. For a tag that starts checked, this also registers it in mapTagSelected.
        updateTagItemUI(item, iv);
        txtTitle.setText(item.title);
        layoutFlow.addView(iv);
    }

    /**
     * Paints one chip from isChecked. A checked chip is also put into mapTagSelected, but an
     * unchecked chip is not removed here, so removal is left to the callers.
     */
    private void updateTagItemUI(TagForSignUp item, View iv) {
        TextView txtTitle = iv.findViewById(R.id.txtTitle);
        LinearLayout lnTags = iv.findViewById(R.id.lnTags);
        if (!item.isChecked) {
            txtTitle.setTextColor(getResources().getColor(R.color.brownish_grey));
            // setting white-label here
            settingWhiteLabelTags(lnTags, false);
        } else {
            txtTitle.setTextColor(getResources().getColor(R.color.white));
            // setting white-label here
            settingWhiteLabelTags(lnTags, true);
            mapTagSelected.put(item.tagId, item);
        }
    }


    private void getColorFromWhiteLabelSetting(WhiteLabelSettingPresenter whiteLabelPresenter) {
        // Without a main white-label color, both chip colors fall back to the fixed defaults.
        if (whiteLabelPresenter == null || whiteLabelPresenter.colorMain() == null) {
            pathSmart = "#d0f1dc";
            pathSmartSelected = "#00c853";
        } else {
            pathSmart = whiteLabelPresenter.smartTagsColor();
            pathSmartSelected = whiteLabelPresenter.smartTagsSelectedColor();
        }
    }

    /**
     * isClick picks the selected background, otherwise the unselected one. Both come from the
     * white-label color strings.
     */
    private void settingWhiteLabelTags(LinearLayout lnWhiteLabel, boolean isClick) {
        if (isClick) {
            lnWhiteLabel.setBackground(UIUtils.getShapeDrawableColor(getContext(), pathSmartSelected));
        } else {
            lnWhiteLabel.setBackground(UIUtils.getShapeDrawableColor(getContext(), pathSmart));
        }
    }

    @Override
    public void showErrorLoadingUI(Throwable e) {
        hideLoadingUI();
    }

    /**
     * Opens the code dialog. The pending tag and view are recorded only when the user applies a
     * code, and the code is sent along with isMultiple. Cancelling does nothing and leaves the
     * earlier pending values.
     */
    private void showDialogVerificationCode(View view, TagForSignUp tag, boolean isMultiple) {
        ListenerVerificationCode listener = new ListenerVerificationCode() {
            @Override
            public void onApplyButtonListener(DialogInterface dialog, String pass) {
                tagVerify = tag;
                viewVerify = view;
                VerifyTagRequest request = new VerifyTagRequest(tag.tagId, pass);
                presenter.verifyTagCode(request, isMultiple);
                dialog.dismiss();
            }

            @Override
            public void onCancelButtonListener(DialogInterface dialog) {

            }
        };
        DialogFactory.createVerificationCodeDialog(getActivity(), listener).show();
    }

    @Override
    public void onDestroy() {
        // The presenter is unbound and dropped so that it holds no reference to this fragment
        // after destruction.
        if (presenter != null) {
            presenter.unbindView(this);
            presenter = null;
        }
        if (mapLayout != null) {
            mapLayout.clear();
            mapLayout = null;
        }
        if (mapTextView != null) {
            mapTextView.clear();
            mapTextView = null;
        }
        if (layouts != null) {
            layouts.clear();
            layouts = null;
        }
        if (textViews != null) {
            textViews.clear();
            textViews = null;
        }
        // In onboarding mode the selection is kept. Outside it, the selection is emptied.
        if (!getArguments().getBoolean(SHOW_ONBOARDING)) {
            if (mapTagSelected != null) {
                mapTagSelected.clear();
            } else {
                mapTagSelected = new HashMap<>();
            }
        }
        super.onDestroy();
    }

    private void hideHeaderAndFooter() {
        // Hides the next arrow and the header, used when the fragment is embedded without its own
        // navigation.
        ivNext.setVisibility(View.GONE);
        tvHeader.setVisibility(View.GONE);
    }

    /**
     * Ids of the selected tags, in HashMap order, which is not fixed.
     */
    public List<Long> getTagIds() {
        List<Long> data = new ArrayList<>();
        for (Map.Entry<Long, TagForSignUp> map : mapTagSelected.entrySet()) {
            data.add(map.getKey());
        }
        return data;
    }

    @Override
    protected void setBrandingColor(String brandingColor) {
        // Tints the next arrow with the branding color. Color.parseColor throws
        // IllegalArgumentException for a string it cannot parse.
        ivNext.setColorFilter(Color.parseColor(brandingColor));
    }
}
