/*
 * Loads a URL into a WebView under a title bar and shows a progress bar while it loads. title and
 * url are set first through setTitle and setUrl. initWebView runs once webView, titleBar and
 * progressBar have been assigned, as WebViewFragment does. WebChromeHandler fills an empty title
 * with the page's own title and drives the progress bar.
 */
package com.velnerex.fragment2;

import android.util.Log;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.velnerex.base.BaseFragment;
import com.velnerex.view.common.TitleBar;
import com.umeng.analytics.MobclickAgent;

public class BaseWebFragment extends BaseFragment {

    WebView webView;

    ProgressBar progressBar;

    TitleBar titleBar;
    
    String title;

    String url;

    void initWebView() {
        // 设置 title
        if (title != null && !title.equals("")) {
            titleBar.setTitle(title);
        }
        if (url != null) {
            // 添加http://协议头
            if (!url.startsWith("http://") && !url.startsWith("https://") && !url.startsWith("ftp://")) {
                url = "http://" + url;
            }
            Log.i("zou ba", url);
            webView.loadUrl(url);
            
            //设置动态title
            if (title == null || title.equals("")) {
                // Clears the bar; WebChromeHandler later shows the page's title there when title
                // is the empty string.
                titleBar.setTitle("");
            }
        }

        // 设置 WebChromeClient
        webView.setWebChromeClient(new WebChromeHandler(this));
        // 设置 WebViewClient
        webView.setWebViewClient(new WebViewClientHandler(this));

        // 使用宽视口
        webView.getSettings().setUseWideViewPort(true);

        // 页面缩放至屏幕宽度
        webView.getSettings().setLoadWithOverviewMode(true);

        // 设置滚动条不显示
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // Analytics page tracking for "MainScreen" starts here and ends in onPause, so the two
        // calls come in pairs.
        MobclickAgent.onPageStart("MainScreen"); //统计页面
    }
    
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MainScreen");
    }
}
