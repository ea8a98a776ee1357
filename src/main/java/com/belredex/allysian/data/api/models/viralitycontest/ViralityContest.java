/*
 * Plain Serializable holder whose public fields carry one contest's settings, its state flags, a
 * countdown, display texts and three images, each image split into a path field and a file name
 * field.
 */
package com.belredex.allysian.data.api.models.viralitycontest;

import java.io.Serializable;

/**
 * An app sharing (virality) contest: who shares the app most wins.
 */
public class ViralityContest implements Serializable {
    public int id;
    public String title;
    public boolean active;
    public boolean is_closed;
    public boolean is_published;
    public boolean show_countdown;
    /** Seconds left; 0 or less once ended. */
    public float remaining_time;
    /**
     * The end moment is kept as unparsed text; remaining_time is the only numeric countdown value
     * here.
     */
    public String lifetime_end;
    public int days_to_display_winner;
    public int total_winners;
    public String type_of_action;
    public String main_contest_color;
    public String active_popup_message;
    public String shared_screen_message;
    public String contest_banner_path;
    public String contest_banner_name;
    public String home_banner_path;
    public String home_banner_name;
    public String top_logo_path;
    public String top_logo_name;
}
