package com.belredex.allysian.utils.listener;

/**
 * Choices of the challenge menu dialog.
 */
public interface ChallengeMenuListener {

    void onClickApprove(boolean feature);

    void onClickReject();

    void onClickDelete();
}
