/*
 * Connects the views of an audio recording screen to an AudioActivity: the constructor looks up
 * each view by resource id under a root view, stores most of them in the activity's fields, and
 * attaches click listeners that call the activity's handler methods. unbind undoes both steps. The
 * view fields hold every clickable view so its listener can be removed later, even where the
 * activity keeps no field of its own. Each binding can be unbound once; the constructor must run
 * after the activity's layout is in place.
 */
package com.belredex.allysian.ui.chat_v3;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class AudioActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private AudioActivity target;

  /**
   * Kept only so unbind can remove the listener; ivClose, locations_layout and tvPost have no
   * activity field, so these fields are the only references to them.
   */
  private View viewPlayOrPauseButton;

  private View viewAudioImage;

  private View viewRecordButton;

  private View viewDeleteButton;

  private View viewClose;

  private View viewLocationsLayout;

  private View viewPost;

  public AudioActivity_ViewBinding(AudioActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run or
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public AudioActivity_ViewBinding(final AudioActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is absent or the view has another type; the quoted
    // text names the field and method for that error message.
    target.audioRecordLayout = Utils.findRequiredViewAsType(source, R.id.audio_record_layout, "field 'audioRecordLayout'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.play_or_pause_button, "field 'buttonPlayPauseAudio' and method 'onPlayPauseClicked'");
    target.buttonPlayPauseAudio = Utils.castView(view, R.id.play_or_pause_button, "field 'buttonPlayPauseAudio'", AppCompatImageButton.class);
    viewPlayOrPauseButton = view;
    // ButterKnife's debouncing listener drops further clicks that arrive in quick succession, so a
    // double tap triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPlayPauseClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAudioImage, "field 'ivAudioImage' and method 'onRecordClicked'");
    target.ivAudioImage = Utils.castView(view, R.id.ivAudioImage, "field 'ivAudioImage'", ImageView.class);
    viewAudioImage = view;
    // The audio image and the record button both call onRecordClicked, so tapping either one has
    // the same effect.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onRecordClicked();
      }
    });
    target.seekBarRecord = Utils.findRequiredViewAsType(source, R.id.record_seek_bar, "field 'seekBarRecord'", AppCompatSeekBar.class);
    target.textAudioTimestamp = Utils.findRequiredViewAsType(source, R.id.record_timestamp, "field 'textAudioTimestamp'", AppCompatTextView.class);
    target.inputCaption = Utils.findRequiredViewAsType(source, R.id.inputCaption, "field 'inputCaption'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.record_button, "field 'buttonRecordAudio' and method 'onRecordClicked'");
    target.buttonRecordAudio = Utils.castView(view, R.id.record_button, "field 'buttonRecordAudio'", AppCompatImageButton.class);
    viewRecordButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onRecordClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_button, "field 'buttonDeleteAudio' and method 'onDeleteAudioClicked'");
    target.buttonDeleteAudio = Utils.castView(view, R.id.delete_button, "field 'buttonDeleteAudio'", AppCompatImageButton.class);
    viewDeleteButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onDeleteAudioClicked();
      }
    });
    target.inputLocations = Utils.findRequiredViewAsType(source, R.id.inputLocations, "field 'inputLocations'", AppCompatTextView.class);
    // Only a handler is bound here, with no activity field, so the view is reachable just through
    // viewClose.
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onCloseClicked'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCloseClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.locations_layout, "method 'onLocationsLayoutClicked'");
    viewLocationsLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLocationsLayoutClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPost, "method 'onPostClicked'");
    viewPost = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPostClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AudioActivity target = this.target;
    // A second unbind, or one after the target was cleared, fails here instead of calling
    // setOnClickListener on the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.audioRecordLayout = null;
    target.buttonPlayPauseAudio = null;
    target.ivAudioImage = null;
    target.seekBarRecord = null;
    target.textAudioTimestamp = null;
    target.inputCaption = null;
    target.buttonRecordAudio = null;
    target.buttonDeleteAudio = null;
    target.inputLocations = null;

    // Removing each listener drops the anonymous class that captured the activity, so the views no
    // longer keep it reachable.
    viewPlayOrPauseButton.setOnClickListener(null);
    viewPlayOrPauseButton = null;
    viewAudioImage.setOnClickListener(null);
    viewAudioImage = null;
    viewRecordButton.setOnClickListener(null);
    viewRecordButton = null;
    viewDeleteButton.setOnClickListener(null);
    viewDeleteButton = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewLocationsLayout.setOnClickListener(null);
    viewLocationsLayout = null;
    viewPost.setOnClickListener(null);
    viewPost = null;
  }
}
