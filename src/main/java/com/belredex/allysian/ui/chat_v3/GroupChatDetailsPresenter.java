/*
 * Drives the group chat details screen. It fetches the album behind a chat and sorts the media
 * attached to its comments into image, video and GIF lists. It pages through the album's member
 * permissions to build the contact list, and it performs the delete, leave, add-member,
 * remove-member and rename actions. setAlbumResponse has to succeed first, because the action
 * methods read the albumResponse field that it fills. Each method returns early when view() is
 * null. Results reach the screen through the nested View interface callbacks, often from inside
 * API callbacks that reuse the view captured at the start.
 */
package com.belredex.allysian.ui.chat_v3;

import android.app.Dialog;

import com.belredex.allysian.R;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.altazo.common.api.AltazoApiHelper;
import com.altazo.common.help.ToastHelp;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.MediaType;
import com.altazo.sdk.enums.PermissionableType;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.interfaces.IOnFinished;
import com.altazo.sdk.responses.AlbumFullResponse;
import com.altazo.sdk.responses.AssetFullResponse;
import com.altazo.sdk.responses.ConnectionGroupShortResponse;
import com.altazo.sdk.responses.ConnectionResponse;
import com.altazo.sdk.responses.NoteFullResponse;
import com.altazo.sdk.responses.AltazoResponse;
import com.altazo.sdk.responses.UserPermissionsResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GroupChatDetailsPresenter extends Presenter<GroupChatDetailsPresenter.View> {

  /**
   * The latest album fetched by setAlbumResponse or updateAlbum. It is null until the first fetch
   * succeeds, and every action method dereferences it.
   */
  private AlbumFullResponse albumResponse;

  /**
   * Media buckets filled by setMediaAssets: allAssets holds every image, GIF and video, and each
   * of the others holds one kind. The getters below create them lazily, so callers never receive
   * null.
   */
  private ArrayList<AssetFullResponse> imagesAssets;
  private ArrayList<AssetFullResponse> videoAssets;
  private ArrayList<AssetFullResponse> gifAssets;
  private ArrayList<AssetFullResponse> allAssets;

  /**
   * Returns the same list instance on every call. The view receives this instance, so assets added
   * later also appear in the list it holds.
   */
  public ArrayList<AssetFullResponse> getAllAssets() {
    if (allAssets == null) allAssets = new ArrayList<>();
    return allAssets;
  }

  public ArrayList<AssetFullResponse> getImagesAssets() {
    if (imagesAssets == null) imagesAssets = new ArrayList<>();
    return imagesAssets;
  }

  public ArrayList<AssetFullResponse> getVideoAssets() {
    if (videoAssets == null) videoAssets = new ArrayList<>();
    return videoAssets;
  }

  public ArrayList<AssetFullResponse> getGifAssets() {
    if (gifAssets == null) gifAssets = new ArrayList<>();
    return gifAssets;
  }

  /**
   * Only the album owner may delete. Anyone else gets an error toast and no dialog.
   */
  public void deleteChat() {
    View view = view();
    if (view == null) return;

    // The owner's account id and the logged-in id are compared with equals, so boxed values of
    // equal number match.
    if (albumResponse.getOwner().getAccountId().equals(UserDBEntity.loggedInId())) {
      final Dialog dialog = DialogFactory.createConfirmDialog(
          view.getContext(),
          view.getContext().getString(R.string.are_you_sure),
          view.getContext().getString(R.string.confirm_delete_room_msg),
          view.getContext().getString(R.string.cancel),
          view.getContext().getString(R.string.clear_history)
      );
      dialog.show();
      // The dialog's btnSubscribe view acts as the confirm button. Only a click on it dismisses
      // the dialog and sends the delete request.
      android.view.View contactClickView = dialog.findViewById(R.id.btnSubscribe);
      contactClickView.setOnClickListener(v -> {
        dialog.dismiss();
        // The boolean argument is true only when albumType equals exactly "GROUP". A failed delete
        // changes nothing on screen and shows no message.
        ChatManagerV3.getInstance().performDeleteChat(albumResponse.getAlbumId(), albumResponse.getAlbumType().equals("GROUP"), (status, response, exception, params) -> {
          if (status.equals(AltazoApiCall.Status.Valid)) {
            view.chatDeleted(albumResponse);
          }
        });
      });
    } else {
      ToastHelp.textError("Error deleting chat: not owner");
    }
  }

  /**
   * Refetches the album by the id of response. On success it stores the fetched album, loads the
   * members, buckets the media and passes the album to the view. The API callback feeds the
   * Observable, and observeOn moves the success handler onto the Android main thread so the view
   * calls are made there.
   */
  public void setAlbumResponse(AlbumFullResponse response) {
    View view = view();
    if (view == null) return;

    Observable.<AlbumFullResponse>create(subscriber -> {

      AltazoApiHelper.set(view.getContext())
          .albumApi().performGetAlbum(response.getAlbumId(), (status, albumResponse, exception, params) -> {
        if (status == AltazoApiCall.Status.Valid) {
          subscriber.onNext(albumResponse);
        } else {
          // A failed fetch goes to the printStackTrace error handler and shows a toast.
          // albumResponse and the view are left unchanged.
          subscriber.onError(exception);
          ToastHelp.textLong("Get Album data error.");
        }
      });
    })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe((AlbumFullResponse albumResponse) -> {
          this.albumResponse = albumResponse;
          // Members are loaded with the passed-in response; downstream only its album id is read,
          // and that id matches the fetched album.
          setChatDetailsData(response);
          setMediaAssets(albumResponse);
          view.setAlbum(albumResponse);
        }, Throwable::printStackTrace);
  }

  /**
   * Walks every comment's attached assets. Null comments and comments with no attachments are
   * skipped.
   */
  private void setMediaAssets(AlbumFullResponse response) {
    View view = view();
    if (view == null) return;

    for (NoteFullResponse note : response.getComments()) {
      if (note != null && note.getAttachedAssets() != null && note.getAttachedAssets().size() > 0) {
        for (AssetFullResponse asset : note.getAttachedAssets()) {
          // An IMAGE whose file name ends in ".gif" goes to the GIF list, and any other IMAGE goes
          // to the image list. endsWith is case-sensitive, so a name ending ".GIF" counts as an
          // image. VIDEO goes to the video list. Every match is also added to allAssets. For
          // example, comments carrying a.gif, b.jpg and c.mp4 give one entry in each bucket and
          // three in allAssets. Other media types are ignored.
          if (asset.getMediaType() == MediaType.IMAGE && asset.getFileName().endsWith(".gif")) {
            getGifAssets().add(asset);
            getAllAssets().add(asset);
          } else if (asset.getMediaType() == MediaType.IMAGE) {
            getImagesAssets().add(asset);
            getAllAssets().add(asset);
          }
          if (asset.getMediaType() == MediaType.VIDEO) {
            getVideoAssets().add(asset);
            getAllAssets().add(asset);
          }
        }
      }
    }
    // Passes the shared allAssets instance to the view once every comment has been scanned.
    view.setMediaAssets(getAllAssets());
  }

  /**
   * Starts a new empty list at offset 0, so each call rebuilds the whole member list.
   */
  private void setChatDetailsData(AlbumFullResponse response) {
    View view = view();
    if (view == null || response == null) return;
    List<ChatContactsAdapterModel> usersConnectionModelList = new ArrayList<>();
    loadChatMembers(0, usersConnectionModelList, response);
  }

  // Pages through the album's members, skipping the logged-in user.
  private void loadChatMembers(int start,
                               List<ChatContactsAdapterModel> usersConnectionModelList,
                               AlbumFullResponse response) {
    View view = view();
    if (view == null || response == null) return;
    // The progress indicator is turned on before every page request and turned off only when
    // paging stops, whether it finishes or fails.
    view.showLoadChatMembersProgress(true);

    // Searches the user permissions on this album as the logged-in account, 50 per page starting
    // at offset start.
    AltazoApiHelper.set(view.getContext())
        .accountId(UserDBEntity.loggedInId())
        .userPermissionsApi().search(null, PermissionableType.ALBUM, response.getAlbumId(),
        null, start, 50, null, null, (status, searchResult, exception, params) -> {
          if (status.equals(AltazoApiCall.Status.Valid)) {
            for (UserPermissionsResponse userPermissionsResponse : searchResult.getItems()) {
              ChatContactsAdapterModel model = new ChatContactsAdapterModel();
              ConnectionResponse connection = userPermissionsResponse.getConnection();
              // Both ids are unboxed to long before comparing. The logged-in user's own entry is
              // skipped, and every other entry becomes a model carrying id, image, name and
              // location.
              if (connection.getConnectionAccountId().longValue() != UserDBEntity.loggedInId().longValue()) {
                model.connectionId = connection.getConnectionId();
                model.connectionAccountId = connection.getConnectionAccountId();
                model.imageUser = connection.getProfileImage();
                model.name = connection.getDisplay();
                model.country = connection.getLocationDisplay();
                usersConnectionModelList.add(model);
              }
            }
            // While more results remain, the method calls itself with start advanced by this
            // page's count, e.g. 0, then 50, then 100, and keeps appending to the same list. The
            // last page hides the progress and hands the full list to the view.
            if (searchResult.hasMoreResults()) {
              loadChatMembers(start + searchResult.getCount().intValue(), usersConnectionModelList, response);
            } else {
              view.showLoadChatMembersProgress(false);
              view.setContactsList(usersConnectionModelList);
            }
          } else {
            // A failed page still delivers the members gathered so far. For example, if the second
            // page fails, the view shows only the first page's members.
            view.showLoadChatMembersProgress(false);
            view.setContactsList(usersConnectionModelList);
          }
        });
  }

  /**
   * Unlike deleteChat, there is no owner check, so any member can leave. Success reuses the view's
   * chatDeleted callback, so leaving closes the chat the same way deleting does.
   */
  public void leaveChat() {
    View view = view();
    if (view == null) return;

    final Dialog dialog = DialogFactory.createConfirmDialog(
        view.getContext(),
        view.getContext().getString(R.string.are_you_sure),
        view.getContext().getString(R.string.confirm_leave_room),
        view.getContext().getString(R.string.cancel),
        view.getContext().getString(R.string.confirm)
    );
    dialog.show();
    android.view.View contactClickView = dialog.findViewById(R.id.btnSubscribe);
    contactClickView.setOnClickListener(v -> {
      dialog.dismiss();
      ChatManagerV3.getInstance().performLeaveChat(albumResponse.getAlbumId(), (status, response, exception, params) -> {
        if (status.equals(AltazoApiCall.Status.Valid)) {
          view.chatDeleted(albumResponse);
        }
      });
    });
  }

  /**
   * Ids arrive as strings and are parsed with Long.valueOf, which throws NumberFormatException for
   * any non-numeric id before any request is made.
   */
  public void addContact(List<String> selectedContactsIdList) {
    View view = view();
    if (view == null) return;

    List<Long> usersIds = new ArrayList<>();
    for (String id: selectedContactsIdList) {
      usersIds.add(Long.valueOf(id));
    }
    List<Long> connectionGroupIds = new ArrayList<>();
    for (ConnectionGroupShortResponse groupShortResponse: albumResponse.getConnectionGroups()) {
      connectionGroupIds.add(groupShortResponse.getConnectionGroupId());
    }
    // Adds the parsed users to the album. On success, updateAlbum refetches the album so the
    // member list includes the new users. A failure is silent.
    AltazoApiHelper.set(view.getContext())
        .accountId(UserDBEntity.loggedInId())
        .albumApi().performAddUsersToAlbum(albumResponse.getAlbumId(), true, true, true,
        true, usersIds, null, null, new IOnFinished<AltazoResponse>() {
          @Override
          public void onFinished(AltazoApiCall.Status status, AltazoResponse altazoResponse, AltazoException exception, Object... params) {
            if (status == AltazoApiCall.Status.Valid) {
              updateAlbum();
            }
          }
        });
  }

  /**
   * Refetches the album, replaces albumResponse and rebuilds the member list from offset 0. The
   * media buckets and the view's album are not refreshed here.
   */
  private void updateAlbum() {
    View view = view();
    if (view == null) return;

    AltazoApiHelper.set(view.getContext())
        .albumApi().performGetAlbum(albumResponse.getAlbumId(), (status, albumResponse, exception, params) -> {
      if (status == AltazoApiCall.Status.Valid) {
        this.albumResponse = albumResponse;
        setChatDetailsData(albumResponse);
      } else {
        ToastHelp.textLong("Get Album data error.");
      }
    });
  }

  /**
   * Owner-only, like deleteChat. After confirmation it removes one member by the model's
   * connectionId, passing the album's connection group ids. On success it tells the view which
   * model to drop.
   */
  public void removeUserFromChat(ChatContactsAdapterModel model) {
    View view = view();
    if (view == null) return;

    if (albumResponse.getOwner().getAccountId().equals(UserDBEntity.loggedInId())) {
      List<Long> connectionGroupIds = new ArrayList<>();
      for (ConnectionGroupShortResponse groupShortResponse: albumResponse.getConnectionGroups()) {
        connectionGroupIds.add(groupShortResponse.getConnectionGroupId());
      }
      final Dialog dialog = DialogFactory.createConfirmDialog(
          view.getContext(),
          view.getContext().getString(R.string.are_you_sure),
          "Deleting a user will clear the history and remove him from this conversation.",
          view.getContext().getString(R.string.cancel),
          view.getContext().getString(R.string.delete)
      );
      dialog.show();
      android.view.View contactClickView = dialog.findViewById(R.id.btnSubscribe);
      contactClickView.setOnClickListener(v -> {
        dialog.dismiss();
        // The request uses the albumResponse current at click time, which may differ from the one
        // checked above if updateAlbum ran in between.
        ChatManagerV3.getInstance()
            .performRemoveUsers(albumResponse.getAlbumId(), Collections.singletonList(model.connectionId), connectionGroupIds,
                (status, response, exception, params) -> {
                  if (status.equals(AltazoApiCall.Status.Valid)) {
                    view.userRemoved(model);
                  }
            });
      });
    } else {
      ToastHelp.textError("Error deleting chat: not owner");
    }
  }

  /**
   * Sends only the new title and leaves every other update field null. On success the view shows
   * the title the server returns rather than the argument.
   */
  public void updateChatTitle(String title) {
    View view = view();
    if (view == null) return;
      AltazoApiHelper.set(view.getContext())
          .accountId(UserDBEntity.loggedInId())
          .albumApi().performUpdateAlbum(albumResponse.getAlbumId().longValue(), title,
          null, null, null, null, null, null, null, null, null, null,
          null, null, null, (status, response, exception, params) -> {
            if (status == AltazoApiCall.Status.Valid) {
              view.updateTitle(response.getTitle());
            }
          });
  }

  /**
   * Callbacks the screen implements to receive the album, its media and members, and the results
   * of actions.
   */
  public interface View extends MvpView {

    void setAlbum(AlbumFullResponse albumResponse);

    void setMediaAssets(ArrayList<AssetFullResponse> assetResponseList);

    /**
     * Called with true before each member page request, and with false once paging ends or a page
     * fails.
     */
    void showLoadChatMembersProgress(boolean isShow);

    void setContactsList(List<ChatContactsAdapterModel> contactsList);

    /**
     * Called both after a successful delete and after a successful leave.
     */
    void chatDeleted(AlbumFullResponse albumResponse);

    void userRemoved(ChatContactsAdapterModel model);

    void updateTitle(String title);
  }
}
