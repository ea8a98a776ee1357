/*
 * Binds the emoji row holder's text view to the inflated row and releases it again; the
 * constructor must run once before unbind, and unbind may run only once.
 */
package com.belredex.allysian.live_stream.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class EmojiRecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EmojiRecyclerViewAdapter.ViewHolder target;

  @UiThread
  public EmojiRecyclerViewAdapter$ViewHolder_ViewBinding(EmojiRecyclerViewAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout lacks txt_emoji or that view is not an
    // AppCompatTextView, and names the field in its message.
    target.txtEmoji = Utils.findRequiredViewAsType(source, R.id.txt_emoji, "field 'txtEmoji'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmojiRecyclerViewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtEmoji = null;
  }
}
