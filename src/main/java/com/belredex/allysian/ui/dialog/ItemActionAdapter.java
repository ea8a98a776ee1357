/*
 * Lists actions as rows, each with an icon and a points label, using the project's BaseAdapter and
 * BaseHolder. onCreateViewHolder inflates one item_action row per holder and passes on the
 * Context. bindData fills the row from an ActionItem, and bindEvent makes a tap show a short
 * toast.
 */
package com.belredex.allysian.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseAdapter;
import com.belredex.allysian.ui.base.BaseHolder;

public class ItemActionAdapter extends BaseAdapter<ItemActionAdapter.ActionItem,BaseHolder> {

    private Context context;

    /**
     * Leaves both the inflater and the Context unset, so rows can only be created by an adapter
     * built with the two-argument constructor.
     */
    public ItemActionAdapter() {
        super(null);
    }

    public ItemActionAdapter(LayoutInflater inflater, Context context) {
        super(inflater);
        this.context = context;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row takes its layout params from the parent but is not attached to it; attaching is
        // left to the adapter's caller.
        return new ActionItemHolder(inflater.inflate(R.layout.item_action, parent, false), context);
    }

    public class ActionItemHolder extends BaseHolder<ActionItem> {

        @BindView(R.id.image_icon)
        ImageView ivIcon;

        @BindView(R.id.txt_point_earn)
        TextView tvPointEarn;

        Context context;

        ActionItem actionItem;

        public ActionItemHolder(View itemView,Context context) {
            super(itemView);
            this.context = context;
        }

        @Override
        public void bindData(ActionItem data) {
            this.actionItem = data;
            // An id of 0 or less clears the background, so a recycled row shows no icon.
            if(actionItem.id_icon > 0) ivIcon.setBackgroundResource(actionItem.id_icon);
            else ivIcon.setBackgroundResource(0);
            // The points text is the number followed directly by the pts string, so 50 with a
            // resource "pts" gives "50pts". The code adds no space between them.
            tvPointEarn.setText(actionItem.point_earn + context.getString(R.string.pts));
        }

        @Override
        public void bindEvent() {
            itemView.setOnClickListener(view -> {
                // Every row shows the same toast; the click handler does not read the bound
                // actionItem.
                Toast.makeText(context, context.getString(R.string.open_action), Toast.LENGTH_SHORT).show();
            });
        }
    }

    /**
     * Plain data for one row of the list.
     */
    public class ActionItem {
        public int type_action;
        public int id_icon; // icon resource shown for the action
        public int point_earn; //point to earn
    }
}
