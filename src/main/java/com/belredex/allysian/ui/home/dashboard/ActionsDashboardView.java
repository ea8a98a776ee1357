package com.belredex.allysian.ui.home.dashboard;

import com.belredex.allysian.data.entities.Category;

import java.util.List;

/**
 * The actions dashboard dialog as its presenter sees it: the action categories with their tasks.
 */
interface ActionsDashboardView {

    void renderActionDashboard(List<Category> categories);

    void showError();

    /**
     * The user reached the limit of logs for the task with this title.
     */
    void showLimitError(String title);
}
