package com.belredex.allysian.ui.tags;

import com.belredex.allysian.data.database.homedata.Tags;

import java.util.Comparator;

/**
 * Orders tags by the order of their tag group, ascending. Used on one representative tag per
 * group to order the sections of the tag lists.
 */
public class TagsComparator implements Comparator<Tags> {

    @Override
    public int compare(Tags lhs, Tags rhs) {
        return Integer.compare(lhs.tag_group.order, rhs.tag_group.order);
    }
}
