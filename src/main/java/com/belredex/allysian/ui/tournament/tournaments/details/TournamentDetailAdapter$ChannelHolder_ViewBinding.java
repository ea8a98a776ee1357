/*
 * Wires a ChannelHolder to its item view. The constructor looks up each view by id, casts it to
 * the type of the holder field it fills, and assigns it. It also attaches click listeners to three
 * of those views, which forward to the holder's onClickComment, onLike and share. The three
 * clickable views are kept in this object's own fields so that unbind can detach their listeners
 * later. unbind undoes the constructor by nulling every holder field and listener, and it may run
 * only once per binding.
 */
package com.belredex.allysian.ui.tournament.tournaments.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class TournamentDetailAdapter$ChannelHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind runs; a null value marks the bindings as cleared.
   */
  private TournamentDetailAdapter.ChannelHolder target;

  /**
   * The comment icon view, kept so that unbind can remove the click listener set on it.
   */
  private View view7f0a04b8;

  /**
   * The like button view, kept so that unbind can remove its listener.
   */
  private View view7f0a04a7;

  /**
   * The share button view, kept so that unbind can remove its listener.
   */
  private View view7f0a04a8;

  public TournamentDetailAdapter$ChannelHolder_ViewBinding(
      final TournamentDetailAdapter.ChannelHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with a message naming the field when the id is missing from
    // the layout or the view has another type. A layout change that drops one of these ids
    // therefore fails when the holder is created, rather than leaving a null field.
    target.ivCDList = Utils.findRequiredViewAsType(source, R.id.ivCDList, "field 'ivCDList'", ImageView.class);
    target.blueDot = Utils.findRequiredViewAsType(source, R.id.blueDot, "field 'blueDot'", ImageView.class);
    target.txtSubtitleCDList = Utils.findRequiredViewAsType(source, R.id.txtSubtitleCDList, "field 'txtSubtitleCDList'", TextView.class);
    target.txtTitleCDList = Utils.findRequiredViewAsType(source, R.id.txtTitleCDlist, "field 'txtTitleCDList'", TextView.class);
    // The comment icon is both a field and a click target, so it is found once as a plain View,
    // cast for the field and then given a listener.
    view = Utils.findRequiredView(source, R.id.ivComment, "field 'ivComment' and method 'onClickComment'");
    target.ivComment = Utils.castView(view, R.id.ivComment, "field 'ivComment'", ImageView.class);
    view7f0a04b8 = view;
    // DebouncingOnClickListener suppresses repeated clicks that arrive in quick succession, so a
    // fast double tap calls onClickComment only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickComment();
      }
    });
    target.txtTitleComment = Utils.findRequiredViewAsType(source, R.id.txtTitleComment, "field 'txtTitleComment'", TextView.class);
    target.txtContentComment = Utils.findRequiredViewAsType(source, R.id.txtContentComment, "field 'txtContentComment'", TextView.class);
    // The like count label uses id tvLikeCount but is stored in tvLikedNumber, so search by the id
    // when changing the layout.
    target.tvLikedNumber = Utils.findRequiredViewAsType(source, R.id.tvLikeCount, "field 'tvLikedNumber'", AppCompatTextView.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tvCommentCount, "field 'tvCommentCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBtnLike, "field 'imgLike' and method 'onLike'");
    target.imgLike = Utils.castView(view, R.id.ivBtnLike, "field 'imgLike'", ImageView.class);
    view7f0a04a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLike();
      }
    });
    // The view-all-comments icon is bound as a field only; no click listener is attached to it
    // here.
    target.imgComment = Utils.findRequiredViewAsType(source, R.id.ivBtnViewAllComments, "field 'imgComment'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivBtnShare, "field 'ivSend' and method 'share'");
    target.ivSend = Utils.castView(view, R.id.ivBtnShare, "field 'ivSend'", ImageView.class);
    view7f0a04a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.share();
      }
    });
    target.lnComment = Utils.findRequiredViewAsType(source, R.id.lnComment, "field 'lnComment'", LinearLayout.class);
    target.llLike = Utils.findRequiredViewAsType(source, R.id.llLike, "field 'llLike'", LinearLayout.class);
    target.llTimer = Utils.findRequiredViewAsType(source, R.id.llTimer, "field 'llTimer'", LinearLayout.class);
    target.llTimerDays = Utils.findRequiredViewAsType(source, R.id.llTimerDays, "field 'llTimerDays'", LinearLayout.class);
    target.tvDaysCount = Utils.findRequiredViewAsType(source, R.id.tvDaysCount, "field 'tvDaysCount'", AppCompatTextView.class);
    target.tvDaysText = Utils.findRequiredViewAsType(source, R.id.tvDaysText, "field 'tvDaysText'", AppCompatTextView.class);
    target.llTimerHour = Utils.findRequiredViewAsType(source, R.id.llTimerHour, "field 'llTimerHour'", LinearLayout.class);
    target.tvHourCount = Utils.findRequiredViewAsType(source, R.id.tvHourCount, "field 'tvHourCount'", AppCompatTextView.class);
    target.tvHourText = Utils.findRequiredViewAsType(source, R.id.tvHourText, "field 'tvHourText'", AppCompatTextView.class);
    target.llTimerMin = Utils.findRequiredViewAsType(source, R.id.llTimerMin, "field 'llTimerMin'", LinearLayout.class);
    target.tvMinuteCount = Utils.findRequiredViewAsType(source, R.id.tvMinuteCount, "field 'tvMinuteCount'", AppCompatTextView.class);
    target.tvMinuteText = Utils.findRequiredViewAsType(source, R.id.tvMinuteText, "field 'tvMinuteText'", AppCompatTextView.class);
    target.llTimerSec = Utils.findRequiredViewAsType(source, R.id.llTimerSec, "field 'llTimerSec'", LinearLayout.class);
    target.tvSecondCount = Utils.findRequiredViewAsType(source, R.id.tvSecondCount, "field 'tvSecondCount'", AppCompatTextView.class);
    target.tvSecondText = Utils.findRequiredViewAsType(source, R.id.tvSecondText, "field 'tvSecondText'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    TournamentDetailAdapter.ChannelHolder target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding stops referencing the holder even
    // though the local copy is still used below.
    this.target = null;

    target.ivCDList = null;
    target.blueDot = null;
    target.txtSubtitleCDList = null;
    target.txtTitleCDList = null;
    target.ivComment = null;
    target.txtTitleComment = null;
    target.txtContentComment = null;
    target.tvLikedNumber = null;
    target.tvCommentCount = null;
    target.imgLike = null;
    target.imgComment = null;
    target.ivSend = null;
    target.lnComment = null;
    target.llLike = null;
    target.llTimer = null;
    target.llTimerDays = null;
    target.tvDaysCount = null;
    target.tvDaysText = null;
    target.llTimerHour = null;
    target.tvHourCount = null;
    target.tvHourText = null;
    target.llTimerMin = null;
    target.tvMinuteCount = null;
    target.tvMinuteText = null;
    target.llTimerSec = null;
    target.tvSecondCount = null;
    target.tvSecondText = null;

    // Removing the listeners also drops the anonymous listeners' reference to the holder, which
    // they captured in the constructor.
    view7f0a04b8.setOnClickListener(null);
    view7f0a04b8 = null;
    view7f0a04a7.setOnClickListener(null);
    view7f0a04a7 = null;
    view7f0a04a8.setOnClickListener(null);
    view7f0a04a8 = null;
  }
}
