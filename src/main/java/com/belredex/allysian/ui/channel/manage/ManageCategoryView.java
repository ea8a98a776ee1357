package com.belredex.allysian.ui.channel.manage;

/**
 * A manage-category page as its presenter drives it.
 */
public interface ManageCategoryView {
    void renderBrandingColor(String color);
}
