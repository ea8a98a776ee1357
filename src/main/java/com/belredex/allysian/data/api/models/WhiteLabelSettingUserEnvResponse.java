package com.belredex.allysian.data.api.models;

/**
 * The white-label settings of the user's experience together with that experience.
 */
public class WhiteLabelSettingUserEnvResponse {
    public String user_env_id;
    public UserEnv user_env;
    public WhiteLabelSettingResponse wl_items;
}
