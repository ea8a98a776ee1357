package com.belredex.allysian.feature_flag;

/**
 * Feature flag of the paid chat ("super chat" during a live stream).
 */
public class PaidChatFlag {

    public final FeatureFlag AndroidPaidChat = new FeatureFlag("AndroidPaidChat", false);

    public PaidChatFlag() {
    }
}
