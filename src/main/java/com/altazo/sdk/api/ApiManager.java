/*
 * Gives lazy, per-instance access to the SDK's API objects, with one field per API area. Each
 * getter builds its object from the shared Altazo on first use, stores it, and returns the stored
 * object on every later call. All getters are synchronized on the manager, so concurrent first
 * calls build at most one object per area. The static string accessors at the end are independent
 * of the cache and return their argument unchanged.
 */
package com.altazo.sdk.api;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.application.ApplicationApi;
import com.altazo.sdk.api.application.SecureAppApi;
import com.altazo.sdk.api.common.AccountApi;
import com.altazo.sdk.api.common.AlbumApi;
import com.altazo.sdk.api.common.AnalyticsApi;
import com.altazo.sdk.api.common.AssetApi;
import com.altazo.sdk.api.common.AudienceApi;
import com.altazo.sdk.api.common.CategoryApi;
import com.altazo.sdk.api.common.CompletableActionApi;
import com.altazo.sdk.api.common.ConnectionApi;
import com.altazo.sdk.api.common.DependentApi;
import com.altazo.sdk.api.common.EmployeeApi;
import com.altazo.sdk.api.common.FacebookApi;
import com.altazo.sdk.api.common.FavoriteApi;
import com.altazo.sdk.api.common.FlagApi;
import com.altazo.sdk.api.common.InviteApi;
import com.altazo.sdk.api.common.LikeApi;
import com.altazo.sdk.api.common.NoteApi;
import com.altazo.sdk.api.common.NotificationApi;
import com.altazo.sdk.api.common.ThirdPartyApi;
import com.altazo.sdk.api.common.UserPermissionsApi;
import com.altazo.sdk.api.common.UtilApi;
import com.altazo.sdk.api.games.AchievementApi;
import com.altazo.sdk.api.games.LeaderboardApi;
import com.altazo.sdk.api.games.MissionApi;
import com.altazo.sdk.api.games.RankingApi;
import com.altazo.sdk.api.games.ScoreApi;
import com.altazo.sdk.api.games.TournamentApi;
import com.altazo.sdk.api.location.LocationApi;
import com.altazo.sdk.api.offers.OfferApi;
import com.altazo.sdk.api.offers.RetailerLocationApi;
import com.altazo.sdk.api.route.RouteApi;
import com.altazo.sdk.api.route.ShipmentApi;
import com.altazo.sdk.api.route.TripApi;

/**
 * Entry point to the API classes of one Altazo instance ({@code altazo.api()}). Each API object
 * is made on first use and then kept, so every call of one area shares the same object.
 */
public class ApiManager
{
    /**
     * Passed to every API constructor, so all API objects made by one manager share the same
     * Altazo instance.
     */
    private final Altazo altazo;

    /**
     * Each field stays null until its getter first runs and is never reset afterwards. These
     * fields are read and written only inside synchronized getters, which is why they need no
     * volatile.
     */
    private AccountApi accountApi;
    private AchievementApi achievementApi;
    private AlbumApi albumApi;
    private AnalyticsApi analyticsApi;
    private ApplicationApi applicationApi;
    private AssetApi assetApi;
    private AudienceApi audienceApi;
    private CategoryApi categoryApi;
    private CompletableActionApi completableActionApi;
    private ConnectionApi connectionApi;
    private DependentApi dependentApi;
    private EmployeeApi employeeApi;
    private FacebookApi facebookApi;
    private FavoriteApi favoriteApi;
    private FlagApi flagApi;
    private InviteApi inviteApi;
    private LeaderboardApi leaderboardApi;
    private LikeApi likeApi;
    private LocationApi locationApi;
    private MissionApi missionApi;
    private NoteApi noteApi;
    private NotificationApi notificationApi;
    private OfferApi offerApi;
    private RankingApi rankingApi;
    private RetailerLocationApi retailerLocationApi;
    private RouteApi routeApi;
    private ScoreApi scoreApi;
    private SecureAppApi secureAppApi;
    private ShipmentApi shipmentApi;
    private ThirdPartyApi thirdPartyApi;
    private TournamentApi tournamentApi;
    private TripApi tripApi;
    private UserPermissionsApi userPermissionsApi;
    private UtilApi utilApi;

    /**
     * No API object is built here; each one is only constructed when its getter is first called.
     */
    public ApiManager(Altazo altazo)
    {
        this.altazo = altazo;
    }

    /**
     * The synchronized keyword makes the null check and the assignment one step. Without it, two
     * threads could both see null and each build its own AccountApi.
     */
    public synchronized AccountApi accountApi()
    {
        // On the first call the field is null, so a new AccountApi(altazo) is stored and returned.
        // A second call finds the field set and returns that same object.
        if (accountApi == null) accountApi = new AccountApi(altazo);
        return accountApi;
    }

    /**
     * Every getter locks the same manager, so a slow API constructor delays the first access to
     * every other area, not only this one.
     */
    public synchronized AchievementApi achievementApi()
    {
        if (achievementApi == null) achievementApi = new AchievementApi(altazo);
        return achievementApi;
    }

    public synchronized AlbumApi albumApi()
    {
        if (albumApi == null) albumApi = new AlbumApi(altazo);
        return albumApi;
    }

    public synchronized AnalyticsApi analyticsApi()
    {
        if (analyticsApi == null) analyticsApi = new AnalyticsApi(altazo);
        return analyticsApi;
    }

    public synchronized ApplicationApi applicationApi()
    {
        if (applicationApi == null) applicationApi = new ApplicationApi(altazo);
        return applicationApi;
    }

    public synchronized AssetApi assetApi()
    {
        if (assetApi == null) assetApi = new AssetApi(altazo);
        return assetApi;
    }

    public synchronized AudienceApi audienceApi()
    {
        if (audienceApi == null) audienceApi = new AudienceApi(altazo);
        return audienceApi;
    }

    public synchronized CategoryApi categoryApi()
    {
        if (categoryApi == null) categoryApi = new CategoryApi(altazo);
        return categoryApi;
    }

    public synchronized CompletableActionApi completableActionApi()
    {
        if (completableActionApi == null) completableActionApi = new CompletableActionApi(altazo);
        return completableActionApi;
    }

    public synchronized ConnectionApi connectionApi()
    {
        if (connectionApi == null) connectionApi = new ConnectionApi(altazo);
        return connectionApi;
    }

    public synchronized DependentApi dependentApi()
    {
        if (dependentApi == null) dependentApi = new DependentApi(altazo);
        return dependentApi;
    }

    public synchronized EmployeeApi employeeApi()
    {
        if (employeeApi == null) employeeApi = new EmployeeApi(altazo);
        return employeeApi;
    }

    public synchronized FacebookApi facebookApi()
    {
        if (facebookApi == null) facebookApi = new FacebookApi(altazo);
        return facebookApi;
    }

    public synchronized FavoriteApi favoriteApi()
    {
        if (favoriteApi == null) favoriteApi = new FavoriteApi(altazo);
        return favoriteApi;
    }

    public synchronized FlagApi flagApi()
    {
        if (flagApi == null) flagApi = new FlagApi(altazo);
        return flagApi;
    }

    public synchronized InviteApi inviteApi()
    {
        if (inviteApi == null) inviteApi = new InviteApi(altazo);
        return inviteApi;
    }

    public synchronized LeaderboardApi leaderboardApi()
    {
        if (leaderboardApi == null) leaderboardApi = new LeaderboardApi(altazo);
        return leaderboardApi;
    }

    public synchronized LikeApi likeApi()
    {
        if (likeApi == null) likeApi = new LikeApi(altazo);
        return likeApi;
    }

    public synchronized LocationApi locationApi()
    {
        if (locationApi == null) locationApi = new LocationApi(altazo);
        return locationApi;
    }

    public synchronized MissionApi missionApi()
    {
        if (missionApi == null) missionApi = new MissionApi(altazo);
        return missionApi;
    }

    public synchronized NoteApi noteApi()
    {
        if (noteApi == null) noteApi = new NoteApi(altazo);
        return noteApi;
    }

    public synchronized NotificationApi notificationApi()
    {
        if (notificationApi == null) notificationApi = new NotificationApi(altazo);
        return notificationApi;
    }

    public synchronized OfferApi offerApi()
    {
        if (offerApi == null) offerApi = new OfferApi(altazo);
        return offerApi;
    }

    public synchronized RankingApi rankingApi()
    {
        if (rankingApi == null) rankingApi = new RankingApi(altazo);
        return rankingApi;
    }

    public synchronized RetailerLocationApi retailerLocationApi()
    {
        if (retailerLocationApi == null) retailerLocationApi = new RetailerLocationApi(altazo);
        return retailerLocationApi;
    }

    public synchronized RouteApi routeApi()
    {
        if (routeApi == null) routeApi = new RouteApi(altazo);
        return routeApi;
    }

    public synchronized ScoreApi scoreApi()
    {
        if (scoreApi == null) scoreApi = new ScoreApi(altazo);
        return scoreApi;
    }

    public synchronized SecureAppApi secureAppApi()
    {
        if (secureAppApi == null) secureAppApi = new SecureAppApi(altazo);
        return secureAppApi;
    }

    public synchronized ShipmentApi shipmentApi()
    {
        if (shipmentApi == null) shipmentApi = new ShipmentApi(altazo);
        return shipmentApi;
    }

    public synchronized ThirdPartyApi thirdPartyApi()
    {
        if (thirdPartyApi == null) thirdPartyApi = new ThirdPartyApi(altazo);
        return thirdPartyApi;
    }

    public synchronized TournamentApi tournamentApi()
    {
        if (tournamentApi == null) tournamentApi = new TournamentApi(altazo);
        return tournamentApi;
    }

    public synchronized TripApi tripApi()
    {
        if (tripApi == null) tripApi = new TripApi(altazo);
        return tripApi;
    }

    public synchronized UserPermissionsApi userPermissionsApi()
    {
        if (userPermissionsApi == null) userPermissionsApi = new UserPermissionsApi(altazo);
        return userPermissionsApi;
    }

    /**
     * Like the other fields, this one is never cleared, so a manager keeps every API object it has
     * handed out for as long as the manager itself lives.
     */
    public synchronized UtilApi utilApi()
    {
        if (utilApi == null) utilApi = new UtilApi(altazo);
        return utilApi;
    }

    // Hidden-string accessors used across the SDK. They return the text unchanged.

    public static String D(String value)
    {
        // Pure identity: D("x") returns "x", and null in gives null out.
        return value;
    }

    public static String decode(String value)
    {
        // Behaves the same as D and as the same-named accessors in AltazoApiCall. That class also
        // has xorDecode, which this one lacks.
        return value;
    }

    public static String decodeString(String value)
    {
        return value;
    }

    public static String decryptString(String value)
    {
        return value;
    }
}
