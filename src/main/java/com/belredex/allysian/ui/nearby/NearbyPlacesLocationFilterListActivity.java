/*
 * Runs a nearby-places filter screen with three category tabs, a placeholder location list, a
 * distance seek bar and a FlowLayout of selectable tags. onCreate wires the adapters, tag colours
 * and search watcher, then builds the presenter and asks it for branding and tags; the presenter
 * answers through showContentTagsUI, which marks checked tags and redraws. Drawing goes from
 * updateTagsUI or updateLocationTagsUI through the reverse*Child methods to addTagChild. A tag
 * click toggles it in the static listSelectedTags, restyles or redraws, and asks the presenter for
 * a user count that returns in showUserCount. Because listSelectedTags is static, selections
 * outlive this activity instance.
 */
package com.belredex.allysian.ui.nearby;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.GetTargetUsersResponse;
import com.belredex.allysian.data.database.homedata.Tags;
import com.belredex.allysian.data.repository.TagsDataRepository;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.domain.base.UIThread;
import com.belredex.allysian.domain.base.executor.JobExecutor;
import com.belredex.allysian.domain.interactor.wl_settings.GetBrandingColor;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.channel.createchannel.TagsCategoryMenuModel;
import com.belredex.allysian.ui.channel.createchannel.TagsChannelMenuAdapter;
import com.belredex.allysian.ui.view.ClearableEditText;
import com.belredex.allysian.utils.UIUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apmem.tools.layouts.FlowLayout;

/**
 * Acts as the presenter's view through NearbyPlacesLocationFilterListActivityView and receives tab
 * clicks from the horizontal category menu through TagsMenuOnItemClickListener.
 */
public class NearbyPlacesLocationFilterListActivity extends BaseActivity implements NearbyPlacesLocationFilterListActivityView, TagsChannelMenuAdapter.TagsMenuOnItemClickListener {

    private NearbyPlacesLocationFilterListAdapter adapter;

    @BindView(R.id.rvLocation)
    RecyclerView rvLocation;

    @BindView(R.id.btnCurrentLocation)
    Button btnCurrentLocation;
    @BindView(R.id.rvTagsMenu)
    RecyclerView rvTagsMenu;
    @BindView(R.id.layoutFlow)
    FlowLayout layoutFlow;
    @BindView(R.id.edtSearch)
    ClearableEditText edtSearch;
    @BindView(R.id.llResults)
    LinearLayout llResults;
    @BindView(R.id.flTags)
    FrameLayout flTags;
    @BindView(R.id.locationRootLayout)
    LinearLayout locationRootLayout;
    @BindView(R.id.lnEdiText)
    LinearLayout lnEdiText;
    @BindView(R.id.lnSearch)
    LinearLayout lnSearch;
    @BindView(R.id.txtSearch)
    AppCompatTextView txtSearch;
    @BindView(R.id.txtCancel)
    AppCompatTextView txtCancel;
    @BindView(R.id.tvResultCount)
    AppCompatTextView tvResultCount;
    @BindView(R.id.tagsHolder)
    ScrollView tagsHolder;

    @BindView(R.id.sbDistance)
    SeekBar sbDistance;

    private TagsChannelMenuAdapter adapterTags;
    /**
     * Number of tagsList entries queued for drawing so far; the scroll listener stops paginating
     * once it equals tagsList.size().
     */
    private int totalInflatedTagsNum;
    /**
     * The four colour strings are passed to UIUtils.getShapeDrawableColor; if pathPrivate or
     * pathSmart is null, settingWhiteLabelTags falls back to drawable resources instead.
     */
    private String pathPrivate;
    private String pathSmart;
    private String pathPrivateSelected;
    private String pathSmartSelected;
    /**
     * Last tag item inflated by addTagChild; it is overwritten on every call, so click handlers
     * use their own view argument rather than this field.
     */
    private View view;
    /**
     * Most recently added or found group header; the reverse*Child methods remove this view when
     * its group ends up empty, so it must be assigned just before they are called.
     */
    private View viewGroupTitle;

    private final int TAGS_PAGE_SIZE = 300;

    /**
     * Experience tag ids from the previous updateTagsUI pass; used to find ids that are newly
     * selected and should be scrolled into view.
     */
    private List<Long> selectedExperienceTagsPrevious = new ArrayList<>();

    /**
     * Upper-cased titles of the headers now on the location tab, so later pages add tags under an
     * existing header instead of drawing it twice.
     */
    private Set<String> drawedLocationTagsTitles = new HashSet<>();

    public static void start(Context context) {
        Intent intent = new Intent(context, NearbyPlacesLocationFilterListActivity.class);
        context.startActivity(intent);
    }

    /**
     * The current category. It is null until initTagsMenu sets it, and updateTagsUI calls equals
     * on it, so initTagsMenu must run before any tag is drawn.
     */
    private String tabSeleted = null;

    private INearbyPlacesLocationFilterListPresenter presenter;

    /**
     * When true, only checked tags are drawn. No method shown here changes it from false.
     */
    private boolean isTabSelectedTag = false;

    private List<Long> selectedTagIds = new ArrayList<>();

    /**
     * Full tag list from the presenter; reverseTagChild sorts it in place by title.
     */
    private List<Tags> tagsList = new ArrayList<>();

    private int tagsInflatedPages = 0;

    /**
     * The current page slice of tagsList that the location tab draws; it is replaced on each page,
     * not accumulated.
     */
    private List<Tags> tagsToInflate = new ArrayList<>();

    /**
     * Static, so every instance shares it. Clicks add and remove tags here, and the whole list is
     * sent to presenter.getTargetUsers.
     */
    public static List<Tags> listSelectedTags = new ArrayList<>();
    /**
     * False until the first non-empty showContentTagsUI call settles the selection; afterwards the
     * selection is rebuilt from listSelectedTags.
     */
    private boolean isLoadTag;
    /**
     * Redraws on every text change using the current text as a case-insensitive substring filter.
     * It does nothing before any tags have loaded.
     */
    private void setUpSearchEvent(){
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(tagsList != null && tagsList.size() > 0){
                    String search = edtSearch.getText().toString();
                    updateTagsUI(search);
                }
            }
        });
    }

    @OnClick(R.id.btnApply)
    void onApplyClick() {
        // Apply only closes the screen; the selection already lives in the static
        // listSelectedTags.
        finish();
    }

    @OnClick(R.id.btnBack)
    void onBackClick() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_neaby_places_location_filter_list);

        adapterTags = new TagsChannelMenuAdapter(getLayoutInflater());
        rvTagsMenu.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        rvTagsMenu.setAdapter(adapterTags);

        adapter = new NearbyPlacesLocationFilterListAdapter(getLayoutInflater());
        rvLocation.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvLocation.setAdapter(adapter);
        // initTagsMenu must run before the presenter can deliver tags, because updateTagsUI needs
        // tabSeleted to be non-null.
        initTagsMenu();
        // Colours are resolved before any tag item is styled by updateTagItemUI.
        getColorFromWhiteLabelSetting();
        setUpSearchEvent();
        ServerAPI serverAPI = Dependencies.getServerAPI();
        TagsDataRepository tagsDataRepository = new TagsDataRepository(serverAPI);
        WhiteLabelDataRepository whiteLabelDataRepository = new WhiteLabelDataRepository(getContext());
        GetBrandingColor useCase = new GetBrandingColor(whiteLabelDataRepository, new JobExecutor(), new UIThread());
        presenter = new NearbyPlacesLocationFilterListPresenter(useCase, tagsDataRepository);
        // The view is bound before the requests below so that their callbacks have a target.
        presenter.bindView(this);
        presenter.getBrandingColor();
        // The tag list comes back through showContentTagsUI.
        presenter.getTags();
        initLocationList();

        // Inflate the next page of tags once the last one is scrolled into view
        tagsHolder.getViewTreeObserver().addOnScrollChangedListener(()->{
            // Pagination applies only when the list holds at least one full page (300 tags).
            if(tagsList.size() < TAGS_PAGE_SIZE) return;
            if(totalInflatedTagsNum == tagsList.size()) return;
            int limit = tagsHolder.getScrollY() + tagsHolder.getHeight();
            View lastTag = layoutFlow.getChildAt(layoutFlow.getChildCount() - 1);
            // The distance in pixels between the last child's bottom and the visible bottom of the
            // scroll view. With scrollY 1200 and height 800, the limit is 2000; a last child
            // ending at 1950 gives -50, so the next page loads. With no children, the value is -1
            // minus the limit, which is at most -1 and so always triggers.
            int underScroll = (lastTag == null ? -1 : (lastTag.getBottom())) - limit;
            if(underScroll <= 0){
                tagsInflatedPages++;
                // Worked example with 750 tags: after the first load 300 are placed and
                // tagsInflatedPages is 1. The first trigger sets page 2 and total min(750, 600) =
                // 600, and refills tagsToInflate with indices 300..599. The next trigger sets page
                // 3 and total 750, giving indices 600..749. tagsToInflate is replaced, not
                // appended.
                totalInflatedTagsNum = Math.min(tagsList.size(), tagsInflatedPages * TAGS_PAGE_SIZE);
                tagsToInflate.clear();
                for(int i = (tagsInflatedPages - 1) * TAGS_PAGE_SIZE; i < totalInflatedTagsNum; i++)
                    tagsToInflate.add(tagsList.get(i));
                updateTagsUI("");
            }
        });
    }


    @Override
    protected void onDestroy() {
        // The presenter is unbound before the activity is torn down, so late results do not reach
        // a destroyed view.
        presenter.unbindView(this);
        super.onDestroy();
    }

    private void initLocationList() {
        // Fills the location adapter with eight entries that all reference the same model object.
        NearbyPlacesLocationFilterListAdapterModel dto = new NearbyPlacesLocationFilterListAdapterModel();
        List<NearbyPlacesLocationFilterListAdapterModel> listDto = new ArrayList<>();
        listDto.add(dto);
        listDto.add(dto);
        listDto.add(dto);
        listDto.add(dto);
        listDto.add(dto);
        listDto.add(dto);
        listDto.add(dto);
        listDto.add(dto);
        adapter.setDataSource(listDto);
    }

    private void getColorFromWhiteLabelSetting(){
        // whiteLabelSettingPresenter is inherited from BaseActivity. When it is absent, fixed
        // colour strings are used.
        if(whiteLabelSettingPresenter!= null){
            pathSmart = whiteLabelSettingPresenter.smartTagsColor();
            pathPrivate = whiteLabelSettingPresenter.privateTagsColor();
            pathSmartSelected = whiteLabelSettingPresenter.smartTagsSelectedColor();
            pathPrivateSelected = whiteLabelSettingPresenter.privateTagsSelectedColor();
        }else{
            pathSmart = "#d0f1dc";
            pathPrivate = "#FDD8E9";
            pathPrivateSelected = "#ee3d91";
            pathSmartSelected = "#00c853";
        }

    }

    @Override
    public void hideLoadingTagsUI() {

    }

    @Override
    public void showLoadingTagsUI() {

    }

    @Override
    public void hideLoadingTagsProgressUI() {

    }

    @Override
    public void showErrorLoadingUI(Throwable throwable) {

    }

    @OnClick(R.id.lnSearch)
    public void onClickLnSearch(){
        // Swaps the tappable search label for the edit box and opens the keyboard on it.
        lnEdiText.setVisibility(View.VISIBLE);
        lnSearch.setVisibility(View.GONE);
        edtSearch.requestFocus();
        UIUtils.showSoftKeyboard(this, edtSearch);
    }

    @OnClick(R.id.txtCancel)
    public void onClickCancel(){
        // Clearing the text also fires the TextWatcher. The later calls restore the collapsed
        // search bar and the unfiltered tags.
        edtSearch.setText("");
        lnEdiText.setVisibility(View.GONE);
        lnSearch.setVisibility(View.VISIBLE);
        updateTagsUI("");
        UIUtils.hideSoftKeyboard(this);
    }

    @OnClick(R.id.btnCurrentLocation)
    void onCurrentLocationClick() {

    }

    void initTagsMenu() {
        // Identity is the starting tab, matching the first entry added to the menu below.
        tabSeleted = "Identity";

        List<TagsCategoryMenuModel> tagsCategoryMenuModels = new ArrayList<>();
        tagsCategoryMenuModels.add(new TagsCategoryMenuModel("https://img.icons8.com/nolan/64/000000/user-menu-male.png", "Identity"));
        tagsCategoryMenuModels.add(new TagsCategoryMenuModel("https://img.icons8.com/nolan/64/000000/user-location.png", "Location"));
        tagsCategoryMenuModels.add(new TagsCategoryMenuModel("https://img.icons8.com/nolan/64/000000/physics.png", "Behavior"));
        adapterTags.setData(tagsCategoryMenuModels);
        adapterTags.setListener(this);

    }

    @Override
    public void clickTagsCategory(String category) {
        // The Location tab shows the location panel and hides the tag area and result count; every
        // other tab does the opposite.
        if ("Location".equals(category)) {
            locationRootLayout.setVisibility(View.VISIBLE);
            flTags.setVisibility(View.GONE);
            llResults.setVisibility(View.GONE);
        }else {
            locationRootLayout.setVisibility(View.GONE);
            flTags.setVisibility(View.VISIBLE);
            llResults.setVisibility(View.VISIBLE);
        }
        // tabSeleted is updated before filterTags, so any redraw that follows uses the new tab.
        tabSeleted = category;
        presenter.filterTags(category);
    }

    private void updateLayout(){

    }

    @Override
    public void showContentTagsUI(final List<Tags> tagsList,final String search) {
        // An empty result clears the flow layout and resets tagsList to a new empty list.
        if(tagsList.size() > 0){
            this.tagsList = tagsList;
            // The first load queues one page (up to 300 tags) and records it, so the first scroll
            // trigger continues at index 300.
            totalInflatedTagsNum = Math.min(tagsList.size(), TAGS_PAGE_SIZE);
            layoutFlow.removeAllViews();
            tagsToInflate.clear();
            for (int i = 0; i < totalInflatedTagsNum; i++)
                tagsToInflate.add(this.tagsList.get(i));
            tagsInflatedPages = 1;
            // The layout was just emptied, so no location headers remain drawn.
            drawedLocationTagsTitles.clear();
            // All tags are unchecked first. After the first load, the ids are rebuilt from
            // listSelectedTags, and each matching tag is checked again.
            if (this.selectedTagIds != null) {
                for (Tags tags : tagsList)
                    tags.isChecked = false;
                if(listSelectedTags != null && listSelectedTags.size() >= 0 && isLoadTag){
                    selectedTagIds = new ArrayList<>();
                    for(Tags tags : listSelectedTags){
                        selectedTagIds.add(tags.tagId);
                    }
                }
                for (long tagId : selectedTagIds) {
                    for (Tags tags : tagsList) {
                        if (tags.tagId == tagId) {
                            tags.isChecked = true;
                            break;
                        }
                    }
                }
            }
           // On the first load with preset ids, the static selection is rebuilt from
           // presenter.getTagsList(). Otherwise the ids of listSelectedTags are appended to
           // selectedTagIds; these are marked on the next call, because the marking loop above has
           // already run.
           if(selectedTagIds != null && selectedTagIds.size() > 0 && !isLoadTag){
               listSelectedTags = new ArrayList<>();
               for(Tags tags :(presenter.getTagsList())){
                   for( long id : selectedTagIds){
                       if(id == tags.tagId){
                           tags.isChecked = true;
                           listSelectedTags.add(tags);
                           break;
                       }
                   }
               }
               isLoadTag = true;
           }else if (listSelectedTags != null){
               for(Tags tags : listSelectedTags){
                   selectedTagIds.add(tags.tagId);
               }
               isLoadTag = true;
           }

            // The Location tab draws only the queued page; other tabs redraw the whole list.
            if("Location".equals(tabSeleted)){
                updateLocationTagsUI("");
            }else{
                updateTagsUI("");
            }



            updateLayout();
        }else{
            this.tagsList = new ArrayList<>();
            layoutFlow.removeAllViews();
        }
    }

    /**
     * For tabs other than Location, clears the layout and redraws everything. Each group header
     * from sortGroupTitle is followed by its tags, and a tab named Private draws one flat list.
     * Experience headers and tags are then shown or hidden, and the view scrolls to a newly
     * selected experience tag.
     */
    private void updateTagsUI(final String search) {
        if ("Location".equals(tabSeleted)) {
            updateLocationTagsUI(search);
        } else {
            layoutFlow.removeAllViews();
            List<Tags> groupTitle = null;
            if(!tabSeleted.equals("Private")) {
                groupTitle = sortGroupTitle(tabSeleted);
            }
            if (groupTitle != null) {
                for (Tags tags : groupTitle) {
                    // Header views carry a long[]{experience, groupId} tag only when the group's
                    // experience is non-zero; the visibility pass below keys on that tag.
                    viewGroupTitle = getLayoutInflater().inflate(R.layout.item_title_tag, layoutFlow, false);
                    TextView textTitle = viewGroupTitle.findViewById(R.id.tv_title_group_tag);
                    if (tags.tag_group != null) {
                        textTitle.setText(tags.tag_group.title.toUpperCase());
                    }
                    if (tags.tag_group != null && tags.tag_group.experience != 0 && viewGroupTitle.getTag() == null) {
                        long[] array = { tags.tag_group.experience, tags.tag_group.id };
                        viewGroupTitle.setTag(array);
                    }
                    layoutFlow.addView(viewGroupTitle);
                    reverseTagChild(tags, search);
                }
            } else {
                reverseTagChild(null, search);
            }

            // Hide unselected experience tags
            // Get selected experience tags ids array
            List<Long> selectedExperienceTags = new ArrayList<>();
            // The selected tags that belong to ecosystem groups supply the experience ids.
            for(Tags tag : listSelectedTags){
                if(tag.tag_group != null && tag.tag_group.is_ecosystem_group)
                    selectedExperienceTags.add(tag.tagId);
            }
            // Only children whose tag is a two-element long[] are shown or hidden here; all other
            // children keep their visibility.
            for(int i = 0; i < layoutFlow.getChildCount();i++){
                if(layoutFlow.getChildAt(i).getTag() == null || !(layoutFlow.getChildAt(i).getTag() instanceof long[])) continue;
                long[] tag = (long[])layoutFlow.getChildAt(i).getTag();
                if(tag.length != 2) continue;
                boolean contain = false;
                for(long id : selectedExperienceTags){
                    if(tag[0] == id){
                        contain = true;
                        break;
                    }
                }
                for(Tags tags : listSelectedTags){
                    if(tags.tag_group != null && tags.tag_group.experience != 0 && tag[0] == tags.tag_group.experience && tag[1] == tags.tag_group.id){
                        contain = true;
                        break;
                    }
                }
                layoutFlow.getChildAt(i).setVisibility(contain ? View.VISIBLE : View.GONE);
            }
            // Scroll to an experience tag selected since the previous update
            List<Long> revealCandidate = new ArrayList<>();
            revealCandidate.addAll(selectedExperienceTags);
            for(long id : selectedExperienceTagsPrevious){
                for(int i = 0; i < revealCandidate.size();i++){
                    if(revealCandidate.get(i) == id){
                        revealCandidate.remove(i);
                        break;
                    }
                }
            }
            View flowViewToScrollTo = null;
            // The loop keeps overwriting flowViewToScrollTo, so the last matching child wins. Only
            // a LinearLayout holding a single TextView, which is the header layout, qualifies.
            for(int i = 0; i < layoutFlow.getChildCount();i++){
                if(layoutFlow.getChildAt(i).getTag() == null || !(layoutFlow.getChildAt(i).getTag() instanceof long[])) continue;
                long[] tag = (long[])layoutFlow.getChildAt(i).getTag();
                if(tag.length != 2)continue;

                for(long id : revealCandidate){
                    if(id == tag[0]){
                        if(layoutFlow.getChildAt(i) instanceof LinearLayout && ((LinearLayout)layoutFlow.getChildAt(i)).getChildCount() == 1 && ((LinearLayout)layoutFlow.getChildAt(i)).getChildAt(0) instanceof TextView){
                            flowViewToScrollTo = layoutFlow.getChildAt(i);
                        }
                    }
                }
            }
            if(flowViewToScrollTo != null){
                View finalFlowViewToScrollTo = flowViewToScrollTo;
                // The scroll is posted so that window positions are read after layout. The offset
                // is the child's y minus the flow layout's y.
                flowViewToScrollTo.post(()->{
                    int[] holderLoc = new int[2], childLoc = new int[2];
                    layoutFlow.getLocationInWindow(holderLoc);
                    finalFlowViewToScrollTo.getLocationInWindow(childLoc);
                    tagsHolder.scrollTo(0, childLoc[1] - holderLoc[1]);
                });
            }

            // Saved so the next pass reveals only newly selected experience tags.
            selectedExperienceTagsPrevious.clear();
            selectedExperienceTagsPrevious.addAll(selectedExperienceTags);
        }
    }

    /**
     * Sorts tagsList by title in place, then adds the tags that pass the checked filter, the
     * search filter and the group-title match. Rank groups use the rank style. With a null group
     * every remaining tag is added.
     */
    private void reverseTagChild(Tags groupTitle, String search) {
        Collections.sort(tagsList, (val1, val2) -> val1.title.compareTo(val2.title));
        int count = 0;
        int scheck = 0;
        if (tagsList != null && tagsList.size() > 0) {
            for (Tags dto : tagsList) {
                if(isTabSelectedTag){
                    if(!isTabSelectedTag || !dto.isChecked){
                        continue;
                    }
                }
                if(search != null && !search.isEmpty()) {
                    if (!dto.title.toLowerCase().contains(search.toLowerCase())) {
                        continue;
                    }
                }
                if (groupTitle != null) {
                    if(dto.tag_group != null && dto.tag_group.title != null && groupTitle.tag_group != null && groupTitle.tag_group.title != null){
                        if (dto.tag_group.title.equals(groupTitle.tag_group.title)) {
                            // scheck records that the search matched at least one tag in this
                            // group.
                            if(!search.equals("") && scheck == 0)
                                scheck = 1;
                            if (dto.tag_group.title.equals("Rank"))
                                addTagChild(dto, "rank");
                            else
                                addTagChild(dto, "simple");
                            count++;
                        }
                    }
                } else {
                    addTagChild(dto, "simple");
                }
            }
            // Since && binds tighter than ||, this reads as (search non-empty and nothing matched)
            // or count == 0. Because scheck is set whenever count grows under a search, it reduces
            // to count == 0.
            if (!"".equals(search) && scheck == 0 || count == 0) {
                layoutFlow.removeView(viewGroupTitle);
            }
        }
    }

    /**
     * Keeps one representative tag per distinct group title among smart_tag tags whose category
     * title equals type, then sorts them by tag_group.order ascending. A tag with a group but a
     * null type or category throws NullPointerException.
     */
    private List<Tags> sortGroupTitle(String type) {

        List<Tags> groupTitle = new ArrayList<>();
        if (tagsList != null && tagsList.size() > 0) {
            for (Tags tags : tagsList) {
                if (tags.tag_group != null && tags.type.equals("smart_tag") && tags.tag_category.title.equals(type)) {
                    if (groupTitle.size() == 0)
                        groupTitle.add(tags);
                    else {
                        int i = 0;
                        for (i = 0; i < groupTitle.size(); i++)
                            if(tags.tag_group.title != null && groupTitle.get(i).tag_group != null && groupTitle.get(i).tag_group.title != null){
                                if (groupTitle.get(i).tag_group.title.equals(tags.tag_group.title))
                                    break;
                            }

                        // i reaches the size only when no existing representative has the same
                        // group title. A tag whose group title is null never matches, so it is
                        // added each time it appears.
                        if (i == groupTitle.size())
                            groupTitle.add(tags);
                    }

                }
            }
            if (groupTitle.size() > 0)
                Collections.sort(groupTitle, (o1, o2) -> Integer.valueOf(o1.tag_group.order).compareTo(Integer.valueOf(o2.tag_group.order)));

        }
        return groupTitle;
    }

    /**
     * Unlike updateTagsUI, this does not clear the layout, so each page appends its tags under the
     * headers drawn so far.
     */
    private void updateLocationTagsUI( final String search) {
        List<Tags> groupTitle = null;
        if(!"Private".equals(tabSeleted)) {
            groupTitle = sortGroupTitle(tabSeleted);
        }
        if (groupTitle != null) {
            for (Tags tags : groupTitle) {
                String title = tags.tag_group.title.toUpperCase();
                if(!drawedLocationTagsTitles.contains(title)){
                    viewGroupTitle = getLayoutInflater().inflate(R.layout.item_title_tag, layoutFlow, false);
                    // The "CITY" marker lets findLocationTitleView recognise headers among tag
                    // items.
                    viewGroupTitle.setTag("CITY");
                    TextView textTitle = viewGroupTitle.findViewById(R.id.tv_title_group_tag);
                    textTitle.setText(title);
                    layoutFlow.addView(viewGroupTitle);
                    drawedLocationTagsTitles.add(title);
                } else {
                    // May return null if that header was removed earlier; removeView(null) in the
                    // next step then finds nothing to remove.
                    viewGroupTitle = findLocationTitleView(title);
                }
                reverseLocationTagChild(tags, search);
            }
        } else {
            reverseTagChild(null, search);
        }
    }

    /**
     * Scans the layout in a straight line for the marked header whose text equals the upper-cased
     * title.
     */
    private View findLocationTitleView(String title) {
        for (int i = 0; i < layoutFlow.getChildCount(); i++) {
            View child = layoutFlow.getChildAt(i);
            if ("CITY".equals(child.getTag())) {
                TextView textTitle = child.findViewById(R.id.tv_title_group_tag);
                if (textTitle != null && title.equals(textTitle.getText().toString())) return child;
            }
        }
        return null;
    }

    /**
     * Same filtering as reverseTagChild, but over the current page in tagsToInflate only, sorted
     * in place by title.
     */
    private void reverseLocationTagChild(Tags groupTitle, String search) {
        Collections.sort(tagsToInflate, (val1, val2) -> val1.title.compareTo(val2.title));
        int count = 0;
        int scheck = 0;
        if (tagsToInflate != null && tagsToInflate.size() > 0) {
            for (Tags dto : tagsToInflate) {
                if(isTabSelectedTag){
                    if(!isTabSelectedTag || !dto.isChecked){
                        continue;
                    }
                }
                if(search != null && !search.isEmpty()) {
                    if (!dto.title.toLowerCase().contains(search.toLowerCase())) {
                        continue;
                    }
                }
                if (groupTitle != null) {
                    if(dto.tag_group != null && dto.tag_group.title != null && groupTitle.tag_group != null && groupTitle.tag_group.title != null){
                        if (dto.tag_group.title.equals(groupTitle.tag_group.title)) {
                            if(!"".equals(search) && scheck == 0)
                                scheck = 1;
                            if ("Rank".equals(dto.tag_group.title))
                                addTagChild(dto, "rank");
                            else
                                addTagChild(dto, "simple");
                            count++;
                        }
                    }

                } else {
                    addTagChild(dto, "simple");
                }
            }
            // True keeps the header: the search is empty or something matched,
            // and at least one tag was added. Otherwise the most recent header is removed.
            boolean keepHeader = ("".equals(search) || scheck != 0) && count != 0;
            // When a header is dropped, its marker and recorded title are cleared too, so a later
            // page can draw it again.
            if (!keepHeader) {
                layoutFlow.removeView(viewGroupTitle);
                if(viewGroupTitle != null && "CITY".equals(viewGroupTitle.getTag())){
                    viewGroupTitle.setTag("");
                    TextView textTitle = viewGroupTitle.findViewById(R.id.tv_title_group_tag);
                    drawedLocationTagsTitles.remove(textTitle.getText().toString());
                }
            }
        }
    }

    /**
     * Both branches inflate the same item layout. For rank tags, the title is split on spaces;
     * when it has more than three words, the third word is parsed as a star count. For "Level One
     * 3 Stars", three stars are added and "Level" is shown. A non-numeric third word throws
     * NumberFormatException.
     */
    private void addTagChild(Tags dto, final String type) {
        TextView txtTitle = null;
        String[] arr = null;
        if ("simple".equals(type)) {
            view = getLayoutInflater().inflate(R.layout.item_tag_without_user, layoutFlow, false);
            txtTitle = view.findViewById(R.id.txtTitle);
        } else {
            view = getLayoutInflater().inflate(R.layout.item_tag_without_user, layoutFlow, false);
            LinearLayout llStar = view.findViewById(R.id.llStar);
            txtTitle = view.findViewById(R.id.txtTitle);
            arr = dto.title.split(" ");
            if (arr.length > 3) {
                int count = Integer.parseInt(arr[2]);
                for (int i = 0; i < count; i++) {
                    ImageView imgView = new ImageView(this);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(0, 0, 4, 0);
                    imgView.setLayoutParams(params);
                    imgView.setImageResource(R.drawable.icn_rank_start);
                    llStar.addView(imgView);
                }
            }
        }

        // This long[] tag makes the item part of the experience visibility and scroll passes in
        // updateTagsUI.
        if (dto.tag_group != null && dto.tag_group.experience != 0) {
            long[] array = { dto.tag_group.experience, dto.tag_group.id };
            view.setTag(array);
        }

        // The lambda captures dto and uses the clicked view it, not the shared view field.
        // Location-category tags are restyled in place; other tags trigger a full redraw. Either
        // way, the presenter recomputes the user count.
        view.setOnClickListener((it) -> {
            if(!dto.isChecked){
                dto.isChecked = true;
                listSelectedTags.add(dto);
            }else{
                dto.isChecked = false;
                // remove(Object) drops the first element equal to dto.
                listSelectedTags.remove(dto);
            }
            updateLayout();
            updateTagItemUI(dto, it);
            if(!"location".equals(dto.tag_category.hashkey)){
                updateTagsUI("");
            }
            presenter.getTargetUsers(listSelectedTags, true, true);
        });
        // Styled once before insertion so the item reflects its current checked state.
        updateTagItemUI(dto, view);
        if ("simple".equals(type))
            txtTitle.setText(dto.title);
        else
            txtTitle.setText(arr[0]);
        layoutFlow.addView(view);
    }

    /**
     * Checked tags get white text and the selected background; unchecked tags get brownish-grey
     * text and the plain background.
     */
    private void updateTagItemUI(Tags dto, View item) {
        TextView txtTitle = item.findViewById(R.id.txtTitle);
        final LinearLayout lnTags = item.findViewById(R.id.lnTags);
        if (!dto.isChecked) {
            txtTitle.setTextColor(getResources().getColor(R.color.brownish_grey));
            settingWhiteLabelTags(lnTags, dto, false);
        } else {
            txtTitle.setTextColor(getResources().getColor(R.color.white));
            settingWhiteLabelTags(lnTags, dto, true);
        }
    }

    /**
     * Type "tag" uses the private colours and any other type uses the smart colours. Custom colour
     * strings take priority, with drawable resources as the fallback.
     */
    private void settingWhiteLabelTags(LinearLayout lnTags, Tags dto, boolean isSelected){
        if(!isSelected){
            if (pathPrivate != null && pathSmart != null && lnTags != null)
                lnTags.setBackground(UIUtils.getShapeDrawableColor(this, dto.type.equals("tag") ? pathPrivate : pathSmart));
            else
                lnTags.setBackgroundResource(dto.type.equals("tag") ? R.drawable.bg_light_pink_radius : R.drawable.bg_light_sage_radius);
        }else{
            if (pathPrivate != null && pathSmart != null && lnTags != null)
                lnTags.setBackground(UIUtils.getShapeDrawableColor(this, dto.type.equals("tag") ? pathPrivateSelected : pathSmartSelected));
            else
                lnTags.setBackgroundResource(dto.type.equals("tag") ? R.drawable.bg_pink_radius : R.drawable.bg_green_radius);
        }
    }

    @Override
    public void showUserCount(GetTargetUsersResponse response) {
        // Shows the count from the target-users response as plain text.
        tvResultCount.setText(String.valueOf(response.count));
    }
}
