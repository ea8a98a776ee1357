/*
 * Runs the info screen for a one-to-one chat. onCreate injects the presenter, sets the layout,
 * binds the views, hands the activity to the presenter as its view, and then adjusts which
 * sections are visible. That order matters: the presenter must be injected before bindView, and
 * the layout must be set before binding. The mute switch sends its new state to the presenter.
 * Back and delete are handled here. The presenter reports mute and block state back through isDND
 * and updateBlockUser, which update the switch and the block label.
 */
package com.belredex.allysian.ui.chat_v2.group_info;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.SkylabApplication;
import com.belredex.allysian.ui.dialog.DialogFactory;

import javax.inject.Inject;

import org.apmem.tools.layouts.FlowLayout;

public class SingleChatInfoActivity extends AppCompatActivity implements SingleChatInfoActivityView {

    @BindView(R.id.llContainer)
    LinearLayout llContainer;
    @BindView(R.id.ivAvartar)
    ImageView ivAvatar;
    @BindView(R.id.ivCall)
    ImageView ivCall;
    @BindView(R.id.swDisturb)
    SwitchCompat swDisturb;
    @BindView(R.id.llDelete)
    LinearLayout llDelete;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvLocation)
    TextView tvLocation;
    @BindView(R.id.ivBackArrow)
    ImageButton ivBackArrow;
    @BindView(R.id.layoutFlow)
    FlowLayout layoutFlow;
    @BindView(R.id.layout_participants)
    LinearLayout layout_participants;
    @BindView(R.id.layout_tags)
    LinearLayout layout_tags;
    @BindView(R.id.members_ll)
    LinearLayout members_ll;
    @BindView(R.id.tv_filter)
    TextView tv_filter;
    @BindView(R.id.tvBlock)
    TextView tvBlock;
    @BindView(R.id.tv_number_user)
    TextView tv_number_user;

    /**
     * Set by the injection call in onCreate and null before that call, so nothing may touch it
     * earlier.
     */
    @Inject
    protected ISingleChatInforPresenter presenter;

    /**
     * Holds the last value passed to updateBlockUser and decides which label tvBlock shows.
     */
    private boolean isBlocked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before presenter.bindView below, otherwise presenter is still null there.
        SkylabApplication.getAppComponent().getSingleChatInfoComponent().inject(this);

        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

        setContentView(R.layout.activity_chat_info_one_to_one_new);

        // Runs after setContentView so the ids can be found in the inflated layout. Any required
        // id that is missing throws here.
        ButterKnife.bind(this);
        getIntent().getExtras();

        // The view is handed over before setupUi, so presenter callbacks may arrive while the
        // default visibility is still in place.
        presenter.bindView(this);
        setupUi();
    }

    /**
     * Shows the participants section and hides the call button and the tag section, whatever the
     * layout file sets by default.
     */
    private void setupUi(){
        layout_participants.setVisibility(View.VISIBLE);
        ivCall.setVisibility(View.GONE);
        layout_tags.setVisibility(View.GONE);
    }


    @OnClick(R.id.ivBackArrow)
    public void onBackClick(){
        onBackPressed();
    }

    @OnClick(R.id.llDelete)
    public void onDeleteClick(){
        Dialog dialog = DialogFactory.createConfirmDialog(this, getString(R.string.are_you_sure),
                getString(R.string.confirm_delete_room_msg),
                getString(R.string.cancel),
                getString(R.string.clear_history));
        dialog.show();
        // The button is looked up after show(), when the dialog's content exists. Tapping it only
        // dismisses the dialog.
        dialog.findViewById(R.id.btnSubscribe).setOnClickListener(v -> {
            dialog.dismiss();
        });

    }


    @OnClick(R.id.ivAvartar)
    public void onProfileClick(){
    }

    @OnClick(R.id.swDisturb)
    public void setDND(){
        // By the time the click handler runs, the switch has already toggled, so isChecked is the
        // new state: checked mutes and unchecked unmutes.
        if(swDisturb.isChecked()){
            presenter.muteGroupChat();
        }else {
            presenter.umuteGroupChat();
        }

    }

    @OnClick(R.id.llBlock)
    public void onBlockClick(){
    }

    @Override
    public void isDND(boolean check) {
        // setChecked does not fire the click listener, so syncing the switch from the presenter
        // does not call muteGroupChat or umuteGroupChat back.
        swDisturb.setChecked(check);
    }

    @Override
    public void updateBlockUser(boolean isBlock) {
        this.isBlocked = isBlock;
        // The label names the action the user can take: true shows "Unblock" and false shows
        // "Block".
        tvBlock.setText(isBlocked ? "Unblock" : "Block");
    }

    @Override
    public Context getContext() {
        // The activity serves as the Context the presenter gets through the view interface.
        return this;
    }
}
