package com.altazo.common.dialogs;

/**
 * How a dialog was answered: one of its three buttons, a cancel (back press or outside touch) or
 * a dismiss.
 */
public enum ResponseType {
    POSITIVE,
    NEGATIVE,
    NEUTRAL,
    CANCEL,
    DISMISS
}
