/*
 * Binds CreateChatMessageActivity's Butterknife fields and clicks to the inflated layout. The
 * constructor looks up each required view, assigns it to the activity's fields, and attaches
 * debouncing click listeners that call onSendMessageClick and onBackClick. It keeps the clicked
 * views so that unbind() can detach those listeners and null every binding.
 */
package com.belredex.allysian.ui.chat_v3;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.belredex.allysian.R;

public class CreateChatMessageActivity_ViewBinding implements Unbinder {
    private CreateChatMessageActivity target;

    /**
     * The two view fields hold the clickable views only so that unbind() can remove their
     * listeners later.
     */
    private View view7f0a0af9;

    private View view7f0a0492;

    public CreateChatMessageActivity_ViewBinding(CreateChatMessageActivity target) {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public CreateChatMessageActivity_ViewBinding(final CreateChatMessageActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent; the quoted text names the field in that
        // error.
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
        view = Utils.findRequiredView(source, R.id.tvSendMessage, "field 'tvSendMessage' and method 'onSendMessageClick'");
        target.tvSendMessage = Utils.castView(view, R.id.tvSendMessage, "field 'tvSendMessage'", AppCompatTextView.class);
        view7f0a0af9 = view;
        // DebouncingOnClickListener drops rapid repeat clicks, which keeps a double tap from
        // starting two sends.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSendMessageClick();
            }
        });
        target.etMessageInput = Utils.findRequiredViewAsType(source, R.id.etMessageInput, "field 'etMessageInput'", AppCompatEditText.class);
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'onBackClick'");
        view7f0a0492 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
    }

    @Override
    public void unbind() {
        CreateChatMessageActivity target = this.target;
        // A second call to unbind fails fast instead of touching views that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.appBarLayout = null;
        target.tvSendMessage = null;
        target.etMessageInput = null;

        view7f0a0af9.setOnClickListener(null);
        view7f0a0af9 = null;
        view7f0a0492.setOnClickListener(null);
        view7f0a0492 = null;
    }
}
