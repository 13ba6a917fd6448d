package com.velnerex.pages;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.velnerex.AppTestBase;
import com.velnerex.MainActivity_;
import com.velnerex.R;
import com.velnerex.category.NewsDetailFragment;
import com.velnerex.fragment2.WebViewFragment;
import com.velnerex.util2.LinkSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** A web page opened in the app: the address gets its scheme, the title shows, the page loads. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest extends AppTestBase {

    @Test
    public void linkInANewsPostOpensThePageWithSchemeAndPageTitle() {
        registerAccount("13400000401", "secret1");
        int circleId = PushOpenTest.publishNews("13400000401", "secret1", "招聘详情见 www.velnerex-jobs.com/list 欢迎投递");
        MainActivity_ activity = PushOpenTest.launchWith(
                new Intent().setData(Uri.parse("velnerex://circle?cid=" + circleId)), "13400000401", "secret1");
        NewsDetailFragment detail = PagesTestSupport.shown(activity, NewsDetailFragment.class);
        TextView content = (TextView) detail.getView().findViewById(R.id.tv_news_content);
        LinkSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), LinkSpan.class);
        assertEquals(1, links.length);
        links[0].onClick(content);
        settle();

        WebViewFragment page = PagesTestSupport.shown(activity, WebViewFragment.class);
        WebView web = (WebView) page.getView().findViewById(R.id.webView);
        assertEquals("http://www.velnerex-jobs.com/list", Shadows.shadowOf(web).getLastLoadedUrl());
        Shadows.shadowOf(web).getWebChromeClient().onReceivedTitle(web, "星桥招聘 - 最新职位列表");
        Shadows.shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals("星桥招聘 - 最新职位...", title(page));
        assertEquals(View.GONE, page.getView().findViewById(R.id.pb).getVisibility());

        activity.onBackPressed();
        settle();
        assertEquals(detail, PagesTestSupport.shown(activity, NewsDetailFragment.class));
    }

    @Test
    public void agreementFromTheLoginScreenKeepsItsTitleAndAddress() {
        mainPrefs().edit().putBoolean("first_load", false).commit();
        MainActivity_ activity = launch();
        activity.getWindow().getDecorView().findViewById(R.id.textViewAgreement).performClick();
        settle();

        WebViewFragment page = PagesTestSupport.shown(activity, WebViewFragment.class);
        WebView web = (WebView) page.getView().findViewById(R.id.webView);
        assertEquals("http://www.portal.example/wx/vip.php?s=/Agreement/index", Shadows.shadowOf(web).getLastLoadedUrl());
        Shadows.shadowOf(web).getWebChromeClient().onReceivedTitle(web, "Agreement");
        assertEquals("用户条款", title(page));
    }

    static String title(WebViewFragment page) {
        return ((TextView) page.getView().findViewById(R.id.textTitle)).getText().toString();
    }
}
