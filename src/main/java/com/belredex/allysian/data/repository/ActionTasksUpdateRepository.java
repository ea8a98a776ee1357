package com.belredex.allysian.data.repository;

import com.belredex.allysian.data.entities.Category;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * In-memory state of the action dashboard while the user completes tasks: the task hashkeys done
 * but not sent yet, the completions per root task, the sub tasks clicked (id to hashkey), the
 * root task opened and the summary count shown for it (-1 when none). One instance per process.
 */
public class ActionTasksUpdateRepository {

    private static ActionTasksUpdateRepository instance;

    private final List<String> taskList = new ArrayList<>();
    private final Map<String, Integer> rootTaskCount = new HashMap<>();
    private final Map<Long, String> clickedSubtasks = new HashMap<>();
    private Category.Task parentTask;
    private int summaryCount = -1;

    private ActionTasksUpdateRepository() {
    }

    public static synchronized ActionTasksUpdateRepository getInstance() {
        if (instance == null) {
            instance = new ActionTasksUpdateRepository();
        }
        return instance;
    }

    public List<String> getTaskList() {
        return taskList;
    }

    public Map<String, Integer> getRootTaskCount() {
        return rootTaskCount;
    }

    public Map<Long, String> getClickedSubtasks() {
        return clickedSubtasks;
    }

    public Category.Task getParentTask() {
        return parentTask;
    }

    public void setParentTask(Category.Task parentTask) {
        this.parentTask = parentTask;
    }

    public int getSummaryCount() {
        return summaryCount;
    }

    public void setSummaryCount(int summaryCount) {
        this.summaryCount = summaryCount;
    }
}
