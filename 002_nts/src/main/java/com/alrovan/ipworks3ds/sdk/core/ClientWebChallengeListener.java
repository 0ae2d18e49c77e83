/*
 * Shows an HTML challenge, taken from the current session's engine, in a web view with file access
 * and JavaScript turned off. onCreate loads the HTML from connection.ም. onStop sets a flag, and on
 * the next resume the page is reloaded from connection.ん if that gives non-empty content.
 * ձ(String) forwards a value with this activity to the inherited ⴊ call.
 */
package com.alrovan.ipworks3ds.sdk.core;

import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebSettings;

import com.alrovan.ipworks3ds.sdk.R;

import nts.u1358;
import nts.u198d;
import nts.u3028;
import nts.u43b;
import nts.u571;

/**
 * Challenge screen that shows an HTML challenge in a web view.
 */
public class ClientWebChallengeListener extends u198d {

    public boolean stopped = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window's content out of screenshots and off non-secure displays.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_nsoftwaresdk_html);

        final u1358 dataForm = u3028.ᑠ.Ầ().engine;
        // A null engine gives an empty page rather than a NullPointerException.
        final String chStr = dataForm == null ? "" : dataForm.connection.ም.ⴊ();

        loadHtml(chStr);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (stopped) {
            u1358 dataForm = u3028.ᑠ.Ầ().engine;
            String html = dataForm == null ? "" : dataForm.connection.ん.ⴊ();
            // If the new HTML is empty, stopped stays true, so every later resume tries again.
            if (html != null && html.length() > 0) {
                MyWebView webView = findViewById(R.id.htmlWebView);
                webView.stopLoading();
                loadHtml(html);
                stopped = false;
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        stopped = true;
    }

    public void ձ(String el) {

        this.ⴊ(el, this);
    }

    public final void loadHtml(String html) {
        String mimeType = u571.ᶴ(0, 9, 10);
        String encoding = u571.ᶴ(9, 5, 0);

        u571.ⴊ(getWindow(), getIntent());
        this.ᦝ(this);
        final MyWebView webv = findViewById(R.id.htmlWebView);
        WebSettings ws = webv.getSettings();
        // These four settings block file access and script execution for whatever HTML is loaded.
        ws.setAllowFileAccess(false);
        ws.setAllowFileAccessFromFileURLs(false);
        ws.setAllowUniversalAccessFromFileURLs(false);
        ws.setJavaScriptEnabled(false);

        // Only on API levels 11 to 18 are the three named JavaScript interfaces removed from the
        // view.
        if (Build.VERSION.SDK_INT >= 11 && Build.VERSION.SDK_INT < 19) {
            webv.removeJavascriptInterface(u571.ᶴ(14, 20, 91));
            webv.removeJavascriptInterface(u571.ᶴ(34, 13, 31));
            webv.removeJavascriptInterface(u571.ᶴ(47, 22, 78));
        }

        webv.setWebViewClient(new u43b(this));

        // Loads with an empty base URL and no history URL, using the MIME type and encoding built
        // above.
        webv.loadDataWithBaseURL("", html, mimeType,
                encoding, null);
        // After loading, this activity and the current session are passed to the inherited ձ call.
        this.ձ(this, u3028.ᑠ.Ầ());
    }
}
