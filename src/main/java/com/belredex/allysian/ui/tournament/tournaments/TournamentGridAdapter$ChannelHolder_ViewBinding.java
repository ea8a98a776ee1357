/*
 * Binds a ChannelHolder's fields to the views of its row layout and wires two clicks through
 * debouncing listeners: the edit button calls OnClickEditButton and the row root calls
 * onItemClick. The constructor throws if a required id is missing or its view has the wrong type.
 * unbind clears the holder's fields and both listeners, and can run only once.
 */
package com.belredex.allysian.ui.tournament.tournaments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class TournamentGridAdapter$ChannelHolder_ViewBinding implements Unbinder {
  private TournamentGridAdapter.ChannelHolder target;

  private View btnEditChannelView;

  private View rootView;

  public TournamentGridAdapter$ChannelHolder_ViewBinding(TournamentGridAdapter.ChannelHolder target,
      View source) {
    this.target = target;

    View view;
    target.ivChannel = Utils.findRequiredViewAsType(source, R.id.ivChannel, "field 'ivChannel'", ImageView.class);
    target.editModeLayout = Utils.findRequiredViewAsType(source, R.id.edit_mode_layout, "field 'editModeLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnEditChannel, "field 'btnEditChannel' and method 'OnClickEditButton'");
    target.btnEditChannel = Utils.castView(view, R.id.btnEditChannel, "field 'btnEditChannel'", Button.class);
    // Kept here so unbind can still reach this view to detach its listener after the holder's
    // field has been nulled.
    btnEditChannelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEditButton();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.root, "method 'onItemClick'");
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick();
      }
    });
  }

  @Override
  public void unbind() {
    TournamentGridAdapter.ChannelHolder target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivChannel = null;
    target.editModeLayout = null;
    target.btnEditChannel = null;
    target.tvTitle = null;

    // The listeners are removed through the saved views, since the holder's fields no longer point
    // to them and rootView never had a holder field.
    btnEditChannelView.setOnClickListener(null);
    btnEditChannelView = null;
    rootView.setOnClickListener(null);
    rootView = null;
  }
}
