package com.velnerex.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.velnerex.MainActivity_;
import com.velnerex.R;
import com.velnerex.activity.UserInfoActivity_;
import com.velnerex.resume.edit.AbilityFragment;
import com.velnerex.resume.edit.ProfileViewPagerFragment;
import com.velnerex.resume.edit.UserImpressionFragment;
import com.velnerex.resume.edit.UserInfoTagEditFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Impression tags: the owner sees who tagged and removes tags, a friend sees the tag line and adds one. */
@RunWith(RobolectricTestRunner.class)
public class TagTest extends ResumeTestBase {

    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        for (String text : visibleTexts(view)) texts.add(text.trim());
        return texts;
    }

    static void tag(Member giver, Member owner, String tags) {
        giver.api.updateUserTag(giver.uid, owner.uid, tags);
    }

    static UserImpressionFragment openImpressions(MainActivity_ activity, boolean mine) {
        click(mine ? openMyHome(activity) : openFriendHome(activity), R.id.layoutImpression);
        return top(activity, UserImpressionFragment.class);
    }

    /** The owner's impressions page, after a friend has given the owner the tags. */
    static UserImpressionFragment openOwnImpressionsTagged(Member me, Member friend, String tags) {
        me.befriend(friend);
        tag(friend, me, tags);
        return openImpressions(me.launch(), true);
    }

    @Test
    public void ownerSeesWhoTaggedAndDeletesTheSelectedTag() {
        Member me = new Member("13200000201", "Li Lei");
        UserImpressionFragment page = openOwnImpressionsTagged(me, new Member("13200000202", "Han Meimei"), "靠谱,专业");
        ListView list = (ListView) page.getView().findViewById(R.id.listviewImpression);
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.layoutSelf).getVisibility());
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.btnAddImpression).getVisibility());
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getChildAt(0);
        assertEquals(Arrays.asList("靠谱", "专业"), texts(row));

        ((CheckBox) all(row, R.id.checkbox).get(1)).setChecked(true);
        click(page, R.id.btnDelete);

        assertEquals("靠谱", me.info(me.uid).getCheckuser().getTag());
        assertEquals(Arrays.asList("靠谱"), texts(list.getChildAt(0)));
    }

    @Test
    public void ownerSubmitsTheSelectedTagAndKeepsIt() {
        Member me = new Member("13200000212", "Li Lei");
        UserImpressionFragment page = openOwnImpressionsTagged(me, new Member("13200000213", "Han Meimei"), "靠谱,专业");
        ListView list = (ListView) page.getView().findViewById(R.id.listviewImpression);
        ((CheckBox) all(list.getChildAt(0), R.id.checkbox).get(1)).setChecked(true);
        click(page, R.id.btnCommit);

        assertEquals("靠谱,专业", me.info(me.uid).getCheckuser().getTag());
        assertEquals(2, list.getAdapter().getCount());
    }

    @Test
    public void deletingWithNothingSelectedIsRefused() {
        Member me = new Member("13200000203", "Li Lei");
        click(openOwnImpressionsTagged(me, new Member("13200000204", "Han Meimei"), "靠谱"), R.id.btnDelete);

        assertEquals("请选择标签再删除!", ShadowToast.getTextOfLatestToast());
        assertEquals("靠谱", me.info(me.uid).getCheckuser().getTag());
    }

    @Test
    public void friendSeesTheTagLineAndAddsATag() {
        Member me = new Member("13200000205", "Li Lei");
        Member friend = new Member("13200000206", "Han Meimei");
        Member other = new Member("13200000207", "Wang Fang");
        me.befriend(friend);
        tag(other, friend, "靠谱");
        MainActivity_ activity = me.launch();
        UserImpressionFragment page = openImpressions(activity, false);
        assertEquals(View.GONE, page.getView().findViewById(R.id.layoutSelf).getVisibility());
        assertEquals(Arrays.asList("靠谱"), texts(page.getView().findViewById(R.id.tagView)));

        click(page, R.id.btnAddImpression);
        UserInfoTagEditFragment editor = top(activity, UserInfoTagEditFragment.class);
        ((EditText) editor.getView().findViewById(R.id.editText)).setText("专业");
        ((EditText) editor.getView().findViewById(R.id.editText)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        confirm(editor);

        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertEquals("靠谱,专业", me.info(friend.uid).getCheckuser().getTag());
        assertEquals(Arrays.asList("靠谱", "专业"), texts(top(activity, UserImpressionFragment.class).getView().findViewById(R.id.tagView)));
    }

    @Test
    public void emptyOrCommaTagIsRefused() {
        Member me = new Member("13200000208", "Li Lei");
        Member friend = new Member("13200000209", "Han Meimei");
        me.befriend(friend);
        MainActivity_ activity = me.launch();
        UserImpressionFragment page = openImpressions(activity, false);
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.tvTip).getVisibility());
        click(page, R.id.btnAddImpression);
        UserInfoTagEditFragment editor = top(activity, UserInfoTagEditFragment.class);
        confirm(editor);
        assertEquals("不能添加空标签哦...", ShadowToast.getTextOfLatestToast());

        ((EditText) editor.getView().findViewById(R.id.editText)).setText("靠谱,专业");
        confirm(editor);
        assertEquals("不可以输入特殊符号", ShadowToast.getTextOfLatestToast());
        assertEquals("", me.info(friend.uid).getCheckuser().getTag());
    }

    @Test
    public void abilityPageAddsATagToAFriend() {
        Member me = new Member("13200000210", "Li Lei");
        Member friend = new Member("13200000211", "Han Meimei");
        me.befriend(friend);
        me.launch();
        UserInfoActivity_ profile = openProfile(friend.uid);
        AbilityFragment ability = child(top(profile, ProfileViewPagerFragment.class), AbilityFragment.class);
        click(ability, R.id.btnAddTag);
        UserInfoTagEditFragment editor = top(profile, UserInfoTagEditFragment.class);
        ((EditText) editor.getView().findViewById(R.id.editText)).setText("专业");
        confirm(editor);

        assertEquals("专业", me.info(friend.uid).getCheckuser().getTag());
        assertTrue(texts(ability.getView().findViewById(R.id.tagView)).contains("专业"));
    }
}
