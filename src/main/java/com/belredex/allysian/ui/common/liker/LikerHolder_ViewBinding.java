/*
 * Wires a LikerHolder to the views inside one row. It assigns the five view fields, resolves the
 * two color fields once from the row's context, and attaches click handlers that call the holder's
 * methods. The four clickable views are remembered so that unbind can detach their listeners.
 * unbind clears the view fields and may be called only once.
 */
package com.belredex.allysian.ui.common.liker;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class LikerHolder_ViewBinding implements Unbinder {
  private LikerHolder target;

  private View view7f0a052d;

  private View view7f0a0be1;

  private View view7f0a04b0;

  private View view7f0a04b2;

  public LikerHolder_ViewBinding(LikerHolder target, View source) {
    this.target = target;

    View view;
    // Lookup and cast are separate steps because this view is both a field and a click source; the
    // description names both, so an error for a missing id reports the field and the method.
    view = Utils.findRequiredView(source, R.id.ivUserAvatar, "field 'ivUserAvatar' and method 'onAvatarClick'");
    target.ivUserAvatar = Utils.castView(view, R.id.ivUserAvatar, "field 'ivUserAvatar'", ImageView.class);
    view7f0a052d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAvatarClick();
      }
    });
    // The name text also triggers onAvatarClick, so tapping either the picture or the name opens
    // the profile.
    view = Utils.findRequiredView(source, R.id.txtName, "field 'txtName' and method 'onAvatarClick'");
    target.txtName = Utils.castView(view, R.id.txtName, "field 'txtName'", TextView.class);
    view7f0a0be1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAvatarClick();
      }
    });
    // Clicks reach onMakeCall only while ivCall is visible.
    view = Utils.findRequiredView(source, R.id.ivCall, "field 'ivCall' and method 'onMakeCall'");
    target.ivCall = Utils.castView(view, R.id.ivCall, "field 'ivCall'", ImageView.class);
    view7f0a04b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMakeCall();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivChat, "field 'ivChat' and method 'onCreateChat'");
    target.ivChat = Utils.castView(view, R.id.ivChat, "field 'ivChat'", ImageView.class);
    view7f0a04b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreateChat();
      }
    });
    // txtLocation uses a typed lookup because it has no click handler.
    target.txtLocation = Utils.findRequiredViewAsType(source, R.id.txtLocation, "field 'txtLocation'", TextView.class);
    Context context = source.getContext();
    // Colors are resolved to int values here, so bindData can apply them without looking them up
    // again.
    target.holderColor = ContextCompat.getColor(context, R.color.place_holder_gray);
    target.whiteColor = ContextCompat.getColor(context, android.R.color.white);
  }

  @Override
  public void unbind() {
    LikerHolder target = this.target;
    // Throws on a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserAvatar = null;
    target.txtName = null;
    target.ivCall = null;
    target.ivChat = null;
    target.txtLocation = null;

    // Each listener is removed so the view no longer refers to a handler that holds target.
    view7f0a052d.setOnClickListener(null);
    view7f0a052d = null;
    view7f0a0be1.setOnClickListener(null);
    view7f0a0be1 = null;
    view7f0a04b0.setOnClickListener(null);
    view7f0a04b0 = null;
    view7f0a04b2.setOnClickListener(null);
    view7f0a04b2 = null;
  }
}
