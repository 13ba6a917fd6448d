/*
 * Passes a WebView's page title and load progress to the title bar and progress bar of its
 * BaseWebFragment owner.
 */
package com.velnerex.fragment2;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebChromeHandler extends WebChromeClient {

    final BaseWebFragment owner;

    WebChromeHandler(BaseWebFragment owner) {
        super();
        this.owner = owner;
    }


    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title); // actively call super default implementation

        // 标题为空时使用网页标题
        if (owner.title != null && owner.title.equals("")) {
            if (title.length() > 11) {
                title = title.substring(0, 11) + "...";
            }
            owner.titleBar.setTitle(title);
        }

    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        owner.progressBar.setProgress(newProgress);
        // The bar is hidden at 100, and nothing here shows it again for a later load.
        if (newProgress == 100) {
            owner.progressBar.setVisibility(View.GONE);
        }
        super.onProgressChanged(view, newProgress);
    }
}
