/*
 * Shows tags as clickable chips in a FlowLayout inside a ScrollView, grouped under group headers
 * and switched by a horizontal category menu, and keeps the user's picks in the static
 * listSelectedTags. onCreate builds the presenter and asks it for tags; showContentTagsUI restores
 * checked state, fills the first page window and hands off to updateTagsUI or
 * updateLocationTagsUI. Those insert headers, then add chips through reverseTagChild or
 * reverseLocationTagChild and addTagChild. The fields tagsList, tagsToInflate, tabSeleted and
 * viewGroupTitle are shared by these steps. A scroll listener appends later pages, and each chip
 * click restyles, redraws and asks the presenter for target users.
 */
package com.belredex.allysian.ui.challenges;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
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
import com.belredex.allysian.ui.channel.createchannel.TagsCategoryMenuModel;
import com.belredex.allysian.ui.channel.createchannel.TagsChannelMenuAdapter;
import com.belredex.allysian.utils.UIUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apmem.tools.layouts.FlowLayout;

/**
 * Acts as the presenter's view and as the listener for the category menu, whose clicks arrive in
 * clickTagsCategory.
 */
public class CreateEditChallengesActivity extends BaseActivity implements CreateEditChallengesView,
        TagsChannelMenuAdapter.TagsMenuOnItemClickListener {

    /**
     * Boolean intent extra keys, written by start and read back in onCreate.
     */
    private static final String IS_EDIT_MODE_KEY = "IS_EDIT_MODE_KEY";
    private static final String IS_CATEGORY_KEY = "IS_CATEGORY_KEY";
    /**
     * With at least one page of tags, the first render shows up to two pages (600 tags) and each
     * scroll to the bottom adds one more page.
     */
    private final int TAGS_PAGE_SIZE = 300;

    @BindView(R.id.layoutFlow)
    org.apmem.tools.layouts.FlowLayout layoutFlow;
    @BindView(R.id.tagsHolder)
    ScrollView tagsHolder;
    @BindView(R.id.rvTagsMenu)
    RecyclerView rvTagsMenu;
    @BindView(R.id.ivSelectImage)
    ImageView ivSelectImage;
    @BindView(R.id.tvHeaderTitle)
    AppCompatTextView tvHeaderTitle;
    @BindView(R.id.divider1)
    View divider1;
    private TagsChannelMenuAdapter adapter;
    /**
     * Current category title. "Location" takes the append-only location path, "Private" draws
     * chips without headers, and any other value is grouped by sortGroupTitle. initTagsMenu sets
     * it to "Identity".
     */
    private String tabSeleted = null;
    /**
     * When true, the chip loops skip every tag that is not checked.
     */
    private boolean isTabSelectedTag = false;
    private List<Long> selectedTagIds = new ArrayList<>();
    private List<Tags> tagsList = new ArrayList<>();
    private CreateEditChallengesPresenter presenter;
    private boolean isEdit;
    private View view;
    /**
     * Static, so the selection is shared across instances of this activity. Chip clicks add and
     * remove entries, and showContentTagsUI rebuilds ids from it.
     */
    public static List<Tags> listSelectedTags = new ArrayList<>();
    /**
     * Set once the selection has been restored from ids. Later loads then rebuild selectedTagIds
     * from listSelectedTags instead.
     */
    private boolean isLoadTag;
    private List<UserEntity> targetUsers = new ArrayList<>();
    private String pathPrivate;
    private String pathSmart;
    private String pathPrivateSelected;
    private String pathSmartSelected;
    /**
     * Pages covered so far, the index up to which tags are covered, and the slice of tagsList the
     * location path draws next.
     */
    private int tagsInflatedPages = 0;
    private List<Tags> tagsToInflate = new ArrayList<>();
    private int totalInflatedTagsNum;
    /**
     * Most recently inflated header. The chip loops remove it again when its group received no
     * chips.
     */
    private View viewGroupTitle;
    /**
     * Upper-cased location headers already added, so appended pages do not repeat a header. It is
     * cleared on each content load.
     */
    private Set<String> drawedLocationTagsTitles = new HashSet<>();
    /**
     * Ecosystem tag ids seen by the previous updateTagsUI call, used to find tags that were just
     * selected.
     */
    private List<Long> selectedExperienceTagsPrevious = new ArrayList<>();
    private boolean isCategory;
    private boolean isLoadNumUser;

    public CreateEditChallengesActivity() {
    }

    /**
     * Missing extras fall back to false in onCreate.
     */
    public static void start(Context context, boolean isEdit, boolean isCategory) {
        Intent starter = new Intent(context, CreateEditChallengesActivity.class);
        starter.putExtra(CreateEditChallengesActivity.IS_EDIT_MODE_KEY, isEdit);
        starter.putExtra(CreateEditChallengesActivity.IS_CATEGORY_KEY, isCategory);
        context.startActivity(starter);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_chellenge);
        // Must run before any bound view is touched, as initCategoryScreen and the RecyclerView
        // setup do next.
        ButterKnife.bind(this);
        isEdit = getIntent().getBooleanExtra(CreateEditChallengesActivity.IS_EDIT_MODE_KEY, false);
        isCategory = getIntent().getBooleanExtra(CreateEditChallengesActivity.IS_CATEGORY_KEY, false);
        initCategoryScreen(isCategory);
        adapter = new TagsChannelMenuAdapter(getLayoutInflater());
        rvTagsMenu.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvTagsMenu.setAdapter(adapter);
        initTagsMenu();
        // Colors are resolved before any chip is styled, because settingWhiteLabelTags reads these
        // fields.
        getColorFromWhiteLabelSetting();
        ServerAPI serverAPI = Dependencies.getServerAPI();
        TagsDataRepository tagsDataRepository = new TagsDataRepository(serverAPI);
        WhiteLabelDataRepository whiteLabelDataRepository = new WhiteLabelDataRepository(getContext());
        GetBrandingColor getBrandingColor = new GetBrandingColor(whiteLabelDataRepository, new JobExecutor(), new UIThread());
        presenter = new CreateEditChallengesPresenter(getBrandingColor, tagsDataRepository);
        // The view is bound before the requests, so their results can reach showContentTagsUI.
        presenter.bindView(this);
        presenter.getBrandingColor();
        presenter.getTags();
        // Pages in more tags as the user scrolls. Lists below one page, or already fully covered,
        // are ignored.
        tagsHolder.getViewTreeObserver().addOnScrollChangedListener(() -> {
            if (tagsList.size() < TAGS_PAGE_SIZE) return;
            if (totalInflatedTagsNum == tagsList.size()) return;

            int scrollY = tagsHolder.getScrollY();
            int scrollYBound = scrollY + tagsHolder.getHeight();

            // The last child's bottom is compared with the visible bottom edge; a result of zero
            // or less means the end of the content is on screen.
            View lastVisibleChild = layoutFlow.getChildAt(layoutFlow.getChildCount() - 1);

            int bottomBound = lastVisibleChild != null ? lastVisibleChild.getBottom() : -1;

            if (bottomBound - scrollYBound <= 0) {
                tagsInflatedPages = tagsInflatedPages + 1;
                // Worked example with 750 tags: the first render inflates 600 tags as pages 2, so
                // the first scroll to the bottom gives pages 3, start 600, end 750.
                // totalInflatedTagsNum then equals the list size and the listener stops.
                totalInflatedTagsNum = tagsList.size() >= tagsInflatedPages * TAGS_PAGE_SIZE ? tagsInflatedPages * TAGS_PAGE_SIZE : tagsList.size();
                tagsToInflate.clear();
                // Covers only the newly added page, for example start 600 on page 3.
                int start = (tagsInflatedPages - 1) * TAGS_PAGE_SIZE;
                int end = totalInflatedTagsNum;
                for (int i = start; i < end; i++) {
                    tagsToInflate.add(tagsList.get(i));
                }
                updateTagsUI("");
            }

        });

    }

    /**
     * In category mode, the image picker and the divider below it are hidden.
     */
    private void initCategoryScreen(boolean isCategory) {
        ivSelectImage.setVisibility(isCategory ? View.GONE : View.VISIBLE);
        divider1.setVisibility(isCategory ? View.GONE : View.VISIBLE);
    }

    /**
     * Defines the three category entries and makes "Identity" the starting tab. setListener routes
     * clicks to clickTagsCategory.
     */
    void initTagsMenu() {
        tabSeleted = "Identity";
        List<TagsCategoryMenuModel> data = new ArrayList<>();
        data.add(new TagsCategoryMenuModel("https://img.icons8.com/nolan/64/000000/user-menu-male.png", "Identity"));
        data.add(new TagsCategoryMenuModel("https://img.icons8.com/nolan/64/000000/user-location.png", "Location"));
        data.add(new TagsCategoryMenuModel("https://img.icons8.com/nolan/64/000000/physics.png", "Behavior"));
        adapter.setData(data);
        adapter.setListener(this);
    }

    /**
     * Only closes the screen; picks already live in the static listSelectedTags.
     */
    @OnClick(R.id.tvSave)
    void OnClickSave() {
        finish();
    }

    @OnClick(R.id.ivBack)
    void OnClickBack() {
        onBackPressed();
    }

    @Override
    public void showErrorLoadingUI(Throwable th) {

    }

    @Override
    public void showLoadingTagsUI() {

    }

    @Override
    public void hideLoadingTagsUI() {

    }

    @Override
    public void hideLoadingTagsProgressUI() {

    }

    /**
     * Replaces tagsList, resets paging to the first window, reapplies checked flags from saved ids
     * and then draws the current tab. An empty result clears both the list and the layout.
     */
    @Override
    public void showContentTagsUI(List<Tags> tags, String searchText) {
        if (tags.size() > 0) {
            tagsList = tags;
            int start = 0;
            // Caps the window at two pages. For example, 450 tags give end 450, and 900 give end
            // 600.
            int end = tagsList.size() < TAGS_PAGE_SIZE * 2 ? tagsList.size() : TAGS_PAGE_SIZE * 2;
            layoutFlow.removeAllViews();
            tagsToInflate.clear();
            for (int i = start; i < end; i++) {
                tagsToInflate.add(tagsList.get(i));
            }
            // Ceiling division: 450 gives (450+299)/300 = 2 pages, and 120 gives 1.
            tagsInflatedPages = (end + TAGS_PAGE_SIZE - 1) / TAGS_PAGE_SIZE;
            totalInflatedTagsNum = end;

            //reset
            drawedLocationTagsTitles.clear();

            if (selectedTagIds != null) {
                // Fresh tags start unchecked, and only ids in selectedTagIds are marked again
                // below.
                for (Tags tags1 : tags) {
                    tags1.isChecked = false;
                }
                // After the first restore, ids come from the shared list, so clicks made since
                // then carry over to the new tags.
                if (listSelectedTags != null && listSelectedTags.size() >= 0 && isLoadTag) {
                    selectedTagIds = new ArrayList<>();
                    for (Tags tag : listSelectedTags) {
                        selectedTagIds.add(tag.tagId);
                    }
                }
                // Only the first tag with a matching id is checked for each saved id.
                for (long selectedTagId : selectedTagIds) {
                    for (Tags tag : tags) {
                        if (tag.tagId == selectedTagId) {
                            tag.isChecked = true;
                            break;
                        }
                    }
                }
            }
            // First load with preset ids: the shared list is rebuilt from the presenter's tag
            // list, so it holds those tag objects.
            if (selectedTagIds != null && selectedTagIds.size() > 0 && !isLoadTag) {
                listSelectedTags = new ArrayList<>();
                for (Tags tag : presenter.tagsList) {
                    for (long selectedTagId : selectedTagIds) {
                        if (selectedTagId == tag.tagId) {
                            tag.isChecked = true;
                            listSelectedTags.add(tag);
                            break;
                        }
                    }
                }
                isLoadTag = true;
            } else {
                if (listSelectedTags != null) {
                    for (Tags tag : listSelectedTags) {
                        selectedTagIds.add(tag.tagId);
                    }
                    isLoadTag = true;
                }
            }
            // Location tags append under per-title headers; other tabs redraw from scratch.
            if ("Location".equals(tabSeleted)) {
                updateLocationTagsUI("");
            } else {
                updateTagsUI("");
            }
            updateLayout();
        } else {
            tagsList = new ArrayList<>();
            layoutFlow.removeAllViews();
        }

    }

    /**
     * Non-location tabs are fully rebuilt: headers in group order, each followed by its chips.
     * Experience-linked views are then shown or hidden, and the list scrolls to a newly selected
     * ecosystem tag's block. Location goes to its own path.
     */
    private void updateTagsUI(String searchText) {
        if ("Location".equals(tabSeleted)) {
            updateLocationTagsUI(searchText);
        } else {
            layoutFlow.removeAllViews();
            // The "Private" tab gets no headers; reverseTagChild(null) adds every tag that passes
            // the filters.
            boolean isPrivate = tabSeleted.equals("Private") ? true : false;
            List<Tags> tagsGroupTitle = null;
            if (!isPrivate) {
                tagsGroupTitle = sortGroupTitle(tabSeleted);
            } else {
                tagsGroupTitle = null;
            }
            if (tagsGroupTitle != null) {
                for (Tags tag : tagsGroupTitle) {
                    viewGroupTitle = getLayoutInflater().inflate(R.layout.item_title_tag, layoutFlow, false);
                    TextView textView = viewGroupTitle.findViewById(R.id.tv_title_group_tag);
                    if (tag.tag_group != null) {
                        textView.setText(tag.tag_group.title.toUpperCase());
                    }
                    // Headers of experience groups carry the same [experience, group id] tag as
                    // their chips, so the visibility pass below treats both alike.
                    if (tag.tag_group != null && (tag.tag_group.experience != 0 && viewGroupTitle.getTag() == null)) {
                        viewGroupTitle.setTag(new long[]{tag.tag_group.experience, tag.tag_group.id});
                    }
                    layoutFlow.addView(viewGroupTitle);
                    // Adds the group's chips straight after its header.
                    reverseTagChild(tag, searchText);
                }
            } else {
                reverseTagChild(null, searchText);
            }

            // Ids of selected tags that belong to ecosystem groups.
            final List<Long> ecosystemSelectedTags = new ArrayList<>();
            for (Tags tag : listSelectedTags) {
                if (tag.tag_group != null && tag.tag_group.is_ecosystem_group) {
                    ecosystemSelectedTags.add(tag.tagId);
                }
            }

            // A view tagged [experience, group id] stays visible only if its experience equals a
            // selected ecosystem tag's id, or a selected tag has the same experience and group id.
            // For example, a view tagged {42, 7} appears once an ecosystem tag with id 42 is
            // selected.
            for (int index = 0; index < layoutFlow.getChildCount(); index++) {
                if (layoutFlow.getChildAt(index).getTag() != null &&
                        layoutFlow.getChildAt(index).getTag() instanceof long[]) {
                    long[] array = (long[]) layoutFlow.getChildAt(index).getTag();
                    if (array.length == 2) {
                        boolean isFound = false;
                        for (Long ecosystemSelectedTag : ecosystemSelectedTags) {
                            if (array[0] == ecosystemSelectedTag) {
                                isFound = true;
                                break;
                            }
                        }
                        for (Tags tag : listSelectedTags) {
                            if (tag.tag_group != null && tag.tag_group.experience != 0 &&
                                    array[0] == tag.tag_group.experience && array[1] == tag.tag_group.id) {
                                isFound = true;
                                break;
                            }
                        }
                        layoutFlow.getChildAt(index).setVisibility(isFound ? View.VISIBLE : View.GONE);
                    }
                }
            }

            // Current ecosystem ids minus the previous ones, removing one occurrence per previous
            // id. For example, previous [5] and current [5, 9] leave [9].
            List<Long> differenceUnselectExperienceTagsAndPrevious = new ArrayList<>();
            differenceUnselectExperienceTagsAndPrevious.addAll(ecosystemSelectedTags);
            for (long tagId : selectedExperienceTagsPrevious) {
                for (int in = 0; in < differenceUnselectExperienceTagsAndPrevious.size(); in++) {
                    if (differenceUnselectExperienceTagsAndPrevious.get(in) == tagId) {
                        differenceUnselectExperienceTagsAndPrevious.remove(in);
                        break;
                    }
                }
            }

            // Keeps the last tagged view for a newly selected id whose root is a LinearLayout
            // holding exactly one TextView.
            View firstChild = null;
            for (int index = 0; index < layoutFlow.getChildCount(); index++) {
                if (layoutFlow.getChildAt(index).getTag() != null &&
                        layoutFlow.getChildAt(index).getTag() instanceof long[]) {
                    long[] array = (long[]) layoutFlow.getChildAt(index).getTag();
                    if (array.length == 2) {
                        for (Long tagId : differenceUnselectExperienceTagsAndPrevious) {
                            if (tagId == array[0] && layoutFlow.getChildAt(index) instanceof LinearLayout &&
                                    ((LinearLayout) layoutFlow.getChildAt(index)).getChildCount() == 1 &&
                                    ((LinearLayout) layoutFlow.getChildAt(index)).getChildAt(0) instanceof TextView) {
                                firstChild = layoutFlow.getChildAt(index);
                            }
                        }
                    }
                }
            }
            if (firstChild != null) {
                View finalFirstChild = firstChild;
                // Posted so layout has run before positions are read. The offset is measured from
                // layoutFlow, the scrolled content, so scrollTo brings that view to the top.
                firstChild.post(() -> {
                    int[] parentLocation = new int[2];
                    int[] childLocation = new int[2];

                    layoutFlow.getLocationInWindow(parentLocation);
                    finalFirstChild.getLocationInWindow(childLocation);

                    int offset = childLocation[1] - parentLocation[1];
                    tagsHolder.scrollTo(0, offset);
                });
            }

            // Stores this call's ecosystem ids for the next comparison.
            selectedExperienceTagsPrevious.clear();
            selectedExperienceTagsPrevious.addAll(ecosystemSelectedTags);
        }
    }


    /**
     * Sorts tagsList by title in place, which also changes the order the scroll listener slices by
     * index. A null group tag adds every passing tag; otherwise only tags whose group title equals
     * it are added, and those in "Rank" get star chips.
     */
    private void reverseTagChild(Tags tags, String searchText) {
        // sort tags by title
        Collections.sort(tagsList, (o1, o2) -> o1.title.compareTo(o2.title));
        if (tagsList != null && tagsList.size() > 0) {
            boolean isTitle = false;
            int countChild = 0;
            for (Tags tag : tagsList) {
                // Reduces to skipping unchecked tags whenever isTabSelectedTag is true.
                if (isTabSelectedTag && (!isTabSelectedTag || !tag.isChecked)) {
                    continue;
                }
                // A case-insensitive substring filter; a null or empty search lets every tag
                // through.
                if (!(searchText == null || searchText.isEmpty()) && !(tag.title.toLowerCase().contains(searchText.toLowerCase()))) {
                    continue;
                }
                if (tags != null) {
                    if (tag.tag_group != null && tag.tag_group.title != null) {
                        if (tags.tag_group != null && tags.tag_group.title != null) {
                            if (tag.tag_group.title.equals(tags.tag_group.title)) {
                                if (!searchText.equals("") && !isTitle) {
                                    isTitle = true;
                                }
                                if (tag.tag_group.title.equals("Rank")) {
                                    addTagChild(tag, "rank");
                                } else {
                                    addTagChild(tag, "simple");
                                }
                                countChild++;
                            }
                        }
                    }
                } else {
                    addTagChild(tag, "simple");
                }
            }
            // Drops the header added just before, when its group produced no chips or a non-empty
            // search matched none.
            if ((!"".equals(searchText) && !isTitle) || countChild == 0) {
                layoutFlow.removeView(viewGroupTitle);
            }
        }
    }

    /**
     * Picks one representative tag for each distinct group title among smart_tag tags of the given
     * category, sorted by group order. For example, A (group X, order 2), B (group Y, order 1) and
     * C (group X) give [B, A].
     */
    private List<Tags> sortGroupTitle(String title) {
        List<Tags> tagsTitle = new ArrayList<>();
        if (tagsList != null && tagsList.size() > 0) {
            for (Tags tag : tagsList) {
                // Tags with a group must have non-null type and tag_category.title here, or equals
                // throws.
                if (tag.tag_group != null && tag.type.equals("smart_tag") && tag.tag_category.title.equals(title)) {
                    if (tagsTitle.size() == 0) {
                        tagsTitle.add(tag);
                        continue;
                    }
                    int index = 0;
                    for (index = 0; index < tagsTitle.size(); index++) {
                        if (tag.tag_group.title != null && tagsTitle.get(index).tag_group != null && tagsTitle.get(index).tag_group.title != null
                                && tagsTitle.get(index).tag_group.title.equals(tag.tag_group.title)) {
                            break;
                        }
                    }
                    // Reaching the end means no existing entry shares this group title, so the tag
                    // becomes a new representative.
                    if (index == tagsTitle.size()) {
                        tagsTitle.add(tag);
                    }
                }
            }
            if (tagsTitle.size() > 0) {
                Collections.sort(tagsTitle, (o1, o2) -> Integer.valueOf(o1.tag_group.order).compareTo(o2.tag_group.order));
            }
        }
        return tagsTitle;
    }

    /**
     * Takes the four chip colors from whiteLabelSettingPresenter when it is present, otherwise
     * from fixed hex defaults.
     */
    private void getColorFromWhiteLabelSetting() {
        if (whiteLabelSettingPresenter != null) {
            pathSmart = whiteLabelSettingPresenter.smartTagsColor();
            pathPrivate = whiteLabelSettingPresenter.privateTagsColor();
            pathSmartSelected = whiteLabelSettingPresenter.smartTagsSelectedColor();
            pathPrivateSelected = whiteLabelSettingPresenter.privateTagsSelectedColor();
        } else {
            // set giá trị mặc định tránh màu trắng
            pathSmart = "#d0f1dc";
            pathPrivate = "#FDD8E9";
            pathPrivateSelected = "#ee3d91";
            pathSmartSelected = "#00c853";
        }
    }

    /**
     * Unlike updateTagsUI, this never clears the layout, so each page is appended. A header is
     * added only the first time its upper-cased title is seen.
     */
    private void updateLocationTagsUI(String searchText) {

        List<Tags> tagsGroupTitle = null;
        boolean isPrivate = "Private".equals(tabSeleted);
        if (isPrivate) {
            tagsGroupTitle = null;
        } else {
            tagsGroupTitle = sortGroupTitle(tabSeleted);
        }
        if (tagsGroupTitle != null) {
            for (Tags tag : tagsGroupTitle) {
                String title = tag.tag_group.title.toUpperCase();
                if (!drawedLocationTagsTitles.contains(title)) {
                    //add city header
                    viewGroupTitle = getLayoutInflater().inflate(R.layout.item_title_tag, layoutFlow, false);
                    // The "CITY" marker lets reverseLocationTagChild also forget the title when it
                    // removes an empty header.
                    viewGroupTitle.setTag("CITY");
                    TextView textView = viewGroupTitle.findViewById(R.id.tv_title_group_tag);
                    textView.setText(title);
                    layoutFlow.addView(viewGroupTitle);
                    drawedLocationTagsTitles.add(title);
                }
                reverseLocationTagChild(tag, searchText);
            }
        } else {
            reverseTagChild(null, searchText);
        }
    }

    /**
     * Same filtering and grouping as reverseTagChild, but over the current page slice in
     * tagsToInflate, so only that page's chips are appended.
     */
    private void reverseLocationTagChild(Tags tags, String searchText) {
        // sort tags by title
        Collections.sort(tagsToInflate, (o1, o2) -> o1.title.compareTo(o2.title));
        if (tagsToInflate != null && tagsToInflate.size() > 0) {
            boolean isTitle = false;
            int countChild = 0;
            for (Tags tag : tagsToInflate) {
                if (isTabSelectedTag && (!isTabSelectedTag || !tag.isChecked)) {
                    continue;
                }
                if (!(searchText == null || searchText.isEmpty()) && !(tag.title.toLowerCase().contains(searchText.toLowerCase()))) {
                    continue;
                }
                if (tags != null) {
                    if (tag.tag_group != null && tag.tag_group.title != null) {
                        if (tags.tag_group != null && tags.tag_group.title != null) {
                            if (tag.tag_group.title.equals(tags.tag_group.title)) {
                                if (!"".equals(searchText) && !isTitle) {
                                    isTitle = true;
                                }
                                if ("Rank".equals(tag.tag_group.title)) {
                                    addTagChild(tag, "rank");
                                } else {
                                    addTagChild(tag, "simple");
                                }
                                countChild++;
                            }
                        }
                    }
                } else {
                    addTagChild(tag, "simple");
                }
            }
            if ((!"".equals(searchText) && !isTitle) || countChild == 0) {
                layoutFlow.removeView(viewGroupTitle);
                // Forgetting the title lets a later page add this header again if it has chips for
                // the group. The header text is the upper-cased title, matching the set entries.
                if ("CITY".equals(viewGroupTitle.getTag())) {
                    viewGroupTitle.setTag("");
                    drawedLocationTagsTitles.remove(((TextView) viewGroupTitle.findViewById(R.id.tv_title_group_tag)).getText().toString());
                }
            }
        }
    }

    /**
     * Both types inflate the same chip layout. A rank title of more than three words gets as many
     * stars as its third word; for example, "Gold rank 3 stars" gives 3 stars and the label
     * "Gold". A non-numeric third word makes parseInt throw.
     */
    private void addTagChild(Tags tag, String type) {
        TextView textView;
        String[] sub = null;
        if ("simple".equals(type)) {
            view = getLayoutInflater().inflate(R.layout.item_tag_without_user, layoutFlow, false);
            textView = view.findViewById(R.id.txtTitle);
        } else {
            view = getLayoutInflater().inflate(R.layout.item_tag_without_user, layoutFlow, false);
            LinearLayout ll = view.findViewById(R.id.llStar);
            textView = view.findViewById(R.id.txtTitle);
            sub = tag.title.split(" ");


            if (sub.length > 3) {
                int countStart = Integer.parseInt(sub[2]);
                for (int i = 0; i < countStart; i++) {
                    ImageView star = new ImageView(this);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setMargins(0, 0, 4, 0);
                    star.setLayoutParams(params);
                    star.setImageResource(R.drawable.icn_rank_start);
                    ll.addView(star);
                }
            }

        }

        // Experience chips carry [experience, group id], so updateTagsUI can hide them until the
        // linked ecosystem tag is selected.
        if (tag.tag_group != null && tag.tag_group.experience != 0) {
            view.setTag(new long[]{tag.tag_group.experience, tag.tag_group.id});
        }

        // Toggles the tag in the shared selection and restyles the chip. Non-location chips also
        // trigger a full redraw so that visibility and scroll follow the new selection. Location
        // chips are only restyled, which keeps appended pages. Every click then asks the presenter
        // for target users.
        view.setOnClickListener(view -> {
            if (!tag.isChecked) {
                tag.isChecked = true;
                listSelectedTags.add(tag);

            } else {
                tag.isChecked = false;
                listSelectedTags.remove(tag);
            }
            updateLayout();
            updateTagItemUI(tag, view);
            if (!"location".equals(tag.tag_category.hashkey)) {
                updateTagsUI("");
            }
            presenter.getTargetUsers(listSelectedTags, true, true);
        });

        updateTagItemUI(tag, view);
        if ("simple".equals(type)) {
            textView.setText(tag.title);
        } else {
            textView.setText(sub[0]);
        }
        layoutFlow.addView(view);
    }

    /**
     * Checked chips get white text and the selected background; unchecked chips get grey text and
     * the plain background.
     */
    private void updateTagItemUI(Tags tag, View view) {

        TextView txtTitle = view.findViewById(R.id.txtTitle);
        LinearLayout lnTags = view.findViewById(R.id.lnTags);
        if (!tag.isChecked) {
            txtTitle.setTextColor(getResources().getColor(R.color.brownish_grey));
            settingWhiteLabelTags(lnTags, tag, false);
        } else {
            txtTitle.setTextColor(getResources().getColor(R.color.white));
            settingWhiteLabelTags(lnTags, tag, true);
        }
    }

    /**
     * Type "tag" uses the private colors and any other type uses the smart ones. Custom colors
     * apply only when both base paths are set and lnTag exists; otherwise drawable backgrounds are
     * used.
     */
    private void settingWhiteLabelTags(LinearLayout lnTag, Tags tag, boolean isSelect) {
        if (!isSelect) {
            if (pathPrivate != null && pathSmart != null && lnTag != null) {
                lnTag.setBackground(UIUtils.getShapeDrawableColor(this, tag.type.equals("tag") ? pathPrivate : pathSmart));
            } else {
                lnTag.setBackgroundResource(tag.type.equals("tag") ? R.drawable.bg_light_pink_radius : R.drawable.bg_light_sage_radius);
            }
        } else {
            if (pathPrivate != null && pathSmart != null && lnTag != null) {
                lnTag.setBackground(UIUtils.getShapeDrawableColor(this, tag.type.equals("tag") ? pathPrivateSelected : pathSmartSelected));
            } else {
                lnTag.setBackgroundResource(tag.type.equals("tag") ? R.drawable.bg_pink_radius : R.drawable.bg_green_radius);

            }
        }
    }

    /**
     * Records the tab, which picks the render path, before the presenter filters tags for it.
     */
    @Override
    public void clickTagsCategory(String category) {
        tabSeleted = category;
        presenter.filterTags(category);
    }

    private void updateLayout(){

    }
}
