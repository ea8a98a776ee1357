/*
 * Binds the views of a TagMenuSelectActivity layout to that activity's fields and connects ten
 * clickable views to its handlers through ButterKnife. The ids, field types, handlers and teardown
 * match TagMenuActivity_ViewBinding line for line, so a layout change shared by both screens needs
 * edits in both files. The constructor does all lookups and listener wiring at once, each lookup
 * throwing if its id is absent or of another type. unbind reverses this a single time: it nulls
 * the activity's fields, clears the listeners and forbids a repeat call.
 */
package com.belredex.allysian.ui.tags;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.view.ClearableEditText;

public class TagMenuSelectActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Its null state is the only marker that teardown has already happened.
   */
  private TagMenuSelectActivity target;

  /**
   * Stored so their click listeners can be cleared on unbind. For btn_menu and ivBackTag these are
   * the sole references, since the activity has no fields for them.
   */
  private View imgAddView;
  private View imgChatView;
  private View lnSearchView;
  private View txtCancelView;
  private View txtEditView;
  private View txtEdit1View;
  private View llGroupView;
  private View llBroadcastView;
  private View btnMenuView;
  private View ivBackTagView;

  /**
   * Uses the decor view of the activity's window as the search root. This works only once
   * setContentView has placed the layout there.
   */
  public TagMenuSelectActivity_ViewBinding(TagMenuSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The order of lookups does not matter for correctness. Each one stands alone, and the first
   * missing or mistyped id stops binding with an exception whose message is the quoted
   * description.
   */
  public TagMenuSelectActivity_ViewBinding(final TagMenuSelectActivity target, View source) {
    this.target = target;

    View view;
    target.pbTags = Utils.findRequiredViewAsType(source, R.id.pbTags, "field 'pbTags'", ProgressBar.class);
    // Found as a plain View and then cast, so the listener and the ImageView field point at one
    // object.
    view = Utils.findRequiredView(source, R.id.imgAdd, "field 'imgAdd' and method 'onClickFab'");
    target.imgAdd = Utils.castView(view, R.id.imgAdd, "field 'imgAdd'", ImageView.class);
    imgAddView = view;
    // Debounced clicks: a click is dropped while a shared flag, set by any debounced listener's
    // previous click, waits for a posted reset on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the activity directly through the captured final parameter. That reference lives
        // as long as the listener, which unbind removes.
        target.onClickFab();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgChat, "field 'imgChat' and method 'onClickMessage'");
    target.imgChat = Utils.castView(view, R.id.imgChat, "field 'imgChat'", ImageView.class);
    imgChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMessage();
      }
    });
    target.fl_Add = Utils.findRequiredViewAsType(source, R.id.fl_Add, "field 'fl_Add'", FrameLayout.class);
    target.fl_Chat = Utils.findRequiredViewAsType(source, R.id.fl_Chat, "field 'fl_Chat'", FrameLayout.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", ClearableEditText.class);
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
    target.lnContent = Utils.findRequiredViewAsType(source, R.id.lnContent, "field 'lnContent'", LinearLayout.class);
    target.txtAddTag = Utils.findRequiredViewAsType(source, R.id.txtAddTag, "field 'txtAddTag'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txtCancel, "field 'txtCancel' and method 'onClickCancel'");
    target.txtCancel = Utils.castView(view, R.id.txtCancel, "field 'txtCancel'", TextView.class);
    txtCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtEdit, "field 'txtEdit' and method 'onClickEdit'");
    target.txtEdit = Utils.castView(view, R.id.txtEdit, "field 'txtEdit'", TextView.class);
    txtEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEdit();
      }
    });
    // Shares onClickEdit with txtEdit, so the handler cannot tell which of the two views was
    // tapped.
    view = Utils.findRequiredView(source, R.id.txtEdit1, "field 'txtEdit1' and method 'onClickEdit'");
    target.txtEdit1 = Utils.castView(view, R.id.txtEdit1, "field 'txtEdit1'", TextView.class);
    txtEdit1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEdit();
      }
    });
    // Looked up by R.id.tagsEmpty, not an id matching the field name. The EmptyTagLayout cast
    // fails at bind time if that view has another type.
    target.emptyTagLayout = Utils.findRequiredViewAsType(source, R.id.tagsEmpty, "field 'emptyTagLayout'", EmptyTagLayout.class);
    target.txtSearch = Utils.findRequiredViewAsType(source, R.id.txtSearch, "field 'txtSearch'", AppCompatTextView.class);
    target.llOverFloat = Utils.findRequiredViewAsType(source, R.id.llOverFloat, "field 'llOverFloat'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llGroup, "field 'llGroup' and method 'onGroupClick'");
    target.llGroup = Utils.castView(view, R.id.llGroup, "field 'llGroup'", LinearLayout.class);
    llGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGroupClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.llBroadcast, "field 'llBroadcast' and method 'onBroadcastClick'");
    target.llBroadcast = Utils.castView(view, R.id.llBroadcast, "field 'llBroadcast'", LinearLayout.class);
    llBroadcastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBroadcastClick();
      }
    });
    target.llFloatLayout = Utils.findRequiredViewAsType(source, R.id.llFloatLayout, "field 'llFloatLayout'", LinearLayout.class);
    target.imgBorderBroadcast = Utils.findRequiredViewAsType(source, R.id.imgBorderBroadcast, "field 'imgBorderBroadcast'", ImageView.class);
    target.imgBorderGroup = Utils.findRequiredViewAsType(source, R.id.imgBorderGroup, "field 'imgBorderGroup'", ImageView.class);
    target.layoutHeaderTagHaveBtnBack = Utils.findRequiredViewAsType(source, R.id.layout_header_tag_have_btn_back, "field 'layoutHeaderTagHaveBtnBack'", LinearLayout.class);
    target.layoutHeaderTagHaveBtnMenu = Utils.findRequiredViewAsType(source, R.id.layout_header_tag_have_btn_menu, "field 'layoutHeaderTagHaveBtnMenu'", LinearLayout.class);
    target.fl_Tags_Container = Utils.findRequiredViewAsType(source, R.id.fl_Tags_Container, "field 'fl_Tags_Container'", FrameLayout.class);
    // Bound as HorizontalScrollView, and llContainerHsv on the next line as LinearLayout. A change
    // to either view's type in the layout must be mirrored here.
    target.hsvFilterTabs = Utils.findRequiredViewAsType(source, R.id.hsvFilterTabs, "field 'hsvFilterTabs'", HorizontalScrollView.class);
    target.llContainerHsv = Utils.findRequiredViewAsType(source, R.id.llContainerHsv, "field 'llContainerHsv'", LinearLayout.class);
    // A listener-only binding: no activity field receives this view, so the local btnMenuView is
    // what unbind uses to detach it.
    view = Utils.findRequiredView(source, R.id.btn_menu, "method 'onMenuButtonClick'");
    btnMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuButtonClick();
      }
    });
    // Back-arrow clicks go to onCancelClick, separate from txtCancel's onClickCancel.
    view = Utils.findRequiredView(source, R.id.ivBackTag, "method 'onCancelClick'");
    ivBackTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
  }

  /**
   * Teardown for the binding. It throws IllegalStateException if bindings were already cleared, so
   * callers must invoke it once.
   */
  @Override
  public void unbind() {
    // The local copy keeps the activity reachable for the nulling below, after the field itself is
    // cleared to block repeat calls.
    TagMenuSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block the activity holds no references to its bound views. Any later read of
    // these fields yields null.
    target.pbTags = null;
    target.imgAdd = null;
    target.imgChat = null;
    target.fl_Add = null;
    target.fl_Chat = null;
    target.edtSearch = null;
    target.lnSearch = null;
    target.lnEdiText = null;
    target.lnContent = null;
    target.txtAddTag = null;
    target.txtCancel = null;
    target.txtEdit = null;
    target.txtEdit1 = null;
    target.emptyTagLayout = null;
    target.txtSearch = null;
    target.llOverFloat = null;
    target.llGroup = null;
    target.llBroadcast = null;
    target.llFloatLayout = null;
    target.imgBorderBroadcast = null;
    target.imgBorderGroup = null;
    target.layoutHeaderTagHaveBtnBack = null;
    target.layoutHeaderTagHaveBtnMenu = null;
    target.fl_Tags_Container = null;
    target.hsvFilterTabs = null;
    target.llContainerHsv = null;

    // Clearing each listener releases the activity captured by the anonymous class. Nulling the
    // stored view then drops the binding's own reference.
    imgAddView.setOnClickListener(null);
    imgAddView = null;
    imgChatView.setOnClickListener(null);
    imgChatView = null;
    lnSearchView.setOnClickListener(null);
    lnSearchView = null;
    txtCancelView.setOnClickListener(null);
    txtCancelView = null;
    txtEditView.setOnClickListener(null);
    txtEditView = null;
    txtEdit1View.setOnClickListener(null);
    txtEdit1View = null;
    llGroupView.setOnClickListener(null);
    llGroupView = null;
    llBroadcastView.setOnClickListener(null);
    llBroadcastView = null;
    btnMenuView.setOnClickListener(null);
    btnMenuView = null;
    ivBackTagView.setOnClickListener(null);
    ivBackTagView = null;
  }
}
