/*
 * Edits one message's text: the text arrives in the "text" extra, is prefilled with the cursor
 * placed at its end, and the soft keyboard is opened. Save returns the edited text under the same
 * "text" key with RESULT_OK. Cancel acts as a back press, which leaves the result unset.
 */
package com.belredex.allysian.ui.chat.conversations;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.utils.UIUtils;

public class EditMessageActivity extends BaseActivity {

    @BindView(R.id.edit_message_text_message) EditText editText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_message);
        ButterKnife.bind(this);

        String msg = getIntent().getStringExtra("text");

        editText.setText(msg);
        // The "text" extra must be present, because its length is read to place the cursor.
        editText.setSelection(msg.length());

        UIUtils.showSoftKeyboard(getContext());
    }

    @OnClick(R.id.edit_message_save) void onClickSave(){
        String msg = editText.getText().toString();

        Intent data = new Intent();
        data.putExtra("text",msg);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @OnClick(R.id.edit_message_cancel) void onClickCancel(){
        onBackPressed();
    }
}
