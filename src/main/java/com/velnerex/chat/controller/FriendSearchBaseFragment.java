/*
 * Searches for users by name. onClick validates the typed name and sends a name search. onSuccess
 * either pushes a match list of the found users or shows a no-result message in titleInfo.
 */
package com.velnerex.chat.controller;

import android.widget.TextView;

import com.velnerex.api.RelationState;
import com.velnerex.api.RestManager.ProtocolCallback;
import com.velnerex.base.BaseFragment;
import com.velnerex.protocol.Protocol;
import com.velnerex.protocol.UserList;
import com.velnerex.protocol.object.User;
import com.velnerex.util2.StringUtils;
import com.velnerex.view.common.BottomBarWith1Button;
import com.velnerex.view.itemView.EditItemView;

import java.util.ArrayList;

public class FriendSearchBaseFragment extends BaseFragment
        implements ProtocolCallback, BottomBarWith1Button.OnButtonClickListener {
    RelationState friendService;
    BottomBarWith1Button btnSearch;
    EditItemView userName;
    TextView titleInfo;

    public void initButtons() {
        btnSearch.setListener(this);
        btnSearch.setText("搜索");
    }

    @Override
    public void onClick(BottomBarWith1Button view) {
        refreshActivity();
        // Hides any earlier no-result message before the new search.
        hideView(titleInfo);
        if (userName.getText().equals("")) {
            showToast("请输入好友姓名");

        } else if (1 == StringUtils.trim(userName.getText()).length()) {
            showToast("请输入两个以上的文字");
        } else if (StringUtils.isNumeric(userName.getText())) {
            showToast("好友姓名不能全为数字");
        } else
            protocolService.searchForName(this, StringUtils.trim(userName.getText()));
    }

    @Override
    public void onSuccess(Protocol response) {
        if (response.getResult()) {
            UserList result = (UserList) response;
            ArrayList<User> cachedUsers = result.getUsers();

            if (cachedUsers != null && cachedUsers.size() != 0) {
                ContactsMatchListFragment listView = new ContactsAddingListFragment();
                listView.setUserType(4);
                listView.setMatchMode(true);
                // setCachedUsers runs after pushFragment, so the list receives its users only once
                // it has been pushed.
                pushFragment(listView);
                listView.setCachedUsers(cachedUsers);
            } else {

                showView(titleInfo);
                // Quotes the text as it is in the field now.
                titleInfo.setText("抱歉，没有找到\"" + userName.getText() + "\"相关的结果");
            }
        } else {
            showToast("数据错误，请重试！");
        }
    }

    @Override
    public void onFailure() {

    }

    @Override
    public boolean isActive() {
        return false;
    }
}
