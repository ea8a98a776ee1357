/*
 * Groups one category with its channels and a display name. The channel list starts empty so
 * callers can add to it directly, while category and categoryName start null.
 */
package com.belredex.allysian.ui.tournament.tournaments;

import com.belredex.allysian.data.database.channel.CChannel;
import com.altazo.sdk.responses.CategoryResponse;

import java.util.ArrayList;
import java.util.List;

public class TournamentAdapterModel {
    public CategoryResponse category;
    public List<CChannel> tournamentList;
    public String categoryName;

    public TournamentAdapterModel(){
        tournamentList = new ArrayList<>();
    }
}
