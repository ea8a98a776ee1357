/*
 * Binds the twelve views of the full-screen audio player layout to fields of
 * AudioFullScreenActivity through ButterKnife's Utils lookups, and clears those fields again in
 * unbind. The one-argument constructor searches the activity's whole window, so the activity must
 * have set its content view before binding. Binding and unbinding are a pair: unbind may run only
 * once per binding, because it clears the stored target and a second call throws.
 */
package com.belredex.allysian.presentation.audioplayer;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class AudioFullScreenActivity_ViewBinding implements Unbinder {
  private AudioFullScreenActivity target;

  @UiThread
  public AudioFullScreenActivity_ViewBinding(AudioFullScreenActivity target) {
    // The decor view is the root of the window, so every id is searched in whatever layout the
    // activity has set as its content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AudioFullScreenActivity_ViewBinding(AudioFullScreenActivity target, View source) {
    // The target is kept so unbind can later clear the same activity's fields.
    this.target = target;

    // Each lookup is required: an absent id or a view of another class fails here, and the quoted
    // field name is what the error message reports.
    target.playPause = Utils.findRequiredViewAsType(source, R.id.playfsBtn, "field 'playPause'", ImageButton.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.timeBar, "field 'seekBar'", SeekBar.class);
    target.slowBtn = Utils.findRequiredViewAsType(source, R.id.slowBtn, "field 'slowBtn'", ImageButton.class);
    target.titleAudio = Utils.findRequiredViewAsType(source, R.id.audioTitle, "field 'titleAudio'", TextView.class);
    target.subtitleAudio = Utils.findRequiredViewAsType(source, R.id.audioSubtitle, "field 'subtitleAudio'", TextView.class);
    target.goBackbtn = Utils.findRequiredViewAsType(source, R.id.goBack, "field 'goBackbtn'", ImageView.class);
    // The hyperlink is bound as a plain TextView, so any link handling is left to the activity.
    target.hyperLink = Utils.findRequiredViewAsType(source, R.id.hyperlink, "field 'hyperLink'", TextView.class);
    target.imgPost = Utils.findRequiredViewAsType(source, R.id.postImg, "field 'imgPost'", ImageView.class);
    target.imgPost2 = Utils.findRequiredViewAsType(source, R.id.postImg2, "field 'imgPost2'", ImageView.class);
    target.repeatBtn = Utils.findRequiredViewAsType(source, R.id.repeatBtn, "field 'repeatBtn'", ImageButton.class);
    target.startTimeTV = Utils.findRequiredViewAsType(source, R.id.startTime, "field 'startTimeTV'", TextView.class);
    target.endTimeTV = Utils.findRequiredViewAsType(source, R.id.endTime, "field 'endTimeTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioFullScreenActivity target = this.target;
    // A null target means unbind already ran, so a repeated call fails instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field leaves the activity holding no view references after unbind.
    target.playPause = null;
    target.seekBar = null;
    target.slowBtn = null;
    target.titleAudio = null;
    target.subtitleAudio = null;
    target.goBackbtn = null;
    target.hyperLink = null;
    target.imgPost = null;
    target.imgPost2 = null;
    target.repeatBtn = null;
    target.startTimeTV = null;
    target.endTimeTV = null;
  }
}
