package com.belredex.allysian.ui.widget;

import android.text.TextUtils;

import com.belredex.allysian.data.api.models.WidgetResponse;
import com.belredex.allysian.ui.widget.model.CoinWidgetModel;
import com.belredex.allysian.utils.AWSUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the server's widget list into what the home widget shows. A widget of type "price"
 * carries the overall price in its title; every other widget is a list entry. The widget title is
 * the first entry's title.
 */
public final class CoinMapper {

    private static final String TYPE_PRICE = "price";

    private CoinMapper() {
    }

    public static CoinWidgetModel mapFrom(WidgetResponse response) {
        String title = "";
        double globalPrice = 0;
        List<CoinWidgetModel.Item> items = new ArrayList<>();
        if (response != null && response.results != null) {
            for (WidgetResponse.Widget widget : response.results) {
                if (widget == null) {
                    continue;
                }
                if (TYPE_PRICE.equalsIgnoreCase(widget.type)) {
                    globalPrice = parsePrice(widget.title);
                    continue;
                }
                String imageUrl = null;
                if (!TextUtils.isEmpty(widget.image_path) && !TextUtils.isEmpty(widget.image_name)) {
                    imageUrl = AWSUtils.getUri(widget.image_path, widget.image_name).toString();
                }
                items.add(new CoinWidgetModel.Item(widget.title, imageUrl, widget.url));
                if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(widget.title)) {
                    title = widget.title;
                }
            }
        }
        return new CoinWidgetModel(title, globalPrice, items);
    }

    private static double parsePrice(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        try {
            return Double.parseDouble(text.replaceAll("[^0-9.\\-]", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
