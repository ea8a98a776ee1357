package com.altazo.common.interfaces;

/**
 * A service that names itself in logs and API call tags.
 */
public interface IBaseService {
    String getLogTag();
}
