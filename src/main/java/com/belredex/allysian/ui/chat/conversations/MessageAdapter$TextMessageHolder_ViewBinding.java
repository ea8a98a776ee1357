/*
 * Binds a text message row: the parent binding sets the arrow and timestamp, then the content text
 * view is added. unbind clears the content first and then lets the parent clear its own fields.
 */
package com.belredex.allysian.ui.chat.conversations;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class MessageAdapter$TextMessageHolder_ViewBinding extends MessageAdapter$MessageHolder_ViewBinding {
  private MessageAdapter.TextMessageHolder target;

  @UiThread
  public MessageAdapter$TextMessageHolder_ViewBinding(MessageAdapter.TextMessageHolder target, View source) {
    super(target, source);

    this.target = target;

    target.txtContent = Utils.findRequiredViewAsType(source, R.id.item_message_content, "field 'txtContent'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    MessageAdapter.TextMessageHolder target = this.target;
    // A second unbind throws here before reaching the parent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtContent = null;

    super.unbind();
  }
}
