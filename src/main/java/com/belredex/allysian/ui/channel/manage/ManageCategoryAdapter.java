/*
 * Shows one row per string item, each with a checkbox that is visible only in select-all mode. A
 * row's checkbox is checked unless its position is in uncheckedItems. Toggling a checkbox adds or
 * removes that position, and selectAll empties the set and refreshes all rows. The content type
 * passed in, one of the three codes below, restyles the status button for posts.
 */
package com.belredex.allysian.ui.channel.manage;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import java.util.HashSet;
import java.util.Set;

import butterknife.BindView;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseAdapter;
import com.belredex.allysian.ui.base.BaseHolder;

public class ManageCategoryAdapter extends BaseAdapter<String, BaseHolder<String>> {
    public static final int CATEGORY_TYPE = 111;
    public static final int CHANNEL_TYPE = 112;
    public static final int POST_TYPE = 113;

    private boolean isSelectAll;
    private int contentType;
    /**
     * Positions the user has unchecked; when the set is empty, every row shows as checked.
     */
    private final Set<Integer> uncheckedItems = new HashSet<>();

    protected ManageCategoryAdapter(LayoutInflater inflater, int contentType) {
        super(inflater);
        this.contentType = contentType;
    }

    @Override
    public BaseHolder<String> onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = inflater.inflate(R.layout.item_manage_channels, parent, false);
        return new CategoryHolder(view);
    }

    public void selectAll(boolean isSelectAll) {
        this.isSelectAll = isSelectAll;
        // Switching the mode either way rechecks all rows.
        uncheckedItems.clear();
        notifyDataSetChanged();
    }

    class CategoryHolder extends BaseHolder<String> {

        @BindView(R.id.selectItemCheckBox)
        CheckBox selectItemCheckBox;

        @BindView(R.id.btnStatus)
        Button btnStatus;

        public CategoryHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(String channel) {
            super.bindData(channel);
            // Only posts restyle the button. An adapter holds a single content type, so a recycled
            // holder never carries post colors into another type.
            if (contentType == POST_TYPE) {
                btnStatus.setBackgroundResource(R.color.yellow);
                btnStatus.setTextColor(itemView.getContext().getResources().getColor(R.color.black));
            }
            selectItemCheckBox.setVisibility(isSelectAll ? View.VISIBLE : View.GONE);
            // The listener is removed before setChecked, so restoring a recycled row's state is
            // not recorded into uncheckedItems, and it is reattached afterwards. For example,
            // unchecking row 3 stores {3}, rebinding row 3 shows it unchecked, and selectAll
            // clears the set.
            selectItemCheckBox.setOnCheckedChangeListener(null);
            selectItemCheckBox.setChecked(!uncheckedItems.contains(getAdapterPosition()));
            selectItemCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        uncheckedItems.remove(getAdapterPosition());
                    } else {
                        uncheckedItems.add(getAdapterPosition());
                    }
                }
            });
        }
    }

}
