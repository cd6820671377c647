/*
 * The inherited getInstance still returns the shared base-class instance, never this subclass.
 */
package com.utils.client;

/**
 * Second name of com.utils.net.HttpClient; getInstance and all request forms are inherited.
 */
public class HttpClient extends com.utils.net.HttpClient {
    protected HttpClient() {
    }
}
