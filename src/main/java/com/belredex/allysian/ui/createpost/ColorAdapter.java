/*
 * Shows a list of colour strings as swatches and reports the tapped colour string to an optional
 * listener. setData fills the adapter, each ViewHolder paints its swatch from the string, and a
 * click looks up the adapter's current listener at click time.
 */
package com.belredex.allysian.ui.createpost;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseAdapter;
import com.belredex.allysian.ui.base.BaseHolder;

import java.util.ArrayList;

public class ColorAdapter extends BaseAdapter<String, ColorAdapter.ViewHolder> {
    protected ColorAdapter(LayoutInflater inflater) {
        super(inflater);
    }
    ArrayList<String> colorsList;
    private ItemClickListener listener;
    public interface ItemClickListener {
        void onItemClicked(String item);
    }
    /**
     * Appends rather than replaces: two calls with ["#FF0000"] leave two red rows. The list is
     * created on first use.
     */
    public void setData(ArrayList<String> colors) {
        if (colorsList == null) {
            colorsList = new ArrayList<>();
        }
        colorsList.addAll(colors);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_color_select, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bindData(colorsList.get(position));
    }

    @Override
    public int getItemCount() {
        // Reports 0 until setData has run, since colorsList starts null.
        return colorsList == null ? 0 : colorsList.size();
    }

    /**
     * Holders read this field when clicked, so a listener set after binding still receives clicks;
     * null turns clicks into no-ops.
     */
    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public class ViewHolder extends BaseHolder<String> {

        @BindView(R.id.itemColor)
        protected ImageView itemColor;
        String color;
        public ViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * The string is kept for clickColor and drawn with Color.parseColor, which throws
         * IllegalArgumentException for a string it cannot read, such as "red-ish".
         */
        @Override
        public void bindData(String item) {
            super.bindData(item);
            color =item;
            itemColor.setBackgroundColor(Color.parseColor(item));
        }

        @OnClick(R.id.itemColor)
        void clickColor() {
            if (listener != null) {
                listener.onItemClicked(color);
            }
        }
    }
}
