package com.velnerex.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.TextPaint;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velnerex.MainActivity_;
import com.velnerex.R;
import com.velnerex.category.JobDetailFragment;
import com.velnerex.category.NewsDetailFragment;
import com.velnerex.category.PersonDetailFragment;
import com.velnerex.util2.LinkSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** A post's detail page, opened from its row in the feed. */
@RunWith(RobolectricTestRunner.class)
public class PostDetailTest extends PostTestBase {

    @Test
    public void newsDetailShowsContentPraisesAndComments() {
        Member author = new Member("13500000001", "secret1", "王芳");
        Member friend = new Member("13500000002", "secret2", "李雷");
        author.befriend(friend);
        int circleId = author.publishNews("第一条新鲜事");
        friend.api.praiseCircle(friend.uid, circleId, true);
        friend.api.commentCircle(friend.uid, circleId, "恭喜");

        MainActivity_ activity = author.launch();
        clickRow(feed(activity), 0);

        NewsDetailFragment detail = find(activity, NewsDetailFragment.class);
        assertTrue(detail.isVisible());
        List<String> texts = visibleTexts(detail.getView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("新鲜事", "王芳", "第一条新鲜事", "点赞    1", "评论    1", "李雷", "恭喜")));
        assertEquals("1", text(detail.getView(), R.id.tv_praise_num));
        assertEquals("1", text(detail.getView(), R.id.tv_comment_num));
    }

    @Test
    public void aLinkInTheNewsShowsInOrange() {
        Member author = new Member("13500000003", "secret1", "王芳");
        author.publishNews("看看 www.example.com");
        MainActivity_ activity = author.launch();
        clickRow(feed(activity), 0);

        TextView content = (TextView) find(activity, NewsDetailFragment.class).getView().findViewById(R.id.tv_news_content);
        LinkSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), LinkSpan.class);
        assertEquals(1, links.length);
        TextPaint paint = new TextPaint();
        links[0].updateDrawState(paint);
        assertEquals(activity.getResources().getColor(R.color.font_orange), paint.getColor());
    }

    @Test
    public void jobAndPersonDetailsShowTheirCards() {
        Member author = new Member("13500000011", "secret1", "王芳");
        Member reader = new Member("13500000012", "secret2", "李雷");
        Member person = new Member("13500000013", "secret3", "韩梅梅");
        author.befriend(reader);
        author.befriend(person);
        author.publishPerson(person, "很靠谱的人");
        author.publishJob("Acme", "Java工程师");

        MainActivity_ activity = reader.launch();
        ListView rows = feed(activity);
        clickRow(rows, 0);
        View job = find(activity, JobDetailFragment.class).getView();
        assertTrue(visibleTexts(job).containsAll(Arrays.asList("招聘信息", "王芳", "Java工程师", "Acme", "北京", "申请职位", "推荐好友")));

        activity.onBackPressed();
        settle();
        clickRow(rows, 1);
        View page = find(activity, PersonDetailFragment.class).getView();
        assertTrue(visibleTexts(page).containsAll(Arrays.asList("人才", "王芳", "发布了一个牛人", "韩梅梅", "工程师", "Acme")));
    }
}
