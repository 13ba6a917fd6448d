/*
 * Drives adding a friend by mobile number. searchByMobile sends an 11-character number with this
 * fragment as the callback. onSuccess then either shows the no-result state or, for a user who is
 * neither a direct friend nor the current user, stores that user in pendingUser and fetches their
 * info through CheckUserCallback. The add button calls requestFriend, which asks to befriend
 * pendingUser through FriendRequestCallback. The invitation button fetches a short url whose
 * ShareCallback sends an SMS share. The searching and requesting flags allow one search and one
 * friend request in flight at a time.
 */
package com.velnerex.chat.controller;

import android.view.View;
import android.widget.TextView;

import com.velnerex.api.RelationState;
import com.velnerex.api.RestManager;
import com.velnerex.base.BaseFragment;
import com.velnerex.protocol.Protocol;
import com.velnerex.protocol.SearchMobile;
import com.velnerex.protocol.object.User;
import com.velnerex.view.common.BottomBarWith1Button;
import com.velnerex.view.itemView.EditItemView;
import com.velnerex.view.itemView.StaticItemView;
import com.velnerex.view.itemView.UrlTools;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.SmsHandler;

public class AddFriendBase extends BaseFragment implements
        RestManager.ProtocolCallback, BottomBarWith1Button.OnButtonClickListener {

    /**
     * Queried about the found user right after updateRelationForUser in onSuccess, before
     * isDirectFriend and isMyself are checked.
     */
    RelationState friendManager;

    EditItemView mobileInput;

    StaticItemView nameView;

    BottomBarWith1Button searchButton;
    BottomBarWith1Button addButton;
    BottomBarWith1Button invitationButton;
    TextView noInfoText;

    UMSocialService shareService = UMServiceFactory
            .getUMSocialService("com.umeng.share");

    UrlTools contactPicker;

    /**
     * requesting guards requestFriend and searching guards searchByMobile, so repeated taps send
     * nothing while a reply is outstanding.
     */
    boolean requesting;
    boolean searching;

    /**
     * Set only when a search finds a user who is not a direct friend and not the current user;
     * requestFriend sends this user's uid.
     */
    private User pendingUser;

    RestManager.ProtocolCallback requestCallback = new FriendRequestCallback(this);

    @Override
    public void onSuccess(Protocol protocol) {
        // A failed result is shown as no match: the name row and add button are hidden, and the
        // no-info text and invitation button are shown.
        if (protocol.getResult()) {
            refreshActivity();
            // The cast relies on this fragment being the callback only for searchMobile, as set in
            // searchByMobile.
            SearchMobile p = (SearchMobile) protocol;
            User user = p.getUser();
            if (user != null) {
                friendManager.updateRelationForUser(user);
                if (friendManager.isDirectFriend()) {
                    showToast("已经是好友,不需要添加!");
                } else if (friendManager.isMyself()) {
                    showToast("不能添加自己!");
                } else {
                    pendingUser = user;
                    int userId = user.getUid();
                    CheckUserCallback checkUserCallback = new CheckUserCallback(this);
                    protocolService.fetchUserInfo(checkUserCallback, userId);
                }

            }
        } else {
            hideView(nameView);
            hideView(addButton);
            showView(noInfoText);
            showView((View) invitationButton);
        }
        // Cleared after every reply, matched or not, and in onFailure, so the next search can be
        // sent.
        searching = false;
    }


    @Override
    public void onFailure() {
        searching = false;
    }

    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    public void onClick(BottomBarWith1Button v) {
        // Buttons are told apart by identity; any source other than the search and add buttons is
        // handled as the invitation button.
        if (searchButton == v) {
            searchByMobile();
            hideView(noInfoText);
            hideView(invitationButton);
        } else if (addButton == v) {
            refreshActivity();
            requestFriend();
        } else {
            // The url from UrlTools is shortened first; ShareCallback receives the short form and
            // builds the SMS share from it.
            String url = contactPicker.getUrlString();
            ShareCallback shareCallback = new ShareCallback(this);
            protocolService.fetchShortUrl(shareCallback, url, 1);
        }
    }

    void shareBySdk(SHARE_MEDIA media) {
        shareService.postShare(getBaseActivity(), media, new ShareListener(this));
    }

    /**
     * Must run after the subclass has set searchButton, addButton and invitationButton, since each
     * is used here.
     */
    void initButtons() {
        searchButton.setListener(this);
        searchButton.setText("搜索");
        addButton.setListener(this);
        addButton.setText("添加");
        invitationButton.setListener(this);
        invitationButton.setText("邀请朋友注册");
        contactPicker = UrlTools.getInstance();

        // Registers SMS with the share SDK so that shareBySdk with SHARE_MEDIA.SMS has a platform
        // to post to.
        SmsHandler smsHandler = new SmsHandler();
        smsHandler.addToSocialSDK();
    }


    void requestFriend() {
        // Precondition: pendingUser was set by an earlier successful search. The request is sent,
        // and requesting is set, only when checkConnectivity returns true.
        if (!requesting && protocolService.checkConnectivity(requestCallback)) {
            protocolService.makeFriendsForSearch(requestCallback, pendingUser.getUid(), 1);
            requesting = true;
        }
    }

    void searchByMobile() {
        String mobile = mobileInput.getText();
        // Only input of exactly 11 characters is sent; for example, 10 or 12 characters show the
        // invalid-number toast. The characters themselves are not checked.
        if (mobile.length() == 11) {
            if (!searching) {
                protocolService.searchMobile(this, mobile);
                searching = true;
            }
        } else {
            showToast("手机号码不正确");
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // onPageStart here and onPageEnd in onPause bracket the visible time under the same page
        // name.
        MobclickAgent.onPageStart("MainScreen"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MainScreen");
    }
}
