/*
 * Declares the list adapter for booking entries on top of BaseAdapter, typed to
 * ServicesBookingAdapterModel items and its own ViewHolder.
 */
package com.belredex.allysian.ui.eventsnew;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.belredex.allysian.ui.base.BaseAdapter;
import com.belredex.allysian.ui.base.BaseHolder;
import com.belredex.allysian.ui.eventsnew.models.ServicesBookingAdapterModel;

public class ServicesBookingAdapter extends BaseAdapter<ServicesBookingAdapterModel, ServicesBookingAdapter.ViewHolder> {

	/**
	 * Protected, yet still reachable from ServicesBookFragment because protected includes
	 * same-package access.
	 */
	protected ServicesBookingAdapter(LayoutInflater inflater) {
		super(inflater);
	}

	@Override
	public ServicesBookingAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
		return null;
	}
	/**
	 * Inner class, so each holder keeps a reference to its adapter.
	 */
	public class ViewHolder extends BaseHolder<ServicesBookingAdapterModel>{

		public ViewHolder(@NonNull View itemView) {
			super(itemView);
		}
	}
}
