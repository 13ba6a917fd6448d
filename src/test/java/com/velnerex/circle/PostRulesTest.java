package com.velnerex.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.velnerex.MainActivity_;
import com.velnerex.R;
import com.velnerex.category.CommentFragmentWrapper;
import com.velnerex.category.JobDetailFragment;
import com.velnerex.category.NewsDetailFragment;
import com.velnerex.category.ReportFragmentImpl;
import com.velnerex.category.ShareFragmentImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The rules a post's actions keep: what is refused and what differs by kind and owner. */
@RunWith(RobolectricTestRunner.class)
public class PostRulesTest extends PostTestBase {

    @Test
    public void anEmptyCommentAndAShortOtherReportAreRefused() {
        Member author = new Member("13500000401", "secret1", "王芳");
        Member reader = new Member("13500000402", "secret2", "李雷");
        author.befriend(reader);
        author.publishNews("新鲜事一则");
        MainActivity_ activity = reader.launch();
        clickRow(feed(activity), 0);
        View page = find(activity, NewsDetailFragment.class).getView();

        click(page, R.id.img_comment);
        CommentFragmentWrapper editor = find(activity, CommentFragmentWrapper.class);
        click(editor.getView(), R.id.btnConfirm);
        assertEquals("评论内容不能为空！", ShadowToast.getTextOfLatestToast());
        assertTrue(editor.isVisible());
        assertEquals(0, author.feed().get(0).getCommented());
        activity.onBackPressed();
        settle();

        click(page, R.id.btnMenu);
        List<String> menu = visibleTexts(popup().getContentView());
        assertTrue(menu.contains("举报"));
        assertFalse(menu.contains("删除"));
        click(popup().getContentView(), R.id.btn_report);
        ReportFragmentImpl report = find(activity, ReportFragmentImpl.class);
        click(report.getView(), R.id.btnPublish);
        assertEquals("请选择举报原因", ShadowToast.getTextOfLatestToast());
        ListView reasons = (ListView) report.getView().findViewById(R.id.listView);
        int other = reasons.getAdapter().getCount() - 1;
        reasons.performItemClick(reasons.getAdapter().getView(other, null, reasons), other, 0);
        ((EditText) report.getView().findViewById(R.id.other)).setText("太短了");
        click(report.getView(), R.id.btnPublish);
        assertEquals("举报的内容最少为7个汉字", ShadowToast.getTextOfLatestToast());
        assertTrue(report.isVisible());

        ((EditText) report.getView().findViewById(R.id.other)).setText("这条内容与事实严重不符");
        click(report.getView(), R.id.btnPublish);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void forwardingOnesOwnPostOrANonFriendsIsRefused() {
        Member author = new Member("13500000411", "secret1", "王芳");
        Member friend = new Member("13500000412", "secret2", "李雷");
        Member stranger = new Member("13500000413", "secret3", "韩梅梅");
        author.befriend(friend);
        friend.befriend(stranger);
        int circleId = author.publishNews("新鲜事一则");
        friend.api.relayCircle(friend.uid, circleId, "转一下");

        MainActivity_ activity = author.launch();
        clickRow(feed(activity), 1);
        click(find(activity, NewsDetailFragment.class).getView(), R.id.img_share);
        click(popup().getContentView(), R.id.btnForward);
        assertEquals("不能转发自己发布的信息！", ShadowToast.getTextOfLatestToast());

        activity = stranger.launch();
        ListView rows = feed(activity);
        assertEquals("分享了一条新鲜事", text(row(rows, 0), R.id.tv_circle_type));
        clickRow(rows, 0);
        click(find(activity, NewsDetailFragment.class).getView(), R.id.img_share);
        click(popup().getContentView(), R.id.btnForward);
        assertEquals("您与TA不是好友，不能转发TA的信息！", ShadowToast.getTextOfLatestToast());
        assertEquals(2, friend.feed().size());
    }

    @Test
    public void aRowRecycledFromARelayOfOnesOwnPostForwardsAFriendsPost() {
        Member author = new Member("13500000431", "secret1", "王芳");
        Member friend = new Member("13500000432", "secret2", "李雷");
        author.befriend(friend);
        friend.api.relayCircle(friend.uid, author.publishNews("新鲜事一则"), "转一下");
        friend.publishNews("李雷的新鲜事");
        MainActivity_ activity = author.launch();
        ListView rows = feed(activity);
        View recycled = rows.getAdapter().getView(1 + rows.getHeaderViewsCount(), null, rows);
        assertEquals("分享了一条新鲜事", text(recycled, R.id.tv_circle_type));
        recycled = rows.getAdapter().getView(rows.getHeaderViewsCount(), recycled, rows);
        click(recycled, R.id.img_share);
        click(popup().getContentView(), R.id.btnForward);
        assertTrue(find(activity, ShareFragmentImpl.class).isVisible());
    }

    @Test
    public void aJobIsClosedRatherThanDeleted() {
        Member author = new Member("13500000421", "secret1", "王芳");
        author.publishNews("新鲜事一则");
        author.publishJob("Acme", "Java工程师");
        MainActivity_ activity = author.launch();
        clickRow(feed(activity), 0);
        View page = find(activity, JobDetailFragment.class).getView();

        click(page, R.id.btnMenu);
        List<String> menu = visibleTexts(popup().getContentView());
        assertTrue(menu.contains("关    闭"));
        assertFalse(menu.contains("举报"));
        click(popup().getContentView(), R.id.btn_delete);
        assertEquals("确定关闭该信息?", text(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), R.id.textview));
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_right).performClick();
        settle();

        assertEquals("关闭成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, author.feed().size());
        assertTrue(author.api.fetchJobReqEvents(author.uid).getJobReqEvents().isEmpty());
    }
}
