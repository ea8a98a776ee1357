/*
 * OkHttp callback that logs through Timber: failures with the exception and request URL, responses
 * with status code and URL, e.g. "Response 404 for ...".
 */
package com.belredex.allysian.utils.listener;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import timber.log.Timber;

/**
 * OkHttp callback that only logs: subclasses override what they need.
 */
public class SimpleCallBack implements Callback {

    @Override
    public void onFailure(Call call, IOException e) {
        Timber.e(e, "Request failed: %s", call.request().url());
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        Timber.d("Response %d for %s", response.code(), call.request().url());
    }
}
