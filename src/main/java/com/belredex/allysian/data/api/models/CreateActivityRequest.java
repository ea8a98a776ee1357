package com.belredex.allysian.data.api.models;

import java.util.List;

/**
 * Records task activities (e.g. "followChannel") of the user, with what they are about.
 */
public class CreateActivityRequest extends BaseRequest {

    public List<String> action_types;
    public Data data;

    public CreateActivityRequest(List<String> actionTypes, Data data) {
        this.action_types = actionTypes;
        this.data = data;
    }

    public static class Data {
        public String channelId;
        public String post_id;
        public String level_id;
        public String tier_id;
    }
}
