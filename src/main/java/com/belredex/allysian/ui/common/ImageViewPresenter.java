/*
 * Sends flag and delete requests for an account, album or activity through the AltazoApiHelper
 * builder chain. Each request resolves the bound View once, up front, and reuses it in the
 * asynchronous callback, so a request is silently skipped when no View is bound. A Valid status is
 * routed to exactly one View callback, and any other status shows a toast. getUser builds the
 * profile to display, taking the user carried in the hosting Activity's launch intent first and
 * falling back to the stored logged-in user.
 */
package com.belredex.allysian.ui.common;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.AvatarHighlightReponse;
import com.belredex.allysian.data.api.models.ImageHighlightReponse;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.domain.repository.user.UserActivitiesRepository;
import com.belredex.allysian.domain.repository.user.UserProfileRepository;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;
import com.belredex.allysian.ui.card.CardDetailsActivity;
import com.altazo.common.api.AltazoApiHelper;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.ClassNameApiMap;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.interfaces.IOnFinished;
import com.altazo.sdk.responses.AltazoResponse;

import org.parceler.Parcels;

/**
 * Flags or deletes content through the Altazo SDK and reports the outcome to the bound View. Every
 * non-Valid status ends in a short toast.
 */
class ImageViewPresenter extends Presenter<ImageViewPresenter.View> {

  private UserActivitiesRepository userActivitiesRepository;
  private UserProfileRepository userProfileRepository;

  /**
   * Callbacks the presenter uses to report successful outcomes. The host also supplies getContext,
   * which the presenter uses for API calls and toasts and which getUserIntent casts to Activity.
   */
  public interface View extends MvpView {
    void showErrorCommentUi(Throwable t);

    void showFlagContentSuccessImageHighlight(ImageHighlightReponse response);

    void showFlagContentSuccessAvatarHighlight(AvatarHighlightReponse response);

    void showFlagContentSuccessSelfie();

    void showDeleteContentSuccess();
  }

  ImageViewPresenter(
      UserActivitiesRepository userActivitiesRepository,
      UserProfileRepository userProfileRepository) {
    this.userActivitiesRepository = userActivitiesRepository;
    this.userProfileRepository = userProfileRepository;
  }

  /**
   * Flags the account userId on behalf of myId. Both ids go through Long.parseLong, so each must
   * be a decimal string, for example "1234", or a NumberFormatException is thrown before any
   * request is sent.
   */
  void reportUserImageUpload(String myId, String userId){
    final View view = view();
    if (view == null) {
      return;
    }
    AltazoApiHelper.set(view.getContext())
            .accountId(Long.parseLong(myId))
            .flagApi().performCreateFlag(ClassNameApiMap.ACCOUNT, Long.parseLong(userId), null,
            new IOnFinished<AltazoResponse>() {
              @Override
              public void onFinished(AltazoApiCall.Status status, AltazoResponse altazoResponse, AltazoException e, Object... objects) {
                switch (status) {
                  // A successful account flag is reported through the avatar callback with a
                  // freshly constructed response object, not with data from the server response.
                  case Valid: {
                    if (view != null) {
                      view.showFlagContentSuccessAvatarHighlight(new AvatarHighlightReponse());
                    }
                    break;
                  }
                  default: {
                    if (view != null) {
                      Toast.makeText(view.getContext(), R.string.message_error_report_activity, Toast.LENGTH_SHORT).show();
                    }
                    break;
                  }
                }
              }
            });
  }

  /**
   * Flags the album whose id is given, as the logged-in account from UserDBEntity.loggedInId().
   * actorId is accepted but not read.
   */
  public void reportActivity(String actorId, String id) {
    final View view = view();
    if (view == null) {
      return;
    }

    AltazoApiHelper.set(view.getContext())
            .accountId(UserDBEntity.loggedInId())
            .flagApi()
            .performCreateFlag(ClassNameApiMap.ALBUM, Long.parseLong(id), null,
                    new IOnFinished<AltazoResponse>() {
                      @Override
                      public void onFinished(AltazoApiCall.Status status, AltazoResponse response, AltazoException e, Object... objects) {
                        switch (status) {
                          case Valid: {
                            if (view != null) {
                              // The static CardDetailsActivity.contentReport picks the success
                              // callback. "user_highlight" leads to the image-highlight dialog,
                              // and any other value leads to the selfie dialog.
                              if (CardDetailsActivity.contentReport.equals("user_highlight")) {
                                view.showFlagContentSuccessImageHighlight(new ImageHighlightReponse());
                              } else {
                                view.showFlagContentSuccessSelfie();
                              }
                            }
                            break;
                          }
                          default: {
                            if (view != null) {
                              Toast.makeText(view.getContext(), R.string.message_error_report_activity, Toast.LENGTH_SHORT).show();
                            }
                            break;
                          }
                        }
                      }
                    });
  }

  /**
   * Deletes the album with the parsed id as the logged-in account. On Valid the View shows its
   * delete-success dialog, and on any other status a toast with the delete error message appears.
   */
  void deleteActivity(String actorId, String id) {
    final View view = view();
    if (view == null) {
      return;
    }

    AltazoApiHelper.set(view.getContext())
            .accountId(UserDBEntity.loggedInId())
            .albumApi()
            .performDeleteAlbum(Long.parseLong(id), new IOnFinished<AltazoResponse>() {
              @Override
              public void onFinished(AltazoApiCall.Status status, AltazoResponse response, AltazoException altazoException, Object... objects) {
                switch (status){
                  case Valid:{
                    if (view != null) {
                      view.showDeleteContentSuccess();
                    }
                    break;
                  }
                  default:{
                    if (view != null) {
                      Toast.makeText(view.getContext(), view.getContext().getString(R.string.message_error_delete_activity), Toast.LENGTH_SHORT).show();
                    }
                    break;
                  }
                }
              }
            });
  }

  /**
   * Returns the intent-supplied user as a new UserDBEntity with 14 copied fields. When
   * getUserIntent yields null, it returns the stored UserDBEntity.get() instead.
   */
  public UserDBEntity getUser() {
    UserEntity userIntent = getUserIntent();
    if (userIntent == null) {
      return UserDBEntity.get();
    } else {
      UserDBEntity userTemp = new UserDBEntity();
      userTemp.user_id = userIntent.user_id;
      userTemp.last_name = userIntent.last_name;
      userTemp.first_name = userIntent.first_name;
      userTemp.image_path = userIntent.image_path;
      userTemp.image_name = userIntent.image_name;
      userTemp.country = userIntent.country;
      userTemp.state = userIntent.state;
      userTemp.city = userIntent.city;
      userTemp.gender = userIntent.gender;
      userTemp.generation = userIntent.generation;
      userTemp.phone = userIntent.phone;
      userTemp.shares = userIntent.shares;
      userTemp.sign_ups = userIntent.sign_ups;
      userTemp.ripples = userIntent.ripples;
      return userTemp;
    }
  }

  /**
   * Returns null when no View is bound, when the launch intent has no extras, or when the
   * "arg_user_obj" key is missing. Otherwise it unwraps the Parceler-wrapped extra and copies its
   * fields into a new UserEntity.
   */
  private UserEntity getUserIntent() {
    View view = view();
    if (view == null) {
      return null;
    }
    // This cast requires the View's context to be an Activity, and ImageViewerActivity returns
    // itself.
    Activity activity = (Activity) view.getContext();
    Bundle bundle = activity.getIntent().getExtras();
    if (bundle == null || !bundle.containsKey("arg_user_obj")) return null;
    UserEntity userTemp = new UserEntity();
    Object receivedObj = Parcels.unwrap(bundle.getParcelable("arg_user_obj"));
    // If the unwrapped object is not a UserEntity, an empty UserEntity is still returned, not
    // null.
    if (receivedObj instanceof UserEntity) {
      UserEntity user = (UserEntity) receivedObj;
      userTemp.user_id = user.user_id;
      userTemp.last_name = user.last_name;
      userTemp.first_name = user.first_name;
      userTemp.image_path = user.image_path;
      userTemp.image_name = user.image_name;
      userTemp.country = user.country;
      userTemp.state = user.state;
      userTemp.city = user.city;
      userTemp.gender = user.gender;
      userTemp.generation = user.generation;
      userTemp.phone = user.phone;
      userTemp.shares = user.shares;
      userTemp.sign_ups = user.sign_ups;
      userTemp.ripples = user.ripples;
    }
    return userTemp;
  }
}
