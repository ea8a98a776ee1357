package com.altazo.sdk.interfaces;

import com.altazo.sdk.data.AnalyticShortResponse;

public interface IAltazoListener {
    /**
     * Called for each analytic the SDK makes by itself.
     *
     * @return true when the listener took the analytic, so that the SDK does not send it
     */
    boolean onInternalAnalyticGenerated(IAltazo altazo, Long accountId, AnalyticShortResponse analytic);
}
