/*
 * Assigns ChallengeStepActivity's annotated fields from views found under a root view, and routes
 * clicks on the back and information icons to its onClick. The one-argument constructor uses the
 * window's decor view as that root. Each required lookup throws if its id is missing or has the
 * wrong type, so the layout must contain all six views. DebouncingOnClickListener ignores rapid
 * repeated clicks. unbind clears the fields and both listeners.
 */
package com.belredex.allysian.ui.home.contests.challenge;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class ChallengeStepActivity_ViewBinding implements Unbinder {
  private ChallengeStepActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View view7f0a01b1;

  private View view7f0a0539;

  public ChallengeStepActivity_ViewBinding(ChallengeStepActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChallengeStepActivity_ViewBinding(final ChallengeStepActivity target, View source) {
    this.target = target;

    View view;
    target.rvScavenger = Utils.findRequiredViewAsType(source, R.id.contentUiRecyclerView, "field 'rvScavenger'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.challenge_title_text_view, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.challenge_ic_back, "field 'iv_Back' and method 'onClick'");
    target.iv_Back = Utils.castView(view, R.id.challenge_ic_back, "field 'iv_Back'", ImageView.class);
    view7f0a01b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_Imformation, "field 'iv_Imformation' and method 'onClick'");
    target.iv_Imformation = Utils.castView(view, R.id.iv_Imformation, "field 'iv_Imformation'", ImageView.class);
    view7f0a0539 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lineLoadingUi = Utils.findRequiredViewAsType(source, R.id.conversation_line_loading, "field 'lineLoadingUi'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ChallengeStepActivity target = this.target;
    // A second unbind throws, since the target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvScavenger = null;
    target.refreshLayout = null;
    target.txtTitle = null;
    target.iv_Back = null;
    target.iv_Imformation = null;
    target.lineLoadingUi = null;

    view7f0a01b1.setOnClickListener(null);
    view7f0a01b1 = null;
    view7f0a0539.setOnClickListener(null);
    view7f0a0539 = null;
  }
}
