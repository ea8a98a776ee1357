package com.altazo.common.interfaces;

/**
 * An activity that names itself in logs and API call tags.
 */
public interface IBaseActivity {
    String getLogTag();
}
