/*
 * Binds the views of GroupChatDetailsActivity's layout into the activity's fields with
 * ButterKnife, and routes clicks on eight of them to the activity's handler methods. The
 * constructor looks up each view by resource id and casts it to the field's type. For each
 * clickable view it also keeps the view in a private field, so unbind can later detach its
 * listener. unbind may run only once after binding: it clears the activity fields and the
 * listeners, and throws on a second call.
 */
package com.belredex.allysian.ui.chat_v3;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class GroupChatDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; the null value is how unbind detects that the
   * bindings were already cleared.
   */
  private GroupChatDetailsActivity target;

  /**
   * Each of these View fields keeps one clickable view so unbind can remove its listener. They are
   * typed as plain View because only setOnClickListener is needed on them.
   */
  private View ibAddContactView;

  private View llDeleteView;

  private View llLeaveView;

  private View tvMediaAllView;

  private View tvMediaPhotosView;

  private View tvMediaVideosView;

  private View tvMediaGifsView;

  private View ibBackView;

  /**
   * Uses the window's decor view as the lookup root, so views are searched across the whole
   * activity window. The layout must already be set, or every required lookup fails.
   */
  public GroupChatDetailsActivity_ViewBinding(GroupChatDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GroupChatDetailsActivity_ViewBinding(final GroupChatDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, quoting the description string, if the
    // id is absent from source or the view is not of the given class.
    target.rvChatMembers = Utils.findRequiredViewAsType(source, R.id.rvChatMembers, "field 'rvChatMembers'", RecyclerView.class);
    target.rvMediaList = Utils.findRequiredViewAsType(source, R.id.rvMediaList, "field 'rvMediaList'", RecyclerView.class);
    // The view is found as a plain View first so that the same instance can be cast into the field
    // and also receive the click listener. The description names both the field and the method so
    // a failure points at either.
    view = Utils.findRequiredView(source, R.id.ibAddContact, "field 'ibAddContact' and method 'onAddMemberClick'");
    target.ibAddContact = Utils.castView(view, R.id.ibAddContact, "field 'ibAddContact'", ImageButton.class);
    ibAddContactView = view;
    // ButterKnife's DebouncingOnClickListener drops a repeat click that arrives while an earlier
    // one is still being handled, so one tap starts a single add-member flow.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddMemberClick();
      }
    });
    target.swDisturb = Utils.findRequiredViewAsType(source, R.id.swDisturb, "field 'swDisturb'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.llDelete, "field 'llDelete' and method 'onDeleteClick'");
    target.llDelete = Utils.castView(view, R.id.llDelete, "field 'llDelete'", LinearLayout.class);
    llDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.llLeave, "field 'llLeave' and method 'onLeaveClick'");
    target.llLeave = Utils.castView(view, R.id.llLeave, "field 'llLeave'", LinearLayout.class);
    llLeaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeaveClick();
      }
    });
    target.edtGroupName = Utils.findRequiredViewAsType(source, R.id.edtGroupName, "field 'edtGroupName'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.tvMediaAll, "field 'tvMediaAll' and method 'onMediaAllClick'");
    target.tvMediaAll = Utils.castView(view, R.id.tvMediaAll, "field 'tvMediaAll'", AppCompatTextView.class);
    tvMediaAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMediaAllClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMediaPhotos, "field 'tvMediaPhotos' and method 'onMediaPhotosClick'");
    target.tvMediaPhotos = Utils.castView(view, R.id.tvMediaPhotos, "field 'tvMediaPhotos'", AppCompatTextView.class);
    tvMediaPhotosView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMediaPhotosClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMediaVideos, "field 'tvMediaVideos' and method 'onMediaVideosClick'");
    target.tvMediaVideos = Utils.castView(view, R.id.tvMediaVideos, "field 'tvMediaVideos'", AppCompatTextView.class);
    tvMediaVideosView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMediaVideosClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMediaGifs, "field 'tvMediaGifs' and method 'onMediaGifsClick'");
    target.tvMediaGifs = Utils.castView(view, R.id.tvMediaGifs, "field 'tvMediaGifs'", AppCompatTextView.class);
    tvMediaGifsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMediaGifsClick();
      }
    });
    // The field name differs from the layout id progressBarChatMembers; the id is what the lookup
    // uses.
    target.progressBarChatMembersList = Utils.findRequiredViewAsType(source, R.id.progressBarChatMembers, "field 'progressBarChatMembersList'", ProgressBar.class);
    // The ibBack field is bound from the layout id ivBackArrow and cast to ImageButton, so the
    // view with that id must be an ImageButton.
    view = Utils.findRequiredView(source, R.id.ivBackArrow, "field 'ibBack' and method 'onBackClick'");
    target.ibBack = Utils.castView(view, R.id.ivBackArrow, "field 'ibBack'", ImageButton.class);
    ibBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    GroupChatDetailsActivity target = this.target;
    // A second unbind call fails here instead of dereferencing the cleared listener-view fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before anything else, so any later call trips the guard above.
    this.target = null;

    // Nulling the activity's fields drops its references to the inflated views.
    target.rvChatMembers = null;
    target.rvMediaList = null;
    target.ibAddContact = null;
    target.swDisturb = null;
    target.llDelete = null;
    target.llLeave = null;
    target.edtGroupName = null;
    target.tvMediaAll = null;
    target.tvMediaPhotos = null;
    target.tvMediaVideos = null;
    target.tvMediaGifs = null;
    target.progressBarChatMembersList = null;
    target.ibBack = null;

    // Each anonymous listener captures target, so detaching them keeps the views from holding the
    // activity after unbind.
    ibAddContactView.setOnClickListener(null);
    ibAddContactView = null;
    llDeleteView.setOnClickListener(null);
    llDeleteView = null;
    llLeaveView.setOnClickListener(null);
    llLeaveView = null;
    tvMediaAllView.setOnClickListener(null);
    tvMediaAllView = null;
    tvMediaPhotosView.setOnClickListener(null);
    tvMediaPhotosView = null;
    tvMediaVideosView.setOnClickListener(null);
    tvMediaVideosView = null;
    tvMediaGifsView.setOnClickListener(null);
    tvMediaGifsView = null;
    ibBackView.setOnClickListener(null);
    ibBackView = null;
  }
}
