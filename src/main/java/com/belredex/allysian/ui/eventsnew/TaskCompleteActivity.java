/*
 * Shows a task-completion screen with a title, winner avatar, mission text, points and a sponsor
 * section. start opens it from any Context with no extras, and onCreate only sets the layout whose
 * ids TaskCompleteActivity_ViewBinding looks up.
 */
package com.belredex.allysian.ui.eventsnew;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseActivity;

public class TaskCompleteActivity extends BaseActivity {

	@BindView(R.id.tvTitle)
	AppCompatTextView tvTitle;
	@BindView(R.id.ivWinnerAvatar)
	ImageView ivWinnerAvatar;
	@BindView(R.id.tvCompleteMission)
	AppCompatTextView tvCompleteMission;
	@BindView(R.id.tvPoints)
	AppCompatTextView tvPoints;
	@BindView(R.id.llSponsoredBy)
	LinearLayout llSponsoredBy;
	@BindView(R.id.ivSponsorLogo)
	ImageView ivSponsorLogo;

	public static void start(Context context) {
		context.startActivity(new Intent(context, TaskCompleteActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before binding, since the binding searches this layout's views.
		setContentView(R.layout.activity_task_complete);
	}
}
