/*
 * Connects a ChatInfoGroupActivity to the views of its layout using ButterKnife. The constructor
 * looks up each view by id, checks it against the declared widget type and stores it in a field of
 * the activity. For nine of those views it also installs a click listener that calls a handler
 * method on the activity, and it keeps the clicked views in private fields here. unbind is meant
 * to be called once; it nulls the activity's view fields and detaches those nine listeners, after
 * which the binding cannot be used again.
 */
package com.belredex.allysian.ui.chat.details.group;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

import info.hoang8f.android.segmented.SegmentedGroup;

import org.apmem.tools.layouts.FlowLayout;

public class ChatInfoGroupActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that is how a second unbind
   * is detected.
   */
  private ChatInfoGroupActivity target;

  /**
   * Each of these nine private View fields holds one clicked view, so unbind can remove the
   * listener set on it. They are assigned only in the two-argument constructor, and unbind expects
   * every one of them to be non-null.
   */
  private View view7f0a0493;

  private View view7f0a0604;

  private View view7f0a061f;

  private View view7f0a061c;

  private View view7f0a0994;

  private View view7f0a05fc;

  private View view7f0a0649;

  private View view7f0a0501;

  private View view7f0a098d;

  /**
   * Binds against the window's decor view, so every id is searched for in the whole window. The
   * activity's content must already be set, because a required view that is not found makes the
   * lookup fail.
   */
  public ChatInfoGroupActivity_ViewBinding(ChatInfoGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. If an id is absent from source, or the view is not of the requested
   * class, the library fails, and the quoted description names the field and, for clickable views,
   * the handler involved. Binding stops at the first such failure, so later fields stay unset and
   * listeners already installed stay attached.
   */
  public ChatInfoGroupActivity_ViewBinding(final ChatInfoGroupActivity target, View source) {
    this.target = target;

    // Temporary reused for each view that needs both a field on the activity and a click listener.
    View view;
    // Plain fields like this are found and type-checked in a single call, with no listener
    // attached.
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.llContainer, "field 'llContainer'", LinearLayout.class);
    target.llLockChat = Utils.findRequiredViewAsType(source, R.id.llLockChat, "field 'llLockChat'", LinearLayout.class);
    target.edtGroupName = Utils.findRequiredViewAsType(source, R.id.edtGroupName, "field 'edtGroupName'", AppCompatEditText.class);
    target.rvParts = Utils.findRequiredViewAsType(source, R.id.rvParts, "field 'rvParts'", RecyclerView.class);
    // Field names do not always match the ids. adminAvatar reads ivAvartar, tvNameAdmin reads
    // tvName and tvLocationAdmin reads tvLocation, while the fields ending in Owner below read the
    // ids ending in Admin. Keep this mapping in mind when renaming either side.
    target.adminAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvartar, "field 'adminAvatar'", ImageView.class);
    target.tvNameAdmin = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvNameAdmin'", TextView.class);
    target.tvLocationAdmin = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocationAdmin'", TextView.class);
    // Pattern for clickable views: find the view untyped, cast it for the activity's field, keep
    // the uncast reference for unbind, then attach the listener.
    view = Utils.findRequiredView(source, R.id.ivBackArrow, "field 'ivBackArrow' and method 'onBackClick'");
    target.ivBackArrow = Utils.castView(view, R.id.ivBackArrow, "field 'ivBackArrow'", ImageButton.class);
    view7f0a0493 = view;
    // The debouncing listener ignores a click that arrives while an earlier debounced click is
    // still being handled, so a quick double tap does not run onBackClick twice. The anonymous
    // class captures target, which is why unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
    target.tvAddAssign = Utils.findRequiredViewAsType(source, R.id.tvAddAssign, "field 'tvAddAssign'", AppCompatTextView.class);
    target.tvTextAssign = Utils.findRequiredViewAsType(source, R.id.tvTextAssign, "field 'tvTextAssign'", AppCompatTextView.class);
    target.adminAvatarOwner = Utils.findRequiredViewAsType(source, R.id.ivAvartarAdmin, "field 'adminAvatarOwner'", ImageView.class);
    target.tvNameAdminOwner = Utils.findRequiredViewAsType(source, R.id.tvNameAdmin, "field 'tvNameAdminOwner'", TextView.class);
    target.tvLocationAdminOwner = Utils.findRequiredViewAsType(source, R.id.tvLocationAdmin, "field 'tvLocationAdminOwner'", TextView.class);
    target.ivMessageAdminOwner = Utils.findRequiredViewAsType(source, R.id.ivMesageAdmin, "field 'ivMessageAdminOwner'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llAssign, "field 'llAssign' and method 'onClickAssignAdmin'");
    target.llAssign = Utils.castView(view, R.id.llAssign, "field 'llAssign'", LinearLayout.class);
    view7f0a0604 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAssignAdmin();
      }
    });
    // swLock and swDisturb get no listener here; any reaction to them has to be set up by the
    // activity itself.
    target.swLock = Utils.findRequiredViewAsType(source, R.id.swLock, "field 'swLock'", SwitchCompat.class);
    target.swDisturb = Utils.findRequiredViewAsType(source, R.id.swDisturb, "field 'swDisturb'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.llExplode, "field 'llExplode' and method 'onExplodeClick'");
    target.llExplode = Utils.castView(view, R.id.llExplode, "field 'llExplode'", LinearLayout.class);
    view7f0a061f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onExplodeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.llDelete, "field 'llDelete' and method 'onDeleteClick'");
    target.llDelete = Utils.castView(view, R.id.llDelete, "field 'llDelete'", LinearLayout.class);
    view7f0a061c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeleteClick();
      }
    });
    // swSnooze is a switch but is wired through a click listener. On the platform a switch toggles
    // its checked state before dispatching the click, so onSnoozeClick already sees the new state.
    view = Utils.findRequiredView(source, R.id.swSnooze, "field 'swSnooze' and method 'onSnoozeClick'");
    target.swSnooze = Utils.castView(view, R.id.swSnooze, "field 'swSnooze'", SwitchCompat.class);
    view7f0a0994 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSnoozeClick();
      }
    });
    target.segmentAsset = Utils.findRequiredViewAsType(source, R.id.segmentAsset, "field 'segmentAsset'", SegmentedGroup.class);
    target.rvAsset = Utils.findRequiredViewAsType(source, R.id.rvAsset, "field 'rvAsset'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.llAddContact, "field 'llAddContact' and method 'onClickAddContact'");
    target.llAddContact = Utils.castView(view, R.id.llAddContact, "field 'llAddContact'", LinearLayout.class);
    view7f0a05fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAddContact();
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.llOtherContact, "field 'llOtherContact' and method 'onClickOtherContact'");
    target.llOtherContact = Utils.castView(view, R.id.llOtherContact, "field 'llOtherContact'", LinearLayout.class);
    view7f0a0649 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickOtherContact();
      }
    });
    // addView is stored as a plain View with no type check, so any widget under that id is
    // accepted.
    target.addView = Utils.findRequiredView(source, R.id.addView, "field 'addView'");
    target.llName = Utils.findRequiredViewAsType(source, R.id.llName, "field 'llName'", LinearLayout.class);
    target.llLock = Utils.findRequiredViewAsType(source, R.id.llLock, "field 'llLock'", FrameLayout.class);
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tvGroupName, "field 'tvGroupName'", TextView.class);
    target.ivLock = Utils.findRequiredViewAsType(source, R.id.ivLock, "field 'ivLock'", ImageView.class);
    target.llAdminGroup = Utils.findRequiredViewAsType(source, R.id.llAdminGroup, "field 'llAdminGroup'", LinearLayout.class);
    target.llAdminGroupOwner = Utils.findRequiredViewAsType(source, R.id.llAdminGroupOwner, "field 'llAdminGroupOwner'", LinearLayout.class);
    target.tvExplodeOrLeave = Utils.findRequiredViewAsType(source, R.id.tvExplodeOrLeave, "field 'tvExplodeOrLeave'", TextView.class);
    target.ivExplodeOrLeave = Utils.findRequiredViewAsType(source, R.id.ivExplodeOrLeave, "field 'ivExplodeOrLeave'", ImageView.class);
    target.tvSnooze = Utils.findRequiredViewAsType(source, R.id.tvSnooze, "field 'tvSnooze'", TextView.class);
    target.tvMessageConversation = Utils.findRequiredViewAsType(source, R.id.tvMessageConversation, "field 'tvMessageConversation'", TextView.class);
    target.layout_participants = Utils.findRequiredViewAsType(source, R.id.layout_participants, "field 'layout_participants'", LinearLayout.class);
    target.layout_tags = Utils.findRequiredViewAsType(source, R.id.layout_tags, "field 'layout_tags'", LinearLayout.class);
    target.tv_header_dynamic_status = Utils.findRequiredViewAsType(source, R.id.tv_header_dynamic_status, "field 'tv_header_dynamic_status'", TextView.class);
    // participantsnumber reads the id number_participants.
    target.participantsnumber = Utils.findRequiredViewAsType(source, R.id.number_participants, "field 'participantsnumber'", TextView.class);
    target.layoutFlow = Utils.findRequiredViewAsType(source, R.id.layoutFlow, "field 'layoutFlow'", FlowLayout.class);
    target.tv_filter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tv_filter'", TextView.class);
    target.tv_number_user = Utils.findRequiredViewAsType(source, R.id.tv_number_user, "field 'tv_number_user'", TextView.class);
    // Like swSnooze, this switch has already toggled when onClickLock runs.
    view = Utils.findRequiredView(source, R.id.swLockChat, "field 'swLockChat' and method 'onClickLock'");
    target.swLockChat = Utils.castView(view, R.id.swLockChat, "field 'swLockChat'", SwitchCompat.class);
    view7f0a098d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLock();
      }
    });
    // An ImageView used as a button; the activity's onNumOfUsersSelected is called on each
    // accepted tap.
    view = Utils.findRequiredView(source, R.id.ivNumOfUsersSelected, "field 'ivNumOfUsersSelected' and method 'onNumOfUsersSelected'");
    target.ivNumOfUsersSelected = Utils.castView(view, R.id.ivNumOfUsersSelected, "field 'ivNumOfUsersSelected'", ImageView.class);
    view7f0a0501 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNumOfUsersSelected();
      }
    });
    target.txtAdd = Utils.findRequiredViewAsType(source, R.id.txtAdd, "field 'txtAdd'", AppCompatTextView.class);
    target.txtTextAdd = Utils.findRequiredViewAsType(source, R.id.txtTextAdd, "field 'txtTextAdd'", AppCompatTextView.class);
    target.tvAddAssignGroup = Utils.findRequiredViewAsType(source, R.id.tvAddAssignGroup, "field 'tvAddAssignGroup'", TextView.class);
    target.tvTextAssignGroup = Utils.findRequiredViewAsType(source, R.id.tvTextAssignGroup, "field 'tvTextAssignGroup'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the activity's fields can still be cleared after this.target is nulled.
    ChatInfoGroupActivity target = this.target;
    // A second call fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so any later call to unbind hits the check above.
    this.target = null;

    // After this the activity no longer holds its views; any of its code that reads these fields
    // afterwards sees null.
    target.llContainer = null;
    target.llLockChat = null;
    target.edtGroupName = null;
    target.rvParts = null;
    target.adminAvatar = null;
    target.tvNameAdmin = null;
    target.tvLocationAdmin = null;
    target.ivBackArrow = null;
    target.tvAddAssign = null;
    target.tvTextAssign = null;
    target.adminAvatarOwner = null;
    target.tvNameAdminOwner = null;
    target.tvLocationAdminOwner = null;
    target.ivMessageAdminOwner = null;
    target.llAssign = null;
    target.swLock = null;
    target.swDisturb = null;
    target.llExplode = null;
    target.llDelete = null;
    target.swSnooze = null;
    target.segmentAsset = null;
    target.rvAsset = null;
    target.llAddContact = null;
    target.tvContent = null;
    target.llOtherContact = null;
    target.addView = null;
    target.llName = null;
    target.llLock = null;
    target.tvGroupName = null;
    target.ivLock = null;
    target.llAdminGroup = null;
    target.llAdminGroupOwner = null;
    target.tvExplodeOrLeave = null;
    target.ivExplodeOrLeave = null;
    target.tvSnooze = null;
    target.tvMessageConversation = null;
    target.layout_participants = null;
    target.layout_tags = null;
    target.tv_header_dynamic_status = null;
    target.participantsnumber = null;
    target.layoutFlow = null;
    target.tv_filter = null;
    target.tv_number_user = null;
    target.swLockChat = null;
    target.ivNumOfUsersSelected = null;
    target.txtAdd = null;
    target.txtTextAdd = null;
    target.tvAddAssignGroup = null;
    target.tvTextAssignGroup = null;
    target.progressBar = null;

    // Each listener captures the activity, so removing it cuts the link from these views back to
    // the activity. The private reference is then dropped as well. These calls assume the
    // constructor completed, since each field must be non-null.
    view7f0a0493.setOnClickListener(null);
    view7f0a0493 = null;
    view7f0a0604.setOnClickListener(null);
    view7f0a0604 = null;
    view7f0a061f.setOnClickListener(null);
    view7f0a061f = null;
    view7f0a061c.setOnClickListener(null);
    view7f0a061c = null;
    view7f0a0994.setOnClickListener(null);
    view7f0a0994 = null;
    view7f0a05fc.setOnClickListener(null);
    view7f0a05fc = null;
    view7f0a0649.setOnClickListener(null);
    view7f0a0649 = null;
    view7f0a098d.setOnClickListener(null);
    view7f0a098d = null;
    view7f0a0501.setOnClickListener(null);
    view7f0a0501 = null;
  }
}
