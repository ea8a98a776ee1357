package com.belredex.allysian.ui.training;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.belredex.allysian.data.database.training.TLevel;
import com.belredex.allysian.data.database.training.Tier;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager of the training screen: one TabsTrainingFragment per level, in the levels' order. A level
 * with a single tier shows that tier's lessons; any other level shows its tiers (module tab).
 */
public class TrainingFragmentPagerAdapter extends FragmentStatePagerAdapter {

    private List<TLevel> levels = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();

    TrainingFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Makes the tab pages for these levels, replacing any earlier ones.
     */
    void setLevels(List<TLevel> tLevels) {
        levels = tLevels != null ? new ArrayList<>(tLevels) : new ArrayList<>();
        fragmentList = new ArrayList<>();
        for (int position = 0; position < levels.size(); position++) {
            TLevel level = levels.get(position);
            List<Tier> tiers = level.tiers();
            if (tiers.size() == 1) {
                Tier tier = tiers.get(0);
                fragmentList.add(TabsTrainingFragment.newInstance(level.level_id, tier.tier_id, tier.hashkey, false, position));
            } else {
                fragmentList.add(TabsTrainingFragment.newInstance(level.level_id, null, null, true, position));
            }
        }
        notifyDataSetChanged();
    }

    /**
     * The pages in tab order.
     */
    List<Fragment> getFragmentList() {
        return fragmentList;
    }

    /**
     * Tab position of the level with this id, or 0 when no level has it.
     */
    int getPositionByLevelId(String levelId) {
        for (int i = 0; i < levels.size(); i++) {
            if (levelId != null && levelId.equals(levels.get(i).level_id)) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public int getItemPosition(Object object) {
        int index = fragmentList.indexOf(object);
        return index >= 0 ? index : POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return levels.get(position).title;
    }
}
