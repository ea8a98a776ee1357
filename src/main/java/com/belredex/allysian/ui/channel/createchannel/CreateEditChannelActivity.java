/*
 * Runs a screen for creating or editing a channel or a category, where the user picks tags sorted
 * under category tabs and tag groups. onCreate builds a presenter that loads the branding colour
 * and the tags, and showContentTagsUI receives the tag list, restores the selection kept in the
 * static listSelectedTags and draws the current tab. Drawing goes through updateTagsUI, which
 * rebuilds the FlowLayout from group titles (sortGroupTitle) and tag chips (addTagChild). On the
 * Location tab it goes through updateLocationTagsUI instead, which appends page slices of
 * tagsToInflate as the ScrollView nears its end. Tapping a chip flips its checked state, redraws,
 * and asks the presenter for matching target users.
 */
package com.belredex.allysian.ui.channel.createchannel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.database.homedata.Tags;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.data.repository.TagsDataRepository;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.domain.base.UIThread;
import com.belredex.allysian.domain.base.executor.JobExecutor;
import com.belredex.allysian.domain.interactor.wl_settings.GetBrandingColor;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.utils.UIUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apmem.tools.layouts.FlowLayout;

/**
 * Acts as the presenter's view through CreateEditChannelView and receives tab taps from the
 * horizontal category menu.
 */
public class CreateEditChannelActivity extends BaseActivity implements CreateEditChannelView,
        TagsChannelMenuAdapter.TagsMenuOnItemClickListener {

    /**
     * Intent extra keys written by start and read back in onCreate.
     */
    private static final String IS_EDIT_MODE_KEY = "IS_EDIT_MODE_KEY";
    private static final String IS_CATEGORY_KEY = "IS_CATEGORY_KEY";
    @BindView(R.id.llCTA)
    LinearLayout llCTA;
    @BindView(R.id.llCategory)
    LinearLayout llCategory;
    @BindView(R.id.llComments)
    LinearLayout llComments;
    @BindView(R.id.llShare)
    LinearLayout llShare;
    @BindView(R.id.ivSelectImage)
    ImageView ivSelectImage;
    @BindView(R.id.tvUploadImage)
    TextView tvUploadImage;
    @BindView(R.id.layoutFlow)
    FlowLayout layoutFlow;
    @BindView(R.id.llDescription)
    LinearLayout llDescription;
    @BindView(R.id.tvHeaderTitle)
    AppCompatTextView tvHeaderTitle;
    @BindView(R.id.divider1)
    View divider1;
    @BindView(R.id.llFollowers)
    LinearLayout llFollowers;
    @BindView(R.id.rvTagsMenu)
    RecyclerView rvTagsMenu;
    @BindView(R.id.tagsHolder)
    ScrollView tagsHolder;

    private CreateEditChannelPresenter presenter;
    private TagsChannelMenuAdapter adapter;
    private boolean isEdit;
    private boolean isCategory;

    /**
     * Launches the screen, passing the mode and screen type as boolean extras.
     */
    public static void start(Context context, boolean isEdit, boolean isCategory) {
        Intent starter = new Intent(context, CreateEditChannelActivity.class);
        starter.putExtra(IS_EDIT_MODE_KEY, isEdit);
        starter.putExtra(IS_CATEGORY_KEY, isCategory);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_channel);
        ButterKnife.bind(this);
        // Both extras default to false, so an intent without them opens the create-channel
        // variant.
        isEdit = getIntent().getBooleanExtra(IS_EDIT_MODE_KEY, false);
        isCategory = getIntent().getBooleanExtra(IS_CATEGORY_KEY, false);
        // Hides the channel-only sections before the header text is chosen; the same flag picks
        // both.
        initCategoryScreen(isCategory);
        if (isCategory) {
            tvHeaderTitle.setText(isEdit ? "Edit Category" : "Create Category");
        } else {
            tvHeaderTitle.setText(isEdit ? "Edit Channel" : "Create Channel");
        }

        // The menu adapter must be in place before initTagsMenu, which fills it and registers this
        // activity as its listener.
        adapter = new TagsChannelMenuAdapter(getLayoutInflater());
        rvTagsMenu.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvTagsMenu.setAdapter(adapter);
        initTagsMenu();

        // color for tags
        getColorFromWhiteLabelSetting();
        /**
         Presenters
         **/
        ServerAPI serverAPI = Dependencies.getServerAPI();
        TagsDataRepository tagsDataRepository = new TagsDataRepository(serverAPI);

        WhiteLabelDataRepository whiteLabelRepository = new WhiteLabelDataRepository(getContext());
        GetBrandingColor getBrandingColor = new GetBrandingColor(whiteLabelRepository,
                new JobExecutor(),
                new UIThread());

        presenter = new CreateEditChannelPresenter(getBrandingColor, tagsDataRepository);
        // The view is bound before getBrandingColor and getTags are requested, so results returned
        // through CreateEditChannelView have a live target.
        presenter.bindView(this);
        presenter.getBrandingColor();
        presenter.getTags();
        // Loads one more page of TAGS_PAGE_SIZE tags each time the user scrolls to the bottom of
        // tagsHolder.
        tagsHolder.getViewTreeObserver().addOnScrollChangedListener(() -> {
            // With fewer than one page of tags, the first render already drew every tag.
            if(tagsList.size() < TAGS_PAGE_SIZE){
                return;
            }
            // Nothing is left to page in once the inflated count reaches the list size.
            if(totalInflatedTagsNum == tagsList.size())
                return;
            // delta is the distance from the visible bottom to the last child's bottom. With
            // bottom 2000, scrollY 1400 and height 600, delta is 0 and the next page loads. An
            // empty layout gives bottom -1, which also triggers loading.
            int scrollY = tagsHolder.getScrollY();
            int height = tagsHolder.getHeight();
            View lastChild = layoutFlow.getChildAt(layoutFlow.getChildCount()-1);
            int bottom = lastChild != null?lastChild.getBottom():-1;
            int delta = bottom - (scrollY+height);
            if (delta <= 0) {
                tagsInflatedPages++;
                // Page end is capped at the list size. The first render covered pages 1 and 2, so
                // with 750 tags the next step is page 3: min(900, 750) = 750, queuing 600..749.
                totalInflatedTagsNum = tagsList.size() >= tagsInflatedPages * TAGS_PAGE_SIZE ? tagsInflatedPages*TAGS_PAGE_SIZE:tagsList.size();
                // Only the new page's slice is queued, so earlier pages are not drawn twice when
                // the Location path appends.
                tagsToInflate.clear();
                for (int i = (tagsInflatedPages -1) * TAGS_PAGE_SIZE; i< totalInflatedTagsNum; i++)
                    tagsToInflate.add(tagsList.get(i));
                // On the Location tab this appends the queued slice to the existing views. On
                // other tabs updateTagsUI clears the layout and redraws from the whole tagsList.
                updateTagsUI("");
            }
        });


    }

    @Override
    protected void onDestroy() {
        presenter.unbindView(this);
        super.onDestroy();
    }

    /**
     * In category mode, hides the description, category, CTA, followers, share, comments, image
     * and divider sections; in channel mode it shows them all.
     */
    private void initCategoryScreen(boolean isCategory) {
        llDescription.setVisibility(isCategory ? View.GONE : View.VISIBLE);
        llCategory.setVisibility(isCategory ? View.GONE : View.VISIBLE);
        llCTA.setVisibility(isCategory ? View.GONE : View.VISIBLE);
        llFollowers.setVisibility(isCategory ? View.GONE : View.VISIBLE);
        llShare.setVisibility(isCategory ? View.GONE : View.VISIBLE);
        llComments.setVisibility(isCategory ? View.GONE : View.VISIBLE);
        ivSelectImage.setVisibility(isCategory ? View.GONE : View.VISIBLE);
        tvUploadImage.setVisibility(isCategory ? View.GONE : View.VISIBLE);
        divider1.setVisibility(isCategory ? View.GONE : View.VISIBLE);
    }

    /**
     * Fills the horizontal tab menu with three categories. The tab names are compared with
     * tag_category.title in sortGroupTitle, so they must match those titles exactly.
     */
    void initTagsMenu() {
        // The default tab matches the first menu entry, so the first render shows Identity tags.
        tabSeleted = "Identity";
        List<TagsCategoryMenuModel> models = new ArrayList<>();
        TagsCategoryMenuModel identity = new TagsCategoryMenuModel("https://img.icons8.com/nolan/64/000000/user-menu-male.png", "Identity");
        TagsCategoryMenuModel location = new TagsCategoryMenuModel("https://img.icons8.com/nolan/64/000000/user-location.png", "Location");
        TagsCategoryMenuModel behavior = new TagsCategoryMenuModel("https://img.icons8.com/nolan/64/000000/physics.png", "Behavior");

        models.add(identity);
        models.add(location);
        models.add(behavior);
        adapter.setData(models);
        // Taps on the menu arrive in clickTagsCategory.
        adapter.setListener(this);
    }


    @OnClick(R.id.tvToolBarSave)
    void OnClickSave() {
        finish();
    }

    @OnClick(R.id.tvCancel)
    void OnClickBack() {
        onBackPressed();
    }

    @Override
    public void showErrorLoadingUI(Throwable e) {

    }

    @Override
    public void showLoadingTagsUI() {

    }

    @Override
    public void hideLoadingTagsProgressUI() {

    }

    @Override
    public void hideLoadingTagsUI() {

    }


    /**
     * Last group title view inflated; the child-drawing methods read it to remove the title when
     * its group has no visible chips.
     */
    private View viewGroupTitle;
    // control display tag in ui
    private final int TAGS_PAGE_SIZE = 300;
    /**
     * Ecosystem tag ids selected at the previous updateTagsUI call, used to spot newly selected
     * ones and scroll to them.
     */
    private List<Long> selectedExperienceTagsPrevious = new ArrayList<>();
    private String tabSeleted = null;
    /**
     * When true, only checked tags pass the chip filters.
     */
    private boolean isTabSelectedTag = false;
    /**
     * Ids of selected tags, used to restore isChecked on a freshly delivered tag list.
     */
    private List<Long> selectedTagIds = new ArrayList<>();
    /**
     * Full tag list for the current tab. The paging slices index into it after it has been sorted
     * in place by title.
     */
    private List<Tags> tagsList = new ArrayList<>();
    private List<UserEntity> targetUsers = new ArrayList<>();
    /**
     * Becomes true once the first tag list has been matched against the saved selection.
     */
    private boolean isLoadTag;
    private String pathSmart;
    private String pathPrivate;
    private String pathSmartSelected;
    private String pathPrivateSelected;
    private boolean isLoadNumUser;
    /**
     * Number of pages covered so far. showContentTagsUI sets it to 2, and the scroll listener
     * increments it.
     */
    private int tagsInflatedPages = 0;
    /**
     * Count of tags from tagsList that the paging has covered, capped at the list size.
     */
    private int totalInflatedTagsNum;
    /**
     * Slice of tagsList drawn by the Location path: up to the first two pages at first, then one
     * page per scroll step.
     */
    private List<Tags> tagsToInflate = new ArrayList<>();

    /**
     * Receives a tag list, resets paging to the first two pages, re-applies the saved selection to
     * the new Tags objects, and draws the current tab. An empty list clears the layout.
     */
    @Override
    public void showContentTagsUI(List<Tags> tagsList, String searchText) {
        if (tagsList.size() > 0) {
            this.tagsList = tagsList;
            // The first render takes up to two pages: 750 tags give 600, 120 tags give 120. The
            // scroll listener then counts from page 2.
            int toInflate = this.tagsList.size() < 2 * TAGS_PAGE_SIZE? this.tagsList.size():2 * TAGS_PAGE_SIZE;
            // The layout and the queued slice are reset together so the new list starts from its
            // first tag.
            layoutFlow.removeAllViews();
            tagsToInflate.clear();
            for (int i=0;i<toInflate;i++)
                tagsToInflate.add(this.tagsList.get(i));
            tagsInflatedPages = 2;
            totalInflatedTagsNum = toInflate;
            // Location group titles were removed with the views, so their drawn-once record is
            // reset too.
            drawedLocationTagsTitles.clear();
            if (selectedTagIds != null) {
                // New Tags objects may carry stale isChecked values, so every flag is cleared
                // before the saved ids are applied.
                for (Tags tag : tagsList) {
                    tag.isChecked = false;
                }
                // After the first load, the ids are rebuilt from the static selection so that
                // chips tapped earlier stay checked.
                if (listSelectedTags != null && listSelectedTags.size() >= 0 && isLoadTag) {
                    selectedTagIds = new ArrayList<>();
                    for (Tags tag : listSelectedTags) {
                        selectedTagIds.add(tag.tagId);
                    }
                }
                for (long id : selectedTagIds) {
                    for (Tags tag : tagsList) {
                        if (tag.tagId == id) {
                            tag.isChecked = true;
                            break;
                        }
                    }
                }
            }
            // On the first load, the static selection is rebuilt from presenter.tagsList entries
            // whose ids are in selectedTagIds.
            if (selectedTagIds != null && selectedTagIds.size() > 0 && !isLoadTag) {
                listSelectedTags = new ArrayList<>();
                for (Tags tag : presenter.tagsList) {
                    for (long id : selectedTagIds) {
                        if (id == tag.tagId) {
                            tag.isChecked = true;
                            listSelectedTags.add(tag);
                            break;
                        }
                    }
                }
                isLoadTag = true;
            } else if (listSelectedTags != null) {
                for (Tags tag : listSelectedTags) {
                    selectedTagIds.add(tag.tagId);
                }
                isLoadTag = true;
            }
            // Location tags are drawn through the appending, paged path; every other tab is fully
            // rebuilt.
            if ("Location".equals(tabSeleted)) {
                updateLocationTagsUI("");
            } else {
                updateTagsUI("");
            }

            updateLayout();
        } else {
            this.tagsList = new ArrayList<>();
            layoutFlow.removeAllViews();
        }
    }

    /**
     * Static, so every instance of this screen shares it and it keeps its contents after the
     * activity is destroyed. Chip taps add to it and remove from it.
     */
    public static List<Tags> listSelectedTags = new ArrayList<>();

    /**
     * Redraws the current tab. Each group title is followed by its chips, and experience-linked
     * items are then shown or hidden from the current selection. A newly selected ecosystem tag
     * scrolls its linked items into view.
     */
    private void updateTagsUI(String searchText) {
        if ("Location".equals(tabSeleted)) {
            updateLocationTagsUI(searchText);
        } else {
            layoutFlow.removeAllViews();
            // The Private tab has no group titles, so its chips are drawn as one flat run.
            List<Tags> tagsGroup = tabSeleted.equals("Private") ? null : sortGroupTitle(tabSeleted);
            if (tagsGroup != null) {
                for (Tags tg : tagsGroup) {
                    LayoutInflater inflater = getLayoutInflater();
                    viewGroupTitle = inflater.inflate(R.layout.item_title_tag, layoutFlow, false);
                    TextView tvTitleGroupTag = viewGroupTitle.findViewById(R.id.tv_title_group_tag);
                    if (tg.tag_group != null && tg.tag_group.title != null) {
                        tvTitleGroupTag.setText(tg.tag_group.title.toUpperCase());
                    }
                    // The {experience, group id} pair lets the visibility pass below treat this
                    // title like the chips of the same group.
                    if (tg.tag_group != null && tg.tag_group.experience != 0 && viewGroupTitle.getTag() == null) {
                        long arr[] = {tg.tag_group.experience, tg.tag_group.id};
                        viewGroupTitle.setTag(arr);
                    }
                    layoutFlow.addView(viewGroupTitle);
                    // The title is added first so reverseTagChild can remove it if the group gets
                    // no chips.
                    reverseTagChild(tg, searchText);
                }
            } else {
                reverseTagChild(null, searchText);
            }

            /** Lines below used to move ui content of tags to experience tag at running time **/
            List<Long> experiencesGroupId = new ArrayList<>();
            // Collects the ids of selected tags in ecosystem groups. An item tagged {42, g} is
            // shown only while a tag with id 42 is selected.
            for (Tags t : listSelectedTags) {
                if (t.tag_group != null && t.tag_group.is_ecosystem_group) {
                    experiencesGroupId.add(t.tagId);
                }
            }
            // Every child carrying an experience pair is shown only if its experience id is a
            // selected ecosystem tag, or matches a selected tag's own experience and group;
            // otherwise it is GONE.
            for (int i = 0; i < layoutFlow.getChildCount(); i++) {
                if (layoutFlow.getChildAt(i).getTag() != null && layoutFlow.getChildAt(i).getTag() instanceof long[]) {
                    long arr[] = (long[]) layoutFlow.getChildAt(i).getTag();
                    if (arr.length == 2) {
                        boolean isHasFocusTag = false;
                        for (long idExperience : experiencesGroupId) {
                            if (arr[0] == idExperience) {
                                isHasFocusTag = true;
                                break;
                            }
                        }
                        for (Tags t : listSelectedTags) {
                            if (t.tag_group != null && t.tag_group.experience != 0) {
                                if (arr[0] == t.tag_group.experience && arr[1] == t.tag_group.id) {
                                    isHasFocusTag = true;
                                    break;
                                }
                            }
                        }


                        layoutFlow.getChildAt(i).setVisibility(isHasFocusTag ? View.VISIBLE : View.GONE);
                    }
                }

            }

            // Keeps only the ecosystem ids that were not selected at the previous call. With
            // previous [5] and current [5, 9], only 9 remains.
            List<Long> tempDiff = new ArrayList<>();
            tempDiff.addAll(experiencesGroupId);
            for (long idTemp : selectedExperienceTagsPrevious) {
                for (int j = 0; j < tempDiff.size(); j++) {
                    if (tempDiff.get(j) == idTemp) {
                        tempDiff.remove(j);
                        break;
                    }
                }
            }

            View focusView = null;
            // Picks the last experience-linked child for a newly selected id whose layout is a
            // LinearLayout holding a single TextView.
            for (int i = 0; i < layoutFlow.getChildCount(); i++) {
                if (layoutFlow.getChildAt(i).getTag() != null && layoutFlow.getChildAt(i).getTag() instanceof long[]) {
                    long arr[] = (long[]) layoutFlow.getChildAt(i).getTag();
                    if (arr.length == 2) {
                        for (long idExperience : tempDiff) {
                            if (idExperience == arr[0]) {
                                // This structure check picks one particular inflated layout among
                                // the tagged children.
                                if (layoutFlow.getChildAt(i) instanceof LinearLayout
                                        && ((LinearLayout) layoutFlow.getChildAt(i)).getChildCount() == 1
                                        && ((LinearLayout) layoutFlow.getChildAt(i)).getChildAt(0) instanceof TextView)
                                    focusView = layoutFlow.getChildAt(i);
                            }
                        }
                    }
                }
            }
            if (focusView != null) {
                View finalFocusView = focusView;
                // Posted so the scroll is measured after the new views have been laid out; window
                // positions are not final before that.
                focusView.post(new Runnable() {
                    @Override
                    public void run() {
                        int[] location = new int[2];
                        int[] destination = new int[2];
                        layoutFlow.getLocationInWindow(location);
                        finalFocusView.getLocationInWindow(destination);
                        // Scrolls by the child's vertical offset inside layoutFlow, so that child
                        // lands at the top of tagsHolder.
                        tagsHolder.scrollTo(0, destination[1] - location[1]);
                    }
                });
            }
            // The current set becomes the baseline for the next call's newly selected check.
            selectedExperienceTagsPrevious.clear();
            selectedExperienceTagsPrevious.addAll(experiencesGroupId);
            /** Lines above used to move ui content of tags to experience tag at running time **/
        }
    }


    /**
     * Adds chips from the full tagsList that pass the checked-only and search filters. With a
     * parent, it adds only tags whose group title equals the parent's, then removes the title if a
     * non-empty search found none or no chip was added.
     */
    private void reverseTagChild(Tags parent, String searchText) {
        // Sorts tagsList in place by title, which also fixes the order that the scroll listener
        // slices pages from.
        Collections.sort(tagsList, (tag1, tag2) -> (tag1.title.compareTo(tag2.title)));
        boolean hasResultChildren = false;
        int countTagChild = 0;
        if (tagsList != null && tagsList.size() > 0) {
            for (Tags tag : tagsList) {
                // check tag is checked and if tab selected is tag or not
                if ((isTabSelectedTag && isTabSelectedTag != tag.isChecked)
                        || ((searchText != null && !searchText.isEmpty())
                        && !tag.title.toLowerCase().contains(searchText.toLowerCase()))) {
                    continue;
                } else {
                    // parent empty mean return view simple not have number of users
                    if (parent != null) {
                        // Titles are compared, not group objects, so tags from different group
                        // instances with the same title share one heading.
                        if (tag.tag_group != null && tag.tag_group.title != null
                                && parent.tag_group != null && parent.tag_group.title != null
                                && tag.tag_group.title.equals(parent.tag_group.title)) {
                            if (!"".equals(searchText) && !hasResultChildren) {
                                hasResultChildren = true;
                            }
                            // Rank group tags use the rank layout, which shows stars parsed from
                            // the title.
                            if ("Rank".equals(tag.tag_group.title)) {
                                addTagChild(tag, "rank");
                            } else {
                                addTagChild(tag, "simple");
                            }
                            countTagChild++;
                        }
                    } else {
                        // With no parent, every tag that passes the filters is added.
                        addTagChild(tag, "simple");
                    }
                }
            }

            // hide group tag
            if ((!"".equals(searchText) && hasResultChildren == false) || countTagChild == 0)
                layoutFlow.removeView(viewGroupTitle);
        }
    }

    /**
     * Returns one representative smart_tag per group title within the given tab's category, sorted
     * by tag_group.order. For A (Age, order 2), B (Gender, order 1) and C (Age), the result is [B,
     * A].
     */
    private List<Tags> sortGroupTitle(String tabSeleted) {
        List<Tags> tags = new ArrayList<>();
        if (tagsList != null && tagsList.size() > 0) {
            for (Tags tag : tagsList) {
                if (tag.tag_group != null) {
                    // Smart tags need a non-null tag_category here, because its title is read
                    // directly.
                    if (tag.type.equals("smart_tag") && tag.tag_category.title.equals(tabSeleted)) {
                        if (tags.size() == 0) {
                            tags.add(tag);
                        } else {
                            int i = 0;
                            // Scans for an existing entry with the same group title. A tag whose
                            // group title is null never matches, so each such tag is added as its
                            // own entry.
                            while (i < tags.size() && (tag.tag_group.title == null || tags.get(i).tag_group == null
                                    || tags.get(i).tag_group.title == null || !tags.get(i).tag_group.title.equals(tag.tag_group.title))) {
                                i++;
                            }
                            if (i == tags.size()) {
                                tags.add(tag);
                            }
                        }
                    }
                }
            }
            if (tags.size() > 0) {
                // Group order numbers decide the top-to-bottom order of the titles.
                Collections.sort(tags, (tag1, tag2) -> (Integer.valueOf(tag1.tag_group.order).compareTo(tag2.tag_group.order)));
            }
        }
        return tags;
    }

    /**
     * Picks the four chip colours, from whiteLabelSettingPresenter when it is set and from fixed
     * hex strings otherwise.
     */
    private void getColorFromWhiteLabelSetting() {
        if (whiteLabelSettingPresenter != null) {
            pathSmart = whiteLabelSettingPresenter.smartTagsColor();
            pathPrivate = whiteLabelSettingPresenter.privateTagsColor();
            pathSmartSelected = whiteLabelSettingPresenter.smartTagsSelectedColor();
            pathPrivateSelected = whiteLabelSettingPresenter.privateTagsSelectedColor();
        } else {
            pathSmart = "#d0f1dc";
            pathPrivate = "#FDD8E9";
            pathPrivateSelected = "#ee3d91";
            pathSmartSelected = "#00c853";
        }
    }

    /**
     * Upper-cased group titles already drawn on the Location tab, so that appended pages reuse one
     * heading per group.
     */
    private Set<String> drawedLocationTagsTitles = new HashSet<>();
    /**
     * Appends group titles and chips for the current slice without clearing the layout. A title is
     * drawn only if its key is not in drawedLocationTagsTitles.
     */
    private void updateLocationTagsUI(String searchText) {
        // each group title is drawn only once
        List<Tags> tagsGroup = !"Private".equals(tabSeleted) ? sortGroupTitle(tabSeleted) : null;
        if (tagsGroup != null) {
            for (Tags tg : tagsGroup) {
                // A group with no title uses an empty key, so all untitled groups share one
                // drawn-once slot.
                String key = tg.tag_group.title != null ? tg.tag_group.title.toUpperCase() : "";
                if (!drawedLocationTagsTitles.contains(key)) {
                    LayoutInflater inflater = getLayoutInflater();
                    viewGroupTitle = inflater.inflate(R.layout.item_title_tag, layoutFlow, false);
                    TextView tvTitleGroupTag = viewGroupTitle.findViewById(R.id.tv_title_group_tag);
                    tvTitleGroupTag.setText(key);
                    // The CITY marker tells reverseLocationTagChild that this title came from the
                    // Location path, so its key must be released when the title is removed.
                    viewGroupTitle.setTag("CITY");
                    layoutFlow.addView(viewGroupTitle);
                    drawedLocationTagsTitles.add(key);
                } else {
                    // Clearing the reference stops reverseLocationTagChild from removing a title
                    // drawn for an earlier page.
                    viewGroupTitle = null;
                }

                reverseLocationTagChild(tg, searchText);
            }
        } else {
            // The Private tab draws the whole tagsList flat here, not the current slice.
            reverseTagChild(null, searchText);
        }
    }

    /**
     * Same filtering as reverseTagChild, applied only to the queued page slice. A title removed
     * for having no chips also has its key dropped, so a later page can draw it again.
     */
    private void reverseLocationTagChild(Tags parent, String searchText) {
        // Only the slice is sorted, so order is alphabetical within each page, not across pages.
        Collections.sort(tagsToInflate, (tag1, tag2) -> (tag1.title.compareTo(tag2.title)));
        boolean hasResultChildren = false;
        int countTagChild = 0;
        if (tagsToInflate != null && tagsToInflate.size() > 0) {
            for (Tags tag : tagsToInflate) {
                // check tag is checked and if tab selected is tag or not
                if ((isTabSelectedTag && isTabSelectedTag != tag.isChecked) || ((searchText != null && !searchText.isEmpty())
                        && !tag.title.toLowerCase().contains(searchText.toLowerCase()))) {
                    continue;
                } else {
                    // parent empty mean return view simple not have number of users
                    if (parent != null) {
                        if (tag.tag_group != null && tag.tag_group.title != null
                                && parent.tag_group != null && parent.tag_group.title != null
                                && tag.tag_group.title.equals(parent.tag_group.title)) {
                            if (!"".equals(searchText) && !hasResultChildren) {
                                hasResultChildren = true;
                            }
                            if ("Rank".equals(tag.tag_group.title)) {
                                addTagChild(tag, "rank");
                            } else {
                                addTagChild(tag, "simple");
                            }
                            countTagChild++;
                        }
                    } else {
                        addTagChild(tag, "simple");
                    }
                }
            }

            // hide group tag
            if (((!"".equals(searchText) && hasResultChildren == false) || countTagChild == 0) && viewGroupTitle != null) {
                // The key removed is the title's displayed text, which equals the upper-cased key
                // it was stored under.
                layoutFlow.removeView(viewGroupTitle);
                if ("CITY".equals(viewGroupTitle.getTag())) {
                    viewGroupTitle.setTag("");
                    drawedLocationTagsTitles.remove(((TextView) viewGroupTitle.findViewById(R.id.tv_title_group_tag)).getText().toString());
                }
            }
        }
    }


    /**
     * Most recently inflated chip. Each addTagChild call overwrites it, and click handlers use
     * their own view argument instead.
     */
    private View view;

    /**
     * Inflates one chip for a tag, sets its colours and click behaviour, and appends it to
     * layoutFlow. The rank variant adds star icons and shows only the first word of the title.
     */
    private void addTagChild(Tags tags, String typeFollower) {
        String[] titleSplit = null;
        TextView txtTitle;
        if ("simple".equals(typeFollower)) {
            view = getLayoutInflater().inflate(R.layout.item_tag_without_user, layoutFlow, false);
            txtTitle = view.findViewById(R.id.txtTitle);
        } else {
            view = getLayoutInflater().inflate(R.layout.item_tag_without_user, layoutFlow, false);
            LinearLayout llStar = view.findViewById(R.id.llStar);
            txtTitle = view.findViewById(R.id.txtTitle);
            // For "Gold rank 3 stars", the title splits into four words, so the third word gives 3
            // star icons and the chip shows "Gold".
            titleSplit = tags.title.split(" ");
            if (titleSplit.length > 3) {
                // The third word must be an integer; Integer.parseInt throws NumberFormatException
                // otherwise. Titles of three words or fewer get no stars.
                int star = Integer.parseInt(titleSplit[2]);
                for (int i = 0; i < star; i++) {
                    ImageView imageView = new ImageView(this);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(0, 0, 4, 0);
                    imageView.setLayoutParams(params);
                    imageView.setImageResource(R.drawable.icn_rank_start);
                    llStar.addView(imageView);
                }
            }
        }

        // Experience-linked chips carry {experience, group id}, so updateTagsUI can show or hide
        // them with their group.
        if (tags.tag_group != null && tags.tag_group.experience != 0) {
            long arr[] = {tags.tag_group.experience, tags.tag_group.id};
            view.setTag(arr);
        }

        // Flips the tag's checked state, adds it to or removes it from the static selection,
        // recolours this chip, and asks the presenter for target users matching the whole
        // selection.
        view.setOnClickListener(v -> {
            // invert checked
            if (!tags.isChecked) {
                tags.isChecked = true;
                listSelectedTags.add(tags);
            } else {
                tags.isChecked = false;
                listSelectedTags.remove(tags);
            }
            updateLayout();
            updateTagItemUI(tags, v);
            // Tags outside location skip nothing: the whole tab is redrawn so experience
            // visibility follows the new selection. Location chips are only recoloured in place,
            // since that path appends instead of clearing.
            if (!"location".equals(tags.tag_category.hashkey)) {
                updateTagsUI("");
            }
            presenter.getTargetUsers(listSelectedTags, true, true);
        });

        updateTagItemUI(tags, view);
        if ("simple".equals(typeFollower)) {
            txtTitle.setText(tags.title);
        } else {
            txtTitle.setText(titleSplit[0]);
        }
        layoutFlow.addView(view);
    }

    /**
     * Colours a chip by its checked state: white text on the selected colour, or grey text on the
     * unselected colour.
     */
    private void updateTagItemUI(Tags t, View v) {
        TextView txtTitle = v.findViewById(R.id.txtTitle);
        LinearLayout lnTags = v.findViewById(R.id.lnTags);
        if (!t.isChecked) {
            txtTitle.setTextColor(getResources().getColor(R.color.brownish_grey));
            settingWhiteLabelTags(lnTags, t, false);
        } else {
            txtTitle.setTextColor(getResources().getColor(R.color.white));
            settingWhiteLabelTags(lnTags, t, true);
        }
    }

    /**
     * Type "tag" takes the private colours and every other type takes the smart colours. Custom
     * colour drawables are used when both unselected colour strings and lnTags are present;
     * otherwise bundled drawables are used.
     */
    private void settingWhiteLabelTags(LinearLayout lnTags, Tags t, boolean isSelected) {
        if (!isSelected) {
            if (pathPrivate != null && pathSmart != null && lnTags != null) {
                lnTags.setBackground(UIUtils.getShapeDrawableColor(this, t.type.equals("tag") ? pathPrivate : pathSmart));
            } else {
                lnTags.setBackgroundResource(t.type.equals("tag") ? R.drawable.bg_light_pink_radius : R.drawable.bg_light_sage_radius);
            }
        } else {
            if (pathPrivate != null && pathSmart != null && lnTags != null) {
                lnTags.setBackground(UIUtils.getShapeDrawableColor(this, t.type.equals("tag") ? pathPrivateSelected : pathSmartSelected));
            } else {
                lnTags.setBackgroundResource(t.type.equals("tag") ? R.drawable.bg_pink_radius : R.drawable.bg_green_radius);
            }
        }
    }


    @Override
    public void clickTagsCategory(String tabSeleted) {
        // The tab is stored before filtering, because the drawing methods read tabSeleted to
        // choose groups and the Location path.
        this.tabSeleted = tabSeleted;
        presenter.filterTags(this.tabSeleted);

    }

    private void updateLayout() {
    }
}
