/*
 * getLanguages loads the user's experiences, keeps them in userEnvs and hands the merged language
 * list to the view; updateLanguage later reads userEnvs to find the experience in the chosen
 * language. The stored language code and name come from FileUtils, and the white-label default
 * comes from the static presenter of WhiteLabelSettingActivity. Every asynchronous result looks up
 * the view again and is dropped when it is gone.
 */
package com.belredex.allysian.ui.setting.language;

import android.text.TextUtils;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.AssignTagRequestForSignUp;
import com.belredex.allysian.data.api.models.Language;
import com.belredex.allysian.data.api.models.UserEnv;
import com.belredex.allysian.data.database.homedata.TagForSignUp;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.utils.FileUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Lists the languages the app can be shown in: those of the user's experiences, the white-label
 * default language and the language in use now. Choosing one keeps it as the app language and
 * moves the user to the experience in that language (the restart applies the language of the
 * user's experience); the screen then offers to restart the app in it.
 */
class LanguageSelectorPresenter extends Presenter<LanguageSelectorPresenter.LanguageSelectorView> {

    private final ServerAPI serverAPI;
    /**
     * Last successfully loaded experience list; null until getLanguages succeeds, and left as it
     * was when a later load fails.
     */
    private List<UserEnv> userEnvs;

    LanguageSelectorPresenter() {
        serverAPI = Dependencies.getServerAPI();
    }

    void getLanguages() {
        LanguageSelectorView view = view();
        if (view == null) {
            return;
        }
        view.showLoadingUI();
        subscriptions.add(serverAPI.getUserExperiences()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userEnvs -> {
                    // Saved for updateLanguage, which matches the chosen code against these
                    // experiences.
                    this.userEnvs = userEnvs;
                    LanguageSelectorView v = view();
                    if (v != null) {
                        v.showSuccessfulUI(collectLanguages(v, userEnvs));
                    }
                }, throwable -> {
                    LanguageSelectorView v = view();
                    if (v != null) {
                        // Without the experiences the local languages are still offered.
                        v.showErrorLoadingUI(throwable);
                        v.showSuccessfulUI(collectLanguages(v, null));
                    }
                }));
    }

    /**
     * Keeps the chosen language on the device and, when one of the user's experiences is in it,
     * selects that experience's tag as the change-ecosystem screen does, so that the restart loads
     * it with its language.
     */
    void updateLanguage(Language language) {
        LanguageSelectorView view = view();
        // A missing language, or one without a code, is ignored and nothing is shown.
        if (view == null || language == null || TextUtils.isEmpty(language.code)) {
            return;
        }
        view.showLoadingProgressDialogUI();
        // The choice is stored before any server call, so it stays even when assigning the
        // experience's tag fails below.
        FileUtils.setCurrentLanguageCode(view.getContext(), language.code);
        FileUtils.setCurrentLanguageName(view.getContext(), language.title);
        UserEnv experience = null;
        if (userEnvs != null) {
            for (UserEnv userEnv : userEnvs) {
                // The first experience whose language code matches wins; with no experiences
                // loaded, or none in this language, the update ends at once as successful.
                if (userEnv != null && userEnv.language != null && language.code.equals(userEnv.language.code)) {
                    experience = userEnv;
                    break;
                }
            }
        }
        if (experience == null) {
            view.showUpdateSuccessful();
            return;
        }
        long tagId = experience.tag_id;
        subscriptions.add(serverAPI.getTagsChangeEcosytems(null)
                .flatMap(response -> {
                    for (TagForSignUp tag : response.results) {
                        if (tag.tagId == tagId) {
                            return serverAPI.editAssignSelfTagging(new AssignTagRequestForSignUp(
                                    Collections.singletonList(tagId), Collections.singletonList(tag.tag_group.id)));
                        }
                    }
                    return Observable.<Void>just(null);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    LanguageSelectorView v = view();
                    if (v != null) {
                        v.showUpdateSuccessful();
                    }
                }, throwable -> {
                    LanguageSelectorView v = view();
                    if (v != null) {
                        // On failure the progress dialog is hidden before the error is shown; the
                        // language code and name stored above are kept.
                        v.hideLoadingProgressDialogUI();
                        v.showErrorLoadingUI(throwable);
                    }
                }));
    }

    private List<Language> collectLanguages(LanguageSelectorView view, List<UserEnv> userEnvs) {
        // A LinkedHashMap keeps insertion order and drops later duplicates, so the list starts
        // with the current language, then the white-label default, then the experiences'
        // languages, and a code keeps the title it was first added with. E.g. current en titled
        // English, experiences en titled English (US) and fr: English, then fr.
        Map<String, Language> languages = new LinkedHashMap<>();
        String currentCode = FileUtils.getCurrentLanguageCode(view.getContext());
        add(languages, currentCode, FileUtils.getCurrentLanguagName(view.getContext()));
        // The white-label presenter is a static field that may be unset; then no default language
        // is added.
        if (WhiteLabelSettingActivity.whiteLabelSettingPresenter != null) {
            add(languages, WhiteLabelSettingActivity.whiteLabelSettingPresenter.defaultLanguage(), null);
        }
        if (userEnvs != null) {
            for (UserEnv userEnv : userEnvs) {
                if (userEnv != null && userEnv.language != null) {
                    add(languages, userEnv.language.code, userEnv.language.title);
                }
            }
        }
        return new ArrayList<>(languages.values());
    }

    /** Adds a language once per code; a missing title is the language's own name, e.g. "Español". */
    private static void add(Map<String, Language> languages, String code, String title) {
        if (TextUtils.isEmpty(code) || languages.containsKey(code)) {
            return;
        }
        Language language = new Language();
        language.code = code;
        if (TextUtils.isEmpty(title)) {
            // Example: code fr with no title gives the name of French in French, français,
            // capitalized in that locale to Français; if the locale yields an empty name, the code
            // itself becomes the title.
            Locale locale = new Locale(code);
            title = locale.getDisplayLanguage(locale);
            if (!TextUtils.isEmpty(title)) {
                title = title.substring(0, 1).toUpperCase(locale) + title.substring(1);
            } else {
                title = code;
            }
        }
        language.title = title;
        languages.put(code, language);
    }

    public interface LanguageSelectorView extends MvpView {

        void showSuccessfulUI(List<Language> languageItems);

        void showUpdateSuccessful();

        void showLoadingUI();

        void hideLoadingUI();

        void showErrorLoadingUI(Throwable reason);

        void showLoadingProgressDialogUI();

        void hideLoadingProgressDialogUI();
    }
}
