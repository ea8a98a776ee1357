/*
 * Binds the invite-friends screen's views to the activity's fields and sends their clicks and
 * search edits to its handler methods. The one-argument constructor uses the window's decor view
 * as the lookup root and passes it to the two-argument constructor. That constructor finds each
 * view by id, casts it and stores it on the target, and it keeps its own reference to every view
 * it gives a listener. unbind nulls the target's fields and then uses those kept references to
 * detach the listeners. unbind may run only once, and a second call throws.
 */
package com.belredex.allysian.ui.contacts.invite_friends;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class InviteFriendsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the receiving activity; unbind sets it to null, and that null is how a repeated unbind
   * is detected.
   */
  private InviteFriendsActivity target;

  /**
   * Kept here because unbind nulls the target's fields before it removes listeners, so this is the
   * only handle left on the view.
   */
  private View txtInvitedView;

  private View lnSearchView;

  private View edtSearchView;

  /**
   * The same watcher instance must be passed to removeTextChangedListener, so it is stored rather
   * than rebuilt.
   */
  private TextWatcher edtSearchTextWatcher;

  private View txtCountPersonView;

  private View txtSelectAllView;

  private View txtCancelView;

  public InviteFriendsActivity_ViewBinding(InviteFriendsActivity target) {
    // The decor view is the root of the whole window, so an id anywhere in the activity's layout
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  public InviteFriendsActivity_ViewBinding(final InviteFriendsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.recyclerUsers = Utils.findRequiredViewAsType(source, R.id.recyclerUsers, "field 'recyclerUsers'", RecyclerView.class);
    // The view is looked up once and then serves both as the cast field and as the click source.
    view = Utils.findRequiredView(source, R.id.txtInvited, "field 'txtInvited' and method 'onClickInvited'");
    target.txtInvited = Utils.castView(view, R.id.txtInvited, "field 'txtInvited'", TextView.class);
    txtInvitedView = view;
    // The debouncing listener calls doClick and drops clicks that arrive in rapid succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickInvited();
      }
    });
    view = Utils.findRequiredView(source, R.id.lnSearch, "field 'lnSearch' and method 'onClickLnSearch'");
    target.lnSearch = Utils.castView(view, R.id.lnSearch, "field 'lnSearch'", LinearLayout.class);
    lnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLnSearch();
      }
    });
    target.lnEdiText = Utils.findRequiredViewAsType(source, R.id.lnEdiText, "field 'lnEdiText'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.edtSearch, "field 'edtSearch' and method 'onTextChanged'");
    target.edtSearch = Utils.castView(view, R.id.edtSearch, "field 'edtSearch'", TextView.class);
    edtSearchView = view;
    // Only onTextChanged forwards, passing the whole current text; the before and after callbacks
    // do nothing.
    edtSearchTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(edtSearchTextWatcher);
    view = Utils.findRequiredView(source, R.id.txtCountPerson, "field 'txtCountPerson' and method 'onClickCountPerson'");
    target.txtCountPerson = Utils.castView(view, R.id.txtCountPerson, "field 'txtCountPerson'", TextView.class);
    txtCountPersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCountPerson();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtSelectAll, "field 'txtSelectAll' and method 'onClickSelectAll'");
    target.txtSelectAll = Utils.castView(view, R.id.txtSelectAll, "field 'txtSelectAll'", TextView.class);
    txtSelectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other click handlers, this one receives the clicked view.
        target.onClickSelectAll(p0);
      }
    });
    target.pb_load_skylab = Utils.findRequiredViewAsType(source, R.id.pb_load_skylab, "field 'pb_load_skylab'", ProgressBar.class);
    // No field on the target is set for this id; only its click handler is wired, so unbind just
    // clears the listener.
    view = Utils.findRequiredView(source, R.id.txtCancelView, "method 'onClickCancel'");
    txtCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel();
      }
    });
  }

  @Override
  public void unbind() {
    InviteFriendsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a later unbind call hits the check above.
    this.target = null;

    target.recyclerUsers = null;
    target.txtInvited = null;
    target.lnSearch = null;
    target.lnEdiText = null;
    target.edtSearch = null;
    target.txtCountPerson = null;
    target.txtSelectAll = null;
    target.pb_load_skylab = null;

    // The kept view references are used here because the target's fields were nulled above.
    txtInvitedView.setOnClickListener(null);
    txtInvitedView = null;
    lnSearchView.setOnClickListener(null);
    lnSearchView = null;
    ((TextView) edtSearchView).removeTextChangedListener(edtSearchTextWatcher);
    edtSearchTextWatcher = null;
    edtSearchView = null;
    txtCountPersonView.setOnClickListener(null);
    txtCountPersonView = null;
    txtSelectAllView.setOnClickListener(null);
    txtSelectAllView = null;
    txtCancelView.setOnClickListener(null);
    txtCancelView = null;
  }
}
