package com.velnerex.api;

import com.velnerex.base.BaseController;
import com.velnerex.fragment2.BaseWebFragment;
import com.velnerex.fragment2.WebViewFragment;

/**
 * Leads the user from the app to a web address.
 */
public class SysManager extends BaseController {

    /**
     * Opens the address in the phone's browser.
     */
    public void forward2url(String url) {
        if (activity != null) {
            activity.openBrowser(url);
        }
    }

    /**
     * Opens the address on a page of the app.
     */
    public void forward2urlNext(String url) {
        BaseWebFragment webViewFragment = new WebViewFragment();
        webViewFragment.setUrl(url);
        showFragment(webViewFragment);
    }
}
