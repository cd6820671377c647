package com.utils.request;

import com.utils.callback.CallbackHelper;

/**
 * CallbackHelper under the name the request packages use; execute is inherited.
 */
public class RequestExecutor extends CallbackHelper {
}
