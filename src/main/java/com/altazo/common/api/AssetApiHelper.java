package com.altazo.common.api;

import android.location.Location;
import android.text.TextUtils;

import ch.boye.httpclientandroidlib.entity.ContentType;

import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.AssetApiMap;
import com.altazo.sdk.enums.DefaultAlbumType;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.interfaces.IOnFinished;
import com.altazo.sdk.responses.AssetFullResponse;
import com.altazo.sdk.responses.AssetResponse;
import com.altazo.sdk.responses.AssetSearchResponse;
import com.altazo.sdk.responses.AltazoResponse;

import java.util.ArrayList;
import java.util.List;

 /**
  * Builds asset requests. A call made while another is running is dropped without invoking its
  * callback.
  */
 public class AssetApiHelper extends BaseApiHelper {

	 public AssetApiHelper(AltazoApiHelper altazoApiHelper) {
		 super(altazoApiHelper);
	 }

	/** Deletes particular asset from particular album */
	public void performDeleteAsset(Long albumId, Long collectionId, Long contestId, Boolean removeFromAssetList2, Long assetId, Boolean removeFromDefaultAlbums, IOnFinished<AltazoResponse> finished) {
		if (isRunning()) return;
		processCommonParams();

		add("accountId", accountId());
		add("albumId", albumId);
		add("collectionId", collectionId);
		add("contestId", contestId);
		add("removeFromAssetList2", removeFromAssetList2);

		add("assetId", assetId);
		add("removeFromDefaultAlbums", removeFromDefaultAlbums);
		// Sends the device's current location, not a location supplied by the caller.
		add("location", getLocation());


		// Send the API call to the SDK to process
		processApiCall(altazo().api().assetApi().removeMedia(params()), finished);

	}

	/**
	 * Fetches the asset with the supplied assetId, including its notes.
	 *
	 * @param assetId Id of the asset to fetch
	 * @param noteDescending If true, the returned note list is descending; otherwise, the returned note list is ascending.
	 * @param finished  Callback result of the API call
	 */
	public void performGetAsset(Long assetId, Boolean noteDescending, IOnFinished<AssetFullResponse> finished) {
		if (isRunning()) return;
		processCommonParams();

		add("accountId", accountId());
		add("deviceId", altazo().getDeviceId());
		add("assetId", assetId);
		add("noteDescending", noteDescending);

		// Send the API call to the SDK to process
		processApiCall(altazo().api().assetApi().getAsset(params()), finished);
	}

    public void performSendAlbumAssetNotification(Long albumId, List<Long> assetIds, IOnFinished<AltazoResponse> finished) {
        if (isRunning()) return;
        processCommonParams();

        add("accountId", accountId());
        add("albumId", albumId);
        add("assetIds", assetIds);

        processApiCall(altazo().api().assetApi().addMediaFinished(params()), finished);
    }

    /** Update a particular asset's caption and location. */
    public void performUpdateAsset(Long assetId, Long albumId, Long contestId ,String caption, String locationDescription, Location location, IOnFinished<AltazoResponse> finished) {
        if (isRunning()) return;
	    // Add all the details like accountId and deviceId
        processCommonParams();

        add("accountId", accountId());
        add("deviceId", altazo().getDeviceId());

	    // Add all the required parameter for AssetUpdate
        processCommonParams();
        add("assetId", assetId);
        add("albumId", albumId);
        // contestId is sent under the attachedAssetId key.
        add("attachedAssetId", contestId);
        add("caption", caption);
        add("locationDescription", locationDescription);
        add("location", location);

	    // Send the API call to the SDK to process
        processApiCall(altazo().api().assetApi().updateMedia(params()), finished);
    }

	/**
	 * To add/create particular asset to the album, you can provide a file path or a byte array. Along with the arguments,
	 * the content type of the file is also supplied.
	 *
	 */
	public void performUploadAsset(Long assetId, String mediaFilePath, Byte[] mediaBytes, ContentType mediaContentType, String attachedMediaFilePath,
			ContentType attachedMediaContentType, Long albumId, DefaultAlbumType addToDefaultAlbum, String caption, String locationDescription,
			Location location, String notificationMessage, IOnFinished<AssetResponse> finishedListener) {
		if (isRunning()) return;

		processCommonParams();

		add("accountId", accountId());
		add("assetId", assetId);
		add("mediaFilePath", mediaFilePath);
		add("mediaBytes", mediaBytes);
		add("mediaContentType", mediaContentType);
		add("attachedMediaFilePath", attachedMediaFilePath);
		add("attachedMediaContentType", attachedMediaContentType);
		add("albumId", albumId);
		add("addToDefaultAlbum", addToDefaultAlbum);
		add("caption", caption);
		add("locationDescription", locationDescription);
		add("location", location);
		// The notification message goes with the create request too, and the callback below uses
		// it again.
		add("notificationMessage", notificationMessage);

		// Send the API call to the SDK to process
		processApiCall(altazo().api().assetApi().createAsset(params()), new IOnFinished<AssetResponse>() {

			@Override
			public void onFinished(AltazoApiCall.Status status, AssetResponse response, AltazoException exception, Object... extra) {
				switch (status) {
				case Valid:
					// TextUtils.isEmpty treats both null and "" as no message. Only a valid result
					// with a message starts a follow-up notification for the new asset in albumId.
					// That follow-up has a null callback, so its result is never reported.
					if (!TextUtils.isEmpty(notificationMessage)) {
						List<Long> assetIds = new ArrayList<Long>();
						assetIds.add(response.getAssetId());
						performSendAlbumAssetNotification(albumId, assetIds, null);
					}
					break;
				default:
					break;
				}

				// The caller's listener runs after any follow-up has started. It receives status,
				// response and exception, but not extra.
				if (finishedListener != null) {
					finishedListener.onFinished(status, response, exception);
				}
			}
		});
	}



	/** Search for particular assets from particular albums */
	public void performSearchAssets(List<Long> collectionIds, List<?> assetIds, String keyword, AssetApiMap sortField, Boolean descending,
			Boolean isPinged, Integer start, Integer limit, IOnFinished<AssetSearchResponse> finished) {
		if (isRunning()) return;
		processCommonParams();

		add("accountId", accountId());
		// collectionIds are sent as albumIds, and isPinged is sent as activeOnly.
		add("albumIds", collectionIds);
		add("assetIds", assetIds);
		add("keyword", keyword);
		add("sortField", sortField);
		add("descending", descending);
		add("activeOnly", isPinged);
		add("start", start);
		add("limit", limit);
		// Send the API call to the SDK to process
		processApiCall(altazo().api().assetApi().searchAssets(params()), finished);
	}
}
