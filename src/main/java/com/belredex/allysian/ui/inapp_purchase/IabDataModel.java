package com.belredex.allysian.ui.inapp_purchase;

import java.util.ArrayList;
import java.util.List;

/**
 * What the store holds for the user after a purchase query: the purchases it reports as owned.
 */
public class IabDataModel {

    private final List<Purchase> ownedPurchases;

    public IabDataModel(List<Purchase> ownedPurchases) {
        this.ownedPurchases = ownedPurchases != null ? ownedPurchases : new ArrayList<>();
    }

    public List<Purchase> getOwnedPurchases() {
        return ownedPurchases;
    }

    @Override
    public String toString() {
        return "IabDataModel: " + ownedPurchases.size() + " owned purchase(s)";
    }
}
