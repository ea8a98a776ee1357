/*
 * Shows one badge type as rows of categories, each row a CategoryHolder with its own horizontal
 * BadgeAdapter. Data flows from the category list through bindData into the inner adapter, and
 * taps flow back up: badge taps through the inner adapter's listener, title and see-all taps
 * through onParentClicked.
 */
package com.belredex.allysian.ui.home.contests.badges.seeall;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.badge.BadgeEntity;
import com.belredex.allysian.domain.model.BadgeCategory;
import com.belredex.allysian.ui.base.BaseAdapter;
import com.belredex.allysian.ui.base.BaseHolder;
import com.belredex.allysian.ui.home.contests.badges.BadgeAdapter;

/**
 * Badge categories of one badge type: each row shows the category title (in the branding color)
 * and its badges in a horizontal strip. A tap on the title opens the whole category, a tap on a
 * badge its detail.
 */
class BadgeSeeAllAdapter extends BaseAdapter<BadgeCategory, BaseHolder> {

    /**
     * Color int applied to the title and see-all text of every row.
     */
    private final int brandingColor;
    private final Listener listener;

    BadgeSeeAllAdapter(LayoutInflater inflater, int brandingColor, Listener listener) {
        super(inflater);
        this.brandingColor = brandingColor;
        this.listener = listener;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the category layout, whatever the view type.
        return new CategoryHolder(inflater.inflate(R.layout.item_badge_see_all_category, parent, false));
    }

    interface Listener {

        void onBadgeClicked(BadgeEntity badge);

        /**
         * The category header was tapped: groupId is the category's badge type, groupName its
         * title.
         */
        void onParentClicked(String groupId, String groupName);
    }

    class CategoryHolder extends BaseHolder<BadgeCategory> {

        private final TextView txtTitle;
        private final TextView txtSeeAll;
        /**
         * Made once per holder and reused: recycling the row only swaps its data; it does not
         * build a new adapter.
         */
        private final BadgeAdapter badgeAdapter;

        CategoryHolder(View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.badge_see_all_category_title);
            txtSeeAll = itemView.findViewById(R.id.badge_see_all_category_see_all);
            RecyclerView rvBadges = itemView.findViewById(R.id.badge_see_all_category_recycler_view);
            // The lambda forwards to the outer listener, so the inner adapter needs no screen
            // reference of its own.
            badgeAdapter = new BadgeAdapter(inflater, badge -> listener.onBadgeClicked(badge));
            rvBadges.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
            rvBadges.setAdapter(badgeAdapter);
        }

        @Override
        public void bindData(BadgeCategory category) {
            txtTitle.setText(category.getTitle());
            txtTitle.setTextColor(brandingColor);
            txtSeeAll.setTextColor(brandingColor);
            // Built on each bind so the click carries the category now shown in the recycled row,
            // with the category type sent as groupId. For example, a row rebound from one category
            // to another sends the new type and title.
            View.OnClickListener openCategory = v -> listener.onParentClicked(category.getType(), category.getTitle());
            txtTitle.setOnClickListener(openCategory);
            txtSeeAll.setOnClickListener(openCategory);
            badgeAdapter.setDataSource(category.getBadgeEntities());
        }
    }
}
