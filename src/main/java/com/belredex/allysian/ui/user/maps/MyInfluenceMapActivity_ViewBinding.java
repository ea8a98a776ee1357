/*
 * Binds MyInfluenceMapActivity's map, legend and count views by id. Clicks on llLabelHeader,
 * ivFilter and ivClose are routed to onAgendaClick, onFilterClick and onCloseClick. The clicked
 * views are kept in fields so unbind can remove their listeners after clearing every bound field
 * of the activity.
 */
package com.belredex.allysian.ui.user.maps;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;
import com.belredex.allysian.R;

public class MyInfluenceMapActivity_ViewBinding implements Unbinder {
  private MyInfluenceMapActivity target;

  private View llLabelHeaderView;
  private View ivFilterView;
  private View ivCloseView;

  @UiThread
  public MyInfluenceMapActivity_ViewBinding(MyInfluenceMapActivity target) {
    // Searches the window's decor view, so the activity's content must be set before this binding
    // is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInfluenceMapActivity_ViewBinding(final MyInfluenceMapActivity target, View source) {
    this.target = target;

    // Each required lookup throws if its id is absent or the view has another type, so the layout
    // must define all ten bound ids plus ivFilter and ivClose.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    View view;
    // llLabelHeader is both a bound field and a click target, so it is looked up once, cast to
    // LinearLayout for the field and kept for listener removal.
    view = Utils.findRequiredView(source, R.id.llLabelHeader, "field 'llLabelHeader' and method 'onAgendaClick'");
    target.llLabelHeader = Utils.castView(view, R.id.llLabelHeader, "field 'llLabelHeader'", LinearLayout.class);
    llLabelHeaderView = view;
    // DebouncingOnClickListener suppresses rapid repeat taps before the activity method runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAgendaClick();
      }
    });
    target.llLabelDescription = Utils.findRequiredViewAsType(source, R.id.llLabelDescription, "field 'llLabelDescription'", LinearLayout.class);
    target.llNormalAct = Utils.findRequiredViewAsType(source, R.id.llNormalAct, "field 'llNormalAct'", LinearLayout.class);
    target.llHighAct = Utils.findRequiredViewAsType(source, R.id.llHighAct, "field 'llHighAct'", LinearLayout.class);
    target.llLowAct = Utils.findRequiredViewAsType(source, R.id.llLowAct, "field 'llLowAct'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    target.tvRippleNumber = Utils.findRequiredViewAsType(source, R.id.tvRippleNumber, "field 'tvRippleNumber'", AppCompatTextView.class);
    target.tvSharedNumber = Utils.findRequiredViewAsType(source, R.id.tvSharedNumber, "field 'tvSharedNumber'", AppCompatTextView.class);
    target.tvSignUpsNumber = Utils.findRequiredViewAsType(source, R.id.tvSignUpsNumber, "field 'tvSignUpsNumber'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.ivFilter, "method 'onFilterClick'");
    ivFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onCloseClick'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInfluenceMapActivity target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.llLabelHeader = null;
    target.llLabelDescription = null;
    target.llNormalAct = null;
    target.llHighAct = null;
    target.llLowAct = null;
    target.tvTitle = null;
    target.tvRippleNumber = null;
    target.tvSharedNumber = null;
    target.tvSignUpsNumber = null;

    // Listeners are removed from the kept views so they no longer reference the activity.
    llLabelHeaderView.setOnClickListener(null);
    llLabelHeaderView = null;
    ivFilterView.setOnClickListener(null);
    ivFilterView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
