/*
 * Shows tags in a pull-to-refresh list, split into groups by tag group title. setTags keeps the
 * raw list, rebuilds the grouped tagList through filterTagList and hands it to the adapter if the
 * view exists. onViewCreated builds the adapter and passes on any tagList set earlier, so setTags
 * may be called before or after the view is created. filterTags rebuilds the groups from the tags
 * whose titles match, refresh requests go to a TagMenuActivity host, and tag clicks go to the
 * listener given through setListener.
 */
package com.belredex.allysian.ui.tags;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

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
import java.util.Map;

public class TagsFragment extends NewBaseFragment implements TagsMenuAdapter.Listener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Unfiltered tags from the last setTags call; filterTags always filters from this list, never
     * from the current tagList.
     */
    private List<Tags> tags;
    /**
     * Last filter applied; it starts empty, so a first empty filter returns at once.
     */
    private String filterString = "";
    private TagsMenuAdapter tagsMenuAdapter;
    private TagsMenuAdapter.Listener listener;

    @BindView(R.id.recycler_Tags)
    public RecyclerView recycler_Tags;

    /**
     * Groups currently shown, one inner list per tag group title, or a single list holding every
     * tag when no tag has a group title.
     */
    private List<List<Tags>> tagList = new ArrayList<>();

    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout swipeRefreshLayout;

    public static TagsFragment newInstance(Context context, final Bundle arguments) {
        TagsFragment fragment = (TagsFragment) Fragment.instantiate(context, TagsFragment.class.getName());
        if (arguments != null) {
            fragment.setArguments(arguments);
        }
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tags_layout;
    }

    @Override
    public void onRefresh() {
        // Only starts the reload; setTags is what turns the refresh spinner off.
        FragmentActivity rootActivity = getActivity();
        if (rootActivity instanceof TagMenuActivity) {
            ((TagMenuActivity) rootActivity).onRefresh();
        }
    }

    public void setListener(TagsMenuAdapter.Listener listener) {
        this.listener = listener;
    }

    public List<Tags> getTags() {
        return tags;
    }

    public void setTags(List<Tags> tags) {
        this.tags = tags;

        // Grouped even before the view exists; onViewCreated then hands the result to the new
        // adapter.
        tagList = filterTagList(tags);
        if (tagsMenuAdapter != null) {
            tagsMenuAdapter.setDataSource(tagList);
        }

        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        AltazoManager.getInstance().sendAnalytics("Usage", "Tags", "Loaded");

        tagsMenuAdapter = new TagsMenuAdapter(getActivity().getLayoutInflater(), this);
        recycler_Tags.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        recycler_Tags.setAdapter(tagsMenuAdapter);

        // Passes on groups built by an earlier setTags call, skipped when the group count already
        // equals the adapter's item count.
        if (tagList != null && tagList.size() != tagsMenuAdapter.getItemCount()) {
            tagsMenuAdapter.setDataSource(tagList);
        }

        recycler_Tags.addOnScrollListener(new SwipeRefreshLayoutToggleScrollListener(swipeRefreshLayout));
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    public void filterTags(String filterString) {
        // Returns here and below without updating filterString, so a filter sent before the view
        // exists is not remembered as applied.
        if (this.filterString.equals(filterString)) {
            return;
        }

        if (tagsMenuAdapter == null) {
            return;
        }

        List<Tags> newTags = new ArrayList<>();

        // An empty filter restores the full grouping of all tags.
        if (StringUtil.isEmptyString(filterString)) {
            tagList = filterTagList(this.tags);
            if (tagsMenuAdapter != null) {
                tagsMenuAdapter.setDataSource(tagList);
            }

            this.filterString = filterString;
            return;
        }

        if (this.tags != null && this.tags.size() > 0) {
            for (Tags tag : tags) {
                // Case-insensitive substring match: filter "ab" keeps a tag titled "TAB".
                if (tag.title.toLowerCase().contains(filterString.toLowerCase())) {
                    newTags.add(tag);
                }
            }
        }

        tagList = filterTagList(newTags);
        if (tagsMenuAdapter != null) {
            tagsMenuAdapter.setDataSource(tagList);
        }
        this.filterString = filterString;
    }

    /**
     * Example: A in group "Sports", B with no group, C in "Art", D in "Sports" gives one list [C]
     * and one list [A, D], ordered by how TagsComparator sorts A and C. B is dropped, because tags
     * without a group title appear only when no tag has one, and then the raw list is returned
     * whole as one unsorted group.
     */
    private List<List<Tags>> filterTagList(List<Tags> rawTagList) {
        final List<List<Tags>> result = new ArrayList<>();
        if (rawTagList == null) {
            return result;
        }

        // Used only as a set of group titles already seen.
        Map<String, String> groups = new HashMap<>();

        List<Tags> commonGroups = new ArrayList<>();
        for (Tags item : rawTagList) {
            if (item.tag_group == null || item.tag_group.title == null) {
                continue;
            }

            if (groups.get(item.tag_group.title) == null) {
                groups.put(item.tag_group.title, item.tag_group.title);
                // The first tag of each group stands for it; sorting these tags sets the group
                // order.
                commonGroups.add(item);
            }
        }

        Collections.sort(commonGroups, new TagsComparator());

        if (groups.keySet().size() == 0) {
            result.add(rawTagList);
        } else {
            for (Tags group : commonGroups) {
                String groupName = group.tag_group.title;
                List<Tags> tags = new ArrayList<>();
                for (Tags item : rawTagList) {
                    if (item.tag_group == null || item.tag_group.title == null) {
                        continue;
                    }

                    if (item.tag_group.title.equals(groupName)) {
                        tags.add(item);
                    }
                }

                if (tags.size() > 0) {
                    // String.compareTo is case-sensitive, so "Zoo" sorts before "apple".
                    Collections.sort(tags, (tags1, t1) -> tags1.title.compareTo(t1.title));
                    result.add(tags);
                }
            }
        }

        return result;
    }

    public void release() {
        // Only the adapter is released; a later onViewCreated creates a new one.
        if (tagsMenuAdapter != null) {
            tagsMenuAdapter.release();
        }
    }

    @Override
    public void onTagClick(Tags tag) {
        listener.onTagClick(tag);
    }
}
