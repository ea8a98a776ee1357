package com.belredex.allysian.ui.rankings.model;

import java.io.Serializable;

/**
 * One user of a ranking board as the rankings screens show it.
 */
public class RankingUser implements Serializable {

    public String userId;
    public String fullName;
    public String location;
    public String imagePath;
    public String imageName;
    public String imageSmallName;
    /**
     * Position on the board, 1 for the first.
     */
    public int place;
    public String rankingScore;
    /**
     * True for the signed-in user.
     */
    public boolean currentUser;
    /**
     * True when the row shows no place number.
     */
    public boolean hideRankingPlace;
}
