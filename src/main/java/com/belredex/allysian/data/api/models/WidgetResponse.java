/*
 * Holds the list of home dashboard widgets, each with its id, title, type, image location and
 * link.
 */
package com.belredex.allysian.data.api.models;

import java.util.List;

/**
 * The widgets of the home dashboard.
 */
public class WidgetResponse {

    public List<Widget> results;

    public static class Widget {
        public String id;
        public String title;
        public String type;
        public String image_path;
        public String image_name;
        public String url;
    }
}
