/*
 * Wraps a note response so that ChatKit's message list can show it. The copy constructor takes the
 * note's fields, and the IMessage getters map id, text, user and date onto the note's own values.
 * The other checks sort the note for display using two sources: the comment text (path prefixes,
 * and activity URIs with query parameters) and the first attached asset (its media type and URL).
 * The checks build on each other: hasImage uses getImageUrl, and the activity-video checks use
 * isActivityItem. hasAttachedFile is true only when location, contact, audio, video and image all
 * fail and some URL is present.
 */
package com.altazo.common.data.model.chat;

import android.net.Uri;
import android.text.TextUtils;

import com.altazo.sdk.enums.MediaType;
import com.altazo.sdk.responses.AssetFullResponse;
import com.altazo.sdk.responses.NoteFullResponse;
import com.stfalcon.chatkit.commons.models.IMessage;
import com.stfalcon.chatkit.commons.models.MessageContentType;

import java.net.URI;
import java.util.Date;
import java.util.List;

public class ChatKitNoteFullResponse extends NoteFullResponse implements IMessage, MessageContentType {

    /**
     * Copies an existing note through the superclass constructor; the ChatKit getters below read
     * only this inherited state.
     */
    public ChatKitNoteFullResponse(NoteFullResponse noteFullResponse){
        super(noteFullResponse);
    }


    @Override
    public String getId() {
        // The note id is exposed in string form because ChatKit's IMessage identifies messages by
        // a String id.
        return getNoteId().toString();
    }

    /**
     * Only the first attached asset is checked, and only the IMAGE or APPLICATION media types give
     * a URL; every other case returns null, which hasImage and isGif treat as no image.
     */
    public String getImageUrl() {
        String imageUrl = null;
        List<AssetFullResponse> attachedAssets = getAttachedAssets();
        if (attachedAssets != null && attachedAssets.size()>0) {
            AssetFullResponse asset = attachedAssets.get(0);
            if(asset.getMediaType().equals(MediaType.IMAGE) || asset.getMediaType().equals(MediaType.APPLICATION)) {
                imageUrl = asset.getFullURL();
            }
        }
        return imageUrl;
    }

    public boolean hasImage() {
        return TextUtils.isEmpty(getImageUrl()) == false;
    }

    public boolean isDeepLinkItem(){
        // True when any one of the five prefix checks below matches; each check returns false for
        // null or empty text before calling startsWith.
        return isActivityItem() || isGroupItem() || isChannelPost() || isTournamentPost() || isTrainingPost();
    }

    public boolean isActivityItem(){
        return !TextUtils.isEmpty(getText())
                && (getText().startsWith("activity://"));
    }

    public boolean isGroupItem(){
        return !TextUtils.isEmpty(getText())
                && (getText().startsWith("/groups/"));
    }

    public boolean isChannelPost(){
        return !TextUtils.isEmpty(getText())
                && (getText().startsWith("/channels/"));
    }

    public boolean isTournamentPost(){
        return !TextUtils.isEmpty(getText())
                && (getText().startsWith("/tournaments/"));
    }

    public boolean isTrainingPost(){
        return !TextUtils.isEmpty(getText())
                && (getText().startsWith("/levels/"));
    }

    public boolean isActivityVideo(){
        boolean itemVideo = false;
        if(isActivityItem()){
            Uri uri = Uri.parse(getText());
            itemVideo = "video".equals(uri.getQueryParameter("type"));
        }
        return itemVideo;
    }

    public String getActivityVideoUrl(){
        String url = null;
        // isActivityVideo already implies isActivityItem; url stays null when the videoUrl
        // parameter is absent.
        if(isActivityItem() && isActivityVideo()){
            Uri uri = Uri.parse(getText());
            url =  uri.getQueryParameter("videoUrl");
        }
        return url;
    }

    public String getActivityId(){
        String activityId = null;
        if(isActivityItem()){
            URI uri = URI.create(getText());
            activityId = uri.getHost();
        }
        return activityId;
    }

    public boolean isGif(){
        String imageUrl = getImageUrl();
        // The case-insensitive test is on the very end of the URL, so a .GIF URL counts but a URL
        // with a query string after .gif does not.
        return !TextUtils.isEmpty(imageUrl) && imageUrl.toLowerCase().endsWith(".gif");
    }

    public boolean hasAttachedMedia(){
        List<AssetFullResponse> attachedAssets = getAttachedAssets();
        return attachedAssets != null && attachedAssets.size()>0;
    }

    public boolean hasAttachedAudioClip(){
        boolean result = false;
        List<AssetFullResponse> attachedAssets = getAttachedAssets();
        if (attachedAssets != null && attachedAssets.size()>0) {
            AssetFullResponse asset = attachedAssets.get(0);
            // The audio and video checks use the first asset's attached media type, unlike
            // getImageUrl, which uses getMediaType.
            MediaType atype = asset.getAttachedMediaType();
            result = atype.equals(MediaType.AUDIO);
        }
        return result;
    }

    public boolean hasAttachedContact(){
        boolean result = false;
        List<AssetFullResponse> attachedAssets = getAttachedAssets();
        if (attachedAssets != null && attachedAssets.size()>0) {
            AssetFullResponse asset = attachedAssets.get(0);
            String url = asset.getAttachedAssetURL();
            // Any URL that contains vcf anywhere counts as a contact.
            result = url.contains("vcf");
        }
        return result;
    }

    public boolean hasAttachedLocation(){
        boolean result = false;
        // Reads the comment directly, which is the same value getText returns; the location marker
        // may appear anywhere in it, not only at the start.
        String text = getComment();
        if(!TextUtils.isEmpty(text)){
            result = text.contains("location://");
        }
        return result;
    }

    public String getAttachedAssetURL(){
        String attachedAssetURL = null;
        List<AssetFullResponse> attachedAssets = getAttachedAssets();
        // An activity video link takes precedence over attachments, so its videoUrl parameter is
        // returned even when assets exist.
        if (isActivityVideo()) {
            return getActivityVideoUrl();
        } else if (attachedAssets != null && attachedAssets.size()>0) {
            attachedAssetURL = attachedAssets.get(0).getAttachedAssetURL();
        }
        return attachedAssetURL;
    }

    public boolean hasAttachedVideoClip(){
        boolean result = false;
        List<AssetFullResponse> attachedAssets = getAttachedAssets();
        // Uses the same precedence as getAttachedAssetURL, so video detection and the URL that is
        // played agree.
        if (isActivityVideo()) {
            result = isActivityVideo();
        } else if (attachedAssets != null && attachedAssets.size()>0) {
            AssetFullResponse asset = attachedAssets.get(0);
            MediaType atype = asset.getAttachedMediaType();
            result = atype.equals(MediaType.VIDEO);
        }
        return result;
    }

    public boolean hasAttachedFile(){
        // Acts as the fallback kind. For a note whose first asset is an image, hasImage makes this
        // false; for a note with only an activity video link, hasAttachedVideoClip does.
        return !hasAttachedLocation()
                && !hasAttachedContact()
                && !hasAttachedAudioClip()
                && !hasAttachedVideoClip()
                && !hasImage()
                && getAttachedAssetURL() != null;
    }

    @Override
    public String getText() {
        return super.getComment();
    }

    @Override
    public ChatKitAccountShortResponse getUser() {
        // A new wrapper is built around the note's owner on every call.
        return new ChatKitAccountShortResponse(getOwner());
    }

    @Override
    public Date getCreatedAt() {
        // The created date is passed to Date(long), which reads it as milliseconds since the
        // epoch.
        return new Date(getCreatedDate());
    }
}
