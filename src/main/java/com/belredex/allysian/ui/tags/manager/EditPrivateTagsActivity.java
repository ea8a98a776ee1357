/*
 * Lets the user pick private tags, then assign the picked ones on another screen or delete them
 * after a confirm dialog. onCreate builds the presenter over a TagsDataRepository, binds this
 * activity as its view and hands it the launching Intent; the presenter then drives the screen
 * through the show methods. Tags appear as inflated chips in a FlowLayout. Tapping a chip flips
 * its checkbox, adds it to or removes it from the presenter's selection, and updates the assign
 * text and the bottom bar. Search text goes to the presenter on each change, and OK results for
 * request code 13 are passed back to it.
 */
package com.belredex.allysian.ui.tags.manager;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.database.homedata.Tags;
import com.belredex.allysian.data.repository.TagsDataRepository;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingPresenter;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.UIUtils;

import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

public class EditPrivateTagsActivity extends BaseActivity implements EditPrivateTagsPresenter.View {

    @BindView(R.id.flowLayout)
    FlowLayout flowLayout;

    @BindView(R.id.pbChannels)
    ProgressBar pbChannels;

    @BindView(R.id.lnBottomBar)
    LinearLayout lnBottomBar;

    @BindView(R.id.txtTextIntent)
    TextView txtTextIntent;

    @BindView(R.id.edtSearch)
    TextView edtSearch;

    @BindView(R.id.lnSearch)
    LinearLayout lnSearch;

    @BindView(R.id.lnEdiText)
    LinearLayout lnEdiText;

    @BindView(R.id.txtAssign)
    TextView txtAssign;

    /**
     * Created in onCreate and unbound in onDestroy; it holds the tag selection that the assign and
     * delete buttons act on.
     */
    private EditPrivateTagsPresenter editPrivateTagsPresenter;

    /**
     * Set by settingWhiteLabelTag while chips are built and read in clickTag to tint the selected
     * checkbox; it stays null when there is no white-label presenter.
     */
    private String colorPrivate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_private_tags);
        ServerAPI api = Dependencies.getServerAPI();
        TagsDataRepository tagsDataRepository = new TagsDataRepository(api);
        this.editPrivateTagsPresenter = new EditPrivateTagsPresenter(tagsDataRepository);
        editPrivateTagsPresenter.bindView(this);
        editPrivateTagsPresenter.getIntentData(getIntent());
    }

    @Override
    protected void onDestroy() {
        // Unbound so a delete that finishes later does not update this screen.
        editPrivateTagsPresenter.unbindView(this);
        super.onDestroy();
    }

    @OnClick(R.id.txtAssign)
    public void onClickAssign() {
        Navigator.openAssignTags(this, editPrivateTagsPresenter.getTagsSelected());
        lnBottomBar.setVisibility(View.GONE);
    }

    @OnClick(R.id.txtDelete)
    public void onClickDelete() {
        DialogFactory.createDeleteTagDialog(this, editPrivateTagsPresenter.getTagsSelected().size(),
                ((dialog, which) -> {
                    // Deletion runs only when the dialog's negative button is pressed; any other
                    // button does nothing here.
                    if (which == DialogInterface.BUTTON_NEGATIVE) {
                        editPrivateTagsPresenter.callDeleteTag();
                        lnBottomBar.setVisibility(View.GONE);
                    }
                })).show();
    }

    @OnClick(R.id.lnSearch)
    public void onClickLnSearch() {
        lnEdiText.setVisibility(View.VISIBLE);
        lnSearch.setVisibility(View.GONE);
        edtSearch.requestFocus();
        UIUtils.showSoftKeyboard(this, edtSearch);
    }

    @OnClick(R.id.txtCancel)
    public void onClickCancel() {
        lnEdiText.setVisibility(View.GONE);
        lnSearch.setVisibility(View.VISIBLE);
        // Clearing the field fires the bound text watcher, so the presenter's search runs again
        // with empty text.
        edtSearch.setText("");
    }

    @OnClick(R.id.txtDone)
    public void onClickDone() {
        super.onBackPressed();
    }

    @OnClick(R.id.ivBackArrow)
    public void onClickBack() {
        super.onBackPressed();
    }

    @OnTextChanged(R.id.edtSearch)
    void onTextChanged(CharSequence text) {
        editPrivateTagsPresenter.searchTabs(text);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored. Of the OK results, only request code 13 is
        // handled, and its data is given to the presenter to read users from.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 13:
                    editPrivateTagsPresenter.getIntentUsers(data);
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public void showLoadingUserUi() {
        pbChannels.setVisibility(View.VISIBLE);
    }

    @Override
    public void showErrorUsersUi(Throwable throwable) {
        pbChannels.setVisibility(View.GONE);
        // The same delete-tag error text is shown whatever the throwable is.
        Toast.makeText(getContext(), R.string.tag_txt_error_delete_tag, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showContentUi(List<Tags> tagsList) {
        pbChannels.setVisibility(View.GONE);
        // Clears earlier chips so each call shows exactly the given list rather than adding to it.
        flowLayout.removeAllViews();
        for (Tags tags : tagsList) {
            View view = getLayoutInflater().inflate(R.layout.item_private_tag, flowLayout, false);
            TextView txtTitle = view.findViewById(R.id.txtTitle);
            TextView txtCount = view.findViewById(R.id.txtCount);
            CheckBox cbTags = view.findViewById(R.id.cbTags);
            LinearLayout llTags = view.findViewById(R.id.llSelected);
            txtTitle.setText(tags.title);
            settingWhiteLabelTag(view);
            txtCount.setText(String.valueOf(tags.userCount));
            cbTags.setChecked(tags.isChecked);
            // The lambda captures this chip's own checkbox, highlight layout and tag, so each chip
            // toggles only itself.
            view.setOnClickListener(v -> clickTag(cbTags, llTags, tags));
            flowLayout.addView(view);
        }
    }

    private void clickTag(CheckBox cbTags, LinearLayout llTags, Tags tags) {
        Drawable drawable;
        // The checkbox state decides the direction: checked means deselect and restore the default
        // backgrounds, unchecked means select, tint and highlight.
        if (cbTags.isChecked()) {
            cbTags.setChecked(false);
            cbTags.setBackgroundResource(R.drawable.icn_tags_checkbox);
            llTags.setBackgroundResource(0);
            editPrivateTagsPresenter.removeTagsSelected(tags);
        } else {
            // Tinted with colorPrivate only when a white-label colour was set while the chips were
            // built; otherwise the selected drawable keeps its own colours.
            drawable = getResources().getDrawable(R.drawable.icn_tags_checkbox_selected_vector);
            if (colorPrivate != null && drawable != null) {
                drawable.setColorFilter(Color.parseColor(colorPrivate), PorterDuff.Mode.SRC_ATOP);
            }
            cbTags.setChecked(true);
            cbTags.setBackground(drawable);
            llTags.setBackgroundResource(R.drawable.bg_white_place_holder_circle);
            editPrivateTagsPresenter.addTagsSelected(tags);
        }
        int size = editPrivateTagsPresenter.getTagsSelected().size();
        // More than one selected tag uses private_tag_text_select_assign, otherwise
        // private_tag_text_select_assigns, both formatted with the count. For example, picking two
        // tags gives the first string with 2, and deselecting one then gives the second string
        // with 1.
        String txtAssignStr = size > 1 ? getString(R.string.private_tag_text_select_assign, size) : getString(R.string.private_tag_text_select_assigns, size);
        txtAssign.setText(txtAssignStr);
        // Shown while at least one tag is selected, so deselecting the last one hides the bar.
        lnBottomBar.setVisibility(editPrivateTagsPresenter.getTagsSelected().size() > 0 ? View.VISIBLE : View.GONE);
    }

    private void settingWhiteLabelTag(View view) {
        WhiteLabelSettingPresenter whiteLabelSettingPresenter = WhiteLabelSettingActivity.whiteLabelSettingPresenter;
        if (whiteLabelSettingPresenter != null) {
            LinearLayout lnTags = view.findViewById(R.id.lnTags);
            colorPrivate = whiteLabelSettingPresenter.privateTagsSelectedColor();
            // With a presenter but no private-tag colour, the chip keeps its layout background.
            if (lnTags != null && colorPrivate != null) {
                lnTags.setBackground(UIUtils.getShapeDrawableColor(view.getContext(), colorPrivate));
            }
        } else {
            // Without a presenter, colorPrivate is left as it was and the chip gets the default
            // pink background.
            view.findViewById(R.id.lnTags).setBackgroundResource(R.drawable.bg_pink_radius);
        }
    }

    @Override
    public void showTextIntentUi(String text) {
        txtTextIntent.setVisibility(View.VISIBLE);
        txtTextIntent.setText(text);
        Handler handler = new Handler();
        // Hides the text after 5000 ms; the null check covers the binding having cleared the field
        // before the delay ends.
        handler.postDelayed(() -> {
            if (txtTextIntent != null) {
                txtTextIntent.setVisibility(View.GONE);
            }
        }, 5000L);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
