/*
 * Shows an outgoing chat message that carries video or audio, on top of the ChatKit outgoing text
 * bubble, plus the sender's avatar. onBind resets the row to its idle look: cover shown, player
 * view, mute button and spinner hidden, min/max icon shown. It sends taps on the play and min/max
 * icons to onClickMinMax. playVideoAudio attaches a player owned by the caller, listens to it and
 * prepares a muted progressive source. The listener callbacks swap the cover for the player view
 * once playback starts, and then stop listening. pauseVideoAudio stops the player, detaches it
 * from the view and shows the cover again.
 */
package com.altazo.common.view.holders;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.altazo.common.R;
import com.altazo.common.data.model.chat.ChatKitNoteFullResponse;
import com.stfalcon.chatkit.messages.MessageHolders;
import com.stfalcon.chatkit.utils.DateFormatter;

public class OutgoingChatVideoAudioMessageViewHolder
        extends MessageHolders.OutcomingTextMessageViewHolder<ChatKitNoteFullResponse>
        implements Player.EventListener,
        IChatKitNoteFullResponseViewHolder,
        IChatKitNoteFullResponseVideoAudio {
    /**
     * Set on each bind; getItem returns it, and onIsPlayingChanged does nothing until it is set.
     */
    private ChatKitNoteFullResponse item;
    private TextView tvTime;
    private ImageView ivBackgroundCover, ivMinMax;
    private PlayerView vidPreview;
    private ImageButton vidMute;
    private ProgressBar progressBar;
    private ImageView ivPlayButton;
    private TextView tvName;
    private ImageView userAvatar;

    public OutgoingChatVideoAudioMessageViewHolder(View itemView, Object payload) {
        super(itemView, payload);
        tvTime = itemView.findViewById(R.id.time_location);
        ivBackgroundCover = itemView.findViewById(R.id.ivBackgroundCover);
        ivMinMax = itemView.findViewById(R.id.ivMinMax);
        vidPreview = itemView.findViewById(R.id.vidPreview);
        vidMute = itemView.findViewById(R.id.vidMute);
        progressBar = itemView.findViewById(R.id.progressBar);
        ivPlayButton = itemView.findViewById(R.id.ivPlayButton);
        tvName = itemView.findViewById(R.id.tvName);
        // The avatar view may be missing from the layout; onBind checks it for null before loading
        // into it.
        userAvatar = (ImageView) itemView.findViewById(R.id.messageUserAvatar);
    }

    @Override
    public ChatKitNoteFullResponse getItem() {
        if (item != null) return item;
        return null;
    }

    public void onBind(ChatKitNoteFullResponse _item) {
        super.onBind(_item);
        item = _item;

        // Deep-link items and text that trims to empty hide the text view; text comes from the
        // ChatKit holder and may be null.
        if (_item.isDeepLinkItem() || TextUtils.isEmpty(_item.getText().trim())) {
            if (text != null) {
                text.setVisibility(View.GONE);
            }
        } else {
            if (text != null) {
                text.setVisibility(View.VISIBLE);
            }
        }

        // Time only, like "9:41 AM", or the time followed by a newline and the location
        // description.
        if (TextUtils.isEmpty(item.getLocationDescription())) {
            tvTime.setText(DateFormatter.format(_item.getCreatedAt(), "h:mm aa"));
        } else {
            tvTime.setText(String.format("%s\n%s", DateFormatter.format(_item.getCreatedAt(), "h:mm aa"), item.getLocationDescription()));
        }

        if (ivBackgroundCover != null) {
            ivBackgroundCover.setVisibility(View.VISIBLE);
            if (this.imageLoader != null) {
                this.imageLoader.loadImage(ivBackgroundCover, _item.getImageUrl(), null);
            }
        }

        if (ivPlayButton != null) {
            // The URL is read only for activity videos, thanks to the short-circuit; a URL
            // containing "youtube" shows the play icon, and anything else hides it.
            if (_item.isActivityVideo() && _item.getActivityVideoUrl().contains("youtube")) {
                ivPlayButton.setVisibility(View.VISIBLE);
            } else {
                ivPlayButton.setVisibility(View.GONE);
            }

            // The play icon shares the onClickMinMax hook with the min/max icon.
            ivPlayButton.setOnClickListener(v -> {
                onClickMinMax(_item);
            });
        }

        /**
         * AUDIO / VIDEO
         */
        vidPreview.setVisibility(View.GONE);
        // Together with hiding the player view above, this clears playback UI left over when a row
        // is reused for another message.
        vidMute.setVisibility(View.GONE);
        ivMinMax.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);

        // The mute button toggles between 0 and full volume; any volume below 1 counts as muted.
        // The cast relies on playVideoAudio having attached a SimpleExoPlayer.
        vidMute.setOnClickListener(v -> {
            Player _player = vidPreview.getPlayer();
            if (_player != null) {
                SimpleExoPlayer player = (SimpleExoPlayer) _player;
                if (player.getVolume() < 1.f) {
                    player.setVolume(1.f);
                    vidMute.setImageResource(R.drawable.ic_unmute);
                } else {
                    player.setVolume(0.f);
                    vidMute.setImageResource(R.drawable.ic_mute);
                }
            }
        });

        ivMinMax.setOnClickListener(v -> {
            onClickMinMax(_item);
        });

        // The avatar loads only when both the image loader and the avatar view exist.
        if (this.imageLoader != null && userAvatar != null)
            this.imageLoader.loadImage(userAvatar, _item.getUser().getAvatar(), null);

        tvName.setText(_item.getUser().getName());
    }

    /**
     * Requires a non-null player. The context builds the data source factory and its user agent
     * from the app name.
     */
    public void playVideoAudio(Context context, ChatKitNoteFullResponse item, SimpleExoPlayer player) {
        // No attached asset URL: reset the player with stop(true), stop listening and leave only
        // the cover visible.
        if (TextUtils.isEmpty(item.getAttachedAssetURL())) {
            player.stop(true);
            player.removeListener(this);
            progressBar.setVisibility(View.GONE);
            vidPreview.setVisibility(View.GONE);
            vidMute.setVisibility(View.GONE);
            ivBackgroundCover.setVisibility(View.VISIBLE);
            if (this.imageLoader != null) {
                this.imageLoader.loadImage(ivBackgroundCover, item.getImageUrl(), null);
            }
            return;
        }

        // An asset with neither a video nor an audio clip falls back to the same idle look.
        if (!item.hasAttachedVideoClip() && !item.hasAttachedAudioClip()) {
            player.stop(true);
            player.removeListener(this);
            progressBar.setVisibility(View.GONE);
            vidPreview.setVisibility(View.GONE);
            vidMute.setVisibility(View.GONE);
            ivBackgroundCover.setVisibility(View.VISIBLE);
            if (this.imageLoader != null) {
                this.imageLoader.loadImage(ivBackgroundCover, item.getImageUrl(), null);
            }
            return;
        }

        // The player view stays hidden here; onIsPlayingChanged shows it once playback runs, and
        // until then the cover and any loading spinner remain. Zoom mode crops the media to fill
        // the view.
        progressBar.setVisibility(View.GONE);
        vidPreview.setVisibility(View.GONE);
        vidPreview.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
        vidMute.setVisibility(View.GONE);
        ivBackgroundCover.setVisibility(View.VISIBLE);
        if (this.imageLoader != null) {
            this.imageLoader.loadImage(ivBackgroundCover, item.getImageUrl(), null);
        }
        // Produces DataSource instances through which media data is loaded.
        DataSource.Factory dataSourceFactory = new DefaultDataSourceFactory(context,
                Util.getUserAgent(context, context.getString(R.string.app_name)));
        // This is the MediaSource representing the media to be played.
        MediaSource videoSource = TextUtils.isEmpty(item.getActivityVideoUrl()) ?
                new ProgressiveMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(Uri.parse(item.getAttachedAssetURL())) :
                new ProgressiveMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(Uri.parse(item.getActivityVideoUrl()));
        // A non-empty activity video URL wins over the attached asset URL as the source.
        // Registering before prepare makes sure loading and playing events reach this holder.
        // Volume 0 with the mute icon keeps the toggle in step.
        player.addListener(this);
        vidPreview.setPlayer(player);
        player.setVolume(0.f);
        vidMute.setImageResource(R.drawable.ic_mute);

        // Prepare the player with the source.
        player.prepare(videoSource);
    }

    /**
     * A null player is allowed and only the views are reset. Clearing the view's player stops this
     * row from drawing a player that the caller may move to another row.
     */
    public void pauseVideoAudio(ChatKitNoteFullResponse item, SimpleExoPlayer player) {
        if (player != null) {
            player.stop();
            player.removeListener(this);
        }
        progressBar.setVisibility(View.GONE);
        vidPreview.setVisibility(View.GONE);
        vidPreview.setPlayer(null);
        vidMute.setVisibility(View.GONE);
        ivBackgroundCover.setVisibility(View.VISIBLE);
        if (this.imageLoader != null) {
            this.imageLoader.loadImage(ivBackgroundCover, item.getImageUrl(), null);
        }
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        // The spinner is shown only while the player reports that it is loading.
        progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        // Skips events that arrive before a message has been bound.
        if (item == null) return;

        if (isPlaying) {
            ivBackgroundCover.setVisibility(View.GONE);
            // For media without a video clip, the cover image is shown as the player's artwork in
            // place of video frames.
            if (!item.hasAttachedVideoClip()) {
                vidPreview.setDefaultArtwork(ivBackgroundCover.getDrawable());
            }
            progressBar.setVisibility(View.GONE);
            vidPreview.hideController();
            vidPreview.setVisibility(View.VISIBLE);
            vidMute.setVisibility(View.VISIBLE);
            ivMinMax.setVisibility(View.VISIBLE);
            // The holder unregisters on the first start, so pauses and loading changes after that
            // no longer update this row. The else branch only sees a not-playing event before the
            // first start.
            Player _player = vidPreview.getPlayer();
            if (_player != null) {
                _player.removeListener(this);
            }
        } else {
            vidMute.setVisibility(View.GONE);
        }
    }

    /**
     * Empty hook, reached from the play and min/max icons.
     */
    public void onClickMinMax(ChatKitNoteFullResponse message) {}
}
