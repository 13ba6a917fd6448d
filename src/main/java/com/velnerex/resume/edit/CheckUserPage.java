/*
 * Shows the evaluation part of a user profile: three star ratings, skill direction and level, and
 * tags, all taken from the UserInfo passed to onUserInfoChanged. Tag clicks are enabled only on
 * the viewer's own profile. The header, tag and award sections are made visible only for a direct
 * friend. shareCheckUser and sendTagMessage push editor fragments seeded with this page's data,
 * and setDimensions writes new ratings into both the model and the stars.
 */
package com.velnerex.resume.edit;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnerex.protocol.UserInfo;
import com.velnerex.protocol.object.CheckUser;
import com.velnerex.view.common.TagItem;
import com.velnerex.view.common.TagView;
import com.velnerex.view.itemView.StarsView;
import com.umeng.analytics.MobclickAgent;

public class CheckUserPage extends UserInfoBaseFragment {
    TextView skillLevelText;  //技能等级
    TextView skillDirText;
    StarsView dimension1Stars;
    StarsView dimension2Stars;
    StarsView dimension3Stars;
    /**
     * Assigned only in onUserInfoChanged, and setDimensions dereferences it, so ratings can be set
     * only after user info has arrived.
     */
    CheckUser checkUser;
    View headerView;
    LinearLayout tagLayout;
    LinearLayout awardLayout;
    TagView tagView;
    TagView skillTagView;
    /**
     * Created once, at field initialisation, around this page. It is attached to tagView only for
     * the viewer's own profile.
     */
    private TagItem.OnTagClickListener tagListener = new TagRemoveListener(this);

    @Override
    protected void onParentChanged() {
        callback.onParentChanged();
    }

    @Override
    public void onUserInfoChanged(UserInfo userInfo) {
        super.onUserInfoChanged(userInfo);
        checkUser = userInfo.getCheckuser();
        dimension1Stars.setRating(checkUser.getV1());
        dimension2Stars.setRating(checkUser.getV2());
        dimension3Stars.setRating(checkUser.getV3());
        skillDirText.setText(checkUser.getSkilldirInString());
        skillLevelText.setText(checkUser.getSkilllevelInString());
        // For anyone else the tag view keeps its previous click state, since nothing here disables
        // it.
        if (relationState.isMyself()) {
            tagView.enableClickListener();
            tagView.setItemClickListener(tagListener);
        }
        tagView.setTags(checkUser.getTag());
        showSections();
    }

    void refreshSections() {
        showSections();
    }

    void shareCheckUser() {
        StarRatingFragment fragment = new StarRatingEditFragment();
        fragment.setUserId(userId);
        // Logs the three values that the star editor will start from.
        logMessage("哈1:" +
                userInfo.getUsertocheckuser().getV1() + ";哈2:" +
                userInfo.getUsertocheckuser().getV2() + ";哈3:" +
                userInfo.getUsertocheckuser().getV3());
        fragment.setEvaluation(userInfo.getUsertocheckuser());
        fragment.setListener(this);
        pushFragment(fragment);
    }

    void sendTagMessage() {
        TagAddFragment fragment = new UserInfoTagEditFragment();
        fragment.setParentPage(this);
        fragment.setCheckUid(userId);
        // The starting tags are read from userInfo at push time, not from the checkUser field.
        fragment.setTagText(userInfo.getCheckuser().getTag());
        pushFragment(fragment);
    }

    /**
     * Only ever shows these sections. When the relation is not a direct friend, they keep whatever
     * visibility they had.
     */
    private void showSections() {
        if (relationState.isDirectFriend()) {
            showView(headerView);
            showView(tagLayout);
            showView(awardLayout);
        }
    }

    /**
     * d1, d2 and d3 go to V1, V2 and V3 in that order. The model is written before the stars, so
     * checkUser matches what is displayed.
     */
    public void setDimensions(int d1, int d2, int d3) {
        checkUser.setV1(d1);
        checkUser.setV2(d2);
        checkUser.setV3(d3);
        dimension1Stars.setRating(d1);
        dimension2Stars.setRating(d2);
        dimension3Stars.setRating(d3);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MainScreen");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MainScreen");
    }
}
