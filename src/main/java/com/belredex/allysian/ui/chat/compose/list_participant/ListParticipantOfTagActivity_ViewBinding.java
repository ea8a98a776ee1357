/*
 * Connects the activity's view fields and its three click handlers to the views of its layout. The
 * one-argument constructor searches the window's decor view. unbind reverses the work by nulling
 * the fields and detaching the listeners.
 */
package com.belredex.allysian.ui.chat.compose.list_participant;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class ListParticipantOfTagActivity_ViewBinding implements Unbinder {
  private ListParticipantOfTagActivity target;

  /**
   * The views that received click listeners are kept so that unbind can remove those listeners
   * again.
   */
  private View view2131362963;

  private View view2131363470;

  private View view2131364774;

  public ListParticipantOfTagActivity_ViewBinding(ListParticipantOfTagActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ListParticipantOfTagActivity_ViewBinding(final ListParticipantOfTagActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type. The quoted text names the field in that error message.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rvParts = Utils.findRequiredViewAsType(source, R.id.rvParts, "field 'rvParts'", RecyclerView.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tvEdit, "field 'tvEdit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBackArrow, "field 'ivBackArrow' and method 'onClickBack'");
    target.ivBackArrow = Utils.castView(view, R.id.ivBackArrow, "field 'ivBackArrow'", ImageButton.class);
    view2131362963 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // calls onClickBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.lnSearch, "field 'lnSearch' and method 'onClickLnSearch'");
    target.lnSearch = Utils.castView(view, R.id.lnSearch, "field 'lnSearch'", LinearLayout.class);
    view2131363470 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLnSearch();
      }
    });
    target.lnEdiText = Utils.findRequiredViewAsType(source, R.id.lnEdiText, "field 'lnEdiText'", LinearLayout.class);
    // txtCancel has no field in the activity; only its click is bound.
    view = Utils.findRequiredView(source, R.id.txtCancel, "method 'onClickCancel'");
    view2131364774 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel();
      }
    });
  }

  @Override
  public void unbind() {
    ListParticipantOfTagActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.rvParts = null;
    target.tvEdit = null;
    target.ivBackArrow = null;
    target.edtSearch = null;
    target.lnSearch = null;
    target.lnEdiText = null;

    view2131362963.setOnClickListener(null);
    view2131362963 = null;
    view2131363470.setOnClickListener(null);
    view2131363470 = null;
    view2131364774.setOnClickListener(null);
    view2131364774 = null;
  }
}
