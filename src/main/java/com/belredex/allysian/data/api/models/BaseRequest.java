package com.belredex.allysian.data.api.models;

import com.google.gson.Gson;

/**
 * Base of the ServerAPI request bodies. toFormRequest() gives the body as the server receives it
 * (JSON of the public and private fields), for logging.
 */
public class BaseRequest {

    public BaseRequest() {
    }

    public String toFormRequest() {
        return new Gson().toJson(this);
    }
}
