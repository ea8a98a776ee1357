package com.belredex.allysian.ui.channel.manage;

/**
 * Loads what a manage-category page shows.
 */
public interface IManageCategoryPresenter {
    void initialize();
}
