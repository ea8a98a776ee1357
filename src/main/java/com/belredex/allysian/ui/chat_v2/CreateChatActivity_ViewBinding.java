/*
 * Binds the views of the create-chat screen to fields of a CreateChatActivity and routes taps on
 * four of them to the activity's handler methods. The constructor looks up each view under one
 * root view. That root is either the window's decor view or one the caller supplies. Views that
 * get a listener are also kept here, so unbind can detach them later. unbind may run only once,
 * after binding. It clears the activity's fields and the listeners, so the views no longer call
 * back into the activity.
 */
package com.belredex.allysian.ui.chat_v2;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class CreateChatActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets this to null, which marks the binding as
   * cleared.
   */
  private CreateChatActivity target;

  /**
   * Clickable views, kept only so unbind can remove their listeners. The cancel view has no
   * matching activity field.
   */
  private View layoutContactView;
  private View btnCreateChatView;
  private View layoutTagsView;
  private View tvCancelView;

  /**
   * Uses the activity's whole window as the search root, so every id below must exist in its
   * content.
   */
  public CreateChatActivity_ViewBinding(CreateChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreateChatActivity_ViewBinding(final CreateChatActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is not found under source or the view has another type. The
    // quoted text names the field in that error.
    target.edtGroupName = Utils.findRequiredViewAsType(source, R.id.edtGroupName, "field 'edtGroupName'", EditText.class);
    target.tvNewMsg = Utils.findRequiredViewAsType(source, R.id.tvNewMsg, "field 'tvNewMsg'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rvContacts = Utils.findRequiredViewAsType(source, R.id.rvContacts, "field 'rvContacts'", RecyclerView.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", EditText.class);
    target.tvNumOfContacts = Utils.findRequiredViewAsType(source, R.id.tvNumOfContacts, "field 'tvNumOfContacts'", TextView.class);
    target.tvNumOfTags = Utils.findRequiredViewAsType(source, R.id.tvNumOfTags, "field 'tvNumOfTags'", TextView.class);
    // The view is found once, then cast for the field and given a listener, so one view serves
    // both the field and the tap handler.
    view = Utils.findRequiredView(source, R.id.layoutContact, "field 'layoutContact' and method 'tappedOnContact'");
    target.layoutContact = Utils.castView(view, R.id.layoutContact, "field 'layoutContact'", LinearLayout.class);
    layoutContactView = view;
    // The debouncing listener drops a tap that arrives while an earlier one is still pending, so a
    // quick double tap calls tappedOnContact once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tappedOnContact();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_create_chat, "field 'btnCreateChat' and method 'onCreateChatClicked'");
    target.btnCreateChat = Utils.castView(view, R.id.btn_create_chat, "field 'btnCreateChat'", Button.class);
    btnCreateChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreateChatClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutTags, "field 'layoutTags' and method 'tappedOnTags'");
    target.layoutTags = Utils.castView(view, R.id.layoutTags, "field 'layoutTags'", LinearLayout.class);
    layoutTagsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tappedOnTags();
      }
    });
    // Cancel is bound only for its click; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'tappedOnCancel'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tappedOnCancel();
      }
    });
  }

  /**
   * A second call throws because target is already null. The local copy keeps the activity
   * reachable while its fields are cleared.
   */
  @Override
  public void unbind() {
    CreateChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtGroupName = null;
    target.tvNewMsg = null;
    target.swipeRefreshLayout = null;
    target.rvContacts = null;
    target.edtSearch = null;
    target.tvNumOfContacts = null;
    target.tvNumOfTags = null;
    target.layoutContact = null;
    target.btnCreateChat = null;
    target.layoutTags = null;

    // Removing the listeners, which hold the activity, stops a later tap from calling into it
    // after unbind.
    layoutContactView.setOnClickListener(null);
    layoutContactView = null;
    btnCreateChatView.setOnClickListener(null);
    btnCreateChatView = null;
    layoutTagsView.setOnClickListener(null);
    layoutTagsView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
