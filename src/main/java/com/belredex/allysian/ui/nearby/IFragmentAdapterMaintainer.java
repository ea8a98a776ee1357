package com.belredex.allysian.ui.nearby;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A list fragment of the near-me screen that owns its adapter and lets its host set the row click.
 *
 * @param <T> the fragment's adapter type
 */
interface IFragmentAdapterMaintainer<T> {

    /**
     * Null until the fragment's view is created.
     */
    T getAdapter();

    View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    void setOnItemClicked(INearbyAdapterItemClickManager.OnItemClickListener listener);
}
