/*
 * Both pending-badge operations load the whole list, change it and store it again inside one
 * class-wide lock, and fromCallable delays that work until subscription. Saving adds a badge only
 * if its id is new; listing drops the ids the caller has already shown, persists the shorter list
 * and emits what remains. The five other operations fail through an error Observable.
 */
package com.belredex.allysian.data.repository.datastorage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.belredex.allysian.data.api.models.badge.BadgeDashboardEntity;
import com.belredex.allysian.data.api.models.badge.BadgeDetailResponse;
import com.belredex.allysian.data.api.models.badge.BadgeHomeEntity;
import com.belredex.allysian.data.api.models.badge.RedeemResponse;
import com.belredex.allysian.event_bus.badges.WinBadge;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * The won badges waiting to be shown, kept as JSON in the preferences (BADGES/badges_to_show).
 */
public class DiskBadgeDataStore implements BadgeDataStore {

    private static final String PREFERENCES = "BADGES";
    private static final String KEY_TO_SHOW = "badges_to_show";

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    DiskBadgeDataStore(Context context) {
        this.preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * Drops the badges already shown from the store and returns the ones still to be shown.
     */
    @Override
    public Observable<List<WinBadge>> badgeEntityListToShow(List<String> badgesIdsAlreadyShown) {
        return Observable.fromCallable(() -> {
            // The lock is on the class, so separate store instances cannot interleave their
            // read-modify-write on the shared preference key.
            synchronized (DiskBadgeDataStore.class) {
                List<WinBadge> saved = read();
                List<WinBadge> toShow = new ArrayList<>();
                for (WinBadge winBadge : saved) {
                    // A null list means nothing was shown yet, so every saved badge is kept.
                    // Example: saved A, B, C with shown [B] gives toShow A, C.
                    if (badgesIdsAlreadyShown == null || !badgesIdsAlreadyShown.contains(winBadge.badgeId())) {
                        toShow.add(winBadge);
                    }
                }
                // Writes only when something was dropped; equal sizes mean no badge matched, so
                // the stored JSON is left as it is.
                if (toShow.size() != saved.size()) {
                    write(toShow);
                }
                return toShow;
            }
        });
    }

    @Override
    public Observable<Void> saveBadgeIdToShow(WinBadge winBadge) {
        return Observable.fromCallable(() -> {
            synchronized (DiskBadgeDataStore.class) {
                List<WinBadge> saved = read();
                // Badges are matched by id with TextUtils.equals, which also treats two null ids
                // as equal, so a second save of the same id is ignored.
                boolean known = false;
                for (WinBadge badge : saved) {
                    if (TextUtils.equals(badge.badgeId(), winBadge.badgeId())) {
                        known = true;
                        break;
                    }
                }
                if (!known) {
                    saved.add(winBadge);
                    write(saved);
                }
            }
            // RxJava 1 lets fromCallable emit null, which serves as the single Void value before
            // completion.
            return null;
        });
    }

    private void write(List<WinBadge> saved) {
        preferences.edit().putString(KEY_TO_SHOW, gson.toJson(saved)).apply();
    }

    private List<WinBadge> read() {
        String json = preferences.getString(KEY_TO_SHOW, null);
        // The anonymous TypeToken subclass keeps the generic type, so Gson builds a List of
        // WinBadge rather than of raw maps.
        List<WinBadge> saved = json == null ? null : gson.fromJson(json, new TypeToken<List<WinBadge>>() {
        }.getType());
        // A missing key or a JSON null yields a fresh empty mutable list, so callers can add to it
        // without a null check.
        return saved == null ? new ArrayList<>() : saved;
    }

    @Override
    public Observable<RedeemResponse> redeemBadge(String serial) {
        return Observable.error(new UnsupportedOperationException("redeeming needs the server"));
    }

    @Override
    public Observable<BadgeDetailResponse> getBadgeId(String id) {
        return Observable.error(new UnsupportedOperationException("badge details come from the server"));
    }

    @Override
    public Observable<BadgeHomeEntity> badgeHomeList(String userId) {
        return Observable.error(new UnsupportedOperationException("badges come from the server"));
    }

    @Override
    public Observable<BadgeDashboardEntity> badgeDashboard(String userId) {
        return Observable.error(new UnsupportedOperationException("badges come from the server"));
    }

    @Override
    public Observable<Void> trackLogin() {
        return Observable.error(new UnsupportedOperationException("logins are tracked by the server"));
    }
}
