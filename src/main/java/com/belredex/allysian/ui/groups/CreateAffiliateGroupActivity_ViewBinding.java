/*
 * Binds the views of a group-creation screen to fields of CreateAffiliateGroupActivity and sends
 * their clicks to its handler methods, following ButterKnife's Unbinder contract. The constructor
 * finds each view by resource id under a source view, casts it to the field's type, and for
 * clickable views installs a DebouncingOnClickListener that calls the matching method on the
 * activity. Every view that gets a listener is also kept in a private View field, so unbind can
 * detach that listener later. unbind may run only once; afterwards the activity's bound fields are
 * null and no listener from here points at it.
 */
package com.belredex.allysian.ui.groups;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class CreateAffiliateGroupActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null here marks the bindings as already cleared.
   */
  private CreateAffiliateGroupActivity target;

  /**
   * Each private View field keeps a view that received a click listener here, including views with
   * no field on the activity, so unbind can remove the listener without going through the
   * activity.
   */
  private View imgBackView;

  private View ivAvatarView;

  private View tvLocationView;

  private View tvParentGroupView;

  private View tvAddAdminView;

  private View tvAddMembersView;

  private View tvShareView;

  private View llAction1View;

  private View llAction2View;

  private View llAction3View;

  private View llAction4View;

  private View llAction5View;

  private View llAction6View;

  private View llAction7View;

  private View llAction8View;

  private View llAdSettingsView;

  private View llContestSettingsView;

  /**
   * Searches the activity's window decor view, so the activity's layout must already be inflated;
   * otherwise the first required lookup throws.
   */
  public CreateAffiliateGroupActivity_ViewBinding(CreateAffiliateGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every id below is searched for under source, and each missing id or wrong view type throws
   * before binding goes further.
   */
  public CreateAffiliateGroupActivity_ViewBinding(final CreateAffiliateGroupActivity target,
      View source) {
    this.target = target;

    // Scratch reference reused for each view that needs both a field and a listener.
    View view;
    // findRequiredView throws rather than returning null, and the quoted text feeds its error
    // message, so the following lines may dereference view without checks.
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onBackClick'");
    // castView checks that the found view is an AppCompatImageButton and throws with the field
    // name if it is not.
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", AppCompatImageButton.class);
    imgBackView = view;
    // The debouncing listener suppresses repeated clicks delivered in quick succession, so a fast
    // double tap yields one onBackClick call rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls through the final constructor parameter, not this.target, so this call does not
        // depend on the this.target field that unbind clears; unbind removes the listener itself
        // instead.
        target.onBackClick();
      }
    });
    // Lookup and cast in one call, used for views that are only read or updated and get no
    // listener here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.ivAvatar, "field 'ivAvatar' and method 'onAvatarClick'");
    target.ivAvatar = Utils.castView(view, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    ivAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAvatarClick();
      }
    });
    target.edtGroupName = Utils.findRequiredViewAsType(source, R.id.edtGroupName, "field 'edtGroupName'", AppCompatEditText.class);
    target.edtCode = Utils.findRequiredViewAsType(source, R.id.edtCode, "field 'edtCode'", AppCompatEditText.class);
    target.edtTagline = Utils.findRequiredViewAsType(source, R.id.edtTagline, "field 'edtTagline'", AppCompatEditText.class);
    target.edtDescription = Utils.findRequiredViewAsType(source, R.id.edtDescription, "field 'edtDescription'", AppCompatEditText.class);
    // The location label is both a field and a click target, so the activity can show the chosen
    // location in the same view that starts the selection.
    view = Utils.findRequiredView(source, R.id.tvLocation, "field 'tvLocation' and method 'onAddLocationClick'");
    target.tvLocation = Utils.castView(view, R.id.tvLocation, "field 'tvLocation'", AppCompatTextView.class);
    tvLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddLocationClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvParentGroup, "field 'tvParentGroup' and method 'onSelectParentGroup'");
    target.tvParentGroup = Utils.castView(view, R.id.tvParentGroup, "field 'tvParentGroup'", AppCompatTextView.class);
    tvParentGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectParentGroup();
      }
    });
    // The switches get no listener in this class; toggling them calls nothing here.
    target.swPrivate = Utils.findRequiredViewAsType(source, R.id.swPrivate, "field 'swPrivate'", SwitchCompat.class);
    target.swSecret = Utils.findRequiredViewAsType(source, R.id.swSecret, "field 'swSecret'", SwitchCompat.class);
    target.swActions = Utils.findRequiredViewAsType(source, R.id.swActions, "field 'swActions'", SwitchCompat.class);
    target.swAds = Utils.findRequiredViewAsType(source, R.id.swAds, "field 'swAds'", SwitchCompat.class);
    target.swContest = Utils.findRequiredViewAsType(source, R.id.swContest, "field 'swContest'", SwitchCompat.class);
    target.swTrophyCase = Utils.findRequiredViewAsType(source, R.id.swTrophyCase, "field 'swTrophyCase'", SwitchCompat.class);
    target.swRecognition = Utils.findRequiredViewAsType(source, R.id.swRecognition, "field 'swRecognition'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.tvAddAdmin, "field 'tvAddAdmin' and method 'onAddAdminClick'");
    target.tvAddAdmin = Utils.castView(view, R.id.tvAddAdmin, "field 'tvAddAdmin'", AppCompatTextView.class);
    tvAddAdminView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddAdminClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAddMembers, "field 'tvAddMembers' and method 'onAddMembersClick'");
    target.tvAddMembers = Utils.castView(view, R.id.tvAddMembers, "field 'tvAddMembers'", AppCompatTextView.class);
    tvAddMembersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddMembersClick();
      }
    });
    // Both lists are bound as plain fields; nothing here sets adapters or layout managers on them.
    target.rvAdmins = Utils.findRequiredViewAsType(source, R.id.rvAdmins, "field 'rvAdmins'", RecyclerView.class);
    target.rvMembers = Utils.findRequiredViewAsType(source, R.id.rvMembers, "field 'rvMembers'", RecyclerView.class);
    // These eight labels are separate views from the llAction rows bound below, so a click on a
    // row goes to its handler while the label field is used only for its text.
    target.tvAction1 = Utils.findRequiredViewAsType(source, R.id.tvAction1, "field 'tvAction1'", AppCompatTextView.class);
    target.tvAction2 = Utils.findRequiredViewAsType(source, R.id.tvAction2, "field 'tvAction2'", AppCompatTextView.class);
    target.tvAction3 = Utils.findRequiredViewAsType(source, R.id.tvAction3, "field 'tvAction3'", AppCompatTextView.class);
    target.tvAction4 = Utils.findRequiredViewAsType(source, R.id.tvAction4, "field 'tvAction4'", AppCompatTextView.class);
    target.tvAction5 = Utils.findRequiredViewAsType(source, R.id.tvAction5, "field 'tvAction5'", AppCompatTextView.class);
    target.tvAction6 = Utils.findRequiredViewAsType(source, R.id.tvAction6, "field 'tvAction6'", AppCompatTextView.class);
    target.tvAction7 = Utils.findRequiredViewAsType(source, R.id.tvAction7, "field 'tvAction7'", AppCompatTextView.class);
    target.tvAction8 = Utils.findRequiredViewAsType(source, R.id.tvAction8, "field 'tvAction8'", AppCompatTextView.class);
    // tvShare has no field on the activity; tvShareView is the only reference kept, and it serves
    // solely to detach the listener in unbind.
    view = Utils.findRequiredView(source, R.id.tvShare, "method 'onShareGroupClick'");
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareGroupClick();
      }
    });
    // Each of the eight action rows maps one to one onto its own handler, from onAddAction1Click
    // through onAddAction8Click.
    view = Utils.findRequiredView(source, R.id.llAction1, "method 'onAddAction1Click'");
    llAction1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddAction1Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.llAction2, "method 'onAddAction2Click'");
    llAction2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddAction2Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.llAction3, "method 'onAddAction3Click'");
    llAction3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddAction3Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.llAction4, "method 'onAddAction4Click'");
    llAction4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddAction4Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.llAction5, "method 'onAddAction5Click'");
    llAction5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddAction5Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.llAction6, "method 'onAddAction6Click'");
    llAction6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddAction6Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.llAction7, "method 'onAddAction7Click'");
    llAction7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddAction7Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.llAction8, "method 'onAddAction8Click'");
    llAction8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddAction8Click();
      }
    });
    // The ad and contest settings rows are click-only, like the share button, and are kept only in
    // local View fields.
    view = Utils.findRequiredView(source, R.id.llAdSettings, "method 'onAdSettingsClick'");
    llAdSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdSettingsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.llContestSettings, "method 'onContestSettingsClick'");
    llContestSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContestSettingsClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared at once while the copy is still used for the
    // field resets below.
    CreateAffiliateGroupActivity target = this.target;
    // A second unbind call, or a call on an instance whose target was cleared, ends here with an
    // exception instead of failing on a null view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the other resets, so even if a later step throws, the instance already counts
    // as unbound.
    this.target = null;

    // Nulling these fields leaves the activity holding no references into the view tree once
    // binding ends.
    target.imgBack = null;
    target.tvTitle = null;
    target.ivAvatar = null;
    target.edtGroupName = null;
    target.edtCode = null;
    target.edtTagline = null;
    target.edtDescription = null;
    target.tvLocation = null;
    target.tvParentGroup = null;
    target.swPrivate = null;
    target.swSecret = null;
    target.swActions = null;
    target.swAds = null;
    target.swContest = null;
    target.swTrophyCase = null;
    target.swRecognition = null;
    target.tvAddAdmin = null;
    target.tvAddMembers = null;
    target.rvAdmins = null;
    target.rvMembers = null;
    target.tvAction1 = null;
    target.tvAction2 = null;
    target.tvAction3 = null;
    target.tvAction4 = null;
    target.tvAction5 = null;
    target.tvAction6 = null;
    target.tvAction7 = null;
    target.tvAction8 = null;

    // Each listener captured the activity, so removing it cuts the link from the view back to the
    // activity before the View field itself is dropped.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    ivAvatarView.setOnClickListener(null);
    ivAvatarView = null;
    tvLocationView.setOnClickListener(null);
    tvLocationView = null;
    tvParentGroupView.setOnClickListener(null);
    tvParentGroupView = null;
    tvAddAdminView.setOnClickListener(null);
    tvAddAdminView = null;
    tvAddMembersView.setOnClickListener(null);
    tvAddMembersView = null;
    // The share, action and settings rows exist only in these fields, so this is the only place
    // their listeners are removed.
    tvShareView.setOnClickListener(null);
    tvShareView = null;
    llAction1View.setOnClickListener(null);
    llAction1View = null;
    llAction2View.setOnClickListener(null);
    llAction2View = null;
    llAction3View.setOnClickListener(null);
    llAction3View = null;
    llAction4View.setOnClickListener(null);
    llAction4View = null;
    llAction5View.setOnClickListener(null);
    llAction5View = null;
    llAction6View.setOnClickListener(null);
    llAction6View = null;
    llAction7View.setOnClickListener(null);
    llAction7View = null;
    llAction8View.setOnClickListener(null);
    llAction8View = null;
    llAdSettingsView.setOnClickListener(null);
    llAdSettingsView = null;
    // Last of the seventeen listener removals, matching the seventeen views that received a
    // listener in the constructor.
    llContestSettingsView.setOnClickListener(null);
    llContestSettingsView = null;
  }
}
