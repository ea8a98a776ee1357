/*
 * Turns album operations (create, search, connection changes, get, update, delete, leave, approve)
 * into parameter maps sent through the shared AltazoApiHelper. Each method that builds a request
 * first checks isRunning and returns if a call is in flight. It then runs processCommonParams,
 * adds its own keys into the map returned by params(), and hands the matching albumApi call to
 * processApiCall with the caller's callback. Several methods rename arguments to different server
 * keys or force some flags to true.
 */
package com.altazo.common.api;

import android.location.Location;

import com.altazo.sdk.enums.AlbumApiMap;
import com.altazo.sdk.enums.ApprovalStatus;
import com.altazo.sdk.enums.Ownership;
import com.altazo.sdk.enums.SearchIndexMode;
import com.altazo.sdk.enums.Visibility;
import com.altazo.sdk.interfaces.IOnFinished;
import com.altazo.sdk.responses.AlbumFullResponse;
import com.altazo.sdk.responses.AlbumFullSearchResponse;
import com.altazo.sdk.responses.AlbumResponse;
import com.altazo.sdk.responses.AlbumSearchResponse;
import com.altazo.sdk.responses.AltazoResponse;

import java.util.Collections;
import java.util.List;

/**
 * Builds album requests on the shared AltazoApiHelper. Each method follows the same order: return
 * if a call is in flight, apply the common parameters, add the call's own keys, then dispatch.
 */
public class AlbumApiHelper extends BaseApiHelper {
	
	/**
	 * Keeps the shared AltazoApiHelper; the params map, running state and account id are all read
	 * from it, so helpers built on the same instance write into one request map.
	 */
	public AlbumApiHelper(AltazoApiHelper altazoApiHelper) {
		super(altazoApiHelper);
	}

	/** Create a new album. */
	public void performCreateAlbum(String title, String mediaFilePath, Long assetId, String attachedMediaFilePath, String attachedMediaURL,
			Boolean includeCoverInAssetList, Long startsAt, Long endsAt, List<String> tagNames, String description, String albumType, Long planId,
			List<String> subTypes, Boolean readPublic, Boolean writePublic, Boolean deletePublic, Boolean addPublic, Location location,
			String locationDescription, Visibility albumVisibility, String cellPhone, String address, String metaData, IOnFinished<AlbumResponse> finished, Object... additionalMedia) {

		// When a call is already in flight the method returns at once and finished is never
		// called, so the caller gets no signal that the request was dropped.
		if (isRunning()) return;
		// Common parameters go in first; the call's own keys are then added to the same params()
		// map.
		processCommonParams();

		// The account key comes from the shared helper's state, not from an argument.
		add("accountId", accountId());
		add("title", title);
		add("mediaFilePath", mediaFilePath);
		add("assetId", assetId);
		add("attachedMediaFilePath", attachedMediaFilePath);
		add("attachedMediaURL", attachedMediaURL);
		add("includeCoverInAssetList", includeCoverInAssetList);
		add("startDate", startsAt);
		add("endDate", endsAt);
		add("tags", tagNames);
		add("description", description);
		add("albumType", albumType);
		// planId is sent as albumTypeId and subTypes as subType, both through the three-argument
		// add with true, which forwards that flag to AltazoApiHelper.add.
		add("albumTypeId", planId, true);
		add("subType", subTypes, true);
		add("publicRead", readPublic);
		add("publicWrite", writePublic);
		add("publicDelete", deletePublic);
		add("publicAdd", addPublic);
		add("location", location);
		add("locationDescription", locationDescription);
		add("visibility", albumVisibility);
		add("cellPhone", cellPhone);
		add("fullAddress", address);
		// multipart is always sent as true for creation, whatever the arguments.
		add("multipart", true);
		add("metaData", metaData);

		// The cast passes additionalMedia as the varargs array itself rather than as one wrapped
		// element, so each extra media object reaches createAlbum separately.
		processApiCall(altazo().api().albumApi().createAlbum(params(), (Object[]) additionalMedia), finished);
	}


	/**
	 * Full collection search. The caller's accountId is sent as connectionAccountId, while the
	 * accountId key always carries the shared helper's own id.
	 */
	public void performSearchCollections(Long accountId, Long ownerId, List<?> albumIds, String keyword, List<Ownership> filter,
			List<String> albumTypes, Long albumTypeId, List<String> subTypes, AlbumApiMap sortField, Boolean descending, Integer start, Integer limit,
			Long dateCreated, Location location, Double range, List<Long> insightIds, List<Long> insightFilterIds, Integer includeLike, Integer assetListSize,
			Integer includeActivity, Integer includeConnections, SearchIndexMode searchIndex, Boolean aggregate, Integer aggregateSize,
			Integer aggregateLeadSize, String aggregateStart, Long createdSince, Long createdEnd,
			Long startedSince, Long startedEnd, Long endedSince, Long endedEnd, Boolean skipAlbumHits,
			IOnFinished<AlbumFullSearchResponse> finished) {
		if (isRunning())
			return;
		processCommonParams();

		add("accountId", accountId());
		add("connectionAccountId", accountId);
		add("ownerId", ownerId);
		add("albumIds", albumIds);
		add("keyword", keyword);
		add("filter", filter);
		add("albumType", albumTypes);
		add("albumTypeId", albumTypeId, true);
		add("subType", subTypes, true);
		add("sortField", sortField);
		add("descending", descending);
		add("start", start, true);
		add("limit", limit, true);
		add("dateCreated", dateCreated);
		add("location", location);
		add("range", range);
		// insightIds and insightFilterIds are sent under the category key names.
		add("categoryIds", insightIds);
		add("categoryFilterIds", insightFilterIds);
		// These three flags are always true; no argument controls them.
		add("includeLiked", true);
		add("includeFavorited", true);
		add("includePermissions", true);
		// Preview sizes are renamed: includeLike becomes likePreviewSize, assetListSize
		// assetPreviewSize, includeActivity notePreviewSize and includeConnections
		// connectionPreviewSize.
		add("likePreviewSize", includeLike, true);
		add("assetPreviewSize", assetListSize, true);
		add("notePreviewSize", includeActivity, true);
		add("connectionPreviewSize", includeConnections, true);
		add("searchMode", searchIndex);
		// The aggregate arguments map to stack keys; for example aggregate=true and
		// aggregateSize=5 send stackSearch=true and stackWindowSize=5.
		add("stackSearch", aggregate, true);
		add("stackWindowSize", aggregateSize, true);
		add("minStackPerPage", aggregateLeadSize, true);
		add("stackPaginationIdentifier", aggregateStart, true);
		// Each End argument is sent under a Before key, e.g. createdEnd as createdBefore and
		// endedEnd as endedBefore.
		add("createdSince", createdSince, true);
		add("createdBefore", createdEnd, true);
		add("startedSince", startedSince, true);
		add("startedBefore", startedEnd, true);
		add("endedSince", endedSince, true);
		add("endedBefore", endedEnd, true);
		// skipAlbumHits is sent as stackDetails; the shorter overload passes null here.
		add("stackDetails", skipAlbumHits, true);

		processApiCall(altazo().api().albumApi().searchCollections(params()), finished);
	}

	/** Same as the overload above without skipAlbumHits, which is left unset. */
	public void performSearchCollections(Long accountId, Long ownerId, List<?> albumIds, String keyword, List<Ownership> filter,
			List<String> albumTypes, Long albumTypeId, List<String> subTypes, AlbumApiMap sortField, Boolean descending, Integer start, Integer limit,
			Long dateCreated, Location location, Double range, List<Long> insightIds, List<Long> insightFilterIds, Integer includeLike, Integer assetListSize,
			Integer includeActivity, Integer includeConnections, SearchIndexMode searchIndex, Boolean aggregate, Integer aggregateSize,
			Integer aggregateLeadSize, String aggregateStart, Long createdSince, Long createdEnd,
			Long startedSince, Long startedEnd, Long endedSince, Long endedEnd,
			IOnFinished<AlbumFullSearchResponse> finished) {
		// Forwards every argument unchanged and supplies null for skipAlbumHits before the
		// callback.
		performSearchCollections(accountId, ownerId, albumIds, keyword, filter, albumTypes, albumTypeId, subTypes, sortField, descending, start, limit,
				dateCreated, location, range, insightIds, insightFilterIds, includeLike, assetListSize, includeActivity, includeConnections, searchIndex,
				aggregate, aggregateSize, aggregateLeadSize, aggregateStart, createdSince, createdEnd, startedSince, startedEnd, endedSince, endedEnd,
				null, finished);
	}

	/** Search for one or more collections by matching keywords in collection detail. */
	public void performSearchAlbums(Long accountId, Long ownerId, String keyword, List<Ownership> filter, String albumType, AlbumApiMap sortField,
			Boolean descending, int start, int limit, Long dateCreated, Location location, Double range, IOnFinished<AlbumSearchResponse> finished) {

		// Wraps the single albumType in an immutable one-element list, so a null albumType gives a
		// list holding null rather than a null list; dispatch goes through the deprecated list
		// overload.
		performSearchAlbums(accountId, ownerId, keyword, filter, Collections.singletonList(albumType), sortField, descending, start, limit, dateCreated,
				location, range, finished);
	}

	/** @deprecated Use {@link #performSearchCollections} instead. */
	@Deprecated
	public void performSearchAlbums(Long accountId, Long ownerId, String keyword, List<Ownership> filter, List<String> albumTypes, AlbumApiMap sortField,
			Boolean descending, int start, int limit, Long dateCreated, Location location, Double range, IOnFinished<AlbumSearchResponse> finished) {

		// Same guard as the other calls: a running call makes this return without calling
		// finished.
		if (isRunning()) return;
		processCommonParams();

		add("accountId", accountId());
		// As in the collection search, the argument accountId becomes connectionAccountId and the
		// accountId key holds the helper's id.
		add("connectionAccountId", accountId);
		add("ownerId", ownerId);
		add("keyword", keyword);
		add("filter", filter);
		add("albumType", albumTypes);
		add("sortField", sortField);
		add("descending", descending);
		// start and limit are primitive ints, so they are always boxed and sent, unlike the
		// nullable Integer paging of performSearchCollections.
		add("start", start);
		add("limit", limit);
		add("dateCreated", dateCreated);
		add("location", location);
		add("range", range);
		// Only includeLiked is forced here; the favorited and permission flags of the collection
		// search are not sent.
		add("includeLiked", true);

		processApiCall(altazo().api().albumApi().searchAlbums(params()), finished);
	}

	/** Add users as connections to the album. */
	public void performAddUsersToAlbum(Long albumId, Boolean read, Boolean write, Boolean delete, Boolean add, List<Long> via,
			List<Long> viaFriendConnectionGroupIds, Boolean includeFriendGroup, IOnFinished<AltazoResponse> finished) {
		if (isRunning()) return;
		processCommonParams();

		add("accountId", accountId());
		add("albumId", albumId);
		add("read", read);
		add("write", write);
		add("delete", delete);
		add("add", add);
		// via is sent as connections and viaFriendConnectionGroupIds as connectionGroups.
		add("connections", via);
		add("connectionGroups", viaFriendConnectionGroupIds);
		add("includeFriendGroup", includeFriendGroup);

		processApiCall(altazo().api().albumApi().addConnectionsToAlbum(params()), finished);
	}

	/** Remove users as connections from the album. */
	public void performRemoveUsersFromAlbum(Long albumId, List<Long> connectionIds, List<Long> connectionGroupIds, Boolean removeFriendGroup,
			IOnFinished<AltazoResponse> finished) {
		if (isRunning()) return;
		processCommonParams();

		add("accountId", accountId());
		add("albumId", albumId);
		// Uses the same connections and connectionGroups keys as the add call, so both requests
		// take id lists in the same form.
		add("connections", connectionIds);
		add("connectionGroups", connectionGroupIds);
		add("removeFriendGroup", removeFriendGroup);

		processApiCall(altazo().api().albumApi().removeConnectionsFromAlbum(params()), finished);
	}

	/**
	 * albumId is a primitive long, so it is always boxed and sent; callers cannot leave it out.
	 */
	public void performGetAlbum(long albumId, IOnFinished<AlbumFullResponse> finished) {
		if (isRunning()) return;
		processCommonParams();

		add("accountId", accountId());
		add("albumId", albumId);

		processApiCall(altazo().api().albumApi().getAlbum(params()), finished);
	}

	/**
	 * Update without metaData; the overload below adds the same keys plus metaData, and both
	 * dispatch updateAlbum.
	 */
	public void performUpdateAlbum(long albumId, String title, Long assetId, Long startDate, Long endDate, List<String> tags, String description, String albumType, Boolean publicRead, Boolean publicWrite, Boolean publicDelete, Boolean publicAdd, Location location, String locationDescription, Visibility visibility, IOnFinished<AlbumResponse> finished) {
		if (isRunning()) return;
		processCommonParams();

		add("accountId", accountId());
		add("albumId", albumId);
		add("assetId", assetId);
		add("title", title);
		add("startDate", startDate);
		add("endDate", endDate);
		add("tags", tags);
		add("description", description);
		add("publicRead", publicRead);
		add("publicWrite", publicWrite);
		add("publicDelete", publicDelete);
		add("publicAdd", publicAdd);
		add("location", location);
		add("albumType", albumType);
		add("locationDescription", locationDescription);
		add("visibility", visibility);

		processApiCall(altazo().api().albumApi().updateAlbum(params()), finished);
	}
	
	/**
	 * Identical to the previous update except that metaData is also added before dispatch.
	 */
	public void performUpdateAlbum(long albumId, String title, Long assetId, Long startDate, Long endDate, List<String> tags, String description, String albumType, Boolean publicRead, Boolean publicWrite, Boolean publicDelete, Boolean publicAdd, Location location, String locationDescription, Visibility visibility, String metaData, IOnFinished<AlbumResponse> finished) {
		if (isRunning()) return;
		processCommonParams();

		add("accountId", accountId());
		add("albumId", albumId);
		add("assetId", assetId);
		add("title", title);
		add("startDate", startDate);
		add("endDate", endDate);
		add("tags", tags);
		add("description", description);
		add("publicRead", publicRead);
		add("publicWrite", publicWrite);
		add("publicDelete", publicDelete);
		add("publicAdd", publicAdd);
		add("location", location);
		add("albumType", albumType);
		add("locationDescription", locationDescription);
		add("visibility", visibility);
		add("metaData", metaData);

		processApiCall(altazo().api().albumApi().updateAlbum(params()), finished);
	}

	/**
	 * Sends removeAlbum with only accountId and albumId beyond the common parameters.
	 */
	public void performDeleteAlbum(Long albumId, IOnFinished<AltazoResponse> finished) {
		if (isRunning()) return;
		processCommonParams();

		add("accountId", accountId());
		add("albumId", albumId);

		processApiCall(altazo().api().albumApi().removeAlbum(params()), finished);

	}

	/**
	 * Same keys as the delete call but dispatches leaveAlbum.
	 */
	public void performLeaveAlbum(Long albumId, IOnFinished<AltazoResponse> finished) {
		if (isRunning()) return;
		processCommonParams();

		add("accountId", accountId());
		add("albumId", albumId);

		processApiCall(altazo().api().albumApi().leaveAlbum(params()), finished);
	}

	/**
	 * Unlike the other album calls, no accountId key is added here; only albumId and
	 * approvalStatus follow the common parameters.
	 */
	public void performApproveAlbum(Long albumId, ApprovalStatus approvalStatus, IOnFinished<AltazoResponse> finished) {
		if (isRunning()) return;
		processCommonParams();

		add("albumId", albumId);
		add("approvalStatus", approvalStatus);

		processApiCall(altazo().api().albumApi().approveAlbum(params()), finished);
	}
}
