package com.velnerex.fragment2;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the links a page opens inside the owning fragment's WebView instead of handing them to a
 * browser.
 */
class WebViewClientHandler extends WebViewClient {

    final BaseWebFragment owner;

    WebViewClientHandler(BaseWebFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
