/*
 * Binds ChoosePhotoDialog's four text rows to their views and forwards clicks on each to the
 * dialog's onClick, with a matching unbind. Each row is both a field and a click target. So each
 * is looked up once, cast, stored in the dialog and also kept in one of the four View fields for
 * cleanup. unbind clears the dialog's fields, detaches all four listeners and may be called only
 * once.
 */
package com.belredex.allysian.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class ChoosePhotoDialog_ViewBinding implements Unbinder {
  private ChoosePhotoDialog target;

  private View view2131364742;

  private View view2131364735;

  private View view2131364701;

  private View view2131364695;

  /**
   * Searches the dialog window's decor view, so it must run after the content view is set, because
   * the decor view holds the inflated rows.
   */
  public ChoosePhotoDialog_ViewBinding(ChoosePhotoDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChoosePhotoDialog_ViewBinding(final ChoosePhotoDialog target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes the lookup throw, with the field and method
    // named in the message.
    view = Utils.findRequiredView(source, R.id.tv_use_last_photo, "field 'tv_use_last_photo' and method 'onClick'");
    target.tv_use_last_photo = Utils.castView(view, R.id.tv_use_last_photo, "field 'tv_use_last_photo'", TextView.class);
    view2131364742 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_take_photo, "field 'tv_take_photo' and method 'onClick'");
    target.tv_take_photo = Utils.castView(view, R.id.tv_take_photo, "field 'tv_take_photo'", TextView.class);
    view2131364735 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose_photo_library, "field 'tv_choose_photo_library' and method 'onClick'");
    target.tv_choose_photo_library = Utils.castView(view, R.id.tv_choose_photo_library, "field 'tv_choose_photo_library'", TextView.class);
    view2131364701 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onClick'");
    target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    view2131364695 = view;
    // tv_cancel has no branch of its own in onClick, but the click still reaches it so that the
    // final dismiss there runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChoosePhotoDialog target = this.target;
    // Throws on a second call, since target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_use_last_photo = null;
    target.tv_take_photo = null;
    target.tv_choose_photo_library = null;
    target.tv_cancel = null;

    // Each stored row has its listener removed before the reference to it is dropped.
    view2131364742.setOnClickListener(null);
    view2131364742 = null;
    view2131364735.setOnClickListener(null);
    view2131364735 = null;
    view2131364701.setOnClickListener(null);
    view2131364701 = null;
    view2131364695.setOnClickListener(null);
    view2131364695 = null;
  }
}
