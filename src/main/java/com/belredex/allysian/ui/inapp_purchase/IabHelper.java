package com.belredex.allysian.ui.inapp_purchase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Play in-app billing service, which this build does not include. It answers
 * every request as an account with nothing bought: setup succeeds, a purchase query finds no
 * purchases, and a purchase flow ends as cancelled by the user without charging anything. No
 * setting or input turns a purchase into a paid one.
 */
public class IabHelper {

    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
    /**
     * Response of a purchase flow the user left without buying.
     */
    public static final int IABHELPER_USER_CANCELLED = -1005;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, IabDataModel inventory);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    private boolean disposed;

    public IabHelper(Context context) {
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        if (listener != null) {
            listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
        }
    }

    /**
     * Reports the user's owned purchases: none.
     */
    public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
        if (disposed || listener == null) return;
        List<Purchase> none = new ArrayList<>();
        listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), new IabDataModel(none));
    }

    /**
     * Ends the purchase of sku as cancelled by the user; nothing is bought and no purchase is
     * handed back.
     */
    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
                                   OnIabPurchaseFinishedListener listener, String developerPayload) {
        if (disposed || listener == null) return;
        listener.onIabPurchaseFinished(new IabResult(IABHELPER_USER_CANCELLED, "User canceled."), null);
    }

    /**
     * No purchase flow ever runs through an activity here, so no result belongs to it.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void dispose() {
        disposed = true;
    }
}
