package com.belredex.allysian.data.api.models.challenges;

import java.io.Serializable;

/**
 * A challenge of a challenge contest, as socket events name it.
 */
public class Challenge implements Serializable {
    public int id;
    public String title;
    public boolean is_completed;
}
