package com.velnerex.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.velnerex.MainActivity_;
import com.velnerex.R;
import com.velnerex.category.CommentFragmentWrapper;
import com.velnerex.category.NewsDetailFragment;
import com.velnerex.category.ReportFragmentImpl;
import com.velnerex.category.ShareFragmentImpl;
import com.velnerex.protocol.object.CircleEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** What a post offers on its detail page, opened from the feed. */
@RunWith(RobolectricTestRunner.class)
public class PostActionsTest extends PostTestBase {

    private NewsDetailFragment openNews(MainActivity_ activity) {
        clickRow(feed(activity), 0);
        return find(activity, NewsDetailFragment.class);
    }

    @Test
    public void praiseAndTakeItBack() {
        Member author = new Member("13500000101", "secret1", "王芳");
        Member reader = new Member("13500000102", "secret2", "李雷");
        author.befriend(reader);
        author.publishNews("新鲜事一则");
        MainActivity_ activity = reader.launch();
        ListView rows = feed(activity);
        View page = openNews(activity).getView();

        click(page, R.id.img_praise);
        assertEquals(1, author.feed().get(0).getPraise());
        assertEquals("1", text(page, R.id.tv_praise_num));
        assertTrue(visibleTexts(page).contains("点赞    1"));
        assertEquals("1", text(row(rows, 0), R.id.tv_praise_num));

        click(page, R.id.img_praise);
        assertEquals(0, author.feed().get(0).getPraise());
        assertEquals("0", text(page, R.id.tv_praise_num));
        assertEquals("0", text(row(rows, 0), R.id.tv_praise_num));
    }

    @Test
    public void commentSentFromTheTitleBar() {
        Member author = new Member("13500000111", "secret1", "王芳");
        Member reader = new Member("13500000112", "secret2", "李雷");
        author.befriend(reader);
        author.publishNews("新鲜事一则");
        MainActivity_ activity = reader.launch();
        ListView rows = feed(activity);
        View page = openNews(activity).getView();

        click(page, R.id.img_comment);
        View editor = find(activity, CommentFragmentWrapper.class).getView();
        ((EditText) editor.findViewById(R.id.et_comment)).setText("写得好");
        click(editor, R.id.btnConfirm);

        assertEquals("写得好", author.api.fetchComments(author.uid, author.feed().get(0).getCircleid())
                .getCommenteds().get(0).getCommented());
        assertTrue(visibleTexts(page).containsAll(Arrays.asList("评论    1", "李雷", "写得好")));
        assertEquals("1", text(row(rows, 0), R.id.tv_comment_num));
    }

    @Test
    public void forwardWithANote() {
        Member author = new Member("13500000121", "secret1", "王芳");
        Member reader = new Member("13500000122", "secret2", "李雷");
        author.befriend(reader);
        author.publishNews("新鲜事一则");
        MainActivity_ activity = reader.launch();
        View page = openNews(activity).getView();

        click(page, R.id.img_share);
        click(popup().getContentView(), R.id.btnForward);
        View forward = find(activity, ShareFragmentImpl.class).getView();
        ((EditText) forward.findViewById(R.id.et_share)).setText("值得一看");
        click(forward, R.id.btnConfirm);

        CircleEvent relay = author.feed().get(0);
        assertTrue(relay.isIsrelay());
        assertEquals(reader.uid, relay.getUser().getUid());
        assertEquals("值得一看。", relay.getReviews());
        View top = row(feed(activity), 0);
        assertEquals("分享了一条新鲜事", text(top, R.id.tv_circle_type));
        assertEquals("值得一看。", text(top, R.id.tv_circle_content));
    }

    @Test
    public void shareBySms() {
        Member author = new Member("13500000131", "secret1", "王芳");
        Member reader = new Member("13500000132", "secret2", "李雷");
        author.befriend(reader);
        author.publishNews("新鲜事一则");
        MainActivity_ activity = reader.launch();
        View page = openNews(activity).getView();

        click(page, R.id.img_share);
        click(popup().getContentView(), R.id.btnSms);

        Intent sms = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertTrue(sms.getStringExtra("sms_body").contains("李雷 的倾情分享：职场新鲜事儿\n新鲜事一则"));
        assertTrue(sms.getStringExtra("sms_body").endsWith(" uid=" + reader.uid + "&cid=" + author.feed().get(0).getCircleid()));
        assertEquals("分享成功.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reportWithAChosenReason() {
        Member author = new Member("13500000141", "secret1", "王芳");
        Member reader = new Member("13500000142", "secret2", "李雷");
        author.befriend(reader);
        author.publishNews("新鲜事一则");
        MainActivity_ activity = reader.launch();
        View page = openNews(activity).getView();

        click(page, R.id.btnMenu);
        click(popup().getContentView(), R.id.btn_report);
        View report = find(activity, ReportFragmentImpl.class).getView();
        ListView reasons = (ListView) report.findViewById(R.id.listView);
        reasons.performItemClick(reasons.getAdapter().getView(1, null, reasons), 1, 0);
        click(report, R.id.btnPublish);

        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void collectAndUncollect() {
        Member author = new Member("13500000151", "secret1", "王芳");
        Member reader = new Member("13500000152", "secret2", "李雷");
        author.befriend(reader);
        author.publishNews("新鲜事一则");
        MainActivity_ activity = reader.launch();
        View page = openNews(activity).getView();

        click(page, R.id.btnMenu);
        click(popup().getContentView(), R.id.btn_collect);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, reader.api.fetchCollectedEvents(reader.uid, "", 10, 0).getCircleEvents().size());

        click(page, R.id.btnMenu);
        assertTrue(visibleTexts(popup().getContentView()).contains("取消收藏"));
        click(popup().getContentView(), R.id.btn_collect);
        assertEquals("取消收藏成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, reader.api.fetchCollectedEvents(reader.uid, "", 10, 0).getCircleEvents().size());
    }

    @Test
    public void deleteOwnPost() {
        Member author = new Member("13500000161", "secret1", "王芳");
        author.publishNews("第一则");
        author.publishNews("第二则");
        MainActivity_ activity = author.launch();
        ListView rows = feed(activity);
        View page = openNews(activity).getView();

        click(page, R.id.btnMenu);
        click(popup().getContentView(), R.id.btn_delete);
        assertEquals("确定删除该信息?", text(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), R.id.textview));
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_right).performClick();
        settle();

        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, author.feed().size());
        assertEquals(1, rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount());
        assertTrue(visibleTexts(row(rows, 0)).contains("第一则"));
    }
}
