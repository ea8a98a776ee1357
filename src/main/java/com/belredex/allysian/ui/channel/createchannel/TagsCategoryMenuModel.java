package com.belredex.allysian.ui.channel.createchannel;

/**
 * One tag category of the tags menu: an icon URL and a title. The title doubles as the category
 * type handed to the click listener ("Identity", "Location", "Behavior").
 */
public class TagsCategoryMenuModel {
    private final String imagePath;
    private final String title;

    public TagsCategoryMenuModel(String imagePath, String title) {
        this.imagePath = imagePath;
        this.title = title;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return title;
    }
}
