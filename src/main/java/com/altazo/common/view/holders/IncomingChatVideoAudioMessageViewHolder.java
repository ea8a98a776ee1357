/*
 * Shows an incoming chat message that carries video or audio, and plays it inline with a player
 * supplied by the caller. onBind resets the row to its idle look: cover shown, player view, mute
 * button and spinner hidden, min/max icon shown. It also sends taps on the play and min/max icons
 * to onClickMinMax. playVideoAudio attaches the player, registers this holder as its listener and
 * prepares a muted source. The listener callbacks then swap the cover for the player view once
 * playback starts. pauseVideoAudio stops the player, detaches it from the view and brings the row
 * back to its idle look.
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

public class IncomingChatVideoAudioMessageViewHolder
extends MessageHolders.IncomingTextMessageViewHolder<ChatKitNoteFullResponse>
implements Player.EventListener,
        IChatKitNoteFullResponseViewHolder,
        IChatKitNoteFullResponseVideoAudio {
    /**
     * The last bound message; onIsPlayingChanged ignores events while it is still null.
     */
    private ChatKitNoteFullResponse item;
    private TextView tvTime;
    private ImageView ivBackgroundCover, ivMinMax;
    private PlayerView vidPreview;
    private ImageButton vidMute;
    private ProgressBar progressBar;
    private ImageView ivPlayButton;
    private TextView tvName;
    public IncomingChatVideoAudioMessageViewHolder(View itemView, Object payload) {
        super(itemView, payload);
        tvTime = itemView.findViewById(R.id.time_location);
        ivBackgroundCover = itemView.findViewById(R.id.ivBackgroundCover);
        ivMinMax = itemView.findViewById(R.id.ivMinMax);
        vidPreview = itemView.findViewById(R.id.vidPreview);
        vidMute = itemView.findViewById(R.id.vidMute);
        progressBar = itemView.findViewById(R.id.progressBar);
        ivPlayButton = itemView.findViewById(R.id.ivPlayButton);
        tvName = itemView.findViewById(R.id.tvName);
    }

    @Override
    public ChatKitNoteFullResponse getItem() {
        if (item != null) return item;
        return null;
    }

    public void onBind(ChatKitNoteFullResponse _item) {
        super.onBind(_item);
        item = _item;

        // Deep-link items and whitespace-only text hide the text view; a layout without that view
        // leaves text null, so it is checked.
        if (_item.isDeepLinkItem() || TextUtils.isEmpty(_item.getText().trim())) {
            if (text != null) {
                text.setVisibility(View.GONE);
            }
        } else {
            if (text != null) {
                text.setVisibility(View.VISIBLE);
            }
        }

        // The time uses "h:mm aa", for example "9:41 AM", and any location follows on a new line.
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
            // getActivityVideoUrl is read only when isActivityVideo is true, because of the
            // short-circuit. The play icon appears only if that URL contains "youtube".
            if (_item.isActivityVideo() && _item.getActivityVideoUrl().contains("youtube")) {
                ivPlayButton.setVisibility(View.VISIBLE);
            } else {
                ivPlayButton.setVisibility(View.GONE);
            }

            // The play icon and the min/max icon both lead to the same onClickMinMax hook.
            ivPlayButton.setOnClickListener(v -> {
                onClickMinMax(_item);
            });
        }

        /**
         * AUDIO / VIDEO
         */
        vidPreview.setVisibility(View.GONE);
        // With the player view hidden just above, this returns a recycled row to its idle state,
        // so playback controls from an earlier message stay hidden until playback starts.
        vidMute.setVisibility(View.GONE);
        ivMinMax.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);

        // Any volume below 1, including the 0 set by playVideoAudio, goes to full volume and shows
        // the unmute icon; full volume drops to 0. The cast holds because playVideoAudio attaches
        // a SimpleExoPlayer.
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

        tvName.setText(_item.getUser().getName());
    }

    /**
     * player must be non-null, since every path calls it. context supplies the data source and the
     * user-agent string built from the app name.
     */
    public void playVideoAudio(Context context, ChatKitNoteFullResponse item, SimpleExoPlayer player) {
        // No attached asset: stop(true) also resets the player. The listener is dropped so later
        // events no longer touch this row, and only the cover stays visible.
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

        // An asset URL with neither a video nor an audio clip is handled the same way as having no
        // asset.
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

        // The player view stays hidden while media loads and only onIsPlayingChanged reveals it,
        // so the cover shows during buffering. The zoom resize mode fills the view and crops the
        // overflow.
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
        // The source uses the activity video URL when it is non-empty, otherwise the attached
        // asset URL. The listener is added before prepare so that loading and playing events reach
        // this holder. Playback starts muted, and the icon is set to match.
        player.addListener(this);
        vidPreview.setPlayer(player);
        player.setVolume(0.f);
        vidMute.setImageResource(R.drawable.ic_mute);

        // Prepare the player with the source.
        player.prepare(videoSource);
    }

    /**
     * Accepts a null player and then only resets the views. stop() halts playback, and clearing
     * the view's player keeps this row from rendering a player that another row may now use.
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
        // The spinner follows the player's loading state.
        progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        // Events that arrive before any bind are ignored, because the artwork choice below needs
        // the message.
        if (item == null) return;

        if (isPlaying) {
            ivBackgroundCover.setVisibility(View.GONE);
            // Without a video clip, such as an audio clip, the cover drawable becomes the player
            // view's artwork, so the view shows the image instead of a blank frame.
            if (!item.hasAttachedVideoClip()) {
                vidPreview.setDefaultArtwork(ivBackgroundCover.getDrawable());
            }
            progressBar.setVisibility(View.GONE);
            vidPreview.hideController();
            vidPreview.setVisibility(View.VISIBLE);
            vidMute.setVisibility(View.VISIBLE);
            ivMinMax.setVisibility(View.VISIBLE);
            // After the first start the holder unregisters, so later loading and playing events no
            // longer change this row. The else branch therefore runs only for a stop that comes
            // before playback has begun.
            Player _player = vidPreview.getPlayer();
            if (_player != null) {
                _player.removeListener(this);
            }
        } else {
            vidMute.setVisibility(View.GONE);
        }
    }

    /**
     * Empty here; taps on the play icon and the min/max icon reach it.
     */
    public void onClickMinMax(ChatKitNoteFullResponse message) {}
}
