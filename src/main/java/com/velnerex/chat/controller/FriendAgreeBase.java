/*
 * Handles the bars of the contacts-upload consent screen. The left button closes the fragment. The
 * right button asks the listener set through setListener to match the chat account, then closes
 * the fragment. With no listener set, the right button does nothing. The single-button bar's
 * onClick is empty. initButtons must run after agreeBar and choiceBar are set.
 */
package com.velnerex.chat.controller;

import com.velnerex.base.BaseFragment;
import com.velnerex.main.profile.AboutMeFragment;
import com.velnerex.view.common.BottomBarWith1Button;
import com.velnerex.view.common.BottomBarWith2Button;
import com.umeng.analytics.MobclickAgent;

public class FriendAgreeBase extends BaseFragment
        implements BottomBarWith1Button.OnButtonClickListener, BottomBarWith2Button.OnLeftRightClickListener {

    BottomBarWith1Button agreeBar;
    BottomBarWith2Button choiceBar;

    private AboutMeFragment listener;


    @Override
    public void onLeftClick(BottomBarWith2Button v) {
        closeFragment();
    }

    @Override
    public void onRightClick(BottomBarWith2Button v) {
        if (listener != null) {
            listener.matchChatAccount();
            closeFragment();
        }
    }

    @Override
    public void onClick(BottomBarWith1Button v) {
    }

    void initButtons() {
        agreeBar.setText("同意加入友谱");
        agreeBar.setListener(this);
        choiceBar.setLeftText("以后再说");
        choiceBar.setRightText("上传特征码");
        choiceBar.setListener(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MainScreen"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MainScreen");
    }

    public void setListener(AboutMeFragment listener) {
        this.listener = listener;
    }

}
