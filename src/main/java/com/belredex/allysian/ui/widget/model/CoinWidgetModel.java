package com.belredex.allysian.ui.widget.model;

import java.util.ArrayList;
import java.util.List;

/**
 * What the home widget shows: a title with one overall price, and a list of entries.
 */
public class CoinWidgetModel {

    private final String title;
    private final double globalPrice;
    private final List<Item> items;

    public CoinWidgetModel(String title, double globalPrice, List<Item> items) {
        this.title = title;
        this.globalPrice = globalPrice;
        this.items = items != null ? items : new ArrayList<>();
    }

    public String getTitle() {
        return title;
    }

    public double getGlobalPrice() {
        return globalPrice;
    }

    public List<Item> getItems() {
        return items;
    }

    /**
     * One entry of the widget list: its name, icon and the page it opens.
     */
    public static class Item {
        private final String title;
        private final String imageUrl;
        private final String url;

        public Item(String title, String imageUrl, String url) {
            this.title = title;
            this.imageUrl = imageUrl;
            this.url = url;
        }

        public String getTitle() {
            return title;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getUrl() {
            return url;
        }
    }
}
