/*
 * Binds an image message row's arrow and its inner list of pictures, and clears them in unbind,
 * which throws on a second call. Unlike the audio and text bindings it stands alone rather than
 * extending the message binding.
 */
package com.belredex.allysian.ui.chat.conversations;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class MessageAdapter$ImageMessageHolder_ViewBinding implements Unbinder {
  private MessageAdapter.ImageMessageHolder target;

  @UiThread
  public MessageAdapter$ImageMessageHolder_ViewBinding(MessageAdapter.ImageMessageHolder target, View source) {
    this.target = target;

    // Both lookups fail fast if the id is missing or the view there has another type.
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.item_message_arrow, "field 'ivArrow'", ImageView.class);
    target.rvImages = Utils.findRequiredViewAsType(source, R.id.item_message_images, "field 'rvImages'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageAdapter.ImageMessageHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivArrow = null;
    target.rvImages = null;
  }
}
