package com.velnerex.resume.edit;

import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.velnerex.activity.UserInfoActivity;
import com.velnerex.api.RelationState;
import com.velnerex.api.RestManager;
import com.velnerex.base.BaseFragment;
import com.velnerex.protocol.Protocol;
import com.velnerex.protocol.UserInfo;
import com.velnerex.view.common.TitleBar;

import java.util.ArrayList;

/**
 * One user's profile as four swipeable pages (main info, resume, ability, contact) with a dot
 * per page. It loads the user's info by uid and hands it to every page; the title bar's right
 * button collects or uncollects the user.
 */
public class ProfileDetailFragment extends BaseFragment
        implements RestManager.ProtocolCallback, TitleBar.OnBackClickListener {

    TitleBar titleBar;
    ViewPager viewPager;
    ImageView dot1, dot2, dot3, dot4;
    Drawable separatorOrange;
    Drawable separatorGrey;
    RelationState relationStateHolder;

    private int uid;
    private int pageIndex;
    private int tabIndex;
    private UserInfo userInfo;
    private UserInfoActivity hostActivity;
    private final ArrayList<UserInfoBaseFragment> pages = new ArrayList<UserInfoBaseFragment>();

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setHostActivity(UserInfoActivity hostActivity) {
        this.hostActivity = hostActivity;
        for (UserInfoBaseFragment page : pages) {
            if (page instanceof UserProfileFragment) {
                ((UserProfileFragment) page).setUserInfoActivity(hostActivity);
            }
        }
    }

    /**
     * The page shown first.
     */
    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    /**
     * The dot lit first.
     */
    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    void setupPager() {
        titleBar.setTitle("个人资料");
        titleBar.setBackListener(this);

        UserProfileFragment mainPage = new UserInfoMainFragment();
        mainPage.setUserInfoActivity(hostActivity);
        pages.add(mainPage);
        pages.add(new ResumeEditFragment());
        pages.add(new AbilityFragment());
        pages.add(new ContactInfoFragment());
        for (UserInfoBaseFragment page : pages) {
            page.setUserId(uid);
            page.setCallback(this);
            page.setParentFragment(this);
        }

        reloadContent();
    }

    /**
     * Builds the pages once the user's info is there: each page binds that info when its views
     * are made.
     */
    private void showPages(UserInfo userInfo) {
        for (UserInfoBaseFragment page : pages) {
            page.userInfo = userInfo;
        }
        viewPager.setOffscreenPageLimit(pages.size() - 1);
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showDot(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        viewPager.setCurrentItem(pageIndex);
        showDot(tabIndex);
        getChildFragmentManager().executePendingTransactions();
    }

    private void showDot(int position) {
        ImageView[] dots = new ImageView[]{dot1, dot2, dot3, dot4};
        for (int i = 0; i < dots.length; i++) {
            dots[i].setImageDrawable(i == position ? separatorOrange : separatorGrey);
        }
    }

    /**
     * Asks the server for the user's info; the reply arrives in onSuccess.
     */
    public void reloadContent() {
        protocolService.fetchUserInfo(this, uid);
    }

    /**
     * Keeps the info, shows the collected state and passes the info on to every page.
     */
    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        titleBar.setCollected(userInfo.getUsertocheckuser() != null && userInfo.getUsertocheckuser().isIscollected());
        if (viewPager.getAdapter() == null) {
            showPages(userInfo);
        }
        for (UserInfoBaseFragment page : pages) {
            if (page.isAdded()) {
                page.setUserInfo(userInfo);
            }
        }
    }

    /**
     * A page changed the user's data: load it again.
     */
    @Override
    protected void onParentChanged() {
        reloadContent();
    }

    @Override
    public void onBackClick(TitleBar bar) {
        if (userInfo == null) {
            return;
        }
        if (userInfo.getUsertocheckuser().isIscollected()) {
            protocolService.setUserCollected(new CancelCollectCallback(this), uid, false);
        } else {
            protocolService.setUserCollected(new CollectSuccessCallback(this), uid, true);
        }
    }

    @Override
    public void onSuccess(Protocol result) {
        if (result.getResult()) {
            setUserInfo((UserInfo) result);
        }
    }

    @Override
    public void onFailure() {
        showToast("获取用户信息失败，请重试！");
    }

    @Override
    public boolean isActive() {
        return true;
    }
}
