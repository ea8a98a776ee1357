/*
 * Defines the string values used as action names in analytics events, covering app launch and
 * foreground, screen loads and clicks, social actions such as likes and follows, and playback.
 */
package com.belredex.allysian.altazo.analytics;

public class AnalyticsAction {
  // ACTIONS
  public static final String LAUNCHED     = "Launched";
  public static final String FOREGROUND   = "Foreground";

  public static final String LOADED       = "Loaded";
  public static final String CLICKED      = "Clicked";
  public static final String SUBMITTED    = "Submitted";

  /**
   * Liked and Unliked are separate values, so undoing a like is recorded as its own action.
   */
  public static final String LIKED        = "Liked";
  public static final String UNLIKED      = "Unliked";

  public static final String FAVORITED    = "Favorited";
  public static final String FOLLOWED     = "Followed";

  public static final String COMMENTED    = "Commented";
  public static final String SHARED       = "Shared";
  public static final String APPLIED      = "Applied";

  public static final String PLAYED       = "Played";
}
