/*
 * Defines the contract between the main screen's live stream presenter and its view. The presenter
 * fetches live status and stream configuration and answers whether the live stream icon is shown,
 * whether the user may start a stream, and which icon id to use. The nested View receives
 * configuration, status, close and deep link results, and toggles two sets of loading indicators.
 */
package com.belredex.allysian.ui.main;

import com.belredex.allysian.live_stream.model.FetchLiveStreamResponse;
import com.belredex.allysian.live_stream.model.LiveConfigResponse;
import com.belredex.allysian.live_stream.model.LiveStreamAcrossResponse;
import com.belredex.allysian.ui.base.INotifyPropertyChanged;
import com.belredex.allysian.ui.base.MvpView;

public interface IMainLiveStreamPresenter {
    // key
    String SHOW_LIVE_STREAM_ICON = "show_live_stream_icon";
    String CAN_START_LIVE_STREAM = "can_start_live_stream";

    String LIVE_STREAM_ICON_ID = "live_stream_icon_id";
    String LIVE_STREAM_CONFIG = "live_stream_config";

    /**
     * These values are upper-case while the ones above are lower-case, so each key must be matched
     * exactly as written.
     */
    String LIVE_STREAM_CLIENT_INFO = "LIVE_STREAM_CLIENT_INFO";
    String LIVE_STREAM_REFRESH_TOKEN = "LIVE_STREAM_REFRESH_TOKEN";

    String LIVE_STREAM_APPLICATION_ALBUM = "LIVE_STREAM_APPLICATION_ALBUM";
    String LIVE_STREAM_APPLICATION_ALBUM_ID = "LIVE_STREAM_APPLICATION_ALBUM_ID";
    String LIVE_STREAM_APPLICATION_ALBUM_METADATA = "LIVE_STREAM_APPLICATION_ALBUM_METADATA";

    // method
    void fetchLiveStatus();

    void fetchLiveStatusforBlink();

    void requestLiveStreamConfig(boolean isShowUi);

    void refreshData();

    LiveConfigResponse getLiveStreamConfig();

    /**
     * The Boolean and Integer return types can be null, so callers that unbox into boolean or int
     * must check for null first.
     */
    Boolean shouldShowLiveStreamIcon();

    Boolean canLoggedInUserStartLiveStream();

    Integer getLiveStreamIconId();

    /**
     * View adds the live stream callbacks below to the MvpView and INotifyPropertyChanged
     * contracts.
     */
    interface View extends MvpView, INotifyPropertyChanged {
        // request live stream config
        void lifeStreamConfigResponse(LiveConfigResponse liveStreamConfigResponse);

        // request live stream config
        void lifeStreamConfigResponseForLiveStatus(LiveConfigResponse liveStreamConfigResponse);

        /**
         * The login loading indicator is separate from the general one controlled by showLoadingUi
         * and hideLoadingUi.
         */
        void showLoadingLoginUi();

        void hideLoadingLoginUi();

        void showLoadingUi();

        void hideLoadingUi();

        void liveStreamStatus(FetchLiveStreamResponse response);

        void liveStreamIsLive(LiveStreamAcrossResponse response);

        void liveStreamIsLiveBlink(LiveStreamAcrossResponse response);

        void liveStreamCloseStatus(boolean status);

        void goToViewLiveStream(FetchLiveStreamResponse data);

        // ---- deep link video
        void deepLinkVideo(FetchLiveStreamResponse response);
    }
}
