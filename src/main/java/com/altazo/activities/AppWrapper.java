/*
 * Defines the row-holder contract: a holder built around a row view fills that view from an item,
 * given optional integer-keyed action listeners and extras.
 */
package com.altazo.activities;

import android.os.Bundle;
import android.view.View;

import java.util.TreeMap;

public abstract class AppWrapper {

    public AppWrapper(View view) {
    }

    public abstract void populateItem(int group, int position, Object item, TreeMap<Integer, WrapperListener> listenerTreeMap, Bundle extras);


    public static abstract class WrapperListener {

        public abstract void OnAction(int actionId, Object extra);
    }
}
