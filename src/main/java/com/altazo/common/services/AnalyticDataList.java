package com.altazo.common.services;

import java.util.ArrayList;

/**
 * Stored analytics read in one query, with the ids needed to delete exactly those rows.
 */
public class AnalyticDataList {
    private final ArrayList<AnalyticData> mItems = new ArrayList<>();

    public void add(AnalyticData data) {
        if (data != null) {
            mItems.add(data);
        }
    }

    public ArrayList<AnalyticData> getItems() {
        return mItems;
    }

    public int size() {
        return mItems.size();
    }

    /**
     * The row ids as an SQL list, for example "(3,4,9)"; null when the list is empty. The ids are
     * ints, so the text holds nothing but digits and commas.
     */
    public String getDeleteString() {
        if (mItems.isEmpty()) {
            return null;
        }
        StringBuilder builder = new StringBuilder("(");
        for (int i = 0; i < mItems.size(); i++) {
            if (i > 0) {
                builder.append(',');
            }
            builder.append(mItems.get(i).getId());
        }
        return builder.append(')').toString();
    }
}
