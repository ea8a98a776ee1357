/*
 * Keeps the tag list for the private-tag editing screen and the user's current selection, and
 * sends filtered or updated lists to the bound view. getIntentData loads the list from the
 * launching intent with all checks cleared. The add and remove methods build the selection, and
 * searchTabs filters by title while setting isChecked from it. callDeleteTag sends the selected
 * ids and drops those tags locally on success.
 */
package com.belredex.allysian.ui.tags.manager;

import android.content.Intent;
import android.os.Bundle;

import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.DeleteTagRequest;
import com.belredex.allysian.data.database.homedata.Tags;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.domain.repository.TagsRepository;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class EditPrivateTagsPresenter extends Presenter<EditPrivateTagsPresenter.View> {

  /**
   * Interface representing a View that will use to load data.
   */
  interface View extends MvpView {

    void showContentUi(List<Tags> tags);

    void showLoadingUserUi();

    void showErrorUsersUi(Throwable error);

    void showTextIntentUi(String text);

  }

  private TagsRepository tagsRepository;
  /**
   * Full working list; getIntentData replaces it, and a successful delete removes the selected
   * entries from it.
   */
  private List<Tags> tags;
  /**
   * The user's picks, read by delete, search and getIntentUsers; getTagsSelected hands out this
   * same list object.
   */
  private List<Tags> tagsSelected;

  EditPrivateTagsPresenter(TagsRepository tagsRepository) {
    this.tagsRepository = tagsRepository;
    // Both lists start empty, so search and delete work before any intent data arrives.
    tags = new ArrayList<>();
    tagsSelected = new ArrayList<>();
  }

  public void getIntentData(Intent intent) {
    View view = view();
    if (view != null) {
      Bundle extras = intent.getExtras();
      // Without this extra nothing is shown and the previous list stays.
      if (extras != null && extras.containsKey("arg_tag_obj")) {
        tags = Parcels.unwrap(extras.getParcelable("arg_tag_obj"));
        if (tags != null && tags.size() > 0) {
          // Clears checks carried in the parcel so the screen opens with nothing marked;
          // tagsSelected is left as it is.
          for (Tags object : tags) {
            object.isChecked = false;
          }
        }

        if (tags != null && view != null) {
          view.showContentUi(tags);
        }

      }
    }
  }

  /**
   * Tag ids are sent as strings. The callbacks read the current view again when they run, so a
   * screen that has gone away is not updated.
   */
  void callDeleteTag() {
    // Ids are collected before the request starts, so it carries the selection as it was when
    // called.
    List<String> listIDs = new ArrayList<>();
    for (Tags tags : tagsSelected) {
      listIDs.add(String.valueOf(tags.tagId));
    }

    View view = view();
    if (view != null) {
      view.showLoadingUserUi();
    }
    tagsRepository.callDeleteTag(getUserId(),
        new DeleteTagRequest(listIDs))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(response -> {
          View current = view();
          if (current != null) {
            // Removal goes by equals on the tag objects; clearing the selection keeps later
            // searches from re-checking deleted tags.
            tags.removeAll(tagsSelected);
            tagsSelected.clear();
            current.showContentUi(tags);
          }
        }, error -> {
          View current = view();
          if (current != null) {
            current.showErrorUsersUi(error);
          }
        });
  }

  public void getIntentUsers(Intent intent) {
    View view = view();
    if (view != null) {
      Bundle extras = intent.getExtras();
      if (extras != null
          && extras.containsKey("arg_user_obj")
          && extras.containsKey("arg_tag_obj")) {

        List<UserEntity> userSelected = Parcels.unwrap(extras.getParcelable("arg_user_obj"));
        List<Tags> allPrivate = Parcels.unwrap(extras.getParcelable("arg_tag_obj"));
        StringBuilder builder = new StringBuilder();
        int k = 0;

        // At most two names are written. After the first, a comma follows when there are more than
        // two users, the R.string.and text when there are exactly two, and the loop stops when
        // there is one. The second name always ends the loop. Five users give "first, second" plus
        // the more-text with 5 - 2 = 3.
        for (UserEntity objectUser : userSelected) {
          if (k < 2) {
            builder.append(objectUser.first_name);
            builder.append(" ");
            builder.append(objectUser.last_name);
            if (userSelected.size() > 2
                && k < 1) {
              builder.append(", ");
            } else if (userSelected.size() > 1
                && k < 1) {
              builder.append(view.getContext().getText(R.string.and));
            } else {
              break;
            }
          }

          k++;
        }

        // Picks the plural wording for two users, the singular for one, and the more-text with the
        // remaining count for three or more.
        if (userSelected.size() > 2) {
          builder.append(String.format(view.getContext().getString(R.string.private_tag_text_and_more, userSelected.size() - 2)));
        } else if (userSelected.size() > 1) {
          builder.append(view.getContext().getText(R.string.txt_were));
        } else {
          builder.append(view.getContext().getText(R.string.txt_was));
        }

        builder.append(String.format(view.getContext().getString(R.string.private_tag_text_successfully), tagsSelected.size()));

        // Each selected tag that indexOf finds in the passed list is marked checked there; tags
        // not found are skipped.
        for (Tags object : tagsSelected) {
          int position = allPrivate.indexOf(object);
          if (position != -1) {
            Tags objectOfAll = allPrivate.get(position);
            objectOfAll.isChecked = true;
            allPrivate.set(position, objectOfAll);
          }
        }

        if (view != null) {
          view.showTextIntentUi(builder.toString());
          view.showContentUi(filterPrivateTags(allPrivate));
        }
      }

    }
  }

  /**
   * Keeps entries whose type is exactly "tag" and that have a category; null or empty input gives
   * an empty list, not null.
   */
  private List<Tags> filterPrivateTags(List<Tags> tagsAll) {
    List<Tags> privates = new ArrayList<>();
    if (tagsAll != null && tagsAll.size() > 0) {
      for (Tags object : tagsAll) {
        if (object.type.equals("tag")
            && object.tag_category != null) {
          privates.add(object);
        }
      }
    }
    return privates;
  }

  /**
   * Sets isChecked on each tag by id against tagsSelected before the title test, so flags stay in
   * step even on tags left out. The case-insensitive substring match means an empty query returns
   * every tag.
   */
  public void searchTabs(CharSequence s) {
    List<Tags> newTabs = new ArrayList<>();
    if (tags != null && tags.size() > 0) {
      for (Tags tags : tags) {
        tags.isChecked = false;
        if (tagsSelected.size() > 0) {
          for (Tags tabSelected : tagsSelected) {
            if (tabSelected.tagId == tags.tagId) {
              tags.isChecked = true;
            }
          }
        }
        if (tags.title.toLowerCase().contains(s.toString().toLowerCase())) {
          newTabs.add(tags);
        }
      }
    }

    View view = view();
    if (view != null) {
      view.showContentUi(newTabs);
    }
  }


  /* TAGS */
  List<Tags> getTagsSelected() {
    return tagsSelected;
  }

  /**
   * Duplicates are accepted; removeTagsSelected drops one matching entry per call.
   */
  void addTagsSelected(Tags tag) {
    tagsSelected.add(tag);
  }

  void removeTagsSelected(Tags tag) {
    if (tagsSelected.contains(tag)) {
      tagsSelected.remove(tag);
    }
  }


  private String getUserId() {
    return UserDBEntity.get().user_id;
  }

}
