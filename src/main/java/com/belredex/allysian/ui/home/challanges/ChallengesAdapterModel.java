package com.belredex.allysian.ui.home.challanges;

/**
 * One row of the challenges list (ChallengesAdapter): a challenge the user can join or has
 * joined.
 */
public class ChallengesAdapterModel {

    public String id;
    public String title;
}
