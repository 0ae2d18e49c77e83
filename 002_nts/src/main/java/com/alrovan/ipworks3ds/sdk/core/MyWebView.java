/*
 * WebView subclass that adds no behavior: each constructor forwards its arguments to the matching
 * WebView constructor, and layout inflation calls the two-argument one.
 */
package com.alrovan.ipworks3ds.sdk.core;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The web view of the HTML challenge screen (layout activity_nsoftwaresdk_html, id htmlWebView).
 */
public class MyWebView extends WebView {

    public MyWebView(Context context) {
        super(context);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
