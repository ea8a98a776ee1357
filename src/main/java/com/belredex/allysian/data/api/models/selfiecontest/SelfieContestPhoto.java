package com.belredex.allysian.data.api.models.selfiecontest;

import java.io.Serializable;

/**
 * A photo entered in a selfie (voting) contest, with its votes.
 */
public class SelfieContestPhoto implements Serializable {
    public String id;
    public String user_id;
    public String first_name;
    public String last_name;
    public String image_path;
    public String image_name;
    public String image_name_small;
    public int votes;
    /** Whether the signed-in user voted for it. */
    public boolean voted;
    public User user;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SelfieContestPhoto)) return false;
        SelfieContestPhoto that = (SelfieContestPhoto) o;
        return id != null ? id.equals(that.id) : that.id == null;
    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }
}
