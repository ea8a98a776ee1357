/*
 * Shows a titleless, full-width dialog with a contest-ended message and closes it when OK is
 * tapped. The message comes from the constructor and is applied in onCreate, after the layout is
 * set and ButterKnife has bound the OK click.
 */
package com.belredex.allysian.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belredex.allysian.R;

/**
 * Tells the user that a contest is over, with an OK button that closes it.
 */
public class EndContestDialog extends Dialog {

    private final String message;

    public EndContestDialog(Context context, String message) {
        super(context);
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView; Android rejects it once
        // content is added.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_end_contest);
        ButterKnife.bind(this);
        Window window = getWindow();
        // Set after the content so the dialog spans the screen width, with the default window
        // background made transparent behind the layout.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawableResource(android.R.color.transparent);

        TextView tvMessage = findViewById(R.id.tv_end_contest_message);
        // A null or empty message leaves the text the layout already gives this view.
        if (!TextUtils.isEmpty(message)) {
            tvMessage.setText(message);
        }
    }

    @OnClick(R.id.tv_OK)
    public void onClick(View view) {
        dismiss();
    }
}
