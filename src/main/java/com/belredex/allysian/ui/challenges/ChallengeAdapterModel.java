/*
 * Groups one category's response and display name with the channels listed under it; the channel
 * list starts out empty.
 */
package com.belredex.allysian.ui.challenges;

import com.belredex.allysian.data.database.channel.CChannel;
import com.altazo.sdk.responses.CategoryResponse;

import java.util.ArrayList;
import java.util.List;

public class ChallengeAdapterModel {
    public String categoryName;
    public List<CChannel> challengeList = new ArrayList<>();
    public CategoryResponse category;
}
