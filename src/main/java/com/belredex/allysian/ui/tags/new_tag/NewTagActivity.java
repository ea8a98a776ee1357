/*
 * Screen where the user types a name for a new tag, with existing tags shown below it as chips.
 * Every text change is forwarded to NewTagPresenter.searchTabs, and the presenter calls back
 * showContentTagsUi with tags to render. Pressing Done or Enter with a trimmed, non-empty name
 * that getTagsListSearch does not already match opens the add-contacts screen with the presenter's
 * tag list, then finishes this one.
 */
package com.belredex.allysian.ui.tags.new_tag;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.belredex.allysian.R;
import com.belredex.allysian.data.database.homedata.Tags;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.UIUtils;

import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

public class NewTagActivity extends BaseActivity implements NewTagPresenter.View {


    @BindView(R.id.flowLayout)
    FlowLayout flowLayout;

    @BindView(R.id.edtTagName)
    EditText edtTagName;

    private NewTagPresenter newTagPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_tag);
        setupUI();
        newTagPresenter = new NewTagPresenter();
        newTagPresenter.bindView(this);
        // The presenter must be bound before it reads the intent, because reading it may already
        // call back into this view.
        newTagPresenter.getIntentTags(getIntent());
    }

    /**
     * Focuses the name field and asks for the soft keyboard. It also installs the submit handler
     * and a click handler that clears any error.
     */
    private void setupUI() {
        edtTagName.requestFocus();
        InputMethodManager imm =
                (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(edtTagName, InputMethodManager.SHOW_IMPLICIT);

        edtTagName.setOnEditorActionListener((v, actionId, event) -> {
            // Accepts a hardware Enter key only on key-down, so the matching key-up does not
            // submit a second time.
            boolean enter = (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN);
            if (actionId == EditorInfo.IME_ACTION_DONE || enter) {
                String nameTag = edtTagName.getText().toString().trim();
                // The name is checked for being non-empty first, so an empty name never reaches
                // getTagsListSearch in this condition.
                if (!TextUtils.isEmpty(nameTag) && newTagPresenter.getTagsListSearch(nameTag).size() == 0) {
                    Navigator.openAddContactsToTag(NewTagActivity.this, nameTag,newTagPresenter.getTagsList());
                    finish();
                } else {
                    // A match reports a duplicate name. Any other rejection can only be an empty
                    // name.
                    if(newTagPresenter.getTagsListSearch(nameTag).size()>0)
                    edtTagName.setError(getString(R.string.add_new_tag_name_already_exists));
                    else
                        edtTagName.setError(getString(R.string.add_new_tag_empty_name));
                }
                // Returning true consumes the action so the keyboard does not handle Done itself.
                return true;
            }
            return false;
        });

        edtTagName.setOnClickListener(v -> {
            edtTagName.setError(null);
        });

    }



    @Override
    public void showContentTagsUi(List<Tags> tagsList) {
        // Clears the old chips first, so each call replaces the list rather than appending to it.
        flowLayout.removeAllViews();
        for (Tags tag : tagsList) {
            View view = getLayoutInflater().inflate(R.layout.item_simple_tag, flowLayout, false);
            TextView textView = view.findViewById(R.id.txtTitle);
            textView.setText(tag.title);

            settingWhiteLabelTag(view,tag);

            TextView txtCount = view.findViewById(R.id.txtCount);
            txtCount.setText(String.valueOf(tag.userCount));
            flowLayout.addView(view);
        }

    }
    /**
     * A tag whose type is "tag" gets the private-tag colour, and any other type gets the smart-tag
     * colour. Colours apply only when both are set and the row has lnTags. Without white-label
     * settings, fixed pink or green backgrounds are used.
     */
    private void settingWhiteLabelTag(View view, Tags tag)
    {
        if(WhiteLabelSettingActivity.whiteLabelSettingPresenter !=null){

            LinearLayout mLnTags = view.findViewById(R.id.lnTags);
            String borderSaveColor = WhiteLabelSettingActivity.whiteLabelSettingPresenter.privateTagsSelectedColor();
            String borderSmartColor = WhiteLabelSettingActivity.whiteLabelSettingPresenter.smartTagsSelectedColor();
            if(mLnTags !=null && borderSaveColor!=null && borderSmartColor!=null)
                mLnTags.setBackground(UIUtils.getShapeDrawableColor(mLnTags,(tag.type.equals("tag"))?borderSaveColor:borderSmartColor));
        }
        else {
            view.findViewById(R.id.lnTags).setBackgroundResource((tag.type.equals("tag"))?R.drawable.bg_pink_radius:R.drawable.bg_green_radius);
        }
    }

    @OnTextChanged(R.id.edtTagName)
    void onTextChanged(CharSequence charSequence) {
        newTagPresenter.searchTabs(charSequence);
        // Clears the error as soon as the text changes, so a stale duplicate or empty warning does
        // not linger.
        edtTagName.setError(null);
    }

    @OnClick(R.id.txtCancel)
    public void onClickCancel() {
        // Hides the keyboard before leaving, so it does not stay open over the previous screen.
        InputMethodManager imm =
                (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edtTagName.getWindowToken(), 0);
        super.onBackPressed();
    }


    @Override
    public Context getContext() {
        return this;
    }

}
