/*
 * Binds the arrow and timestamp views that the audio and text message rows share; their bindings
 * extend this class and call its unbind last.
 */
package com.belredex.allysian.ui.chat.conversations;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class MessageAdapter$MessageHolder_ViewBinding implements Unbinder {
  private MessageAdapter.MessageHolder target;

  @UiThread
  public MessageAdapter$MessageHolder_ViewBinding(MessageAdapter.MessageHolder target, View source) {
    this.target = target;

    // Throws when the row layout lacks the id or holds another view type there.
    target.ivBottomArrow = Utils.findRequiredViewAsType(source, R.id.item_message_arrow, "field 'ivBottomArrow'", ImageView.class);
    target.txtTimeStamp = Utils.findRequiredViewAsType(source, R.id.item_message_time, "field 'txtTimeStamp'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Dropping the target before clearing makes a repeated unbind throw instead of clearing twice.
    MessageAdapter.MessageHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBottomArrow = null;
    target.txtTimeStamp = null;
  }
}
