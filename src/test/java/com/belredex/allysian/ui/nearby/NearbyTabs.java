package com.belredex.allysian.ui.nearby;

import android.content.Intent;

import com.belredex.allysian.AppHost;

/** The intents the app builds for a single-type near-me screen. */
final class NearbyTabs {

    private NearbyTabs() {
    }

    /** As MainActivity's bottom tab (groups, places, nearmeusers, deals, events): no app bar. */
    static Intent tab(NearMeSearchType type) {
        return intent(type, false);
    }

    /** As MainActivity's side menu item (onPlacesClick, onGroupsClick...): a standalone screen with its app bar. */
    static Intent menu(NearMeSearchType type) {
        return intent(type, true);
    }

    private static Intent intent(NearMeSearchType type, boolean appBar) {
        Intent intent = new Intent(AppHost.app(), NearbyListConnectionsActivity.class);
        intent.putExtra(NearbyListConnectionsActivity.START_PARAMETERS, NearbyListConnectionsActivity.NearMeStartParameters.builder()
                .start().showSearchTypeSelector(false).initialSearch(type).showAppBar(appBar).build());
        return intent;
    }
}
