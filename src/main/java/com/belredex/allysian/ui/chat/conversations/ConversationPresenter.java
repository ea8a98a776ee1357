/*
 * Runs the conversation screen: it opens an existing chat room or builds a room-creation request
 * from the launching intent, loads the history, and sends, edits and deletes messages and renames
 * the room. Photo messages go in two steps: each photo is uploaded on its own, and every upload
 * result calls onNextUploadPhoto. Once the collected asset count equals the photo count, that
 * check either sends an image message into the room or creates the room with those assets. While
 * chatRoomRequest is non-null the room has not been created yet, which decides which of the two
 * paths runs. Each call subscribes on the io scheduler, delivers on the main thread, keeps its
 * Subscription in subscriptions, and null-checks the view it captured when it started.
 */
package com.belredex.allysian.ui.chat.conversations;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.ChatMessageAsset;
import com.belredex.allysian.data.api.models.CreateChatRoomRequest;
import com.belredex.allysian.data.api.models.SendChatMessageRequest;
import com.belredex.allysian.data.database.homedata.Tags;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.ChatMessage;
import com.belredex.allysian.data.entities.ChatRoomItem;
import com.belredex.allysian.data.entities.Title;
import com.belredex.allysian.domain.repository.ChatRoomsRepository;
import com.belredex.allysian.event_bus.socket.listener.ChatEventListener;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;
import com.belredex.allysian.utils.DataMapper;
import com.belredex.allysian.utils.FileUtils;
import com.belredex.allysian.utils.listener.ListenerHandleMesssageError;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.parceler.Parcels;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

import ul.helpers.imagepicker.MediaItem;

@SuppressWarnings("ConstantConditions")
class ConversationPresenter extends Presenter<ConversationPresenter.View> {

  /**
   * Besides the screen callbacks below, the view also receives chat socket events, message error
   * handling and message option callbacks, and supplies the Context that sendPhotos and
   * createChatRoom use.
   */
  public interface View extends MvpView, ChatEventListener, ListenerHandleMesssageError, MessageAdapter.MessageOptionsListener {

    void showGetMessagesLoadingUi();

    void showLoadingMessagesErrorUi(Throwable throwable);

    void showRoomUi(ChatRoomItem room);

    void showMessages(List<ChatMessage> messages);

    void showSendMessageLoadingUi();

    void showUploadPhotosLoadingUi(int currentUpload, int totalUpload);

    void showUploadPhotosSuccessUi();

    void showUploadPhotosErrorUi(Throwable throwable);

    void showSendMessageErrorUi(Throwable throwable, int where, ChatMessage message);

    void showToastMessage(String message);

    void showChangeTitleUi(String title);

    void showUpdatedRoomTitleUi();

    void showUpdateTitleErrorUi(Throwable throwable);

    void addNewMessage(ChatMessage message, boolean needShowNotify, boolean isLocalMsg);

    void addNewLocalMessage(ChatMessage message);

    void updateMessageAdapter(ChatMessage message);

    void deleteMessageAdapter(ChatMessage chatMessage);

    void showErrorMessage();
  }

  private ChatRoomsRepository chatRoomsRepository;
  private ChatRoomItem chatRoomItem;
  /**
   * Holds the asset ids from the current photo batch. It is replaced by a new list at the start of
   * each batch and set to null after a room is created. sendNewMessage attaches it only when it is
   * non-null and non-empty.
   */
  private List<ChatMessageAsset> assets = new ArrayList<>();
  /**
   * Non-null only while a room is waiting to be created, which makes onNextUploadPhoto call
   * createChatRoom instead of sendNewMessage. It is cleared after creation succeeds.
   */
  private CreateChatRoomRequest chatRoomRequest;
  /**
   * The batch being uploaded. Its size is the target that assets must reach before anything is
   * sent.
   */
  private List<MediaItem> photos;
  /**
   * Filled from the room's dynamic_tags, or from the intent extra when the room gives none.
   */
  private List<Long> selectedTagIds = null;
  /**
   * Text sent with the photo batch once all uploads finish.
   */
  private String caption;
  private ServerAPI serverAPI;
  private UserDBEntity currentUser;

  /**
   * The API client and the current user are read once here, and currentUser.user_id is passed to
   * every repository call except edit and delete.
   */
  ConversationPresenter(ChatRoomsRepository chatRoomsRepository) {
    this.chatRoomsRepository = chatRoomsRepository;
    this.serverAPI = Dependencies.getServerAPI();
    this.currentUser = UserDBEntity.get();
  }

  /**
   * When the extras carry "arg_create_room", the screen is for a new room: the request and photos
   * are unwrapped and creation starts at once. Otherwise an existing room is read from the extras.
   */
  void loadRoom(Intent intent) {
    View view = view();
    Bundle extras = intent.getExtras();
    if (extras != null) {
      if (extras.containsKey("arg_create_room")) {
        photos = extras.getParcelableArrayList("PhotosManagerActivity.MEDIA_LIST");
        chatRoomRequest = Parcels.unwrap(extras.getParcelable("arg_create_room"));
        createRoomWithPhotos();
      } else {
        if (extras.containsKey("ARG_CHAT_ROM_ITEM_OBJ")) {
          ChatRoomItem item = Parcels.unwrap(extras.getParcelable("ARG_CHAT_ROM_ITEM_OBJ"));
          // A room that is already set is kept, so calling this a second time does not replace it.
          if (chatRoomItem == null) {
            chatRoomItem = item;
          }
        }
        // The room is shown, and its tags copied, only while a view is attached.
        if (view != null) {
          if (chatRoomItem != null) {
            view.showRoomUi(chatRoomItem);
            selectedTagIds = chatRoomItem.dynamic_tags;
          }
        }
        extras.containsKey("SelectingTagsActivity.FILTER");
        // The tag ids from the extras are a fallback, used only when the room supplied none.
        if (selectedTagIds == null && extras.containsKey("SelectingTagsActivity.SELECTED_TAGS_IDS")) {
          selectedTagIds = (ArrayList<Long>) extras.getSerializable("SelectingTagsActivity.SELECTED_TAGS_IDS");
        }
      }
    }
  }

  /**
   * Requires chatRoomItem, because its room_id is read directly. The loading UI is shown when the
   * request is subscribed, before any result arrives.
   */
  void loadMessages() {
    View view = view();
    subscriptions.add(
        chatRoomsRepository.getChatHistory(currentUser.user_id, chatRoomItem.room_id)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe(() -> {
              if (view != null) {
                view.showGetMessagesLoadingUi();
              }
            })
            .observeOn(AndroidSchedulers.mainThread())
            .map(getChatHistoryResponse -> {
              // The result list is reversed in place before display, so results [c, b, a] reach
              // showMessages as [a, b, c].
              Collections.reverse(getChatHistoryResponse.results);
              return getChatHistoryResponse.results;
            })
            .subscribe(
                chatMessages -> {
                  if (view != null) {
                    view.showMessages(chatMessages);
                  }
                },
                throwable -> {
                  if (view != null) {
                    view.showLoadingMessagesErrorUi(throwable);
                  }
                }
            )
    );
  }

  /**
   * Precondition: chatRoomRequest and its first_message are set. When tags is non-null, users is
   * never read.
   */
  private void createChatRoom() {
    View view = view();
    chatRoomRequest.first_message.assets = assets;
    // With no tags and no users the room goes to all users. For example, tags null and users empty
    // gives all_users 1 and dynamic_status true, while a single user gives all_users 0.
    if (chatRoomRequest.tags != null || chatRoomRequest.users.size() >= 1) {
      chatRoomRequest.all_users = 0;
    } else {
      chatRoomRequest.all_users = 1;
      chatRoomRequest.dynamic_status = true;
    }
    this.subscriptions.add(chatRoomsRepository.createChatRoom(currentUser.user_id, chatRoomRequest)
        .subscribeOn(Schedulers.io())
        .doOnSubscribe(() -> {
          if (view != null) {
            view.showSendMessageLoadingUi();
          }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            response -> {
              if (view != null) {
                // The returned room replaces the local one, and the request and assets are
                // cleared. These updates happen only while a view is attached.
                chatRoomItem = response.room;
                chatRoomItem.isExits = true;

                view.showRoomUi(chatRoomItem);
                if (ChatMessage.IMAGE_TYPE == chatRoomRequest.first_message.type) {
                  view.showUploadPhotosSuccessUi();
                }
                // Clearing the request makes the next completed photo batch go through
                // sendNewMessage. Setting assets to null keeps later text messages free of assets.
                chatRoomRequest = null;
                assets = null;
              }
            },
            throwable -> {
              if (view != null) {
                view.showToastMessage(view.getContext().getString(R.string.cant_create_chat_room));
              }
            }
        )
    );
  }

  /**
   * Used for the intent path. With no photos the room is created straight away with an empty asset
   * list. Otherwise the first message's text becomes the caption, and creation runs after the
   * uploads because chatRoomRequest is still set.
   */
  private void createRoomWithPhotos() {
    assets = new ArrayList<>();
    if (photos == null || photos.isEmpty()) {
      createChatRoom();
    } else {
      if (chatRoomRequest.first_message != null) {
        caption = chatRoomRequest.first_message.message;
      }
      sendPhotos(photos, caption);
    }
  }

  /**
   * Requires chatRoomItem, because the request copies its settings. The first message is marked as
   * an image with an empty comment, and creation follows once all uploads complete.
   */
  void createRoomWithPhotos(List<MediaItem> photos, String text) {
    assets = new ArrayList<>();
    createChatRoomRequest(text, "");
    chatRoomRequest.first_message.type = ChatMessage.IMAGE_TYPE;
    sendPhotos(photos, text);
  }

  /**
   * The progress UI starts at 0 of photos.size(). Context stays null when no view is attached, and
   * it is passed that way to FileUtils.getImageToUpload.
   */
  void sendPhotos(List<MediaItem> photos, String caption) {
    this.photos = photos;
    this.caption = caption;
    assets = new ArrayList<>();
    View view = view();
    if (view != null) {
      view.showUploadPhotosLoadingUi(0, photos.size());
    }
    Context context = null;
    if (view != null) {
      context = view.getContext();
    }
    Context uploadContext = context;
    // Observable.from emits synchronously here, so every upload is started before this method
    // returns.
    Observable.from(photos).subscribe(selectPhoto -> {
      MediaItem imageToUpload = FileUtils.getImageToUpload(uploadContext, selectPhoto);
      uploadPhoto(imageToUpload);
    });

    if (view != null) {
      // A local placeholder with an empty id is shown for the batch, independent of upload
      // progress.
      ChatMessage message = ChatMessage.createPhotosMessage(this.photos, caption);
      message.id = "";
      view.addNewLocalMessage(message);
    }
  }

  /**
   * Each upload is sent as a multipart form with a fresh random message_id. The progress shown on
   * subscribe is assets.size() of photos.size(), which is the count finished when this upload is
   * subscribed.
   */
  private void uploadPhoto(MediaItem item) {
    View view = view();
    String uuid = UUID.randomUUID().toString();
    RequestBody body = generateFileRequestBody(new File(item.path), uuid);
    subscriptions.add(serverAPI
        .uploadAsset(body)
        .doOnSubscribe(() -> {
          if (view != null) {
            view.showUploadPhotosLoadingUi(assets.size(), photos.size());
          }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            uploadAssetResponse -> {
              // The asset pairs the server's asset_id with a second random UUID, not the one sent
              // in the form.
              assets.add(new ChatMessageAsset(uploadAssetResponse.asset.asset_id, UUID.randomUUID().toString()));
              onNextUploadPhoto();
            },
            throwable -> {
              // A failed upload reports the error and re-runs the completion check without adding
              // an asset.
              if (view != null) {
                view.showUploadPhotosErrorUi(throwable);
              }
              onNextUploadPhoto();
            }
        ));
  }

  private void onNextUploadPhoto() {
    View view = view();
    // Completion check: with 3 photos, the third asset added makes 3 == 3 and the batch proceeds.
    // Any earlier call falls through and does nothing.
    if (assets.size() == photos.size()) {
      if (chatRoomRequest == null) {
        if (view != null) {
          view.showUploadPhotosSuccessUi();
        }
        ChatMessage newMessage = new ChatMessage();
        newMessage.message = caption;
        // The message carries only the caption. sendNewMessage picks up the collected assets and
        // sends them with IMAGE_TYPE.
        sendNewMessage(newMessage, ChatMessage.IMAGE_TYPE);
      } else {
        createChatRoom();
      }
    }
  }

  /**
   * Does nothing without chatRoomItem, because the request takes the mode, users and tags from it.
   */
  void createRoomWithMessage(String text, String comment) {
    if (chatRoomItem != null) {
      createChatRoomRequest(text, comment);

      createChatRoom();
    }
  }

  /**
   * The selected tags are converted with Long.valueOf. For example, tags with ids 5 and 9 give [5,
   * 9], and the longer constructor is used with tag_operator. With no tags, the shorter
   * constructor is used. Note that comment is passed before text.
   */
  private void createChatRoomRequest(String text, String comment) {
    List<Long> tagIds = new ArrayList<>();
    if (chatRoomItem.selectedTags != null && chatRoomItem.selectedTags.size() > 0) {
      for (Tags tag : chatRoomItem.selectedTags) {
        tagIds.add(Long.valueOf(tag.tagId));
      }
    }
    if (tagIds.size() > 0)
      chatRoomRequest = new CreateChatRoomRequest(comment, chatRoomItem.mode, tagIds,
          DataMapper.getUserIds(chatRoomItem.users), text, chatRoomItem.tag_operator, true);
    else
      chatRoomRequest = new CreateChatRoomRequest(comment, chatRoomItem.mode,
          DataMapper.getUserIds(chatRoomItem.users), text);
  }

  void sendNewMessage(ChatMessage message, final int type) {
    View view = view();
    SendChatMessageRequest sendChatMessageRequest = new SendChatMessageRequest();
    sendChatMessageRequest.message = message.message;
    // A message with assets is sent with an empty message_id and the asset list. A plain message
    // gets a fresh random UUID as its message_id.
    if (assets != null && assets.size() > 0) {
      sendChatMessageRequest.message_id = "";
      sendChatMessageRequest.assets = assets;
    } else {
      sendChatMessageRequest.message_id = UUID.randomUUID().toString();
    }
    sendChatMessageRequest.type = type;
    this.subscriptions.add(chatRoomsRepository.sendChatMessage(currentUser.user_id, chatRoomItem.room_id,
        sendChatMessageRequest)
        .subscribeOn(Schedulers.io())
        .doOnSubscribe(() -> {
          if (view != null) {
            view.showSendMessageLoadingUi();
          }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            response -> {
              // Clearing assets after a successful send keeps the next message from resending
              // them.
              if (assets != null) {
                assets.clear();
              }
              if (view != null) {
                view.addNewMessage(response.message, true, false);
                if (type == ChatMessage.IMAGE_TYPE) {
                  view.showUploadPhotosSuccessUi();
                }
              }
            },
            throwable -> {
              if (view != null) {
                // On failure, the type and the original message object go back to the view.
                view.showSendMessageErrorUi(throwable, type, message);
              }
            }
        ));
  }

  /**
   * Fire-and-forget: the outcome is only logged and the view is never told.
   */
  void updateChatRoom() {
    if (chatRoomItem != null) {
      subscriptions.add(chatRoomsRepository.updateChatRoom(currentUser.user_id, chatRoomItem.room_id)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(
              chatRoomItemResponse -> Timber.d("Update chat room successfully"),
              throwable -> Timber.d("Update chat room error.")
          ));
    }
  }

  void updateRoomTitle(String title) {
    View view = view();
    // A room without a room_id has not been created on the server yet, so the title is only shown
    // locally. chatRoomItem itself must be non-null.
    if (chatRoomItem.room_id == null) {
      if (view != null) {
        view.showChangeTitleUi(title);
      }
    } else {
      subscriptions.add(
          chatRoomsRepository.updateRoomTitle(currentUser.user_id, chatRoomItem.room_id, new Title(title))
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(
                  titleResponse -> {
                    if (view != null) {
                      view.showUpdatedRoomTitleUi();
                    }
                  },
                  throwable -> {
                    if (view != null) {
                      view.showUpdateTitleErrorUi(throwable);
                    }
                  }
              ));
    }
  }

  private RequestBody generateFileRequestBody(final File file, String requestID) {
    // Every file is sent as image/jpeg, named by its file name, next to a "message_id" form field.
    RequestBody fileRequestBody = RequestBody.create(MediaType.parse("image/jpeg"), file);

    MultipartBody.Builder bodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
    bodyBuilder.addFormDataPart("file", file.getName(), fileRequestBody);
    bodyBuilder.addFormDataPart("message_id", requestID);


    return bodyBuilder.build();
  }

  void editMessage(ChatMessage editMessage) {
    View view = view();
    SendChatMessageRequest chatMessageRequest = new SendChatMessageRequest();
    // For an image message the caption from data is sent as the text. For any other type the
    // message body is sent.
    if (editMessage.type==ChatMessage.IMAGE_TYPE){
      chatMessageRequest.message = editMessage.data.caption;
    }else {
      chatMessageRequest.message = editMessage.message;
    }
    // The user id comes from the message's author, not from currentUser. On success the view gets
    // the locally edited object back, not the server's response.
    subscriptions.add(chatRoomsRepository.editMessage(editMessage.user.user_id, chatRoomItem.room_id, editMessage.id, chatMessageRequest)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(response -> {
          if (view != null) view.updateMessageAdapter(editMessage);
        }, throwable -> {
          if (view != null) view.showLoadingMessagesErrorUi(throwable);
        }));
  }

  void deleteMessage(ChatMessage chatMessage) {
    View view = view();
    // Uses the author's user id, like editMessage. Failures reuse the loading-error callback.
    subscriptions.add(chatRoomsRepository.deleteMessage(chatMessage.user.user_id, chatRoomItem.room_id, chatMessage.id)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            stringResponse -> {
              if (view != null) {
                view.deleteMessageAdapter(chatMessage);
              }
            },
            throwable -> {
              if (view != null) view.showLoadingMessagesErrorUi(throwable);
            }

        ));
  }
}
