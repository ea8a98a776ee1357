/*
 * Attaches the compose-chat screen's views to fields of a ComposeChatActivity and routes their
 * taps and focus changes to the activity's handler methods. The constructor finds each view by id
 * under a root view. It stores the view on the activity, or keeps it here when only a listener is
 * needed. It then sets a listener that calls back into the same activity. unbind() reverses all of
 * this once: it clears the activity's view fields and removes every listener this binding set, so
 * the views stop calling into the activity.
 */
package com.belredex.allysian.ui.chat.compose;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.view.BetterViewAnimator;

public class ComposeChatActivity_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind(); unbind() sets it to null and uses that to refuse
     * a second call.
     */
    private ComposeChatActivity target;
    /**
     * Each view that gets a listener is kept here so unbind() can detach that listener. Some of
     * these views have no matching field on the activity, so this is the only reference to them.
     */
    private View layoutContactView;
    private View edtNewMsgView;
    private View btnSendMessageView;
    private View tvCancelView;
    private View layoutTagsView;
    private View conversationCameraView;
    private View layoutAddPhotoView;
    private View layoutAddSurveyView;
    private View layoutAddLocationView;

    public ComposeChatActivity_ViewBinding(ComposeChatActivity target) {
        // Uses the window's decor view as the search root, so the activity's content must already
        // be set when this runs, or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    public ComposeChatActivity_ViewBinding(final ComposeChatActivity target, View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType throws if the id is absent under source or the view
        // is not of the given class. The quoted description names the field in that error message.
        target.edtGroupName = Utils.findRequiredViewAsType(source, R.id.edtGroupName, "field 'edtGroupName'", EditText.class);
        target.tvNewMsg = Utils.findRequiredViewAsType(source, R.id.tvNewMsg, "field 'tvNewMsg'", TextView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.rvContacts = Utils.findRequiredViewAsType(source, R.id.rvContacts, "field 'rvContacts'", RecyclerView.class);
        target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", EditText.class);
        target.tvNumOfContacts = Utils.findRequiredViewAsType(source, R.id.tvNumOfContacts, "field 'tvNumOfContacts'", TextView.class);
        target.tvNumOfTags = Utils.findRequiredViewAsType(source, R.id.tvNumOfTags, "field 'tvNumOfTags'", TextView.class);

        // layoutContact is needed both as an activity field and as a click target, so it is found
        // once, cast for the field, and the same view gets the listener.
        View viewContact = Utils.findRequiredView(source, R.id.layoutContact,
                "field 'layoutContact' and method 'tappedOnContact'");
        target.layoutContact = Utils.castView(viewContact, R.id.layoutContact, "field 'layoutContact'", LinearLayout.class);
        layoutContactView = viewContact;
        // DebouncingOnClickListener drops clicks that arrive before ButterKnife resets its shared
        // flag on the main thread, so a quick double tap runs tappedOnContact once.
        viewContact.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tappedOnContact();
            }
        });

        target.animatorInputMessage = Utils.findRequiredViewAsType(source, R.id.conversation_animator_input_message,
                "field 'animatorInputMessage'", BetterViewAnimator.class);

        View viewNewMsg = Utils.findRequiredView(source, R.id.edtNewMsg,
                "field 'edtNewMessage' and method 'onNewMessageFocusChange'");
        target.edtNewMessage = Utils.castView(viewNewMsg, R.id.edtNewMsg, "field 'edtNewMessage'", AppCompatEditText.class);
        edtNewMsgView = viewNewMsg;
        // Only the hasFocus flag (p1) reaches the activity; the view argument p0 is not passed on.
        viewNewMsg.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View p0, boolean p1) {
                target.onNewMessageFocusChange(p1);
            }
        });

        View viewSend = Utils.findRequiredView(source, R.id.btn_send_message,
                "field 'btnSendMessage' and method 'onSendMessageButtonClick'");
        target.btnSendMessage = Utils.castView(viewSend, R.id.btn_send_message,
                "field 'btnSendMessage'", Button.class);
        btnSendMessageView = viewSend;
        viewSend.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSendMessageButtonClick();
            }
        });

        target.cbxAddMedia = Utils.findRequiredViewAsType(source, R.id.conversation_add_media, "field 'cbxAddMedia'",
                AppCompatCheckBox.class);

        target.layoutExtendOptions = Utils.findRequiredViewAsType(source, R.id.layoutExtendOptions, "field 'layoutExtendOptions'",
                LinearLayout.class);

        // tvCancel has no field on the activity; the view is found only to attach the
        // tappedOnCancel click, and it is kept so unbind() can remove that listener.
        View viewCancel = Utils.findRequiredView(source, R.id.tvCancel, "method 'tappedOnCancel'");
        tvCancelView = viewCancel;
        viewCancel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tappedOnCancel();
            }
        });
        View viewLayoutTags = Utils.findRequiredView(source, R.id.layoutTags, "method 'tappedOnTags'");
        layoutTagsView = viewLayoutTags;
        viewLayoutTags.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tappedOnTags();
            }
        });
        // The camera, add-photo, add-survey and add-location views follow the same pattern: each
        // has no activity field and one debounced click handler.
        View viewConversationCamera = Utils.findRequiredView(source, R.id.conversation_camera, "method 'onAddMedia'");
        conversationCameraView = viewConversationCamera;
        viewConversationCamera.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAddMedia();
            }
        });
        View viewLayoutAddPhoto = Utils.findRequiredView(source, R.id.layoutAddPhoto, "method 'onAddPhoto'");
        layoutAddPhotoView = viewLayoutAddPhoto;
        viewLayoutAddPhoto.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAddPhoto();
            }
        });
        View viewLayoutAddSurvey = Utils.findRequiredView(source, R.id.layoutAddSurvey, "method 'onAddSurvey'");
        layoutAddSurveyView = viewLayoutAddSurvey;
        viewLayoutAddSurvey.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAddSurvey();
            }
        });
        View viewLayoutAddLocation = Utils.findRequiredView(source, R.id.layoutAddLocation, "method 'onAddLocation'");
        layoutAddLocationView = viewLayoutAddLocation;
        viewLayoutAddLocation.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAddLocation();
            }
        });
    }

    @Override
    public void unbind() {
        // The field is read into a local and then cleared before any other work, so a second
        // unbind() finds null and throws instead of running the teardown twice.
        ComposeChatActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the activity's references so it no longer holds views after unbinding; code in
        // the activity that touches these fields afterwards gets null.
        target.edtGroupName = null;
        target.tvNewMsg = null;
        target.swipeRefreshLayout = null;
        target.rvContacts = null;
        target.edtSearch = null;
        target.tvNumOfContacts = null;
        target.tvNumOfTags = null;
        target.layoutContact = null;
        target.animatorInputMessage = null;
        target.edtNewMessage = null;
        target.btnSendMessage = null;
        target.cbxAddMedia = null;
        target.layoutExtendOptions = null;

        // Each anonymous listener holds the activity through target, so it is removed from its
        // view before the stored reference is dropped.
        layoutContactView.setOnClickListener(null);
        layoutContactView = null;
        edtNewMsgView.setOnFocusChangeListener(null);
        edtNewMsgView = null;
        btnSendMessageView.setOnClickListener(null);
        btnSendMessageView = null;
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
        layoutTagsView.setOnClickListener(null);
        layoutTagsView = null;
        conversationCameraView.setOnClickListener(null);
        conversationCameraView = null;
        layoutAddPhotoView.setOnClickListener(null);
        layoutAddPhotoView = null;
        layoutAddSurveyView.setOnClickListener(null);
        layoutAddSurveyView = null;
        layoutAddLocationView.setOnClickListener(null);
        layoutAddLocationView = null;
    }
}
