/*
 * Lets the user pick private tags and apply them. onCreate reads the tag colors, builds the
 * presenter with contact and tag repositories, binds it, and hands it the intent before requesting
 * tags. The presenter calls back into this view to show loading, render the tag list, report
 * errors or return the result. Each tag chip toggles the tag's own isChecked flag and adds or
 * removes the tag in the presenter's selection. The header count and the All/Selected tabs follow
 * that selection. The search box, tab filter and cancel action all pass the query and current tab
 * to the presenter for re-filtering.
 */
package com.belredex.allysian.ui.contacts.invite_friends;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.database.homedata.Tags;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.data.repository.ContactsDataRepository;
import com.belredex.allysian.data.repository.TagsDataRepository;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.UIUtils;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

public class SelectPrivateTagsActivity extends BaseActivity implements SelectPrivateTagsPresenter.View {

  @BindView(R.id.flowLayout) FlowLayout flowLayout;
  @BindView(R.id.segmentedTabs) SegmentedGroup segmentedTabs;
  @BindView(R.id.txtTagSelect) AppCompatTextView txtTagSelect;
  @BindView(R.id.rbAll) RadioButton rbAll;
  @BindView(R.id.lnSearch) LinearLayout lnSearch;
  @BindView(R.id.lnEdiText) LinearLayout lnEdiText;
  @BindView(R.id.edtSearch) EditText edtSearch;
  @BindView(R.id.pbTags) ProgressBar pbTags;

  private String pathPrivate, pathPrivateSelected;
  private SelectPrivateTagsPresenter selectPrivateTagsPresenter;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_select_private_tags);
    setupSegmentedControl();
    // Runs before callTags, so pathPrivate and pathPrivateSelected are set when the first chips
    // are styled.
    getColorFromWhiteLabelSetting();

    ServerAPI serverAPI = Dependencies.getServerAPI();
    ContactsDataRepository contactsDataRepository = new ContactsDataRepository(serverAPI);
    TagsDataRepository tagsDataRepository = new TagsDataRepository(serverAPI);
    selectPrivateTagsPresenter = new SelectPrivateTagsPresenter(contactsDataRepository,
        tagsDataRepository);
    selectPrivateTagsPresenter.bindView(this);
    selectPrivateTagsPresenter.getIntentData(getIntent());
    // Called last, after bindView and getIntentData, so the presenter has both its view and its
    // input when tags arrive.
    selectPrivateTagsPresenter.callTags();
  }

  @Override
  protected void onDestroy() {
    // Detaches the presenter before the activity is torn down, so later callbacks don't reach this
    // view.
    selectPrivateTagsPresenter.unbindView();
    super.onDestroy();
  }

  private void setupSegmentedControl() {
    if (WhiteLabelSettingActivity.whiteLabelSettingPresenter != null
        && WhiteLabelSettingActivity.whiteLabelSettingPresenter.colorMain() != null) {
      String colorMain = WhiteLabelSettingActivity.whiteLabelSettingPresenter.colorMain();
      // The tint is applied only to a non-empty color string, and otherwise the control keeps its
      // default tint.
      if (colorMain != null && !colorMain.isEmpty()) {
        segmentedTabs.setTintColor(Color.parseColor(colorMain));
      }
    }
    // Each tab passes its filter key to the presenter ("both" for All, "tag" for Selected). It
    // also collapses the search box, clears its text and hides the keyboard. Clearing the text
    // also reaches onTextChanged.
    segmentedTabs.setOnCheckedChangeListener((group, whichTab) -> {
      switch (whichTab) {
        case R.id.rbAll:
          selectPrivateTagsPresenter.filterTags("both");
          lnEdiText.setVisibility(View.GONE);
          lnSearch.setVisibility(View.VISIBLE);
          edtSearch.getText().clear();
          UIUtils.hideSoftKeyboard(this);
          break;
        case R.id.rbSelected:
          selectPrivateTagsPresenter.filterTags("tag");
          lnEdiText.setVisibility(View.GONE);
          lnSearch.setVisibility(View.VISIBLE);
          edtSearch.getText().clear();
          UIUtils.hideSoftKeyboard(this);
          break;
      }
    });
  }

  @OnClick(2131364813)
  public void onClickExit(){
    super.onBackPressed();
  }

  @OnClick(R.id.txtApply) public void onClickApply(){
    // Tags are sent only when at least one is selected; otherwise a toast asks the user to pick
    // one.
    if (selectPrivateTagsPresenter.getTagsSelected().size() > 0) {
      selectPrivateTagsPresenter.callTagged();
    } else {
      Toast.makeText(getContext(), R.string.txt_select_tag, Toast.LENGTH_LONG).show();
    }
  }

  /**
   * Swaps the collapsed search row for the edit box and opens the keyboard on it.
   */
  @OnClick(R.id.lnSearch) public void onClickLnSearch() {
    lnEdiText.setVisibility(View.VISIBLE);
    lnSearch.setVisibility(View.GONE);
    edtSearch.requestFocus();
    UIUtils.showSoftKeyboard(this, edtSearch);
  }

  @OnClick(R.id.txtCancel)
  public void onClickCancel() {
    lnEdiText.setVisibility(View.GONE);
    lnSearch.setVisibility(View.VISIBLE);
    // Re-runs the search with an empty query against the current tab, restoring the unfiltered
    // list for that tab.
    selectPrivateTagsPresenter.searchTabs("", segmentedTabs.getCheckedRadioButtonId());
  }

  @OnTextChanged(R.id.edtSearch) void onTextChanged(CharSequence text){
    // Each edit re-queries with the full text and the id of the currently checked tab.
    selectPrivateTagsPresenter.searchTabs(text, segmentedTabs.getCheckedRadioButtonId());
  }

  @Override public void showContentTagsUi(List<Tags> entity) {
    // A null list is ignored and the progress bar is left as it is.
    if (entity == null)
      return;
    pbTags.setVisibility(View.GONE);
    // The chip list is rebuilt from scratch on every call.
    flowLayout.removeAllViews();
    for (Tags tag : entity) {
      View view = getLayoutInflater().inflate(R.layout.item_simple_tag, flowLayout, false);
      // The click flips the flag on the Tags object itself and keeps the presenter's selection in
      // step, so the choice survives later re-renders.
      view.setOnClickListener(view1 -> {
        tag.isChecked = !tag.isChecked;
        if (tag.isChecked){
          selectPrivateTagsPresenter.addTagsSelected(tag);
        }else {
          selectPrivateTagsPresenter.removeTagsSelected(tag);
        }
        selected(view, tag.isChecked);
      });
      ((TextView) view.findViewById(R.id.txtTitle)).setText(tag.title);
      ((TextView) view.findViewById(R.id.txtCount)).setText(String.valueOf(tag.userCount));
      // Initial styling comes from the tag's stored flag, so selections made before a filter stay
      // highlighted.
      selected(view, tag.isChecked);
      flowLayout.addView(view);
    }
    setCountTagSelect(selectPrivateTagsPresenter.getTagsSelected().size());
  }

  private void selected(View view, boolean select) {
    // Uses the color strings when both are present and falls back to the bundled drawables
    // otherwise. With colors, the selected state uses pathPrivateSelected.
    if (pathPrivateSelected != null && pathPrivate != null) {
      String path = select ? pathPrivateSelected : pathPrivate;
      view.findViewById(R.id.lnTags)
          .setBackground(UIUtils.getShapeDrawableColor(this, path));
    } else {
      view.findViewById(R.id.lnTags)
          .setBackgroundResource(select ? R.drawable.bg_pink_radius : R.drawable.bg_light_pink_radius);
    }
    ((TextView) view.findViewById(R.id.txtCount)).setTextColor(select ? Color.WHITE : Color.BLACK);
    ((TextView) view.findViewById(R.id.txtTitle)).setTextColor(select ? Color.WHITE : Color.BLACK);
    // The header is refreshed after every restyle, both per chip while rendering and after each
    // toggle.
    setCountTagSelect(selectPrivateTagsPresenter.getTagsSelected().size());
  }

  private void setCountTagSelect(int size) {
    if (size > 0) {
      // Example: 1 selected gives the singular text with 1, and 3 selected gives the plural text
      // with 3.
      int strTag = size > 1 ? R.string.all_contacts_txt_count_tags_select : R.string.all_contacts_txt_count_tag_select;
      txtTagSelect.setText(getString(strTag, size));
    } else {
      txtTagSelect.setText(R.string.txt_select_private_tags);
      // With nothing selected, the prompt returns and the All tab is checked. If Selected was
      // showing, the tab listener then re-filters with "both".
      rbAll.setChecked(true);
    }
  }

  private void getColorFromWhiteLabelSetting() {
    // Tag colors come from the white-label presenter when one exists; otherwise fixed hex
    // fallbacks are used.
    if (whiteLabelSettingPresenter != null) {
      pathPrivate = whiteLabelSettingPresenter.privateTagsColor();
      pathPrivateSelected = whiteLabelSettingPresenter.privateTagsSelectedColor();
    } else {
      pathPrivate = "#FDD8E9";
      pathPrivateSelected = "#ee3d91";
    }
  }

  @Override public void showLoadingTagsUi() {
    pbTags.setVisibility(View.VISIBLE);
  }

  @Override public void showErrorLoadingUi(Throwable throwable) {
    // Only the progress bar is hidden on error, so the chips already shown remain.
    pbTags.setVisibility(View.GONE);
  }

  @Override public void showBackIntentTagsUi(UserEntity userEntity, List<Tags> tagsList) {
    pbTags.setVisibility(View.GONE);
    // Hands the user and the chosen tags back through Navigator as this screen's result.
    Navigator.openResultUserAndTags(this, userEntity, tagsList);
  }

  @Override public Context getContext() {
    return this;
  }

}
