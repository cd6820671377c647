/*
 * WebView subclass whose three constructors all end in the same init call. Views created in code
 * and views inflated from layout XML, with or without a default style, therefore get identical
 * settings and the same client.
 */
package com.android.appcommonlib.widget.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView for embedded pages: JavaScript and DOM storage on, and pages open inside the view
 * rather than in a browser.
 */
public class MyWebView extends WebView {

    public MyWebView(Context context) {
        super(context);
        init();
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        // The client is set in the constructor, so it is in place before any page is loaded.
        setWebViewClient(new WebViewClient());
    }
}
