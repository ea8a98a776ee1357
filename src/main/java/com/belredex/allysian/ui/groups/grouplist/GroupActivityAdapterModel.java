package com.belredex.allysian.ui.groups.grouplist;

import com.altazo.sdk.responses.AlbumFullResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of groups as the search returned them.
 */
public class GroupActivityAdapterModel {

    /**
     * Never null: a null page becomes an empty list, so screens can add it to theirs.
     */
    public List<AlbumFullResponse> albumResponseList;

    public GroupActivityAdapterModel(List<AlbumFullResponse> albumResponseList) {
        this.albumResponseList = albumResponseList != null ? albumResponseList : new ArrayList<>();
    }
}
