package com.belredex.allysian.data.api.models;

import org.parceler.Parcel;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of action statistics of a profile (one rank type group) with its total.
 */
@Parcel
public class ActionStatsGroupModel {
    public int order;
    public String title;
    public String iconFilename;
    public String imgFilename;
    public long totalAction;
    public List<ActionStatsResponse.UserActionStat> userActionStats = new ArrayList<>();
}
