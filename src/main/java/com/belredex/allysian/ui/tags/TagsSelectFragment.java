/*
 * Shows tags as a grouped list and lets the user filter them by title. The host supplies the full
 * list through setTags, which regroups it with filterTagList and re-applies any pending query.
 * filterTags narrows the stored tags by a case-insensitive title match and regroups the matches.
 * The adapter exists only after onViewCreated, so data set before then is held in tagList and
 * pushed in once the view is created. Pull-to-refresh is handed to a TagMenuSelectActivity host,
 * and tag clicks are forwarded to the listener given through setListener.
 */
package com.belredex.allysian.ui.tags;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.belredex.allysian.R;
import com.belredex.allysian.data.database.homedata.Tags;
import com.belredex.allysian.altazo.AltazoManager;
import com.belredex.allysian.ui.base.NewBaseFragment;
import com.belredex.allysian.utils.StringUtil;
import com.belredex.allysian.utils.listener.SwipeRefreshLayoutToggleScrollListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class TagsSelectFragment extends NewBaseFragment implements
        TagsMenuSelectAdapter.Listener, SwipeRefreshLayout.OnRefreshListener {

  @BindView(R.id.recycler_Tags)
  public RecyclerView recycler_Tags;
  @BindView(R.id.swipeRefreshLayout)
  public SwipeRefreshLayout swipeRefreshLayout;
  private TagsMenuSelectAdapter tagsMenuAdapter;
  /**
   * Grouped form of the tags currently shown, one inner list per group.
   */
  private List<List<Tags>> tagList = new ArrayList<>();
  /**
   * Full, unfiltered list from the last setTags call. filterTags always searches this list.
   */
  private List<Tags> tags;
  private TagsMenuSelectAdapter.Listener listener;
  /**
   * Last applied query. An empty string means the list is unfiltered.
   */
  private String filterString = "";

  public TagsSelectFragment() {
    // Required empty public constructor
  }

  public static TagsSelectFragment newInstance(Context context, Bundle bundle) {
    TagsSelectFragment fragment = (TagsSelectFragment) Fragment.instantiate(
            context,
            TagsSelectFragment.class.getName());
    // Arguments are attached only when a bundle is given.
    if (bundle != null) fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void onRefresh() {
    FragmentActivity activity = getActivity();
    // Only a TagMenuSelectActivity host is asked to refresh. Under any other host, the spinner
    // stays on until setTags runs.
    if (activity instanceof TagMenuSelectActivity) {
      ((TagMenuSelectActivity) activity).onRefresh();
    }
  }

  public void setListener(TagsMenuSelectAdapter.Listener listener) {
    this.listener = listener;
  }

  public List<Tags> getTags() {
    return tags;
  }

  public void setTags(List<Tags> tags) {
    this.tags = tags;
    // The grouped form is computed even before the adapter exists, so onViewCreated can push it
    // later.
    this.tagList = filterTagList(tags);
    if(this.tagsMenuAdapter != null){
      tagsMenuAdapter.setDataSource(this.tagList);
    }
    // filterString is cleared before the query is re-run, so that filterTags' early return for an
    // unchanged query does not skip it. For example, with "ab" applied, newly set tags are
    // filtered by "ab" again.
    if (!StringUtil.isEmptyString(filterString)) {
      String query = filterString;
      filterString = "";
      filterTags(query);
    }
    // Arrival of data ends any refresh in progress.
    if (null != swipeRefreshLayout) {
      swipeRefreshLayout.setRefreshing(false);
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_tags_layout;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    AltazoManager.getInstance().sendAnalytics("Usage", "Tags", "Loaded");
    tagsMenuAdapter = new TagsMenuSelectAdapter(getActivity().getLayoutInflater(), this);
    recycler_Tags.setLayoutManager(
            new LinearLayoutManager(
                    getActivity().getApplicationContext(),
                    RecyclerView.VERTICAL,
                    false
            )
    );
    recycler_Tags.setAdapter(tagsMenuAdapter);
    // Pushes data from an earlier setTags call when the group count differs from the adapter's
    // item count.
    if (null != this.tagList && this.tagList.size() != tagsMenuAdapter.getItemCount()) {
      tagsMenuAdapter.setDataSource(this.tagList);
    }
    recycler_Tags.addOnScrollListener(
            new SwipeRefreshLayoutToggleScrollListener(swipeRefreshLayout));
    swipeRefreshLayout.setOnRefreshListener(this);
  }

  /**
   * Returns early when the query equals the last one, or before onViewCreated has created the
   * adapter. In that second case filterString is not updated. An empty query restores the full
   * grouped list.
   */
  public void filterTags(String charSequence) {
    if (filterString.equals(charSequence)) return;
    if (null == tagsMenuAdapter) return;
    List<Tags> resultTags = new ArrayList<>();
    if (StringUtil.isEmptyString(charSequence)) {
      tagList = filterTagList(this.tags);
      if(this.tagsMenuAdapter != null){
        tagsMenuAdapter.setDataSource(tagList);
      }
      filterString = charSequence;
      return;
    } else {
      if (null != tags && tags.size() > 0) {
        // The loop variable shadows the field, and this.tags is the list being searched. For
        // example, the query "team" keeps a tag titled "Team A".
        for (Tags tags : this.tags) {
          if (tags.title.toLowerCase().contains(charSequence.toLowerCase())) {
            resultTags.add(tags);
          }
        }
      }
    }
    tagList = filterTagList(resultTags);
    if(this.tagsMenuAdapter != null){
      tagsMenuAdapter.setDataSource(tagList);
    }
    filterString = charSequence;
  }

  // Groups the tags by tag group title; ungrouped input is returned as a single list
  private List<List<Tags>> filterTagList(List<Tags> tags) {

    List<List<Tags>> result = new ArrayList<>();
    if (null == tags) return result;

    // mapGroups acts as a set of the titles already seen. groupTitles keeps the first tag of each
    // group as its representative, and TagsComparator then orders these to fix the group order.
    HashMap<String, String> mapGroups = new HashMap<>();
    List<Tags> groupTitles = new ArrayList<>();
    for (Tags tag : tags) {
      if (null != tag.tag_group && null != tag.tag_group.title && null == mapGroups.get(tag.tag_group.title)) {
        mapGroups.put(tag.tag_group.title, tag.tag_group.title);
        groupTitles.add(tag);
      }
    }
    Collections.sort(groupTitles, new TagsComparator());
    // Only when no tag has a group title is the input returned unsorted as one group. Once any tag
    // has a group, tags without one are dropped.
    if (mapGroups.keySet().size() == 0) {
      result.add(tags);
    } else {
      for (Tags item : groupTitles) {
        String title = item.tag_group.title;
        List<Tags> temp = new ArrayList<>();
        for (Tags tag : tags) {
          if (null != tag.tag_group && null != tag.tag_group.title && tag.tag_group.title.equals(title)) temp.add(tag);
        }
        if (temp.size() > 0) {
          // Tags within a group are sorted by title in case-sensitive String order. For example,
          // Zed(Sports), Ann(Sports) and Bob(no group) yield one group [Ann, Zed], and Bob is
          // dropped.
          Collections.sort(temp, (o1, o2) -> o1.title.compareTo(o2.title));
          result.add(temp);
        }
      }
    }

    return result;
  }

  public void release() {
    if (null != tagsMenuAdapter) tagsMenuAdapter.release();
  }

  @Override
  public void onTagClick(Tags tag, List<Tags> tags, List<Tags> listTagClick, boolean exists) {
    // setListener must have been called before any click reaches here, since the listener is used
    // without a null check.
    listener.onTagClick(tag, tags, listTagClick, exists);
  }
}
