/*
 * Presenter for the tag editing screen. It reads the tag, the candidate users and the existing tag
 * list from the launching Activity's extras, then sends either a rename or a member update for
 * that tag through TagsDataRepository. getIntentData must run first, because both network calls
 * and the search helpers read the fields it fills. Requests run on the io scheduler and their
 * results come back on the main thread, where the View gets loading, done and error feedback. Each
 * user's selection lives in its UserEntity.isSelected flag, which callEditTagUser reads to build
 * the member list.
 */
package com.belredex.allysian.ui.tags.edit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.EditTagUserRequest;
import com.belredex.allysian.data.database.homedata.Tags;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.data.repository.TagsDataRepository;
import com.belredex.allysian.domain.repository.TagsRepository;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;
import com.belredex.allysian.utils.CommonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcels;

import retrofit2.adapter.rxjava.HttpException;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

class EditTagPresenter extends Presenter<EditTagPresenter.View> {

	/**
	 * Package-private and built with the shared server API in the constructor, so code in this
	 * package can replace it.
	 */
	TagsRepository tagsRepository;
	/**
	 * Set only from the "arg_tag_obj" extra and stays null otherwise; both edit calls read its
	 * tagId.
	 */
	private Tags tags;
	/**
	 * Overwritten only when the extras carry "arg_title" but no "arg_tag_obj".
	 */
	private String title = "";
	/**
	 * Users shown on screen; their isSelected flags are the selection that callEditTagUser sends.
	 */
	private List<UserEntity> userList;
	/**
	 * Read only by getTagsListSearch.
	 */
	private List<Tags> tagsList;

	public EditTagPresenter() {
		tagsRepository = new TagsDataRepository(Dependencies.getServerAPI());
	}

	public void getIntentData() {
		View view = view();
		if (view != null) {
			// The View's context is cast to Activity to reach the launching Intent, so a View
			// hosted in any other context throws ClassCastException here.
			Bundle extras = ((Activity) view.getContext()).getIntent().getExtras();
			if (extras == null)
				return;

			if (extras.containsKey("arg_user_obj")) {
				userList = Parcels.unwrap(extras.getParcelable("arg_user_obj"));
				if (userList != null) {
					view.showContentUsersUi(userList);
				}
			}

			// A tag object takes priority over a title: when both extras are present, the title is
			// ignored.
			if (extras.containsKey("arg_tag_obj")) {
				tags = Parcels.unwrap(extras.getParcelable("arg_tag_obj"));
				if (tags != null) {
					view.showDataIntentDataUi(tags);
				}
			} else if (extras.containsKey("arg_title")) {
				title = extras.getString("arg_title");
				// In this branch no tag has been read, so the View is handed whatever the tags
				// field already holds.
				view.showDataIntentDataUi(tags);
			}
			if (extras.containsKey("arg_list_tag_obj")) {
				tagsList = Parcels.unwrap(extras.getParcelable("arg_list_tag_obj"));
			}
		}
	}

	public Tags getTags() {
		return tags;
	}

	public void callEditTagName(String title) {
		View view = view();
		if (view != null) {
			view.showLoadingEditTagName();
		}
		// This check runs after the spinner is shown, so the spinner is hidden again before
		// returning.
		if (view != null && !CommonUtils.isNetworkOnline(view.getContext())) {
			Toast.makeText(view.getContext(), R.string.errors_connection, Toast.LENGTH_SHORT).show();
			view.hideLoadingEditTagName();
			return;
		}
		// With no stored user record, nothing is sent and the spinner is cleared.
		String userId = getUserId();
		if (userId == null) {
			if (view != null) {
				view.hideLoadingEditTagName();
			}
			return;
		}
		// Sends the title argument, not the title field, as the new name for the current tag's id.
		tagsRepository.editTagName(userId, tags.tagId, title)
		.subscribeOn(Schedulers.io())
		.observeOn(AndroidSchedulers.mainThread())
		.subscribe(profileResponse -> {
			if (view != null) {
				view.hideLoadingEditTagName();
				view.showDoneEditTag();
			}
		}, throwable -> {
			if (view != null) {
				view.hideLoadingEditTagName();

				// Only HTTP errors show a message: the error body is parsed as JSON and its
				// "error" string is toasted. A body that isn't JSON or has no "error" key throws
				// JSONException, which is only logged. Any other failure just hides the spinner.
				if (throwable instanceof HttpException) {
					HttpException exception = (HttpException) throwable;
					ResponseBody responseBody = exception.response().errorBody();
					try {
						JSONObject jsonObject = new JSONObject(responseBody.string());

						String error = jsonObject.getString("error");
						if (error != null) {
							Toast.makeText(view.getContext(), error, Toast.LENGTH_SHORT).show();
						}
					} catch (IOException | JSONException e) {
						e.printStackTrace();
					}
				}

			}
		});
	}

	/**
	 * Sends the ids of users whose isSelected is set. For example, with three users loaded and two
	 * selected, two ids are sent.
	 */
	public void callEditTagUser() {
		View view = view();
		if (view != null) {
			view.showLoadingEditTagName();
		}
		if (view != null && !CommonUtils.isNetworkOnline(view.getContext())) {
			Toast.makeText(view.getContext(), R.string.errors_connection, Toast.LENGTH_SHORT).show();
			view.hideLoadingEditTagName();
			return;
		}

		List<String> listUserId = new ArrayList<>();
		for (UserEntity user : userList) {
			if (user.isSelected) {
				listUserId.add(user.user_id);
			}
		}

		EditTagUserRequest request = new EditTagUserRequest();
		// The tag keeps its current title; only the user list changes.
		request.title = tags.title;
		request.users = listUserId;
		// Logs the toFormRequest() output at debug level before sending.
		Timber.d(request.toFormRequest());

		String userId = getUserId();
		if (userId == null) {
			if (view != null) {
				view.hideLoadingEditTagName();
			}
			return;
		}
		// Unlike editTagName, this call takes the tag id as a String.
		tagsRepository.editTagUser(userId, String.valueOf(tags.tagId), request)
		.subscribeOn(Schedulers.io())
		.observeOn(AndroidSchedulers.mainThread())
		.subscribe(response -> {
			if (view != null) {
				view.hideLoadingEditTagName();
				view.showDoneEditTag();
			}
		}, throwable -> {
			if (view != null) {
				view.hideLoadingEditTagName();
				if (throwable instanceof HttpException) {
					HttpException exception = (HttpException) throwable;
					ResponseBody responseBody = exception.response().errorBody();
					try {
						JSONObject jsonObject = new JSONObject(responseBody.string());

						String error = jsonObject.getString("error");
						if (error != null) {
							Toast.makeText(view.getContext(), error, Toast.LENGTH_SHORT).show();
						}
					} catch (IOException | JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

	public String getTitle() {
		return title;
	}

	/**
	 * Shows the users from a returned Intent and copies them into userList in place. Clearing the
	 * existing list instead of replacing it keeps any list returned earlier by getUserList in
	 * step. Nothing changes when the extra is missing or unwraps to null.
	 */
	public void getIntentUsers(Intent data) {
		View view = view();
		if (view != null) {
			final Bundle extras = data.getExtras();
			if (extras != null) {
				if (extras.containsKey("arg_user_obj")) {
					List<UserEntity> obj = Parcels.unwrap(extras.getParcelable("arg_user_obj"));
					if (obj != null) {
						view.showContentUsersUi(obj);

						if (userList != null) {
							userList.clear();
						} else {
							userList = new ArrayList<>();
						}
						userList.addAll(obj);
					}
				}
			}
		}
	}

	/**
	 * Filters the loaded users by a case-insensitive substring match on "first last" and shows the
	 * result without changing userList. For example, "n sm" matches "Ann Smith". An empty query
	 * matches everyone, and with no users loaded the View gets an empty list.
	 */
	public void searchTabs(CharSequence query) {
		List<UserEntity> list = new ArrayList<>();
		if (userList != null && userList.size() > 0) {
			for (UserEntity user : userList) {
				String fullName = String.format("%s %s", user.first_name, user.last_name);
				if (fullName.toLowerCase().contains(query.toString().toLowerCase())) {
					list.add(user);
				}
			}
		}
		View view = view();
		if (view != null) {
			view.showContentUsersUi(list);
		}
	}

	/**
	 * Unlike searchTabs, this matches whole titles only, ignoring case: "work" finds "Work" but
	 * not "Workout". Returns an empty list when no tag list was passed in.
	 */
	public List<Tags> getTagsListSearch(CharSequence query) {
		List<Tags> result = new ArrayList<>();
		if (tagsList != null && tagsList.size() > 0) {
			for (Tags tags : tagsList) {
				if (tags.title.toLowerCase().equals(query.toString().toLowerCase())) {
					result.add(tags);
				}
			}
		}
		return result;
	}

	/**
	 * Filters the list it is given, not userList, and keeps the selected entries in their original
	 * order.
	 */
	public List<UserEntity> getUserListSelected(List<UserEntity> users) {
		List<UserEntity> list = new ArrayList<>();
		for (UserEntity user : users) {
			if (user.isSelected) {
				list.add(user);
			}
		}
		return list;
	}

	public List<UserEntity> getUserList() {
		return userList;
	}

	/**
	 * Returns null when no user record is stored; both edit calls then stop before sending a
	 * request.
	 */
	private String getUserId() {
		UserDBEntity entity = UserDBEntity.get();
		if (entity != null) {
			return entity.user_id;
		}
		return null;
	}

	/**
	 * Callbacks the screen implements; both edit operations share the same loading pair.
	 */
	interface View extends MvpView {
		void showDataIntentDataUi(Tags tags);

		void showLoadingEditTagName();

		void hideLoadingEditTagName();

		void showDoneEditTag();

		void showContentUsersUi(List<UserEntity> obj);
	}
}
