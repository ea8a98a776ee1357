package com.altazo.common.interfaces;

/**
 * A fragment that wants the host activity's back press first.
 */
public interface IOnBackPressed {
    /**
     * @return true when the fragment handled the press and the activity must not.
     */
    boolean onBackPressed();
}
