/*
 * Fills the four streak text fields of a StreakLayout from its view tree and clears them again in
 * unbind. The constructor must run after the layout's children exist, because each lookup throws
 * when the id is missing or the view found there is not a TextView.
 */
package com.belredex.allysian.ui.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class StreakLayout_ViewBinding implements Unbinder {
  private StreakLayout target;

  public StreakLayout_ViewBinding(StreakLayout target) {
    // The layout is its own source, so the ids are searched among its own children.
    this(target, target);
  }

  public StreakLayout_ViewBinding(StreakLayout target, View source) {
    this.target = target;

    target.txtCurrentStreak = Utils.findRequiredViewAsType(source, R.id.txtCurrentStreak, "field 'txtCurrentStreak'", TextView.class);
    target.txtCurrentStreakLabel = Utils.findRequiredViewAsType(source, R.id.txtCurrentStreakLabel, "field 'txtCurrentStreakLabel'", TextView.class);
    target.txtBestStreak = Utils.findRequiredViewAsType(source, R.id.txtBestStreak, "field 'txtBestStreak'", TextView.class);
    target.txtBestStreakLabel = Utils.findRequiredViewAsType(source, R.id.txtBestStreakLabel, "field 'txtBestStreakLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    StreakLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtCurrentStreak = null;
    target.txtCurrentStreakLabel = null;
    target.txtBestStreak = null;
    target.txtBestStreakLabel = null;
  }
}
