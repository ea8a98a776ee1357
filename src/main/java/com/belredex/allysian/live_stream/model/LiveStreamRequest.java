package com.belredex.allysian.live_stream.model;

import java.util.List;

/**
 * Body of postVideoTaskSelfie: the recorded stream's video id and the tasks it completes.
 */
public class LiveStreamRequest {

    public String video_id;
    public List<PhotoTask> photo_tasks;

    /**
     * One completed task.
     */
    public static class PhotoTask {
        public long task_type_id;
    }
}
