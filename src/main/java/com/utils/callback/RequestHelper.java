package com.utils.callback;

/**
 * CallbackHelper under another name; execute is inherited.
 */
public class RequestHelper extends CallbackHelper {
}
