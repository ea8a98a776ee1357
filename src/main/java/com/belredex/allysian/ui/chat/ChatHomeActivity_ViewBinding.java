/*
 * Binds ChatHomeActivity's view fields to views looked up by id under a root view, and wires click
 * handlers that forward to the activity's methods, following ButterKnife's Unbinder contract. The
 * constructor fills each field through Utils lookups that throw if an id is missing or the view
 * has the wrong type. Views that get a click handler are also kept in this object's own fields so
 * that unbind can detach their listeners later. unbind clears every bound activity field, removes
 * each listener and drops its own references. It works only once, because a second call finds
 * target null and throws.
 */
package com.belredex.allysian.ui.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class ChatHomeActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private ChatHomeActivity target;

  /**
   * Each View field here is kept only so unbind can remove the listener set on it; there are
   * sixteen, one for every view that receives a DebouncingOnClickListener.
   */
  private View txtCancelView;

  private View lnSearchView;

  private View btnAddView;

  private View llBroadcastView;

  private View llTagView;

  private View llBccView;

  private View llPeopleView;

  private View llFloatLayoutView;

  /**
   * The layout* views, ivBackChannels and img_find_user_no_contact get a listener but no activity
   * field, so these holder fields are the only references kept to them.
   */
  private View layoutAllView;

  private View layoutAuthorView;

  private View layoutGroupView;

  private View layoutBCCView;

  private View layoutBroadCastView;

  private View layoutSnoozedView;

  private View ivBackChannelsView;

  private View imgFindUserNoContactView;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole activity
   * layout; the content view must already be set, or the required lookups below throw.
   */
  public ChatHomeActivity_ViewBinding(ChatHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listeners below can capture it and call its methods.
   */
  public ChatHomeActivity_ViewBinding(final ChatHomeActivity target, View source) {
    this.target = target;

    // Reused for every view that needs a listener, with or without an activity field.
    View view;
    // findRequiredViewAsType looks up the id and checks the type in one step; the quoted
    // description is used only in the exception message when the lookup or cast fails.
    target.rvHomeChat = Utils.findRequiredViewAsType(source, R.id.rvHomeChat, "field 'rvHomeChat'", RecyclerView.class);
    target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'swipeContainer'", SwipeRefreshLayout.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tvAll, "field 'tvAll'", TextView.class);
    // line* views are bound as plain View, so no narrower type is checked for them.
    target.lineAll = Utils.findRequiredView(source, R.id.lineAll, "field 'lineAll'");
    target.imvAuthor = Utils.findRequiredViewAsType(source, R.id.imvAuthor, "field 'imvAuthor'", ImageView.class);
    target.lineAuthor = Utils.findRequiredView(source, R.id.lineAuthor, "field 'lineAuthor'");
    target.imvGroup = Utils.findRequiredViewAsType(source, R.id.imvGroup, "field 'imvGroup'", ImageView.class);
    target.lineGroup = Utils.findRequiredView(source, R.id.lineGroup, "field 'lineGroup'");
    target.imvBCC = Utils.findRequiredViewAsType(source, R.id.imvBCC, "field 'imvBCC'", ImageView.class);
    target.lineBCC = Utils.findRequiredView(source, R.id.lineBCC, "field 'lineBCC'");
    // For views that also get a handler, findRequiredView runs first and castView then types it,
    // so the same instance receives both the field and the listener.
    view = Utils.findRequiredView(source, R.id.txtCancel, "field 'txtCancel' and method 'onClickCancel'");
    target.txtCancel = Utils.castView(view, R.id.txtCancel, "field 'txtCancel'", TextView.class);
    txtCancelView = view;
    // DebouncingOnClickListener drops a click that arrives before its shared enabled flag is reset
    // by a post to the main thread, so near-simultaneous taps, even on different bound views, run
    // only one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel();
      }
    });
    target.imvBroadcast = Utils.findRequiredViewAsType(source, R.id.imvBroadcast, "field 'imvBroadcast'", ImageView.class);
    target.lineBroadcast = Utils.findRequiredView(source, R.id.lineBroadcast, "field 'lineBroadcast'");
    target.imvSnoozed = Utils.findRequiredViewAsType(source, R.id.imvSnoozed, "field 'imvSnoozed'", ImageView.class);
    target.imvBlueDot = Utils.findRequiredViewAsType(source, R.id.imvBlueDot, "field 'imvBlueDot'", ImageView.class);
    target.lineSnooze = Utils.findRequiredView(source, R.id.lineSnooze, "field 'lineSnooze'");
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", EditText.class);
    // The lnSearch row, not the edtSearch field above, receives the click that calls
    // onClickLnSearch.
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
    target.linearLayoutBttn = Utils.findRequiredViewAsType(source, R.id.linearLayoutBttn, "field 'linearLayoutBttn'", LinearLayout.class);
    // Id imgAdd feeds field btnAdd, so the field name and the id differ; changing either side must
    // keep this pairing.
    view = Utils.findRequiredView(source, R.id.imgAdd, "field 'btnAdd' and method 'onAddClick'");
    target.btnAdd = Utils.castView(view, R.id.imgAdd, "field 'btnAdd'", ImageView.class);
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddClick();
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
    view = Utils.findRequiredView(source, R.id.llTag, "field 'llTag' and method 'onTagClick'");
    target.llTag = Utils.castView(view, R.id.llTag, "field 'llTag'", LinearLayout.class);
    llTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTagClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.llBcc, "field 'llBcc' and method 'onBccClick'");
    target.llBcc = Utils.castView(view, R.id.llBcc, "field 'llBcc'", LinearLayout.class);
    llBccView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBccClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.llPeople, "field 'llPeople' and method 'onPeopleClick'");
    target.llPeople = Utils.castView(view, R.id.llPeople, "field 'llPeople'", LinearLayout.class);
    llPeopleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPeopleClick();
      }
    });
    // llFloatLayout gets a handler, while llOverFloat below is only bound.
    view = Utils.findRequiredView(source, R.id.llFloatLayout, "field 'llFloatLayout' and method 'clickFloatLayout'");
    target.llFloatLayout = Utils.castView(view, R.id.llFloatLayout, "field 'llFloatLayout'", LinearLayout.class);
    llFloatLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFloatLayout();
      }
    });
    target.llOverFloat = Utils.findRequiredViewAsType(source, R.id.llOverFloat, "field 'llOverFloat'", LinearLayout.class);
    target.imgBorderBroadcast = Utils.findRequiredViewAsType(source, R.id.imgBorderBroadcast, "field 'imgBorderBroadcast'", ImageView.class);
    target.imgBorderTag = Utils.findRequiredViewAsType(source, R.id.imgBorderTag, "field 'imgBorderTag'", ImageView.class);
    target.imgBorderBcc = Utils.findRequiredViewAsType(source, R.id.imgBorderBcc, "field 'imgBorderBcc'", ImageView.class);
    target.imgBorderPeople = Utils.findRequiredViewAsType(source, R.id.imgBorderPeople, "field 'imgBorderPeople'", ImageView.class);
    // Several fields from here differ from their ids, such as layoutHeaderChat from
    // layout_header_chat and layoutMain from mainContainer, so a field name cannot be used to find
    // its id in the layout.
    target.layoutHeaderChat = Utils.findRequiredViewAsType(source, R.id.layout_header_chat, "field 'layoutHeaderChat'", LinearLayout.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", AppCompatTextView.class);
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.mainContainer, "field 'layoutMain'", LinearLayout.class);
    target.layoutNoContact = Utils.findRequiredViewAsType(source, R.id.ll_no_contact_no_conversation, "field 'layoutNoContact'", LinearLayout.class);
    target.txtNoContactMessage = Utils.findRequiredViewAsType(source, R.id.txt_no_contact_message, "field 'txtNoContactMessage'", TextView.class);
    target.layoutNoConversation = Utils.findRequiredViewAsType(source, R.id.layout_no_conversation, "field 'layoutNoConversation'", LinearLayout.class);
    // txtNoConversationMsg is read from txt_let_start, another id that does not share its field's
    // name.
    target.txtNoConversationMsg = Utils.findRequiredViewAsType(source, R.id.txt_let_start, "field 'txtNoConversationMsg'", TextView.class);
    target.txtNoConversationPeople = Utils.findRequiredViewAsType(source, R.id.txt_no_conversation_people, "field 'txtNoConversationPeople'", TextView.class);
    target.txtNoConversationBcc = Utils.findRequiredViewAsType(source, R.id.txt_no_conversation_bcc, "field 'txtNoConversationBcc'", TextView.class);
    target.txtNoConversationTags = Utils.findRequiredViewAsType(source, R.id.txt_no_conversation_tags, "field 'txtNoConversationTags'", TextView.class);
    target.txtNoConversationBroadcast = Utils.findRequiredViewAsType(source, R.id.txt_no_conversation_broadcast, "field 'txtNoConversationBroadcast'", TextView.class);
    // Like every lookup above, pgLoading is required, so removing that view from the layout makes
    // construction throw.
    target.progressBarLoading = Utils.findRequiredViewAsType(source, R.id.pgLoading, "field 'progressBarLoading'", ProgressBar.class);
    // From here on, views get only a listener; the description names just the method because no
    // activity field receives them.
    view = Utils.findRequiredView(source, R.id.layoutAll, "method 'tappedOnAll'");
    layoutAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tappedOnAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutAuthor, "method 'tappedOnAuthor'");
    layoutAuthorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tappedOnAuthor();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutGroup, "method 'tappedOnGroup'");
    layoutGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tappedOnGroup();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutBCC, "method 'tappedOnBCC'");
    layoutBCCView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tappedOnBCC();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutBroadCast, "method 'tappedOnBroadCast'");
    layoutBroadCastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tappedOnBroadCast();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutSnoozed, "method 'tappedOnSnoozed'");
    layoutSnoozedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tappedOnSnoozed();
      }
    });
    // ivBackChannels calls onCancelClick, a different method from onClickCancel, which txtCancel
    // triggers above.
    view = Utils.findRequiredView(source, R.id.ivBackChannels, "method 'onCancelClick'");
    ivBackChannelsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_find_user_no_contact, "method 'onFindUserNoContactClick'");
    imgFindUserNoContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFindUserNoContactClick();
      }
    });
  }

  /**
   * Checking target first makes a second call throw at once instead of calling setOnClickListener
   * on the already-nulled holder fields.
   */
  @Override
  public void unbind() {
    // Copies target to a local before nulling the field so the rest of the method can still reach
    // the activity.
    ChatHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views, so it no longer holds the
    // view tree after unbind.
    target.rvHomeChat = null;
    target.swipeContainer = null;
    target.tvAll = null;
    target.lineAll = null;
    target.imvAuthor = null;
    target.lineAuthor = null;
    target.imvGroup = null;
    target.lineGroup = null;
    target.imvBCC = null;
    target.lineBCC = null;
    target.txtCancel = null;
    target.imvBroadcast = null;
    target.lineBroadcast = null;
    target.imvSnoozed = null;
    target.imvBlueDot = null;
    target.lineSnooze = null;
    target.edtSearch = null;
    target.lnSearch = null;
    target.lnEdiText = null;
    target.linearLayoutBttn = null;
    target.btnAdd = null;
    target.llBroadcast = null;
    target.llTag = null;
    target.llBcc = null;
    target.llPeople = null;
    target.llFloatLayout = null;
    target.llOverFloat = null;
    target.imgBorderBroadcast = null;
    target.imgBorderTag = null;
    target.imgBorderBcc = null;
    target.imgBorderPeople = null;
    target.layoutHeaderChat = null;
    target.txtTitle = null;
    target.layoutMain = null;
    target.layoutNoContact = null;
    target.txtNoContactMessage = null;
    target.layoutNoConversation = null;
    target.txtNoConversationMsg = null;
    target.txtNoConversationPeople = null;
    target.txtNoConversationBcc = null;
    target.txtNoConversationTags = null;
    target.txtNoConversationBroadcast = null;
    target.progressBarLoading = null;

    // Removing each listener breaks the link from the view back to the activity through the
    // anonymous listener that captured target, and then the holder's own reference is dropped.
    txtCancelView.setOnClickListener(null);
    txtCancelView = null;
    lnSearchView.setOnClickListener(null);
    lnSearchView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
    llBroadcastView.setOnClickListener(null);
    llBroadcastView = null;
    llTagView.setOnClickListener(null);
    llTagView = null;
    llBccView.setOnClickListener(null);
    llBccView = null;
    llPeopleView.setOnClickListener(null);
    llPeopleView = null;
    llFloatLayoutView.setOnClickListener(null);
    llFloatLayoutView = null;
    layoutAllView.setOnClickListener(null);
    layoutAllView = null;
    layoutAuthorView.setOnClickListener(null);
    layoutAuthorView = null;
    layoutGroupView.setOnClickListener(null);
    layoutGroupView = null;
    layoutBCCView.setOnClickListener(null);
    layoutBCCView = null;
    layoutBroadCastView.setOnClickListener(null);
    layoutBroadCastView = null;
    layoutSnoozedView.setOnClickListener(null);
    layoutSnoozedView = null;
    ivBackChannelsView.setOnClickListener(null);
    ivBackChannelsView = null;
    imgFindUserNoContactView.setOnClickListener(null);
    imgFindUserNoContactView = null;
  }
}
