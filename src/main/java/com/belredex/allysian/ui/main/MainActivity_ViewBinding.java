/*
 * Binds MainActivity's view fields and click handlers to views found by id under a root view,
 * using ButterKnife helpers, and undoes that binding in unbind. The constructor fills each target
 * field and keeps a private reference to every clickable view so that unbind can later detach its
 * listener. Each listener forwards a click to one MainActivity method. Call unbind at most once
 * after construction: it nulls the target fields, removes the listeners and drops the stored
 * views, and a second call throws.
 */
package com.belredex.allysian.ui.main;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.view.ChatNoficationView;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; unbind sets it to null, and that null is how a second
     * unbind is detected.
     */
    private MainActivity target;

    /**
     * Each of these fields holds one clickable view so that unbind can clear its listener; the
     * constructor sets them all and unbind nulls them all.
     */
    private View view2131296641;

    private View view2131296639;

    private View view7f080217;

    private View view2131296589;

    private View view2131296571;

    private View view2131296774;

    private View view2131296519;

    private View view7f08045a;

    private View view2131296482;

    private View view2131296518;

    private View view2131296613;

    private View view2131296629;

    private View view2131296607;

    private View view2131296329;

    public MainActivity_ViewBinding(MainActivity target) {
        // Uses the window's decor view as the search root, so every id must exist somewhere in the
        // activity's window, or the required lookups throw.
        this(target, target.getWindow().getDecorView());

    }

    /**
     * Lookups run in this order, and the first missing or mistyped view throws, leaving the fields
     * bound before it already set on the target.
     */
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        // Each findRequiredViewAsType call looks the id up under source and casts the view to the
        // given class; the quoted text is used only in the error thrown when the view is missing
        // or of the wrong type.
        target.versioncode = Utils.findRequiredViewAsType(source, R.id.versioncode, "field 'versioncode'", TextView.class);
        target.versionbuild = Utils.findRequiredViewAsType(source, R.id.versionbuild, "field 'versionbuild'", TextView.class);
        // For a view that is both a field and a click target, the view is fetched once untyped,
        // cast for the field, and the untyped reference is kept here for listener removal.
        View view = Utils.findRequiredView(source, R.id.layoutFavorites, "field 'layoutFavorites' and method 'onFavoriteClicked'");
        target.layoutFavorites = Utils.castView(view, R.id.layoutFavorites, "field 'layoutFavorites'", RelativeLayout.class);
        view2131296641 = view;
        // DebouncingOnClickListener filters out clicks that arrive in quick succession and passes
        // the rest to doClick, which calls the activity method; the clicked view argument is
        // unused here.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onFavoriteClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutNotification, "field 'layoutNotification' and method 'onNotificationButtonClick'");
        target.layoutNotification = Utils.castView(view, R.id.layoutNotification, "field 'layoutNotification'", RelativeLayout.class);
        view2131296639 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onNotificationButtonClick();
            }
        });
        target.btnNotification = Utils.findRequiredViewAsType(source, R.id.btn_notification, "field 'btnNotification'", Button.class);
        target.layoutTopBar = Utils.findRequiredViewAsType(source, R.id.relativeTopBar, "field 'layoutTopBar'", RelativeLayout.class);
        target.recyclerSecondNavigation = Utils.findRequiredViewAsType(source, R.id.recyclerSecondNavigation, "field 'recyclerSecondNavigation'", RecyclerView.class);
        target.tv_Title = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'tv_Title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.imageTitle, "field 'imageTitle' and method 'onChangeViralityContest'");
        target.imageTitle = Utils.castView(view, R.id.imageTitle, "field 'imageTitle'", ImageView.class);
        view7f080217 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onChangeViralityContest();
            }
        });
        target.tvAlertNoConnection = Utils.findRequiredViewAsType(source, R.id.tvAlertNoConnection, "field 'tvAlertNoConnection'", TextView.class);
        target.chatNoficationView = Utils.findRequiredViewAsType(source, R.id.chatNotification, "field 'chatNoficationView'", ChatNoficationView.class);
        view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btn_logout' and method 'tapedOnLogOut'");
        target.btn_logout = Utils.castView(view, R.id.btn_logout, "field 'btn_logout'", TextView.class);
        view2131296589 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.tapedOnLogOut();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_setting, "field 'btn_setting' and method 'tapedOnSetting'");
        target.btn_setting = Utils.castView(view, R.id.btn_setting, "field 'btn_setting'", TextView.class);
        view2131296571 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.tapedOnSetting();
            }
        });
        view = Utils.findRequiredView(source, R.id.img_live, "field 'imgLive' and method 'onViewClicked'");
        target.imgLive = Utils.castView(view, R.id.img_live, "field 'imgLive'", ImageView.class);
        view2131296774 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.txt_live_indicator = Utils.findRequiredViewAsType(source, R.id.txt_live_indicator, "field 'txt_live_indicator'", AppCompatTextView.class);
        target.rlCategoryManage = Utils.findRequiredViewAsType(source, R.id.rlCategoryManage, "field 'rlCategoryManage'", RelativeLayout.class);
        target.rlGroupsManage = Utils.findRequiredViewAsType(source, R.id.rlGroupsManage, "field 'rlGroupsManage'", RelativeLayout.class);
        target.rlChallengeManage =
                Utils.findRequiredViewAsType(source, R.id.rlChallengeManage, "field 'rlChallengeManage'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.btnCreateGroups, "field 'btnCreateGroups' and method 'OnClickCreateGroups'");
        target.btnCreateGroups =
                Utils.castView(view, R.id.btnCreateGroups, "field 'btnCreateGroups'", ImageView.class);
        this.view2131296519 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.OnClickCreateGroups();
            }
        });
        view = Utils.findRequiredView(source, R.id.edit_groups_button, "field 'edit_groups_button' and method 'OnClickMap'");
        target.edit_groups_button =
                Utils.castView(view, R.id.edit_groups_button, "field 'edit_groups_button'", AppCompatTextView.class);
        this.view7f08045a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                // Unlike the other handlers, OnClickMap receives the clicked view itself.
                target.OnClickMap(p0);
            }
        });
        target.rlLive = Utils.findRequiredViewAsType(source, R.id.rlLive, "field 'rlLive'", RelativeLayout.class);
        target.flNotification = Utils.findRequiredViewAsType(source, R.id.flNotification, "field 'flNotification'", FrameLayout.class);
        // From here on the views are only click targets: the activity gets no field for them, so
        // the reference stored in this class is the only one kept.
        view = Utils.findRequiredView(source, R.id.edit_channel_button, "method 'OnClickEdit'");
        view2131296482 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.OnClickEdit(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnCreateChannel, "method 'OnClickCreateChannel'");
        this.view2131296518 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.OnClickCreateChannel();
            }
        });
        view = Utils.findRequiredView(source, R.id.create_challenge_button, "method 'onClickCreateChallenge'");
        this.view2131296613 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClickCreateChallenge();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_menu, "method 'onMenuButtonClick'");
        this.view2131296629 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onMenuButtonClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.clickMask, "method 'onMaskClick'");
        this.view2131296607 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onMaskClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.userImage, "method 'tapedOnAvatar'");
        this.view2131296329 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.tapedOnAvatar();
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local because the field is cleared before the activity's fields are nulled.
        MainActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing the views
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's view fields means the activity no longer holds references to the
        // bound views.
        target.versioncode = null;
        target.versionbuild = null;
        target.layoutFavorites = null;
        target.layoutNotification = null;
        target.btnNotification = null;
        target.layoutTopBar = null;
        target.recyclerSecondNavigation = null;
        target.tv_Title = null;
        target.imageTitle = null;
        target.tvAlertNoConnection = null;
        target.chatNoficationView = null;
        target.btn_logout = null;
        target.btn_setting = null;
        target.imgLive = null;
        target.txt_live_indicator = null;
        target.rlCategoryManage = null;
        target.rlGroupsManage = null;
        target.rlChallengeManage = null;
        target.btnCreateGroups = null;
        target.edit_groups_button = null;
        target.rlLive = null;
        target.flNotification = null;

        // Each click view has its listener removed before its reference is dropped, so a view that
        // outlives the binding no longer calls into the activity.
        this.view2131296641.setOnClickListener(null);
        this.view2131296641 = null;
        this.view2131296639.setOnClickListener(null);
        this.view2131296639 = null;
        this.view7f080217.setOnClickListener(null);
        this.view7f080217 = null;
        this.view2131296589.setOnClickListener(null);
        this.view2131296589 = null;
        this.view2131296571.setOnClickListener(null);
        this.view2131296571 = null;
        this.view2131296774.setOnClickListener(null);
        this.view2131296774 = null;
        this.view2131296519.setOnClickListener(null);
        this.view2131296519 = null;
        this.view7f08045a.setOnClickListener(null);
        this.view7f08045a = null;
        this.view2131296482.setOnClickListener(null);
        this.view2131296482 = null;
        this.view2131296518.setOnClickListener(null);
        this.view2131296518 = null;
        this.view2131296613.setOnClickListener(null);
        this.view2131296613 = null;
        this.view2131296629.setOnClickListener(null);
        this.view2131296629 = null;
        this.view2131296607.setOnClickListener(null);
        this.view2131296607 = null;
        this.view2131296329.setOnClickListener(null);
        this.view2131296329 = null;
    }
}
