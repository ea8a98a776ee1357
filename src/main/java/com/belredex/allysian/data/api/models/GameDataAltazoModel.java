package com.belredex.allysian.data.api.models;

/**
 * The game data (JSON) of an ad: where tapping it leads.
 */
public class GameDataAltazoModel {

    public String action;

    public String getAction() {
        return action;
    }
}
