/*
 * Carries one selfie contest's texts, colours, banner, closed state, vote count and current leader
 * photo; being Serializable, it serializes the nested SelfieContestPhoto and that photo's User
 * with it.
 */
package com.belredex.allysian.data.api.models.selfiecontest;

import java.io.Serializable;

/**
 * A selfie (voting) contest: its texts, looks, state and current leader.
 */
public class VotingContest implements Serializable {
    public String id;
    public String title;
    public String how_to_win;
    public String prize;
    public String call_to_action;
    public String bg_color;
    public String pop_banner_path;
    public String pop_banner_name;
    public String winner_bar_title;
    public String winner_bar_color;
    public boolean show_countdown;
    public boolean is_closed;
    public int votes;
    public SelfieContestPhoto current_leader;
}
