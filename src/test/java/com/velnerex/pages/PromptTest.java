package com.velnerex.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.velnerex.AppTestBase;
import com.velnerex.MainActivity_;
import com.velnerex.R;
import com.velnerex.api.IboleApiClient;
import com.velnerex.category.CircleJobEditFragment;
import com.velnerex.category.CircleMainFragmentWrapper;
import com.velnerex.category.JobDetailFragment;
import com.velnerex.prompt.FailedPromptFragment;
import com.velnerex.prompt.SuccessPromptFragment;
import com.velnerex.protocol.object.Message;
import com.velnerex.view.popup.SharePopupView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;

/** The prompts after publishing or asking for a job: success with its share, failure with its request. */
@RunWith(RobolectricTestRunner.class)
public class PromptTest extends AppTestBase {

    @Test
    public void publishedJobShowsTheSuccessPromptAndItsShare() {
        PushOpenTest.namedAccount("13400000701", "secret1", "李雷");
        MainActivity_ activity = launchLoggedIn("13400000701", "secret1");
        CircleJobEditFragment form = openJobForm(activity);
        type(form, R.id.position, "安卓工程师");
        type(form, R.id.company, "星桥科技");
        type(form, R.id.workcity, "北京");
        type(form, R.id.describe, "负责客户端开发");
        form.getView().findViewById(R.id.titleBar).findViewById(R.id.btnPublish).performClick();
        settle();

        SuccessPromptFragment prompt = PagesTestSupport.shown(activity, SuccessPromptFragment.class);
        List<String> texts = visibleTexts(prompt.getView());
        assertTrue(texts.toString(), texts.contains("招聘信息已发布成功") && texts.contains("发布成功"));
        prompt.getView().findViewById(R.id.btn_prompt).performClick();
        settle();
        View share = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(share instanceof SharePopupView);
        share.findViewById(R.id.btnSms).performClick();
        Intent sms = Shadows.shadowOf(activity).getNextStartedActivity();
        assertTrue(sms.getStringExtra("sms_body"), sms.getStringExtra("sms_body").contains("星桥科技招聘安卓工程师"));
        prompt.getView().findViewById(R.id.titleBar).findViewById(R.id.btnPublish).performClick();
        settle();
        assertFalse(prompt.isVisible());
    }

    @Test
    public void jobOfAStrangerShowsTheFailurePromptWhoseRequestReachesThePoster() {
        int poster = registerAccount("13400000702", "secret1");
        IboleApiClient posterApi = clientOf("13400000702", "secret1");
        int circleId = PushOpenTest.publishJob(posterApi, "星桥科技", "测试工程师").getCircleid();
        int me = registerAccount("13400000703", "secret1");
        MainActivity_ activity = PushOpenTest.launchWith(
                new Intent().setData(Uri.parse("velnerex://circle?cid=" + circleId)), "13400000703", "secret1");
        JobDetailFragment detail = PagesTestSupport.shown(activity, JobDetailFragment.class);
        detail.getView().findViewById(R.id.btn_get_recommend).performClick();
        settle();

        FailedPromptFragment prompt = PagesTestSupport.shown(activity, FailedPromptFragment.class);
        List<String> texts = visibleTexts(prompt.getView());
        assertTrue(texts.toString(), texts.contains("您与职位发布者没有共同好友") && texts.contains("分享职位信息"));
        prompt.getView().findViewById(R.id.btn_prompt_request).performClick();
        settle();
        PagesTestSupport.shown(activity, JobDetailFragment.class);
        List<Message> messages = posterApi.fetchMessages(poster, "").getMsgEvents();
        assertEquals(1, messages.size());
        assertEquals(1, messages.get(0).getType());
        assertEquals(me, messages.get(0).getUser().getUid());
    }

    /** The job form, opened from the circle tab's publish button and its menu. */
    static CircleJobEditFragment openJobForm(MainActivity_ activity) {
        CircleMainFragmentWrapper circle = PagesTestSupport.shown(activity, CircleMainFragmentWrapper.class);
        circle.getView().findViewById(R.id.btnPublish).performClick();
        settle();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.btnRecommend).performClick();
        settle();
        return PagesTestSupport.shown(activity, CircleJobEditFragment.class);
    }

    static void type(CircleJobEditFragment form, int itemId, String text) {
        ((EditText) form.getView().findViewById(itemId).findViewById(R.id.editText)).setText(text);
    }
}
