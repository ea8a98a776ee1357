/*
 * Connects the voting contest screen's views to fields of its activity and sends taps on the back
 * icon, the information icon and the upload button to the activity's single onClick, which
 * receives the tapped view. The constructor looks up each view by id once. unbind later clears
 * every field and detaches the three listeners, and it may run only once per binding.
 */
package com.belredex.allysian.ui.home.contests.voting;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.belredex.allysian.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public class VotingContestActivity_ViewBinding implements Unbinder {
  private VotingContestActivity target;

  /**
   * Holds the back icon so unbind can remove its click listener; the two View fields below do the
   * same for the information icon and the upload button.
   */
  private View view863;

  private View view1265;

  private View view760;

  public VotingContestActivity_ViewBinding(VotingContestActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // every required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public VotingContestActivity_ViewBinding(final VotingContestActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException if the id is absent or the view has another
    // type; the quoted text names the field in that error message.
    target.radio_MostRecent = Utils.findRequiredViewAsType(source, R.id.radio_MostRecent, "field 'radio_MostRecent'", RadioButton.class);
    target.radio_Winners = Utils.findRequiredViewAsType(source, R.id.radio_Winners, "field 'radio_Winners'", RadioButton.class);
    target.radio_LeaderBoard = Utils.findRequiredViewAsType(source, R.id.radio_LeaderBoard, "field 'radio_LeaderBoard'", RadioButton.class);
    target.radio_MyPhotos = Utils.findRequiredViewAsType(source, R.id.radio_MyPhotos, "field 'radio_MyPhotos'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.iv_Back, "field 'iv_Back' and method 'onClick'");
    target.iv_Back = Utils.castView(view, R.id.iv_Back, "field 'iv_Back'", ImageView.class);
    view863 = view;
    // Each tap forwards the tapped view unchanged, so onClick must tell the back icon, the
    // information icon and the upload button apart by the view or its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_Infomation, "field 'iv_Infomation' and method 'onClick'");
    target.iv_Infomation = Utils.castView(view, R.id.iv_Infomation, "field 'iv_Infomation'", ImageView.class);
    view1265 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_UpLoad, "field 'btn_UpLoad' and method 'onClick'");
    target.btn_UpLoad = Utils.castView(view, R.id.btn_UpLoad, "field 'btn_UpLoad'", FloatingActionButton.class);
    view760 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.partial_Count_Down = Utils.findRequiredViewAsType(source, R.id.partial_Count_Down, "field 'partial_Count_Down'", CountDownLayout.class);
    target.group_Radio = Utils.findRequiredViewAsType(source, R.id.group_Radio, "field 'group_Radio'", SegmentedGroup.class);
    target.tv_Title = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'tv_Title'", TextView.class);
    target.tvClose = Utils.findRequiredViewAsType(source, R.id.tvClose, "field 'tvClose'", TextView.class);
    target.lineLoadingUi = Utils.findRequiredViewAsType(source, R.id.conversation_line_loading, "field 'lineLoadingUi'", ProgressBar.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.voting_progressbar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    VotingContestActivity target = this.target;
    // A second call fails here, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radio_MostRecent = null;
    target.radio_Winners = null;
    target.radio_LeaderBoard = null;
    target.radio_MyPhotos = null;
    target.iv_Back = null;
    target.iv_Infomation = null;
    target.btn_UpLoad = null;
    target.partial_Count_Down = null;
    target.group_Radio = null;
    target.tv_Title = null;
    target.tvClose = null;
    target.lineLoadingUi = null;
    target.progressBar = null;

    // The anonymous listeners hold the activity, so detaching them stops these views from keeping
    // it reachable.
    view863.setOnClickListener(null);
    view863 = null;
    view1265.setOnClickListener(null);
    view1265 = null;
    view760.setOnClickListener(null);
    view760 = null;
  }
}
