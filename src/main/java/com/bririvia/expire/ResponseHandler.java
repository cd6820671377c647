/*
 * Contract for handing a raw response body to a typed request callback.
 */
package com.bririvia.expire;

import com.utils.callback.RequestCallback;

public interface  ResponseHandler<T> {
    void handle(RequestCallback<T> callback, String responseBody);
}
