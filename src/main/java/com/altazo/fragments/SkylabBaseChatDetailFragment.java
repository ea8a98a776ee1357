/*
 * Shows the notes of one album as a chat list, pages older notes in, polls for newer ones, sends
 * new notes, and plays audio or video in the media row that is in view after scrolling. The
 * arguments give the account id, the album and the polling interval. onCreateView builds the
 * adapter, whose custom holders are chosen through hasContentFor. performGetNotes does both paged
 * loading and polling. The shared `start` offset and the total count kept in
 * `lastNoteSearchResponse` tie the two modes together. Polling runs between onResume and onPause,
 * and one lazily built player is shared by every media row.
 */
package com.altazo.fragments;

import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.belredex.allysian.ui.chat_v3.ChatManagerV3;
import com.altazo.common.api.AltazoApiHelper;
import com.altazo.common.app.SingleFragmentActivity;
import com.altazo.common.app.SupportAppFragment;
import com.altazo.common.help.BundleHelp;
import com.altazo.common.help.GlideHelp;
import com.altazo.common.help.ToastHelp;
import com.altazo.common.view.holders.IChatKitNoteFullResponseVideoAudio;
import com.altazo.common.view.holders.IChatKitNoteFullResponseViewHolder;
import com.altazo.common.view.holders.IncomingChatPhotoMessageViewHolder;
import com.altazo.common.view.holders.IncomingChatVideoAudioMessageViewHolder;
import com.altazo.common.view.holders.IncomingContactMessageViewHolder;
import com.altazo.common.view.holders.OutgoingChatPhotoMessageViewHolder;
import com.altazo.common.view.holders.OutgoingChatVideoAudioMessageViewHolder;
import com.altazo.common.view.holders.OutgoingContactMessageViewHolder;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.ClassNameApiMap;
import com.altazo.sdk.enums.NoteApiMap;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.interfaces.IOnFinished;
import com.altazo.sdk.responses.AlbumFullResponse;
import com.altazo.sdk.responses.AlbumResponse;
import com.altazo.sdk.responses.LocationResponse;
import com.altazo.sdk.responses.NoteFullResponse;
import com.altazo.sdk.responses.NoteSearchResponse;
import com.altazo.view.holder.SkylabChatKitNoteFullResponse;
import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.messages.MessageHolders;
import com.stfalcon.chatkit.messages.MessageInput;
import com.stfalcon.chatkit.messages.MessagesList;
import com.stfalcon.chatkit.messages.MessagesListAdapter;
import com.ul.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own image loader, selection and load-more listener, input listener and content
 * checker, so ChatKit calls back into this class for all of these.
 */
public class SkylabBaseChatDetailFragment extends SupportAppFragment
    implements ImageLoader,
        MessagesListAdapter.SelectionListener,
        MessagesListAdapter.OnLoadMoreListener,
        MessageInput.InputListener,
        MessageInput.AttachmentsListener,
        SingleFragmentActivity.ISFAFragment,
        MessageHolders.ContentChecker<SkylabChatKitNoteFullResponse> {

  /**
   * Passed to performAddNote and called only after the server confirms the new note, before the
   * follow-up refresh request is sent.
   */
  public interface MessageSentListener {
    void messageSent();
  }
  /**
   * Interval in milliseconds, because it is passed straight to Handler.postDelayed; 3000 means one
   * poll every three seconds.
   */
  public static final long DEFAULT_AUTO_REFRESH_RATE = 3000;
  public static final String ARG_LOGGED_IN_ACCOUNT_ID = "logged_in_account_id";
  public static final String ARG_AUTO_REFRESH_RATE = "auto_refresh_rate";
  public static final String ARG_ALBUM_RESPONSE = "album_response";

  /**
   * Content type ids that MessageHolders registers and that hasContentFor tests; each id must be
   * unique so ChatKit can tell the row types apart.
   */
  protected static final byte CONTENT_TYPE_PHOTO = 1;
  protected static final byte CONTENT_TYPE_AUDIO = 2;
  protected static final byte CONTENT_TYPE_VIDEO = 3;
  protected static final byte CONTENT_TYPE_GIF = 4;
  protected static final byte CONTENT_TYPE_CONTACT = 5;
  protected static final byte CONTENT_TYPE_LOCATION = 6;
  protected static final byte CONTENT_TYPE_FILE = 7;

  MessagesList messagesList;

  /**
   * Page size for every search request, including the newest-page request used when polling.
   */
  protected int limit = 20;
  /**
   * Offset of the next older page, which equals the number of notes already loaded; page loads,
   * polled notes and sent notes all advance it.
   */
  protected int start = 0;
  protected long autoRefreshRate = DEFAULT_AUTO_REFRESH_RATE;

  /**
   * Its string form is the sender id the adapter compares against, which decides between incoming
   * and outgoing layouts; processArgs falls back to 0 when the argument is absent.
   */
  protected Long loggedInAccountId;
  protected MessagesListAdapter<SkylabChatKitNoteFullResponse> messagesAdapter;

  /**
   * Created in onCreateView; each run polls for new notes and then schedules itself again.
   */
  private Runnable autoRefreshRunnable;

  protected AlbumFullResponse albumResponse;

  /**
   * Latest paged search result, null until the first page loads; its total count is the baseline
   * that polling compares with to find how many notes are new.
   */
  protected NoteSearchResponse lastNoteSearchResponse;

  /**
   * Shared by every media row; built in playPauseVideo, paused in onPause and released in
   * onDestroy.
   */
  protected SimpleExoPlayer player;

  /**
   * Sets inherited fields: the log tag, the layout that onCreateView inflates through
   * getLayoutR(), and the waitForLocationServiceBeforeRefresh flag, which is set to false.
   */
  public SkylabBaseChatDetailFragment() {
    this.TAG = SkylabBaseChatDetailFragment.class.getSimpleName();
    this.rLayout = R.layout.chat_detail_fragment;
    this.waitForLocationServiceBeforeRefresh = false;
  }


  public static SkylabBaseChatDetailFragment newInstance(long loggedInAccountId, long autoRefreshRate, AlbumResponse response) {
    SkylabBaseChatDetailFragment fragment = new SkylabBaseChatDetailFragment();
    fragment.setArguments(createArgs(loggedInAccountId, autoRefreshRate, response));
    return fragment;
  }
  /**
   * Bundles the three values under the ARG_ keys that processArgs reads back.
   */
  public static Bundle createArgs(Long loggedInAccountId, long autoRefreshRate, AlbumResponse response) {
    return BundleHelp.build().putLong(ARG_LOGGED_IN_ACCOUNT_ID, loggedInAccountId).putLong(ARG_AUTO_REFRESH_RATE, autoRefreshRate).putParcelable(ARG_ALBUM_RESPONSE, response).getBundle();
  }
  /* OVERRIDDEN AND OVERLOADED METHODS
  * ******************************************************************************************/

  @Override
  public boolean hasContentFor(SkylabChatKitNoteFullResponse message, byte type) {
    // For a given type id, reports whether the message should use that type's custom holders.
    // PHOTO matches any message that is not a GIF and has no audio, video or activity video, and
    // GIF requires isGif with none of those. So the two never both match. Example: a GIF with an
    // attached audio clip matches AUDIO only.
    switch (type) {
      case CONTENT_TYPE_PHOTO:
        return !(message.isGif() || message.hasAttachedAudioClip() || message.hasAttachedVideoClip() || message.isActivityVideo()) ;
      case CONTENT_TYPE_GIF:
        return message.isGif() && !(message.hasAttachedAudioClip() || message.hasAttachedVideoClip() || message.isActivityVideo());
      case CONTENT_TYPE_AUDIO:
        return message.hasAttachedAudioClip();
      case CONTENT_TYPE_VIDEO:
        return message.hasAttachedVideoClip();
      case CONTENT_TYPE_CONTACT:
        return message.hasAttachedContact();
      case CONTENT_TYPE_LOCATION:
        return message.hasAttachedLocation();
      case CONTENT_TYPE_FILE:
        return message.hasAttachedFile();
    }
    // Any type id that is not listed returns false.
    return false;
  }

  /**
   * Needs loggedInAccountId from processArgs and messagesList from onCreateView; a null id would
   * make toString throw here. If initCustomMessageHolders returns null, the adapter is built
   * without custom holders.
   */
  protected void initAdapter() {
    MessageHolders holders = initCustomMessageHolders(new MessageHolders());

    if (holders == null) {
      this.messagesAdapter = new MessagesListAdapter<SkylabChatKitNoteFullResponse>(this.loggedInAccountId.toString(), this);

    } else {
      this.messagesAdapter = new MessagesListAdapter<SkylabChatKitNoteFullResponse>(this.loggedInAccountId.toString(), holders, this);

    }

    // Selection and load-more callbacks come back to this fragment, through onSelectionChanged and
    // onLoadMore.
    this.messagesAdapter.enableSelectionMode(this);
    this.messagesAdapter.setLoadMoreListener(this);
    this.messagesList.setAdapter(this.messagesAdapter);
  }

  /**
   * Overridable hook that subclasses can extend or replace. Photo and GIF share the photo holders,
   * audio and video share the video/audio holders, and this fragment is passed as the
   * ContentChecker.
   */
  protected MessageHolders initCustomMessageHolders(MessageHolders holders) {
    holders.registerContentType(
        CONTENT_TYPE_CONTACT,
        IncomingContactMessageViewHolder.class,
        R.layout.item_custom_incoming_contact_message,
        OutgoingContactMessageViewHolder.class,
        R.layout.item_custom_outgoing_contact_message,
        this);

    holders.registerContentType(
        CONTENT_TYPE_PHOTO,
        IncomingChatPhotoMessageViewHolder.class,
        R.layout.item_custom_incoming_photo_message,
        OutgoingChatPhotoMessageViewHolder.class,
        R.layout.item_custom_outgoing_photo_message,
        this);

    holders.registerContentType(
        CONTENT_TYPE_GIF,
        IncomingChatPhotoMessageViewHolder.class,
        R.layout.item_custom_incoming_photo_message,
        OutgoingChatPhotoMessageViewHolder.class,
        R.layout.item_custom_outgoing_photo_message,
        this);

    holders.registerContentType(
        CONTENT_TYPE_AUDIO,
        IncomingChatVideoAudioMessageViewHolder.class,
        R.layout.item_custom_incoming_video_audio_message,
        OutgoingChatVideoAudioMessageViewHolder.class,
        R.layout.item_custom_outgoing_video_audio_message,
        this);

    holders.registerContentType(
        CONTENT_TYPE_VIDEO,
        IncomingChatVideoAudioMessageViewHolder.class,
        R.layout.item_custom_incoming_video_audio_message,
        OutgoingChatVideoAudioMessageViewHolder.class,
        R.layout.item_custom_outgoing_video_audio_message,
        this);


    return holders;
  }

  @Override
  public void loadImage(final ImageView imageView, String url, Object payload) {
    // Avatars get a circle crop, with an empty-circle placeholder and error image. Other images
    // load without options. In both cases the load is skipped when GlideHelp rejects the current
    // context.
    if (imageView.getId() == R.id.messageUserAvatar) {
      if (GlideHelp.isValidContextForGlide(getContext())) {
        Glide.with(getContext()).load(url).apply(
            RequestOptions.placeholderOf(R.drawable.shape_empty_circle).fitCenter()
                .error(R.drawable.shape_empty_circle)
                .apply(RequestOptions.circleCropTransform())
        ).into(imageView);
      }
    } else {
      if (GlideHelp.isValidContextForGlide(getContext())) {
        Glide.with(getContext()).load(url).into(imageView);
      }
    }
  }

  @Override
  public void onAddAttachments() {
    ToastHelp.textError("Add attachments TODO");
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The value returned by the super call is not used; the view comes from the inflate below.
    super.onCreateView(inflater, container, savedInstanceState);

    View view = inflater.inflate(getLayoutR(), container, false);
    this.messagesList = (MessagesList) view.findViewById(R.id.messagesList);

    // Must run after messagesList is found, because initAdapter attaches the adapter to it.
    initAdapter();

    // Media playback is re-evaluated only once scrolling comes to rest, not for each scroll delta.
    this.messagesList.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
          onScrollStateIdle(recyclerView);
        }
      }

      @Override
      public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
      }
    });
    // The runnable reschedules itself through startAutoRefresh, giving one poll per interval until
    // stopAutoRefresh removes it.
    this.autoRefreshRunnable = new Runnable() {
      @Override
      public void run() {
        performGetNotes(true);
        startAutoRefresh();
      }
    };
    return view;
  }

  @Override
  protected void processArgs(Bundle savedInstanceState, Bundle args) {
    super.processArgs(savedInstanceState, args);
    // Reads from both the saved state and the arguments; the album and the rate keep their current
    // field values when neither bundle has them.
    this.loggedInAccountId = BundleHelp.getLong(savedInstanceState, args, ARG_LOGGED_IN_ACCOUNT_ID, 0l);
    this.albumResponse = BundleHelp.getParcelable(savedInstanceState, args, ARG_ALBUM_RESPONSE, this.albumResponse);
    this.autoRefreshRate = BundleHelp.getLong(savedInstanceState, args, ARG_AUTO_REFRESH_RATE, this.autoRefreshRate);
  }

  /**
   * Ignores ChatKit's page numbers and pages by `start` instead. It loads when no page has arrived
   * yet or when the last page reported more results, and does nothing otherwise.
   */
  @Override
  public void onLoadMore(int page, int totalItemsCount) {
    if (this.lastNoteSearchResponse != null && this.lastNoteSearchResponse.hasMoreResults()) {
      performGetNotes(false);
    } else if (this.lastNoteSearchResponse == null) {
      performGetNotes(false);
    }
  }

  @Override
  public void onSelectionChanged(int count) {
    ToastHelp.textError("onSelectedChanged TODO: " + count);
  }

  /**
   * Resetting start to 0 makes performGetNotes clear the adapter and reload from the newest page.
   */
  @Override
  public void onRefresh() {
    super.onRefresh();
    this.start = 0;
    performGetNotes(false);
  }


  @Override
  public void onResume() {
    super.onResume();
    // Polling restarts on each resume because onPause stopped it.
    startAutoRefresh();
    if (this.player != null) {
      // Resumes the player only if it holds media that has not finished; an idle or ended player
      // stays quiet.
      if (this.player.getPlaybackState() != Player.STATE_IDLE && this.player.getPlaybackState() != Player.STATE_ENDED) {
        this.player.setPlayWhenReady(true);
      }
    }
    ChatManagerV3.getInstance().createOrUpdateCompletableAction(this.getContext(), this.albumResponse, null);
  }

  @Override
  public void onPause() {
    super.onPause();
    // Stops polling, so no search requests are made while the fragment is paused.
    stopAutoRefresh();
    if (this.player != null) {
      this.player.setPlayWhenReady(false);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (this.player != null) {
      // stop(true) resets the player before release. The field is then set to null so that
      // playPauseVideo builds a new player if one is needed again.
      this.player.stop(true);
      this.player.release();
      this.player = null;
    }
  }

  protected void startAutoRefresh() {
    // Removing any pending post first means repeated calls, from onResume and from the runnable
    // itself, never stack two schedules.
    stopAutoRefresh();
    // A rate of 0 or less turns polling off completely.
    if (this.autoRefreshRate <= 0) {
      return;
    }
    getHandler().postDelayed(this.autoRefreshRunnable, this.autoRefreshRate);

  }

  protected void stopAutoRefresh() {
    getHandler().removeCallbacks(this.autoRefreshRunnable);
  }

  @Override
  public void onKeywordSearch(String keyword) {
    // do nothing
  }

  /**
   * Returns false and sends nothing; subclasses are expected to override this and call
   * performAddNote.
   */
  @Override
  public boolean onSubmit(CharSequence input) {
    return false;
  }

  /**
   * Requires albumResponse to be set. A Location is built only when a LocationResponse is given;
   * otherwise the location and its name are sent as null.
   */
  protected void performAddNote(CharSequence input, LocationResponse locationResponse, final MessageSentListener listener) {
    Location location = null;
    String locationName = null;
    if (locationResponse != null) {
      location = new Location(LocationManager.GPS_PROVIDER);
      location.setLatitude(locationResponse.getLatitude());
      location.setLongitude(locationResponse.getLongitude());
      locationName = locationResponse.getName();
    }
    AltazoApiHelper.set(this, "add_note").displayUi(true).displayErrorUi(false).accountId(this.loggedInAccountId).noteApi().performCreateNote(ClassNameApiMap.ALBUM, this.albumResponse.getAlbumId(), input.toString(), null, null, null, null, locationName, location, new IOnFinished<NoteFullResponse>() {
      @Override
      public void onFinished(AltazoApiCall.Status status, NoteFullResponse noteFullResponse, AltazoException exception, Object... tags) {
        switch (status) {
          case Valid:
            // On success the stored total and the offset both grow by one. The refresh that
            // follows then finds a count difference of 0, so the sent note is not added a second
            // time; it is added once, by addToStart below.
            if (lastNoteSearchResponse != null) {
              lastNoteSearchResponse.setCountTotal(lastNoteSearchResponse.getCountTotal() + 1);
            }
            start += 1;
            if (listener != null) {
              listener.messageSent();
            }

            // The refresh runs asynchronously, so the addToStart on the next line runs before the
            // refresh result arrives.
            performGetNotes(true);
            messagesAdapter.addToStart(new SkylabChatKitNoteFullResponse(noteFullResponse), true);
            break;
          default:
            ToastHelp.textError("Error adding chat");
            break;
        }
      }
    });
  }

  /**
   * Has two modes. When `refresh` is true and a page has already loaded, it fetches the newest
   * page at offset 0 and adds only the notes counted as new. Otherwise it loads the next page from
   * `start`, and clears the list first when `start` is 0.
   */
  private void performGetNotes(final boolean refresh) {

    Boolean includeDetails = true;

    if (refresh && this.lastNoteSearchResponse != null) {
      AltazoApiHelper.set(this, "chat_search").displayUi(true).displayErrorUi(false).accountId(this.loggedInAccountId).noteApi().performSearchNotes(ClassNameApiMap.ALBUM, this.albumResponse.getAlbumId(), null, NoteApiMap.CREATED, null, includeDetails, 0, this.limit, includeDetails, new IOnFinished<NoteSearchResponse>() {
        @Override
        public void onFinished(AltazoApiCall.Status status, NoteSearchResponse noteSearchResponse, AltazoException exception, Object... tags) {
          switch (status) {
            case Valid:
              if (lastNoteSearchResponse == null) {
                return;
              }
              // Example: the stored total is 50 and the server now reports 53, so countDifference
              // is 3. That is not more than the 20 items returned, so items 2, 1 and 0 are added
              // in that order.
              long countDifference = noteSearchResponse.getCountTotal() - lastNoteSearchResponse.getCountTotal();
              // More new notes than one page: the page cannot cover them all, so the list is
              // loaded again from the newest page.
              if (countDifference > noteSearchResponse.getItems().size()) {
                onRefresh();
                return;
              }
              long addedCount = countDifference;
              // add the newest notes to the start, oldest first
              while (countDifference > 0) {
                // The scroll flag is true only when the list cannot scroll any further in the
                // positive direction.
                messagesAdapter.addToStart(new SkylabChatKitNoteFullResponse(noteSearchResponse.getItems().get((int)countDifference - 1)), !messagesList.canScrollVertically(1));
                countDifference--;
              }
              // Moving the baseline and the offset by the number added keeps the next poll from
              // adding these notes again, and keeps older pages starting after them. Example:
              // start goes from 20 to 23.
              lastNoteSearchResponse.setCountTotal(noteSearchResponse.getCountTotal());
              start += addedCount;
              break;
            default:
              break;
          }
        }
      });
    } else {
      // An offset of 0 means a fresh load, so the rows already shown are removed before the first
      // page comes back.
      if (this.start == 0) {
        this.messagesAdapter.clear(true);
      }
      AltazoApiHelper.set(this, "chat_search").displayUi(true).displayErrorUi(false).accountId(this.loggedInAccountId).noteApi().performSearchNotes(ClassNameApiMap.ALBUM, this.albumResponse.getAlbumId(), null, NoteApiMap.CREATED, null, includeDetails, this.start, this.limit, includeDetails, new IOnFinished<NoteSearchResponse>() {
        @Override
        public void onFinished(AltazoApiCall.Status status, NoteSearchResponse noteSearchResponse, AltazoException exception, Object... tags) {
          switch (status) {
            case Valid:
              // Replaces the baseline used by polling with the server's current total.
              lastNoteSearchResponse = noteSearchResponse;
              List<SkylabChatKitNoteFullResponse> addedNotes = new ArrayList<>();
              for (NoteFullResponse response : noteSearchResponse.getItems()) {
                addedNotes.add(new SkylabChatKitNoteFullResponse(response));
              }
              messagesAdapter.addToEnd(addedNotes, false);
              // The offset grows by the number of items actually returned, so a short final page
              // of 7 moves start by 7, not by limit.
              start += noteSearchResponse.getCount();
              break;
            default:
              break;
          }
        }
      });
    }

  }
  /**
   * Adapter position of the media row the player was last started on, or -1 when nothing is
   * playing.
   */
  private int PreviousVisiblePosition=-1;

  /**
   * Picks which media row plays once scrolling stops. With exactly one fully visible row, that row
   * plays if it holds media, and every other visible media row is paused. With no fully visible
   * row, the first partly visible row plays if it holds media. With several fully visible rows,
   * the first of them plays if it holds media; otherwise the last one does. Finally, a playing row
   * that has left the screen is paused and the player is stopped.
   */
  private void onScrollStateIdle(RecyclerView recyclerView) {
    if (recyclerView == null) return;
    LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
    if (manager == null) return;

    int firstVisibleItemPosition = manager.findFirstVisibleItemPosition();
    int lastVisibleItemPosition = manager.findLastVisibleItemPosition();
    int firstCompletelyVisiblePosition = manager.findFirstCompletelyVisibleItemPosition();
    int lastCompletelyVisiblePosition = manager.findLastCompletelyVisibleItemPosition();

    Log.e("Positions...", "" + firstVisibleItemPosition +","+lastVisibleItemPosition +","+firstCompletelyVisiblePosition + "," + lastCompletelyVisiblePosition);

    // Nothing changes while the first fully visible row is still the one that is playing.
    if(PreviousVisiblePosition != firstCompletelyVisiblePosition){

      if(firstVisibleItemPosition != -1 && lastVisibleItemPosition != -1)
      {
        if(firstCompletelyVisiblePosition == lastCompletelyVisiblePosition)
        {
          // Both are -1 when no row is fully visible, which sends control to the partly-visible
          // branch below.
          if(firstCompletelyVisiblePosition != -1 && lastCompletelyVisiblePosition != -1)
          {
            boolean isNewPlay = false;
            // Example: rows 4 to 6 are visible, row 5 is fully visible and holds media, and row 2
            // was playing. Rows 4 and 6 are paused if they hold media, row 2 is paused, row 5
            // plays, and the stored position becomes 5.
            for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
              if(recyclerView.findViewHolderForAdapterPosition(i) instanceof IChatKitNoteFullResponseVideoAudio){
                if (i == firstCompletelyVisiblePosition) {
                  if (PreviousVisiblePosition != firstCompletelyVisiblePosition) {
                    if(PreviousVisiblePosition != -1){
                      playPauseVideo(recyclerView, PreviousVisiblePosition, false);
                    }
                    isNewPlay = true;
                  }
                }else
                  playPauseVideo(recyclerView,i,false);
              }
            }
            if(isNewPlay){
              playPauseVideo(recyclerView,firstCompletelyVisiblePosition,true);
              PreviousVisiblePosition = firstCompletelyVisiblePosition;
            }
          }
          else if(recyclerView.findViewHolderForAdapterPosition(firstVisibleItemPosition) instanceof IChatKitNoteFullResponseViewHolder){
            if(recyclerView.findViewHolderForAdapterPosition(firstVisibleItemPosition) instanceof IChatKitNoteFullResponseVideoAudio){

              if(PreviousVisiblePosition != firstVisibleItemPosition){


                playPauseVideo(recyclerView, lastVisibleItemPosition, false);
                if (lastVisibleItemPosition != PreviousVisiblePosition && PreviousVisiblePosition != -1) {
                  playPauseVideo(recyclerView, PreviousVisiblePosition, false);
                }
                playPauseVideo(recyclerView, firstVisibleItemPosition, true);
                PreviousVisiblePosition = firstVisibleItemPosition;


              }
            }

          }

        }else
        {
          if(recyclerView.findViewHolderForAdapterPosition(firstCompletelyVisiblePosition) instanceof IChatKitNoteFullResponseVideoAudio){

            if (PreviousVisiblePosition != firstCompletelyVisiblePosition) {

              playPauseVideo(recyclerView, lastVisibleItemPosition, false);
              if (lastVisibleItemPosition != PreviousVisiblePosition && PreviousVisiblePosition != -1) {
                playPauseVideo(recyclerView, PreviousVisiblePosition, false);
              }
              playPauseVideo(recyclerView, firstCompletelyVisiblePosition, true);
              PreviousVisiblePosition = firstCompletelyVisiblePosition;

            }

          }else if(recyclerView.findViewHolderForAdapterPosition(lastCompletelyVisiblePosition) instanceof IChatKitNoteFullResponseVideoAudio){
            if(PreviousVisiblePosition != lastCompletelyVisiblePosition) {
              playPauseVideo(recyclerView, firstVisibleItemPosition, false);
              if (firstVisibleItemPosition != PreviousVisiblePosition && PreviousVisiblePosition != -1) {
                playPauseVideo(recyclerView, PreviousVisiblePosition, false);
              }
              playPauseVideo(recyclerView, lastCompletelyVisiblePosition, true);
              PreviousVisiblePosition = lastCompletelyVisiblePosition;
            }

          }

        }
      }

    }

    // Runs after every idle state. A remembered row outside the visible range is paused, the
    // player is stopped, and the position is reset to -1.
    if(PreviousVisiblePosition < firstVisibleItemPosition || PreviousVisiblePosition > lastVisibleItemPosition)
    {
      if(PreviousVisiblePosition != -1)
      {
        playPauseVideo(recyclerView, PreviousVisiblePosition, false);
        if (player!=null) {
          player.stop();
        }
      }
      PreviousVisiblePosition = -1;
    }


  }


  /**
   * Acts only on a visible row whose holder is a video/audio holder with an item; any other
   * position returns at once. The player is built on first use, preferring extension renderers,
   * with adaptive track selection and repeat off. The holder's own play or pause method then
   * drives it.
   */
  private void playPauseVideo(final RecyclerView recyclerView, final int position, boolean start) {
    RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
    SkylabChatKitNoteFullResponse item = null;
    if (holder  instanceof IChatKitNoteFullResponseVideoAudio) {
      item = (SkylabChatKitNoteFullResponse)((IChatKitNoteFullResponseVideoAudio)holder).getItem();
    }
    if (item == null) {
      return;
    }
    // Only items with an attached video or audio clip use the player; any other item only logs its
    // position.
    if(item.hasAttachedVideoClip() || item.hasAttachedAudioClip()) {

      if (player == null) {
      DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(getContext()).setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER);
      AdaptiveTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory();
      DefaultTrackSelector trackSelector = new DefaultTrackSelector(getContext(), trackSelectionFactory);
      trackSelector.setParameters(new DefaultTrackSelector.ParametersBuilder(getContext()).build());

      SimpleExoPlayer.Builder builder = new SimpleExoPlayer.Builder(getContext(),renderersFactory);
      builder.setTrackSelector(trackSelector);
      player = builder.build();
      player.setRepeatMode(Player.REPEAT_MODE_OFF);
      }
      player.setPlayWhenReady(true);
      if(start){
        if (holder  instanceof IChatKitNoteFullResponseVideoAudio) {
          ((IChatKitNoteFullResponseVideoAudio)holder).playVideoAudio(getContext(), item, player);
        }
      }else{
        if (holder  instanceof IChatKitNoteFullResponseVideoAudio) {
          ((IChatKitNoteFullResponseVideoAudio)holder).pauseVideoAudio(item, player);
        }

      }

    }else{
      Log.e("ImageView", ""+position);
    }
  }

}
