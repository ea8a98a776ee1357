/*
 * Binds the views of the main chat screen to fields of a MainChatActivity and routes taps on nine
 * of them to its handler methods. The constructor searches under one root view, which defaults to
 * the window's decor view. It keeps each clickable view in a field of its own, so unbind can
 * detach the listeners later. unbind clears every bound field of the activity and every listener,
 * and may be called only once.
 */
package com.belredex.allysian.ui.chat_v2;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.belredex.allysian.R;

public class MainChatActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the views. It becomes null once unbind has run, which is how a second
   * unbind is detected.
   */
  private MainChatActivity target;

  /**
   * Views with click listeners, one per handler. They are held only so unbind can clear the
   * listeners after the activity's fields are nulled.
   */
  private View imgAddView;
  private View llBroadcastView;
  private View llTagView;
  private View llBccView;
  private View llPeopleView;
  private View llFloatLayoutView;
  private View lnSearchView;
  private View txtCancelView;
  private View findContactsView;

  /**
   * Defaults the search root to the activity's decor view, which covers the whole window including
   * its content layout.
   */
  public MainChatActivity_ViewBinding(MainChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in the order written, and any of them throws if its id is absent under source or
   * has another type. Fields assigned before the failing lookup stay set, and no binding object is
   * returned.
   */
  public MainChatActivity_ViewBinding(final MainChatActivity target, View source) {
    this.target = target;

    View view;
    // Plain fields are found and cast in one step with no listener. The quoted text names the
    // field in the error for a missing id.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.main_chat_tabs, "field 'tabLayout'", TabLayout.class);
    target.chatsView = Utils.findRequiredViewAsType(source, R.id.main_chat_recycler_view, "field 'chatsView'", RecyclerView.class);
    target.linearLayoutBttn = Utils.findRequiredViewAsType(source, R.id.linearLayoutBttn, "field 'linearLayoutBttn'", LinearLayout.class);
    // The add icon is both the field btnAdd, whose id is imgAdd, and the click source for
    // onAddClick.
    view = Utils.findRequiredView(source, R.id.imgAdd, "field 'btnAdd' and method 'onAddClick'");
    target.btnAdd = Utils.castView(view, R.id.imgAdd, "field 'btnAdd'", ImageView.class);
    imgAddView = view;
    // Debouncing drops a repeat tap that arrives before the previous one has been handled, so a
    // quick double tap calls onAddClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddClick();
      }
    });
    // The four option rows (broadcast, tag, bcc and people) follow the same pattern. One view
    // becomes both a field and a listener target, and each calls its own handler.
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
    // Border images for the same four options are fields only; no listener is attached to them
    // here.
    target.llOverFloat = Utils.findRequiredViewAsType(source, R.id.llOverFloat, "field 'llOverFloat'", LinearLayout.class);
    target.imgBorderBroadcast = Utils.findRequiredViewAsType(source, R.id.imgBorderBroadcast, "field 'imgBorderBroadcast'", ImageView.class);
    target.imgBorderTag = Utils.findRequiredViewAsType(source, R.id.imgBorderTag, "field 'imgBorderTag'", ImageView.class);
    target.imgBorderBcc = Utils.findRequiredViewAsType(source, R.id.imgBorderBcc, "field 'imgBorderBcc'", ImageView.class);
    target.imgBorderPeople = Utils.findRequiredViewAsType(source, R.id.imgBorderPeople, "field 'imgBorderPeople'", ImageView.class);
    // A tap anywhere on the float layout calls clickFloatLayout.
    view = Utils.findRequiredView(source, R.id.llFloatLayout, "field 'llFloatLayout' and method 'clickFloatLayout'");
    target.llFloatLayout = Utils.castView(view, R.id.llFloatLayout, "field 'llFloatLayout'", LinearLayout.class);
    llFloatLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFloatLayout();
      }
    });
    // The refresh layout is looked up by the id swipeContainer, so this screen's layout must
    // define a view with that id.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // Views for the empty conversation state, one message per option, bound as fields only.
    target.layoutNoConversation = Utils.findRequiredViewAsType(source, R.id.layout_no_conversation, "field 'layoutNoConversation'", LinearLayout.class);
    target.txtNoConversationMsg = Utils.findRequiredViewAsType(source, R.id.txt_let_start, "field 'txtNoConversationMsg'", TextView.class);
    target.txtNoConversationPeople = Utils.findRequiredViewAsType(source, R.id.txt_no_conversation_people, "field 'txtNoConversationPeople'", TextView.class);
    target.txtNoConversationBcc = Utils.findRequiredViewAsType(source, R.id.txt_no_conversation_bcc, "field 'txtNoConversationBcc'", TextView.class);
    target.txtNoConversationTags = Utils.findRequiredViewAsType(source, R.id.txt_no_conversation_tags, "field 'txtNoConversationTags'", TextView.class);
    target.txtNoConversationBroadcast = Utils.findRequiredViewAsType(source, R.id.txt_no_conversation_broadcast, "field 'txtNoConversationBroadcast'", TextView.class);
    // The main container and the smart, bcc and broadcast layouts are bound as fields only, with
    // no listeners.
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.mainContainerLL, "field 'layoutMain'", LinearLayout.class);
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smart_layout, "field 'smartLayout'", RelativeLayout.class);
    target.bccLayout = Utils.findRequiredViewAsType(source, R.id.bcc_layout, "field 'bccLayout'", RelativeLayout.class);
    target.broadcastLayout = Utils.findRequiredViewAsType(source, R.id.broadcast_layout, "field 'broadcastLayout'", RelativeLayout.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", EditText.class);
    // The search row gets a listener for onClickLnSearch, while the edit-text container bound next
    // is a field only.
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
    // The cancel text is both a field and the trigger for onClickCancel.
    view = Utils.findRequiredView(source, R.id.txtCancel, "field 'txtCancel' and method 'onClickCancel'");
    target.txtCancel = Utils.castView(view, R.id.txtCancel, "field 'txtCancel'", TextView.class);
    txtCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel();
      }
    });
    // Views for the no-contact state. Only the find-contacts image below is clickable, and it
    // calls onFindUserNoContactClick.
    target.layoutNoContact = Utils.findRequiredViewAsType(source, R.id.ll_no_contact_no_conversation, "field 'layoutNoContact'", LinearLayout.class);
    target.headerNoContact = Utils.findRequiredViewAsType(source, R.id.no_contact_header, "field 'headerNoContact'", TextView.class);
    target.txtNoContactMessage = Utils.findRequiredViewAsType(source, R.id.txt_no_contact_message, "field 'txtNoContactMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_find_user_no_contact, "field 'findContacts' and method 'onFindUserNoContactClick'");
    target.findContacts = Utils.castView(view, R.id.img_find_user_no_contact, "field 'findContacts'", ImageView.class);
    findContactsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFindUserNoContactClick();
      }
    });
    // Last lookup; once it succeeds, every field and listener is in place.
    target.txtNoContactAbilityMessage = Utils.findRequiredViewAsType(source, R.id.txt_no_contact_ability_message, "field 'txtNoContactAbilityMessage'", TextView.class);
  }

  /**
   * Copies target to a local and nulls the field first, so a second call throws instead of
   * clearing an already cleared activity.
   */
  @Override
  public void unbind() {
    MainChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to every bound view, including the clickable ones, whose own
    // references are kept below.
    target.tabLayout = null;
    target.chatsView = null;
    target.linearLayoutBttn = null;
    target.btnAdd = null;
    target.llBroadcast = null;
    target.llTag = null;
    target.llBcc = null;
    target.llPeople = null;
    target.llOverFloat = null;
    target.imgBorderBroadcast = null;
    target.imgBorderTag = null;
    target.imgBorderBcc = null;
    target.imgBorderPeople = null;
    target.llFloatLayout = null;
    target.swipeRefreshLayout = null;
    target.layoutNoConversation = null;
    target.txtNoConversationMsg = null;
    target.txtNoConversationPeople = null;
    target.txtNoConversationBcc = null;
    target.txtNoConversationTags = null;
    target.txtNoConversationBroadcast = null;
    target.layoutMain = null;
    target.smartLayout = null;
    target.bccLayout = null;
    target.broadcastLayout = null;
    target.edtSearch = null;
    target.lnSearch = null;
    target.lnEdiText = null;
    target.txtCancel = null;
    target.layoutNoContact = null;
    target.headerNoContact = null;
    target.txtNoContactMessage = null;
    target.findContacts = null;
    target.txtNoContactAbilityMessage = null;

    // Each listener is removed before its view reference is dropped. The listeners hold the
    // activity, so a stray tap after unbind can no longer reach it.
    imgAddView.setOnClickListener(null);
    imgAddView = null;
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
    lnSearchView.setOnClickListener(null);
    lnSearchView = null;
    txtCancelView.setOnClickListener(null);
    txtCancelView = null;
    findContactsView.setOnClickListener(null);
    findContactsView = null;
  }
}
