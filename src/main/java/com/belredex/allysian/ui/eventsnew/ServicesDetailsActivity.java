/*
 * Displays a service details screen with a title, organization, image, a segmented group of three
 * radio buttons and a ViewPager. All of these fields are filled by
 * ServicesDetailsActivity_ViewBinding from the layout set in onCreate.
 */
package com.belredex.allysian.ui.eventsnew;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseActivity;

import info.hoang8f.android.segmented.SegmentedGroup;

public class ServicesDetailsActivity extends BaseActivity {

	@BindView(R.id.ivBack)
	ImageView ivBack;
	@BindView(R.id.tvTitle)
	AppCompatTextView tvTitle;
	@BindView(R.id.ivMore)
	ImageView ivMore;
	@BindView(R.id.tvOrganization)
	AppCompatTextView tvOrganization;
	@BindView(R.id.ivImageContent)
	ImageView ivImageContent;
	@BindView(R.id.segmentedTabsFollow)
	SegmentedGroup segmentedTabsFollow;
	@BindView(R.id.rbServices)
	RadioButton rbServices;
	@BindView(R.id.rbDetails)
	RadioButton rbDetails;
	@BindView(R.id.rbReviews)
	RadioButton rbReviews;
	@BindView(R.id.vpServices)
	ViewPager vpServices;

	/**
	 * Launches with an intent that carries no extras, so the screen receives no data from the
	 * caller.
	 */
	public static void start(Context context) {
		context.startActivity(new Intent(context,ServicesDetailsActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The content view must be set before the decor-view binding runs, since its lookups
		// search this layout.
		setContentView(R.layout.activity_services_detatils);
	}
}
