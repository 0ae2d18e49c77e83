/*
 * Acts as the WebView client for a web challenge. Every intercepted request, whether given as a
 * URL string or a request object, is answered locally with an empty body. A navigation to the
 * target URI hands its query string to the listener, and any other navigation is only logged.
 */
package nts;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alrovan.ipworks3ds.sdk.core.ClientWebChallengeListener;

import java.io.ByteArrayInputStream;

public class u43b extends WebViewClient {
    /**
     * Receives the query string of a matching navigation; it is set once by the constructor.
     */
    public ClientWebChallengeListener listener;

    public u43b(ClientWebChallengeListener c) {
        this.listener = c;
    }

    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        return buildResponse(request.getUrl());
    }

    @Override // android.webkit.WebViewClient
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    public final boolean pathAllowed(Uri uri) {
        // A URI with no path counts as allowed; otherwise the path must equal one fixed string.
        if (uri.getPath() != null && !uri.getPath().equals(u571.ᶴ(148, 12, 77))) {
            return false;
        }
        return true;
    }

    public WebResourceResponse shouldInterceptRequest(WebView view, String urlString) {
        if (urlString == null) {
            return null;
        }
        return buildResponse(Uri.parse(urlString));
    }

    /**
     * Host, scheme and path must all match, and each is compared ignoring case.
     */
    public boolean isTargetUri(Uri uri) {
        return u571.ᶴ(127, 6, 117).equalsIgnoreCase(uri.getHost()) && u571.ᶴ(133, 5, 122).equalsIgnoreCase(uri.getScheme()) && u571.ᶴ(138, 10, 126).equalsIgnoreCase(uri.getPath());
    }

    public boolean shouldOverrideUrlLoading(WebView view, String urlString) {
        if (urlString != null && urlString.length() != 0) {
            Uri uri = Uri.parse(urlString);
            if (isTargetUri(uri)) {
                String query = uri.getQuery();
                // An absent or empty query is dropped without calling the listener.
                if (query != null && query.length() > 0) {
                    this.listener.ձ(query);
                }
            } else {
                u3028.ᑠ.Ầ(u571.ᶴ(160, 34, 75) + urlString);
            }
        }
        // Returning true keeps the WebView from loading any URL itself, whether it matched or not.
        return true;
    }

    public final WebResourceResponse buildResponse(Uri uri) {
        // Only URIs that fail both checks are logged; both branches return the same empty
        // response, so the WebView gets no content from the network.
        if (!isTargetUri(uri) && !pathAllowed(uri)) {
            u3028.ᑠ.Ầ(u571.ᶴ(69, 34, 100) + uri.toString());
            return new WebResourceResponse(u571.ᶴ(103, 24, 120), u3028.ṯ.toString(), new ByteArrayInputStream(new byte[0]));
        }
        return new WebResourceResponse(u571.ᶴ(103, 24, 120), u3028.ṯ.toString(), new ByteArrayInputStream(new byte[0]));
    }
}
