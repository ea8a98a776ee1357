/*
 * Connects FinalizePostFragment's fields to the views of its inflated layout and wires its click
 * and switch handlers. The constructor looks up each view under source, assigns it to the matching
 * fragment field, and attaches a listener that calls the fragment's handler. Every view that gets
 * a listener is also kept in a private field so that unbind can detach it later. Binding must
 * happen once per view hierarchy, and unbind reverses it exactly once.
 */
package com.belredex.allysian.ui.createpost;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.belredex.allysian.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

/**
 * Class binds resource Ids to UI components.
 */
public class FinalizePostFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being filled in. unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  private FinalizePostFragment target;

  /**
   * Back button, kept only so unbind can remove its click listener, which calls onCancel.
   */
  private View view7f0a0149;

  /**
   * Post button, kept for unbind. Its listener calls onPostActivity.
   */
  private View view7f0a0799;

  /**
   * Locations row, kept for unbind. Its listener calls onLocationsLayoutClicked.
   */
  private View view7f0a06a7;

  /**
   * Mentions row, kept for unbind. Its listener calls onMentionClicked.
   */
  private View view7f0a06c7;

  /**
   * Audio play/pause button, kept for unbind. Its listener calls onPlayPauseClicked.
   */
  private View view7f0a0782;

  /**
   * Record button, kept for unbind. Its listener calls onRecordClicked.
   */
  private View view7f0a0828;

  /**
   * Record-start button, kept for unbind. Its listener calls onRecordStartClicked.
   */
  private View view7f0a082b;

  /**
   * Audio delete button, kept for unbind. Its listener calls onDeleteAudioClicked.
   */
  private View view7f0a0241;

  /**
   * Instagram switch, kept for unbind. It uses a checked-change listener rather than a click
   * listener.
   */
  private View view7f0a043a;

  /**
   * Facebook switch, kept for unbind. It uses a checked-change listener.
   */
  private View view7f0a02fe;

  /**
   * SMS/email/more switch, kept for unbind. It uses a checked-change listener.
   */
  private View view7f0a0933;

  /**
   * Must run on the UI thread after the layout is inflated. Utils.findRequiredView throws if an id
   * is not under source, and the quoted field and method names go into the message. A layout
   * missing any of these ids therefore fails here, not later with a null field.
   */
  @UiThread
  public FinalizePostFragment_ViewBinding(final FinalizePostFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each view that needs both a field and a listener. Its value is
    // saved into the matching private field before the next lookup overwrites it.
    View view;
    // castView checks the found view against the field's declared type and throws if the layout
    // uses a different widget class.
    view = Utils.findRequiredView(source, R.id.btn_back,
        "field 'btnBack' and method 'onCancel'");
    target.btnBack =
        Utils.castView(view, R.id.btn_back, "field 'btnBack'", AppCompatImageButton.class);
    // Saved before the listener is attached so that unbind has the same view instance to detach.
    view7f0a0149 = view;
    // DebouncingOnClickListener ignores clicks until the main thread re-enables clicks after a
    // handled one. A quick double tap on back therefore calls onCancel only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.post_activity_button,
        "field 'btnPost' and method 'onPostActivity'");
    target.btnPost =
        Utils.castView(view, R.id.post_activity_button, "field 'btnPost'", AppCompatTextView.class);
    view7f0a0799 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPostActivity();
      }
    });
    // Views with no handler are found and type-checked in one call. They get no private field
    // because unbind only needs views with listeners.
    target.progressBar =
        Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.previewFrame =
        Utils.findRequiredViewAsType(source, R.id.previewFrame, "field 'previewFrame'", FrameLayout.class);
    target.vidPreview =
        Utils.findRequiredViewAsType(source, R.id.vidPreview, "field 'vidPreview'", PlayerView.class);
    target.imgPreview =
        Utils.findRequiredViewAsType(source, R.id.imgPreview, "field 'imgPreview'", ImageView.class);
    target.additionalInputLayout =
        Utils.findRequiredViewAsType(source, R.id.additionalInput, "field 'additionalInputLayout'", ConstraintLayout.class);
    // Kept as a plain View, so no cast or type check is made.
    target.separatorMenuTitle = Utils.findRequiredView(source, R.id.menu_title_separator, "field 'separatorMenuTitle'");
    target.inputCaption =
        Utils.findRequiredViewAsType(source, R.id.inputTitle, "field 'inputCaption'", AppCompatEditText.class);
    target.inputMentions =
        Utils.findRequiredViewAsType(source, R.id.inputMentions, "field 'inputMentions'", AppCompatTextView.class);
    target.inputLocations =
        Utils.findRequiredViewAsType(source, R.id.inputLocations, "field 'inputLocations'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.locations_layout,
        "field 'locationsLayout' and method 'onLocationsLayoutClicked'");
    target.locationsLayout =
        Utils.castView(view, R.id.locations_layout, "field 'locationsLayout'", ConstraintLayout.class);
    view7f0a06a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocationsLayoutClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.mentions_layout,
        "field 'mentionsLayout' and method 'onMentionClicked'");
    target.mentionsLayout =
        Utils.castView(view, R.id.mentions_layout, "field 'mentionsLayout'", ConstraintLayout.class);
    view7f0a06c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMentionClicked();
      }
    });
    target.audioRecordLayout =
        Utils.findRequiredViewAsType(source, R.id.audio_record_layout, "field 'audioRecordLayout'", ConstraintLayout.class);
    target.facebookLayout =
        Utils.findRequiredViewAsType(source, R.id.facebook_layout, "field 'facebookLayout'", ConstraintLayout.class);
    target.instagramLayout =
        Utils.findRequiredViewAsType(source, R.id.instagram_layout, "field 'instagramLayout'", ConstraintLayout.class);
    target.smsEmailMoreLayout =
        Utils.findRequiredViewAsType(source, R.id.sms_email_more_layout, "field 'smsEmailMoreLayout'", ConstraintLayout.class);
    // Of the four audio buttons, each gets its own debounced listener. Only the play/pause,
    // record, record-start and delete views are kept for unbind.
    view = Utils.findRequiredView(source, R.id.play_or_pause_button,
        "field 'buttonPlayPauseAudio' and method 'onPlayPauseClicked'");
    target.buttonPlayPauseAudio =
        Utils.castView(view, R.id.play_or_pause_button, "field 'buttonPlayPauseAudio'", AppCompatImageButton.class);
    view7f0a0782 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayPauseClicked();
      }
    });
    target.seekBarRecord =
        Utils.findRequiredViewAsType(source, R.id.record_seek_bar, "field 'seekBarRecord'", AppCompatSeekBar.class);
    target.textAudioTimestamp =
        Utils.findRequiredViewAsType(source, R.id.record_timestamp, "field 'textAudioTimestamp'", AppCompatTextView.class);
    target.recordHintText =
        Utils.findRequiredViewAsType(source, R.id.record_hint, "field 'recordHintText'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.record_button,
        "field 'buttonRecordAudio' and method 'onRecordClicked'");
    target.buttonRecordAudio =
        Utils.castView(view, R.id.record_button, "field 'buttonRecordAudio'", AppCompatImageButton.class);
    view7f0a0828 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRecordClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.record_start_button,
        "field 'buttonRecordStart' and method 'onRecordStartClicked'");
    target.buttonRecordStart =
        Utils.castView(view, R.id.record_start_button, "field 'buttonRecordStart'", AppCompatImageButton.class);
    view7f0a082b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRecordStartClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_button,
        "field 'buttonDeleteAudio' and method 'onDeleteAudioClicked'");
    target.buttonDeleteAudio =
        Utils.castView(view, R.id.delete_button, "field 'buttonDeleteAudio'", AppCompatImageButton.class);
    view7f0a0241 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteAudioClicked();
      }
    });
    target.youtubeView =
        Utils.findRequiredViewAsType(source, R.id.youtube_player, "field 'youtubeView'", YouTubePlayerView.class);
    view = Utils.findRequiredView(source, R.id.instagramSwitch,
        "field 'instagramSwitch' and method 'onInstagramSwitch'");
    target.instagramSwitch =
        Utils.castView(view, R.id.instagramSwitch, "field 'instagramSwitch'", SwitchCompat.class);
    view7f0a043a = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onInstagramSwitch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.facebookSwitch,
        "field 'facebookSwitch' and method 'onFacebookSwitch'");
    target.facebookSwitch =
        Utils.castView(view, R.id.facebookSwitch, "field 'facebookSwitch'", SwitchCompat.class);
    view7f0a02fe = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onFacebookSwitch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.smsEmailMoreSwitch,
        "field 'smsEmailMoreSwitch' and method 'onSMSEmailMoreSwitch'");
    target.smsEmailMoreSwitch =
        Utils.castView(view, R.id.smsEmailMoreSwitch, "field 'smsEmailMoreSwitch'", SwitchCompat.class);
    view7f0a0933 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onSMSEmailMoreSwitch(p0, p1);
      }
    });
    // Bound last and without a listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'tvTitle'", TextView.class);
  }

  /**
   * Nulls every fragment field the constructor set, then removes every listener. After this the
   * fragment holds no views and the views hold no handler that refers to the fragment.
   */
  @Override
  public void unbind() {
    FinalizePostFragment target = this.target;
    // A second call throws here. Otherwise the private view fields below, already null, would fail
    // with a NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled so the binding no longer points at the fragment.
    this.target = null;

    target.btnBack = null;
    target.btnPost = null;
    target.progressBar = null;
    target.previewFrame = null;
    target.vidPreview = null;
    target.imgPreview = null;
    target.additionalInputLayout = null;
    target.separatorMenuTitle = null;
    target.inputCaption = null;
    target.inputMentions = null;
    target.inputLocations = null;
    target.locationsLayout = null;
    target.mentionsLayout = null;
    target.audioRecordLayout = null;
    target.facebookLayout = null;
    target.instagramLayout = null;
    target.smsEmailMoreLayout = null;
    target.buttonPlayPauseAudio = null;
    target.seekBarRecord = null;
    target.textAudioTimestamp = null;
    target.recordHintText = null;
    target.buttonRecordAudio = null;
    target.buttonRecordStart = null;
    target.buttonDeleteAudio = null;
    target.youtubeView = null;
    target.instagramSwitch = null;
    target.facebookSwitch = null;
    target.smsEmailMoreSwitch = null;
    target.tvTitle = null;

    // Listeners are detached through the saved private fields, not through the fragment's fields,
    // because those were nulled above. The three switches are cast back to CompoundButton and
    // cleared with setOnCheckedChangeListener(null), matching how they were set.
    view7f0a0149.setOnClickListener(null);
    view7f0a0149 = null;
    view7f0a0799.setOnClickListener(null);
    view7f0a0799 = null;
    view7f0a06a7.setOnClickListener(null);
    view7f0a06a7 = null;
    view7f0a06c7.setOnClickListener(null);
    view7f0a06c7 = null;
    view7f0a0782.setOnClickListener(null);
    view7f0a0782 = null;
    view7f0a0828.setOnClickListener(null);
    view7f0a0828 = null;
    view7f0a082b.setOnClickListener(null);
    view7f0a082b = null;
    view7f0a0241.setOnClickListener(null);
    view7f0a0241 = null;
    ((CompoundButton) view7f0a043a).setOnCheckedChangeListener(null);
    view7f0a043a = null;
    ((CompoundButton) view7f0a02fe).setOnCheckedChangeListener(null);
    view7f0a02fe = null;
    ((CompoundButton) view7f0a0933).setOnCheckedChangeListener(null);
    view7f0a0933 = null;
  }
}
