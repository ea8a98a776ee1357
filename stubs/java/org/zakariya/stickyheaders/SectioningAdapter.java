// Stands in for StickyHeaders' SectioningAdapter (org.zakariya.stickyheaders:stickyheaders, not served): a
// RecyclerView adapter whose rows are sections, each an optional header, its items and an optional footer; the
// subclass answers per section and per item, and this class maps them to adapter positions and view types.
package org.zakariya.stickyheaders;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows are built lazily, section by section as header, items, footer, and kept until
 * notifyAllSectionsDataSetChanged clears them, so other notify calls leave the counts as they
 * were. A view type packs the subclass's user type above eight bits and the base type below: a
 * header of user type 2 becomes 2 << 8 | 1 = 513, which onCreateViewHolder and onBindViewHolder
 * split back. Every per-section answer defaults to zero or false and every create method to null,
 * so a subclass that shows rows supplies its own.
 */
public class SectioningAdapter extends RecyclerView.Adapter<SectioningAdapter.ViewHolder> {

    public static final int TYPE_ITEM = 0;
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_FOOTER = 2;

    private static final int BASE_TYPE_BITS = 8;
    private static final int BASE_TYPE_MASK = (1 << BASE_TYPE_BITS) - 1;

    public static class ViewHolder extends RecyclerView.ViewHolder {

        int section;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public int getSection() {
            return section;
        }
    }

    public static class ItemViewHolder extends ViewHolder {

        int positionInSection;

        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        public int getPositionInSection() {
            return positionInSection;
        }
    }

    public static class HeaderViewHolder extends ViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class FooterViewHolder extends ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    /** One adapter row: its section, its base type and, for items, its index in the section. */
    private static final class Row {
        final int section;
        final int type;
        final int item;

        Row(int section, int type, int item) {
            this.section = section;
            this.type = type;
            this.item = item;
        }
    }

    private List<Row> rows;

    public int getNumberOfSections() {
        return 0;
    }

    public int getNumberOfItemsInSection(int sectionIndex) {
        return 0;
    }

    public boolean doesSectionHaveHeader(int sectionIndex) {
        return false;
    }

    public boolean doesSectionHaveFooter(int sectionIndex) {
        return false;
    }

    public int getSectionHeaderUserType(int sectionIndex) {
        return 0;
    }

    public int getSectionFooterUserType(int sectionIndex) {
        return 0;
    }

    public int getSectionItemUserType(int sectionIndex, int itemIndex) {
        return 0;
    }

    public ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int itemUserType) {
        return null;
    }

    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerUserType) {
        return null;
    }

    public FooterViewHolder onCreateFooterViewHolder(ViewGroup parent, int footerUserType) {
        return null;
    }

    public void onBindItemViewHolder(ItemViewHolder viewHolder, int sectionIndex, int itemIndex, int itemUserType) {
    }

    public void onBindHeaderViewHolder(HeaderViewHolder viewHolder, int sectionIndex, int headerUserType) {
    }

    public void onBindFooterViewHolder(FooterViewHolder viewHolder, int sectionIndex, int footerUserType) {
    }

    /** The sections changed in any way: rows are counted again and every row is rebound. */
    public void notifyAllSectionsDataSetChanged() {
        rows = null;
        notifyDataSetChanged();
    }

    private List<Row> rows() {
        if (rows == null) {
            List<Row> built = new ArrayList<>();
            int sections = getNumberOfSections();
            for (int s = 0; s < sections; s++) {
                if (doesSectionHaveHeader(s)) {
                    built.add(new Row(s, TYPE_HEADER, -1));
                }
                int items = getNumberOfItemsInSection(s);
                for (int i = 0; i < items; i++) {
                    built.add(new Row(s, TYPE_ITEM, i));
                }
                if (doesSectionHaveFooter(s)) {
                    built.add(new Row(s, TYPE_FOOTER, -1));
                }
            }
            rows = built;
        }
        return rows;
    }

    @Override
    public final int getItemCount() {
        return rows().size();
    }

    @Override
    public final int getItemViewType(int position) {
        Row row = rows().get(position);
        int userType;
        switch (row.type) {
            case TYPE_HEADER:
                userType = getSectionHeaderUserType(row.section);
                break;
            case TYPE_FOOTER:
                userType = getSectionFooterUserType(row.section);
                break;
            default:
                userType = getSectionItemUserType(row.section, row.item);
                break;
        }
        return (userType << BASE_TYPE_BITS) | row.type;
    }

    @NonNull
    @Override
    public final ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int userType = viewType >> BASE_TYPE_BITS;
        switch (viewType & BASE_TYPE_MASK) {
            case TYPE_HEADER:
                return onCreateHeaderViewHolder(parent, userType);
            case TYPE_FOOTER:
                return onCreateFooterViewHolder(parent, userType);
            default:
                return onCreateItemViewHolder(parent, userType);
        }
    }

    @Override
    public final void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Row row = rows().get(position);
        int userType = holder.getItemViewType() >> BASE_TYPE_BITS;
        holder.section = row.section;
        switch (row.type) {
            case TYPE_HEADER:
                onBindHeaderViewHolder((HeaderViewHolder) holder, row.section, userType);
                break;
            case TYPE_FOOTER:
                onBindFooterViewHolder((FooterViewHolder) holder, row.section, userType);
                break;
            default:
                ((ItemViewHolder) holder).positionInSection = row.item;
                onBindItemViewHolder((ItemViewHolder) holder, row.section, row.item, userType);
                break;
        }
    }
}
