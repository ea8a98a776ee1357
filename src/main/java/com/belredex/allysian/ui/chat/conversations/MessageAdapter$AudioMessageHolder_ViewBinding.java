/*
 * Binds an audio message row: the parent binding fills the arrow and time fields, then this one
 * adds the audio icon and timer text. unbind clears this level's fields before handing on to the
 * parent, and throws if run twice.
 */
package com.belredex.allysian.ui.chat.conversations;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class MessageAdapter$AudioMessageHolder_ViewBinding extends MessageAdapter$MessageHolder_ViewBinding {
  private MessageAdapter.AudioMessageHolder target;

  @UiThread
  public MessageAdapter$AudioMessageHolder_ViewBinding(MessageAdapter.AudioMessageHolder target, View source) {
    // The parent binds first, so the shared fields are set before the audio-specific ones.
    super(target, source);

    this.target = target;

    target.ivAudio = Utils.findRequiredViewAsType(source, R.id.item_message_audio_icon, "field 'ivAudio'", ImageView.class);
    target.txtTimer = Utils.findRequiredViewAsType(source, R.id.item_message_audio_time, "field 'txtTimer'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    MessageAdapter.AudioMessageHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAudio = null;
    target.txtTimer = null;

    super.unbind();
  }
}
