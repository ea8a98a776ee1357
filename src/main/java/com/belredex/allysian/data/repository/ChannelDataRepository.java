/*
 * Forwards each channel request to ServerAPI and returns its Observable unchanged, except
 * channelUnsubscribed, which also sets threading. All other calls leave subscribeOn and observeOn
 * to their callers.
 */
package com.belredex.allysian.data.repository;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.Channel;
import com.belredex.allysian.data.api.models.ChannelDetail;
import com.belredex.allysian.data.api.models.GetVimeoVideoConfigResponse;
import com.belredex.allysian.data.api.models.PostFollowingResponse;
import com.belredex.allysian.data.api.models.UpdateOpenStatusResponse;
import com.belredex.allysian.data.entities.Post2;
import com.belredex.allysian.data.entities.PostDetail;
import com.belredex.allysian.domain.repository.ChannelRepository;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChannelDataRepository implements ChannelRepository {
    private ServerAPI serverAPI;

    /**
     * ServerAPI is supplied by the caller, and this class holds no other state.
     */
    public ChannelDataRepository(ServerAPI serverAPI) {
        this.serverAPI = serverAPI;
    }

    @Override
    public Observable<List<Channel>> getChannels() {
        return serverAPI.getChannels();
    }

    @Override
    public Observable<ChannelDetail> getChannelDetails(int channelId) {
        return serverAPI.getChannelDetails(channelId);
    }

    @Override
    public Observable<UpdateOpenStatusResponse> updateOpenStatusChannel(String channelId) {
        return serverAPI.updateOpenStatusChannel(channelId);
    }

    @Override
    public Observable<List<Post2>> callChannelPost(String channelId) {
        return serverAPI.callChannelPost(channelId);
    }

    @Override
    public Observable<PostFollowingResponse> callUserFollowsPost(String userId) {
        return serverAPI.callUserFollowsPost(userId);
    }

    @Override
    public Observable<PostDetail> getChannelPostDetails(int channelId, int postId) {
        return serverAPI.getChannelPostDetails(channelId, postId);
    }

    @Override
    public Observable<GetVimeoVideoConfigResponse> getVimeoVideoConfig(String actionsUrl) {
        // Wraps the ServerAPI call getVimeoVideo, despite the different method name; actionsUrl is
        // passed on as is.
        return serverAPI.getVimeoVideo(actionsUrl);
    }

    @Override
    public Observable<Object> channelUnsubscribed(long userId, long channelId, String token) {
        // The request runs on the io scheduler and its result arrives on the Android main thread,
        // so subscribers can update views in their callbacks.
        return serverAPI.channelUnsubscribed(userId, channelId, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
