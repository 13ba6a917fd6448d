package com.velnerex.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.velnerex.MainActivity_;
import com.velnerex.R;
import com.velnerex.main.profile.CommonCircleFragment;
import com.velnerex.view.ListView.CircleListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** One user's own circle tabs: the four lists of what that user published. */
@RunWith(RobolectricTestRunner.class)
public class CircleTabsTest extends PostTestBase {

    /** The texts of each row of the list the tab at index shows, after clicking that tab. */
    private static List<List<String>> tab(View page, int index) {
        ((ViewGroup) page.findViewById(R.id.tabbar)).getChildAt(index).findViewById(R.id.root).performClick();
        settle();
        int[] lists = {R.id.listView1, R.id.listView2, R.id.listView3, R.id.listView4};
        ListView rows = ((CircleListView) page.findViewById(lists[index])).getRefreshableView();
        List<List<String>> texts = new ArrayList<>();
        for (int i = rows.getHeaderViewsCount(); i < rows.getAdapter().getCount() - rows.getFooterViewsCount(); i++) {
            texts.add(visibleTexts(rows.getAdapter().getView(i, null, rows)));
        }
        return texts;
    }

    @Test
    public void ownTabsListWhatOneHasPublished() {
        Member author = new Member("13500000301", "secret1", "王芳");
        Member person = new Member("13500000302", "secret2", "李雷");
        author.befriend(person);
        author.publishNews("新鲜事一则");
        author.publishJob("Acme", "Java工程师");
        author.publishPerson(person, "很靠谱");
        person.publishNews("别人的新鲜事");

        MainActivity_ activity = author.launch();
        click(activity.getWindow().getDecorView(), R.id.btnAboutMe);
        click(activity.getWindow().getDecorView(), R.id.btnPublished);
        View page = find(activity, CommonCircleFragment.class).getView();

        assertTrue(visibleTexts(page).containsAll(Arrays.asList("我的发布", "全部", "职位", "人才", "动态")));
        assertEquals(3, tab(page, 0).size());
        assertTrue(only(tab(page, 1)).containsAll(Arrays.asList("发布了一条招聘信息", "Java工程师")));
        assertTrue(only(tab(page, 2)).containsAll(Arrays.asList("发布了一个人才", "很靠谱", "李雷")));
        assertTrue(only(tab(page, 3)).containsAll(Arrays.asList("发布了一条新鲜事", "新鲜事一则")));
    }

    @Test
    public void anotherUsersTabsFromTheFeed() {
        Member author = new Member("13500000311", "secret1", "王芳");
        Member reader = new Member("13500000312", "secret2", "李雷");
        author.befriend(reader);
        author.publishNews("王芳的新鲜事");
        author.publishJob("Acme", "Java工程师");
        reader.publishNews("李雷的新鲜事");

        MainActivity_ activity = reader.launch();
        click(row(feed(activity), 1), R.id.roundimg_circle_sponsor);
        click(activity.getWindow().getDecorView(), R.id.layoutPublish);
        View page = find(activity, CommonCircleFragment.class).getView();

        assertTrue(visibleTexts(page).contains("王芳的发布"));
        List<List<String>> all = tab(page, 0);
        assertEquals(2, all.size());
        assertTrue(all.get(1).contains("王芳的新鲜事"));
        assertTrue(only(tab(page, 1)).contains("Java工程师"));
    }

    private static List<String> only(List<List<String>> rows) {
        assertEquals(1, rows.size());
        return rows.get(0);
    }
}
