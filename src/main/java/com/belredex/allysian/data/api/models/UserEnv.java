package com.belredex.allysian.data.api.models;

/**
 * The experience (environment) the user is in: its id, company and language.
 */
public class UserEnv {
    public String user_env_id;
    public String title;
    public String code;
    public String company;
    public boolean is_default;
    /** The tag that selects this experience. */
    public long tag_id;
    public Language language;
}
