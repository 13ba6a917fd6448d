package com.velnerex.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.velnerex.AppTestBase;
import com.velnerex.MainActivity_;
import com.velnerex.R;
import com.velnerex.category.CircleJobEditFragment;
import com.velnerex.category.TagChoiceFragment;
import com.velnerex.fragment2.SelectionListFragment;
import com.velnerex.protocol.object.CircleItemJob;
import com.velnerex.prompt.SuccessPromptFragment;
import com.velnerex.view.common.TagItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Publishing a job from the circle page's publish menu. */
@RunWith(RobolectricTestRunner.class)
public class PublishJobTest extends AppTestBase {

    static CircleJobEditFragment openJobEditor(MainActivity_ activity) {
        activity.findViewById(R.id.btnPublish).performClick();
        settle();
        PublishNewsTest.popup().findViewById(R.id.btnRecommend).performClick();
        settle();
        return FeedTest.shown(activity, CircleJobEditFragment.class);
    }

    static void type(View form, int row, String text) {
        ((EditText) form.findViewById(row).findViewById(R.id.editText)).setText(text);
    }

    /** Opens the row's selection list and picks the item at the position. */
    static void choose(MainActivity_ activity, View form, int row, int position) {
        form.findViewById(row).findViewById(R.id.textViewContent).performClick();
        settle();
        ListView list = (ListView) FeedTest.shown(activity, SelectionListFragment.class).getView().findViewById(R.id.listView);
        list.performItemClick(list.getChildAt(position), position, position);
        settle();
    }

    static List<TagItem> tags(View view) {
        List<TagItem> found = new ArrayList<>();
        if (view instanceof TagItem) found.add((TagItem) view);
        if (view instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) view).getChildCount(); k++) found.addAll(tags(((ViewGroup) view).getChildAt(k)));
        }
        return found;
    }

    /** Clicks the offered tag and answers its name. */
    static String pick(List<TagItem> offered, int index) {
        TagItem tag = offered.get(index);
        tag.findViewById(R.id.rootview).performClick();
        return ((TextView) tag.findViewById(R.id.textView)).getText().toString().trim();
    }

    static View publishButton(View page) {
        return page.findViewById(R.id.titleBar).findViewById(R.id.btnPublish);
    }

    /** Opens the tag chooser from the form and clicks the first count tags it offers; answers their names. */
    static List<String> chooseTags(MainActivity_ activity, View form, int count) {
        form.findViewById(R.id.layouttag).performClick();
        settle();
        List<TagItem> offered = tags(FeedTest.shown(activity, TagChoiceFragment.class).getView());
        List<String> names = new ArrayList<>();
        for (int k = 0; k < count; k++) names.add(pick(offered, k));
        return names;
    }

    @Test
    public void aPublishedJobShowsAsAJobCardInTheFeed() {
        int uid = FeedTest.namedAccount("13600000021", "secret1", "周杰");
        MainActivity_ activity = launchLoggedIn("13600000021", "secret1");
        CircleJobEditFragment editor = openJobEditor(activity);
        View form = editor.getView();
        type(form, R.id.position, "产品经理");
        type(form, R.id.company, "悦联科技");
        type(form, R.id.workcity, "上海");
        choose(activity, form, R.id.workyear, 2);
        choose(activity, form, R.id.skilldir, 1);
        List<String> chosen = chooseTags(activity, form, 2);
        FeedTest.shown(activity, TagChoiceFragment.class).getView().findViewById(R.id.btn_confirm).performClick();
        settle();
        assertTrue(visibleTexts(form).containsAll(Arrays.asList("3到5年", "科技研发方向")));
        assertEquals(2, tags(form).size());
        publishButton(form).performClick();
        settle();

        CircleItemJob job = FeedTest.clientOf("13600000021", "secret1")
                .fetchMyPublish(uid, "", 10, 0, uid).getCircleEvents().get(0).getJob();
        assertEquals("产品经理", job.getPosition());
        assertEquals("悦联科技", job.getCompany());
        assertEquals("上海", job.getWorkcity());
        assertEquals(2, job.getWorkyear());
        assertEquals(chosen.get(0) + "," + chosen.get(1), job.getTag());
        assertFalse(editor.isVisible());
        SuccessPromptFragment prompt = FeedTest.shown(activity, SuccessPromptFragment.class);
        assertTrue(visibleTexts(prompt.getView()).contains("招聘信息已发布成功"));
        publishButton(prompt.getView()).performClick();
        settle();
        assertFalse(prompt.isVisible());
        List<String> card = visibleTexts(activity.findViewById(R.id.listView1));
        assertTrue(card.toString(), card.containsAll(Arrays.asList("周杰", "发布了一条招聘信息", "产品经理", "悦联科技", "3到5年")));
    }

    @Test
    public void aMissingFieldOrTooLongDescriptionIsRefused() {
        int uid = FeedTest.namedAccount("13600000022", "secret2", "吴刚");
        MainActivity_ activity = launchLoggedIn("13600000022", "secret2");
        View form = openJobEditor(activity).getView();
        type(form, R.id.position, "销售");
        publishButton(form).performClick();
        settle();
        assertEquals("请输入公司名称", ShadowToast.getTextOfLatestToast());

        type(form, R.id.company, "悦联科技");
        type(form, R.id.workcity, "广州");
        ((EditText) form.findViewById(R.id.describe).findViewById(R.id.editText)).setText(new String(new char[301]).replace('\0', '长'));
        publishButton(form).performClick();
        settle();
        assertEquals("描述过长，要求三百字内", ShadowToast.getTextOfLatestToast());
        assertEquals(0, FeedTest.clientOf("13600000022", "secret2").fetchMyPublish(uid, "", 10, 0, uid).getCircleEvents().size());
    }

    @Test
    public void atMostEightTagsAreTaken() {
        int uid = FeedTest.namedAccount("13600000023", "secret3", "郑爽");
        MainActivity_ activity = launchLoggedIn("13600000023", "secret3");
        View form = openJobEditor(activity).getView();
        type(form, R.id.position, "设计师");
        type(form, R.id.company, "悦联科技");
        type(form, R.id.workcity, "深圳");
        chooseTags(activity, form, 9);
        TagChoiceFragment choice = FeedTest.shown(activity, TagChoiceFragment.class);
        assertTrue(visibleTexts(choice.getView()).contains("8/ 8"));
        publishButton(choice.getView()).performClick();
        settle();
        publishButton(form).performClick();
        settle();
        String tags = FeedTest.clientOf("13600000023", "secret3").fetchMyPublish(uid, "", 10, 0, uid)
                .getCircleEvents().get(0).getJob().getTag();
        assertEquals(8, tags.split(",").length);
    }
}
