/*
 * Binds the message screen's recipient label and message field to the activity. It routes clicks
 * on the send view to onClickSendMessage. unbind nulls both fields and removes the click listener,
 * and it throws if called twice.
 */
package com.belredex.allysian.ui.contacts.invite_friends;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class NewMessageActivity_ViewBinding implements Unbinder {
  private NewMessageActivity target;

  private View txtSendView;

  public NewMessageActivity_ViewBinding(NewMessageActivity target) {
    // The decor view lets ids from anywhere in the window's layout be found.
    this(target, target.getWindow().getDecorView());
  }

  public NewMessageActivity_ViewBinding(final NewMessageActivity target, View source) {
    this.target = target;

    View view;
    target.txtListUser = Utils.findRequiredViewAsType(source, R.id.txtListUser, "field 'txtListUser'", TextView.class);
    target.txtMessage = Utils.findRequiredViewAsType(source, R.id.txtMessage, "field 'txtMessage'", TextView.class);
    // No field is set for the send view; only its click handler is wired, so its reference is kept
    // here for unbind.
    view = Utils.findRequiredView(source, R.id.txtSend, "method 'onClickSendMessage'");
    txtSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSendMessage();
      }
    });
  }

  @Override
  public void unbind() {
    NewMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this makes a second unbind throw at the check above.
    this.target = null;

    target.txtListUser = null;
    target.txtMessage = null;

    txtSendView.setOnClickListener(null);
    txtSendView = null;
  }
}
