/*
 * Shows a searchable list of languages and saves the one the user picks. The presenter loads the
 * list into showSuccessfulUI, which keeps the full list in languageItems and hands it to the
 * adapter. Search text filters that full list by title. Picking a language stores its code and
 * name through FileUtils, remembers the code in languageCode and asks the presenter to update it.
 * When the update succeeds, showUpdateSuccessful builds the change-language dialog from that
 * remembered code.
 */
package com.belredex.allysian.ui.setting.language;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.Language;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.utils.FileUtils;
import com.belredex.allysian.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class LanguageSelectorActivity extends BaseActivity implements LanguagesAdapter.OnSelectLanguageListener, LanguageSelectorPresenter.LanguageSelectorView {

    @BindView(R.id.recyclerLangguage)
    RecyclerView recyclerLangguage;
    @BindView(R.id.pgLanguages)
    ProgressBar pgLanguages;
    @BindView(R.id.edtSearch)
    EditText edtSearch;
    @BindView(R.id.lnSearch)
    LinearLayout lnSearch;
    @BindView(R.id.lnEdiText)
    LinearLayout lnEdiText;
    @BindView(R.id.lnContent)
    LinearLayout lnContent;
    /**
     * Created and bound in onCreate and unbound in onDestroy, so presenter callbacks only reach
     * this activity while it is alive.
     */
    private LanguageSelectorPresenter languageSelectorPresenter;
    private LanguagesAdapter languagesAdapter;
    private ProgressDialog loadingDialog;
    private boolean clickSearch;
    /**
     * Holds the unfiltered list from the last successful load. The search filter always starts
     * from this list, so clearing the text brings every item back.
     */
    private List<Language> languageItems = new ArrayList<>();
    /**
     * Set in onSelectLanguage just before the update request and read in showUpdateSuccessful to
     * build the confirmation dialog.
     */
    private String languageCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language_selector);
        // Must run before the listener is attached below, because setupRecyclerView is what
        // creates languagesAdapter.
        setupRecyclerView();
        edtSearch.setBackgroundResource(R.drawable.bg_white_radius);
        lnSearch.setBackgroundResource(R.drawable.bg_white_radius);
        languageSelectorPresenter = new LanguageSelectorPresenter();
        // The view is bound before getLanguages is called so the loading and result callbacks have
        // a target.
        languageSelectorPresenter.bindView(this);
        languageSelectorPresenter.getLanguages();
        languagesAdapter.setOnSelectLanguageListener(this);
        loadingDialog = DialogFactory.createLoadingDialog(this, getString(R.string.message_wait_updating_change));
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Matches case-insensitively against each title. For example, "EN" keeps "English"
                // and "French", and an empty query matches every item, since contains("") is true.
                List<Language> listLanguages = new ArrayList<>();
                for (Language language : languageItems) {
                    if (language.title.toLowerCase().contains(charSequence.toString().toLowerCase())) {
                        listLanguages.add(language);
                    }
                }
                languagesAdapter.setDataSource(listLanguages);
                languagesAdapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerLangguage.setLayoutManager(layoutManager);
        languagesAdapter = new LanguagesAdapter(getLayoutInflater());
        // The saved language code is passed to the adapter before it is attached, so the adapter
        // knows the current choice from the first layout.
        String currentLanguageCode = FileUtils.getCurrentLanguageCode(this);
        languagesAdapter.setCurrentLanguageCode(currentLanguageCode);
        recyclerLangguage.setAdapter(languagesAdapter);
        UIUtils.hideSoftKeyboard(this);
    }

    @OnClick(R.id.lnSearch)
    public void onClickLnSearch() {
        lnEdiText.setVisibility(View.VISIBLE);
        lnSearch.setVisibility(View.GONE);
        edtSearch.requestFocus();
        UIUtils.showSoftKeyboard(this,edtSearch);
        clickSearch = true;
    }

    @OnClick(R.id.ivBackArrow)
    public void onBack() {
        onBackPressed();
    }

    @OnClick(R.id.txtCancel)
    public void onClickCancel() {
        // Clearing the text fires onTextChanged with an empty query, which puts the full list back
        // into the adapter before the search box is hidden.
        edtSearch.setText("");
        lnEdiText.setVisibility(View.GONE);
        lnSearch.setVisibility(View.VISIBLE);
        clickSearch = false;
    }

    @Override
    public void showSuccessfulUI(List<Language> languageItems) {
        hideLoadingUI();
        // Replaces the full list that the search filter reads, so any later query filters the
        // newly loaded items.
        this.languageItems = languageItems;
        languagesAdapter.setDataSource(languageItems);
        languagesAdapter.notifyDataSetChanged();
    }

    @Override
    public void showUpdateSuccessful() {
        hideLoadingProgressDialogUI();
        DialogFactory.createChangeLanguageDialog(this, languageCode).show();
    }

    @Override
    public void showLoadingUI() {
        pgLanguages.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadingUI() {
        pgLanguages.setVisibility(View.GONE);
    }

    @Override
    public void showErrorLoadingUI(Throwable reason) {
        pgLanguages.setVisibility(View.GONE);
    }

    @Override
    public void showLoadingProgressDialogUI() {
        loadingDialog.show();
        UIUtils.hideSoftKeyboard(this);
    }

    @Override
    public void hideLoadingProgressDialogUI() {
        // Does nothing if the dialog was never created or is not showing, so it can be called
        // after any update outcome.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        languageSelectorPresenter.unbindView(this);
        super.onDestroy();
    }

    @Override
    public void onSelectLanguage(Language language) {
        // The code and name are stored even when the code is null. The update request and the
        // languageCode assignment happen only for a non-null code.
        FileUtils.setCurrentLanguageCode(LanguageSelectorActivity.this, language.code);
        FileUtils.setCurrentLanguageName(LanguageSelectorActivity.this, language.title);
        if (language.code != null) {
            languageCode = language.code;
            languageSelectorPresenter.updateLanguage(language);
        }

    }
}
