/*
 * Drives the chat list screen. bindView shows progress, waits on the RxBus for a
 * SyncCompletedEvent, observes LiveData of chats with contacts from the ChatInteractor, and
 * connects the socket so admin-rights pushes update the cached user's admin flags. Each LiveData
 * emission replaces the contents of allChatsList. tabSelected and the display helper filter that
 * list into one-to-one, group, broadcast or all chats, and set each item's mode as they go.
 * isSyncComplete and currentTabTag are state shared by the bus callback, the observer and tab
 * handling. bindView must run first, because it sets the view, serverAPI and the subscriptions
 * that unbind later releases.
 */
package com.belredex.allysian.ui.chat_v2;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.belredex.allysian.Dependencies;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.SmartBroadcastChatRequest;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.db.MessageEntity;
import com.belredex.allysian.data.db.relation.ChatWithSender;
import com.belredex.allysian.data.db.relation.SingleChatsInfo;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.data.enums.RoomMode;
import com.belredex.allysian.data.repository.ContactsDataRepository;
import com.belredex.allysian.domain.interactor.chat.ChatInteractor;
import com.belredex.allysian.event_bus.rxbus.RxBus;
import com.belredex.allysian.event_bus.rxbus.events.SyncCompletedEvent;
import com.belredex.allysian.event_bus.socket.listener.AdminRightsListener;
import com.belredex.allysian.utils.Navigator;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class MainChatPresenter implements IMainChatPresenter {

    /**
     * Request code handed to the tag selection screen in processSmartChatCreate.
     */
    private static final int TAG_REQUEST_CODE = 22;

    /**
     * Latest snapshot of every chat row, null until the first LiveData emission; the filters below
     * overwrite the mode field of these shared items in place.
     */
    private List<SingleChatsInfo> allChatsList;
    private IMainChatView view;
    private RxBus bus;
    private ServerAPI serverAPI;
    private ContactsDataRepository contactsRepository;
    /**
     * Last tab chosen in tabSelected; while it is empty, the display helper falls back to the
     * all-chats list.
     */
    private String currentTabTag;
    /**
     * Set once a SyncCompletedEvent arrives; it decides whether the observer calls
     * getContactsWithEmptyState and whether the empty or filled UI may be shown.
     */
    private boolean isSyncComplete;
    private ChatInteractor chatInteractor;

    private LiveData<List<SingleChatsInfo>> liveData;
    private Observer<List<SingleChatsInfo>> observer;
    /**
     * Created in bindView and unsubscribed in unbind.
     */
    private Subscription syncSubscription;

    @Inject
    public MainChatPresenter(ChatInteractor chatInteractor) {
        this.chatInteractor = chatInteractor;
    }

    @Override
    public void bindView(IMainChatView view) {
        this.view = view;
        bus = RxBus.getInstance();
        // These are resolved here rather than injected, so serverAPI stays null until bindView
        // runs; listenToSocket and createBroadcastChat depend on it.
        serverAPI = Dependencies.getServerAPI();
        contactsRepository = new ContactsDataRepository(serverAPI);
        view.showProgress();
        // The bus carries many event types, but only SyncCompletedEvent is acted on: it hides the
        // progress shown above, marks sync complete and then rechecks state.
        syncSubscription = bus.toObservable()
                .subscribe(o -> {
                    Timber.e("EventBus >>> ");
                    if (o instanceof SyncCompletedEvent) {
                        Timber.e("EventBus >>> SyncCompletedEvent");
                        view.hideProgress();
                        isSyncComplete = true;
                        getContactsWithEmptyState();
                    }
                });

        liveData = getLiveDataInstance();
        observer = getChatObserver();
        // The cast ties the observer to the activity's lifecycle, and a view hosted by any other
        // activity type throws ClassCastException; unbind also removes the observer explicitly.
        liveData.observe((MainChatActivity) view.getActivity(), observer);

        listenToSocket();
    }

    private void listenToSocket() {
        // The listener receives only a user id, so the full user is fetched on the io scheduler
        // and applied on the main thread.
        Dependencies.getSocketManager().connect((AdminRightsListener) userId -> {
            serverAPI
                    .getUserById(userId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(userEntity -> {
                        UserDBEntity userDBEntity = UserDBEntity.get();

                        // A null user from the server leaves the cached user untouched.
                        if (userEntity == null) return;

                        // Only the four admin fields are copied, with isBEadmin stored as
                        // admin_world; the view check guards against a push that arrives after
                        // unbind has nulled the view.
                        if (userDBEntity != null) {
                            userDBEntity.admin_planet = userEntity.admin_planet;
                            userDBEntity.admin_world = userEntity.isBEadmin;
                            userDBEntity.is_ca = userEntity.is_ca;
                            userDBEntity.is_sa = userEntity.is_sa;
                            Timber.e(new Gson().toJson(userEntity));
                            if (view != null) {
                                view.updateAdmin();
                            }
                        }
                    }, error -> Timber.e(error));
        });
    }

    /**
     * Source of chat rows; each emission reaches the observer built by getChatObserver.
     */
    private LiveData<List<SingleChatsInfo>> getLiveDataInstance() {
        return chatInteractor.getAllMessagesWithContacts();
    }

    private LiveData<List<ChatWithSender>> getLiveData() {
        return chatInteractor.getAllChatsData();
    }

    /**
     * Copies each emission into the same allChatsList instance instead of keeping the emitted
     * list. Before sync completes the data is only cached; after that, each update also calls
     * getContactsWithEmptyState.
     */
    private Observer<List<SingleChatsInfo>> getChatObserver() {
        return (Observer<List<SingleChatsInfo>>) messageEntitiesWithContacts -> {
            if (allChatsList == null) allChatsList = new ArrayList<>();
            allChatsList.clear();
            allChatsList.addAll(messageEntitiesWithContacts);
            if (isSyncComplete) {
                getContactsWithEmptyState();
            }
        };
    }

    @Override
    public void processChatCreateClick() {
        // Opens the create-chat screen in group mode with no preselected data.
        Navigator.openCreateChatScreen(view.getActivity(), RoomMode.GROUP.getValue(), null);
    }

    @Override
    public void processSmartChatCreate() {
        // The tag picker starts with no selected tags and "OR" matching.
        Navigator.openSelectingTags(view.getActivity(), new ArrayList<>(), "OR", TAG_REQUEST_CODE, false);
    }

    @Override
    public void createBroadcastChat(List<UserEntity> users, String mode, String chatName, List<Long> tagIds, String message) {
        // Maps the room mode to the server's chat type: BROADCAST becomes "broadcast", GROUP
        // becomes "smart", and any other mode sends a null type. The users list is not part of the
        // request.
        String type = null;
        if (RoomMode.BROADCAST.getValue().equals(mode)) {
            type = "broadcast";
        } else if (RoomMode.GROUP.getValue().equals(mode)) {
            type = "smart";
        }

        serverAPI.createSmartBroadcastChat(new SmartBroadcastChatRequest(tagIds, message, chatName, type))
                .doOnSubscribe(() -> {
                    if (view != null) {
                        view.showProgress();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(createSmartChatResponse -> {
                    if (view != null) {
                        view.hideProgress();
                        if (createSmartChatResponse != null) {
                            if ("success".equals(createSmartChatResponse.getStatus())) {
                            }
                        }
                    }
                }, error -> {
                    if (view != null) {
                        view.hideProgress();
                    }
                });
    }

    @Override
    public void tabSelected(Object tabTag) {
        // No tab can be shown before the first LiveData emission.
        if (allChatsList == null) return;
        // tabTag must be a String, or a ClassCastException is thrown; an unknown string matches no
        // case and changes nothing. Each case stores the tag, filters allChatsList, pushes the
        // result to the view, and reapplies a non-empty search key so the search survives the tab
        // switch.
        switch ((String) tabTag) {
            case "SINGLE_CHAT": {
                Timber.d("SINGLE_CHAT");
                currentTabTag = "SINGLE_CHAT";
                List<SingleChatsInfo> singleChatsInfoList = getSingleChats(allChatsList);
                view.setChatData(singleChatsInfoList);
                if (!TextUtils.isEmpty(view.getSearchKey())) {
                    view.updateSearchResult();
                }
                break;
            }
            case "GROUP_CHATS": {
                Timber.d("GROUP_CHATS");
                currentTabTag = "GROUP_CHATS";
                List<SingleChatsInfo> singleChatsInfoList = getGroupChats(allChatsList);
                view.setChatData(singleChatsInfoList);
                if (!TextUtils.isEmpty(view.getSearchKey())) {
                    view.updateSearchResult();
                }
                break;
            }
            case "ALL_CHATS": {
                Timber.d("ALL_CHATS");
                currentTabTag = "ALL_CHATS";
                List<SingleChatsInfo> singleChatsInfoList = getAllChats(allChatsList);
                view.setChatData(singleChatsInfoList);
                if (!TextUtils.isEmpty(view.getSearchKey())) {
                    view.updateSearchResult();
                }
                break;
            }
            case "BROADCAST_CHAT": {
                Timber.d("BROADCAST_CHAT");
                currentTabTag = "BROADCAST_CHAT";
                List<SingleChatsInfo> singleChatsInfoList = getBroadcastChats(allChatsList);
                view.setChatData(singleChatsInfoList);
                if (!TextUtils.isEmpty(view.getSearchKey())) {
                    view.updateSearchResult();
                }
                break;
            }
        }
    }

    /**
     * A groupId of 0 means one-to-one, and such a row is kept only if its contact is neither
     * blocked nor blocking, so contactEntity must not be null. Any other row is classed by its
     * group type when a group entity exists. A row with a nonzero groupId and no group entity gets
     * mode ALL but is left out. E.g. groupId 5 with type "broadcast" fails the first two tests and
     * is kept as BROADCAST.
     */
    private List<SingleChatsInfo> getAllChats(List<SingleChatsInfo> list) {
        List<SingleChatsInfo> mList = new ArrayList<>();
        for (SingleChatsInfo info : list) {
            if (info.messageEntity.getGroupId() == 0) {
                if (!info.contactEntity.isBlocked()
                        && !info.contactEntity.isBlockedBy()) {
                    info.mode = RoomMode.ONE_TO_ONE;
                    mList.add(info);
                }
            } else if (info.groupEntity != null && !"broadcast".equals(info.groupEntity.getGroupType())) {
                info.mode = RoomMode.GROUP;
                mList.add(info);
            } else if (info.groupEntity != null && "broadcast".equals(info.groupEntity.getGroupType())) {
                info.mode = RoomMode.BROADCAST;
                mList.add(info);
            } else {
                info.mode = RoomMode.ALL;
            }
        }
        return mList;
    }

    /**
     * Uses the same one-to-one rule as getAllChats, so a groupId-0 row needs a non-null
     * contactEntity.
     */
    private List<SingleChatsInfo> getSingleChats(List<SingleChatsInfo> list) {
        List<SingleChatsInfo> mList = new ArrayList<>();
        for (SingleChatsInfo info : list) {
            if (info.messageEntity.getGroupId() == 0
                    && !info.contactEntity.isBlocked()
                    && !info.contactEntity.isBlockedBy()) {
                info.mode = RoomMode.ONE_TO_ONE;
                mList.add(info);
            }
        }
        return mList;
    }

    /**
     * Unlike getAllChats, this ignores groupId and tests only the group entity, so every row whose
     * group type is not "broadcast" is included.
     */
    private List<SingleChatsInfo> getGroupChats(List<SingleChatsInfo> list) {
        List<SingleChatsInfo> mList = new ArrayList<>();
        for (SingleChatsInfo info : list) {
            if (info.groupEntity != null && !"broadcast".equals(info.groupEntity.getGroupType())) {
                info.mode = RoomMode.GROUP;
                mList.add(info);
            }
        }
        return mList;
    }

    /**
     * Keeps only rows whose group type is exactly "broadcast".
     */
    private List<SingleChatsInfo> getBroadcastChats(List<SingleChatsInfo> list) {
        List<SingleChatsInfo> mList = new ArrayList<>();
        for (SingleChatsInfo info : list) {
            if (info.groupEntity != null && "broadcast".equals(info.groupEntity.getGroupType())) {
                info.mode = RoomMode.BROADCAST;
                mList.add(info);
            }
        }

        return mList;
    }

    @Override
    public void getContactsWithEmptyState() {
        UserDBEntity userDBEntity = UserDBEntity.get();
        if (userDBEntity == null) return;
    }

    private void displayNoConversationOrContactMessage(boolean noConversation) {
        // There are three outcomes. If the list is empty after sync, a true flag shows the
        // no-contact UI and false shows the no-conversation UI. If it is non-empty after sync, the
        // list for the remembered tab is shown. Before sync or before the first emission, nothing
        // changes.
        if (allChatsList != null && allChatsList.isEmpty() && isSyncComplete) {
            if (!noConversation) {
                view.setNoConversationUi();
            } else {
                view.showNoContacts("no-contact");
            }
        } else if (allChatsList != null && !allChatsList.isEmpty() && isSyncComplete) {
            view.hideProgress();
            view.setConversationUi();
            //set chat data default or selected tab values
            if (TextUtils.isEmpty(currentTabTag)) {
                view.setChatData(getAllChats(allChatsList));
            } else {
                tabSelected(currentTabTag);
            }
        }
    }

    @Override
    public void refresh() {

    }

    @Override
    public void unbind() {
        // Releases the observer, the bus subscription and the view reference so that no callback
        // reaches a destroyed view; called before bindView, this throws because liveData and
        // syncSubscription are still null.
        liveData.removeObserver(observer);
        syncSubscription.unsubscribe();
        this.view = null;
    }

    @Override
    public void openChatDetails(MessageEntity chatItem) {

    }

    @Override
    public void deleteChatRoom(SingleChatsInfo singleChatsInfo) {
        view.showProgress();
    }

    @Override
    public void leaveChatRoom(SingleChatsInfo singleChatsInfo) {
        view.showProgress();
    }

    @Override
    public void explodeChatRoom(SingleChatsInfo singleChatsInfo) {
        view.showProgress();
    }

    @Override
    public void getChatRoomsNotEmptyState(boolean selected) {
    }
}
