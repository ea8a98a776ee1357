package com.belredex.allysian.ui.tags.new_tag;

import android.content.Intent;
import android.os.Bundle;

import com.belredex.allysian.data.database.homedata.Tags;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the user's existing tags (from the launch intent) for the new-tag screen: shows them
 * filtered by the typed text and tells whether a name is already taken.
 */
class NewTagPresenter extends Presenter<NewTagPresenter.View> {

    interface View extends MvpView {
        void showContentTagsUi(List<Tags> tagsList);
    }

    private List<Tags> tagsList = new ArrayList<>();

    /**
     * Takes the tag list of the "arg_tag_obj" extra and shows it; without the extra the list
     * stays empty.
     */
    void getIntentTags(Intent intent) {
        Bundle extras = intent != null ? intent.getExtras() : null;
        if (extras != null && extras.containsKey("arg_tag_obj")) {
            List<Tags> tags = Parcels.unwrap(extras.getParcelable("arg_tag_obj"));
            tagsList = tags != null ? tags : new ArrayList<>();
        }
        View view = view();
        if (view != null) {
            view.showContentTagsUi(tagsList);
        }
    }

    List<Tags> getTagsList() {
        return tagsList;
    }

    /**
     * The existing tags named exactly like name, ignoring case and surrounding spaces.
     */
    List<Tags> getTagsListSearch(String name) {
        List<Tags> result = new ArrayList<>();
        String key = name == null ? "" : name.trim();
        for (Tags tag : tagsList) {
            if (tag.title != null && tag.title.trim().equalsIgnoreCase(key)) {
                result.add(tag);
            }
        }
        return result;
    }

    /**
     * Shows the tags whose title contains the text, ignoring case; empty text shows all.
     */
    void searchTabs(CharSequence text) {
        String key = text == null ? "" : text.toString().trim().toLowerCase();
        List<Tags> result = new ArrayList<>();
        for (Tags tag : tagsList) {
            if (tag.title != null && tag.title.toLowerCase().contains(key)) {
                result.add(tag);
            }
        }
        View view = view();
        if (view != null) {
            view.showContentTagsUi(result);
        }
    }
}
