package com.belredex.allysian.data.api;

/**
 * Result callback of a call that loads or saves one piece of content.
 */
public interface ContentCallback<T> {

    void onSuccess(T content);

    void onEerror(APIError error);
}
