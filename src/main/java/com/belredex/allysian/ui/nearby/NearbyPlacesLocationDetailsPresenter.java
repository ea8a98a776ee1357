/*
 * Presenter for the place details activity. It holds the selected place, formats its fields for
 * display, and toggles whether the logged-in user likes the place through the favorites API.
 * likeLocation removes the favorite when the place is already liked and adds it otherwise. On
 * success it notifies the view and then reloads the place from the retailer location API. That
 * reload replaces selectedPlace and calls refreshView once it finishes, whether or not it
 * succeeded. The share and calendar actions only show a coming-soon toast.
 */
package com.belredex.allysian.ui.nearby;

import com.belredex.allysian.R;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.ui.base.Presenter;
import com.altazo.common.api.AltazoApiHelper;
import com.altazo.common.help.ToastHelp;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.FavoritableType;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.interfaces.IOnFinished;
import com.altazo.sdk.responses.AltazoResponse;
import com.altazo.sdk.responses.WrappedRetailerLocationResponse;

class NearbyPlacesLocationDetailsPresenter extends Presenter<NearbyPlacesLocationDetailsActivityView>
    implements INearbyPlacesLocationDetailsPresenter {

  /**
   * Null until setSelectedPlace is called; until then the text getters return null. It is replaced
   * by a new model after each successful reload.
   */
  private NearbyPlacesAdapterModel selectedPlace;

  @Override public void setView(NearbyPlacesLocationDetailsActivityView viewActivity) {
    bindView(viewActivity);
  }

  @Override public String getLocationImage() {
    return selectedPlace != null ? selectedPlace.getLocationImage() : null;
  }

  @Override public String getLocationName() {
    return selectedPlace != null ? selectedPlace.getLocationName() : null;
  }

  @Override public String getNumberOfLikes() {
    // With no place, the count falls back to 0. A bound view is always needed, for its context.
    Long likesNumber = selectedPlace != null ? selectedPlace.getNumberOfLikes() : 0;
    NearbyPlacesLocationDetailsActivityView activityView = view();
    // The singular format is used only for exactly one like: a count of 1 takes the single-like
    // format, while 0 or 5 take the plural one.
    String likesFormatString = likesNumber == 1
        ? activityView.getContext().getString(R.string.generic_number_of_like_format)
        : activityView.getContext().getString(R.string.generic_number_of_likes_format);
    return String.format(likesFormatString, likesNumber);
  }

  @Override public String getLocationDistanceFromUser() {
    return selectedPlace != null ? selectedPlace.getLocationDistanceFromUser() : null;
  }

  @Override public String getLocationDescription() {
    return selectedPlace != null ? selectedPlace.getLocationDescription() : null;
  }

  @Override public NearbyPlacesAdapterModel getSelectedPlace() {
    return selectedPlace;
  }

  @Override public void setSelectedPlace(NearbyPlacesAdapterModel selectedPlace) {
    this.selectedPlace = selectedPlace;
  }

  @Override public void likeLocation() {
    // Nothing happens without a place or a bound view, so taps before setup or after the view is
    // gone are ignored.
    if (null == selectedPlace) return;
    final NearbyPlacesLocationDetailsActivityView view = view();

    if (view == null) return;

    // The direction comes from the place's own liked flag, which changes only when the reload
    // after a successful call replaces the model.
    if (isSelectedPlaceLikedByCurrentUser()) {
      AltazoApiHelper.set(view.getContext(), "locationsDetailsLike")
          .displayErrorUi(false)
          .displayUi(true)
          .accountId(UserDBEntity.loggedInId())
          .favoriteApi()
          .performRemoveFavorite(selectedPlace.getAltazoData().getFavoriteId(),
              selectedPlace.getAltazoData().getRetailerLocationId(),
              FavoritableType.RETAILER_LOCATION, new IOnFinished<AltazoResponse>() {
                @Override
                public void onFinished(AltazoApiCall.Status status, AltazoResponse response, AltazoException exception,
                    Object... arg) {
                  switch (status) {
                    // The view updates its like state immediately, then the place is reloaded from
                    // the server to pick up its new state.
                    case Valid:
                      view.onLocationUnliked();
                      updateSelectedPlace(selectedPlace);
                      break;
                    default:
                      ToastHelp.textError("Location could not be liked at this time");
                      break;
                  }
                }
              });
    } else {
      AltazoApiHelper.set(view.getContext(), "locationsDetailsLike")
          .displayErrorUi(false)
          .displayUi(true)
          .accountId(UserDBEntity.loggedInId())
          .favoriteApi()
          .performAddFavorite(selectedPlace.getAltazoData().getRetailerLocationId(),
              FavoritableType.RETAILER_LOCATION, view.geUsertLocation(), new IOnFinished<AltazoResponse>() {
                @Override
                public void onFinished(AltazoApiCall.Status status, AltazoResponse response, AltazoException exception,
                    Object... arg) {
                  switch (status) {
                    case Valid:
                      view.onLocationLiked();
                      updateSelectedPlace(selectedPlace);
                      break;
                    default:
                      ToastHelp.textError(R.string.location_not_liked);
                      break;
                  }
                }
              });
    }
  }

  @Override public void shareLocation() {
    ToastHelp.textComingSoon();
  }

  @Override public void addToCalendar() {
    ToastHelp.textComingSoon();
  }

  private boolean isSelectedPlaceLikedByCurrentUser() {
    return selectedPlace != null && selectedPlace.isLocationLiked();
  }

  /**
   * Reloads the selected place from the retailer location API and refreshes the view.
   */
  private void updateSelectedPlace(final NearbyPlacesAdapterModel place) {
    // The reload is keyed on the selectedPlace field's retailer location id; the place argument
    // only serves as the null check.
    if (place == null) return;

    final NearbyPlacesLocationDetailsActivityView view = view();
    if (view == null) return;
    AltazoApiHelper.set(view.getContext()).displayUi(true)
        .displayErrorUi(false)
        .accountId(UserDBEntity.loggedInId())
        .retailerLocationApi()
        .performGetRetailerLocationConsumer(selectedPlace.getAltazoData().getRetailerLocationId(), new IOnFinished<WrappedRetailerLocationResponse>() {
          @Override
          public void onFinished(AltazoApiCall.Status status, WrappedRetailerLocationResponse response, AltazoException exception,
              Object... arg) {
            switch (status) {
              case Valid:
                // A Valid response with no item keeps the current model.
                if (response.getItem() != null)
                  NearbyPlacesLocationDetailsPresenter.this.selectedPlace = new NearbyPlacesAdapterModel(response.getItem());
                break;
              default:
                ToastHelp.textError(R.string.location_not_updated);
                break;
            }
            // This runs after both success and failure, so the view always redraws from whatever
            // selectedPlace now holds.
            view.refreshView();
          }
        });
  }
}
