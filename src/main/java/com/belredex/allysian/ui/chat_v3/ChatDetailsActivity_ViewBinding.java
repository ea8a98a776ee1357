/*
 * Looks up fifteen views of the chat settings layout by resource id and assigns them to the
 * matching ChatDetailsActivity fields, then sets those fields back to null in unbind. Only fields
 * are bound here; no click listeners are attached. The lookups need the layout to be present when
 * the constructor runs, and each binding can be unbound once.
 */
package com.belredex.allysian.ui.chat_v3;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

import org.apmem.tools.layouts.FlowLayout;

import ul.ui.CircularImageView;

public class ChatDetailsActivity_ViewBinding implements Unbinder {
  private ChatDetailsActivity target;

  public ChatDetailsActivity_ViewBinding(ChatDetailsActivity target) {
    // Uses the decor view as the search root, so the activity must already have called
    // setContentView with activity_chat_details_new.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The first id that is missing or has a different view type throws, and the fields already
   * assigned before it stay set.
   */
  public ChatDetailsActivity_ViewBinding(ChatDetailsActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tvSave, "field 'tvSave'", AppCompatTextView.class);
    target.ivChatAvatar = Utils.findRequiredViewAsType(source, R.id.ivChatAvatar, "field 'ivChatAvatar'", CircularImageView.class);
    target.edtChatName = Utils.findRequiredViewAsType(source, R.id.edtChatName, "field 'edtChatName'", AppCompatEditText.class);
    target.tvParticipants = Utils.findRequiredViewAsType(source, R.id.tvParticipants, "field 'tvParticipants'", AppCompatTextView.class);
    target.layoutFlow = Utils.findRequiredViewAsType(source, R.id.layoutFlow, "field 'layoutFlow'", FlowLayout.class);
    target.llAddTags = Utils.findRequiredViewAsType(source, R.id.llAddTags, "field 'llAddTags'", LinearLayout.class);
    target.rvContacts = Utils.findRequiredViewAsType(source, R.id.rvContacts, "field 'rvContacts'", RecyclerView.class);
    target.llAddContact = Utils.findRequiredViewAsType(source, R.id.llAddContact, "field 'llAddContact'", LinearLayout.class);
    target.rvAdmins = Utils.findRequiredViewAsType(source, R.id.rvAdmins, "field 'rvAdmins'", RecyclerView.class);
    target.swLockChat = Utils.findRequiredViewAsType(source, R.id.swLockChat, "field 'swLockChat'", Switch.class);
    target.swDisturb = Utils.findRequiredViewAsType(source, R.id.swDisturb, "field 'swDisturb'", Switch.class);
    target.llDelete = Utils.findRequiredViewAsType(source, R.id.llDelete, "field 'llDelete'", LinearLayout.class);
    target.llLeave = Utils.findRequiredViewAsType(source, R.id.llLeave, "field 'llLeave'", LinearLayout.class);
    target.llExplode = Utils.findRequiredViewAsType(source, R.id.llExplode, "field 'llExplode'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChatDetailsActivity target = this.target;
    // Clearing target before the fields means a repeated call is rejected instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the views be released along with the binding, and any later use of
    // a field fails with a null reference.
    target.ivBack = null;
    target.tvSave = null;
    target.ivChatAvatar = null;
    target.edtChatName = null;
    target.tvParticipants = null;
    target.layoutFlow = null;
    target.llAddTags = null;
    target.rvContacts = null;
    target.llAddContact = null;
    target.rvAdmins = null;
    target.swLockChat = null;
    target.swDisturb = null;
    target.llDelete = null;
    target.llLeave = null;
    target.llExplode = null;
  }
}
