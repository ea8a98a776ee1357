/*
 * Fills the four view fields of one contact row holder from its item view and clears them again in
 * unbind. A missing or wrongly typed view makes construction throw. As with the other bindings,
 * unbind may be called only once.
 */
package com.belredex.allysian.ui.chat_v3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class ChatContactsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChatContactsAdapter.ViewHolder target;

  public ChatContactsAdapter$ViewHolder_ViewBinding(ChatContactsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivUser = Utils.findRequiredViewAsType(source, R.id.ivUser, "field 'ivUser'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", AppCompatTextView.class);
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tvCountry, "field 'tvCountry'", AppCompatTextView.class);
    target.layoutRemove = Utils.findRequiredViewAsType(source, R.id.layoutRemove, "field 'layoutRemove'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ChatContactsAdapter.ViewHolder target = this.target;
    // The target reference doubles as the bound flag, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUser = null;
    target.tvName = null;
    target.tvCountry = null;
    target.layoutRemove = null;
  }
}
