/*
 * Exposes what an SDK instance hands to its api classes, tasks and loaders: server selection,
 * device and app identity, timeouts, logging switches, the shared Gson and the HTTP loader.
 */
package com.altazo.sdk.interfaces;

import com.google.gson.Gson;
import com.altazo.sdk.ServerInfo;
import com.altazo.sdk.loader.ApacheResourceLoader;

/**
 * What the api classes, tasks and loaders read from an SDK instance ({@link com.altazo.sdk.Altazo}).
 */
public interface IAltazo {
    IAltazoListener getAltazoListener();

    String getApiVersion();

    String getAppKey();

    String getAppVersion();

    /**
     * ApacheResourceLoader uses this for non-upload requests and falls back to 10000 ms when it is
     * zero or negative.
     */
    int getConnectionTimeout();

    int getConnectionTimeoutForUpload();

    ServerInfo getCurrentServerInfo();

    /**
     * When null, ApacheResourceLoader sets no User-Agent header of its own.
     */
    String getCustomUserAgent();

    String getDevice();

    String getDeviceId();

    String getDeviceModel();

    String getDeviceOS();

    String getDeviceType();

    Gson getGson();

    String getHost();

    String getLogTag();

    ApacheResourceLoader getResourceLoader();

    ServerInfo getServerInfo(String name);

    int getSocketTimeout();

    int getSocketTimeoutForUpload();

    boolean isInitialized();

    boolean isLogEnabled();

    boolean isTcpNoDelayEnabled();

    void setServer(String name, ServerInfo serverInfo);
}
