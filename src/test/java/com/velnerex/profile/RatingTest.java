package com.velnerex.profile;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ImageView;

import com.velnerex.MainActivity_;
import com.velnerex.R;
import com.velnerex.activity.UserInfoActivity_;
import com.velnerex.protocol.object.CheckUser;
import com.velnerex.resume.edit.AbilityFragment;
import com.velnerex.resume.edit.EvaluationFragment;
import com.velnerex.resume.edit.InjectedUserHomeFragment;
import com.velnerex.resume.edit.ProfileViewPagerFragment;
import com.velnerex.resume.edit.StarRatingEditFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The three aggregate star ratings of a user, and a friend rating them. */
@RunWith(RobolectricTestRunner.class)
public class RatingTest extends ResumeTestBase {

    /** Filled stars of a stars row (StarsView or StarItemView). */
    static int stars(View row) {
        Object filled = RuntimeEnvironment.getApplication().getResources().getDrawable(R.drawable.star_yellow).getConstantState();
        int count = 0;
        for (int id : new int[]{R.id.imageView1, R.id.imageView2, R.id.imageView3, R.id.imageView4, R.id.imageView5}) {
            if (((ImageView) row.findViewById(id)).getDrawable().getConstantState() == filled) count++;
        }
        return count;
    }

    static int stars(android.support.v4.app.Fragment page, int rowId) {
        return stars(page.getView().findViewById(rowId));
    }

    /** Taps the n-th star (1 to 5) of an editable stars row. */
    static void rate(android.support.v4.app.Fragment page, int rowId, int n) {
        int[] ids = {R.id.imageView1, R.id.imageView2, R.id.imageView3, R.id.imageView4, R.id.imageView5};
        page.getView().findViewById(rowId).findViewById(ids[n - 1]).performClick();
    }

    @Test
    public void evaluationShowsTheAggregateOfAllRaters() {
        Member me = new Member("13200000101", "Li Lei");
        Member friend = new Member("13200000102", "Han Meimei");
        Member other = new Member("13200000103", "Wang Fang");
        me.befriend(friend);
        other.befriend(friend);
        other.api.updateUserProfessional(other.uid, friend.uid, 4, 2, 5);
        MainActivity_ activity = me.launch();
        click(openFriendHome(activity), R.id.layoutEvaluation);
        EvaluationFragment evaluation = top(activity, EvaluationFragment.class);

        assertEquals(4, stars(evaluation, R.id.starsView1_1));
        assertEquals(2, stars(evaluation, R.id.starsView1_2));
        assertEquals(5, stars(evaluation, R.id.starsView1_3));
        assertEquals(View.VISIBLE, evaluation.getView().findViewById(R.id.btnAddEvaluation).getVisibility());
    }

    @Test
    public void friendSubmitsThreeRatingsAndTheAggregateFollows() {
        Member me = new Member("13200000104", "Li Lei");
        Member friend = new Member("13200000105", "Han Meimei");
        Member other = new Member("13200000106", "Wang Fang");
        me.befriend(friend);
        other.befriend(friend);
        other.api.updateUserProfessional(other.uid, friend.uid, 4, 2, 5);
        MainActivity_ activity = me.launch();
        InjectedUserHomeFragment home = openFriendHome(activity);
        click(home, R.id.layoutEvaluation);
        EvaluationFragment evaluation = top(activity, EvaluationFragment.class);
        click(evaluation, R.id.btnAddEvaluation);
        assertEquals(View.VISIBLE, evaluation.getView().findViewById(R.id.layoutTip).getVisibility());
        rate(evaluation, R.id.starsView2_1, 2);
        rate(evaluation, R.id.starsView2_2, 4);
        rate(evaluation, R.id.starsView2_3, 3);
        click(evaluation, R.id.btnCommit);

        CheckUser stored = me.info(friend.uid).getCheckuser();
        assertEquals(3, stored.getV1());
        assertEquals(3, stored.getV2());
        assertEquals(4, stored.getV3());
        assertEquals(3, stars(evaluation, R.id.starsView1_1));
        assertEquals(4, stars(evaluation, R.id.starsView1_3));
        assertEquals(View.GONE, evaluation.getView().findViewById(R.id.layoutTip).getVisibility());
        assertEquals(3, stars(home, R.id.starsview));
    }

    @Test
    public void oneCannotRateOneself() {
        Member me = new Member("13200000107", "Li Lei");
        MainActivity_ activity = me.launch();
        click(openMyHome(activity), R.id.layoutEvaluation);
        EvaluationFragment evaluation = top(activity, EvaluationFragment.class);

        assertEquals(View.GONE, evaluation.getView().findViewById(R.id.btnAddEvaluation).getVisibility());
    }

    @Test
    public void abilityPageRatingEditorSavesThreeRatings() {
        Member me = new Member("13200000108", "Li Lei");
        Member friend = new Member("13200000109", "Han Meimei");
        me.befriend(friend);
        me.api.updateUserProfessional(me.uid, friend.uid, 1, 1, 1);
        me.launch();
        UserInfoActivity_ profile = openProfile(friend.uid);
        AbilityFragment ability = child(top(profile, ProfileViewPagerFragment.class), AbilityFragment.class);
        assertEquals(1, stars(ability, R.id.starsView1_1));
        click(ability, R.id.btnEditEvaluation);
        StarRatingEditFragment editor = top(profile, StarRatingEditFragment.class);
        assertEquals(1, stars(editor, R.id.star1));
        rate(editor, R.id.star1, 5);
        rate(editor, R.id.star2, 3);
        rate(editor, R.id.star3, 4);
        confirm(editor);

        CheckUser stored = me.info(friend.uid).getCheckuser();
        assertEquals(5, stored.getV1());
        assertEquals(4, stored.getV3());
        assertEquals(5, stars(ability, R.id.starsView1_1));
        assertEquals(3, stars(ability, R.id.starsView1_2));
    }
}
