/*
 * Builds a post editor: a vertical list of content blocks that the user reorders by dragging, and
 * below it a tag picker drawn into a flow layout under a horizontal category menu. onCreate seeds
 * the blocks, sets the starting tab, then binds a presenter and asks it for branding color and
 * tags. The presenter answers through showContentTagsUI, which resets paging state, restores
 * checked flags and draws either grouped tags or location tags. Tapping a tag toggles its checked
 * flag and the static listSelectedTags, redraws, and passes the selection to the presenter for
 * target users. tabSeleted, viewGroupTitle and the tag lists are shared by all the drawing
 * methods, and large lists are drawn in pages of 300 as the tag scroll view nears its last child.
 */
package com.belredex.allysian.ui.channel.post;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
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
import com.belredex.allysian.ui.channel.post.model.MediaPostModel;
import com.belredex.allysian.ui.channel.post.model.PostBaseModel;
import com.belredex.allysian.ui.channel.post.model.TextPostModel;
import com.belredex.allysian.utils.UIUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apmem.tools.layouts.FlowLayout;

public class CreateEditPostActivity extends BaseActivity implements CreateEditPostView, TagsChannelMenuAdapter.TagsMenuOnItemClickListener {
  /**
   * Extra key under which start stores the edit-mode flag.
   */
  private static final String IS_EDIT_MODE_KEY = "IS_EDIT_MODE_KEY";
  @BindView(R.id.rvRecyclerContent)
  RecyclerView rvRecyclerContent;
  @BindView(R.id.rvTagsMenu)
  RecyclerView rvTagsMenu;
  private TagsChannelMenuAdapter adapterTags;
  private CreateEditPostPresenter presenter;
  private PostContentAdapter adapter;
  /**
   * The constructor flags here are replaced by getMovementFlags below, which enables dragging in
   * all four directions and passes 0 as the swipe flags.
   */
  ItemTouchHelper.SimpleCallback simpleItemTouchCallback = new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {


      // Adapter positions of the dragged item and the item it is dropped on, read before the
      // backing list is changed.
      final int fromPos = viewHolder.getAdapterPosition();
      final int toPos = target.getAdapterPosition();

      // Here, we need to inform the adapter that the data set has changed.
      // by notifying it of the fact that this position has changed.
      // This is to ensure that the list on the screen represents the latest
      // information.
      if (fromPos < toPos) {
        // Swapping adjacent pairs moves one item and shifts the others by one; from 0 to 2 swaps
        // (0,1) then (1,2), so A B C becomes B C A rather than C B A.
        for (int i = fromPos; i < toPos; i++) {
          Collections.swap(adapter.getDataSource(), i, i + 1);
        }
      } else {
        for (int i = fromPos; i > toPos; i--) {
          Collections.swap(adapter.getDataSource(), i, i - 1);
        }
      }
      // Tells the adapter about the single move so the list on screen matches the swapped data and
      // keeps its animation.
      adapter.notifyItemMoved(fromPos, toPos);


      return true;

    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

      // The position is looked up from the model held by the view holder, not from the adapter
      // position, and is read before the removal so the right row is notified.
      PostContentAdapter.ViewHolder h = (PostContentAdapter.ViewHolder) viewHolder;
      int position = adapter.getDataSource().indexOf(h.postBaseModel);
      adapter.getDataSource().remove(h.postBaseModel);
      adapter.notifyItemRemoved(position);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
      super.clearView(recyclerView, viewHolder);


    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
      return makeMovementFlags(ItemTouchHelper.DOWN | ItemTouchHelper.UP | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
    }
  };

  private ItemTouchHelper itemTouchHelper;
  /**
   * Static, so the selection is shared by every instance of this activity. Tag clicks add and
   * remove entries, showContentTagsUI can replace it, and the whole list is sent to
   * presenter.getTargetUsers.
   */
  public static List<Tags> listSelectedTags = new ArrayList<>();
  /**
   * Experience ids of selected ecosystem tags as of the previous updateTagsUI pass; comparing
   * against it shows which experiences were selected since then.
   */
  private List<Long> selectedExperienceTagsPrevious = new ArrayList<>();
  private boolean isEdit;
  /**
   * Becomes true after the first showContentTagsUI reconciles the selection; after that,
   * selectedTagIds is rebuilt from listSelectedTags on each load.
   */
  private boolean isLoadTag;
  private boolean isLoadNumUser;
  public static void start(Context ownerContext, boolean isEdit) {
    Intent intent = new Intent(ownerContext, CreateEditPostActivity.class);
    intent.putExtra(IS_EDIT_MODE_KEY, isEdit);
    ownerContext.startActivity(intent);
  }

  @BindView(R.id.layoutFlow)
  FlowLayout layoutFlow;
  /**
   * Last group title inflated into layoutFlow; the child-drawing methods remove this view when no
   * tag ends up drawn under it.
   */
  private View viewGroupTitle;
  private View view;
  /**
   * Current tag category. "Location" routes drawing to the paged location path, and "Private"
   * skips grouping by title. It must be non-null before any redraw, because updateTagsUI calls
   * equals on it.
   */
  private String tabSeleted = null;
  /**
   * When true, only checked tags pass the filters in the child-drawing methods.
   */
  private boolean isTabSelectedTag = false;
  private List<Long> selectedTagIds = new ArrayList<>();
  private List<Tags> tagsList = new ArrayList<>();

  private List<UserEntity> targetUsers = new ArrayList<>();

  private boolean isCategory;

  @BindView(R.id.tagsHolder)
  ScrollView tagsHolder;

  /**
   * Number of tags added to the location layout per scroll page.
   */
  private final int TAGS_PAGE_SIZE = 300;

  /**
   * How many entries of tagsList have been queued for drawing so far; once it equals the list
   * size, the scroll listener stops paging.
   */
  private int totalInflatedTagsNum;
  private int tagsInflatedPages = 0;

  /**
   * The slice of tagsList for the current page. Only reverseLocationTagChild draws from it.
   */
  private List<Tags> tagsToInflate = new ArrayList<>();

  /**
   * Uppercased location group titles already in layoutFlow. Later pages append their tags without
   * adding a second title for the same group.
   */
  private Set<String> drawedLocationTagsTitles = new HashSet<>();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_create_post);
    adapter = new PostContentAdapter(getLayoutInflater());
    LinearLayoutManager linearLayoutManager = new
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    rvRecyclerContent.setLayoutManager(linearLayoutManager);
    rvRecyclerContent.setAdapter(adapter);
    // Seeds the three starting blocks before the touch helper is attached.
    setupDataForAdapter();

    adapterTags = new TagsChannelMenuAdapter(getLayoutInflater());
    rvTagsMenu.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(this, androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL, false));
    rvTagsMenu.setAdapter(adapterTags);
    // Sets tabSeleted to "Identity" before tags are requested, so the first redraw has a non-null
    // tab.
    initTagsMenu();

    getColorFromWhiteLabelSetting();

    final ServerAPI serverAPI = Dependencies.getServerAPI();
    TagsDataRepository dataRepository = new TagsDataRepository(serverAPI);
    final WhiteLabelDataRepository whiteLabelRepository = new WhiteLabelDataRepository(getContext());
    final GetBrandingColor getBrandingColor = new GetBrandingColor(whiteLabelRepository, new JobExecutor(), new UIThread());
    presenter = new CreateEditPostPresenter(getBrandingColor, dataRepository);
    // The view is bound before the requests below, so their callbacks have a view to reach.
    presenter.bindView(this);
    presenter.getBrandingColor();
    presenter.getTags();

    itemTouchHelper = new ItemTouchHelper(simpleItemTouchCallback);
    itemTouchHelper.attachToRecyclerView(rvRecyclerContent);

    // Pages in more tags as the user scrolls the tag area. Worked case with 1000 tags:
    // showContentTagsUI leaves 2 pages and 600 tags. The next trigger gives page 3 and base 900,
    // copying tags 600 to 899. The one after gives page 4, base 1200 capped to 1000, copying 900
    // to 999. After that, total equals size and the listener returns.
    tagsHolder.getViewTreeObserver().addOnScrollChangedListener(() -> {
      // Lists shorter than one page were drawn whole and never page.
      if (tagsList.size() < TAGS_PAGE_SIZE)
        return;

      if (totalInflatedTagsNum == tagsList.size())
        return;

      int scrollY = tagsHolder.getScrollY();
      int scrollViewHeight = tagsHolder.getHeight();
      View tail = layoutFlow.getChildAt(layoutFlow.getChildCount() - 1);
      // With no children, tailY is -1, so the trigger condition below holds.
      int tailY = tail != null ? tail.getBottom() : -1;

      // Triggers when the bottom of the last child is at or above the bottom edge of the visible
      // scroll region.
      if ((tailY - (scrollViewHeight + scrollY)) <= 0) {
        tagsInflatedPages++;
        int base = TAGS_PAGE_SIZE * tagsInflatedPages;
        totalInflatedTagsNum = tagsList.size() >= base ? base : tagsList.size();
        tagsToInflate.clear();

        for (int i = TAGS_PAGE_SIZE * (tagsInflatedPages - 1); i < totalInflatedTagsNum; i++) {
          tagsToInflate.add(tagsList.get(i));
        }

        // Only the location path draws tagsToInflate. Other tabs clear layoutFlow and redraw the
        // whole tagsList.
        updateTagsUI("");
      }
    });
  }

  @Override
  protected void onDestroy() {
    presenter.unbindView(this);
    super.onDestroy();
  }

  @OnClick(R.id.imgAddContentType)
  void onAddTypelick() {
    Intent intent = new Intent(this, AddContentTypeActivity.class);
    // onActivityResult does not check this request code; any OK result carrying CONTENT_KEY adds a
    // block.
    startActivityForResult(intent, 1122);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == Activity.RESULT_OK) {
      if (data != null) {
        if (data.getExtras() != null && data.getExtras().containsKey("CONTENT_KEY")) {
          // A missing value falls back to -11, and only a positive type appends a block.
          int selectedType = data.getIntExtra("CONTENT_KEY", -11);
          if (selectedType > 0) {
            adapter.appendItem(new PostBaseModel(selectedType));
          }
        }
      }
    }
  }

  /**
   * Fills the horizontal category menu with three entries and makes "Identity" the starting tab;
   * taps come back through clickTagsCategory.
   */
  void initTagsMenu() {
    tabSeleted = "Identity";
    ArrayList<TagsCategoryMenuModel> list = new ArrayList<>();

    list.add(new TagsCategoryMenuModel("https://img.icons8.com/nolan/64/000000/user-menu-male.png", "Identity"));
    list.add(new TagsCategoryMenuModel("https://img.icons8.com/nolan/64/000000/user-location.png", "Location"));
    list.add(new TagsCategoryMenuModel("https://img.icons8.com/nolan/64/000000/physics.png", "Behavior"));

    adapterTags.setData(list);
    adapterTags.setListener(this);
  }

  /**
   * For tabs other than Location, rebuilds layoutFlow from scratch: group titles each followed by
   * their tags, then shows or hides children linked to experiences, then scrolls to the title of a
   * newly selected experience.
   */
  private void updateTagsUI(String searchString){

    if("Location".equals(tabSeleted)){
      updateLocationTagsUI(searchString);
    } else {

      layoutFlow.removeAllViews();


      List<Tags> listGroupTitle = null;
      boolean isPrivateTab = tabSeleted.equals("Private");
      if (!isPrivateTab) {
        // Keeps one representative tag per group title, ordered by group order.
        listGroupTitle = sortGroupTitle(tabSeleted);
      }
      if (listGroupTitle != null) {
        for (Tags tag : listGroupTitle) {
          viewGroupTitle = getLayoutInflater().inflate(R.layout.item_title_tag, layoutFlow, false);
          TextView txtTitle = viewGroupTitle.findViewById(R.id.tv_title_group_tag);
          if (tag.tag_group != null && tag.tag_group.title != null) {
            txtTitle.setText(tag.tag_group.title.toUpperCase());
          }

          // Titles of groups with a nonzero experience carry a two-element {experience, group id}
          // array, which the visibility pass below reads.
          if (tag.tag_group != null && tag.tag_group.experience != 0 && viewGroupTitle.getTag() == null) {
            long[] experienceAndGroupIds = new long[]{tag.tag_group.experience, tag.tag_group.id};

            viewGroupTitle.setTag(experienceAndGroupIds);
          }
          layoutFlow.addView(viewGroupTitle);
          // Draws this group's tags right after its title and may remove the title again if none
          // match.
          reverseTagChild(tag, searchString);
        }
      } else {
        reverseTagChild(null, searchString);
      }

      // Ids of the selected tags whose group is an ecosystem group. Children whose experience
      // equals one of these ids are revealed.
      final List<Long> currentExperienceTags = new ArrayList<>();

      for (Tags filteredTag : listSelectedTags) {
        if (filteredTag.tag_group != null && filteredTag.tag_group.is_ecosystem_group) {
          currentExperienceTags.add(filteredTag.tagId);
        }
      }

      //Hide unwanted existing tags
      for (int i = 0; i < layoutFlow.getChildCount(); i++) {
        // Only children tagged with a two-element long[] are shown or hidden here. All other
        // children keep their visibility.
        if (layoutFlow.getChildAt(i).getTag() != null && layoutFlow.getChildAt(i).getTag() instanceof long[]) {
          // A child stays visible if its experience matches a selected ecosystem tag id, or if a
          // selected tag has the same experience and group id. Selecting ecosystem tag 7 shows
          // every child tagged {7, g}.
          long[] expIds = (long[]) layoutFlow.getChildAt(i).getTag();

          if (2 != expIds.length) continue;

          boolean matchedSelectedExperience = false;
          for (long currentExpId : currentExperienceTags) {
            if (expIds[0] == currentExpId) {
              matchedSelectedExperience = true;
              break;
            }
          }

          for (Tags selectedTag : listSelectedTags) {
            if (selectedTag.tag_group != null &&
                    selectedTag.tag_group.experience != 0 &&
                    (expIds[0] == selectedTag.tag_group.experience) &&
                    expIds[1] == selectedTag.tag_group.id){
              matchedSelectedExperience = true;
              break;
            }
          }

          layoutFlow.getChildAt(i).setVisibility(matchedSelectedExperience ? View.VISIBLE : View.GONE);
        }
      }

      //Experience ids selected since the previous update

      List<Long> shouldRemoveTitleExperienceTags = new ArrayList<>();
      // Current ids minus previous ids, removing one occurrence per previous id. For previous [3]
      // and current [3, 7], this leaves [7].
      shouldRemoveTitleExperienceTags.addAll(currentExperienceTags);

      for (long oldExperienceId : selectedExperienceTagsPrevious) {
        for (int i = 0; i < shouldRemoveTitleExperienceTags.size(); i++) {
          long remainExperienceId = shouldRemoveTitleExperienceTags.get(i);
          if (remainExperienceId == oldExperienceId) {
            shouldRemoveTitleExperienceTags.remove(i);
            break;
          }
        }
      }

      View scrollToView = null;

      //Find a title of a newly selected experience that holds only its text, to scroll to it
      for (int i = 0; i < layoutFlow.getChildCount(); i++) {
        if (layoutFlow.getChildAt(i).getTag() != null && layoutFlow.getChildAt(i).getTag() instanceof long[]) {
          long[] expIds = (long[]) layoutFlow.getChildAt(i).getTag();

          if (expIds.length == 2) {

            for (long experience : shouldRemoveTitleExperienceTags) {
              if (experience == expIds[0]) {
                if (layoutFlow.getChildAt(i) instanceof LinearLayout &&
                        ((LinearLayout)layoutFlow.getChildAt(i)).getChildCount() == 1 &&
                        ((LinearLayout)layoutFlow.getChildAt(i)).getChildAt(0) instanceof TextView) {

                  scrollToView = layoutFlow.getChildAt(i);

                  continue;
                }

              }
            }
          }
        }
      }

      if (scrollToView != null) {
        final View targetView = scrollToView;
        // Posting waits until layout has run. The child's window Y minus the flow layout's window
        // Y is its offset inside the flow, and the scroll view scrolls to that offset.
        targetView.post(() -> {
          int[] parentO = new int[2];
          int[] childO = new int[2];

          layoutFlow.getLocationInWindow(parentO);
          targetView.getLocationInWindow(childO);

          tagsHolder.scrollTo(0, childO[1] - parentO[1]);
        });
      }

      // Stores this pass's ids so the next pass can tell which ones are new.
      selectedExperienceTagsPrevious.clear();
      selectedExperienceTagsPrevious.addAll(currentExperienceTags);
    }
  }

  /**
   * Sorts tagsList by title in place, which also sets the order used for paging. Then draws each
   * tag whose title contains the keyword (ignoring case) and, when a group filter is given, whose
   * group title equals the filter's. Tags in the "Rank" group are drawn with stars. Titles must be
   * non-null for the sort.
   */
  private void reverseTagChild(Tags tagGroupFilter, String filterKeyWord) {
    Collections.sort(tagsList, (lhs, rhs) -> {
      return lhs.title.compareTo(rhs.title);
    });

    if (tagsList != null && tagsList.size() > 0) {
      int totalTagDrawed = 0;
      boolean isKeyWord = false;
      for (Tags tag : tagsList) {
        if (isTabSelectedTag && (!isTabSelectedTag || !tag.isChecked)) {
          continue;
        }
        if (filterKeyWord != null && !filterKeyWord.isEmpty() && !tag.title.toLowerCase().contains(filterKeyWord.toLowerCase())) {
          continue;
        }
        if (tagGroupFilter != null) {
          if (tag.tag_group != null && tag.tag_group.title != null) {
            if (tagGroupFilter.tag_group != null && tagGroupFilter.tag_group.title != null) {
              if (tag.tag_group.title.equals(tagGroupFilter.tag_group.title)) {
                // With a group filter, filterKeyWord must be non-null here, because equals is
                // called on it.
                if (!filterKeyWord.equals("") && !isKeyWord) {
                  isKeyWord = true;
                }
                if (tag.tag_group.title.equals("Rank")) {
                  addTagChild(tag, "rank");
                } else {
                  addTagChild(tag, "simple");
                }
                totalTagDrawed++;
              }
            }
          }
        } else {
          addTagChild(tag, "simple");
        }
      }
      // The title stays only if at least one tag was drawn under it. A non-empty keyword sets
      // isKeyWord as soon as one tag matches, so a non-zero count is what decides.
      if (("".equals(filterKeyWord) || isKeyWord) && totalTagDrawed != 0) {
        return;
      }
      // Removes the most recently inflated title, which is the one drawn just before this call.
      layoutFlow.removeView(viewGroupTitle);
    }
  }

  /**
   * Collects the first smart_tag of each distinct group title in the given category, then sorts by
   * tag_group.order. For tags in groups A (order 2), B (order 1) and A again, the result is [B's
   * tag, A's first tag]. A tag whose group title is null never matches in the loop, so each such
   * tag is added. type and tag_category must be non-null for tags that have a group.
   */
  private List<Tags> sortGroupTitle(String tag_category) {
    List<Tags> sort = new ArrayList<>();
    if (tagsList != null && tagsList.size() > 0) {
      for (Tags tag : tagsList) {
        if (tag.tag_group != null && tag.type.equals("smart_tag") && tag.tag_category.title.equals(tag_category)) {
          if (sort.size() == 0) {
            sort.add(tag);
          } else {
            int j = 0;
            while (j < sort.size()) {
              if (tag.tag_group.title != null && sort.get(j).tag_group != null && sort.get(j).tag_group.title != null && sort.get(j).tag_group.title.equals(tag.tag_group.title)) {

                break;
              } else {
                j++;
              }
            }
            if (j == sort.size()) {
              sort.add(tag);
            }
          }
        }
      }
      if (sort.size() > 0) {
        Collections.sort(sort, (lhs, rhs) -> {
          return Integer.valueOf(lhs.tag_group.order).compareTo(rhs.tag_group.order);
        });
      }
    }
    return sort;
  }

  private String pathSmart;
  private String pathPrivate;
  private String pathSmartSelected;
  private String pathPrivateSelected;

  /**
   * Reads the four tag color strings from the inherited whiteLabelSettingPresenter, or uses fixed
   * hex colors when it is null.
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
   * Location drawing appends to layoutFlow without clearing it, so paged scrolling adds tags below
   * what is already there. A group title is inflated only once, and "CITY" marks a title created
   * in this pass so reverseLocationTagChild may remove it if it stays empty.
   */
  private void updateLocationTagsUI(String searchkey) {
    List<Tags> listGroupTitle = null;
    final boolean isPrivateTab = "Private".equals(tabSeleted);
    if (!isPrivateTab) {
      listGroupTitle = sortGroupTitle(tabSeleted);
    }

    if (listGroupTitle != null) {
      for (Tags tag : listGroupTitle) {
        // sortGroupTitle only returns tags with a non-null tag_group, so only the title needs a
        // check here.
        if (tag.tag_group.title == null) {
          continue;
        }
        final String title = tag.tag_group.title.toUpperCase();

        if (!drawedLocationTagsTitles.contains(title)) {
          viewGroupTitle = getLayoutInflater().inflate(R.layout.item_title_tag, layoutFlow, false);

          viewGroupTitle.setTag("CITY");

          final TextView txtTitle = viewGroupTitle.findViewById(R.id.tv_title_group_tag);

          txtTitle.setText(title);

          layoutFlow.addView(viewGroupTitle);

          drawedLocationTagsTitles.add(title);
        }

        reverseLocationTagChild(tag, searchkey);
        // Once the pass is over, the mark is cleared so a later page does not remove a title that
        // already has tags.
        if ("CITY".equals(viewGroupTitle.getTag())) {
          viewGroupTitle.setTag("");
        }
      }
    } else {
      reverseTagChild(null, searchkey);
    }
  }

  /**
   * Same filtering and drawing as reverseTagChild, but only over the current page in
   * tagsToInflate. An empty result removes the title only if this pass created it, and drops its
   * text from drawedLocationTagsTitles so a later page can draw the title again.
   */
  private void reverseLocationTagChild(Tags tagGroupFilter, String filterKeyWord) {
    Collections.sort(tagsToInflate, (lhs, rhs) -> lhs.title.compareTo(rhs.title));

    if (tagsToInflate != null && tagsToInflate.size() > 0) {
      int totalTagDrawed = 0;
      boolean isKeyWord = false;
      for (Tags tag : tagsToInflate) {
        if (isTabSelectedTag && (!isTabSelectedTag || !tag.isChecked)) {
          continue;
        }
        if (filterKeyWord != null && !filterKeyWord.isEmpty() && !tag.title.toLowerCase().contains(filterKeyWord.toLowerCase())) {
          continue;
        }
        if (tagGroupFilter != null) {
          if (tag.tag_group != null && tag.tag_group.title != null) {
            if (tagGroupFilter.tag_group != null && tagGroupFilter.tag_group.title != null) {
              if (tag.tag_group.title.equals(tagGroupFilter.tag_group.title)) {
                if (!"".equals(filterKeyWord) && !isKeyWord) {
                  isKeyWord = true;
                }
                if ("Rank".equals(tag.tag_group.title)) {
                  addTagChild(tag, "rank");
                } else {
                  addTagChild(tag, "simple");
                }
                totalTagDrawed++;
              }
            }
          }
        } else {
          addTagChild(tag, "simple");
        }
      }
      if (("".equals(filterKeyWord) || isKeyWord) && totalTagDrawed != 0) {
        return;
      }
      if ("CITY".equals(viewGroupTitle.getTag())) {
        layoutFlow.removeView(viewGroupTitle);
        viewGroupTitle.setTag("");
        TextView txtTitle = viewGroupTitle.findViewById(R.id.tv_title_group_tag);
        drawedLocationTagsTitles.remove(txtTitle.getText().toString());
      }

    }
  }

  /**
   * Inflates one tag chip and adds it to layoutFlow. For "rank", a title of more than three words
   * has its third word parsed as a star count, and only the first word is shown: "Gold level 3
   * stars" gives three stars and "Gold". A third word that is not a number makes parseInt throw
   * NumberFormatException.
   */
  private void addTagChild(Tags tag, String type) {
    TextView txtTitle;
    String[] titles;
    if ("simple".equals(type)) {
      view = getLayoutInflater().inflate(R.layout.item_tag_without_user, layoutFlow, false);
      txtTitle = view.findViewById(R.id.txtTitle);
      titles = null;
    } else {
      view = getLayoutInflater().inflate(R.layout.item_tag_without_user, layoutFlow, false);
      LinearLayout llStar = view.findViewById(R.id.llStar);
      txtTitle = view.findViewById(R.id.txtTitle);
      titles = tag.title.split(" ");
      if (titles.length > 3) {
        int number = Integer.parseInt(titles[2]);
        for (int i = 0; i < number; i++) {
          ImageView starImage = new ImageView(this);
          LinearLayout.LayoutParams paramView = new LinearLayout.LayoutParams(
                  ViewGroup.LayoutParams.WRAP_CONTENT,
                  ViewGroup.LayoutParams.WRAP_CONTENT);
          paramView.setMargins(0, 0, 4, 0);
          starImage.setLayoutParams(paramView);
          starImage.setImageResource(R.drawable.icn_rank_start);
          llStar.addView(starImage);
        }
      }
    }

    // The {experience, group id} array lets updateTagsUI show or hide this chip as experiences are
    // selected.
    if (tag.tag_group != null && tag.tag_group.experience != 0) {
      long[] experienceAndGroupIds = new long[]{tag.tag_group.experience, tag.tag_group.id};

      view.setTag(experienceAndGroupIds);
    }

    // Toggles the selection. Non-location tags trigger a full redraw so tags linked to experiences
    // can appear. Location tags skip it, because the location path appends instead of clearing.
    // tag_category must be non-null.
    view.setOnClickListener(v -> {
      if (!tag.isChecked) {
        tag.isChecked = true;
        listSelectedTags.add(tag);
      } else {
        tag.isChecked = false;
        listSelectedTags.remove(tag);
      }
      updateLayout();
      updateTagItemUI(tag, v);

      if(! "location".equals(tag.tag_category.hashkey)) {
        updateTagsUI("");
      }

      presenter.getTargetUsers(listSelectedTags, true, true);

    });

    // Colors the new chip by its current checked state before it is shown.
    updateTagItemUI(tag, view);

    if ("simple".equals(type)) {
      txtTitle.setText(tag.title);
    } else {
      txtTitle.setText(titles[0]);
    }
    layoutFlow.addView(view);
  }

  /**
   * Checked chips get white text and the selected background, and unchecked ones brownish grey
   * text and the plain background.
   */
  private void updateTagItemUI(Tags tag, View v) {
    TextView txtTitle = v.findViewById(R.id.txtTitle);
    LinearLayout line = v.findViewById(R.id.lnTags);

    if (!tag.isChecked) {
      txtTitle.setTextColor(getResources().getColor(R.color.brownish_grey));
      settingWhiteLabelTags(line, tag, false);
    } else {
      txtTitle.setTextColor(getResources().getColor(R.color.white));
      settingWhiteLabelTags(line, tag, true);
    }
  }

  /**
   * Type "tag" uses the private colors and any other type the smart colors. Shape drawables are
   * built from the color strings only when both plain colors are set and the row exists; otherwise
   * fixed drawable resources are used.
   */
  private void settingWhiteLabelTags(LinearLayout line, Tags tag, boolean isSelect) {
    if (!isSelect) {
      if (pathPrivate != null && pathSmart != null && line != null) {
        line.setBackground(UIUtils.getShapeDrawableColor(CreateEditPostActivity.this, tag.type.equals("tag") ? pathPrivate : pathSmart));
      } else {
        line.setBackgroundResource(tag.type.equals("tag") ? R.drawable.bg_light_pink_radius : R.drawable.bg_light_sage_radius);
      }

    } else {
      if (pathPrivate != null && pathSmart != null && line != null) {
        line.setBackground(UIUtils.getShapeDrawableColor(CreateEditPostActivity.this, tag.type.equals("tag") ? pathPrivateSelected : pathSmartSelected));
      } else {
        line.setBackgroundResource(tag.type.equals("tag") ? R.drawable.bg_pink_radius : R.drawable.bg_green_radius);
      }
    }
  }

  private void updateLayout() {

  }

  /**
   * Seeds the editor with two text blocks and one media block, in that order, each with a fixed
   * content type code.
   */
  private void setupDataForAdapter() {
    ArrayList<PostBaseModel> postModels = new ArrayList<>();
    TextPostModel groupTitle = new TextPostModel();
    groupTitle.setContentType(1002);
    postModels.add(groupTitle);

    TextPostModel description = new TextPostModel();
    description.setContentType(1005);
    postModels.add(description);

    MediaPostModel media = new MediaPostModel();
    media.setContentType(1001);
    postModels.add(media);


    adapter.setDataSource(postModels);
  }

  @Override
  public void clickTagsCategory(String tab) {
    // The tab is stored before filtering, so any redraw the presenter triggers routes by the new
    // tab.
    this.tabSeleted = tab;
    presenter.filterTags(tab);
  }

  @Override
  public void showLoadingTagsUI() {

  }

  /**
   * Takes a fresh tag list and redraws. Up to 600 tags, two pages, are queued at once, which is
   * why tagsInflatedPages starts at 2. With 450 tags, all 450 are queued and the scroll listener
   * returns straight away.
   */
  @Override
  public void showContentTagsUI(List<Tags> tagsList, String key) {
    if (tagsList.size() > 0) {

      this.tagsList = tagsList;

      int initialNum = 600;

      if (this.tagsList.size() < initialNum)
        initialNum = this.tagsList.size();

      // Clears the layout and the set of drawn location titles so the redraw starts empty.
      layoutFlow.removeAllViews();
      tagsToInflate.clear();

      for (int i = 0; i < initialNum; i++) {
        tagsToInflate.add(this.tagsList.get(i));
      }

      tagsInflatedPages = 2;
      totalInflatedTagsNum = initialNum;
      drawedLocationTagsTitles.clear();

      if (selectedTagIds != null) {


        // Every checked flag is reset first, then set again only for ids in selectedTagIds. Once
        // isLoadTag is true, those ids are taken from listSelectedTags.
        for (Tags tg : tagsList) {
          tg.isChecked = false;
        }

        if (listSelectedTags != null && listSelectedTags.size() >= 0) {
          if (isLoadTag) {
            selectedTagIds = new ArrayList<>();
            for (Tags tag : listSelectedTags) {
              selectedTagIds.add(tag.tagId);
            }
          }
        }
        for (long tag_id : selectedTagIds) {

          for (Tags selectedTag : tagsList) {
            if (selectedTag.tagId == tag_id) {
              selectedTag.isChecked = true;
              break;
            }
          }
        }
      }
      // On the first load with stored ids, listSelectedTags is rebuilt from matching tags in
      // presenter.tagsList. Otherwise the ids of listSelectedTags are appended to selectedTagIds.
      // Either branch sets isLoadTag, so later loads use the path above.
      if (selectedTagIds != null && (selectedTagIds.size() > 0) && !isLoadTag) {
        listSelectedTags = new ArrayList<>();
        for (Tags tag : presenter.tagsList) {
          for (Long tag_id : selectedTagIds) {
            if (tag_id == tag.tagId) {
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
      // The location path draws only the queued page, while other tabs draw the whole tagsList.
      boolean isLocationTabSelected = "Location".equals(tabSeleted);
      if (isLocationTabSelected) {
        updateLocationTagsUI("");
      } else {
        updateTagsUI("");
      }

      updateLayout();
    } else {
      // An empty result clears the tag area and stores an empty list, so the scroll listener's
      // size checks return early.
      this.tagsList = new ArrayList<>();
      layoutFlow.removeAllViews();
    }
  }

  @Override
  public void showErrorLoadingUI(Throwable e) {

  }

  @Override
  public void hideLoadingTagsUI() {

  }

  @Override
  public void hideLoadingTagsProgressUI() {

  }


}
