/*
 * Lets an adapter hold one callback that receives the position of a tapped item.
 */
package com.belredex.allysian.ui.nearby;

public interface INearbyAdapterItemClickManager {

    interface OnItemClickListener {
        void onItemClick(int position);
    }

    void setOnItemClickListener(INearbyAdapterItemClickManager.OnItemClickListener listener);
}
