package com.altazo.common.interfaces;

/**
 * A fragment that names itself in logs and API call tags.
 */
public interface IBaseFragment {
    String getLogTag();
}
