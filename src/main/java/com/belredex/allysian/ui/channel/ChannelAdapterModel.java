package com.belredex.allysian.ui.channel;

import android.text.TextUtils;

import com.belredex.allysian.data.database.channel.CChannel;
import com.altazo.sdk.responses.CategoryResponse;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Row model for one category and its channels. The list starts empty and not null, while category
 * and name stay null until set.
 */
class ChannelAdapterModel {
    public CategoryResponse category;
    public List<CChannel> channelList;
    public String categoryName;

    ChannelAdapterModel() {
        channelList = new ArrayList<>();
    }

    /**
     * Display position of the row: the "order" value of the category's metadata. Rows whose
     * category has no order (or unreadable metadata) sort after the ordered ones.
     */
    int getOrder() {
        if (category == null || TextUtils.isEmpty(category.getMetaData())) {
            return Integer.MAX_VALUE;
        }
        try {
            JsonElement metaData = JsonParser.parseString(category.getMetaData());
            if (metaData.isJsonObject()) {
                JsonObject object = metaData.getAsJsonObject();
                if (object.has("order") && !object.get("order").isJsonNull()) {
                    return object.get("order").getAsInt();
                }
            }
        } catch (RuntimeException e) {
            return Integer.MAX_VALUE;
        }
        return Integer.MAX_VALUE;
    }
}
