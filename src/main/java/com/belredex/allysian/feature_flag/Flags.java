package com.belredex.allysian.feature_flag;

/**
 * Feature flags of the app.
 */
public class Flags {

    /**
     * Live streaming (start and watch live broadcasts).
     */
    public final FeatureFlag AndroidliveStream = new FeatureFlag("AndroidliveStream", false);

    public Flags() {
    }
}
