/*
 * Shows the details of a personal challenge: its type icon and title, participation and count
 * texts, and a list of challenges. onCreate sets the layout, creates the presenter and the list
 * adapter, and attaches the adapter to the list with a vertical layout manager.
 */
package com.belredex.allysian.ui.challenges;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseActivity;

public class PersonalChallengeDetailActivity extends BaseActivity
    implements PersonalChallengeDetailView {
  @BindView(R.id.ivBack)
  ImageView ivBack;
  @BindView(R.id.ivIconTypeContest)
  ImageView ivIconTypeContest;
  @BindView(R.id.tvTitleTypeContest)
  AppCompatTextView tvTitleTypeContest;
  @BindView(R.id.tvTitle)
  AppCompatTextView tvTitle;
  @BindView(R.id.tvParticipating)
  AppCompatTextView tvParticipating;
  @BindView(R.id.tvStepTitile)
  AppCompatTextView tvStepTitile;
  @BindView(R.id.tvChallengeCount)
  AppCompatTextView tvChallengeCount;
  @BindView(R.id.tvCompleteCount)
  AppCompatTextView tvCompleteCount;
  @BindView(R.id.rvChallengeList)
  RecyclerView rvChallengeList;

  private IPersonalChallengeDetailPresenter presenter;
  private PersonalChallengeAdapter adapter;

  /**
   * Opens the screen with no extras and no new-task flag, so callers pass an Activity context.
   */
  public static void start(Context context) {
    Intent starter = new Intent(context, PersonalChallengeDetailActivity.class);
    context.startActivity(starter);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_personal_challenge_detail);
    presenter = new PersonalChallengeDetailPresenter();
    adapter = new PersonalChallengeAdapter(getLayoutInflater());
    // The @BindView fields must already be filled when this line runs, or rvChallengeList is null
    // and this throws a NullPointerException.
    rvChallengeList.setAdapter(adapter);
    rvChallengeList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
  }
}
