/*
 * Carries one challenge with the user's step progress, prize and redemption state, and implements
 * Serializable so it can be serialized whole.
 */
package com.belredex.allysian.data.api.models.challenges;

import java.io.Serializable;

/**
 * A challenge with the user's progress: steps done, prize and its redemption.
 */
public class ChallengeCompletion implements Serializable {
    public int id;
    public String title;
    public String how_to_win;
    public String call_to_action;
    public String prize;
    public String text_color;
    public String contest_banner_path;
    public String contest_banner_name;
    /**
     * Progress is two counts, e.g. 2 of 5 steps; nothing here derives is_completed from them.
     */
    public int completed_steps;
    public int total_steps;
    public boolean is_completed;
    public boolean redeemable;
    public boolean redeemed;
    public long redeemed_date;
    public long expiration_date;
    public String promo_code;
}
