/*
 * Shows a booking list screen as a fragment. onCreate builds the presenter and a
 * ServicesBookingAdapter, then onViewCreated attaches that adapter to the bound RecyclerView with
 * a vertical list layout. The fragment lifecycle runs onCreate before onViewCreated, so the
 * adapter exists before it is attached.
 */
package com.belredex.allysian.ui.eventsnew;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseFragment;

public class ServicesBookFragment extends BaseFragment implements ServicesBookFragmentView{

	@BindView(R.id.tvDate)
	AppCompatTextView tvDate;
	@BindView(R.id.tvVotingCount)
	AppCompatTextView tvVotingCount;
	@BindView(R.id.tvTime)
	AppCompatTextView tvTime;
	@BindView(R.id.tvAttendingCount)
	AppCompatTextView tvAttendingCount;
	@BindView(R.id.tvBookChoose)
	AppCompatTextView tvBookChoose;
	@BindView(R.id.rvBooking)
	RecyclerView rvBooking;

	private IServicesBookPresenter presenter;
	private ServicesBookingAdapter adapter;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.presenter = new ServicesBookPresenter();

		adapter = new ServicesBookingAdapter(getLayoutInflater());
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// rvBooking must already be bound from the layout here; if it is still null, this line
		// throws NullPointerException.
		rvBooking.setAdapter(adapter);
		rvBooking.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
	}

	/**
	 * Layout resource handed to BaseFragment through this hook.
	 */
	@Override
	protected int getLayoutId() {
		return R.layout.fragment_services_book;
	}
}
