package com.belredex.allysian.data.api.models.rankings;

import java.util.List;

/**
 * The rankings of the rankings screen, as the white-label settings configure them.
 */
public class RankingsSettingsContainer {
    public String title;
    public List<RankingsSettings> items;
}
