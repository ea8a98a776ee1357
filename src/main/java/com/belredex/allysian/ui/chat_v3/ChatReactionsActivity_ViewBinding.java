/*
 * Connects ChatReactionsActivity to its layout by finding the back icon and the two reaction lists
 * by id and storing them in its fields. unbind nulls the fields and throws on a second call.
 */
package com.belredex.allysian.ui.chat_v3;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class ChatReactionsActivity_ViewBinding implements Unbinder {
  private ChatReactionsActivity target;

  public ChatReactionsActivity_ViewBinding(ChatReactionsActivity target) {
    // With only the activity given, lookups search the window's decor view, which holds the whole
    // activity content.
    this(target, target.getWindow().getDecorView());
  }

  public ChatReactionsActivity_ViewBinding(ChatReactionsActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.rvReactionsType = Utils.findRequiredViewAsType(source, R.id.rvReactionsType, "field 'rvReactionsType'", RecyclerView.class);
    target.rvReactionsUsers = Utils.findRequiredViewAsType(source, R.id.rvReactionsUsers, "field 'rvReactionsUsers'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChatReactionsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.rvReactionsType = null;
    target.rvReactionsUsers = null;
  }
}
