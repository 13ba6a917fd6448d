package com.velnerex.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velnerex.MainActivity_;
import com.velnerex.R;
import com.velnerex.category.JobDetailFragment;
import com.velnerex.event.RelationEventType;
import com.velnerex.events.ui.IboleFragment;
import com.velnerex.fragment2.PersonSelectFragment;
import com.velnerex.fragment2.ReasonDetailFragment;
import com.velnerex.main.profile.MyIboleEventsFragment;
import com.velnerex.protocol.object.IboleTomeEvent;
import com.velnerex.resume.edit.InjectedUserHomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** Job requests and referrals, and the event lists where they are answered and followed. */
@RunWith(RobolectricTestRunner.class)
public class EventReferralTest extends PostTestBase {

    private static ListView rows(View root, int id) {
        return ((PullToRefreshListView) root.findViewById(id)).getRefreshableView();
    }

    /** The first row of the i伯乐 tab: the events sent to the user. */
    private static View firstEventToMe(MainActivity_ activity) {
        click(activity.getWindow().getDecorView(), R.id.btnEvents);
        ListView list = rows(find(activity, IboleFragment.class).getView(), R.id.listView);
        return list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
    }

    /** The first row of "my events" (我的事件) on the about-me tab: the events the user sent. */
    private static View firstOwnEvent(MainActivity_ activity) {
        click(activity.getWindow().getDecorView(), R.id.btnAboutMe);
        click(activity.getWindow().getDecorView(), R.id.btnMyIbole);
        ListView list = rows(find(activity, MyIboleEventsFragment.class).getView(), R.id.myibolelistview);
        return list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
    }

    /** Picks the contact at index in the open contact picker. */
    private static View pick(MainActivity_ activity, int index) {
        View picker = find(activity, PersonSelectFragment.class).getView();
        ListView contacts = rows(picker.findViewById(R.id.contactslistview), R.id.pullToRefreshListView);
        int position = index + contacts.getHeaderViewsCount();
        contacts.performItemClick(contacts.getAdapter().getView(position, null, contacts), position, 0);
        settle();
        return picker;
    }

    /** The reader recommends a friend for a job from its detail page; the picker asks for a reason first. */
    private static void recommend(MainActivity_ activity, String reason) {
        clickRow(feed(activity), 0);
        click(find(activity, JobDetailFragment.class).getView(), R.id.btn_recommend);
        click(pick(activity, 0), R.id.btnPublish);
        assertEquals("请填写推荐理由", ShadowToast.getTextOfLatestToast());
        View picker = pick(activity, 0);
        ((EditText) picker.findViewById(R.id.tv_recommend_reasion)).setText(reason);
        click(picker, R.id.btnPublish);
    }

    @Test
    public void recommendAFriendForAJobWhoAgrees() {
        Member boss = new Member("13500000201", "secret1", "王芳");
        Member friend = new Member("13500000202", "secret2", "李雷");
        Member candidate = new Member("13500000203", "secret3", "韩梅梅");
        boss.befriend(friend);
        friend.befriend(candidate);
        boss.publishJob("Acme", "Java工程师");

        MainActivity_ activity = friend.launch();
        recommend(activity, "她做过三年Java");
        assertEquals("推荐已发出", ShadowToast.getTextOfLatestToast());
        assertTrue(find(activity, JobDetailFragment.class).isVisible());
        assertTrue(visibleTexts(firstOwnEvent(activity)).containsAll(Arrays.asList("韩梅梅", "Java工程师", "推荐中...")));

        View offer = firstEventToMe(candidate.launch());
        assertTrue(visibleTexts(offer).containsAll(Arrays.asList("李雷", "Java工程师", "Acme", "她做过三年Java。", "同意被推荐")));
        click(offer, R.id.btn_confirm);
        assertTrue(visibleTexts(offer).contains("等待回应.."));

        assertTrue(visibleTexts(firstOwnEvent(friend.launch())).contains("推荐成功"));
    }

    @Test
    public void requestAJobThroughAMiddlemanWhoAgrees() {
        Member boss = new Member("13500000211", "secret1", "王芳");
        Member friend = new Member("13500000212", "secret2", "李雷");
        Member seeker = new Member("13500000213", "secret3", "韩梅梅");
        boss.befriend(friend);
        friend.befriend(seeker);
        boss.publishJob("Acme", "Java工程师");
        recommend(friend.launch(), "她做过三年Java");

        MainActivity_ activity = seeker.launch();
        click(firstEventToMe(activity), R.id.recimageview);
        View job = find(activity, JobDetailFragment.class).getView();
        assertTrue(visibleTexts(job).contains("求推荐"));
        click(job, R.id.btn_get_recommend);
        View picker = pick(activity, 0);
        assertTrue(visibleTexts(picker).contains("李雷"));
        click(picker, R.id.btnPublish);
        assertEquals("求推荐已发出", ShadowToast.getTextOfLatestToast());

        MainActivity_ middleman = friend.launch();
        View request = firstEventToMe(middleman);
        assertTrue(visibleTexts(request).containsAll(Arrays.asList("韩梅梅", "Acme", "Java工程师")));
        click(request, R.id.btn_confirm);
        View dialog = popup().getContentView();
        ((EditText) dialog.findViewById(R.id.et_ibole_dialog)).setText("我了解她");
        click(dialog, R.id.btn_left);
        assertTrue(visibleTexts(request).contains("我了解她。"));

        List<IboleTomeEvent> toBoss = boss.api.fetchIboleTomeOfJob(boss.feed().get(0).getJob().getJobid(), boss.uid)
                .getIboleTomeEvents();
        assertEquals("我了解她。", toBoss.get(0).getRecommend());
        assertEquals("李雷", toBoss.get(0).getU2().getName());
        assertTrue(visibleTexts(firstOwnEvent(seeker.launch())).containsAll(Arrays.asList("Java工程师", "申请成功")));
    }

    @Test
    public void applyForAJob() {
        Member boss = new Member("13500000221", "secret1", "王芳");
        Member friend = new Member("13500000222", "secret2", "李雷");
        boss.befriend(friend);
        boss.publishJob("Acme", "Java工程师");

        MainActivity_ activity = friend.launch();
        clickRow(feed(activity), 0);
        click(find(activity, JobDetailFragment.class).getView(), R.id.btn_apply_self);

        assertEquals("信息已经发送出去，请耐心等待回应...", ShadowToast.getTextOfLatestToast());
        assertTrue(find(activity, com.velnerex.chat.conversation.ChatFragment.class).isVisible());
        IboleTomeEvent application = boss.api.fetchIboleTomeOfJob(boss.feed().get(0).getJob().getJobid(), boss.uid)
                .getIboleTomeEvents().get(0);
        assertEquals(RelationEventType.EVENT_TYPE_APPLY_JOB, application.getEventReceivedType());
        assertEquals("李雷", application.getU1().getName());
        assertTrue(visibleTexts(firstOwnEvent(activity)).containsAll(Arrays.asList("Java工程师", "申请中...")));
    }

    @Test
    public void recommendAPersonToAContactWhoAgrees() {
        Member author = new Member("13500000231", "secret1", "王芳");
        Member friend = new Member("13500000232", "secret2", "李雷");
        Member contact = new Member("13500000233", "secret3", "韩梅梅");
        author.befriend(friend);
        friend.befriend(contact);
        author.publishNews("王芳的新鲜事");

        MainActivity_ activity = friend.launch();
        click(row(feed(activity), 0), R.id.roundimg_circle_sponsor);
        click(activity.getWindow().getDecorView(), R.id.btn2_2);
        View picker = pick(activity, 0);
        assertTrue(visibleTexts(picker).containsAll(Arrays.asList("王芳", "韩梅梅")));
        click(picker, R.id.btnPublish);
        assertEquals("请填写推荐理由", ShadowToast.getTextOfLatestToast());
        picker = pick(activity, 0);
        ((EditText) picker.findViewById(R.id.tv_recommend_reasion)).setText("你们都做Java");
        click(picker, R.id.btnPublish);
        assertTrue(find(activity, InjectedUserHomeFragment.class).isVisible());

        MainActivity_ contactApp = contact.launch();
        View offer = firstEventToMe(contactApp);
        assertTrue(visibleTexts(offer).containsAll(Arrays.asList("李雷", "王芳", "你们都做Java。", "同意认识")));
        click(offer, R.id.layout_reason);
        ReasonDetailFragment reason = find(contactApp, ReasonDetailFragment.class);
        assertEquals("你们都做Java。", text(reason.getView(), R.id.textview));
        contactApp.onBackPressed();
        settle();
        assertFalse(reason.isAdded());
        click(offer, R.id.btn_confirm);
        assertTrue(visibleTexts(offer).contains("等待回应.."));
        assertEquals(2, contact.api.fetchUserList(contact.uid).getUsers().size());

        assertTrue(visibleTexts(firstOwnEvent(friend.launch())).containsAll(Arrays.asList("王芳", "韩梅梅", "推荐成功")));
    }
}
