/*
 * Searches for a user by number. onClick validates the typed number and asks the server for the
 * degree between the current user and that number. onSuccess either shows a toast or fetches the
 * user's info, which NumberSearchUserCallback turns into a popup.
 */
package com.velnerex.chat.controller;

import com.velnerex.api.RelationState;
import com.velnerex.api.RestManager.ProtocolCallback;
import com.velnerex.base.BaseFragment;
import com.velnerex.protocol.DegreeFromFirends;
import com.velnerex.protocol.Protocol;
import com.velnerex.view.common.BottomBarWith1Button;
import com.velnerex.view.itemView.EditItemView;

public class FriendNumberSearchFragment extends BaseFragment implements ProtocolCallback, BottomBarWith1Button.OnButtonClickListener {
    EditItemView YoPullNum;
    BottomBarWith1Button btnSearch;
    RelationState friendService;

    public void initSearchButton() {
        btnSearch.setListener(this);
        btnSearch.setText("搜索");
    }

    @Override
    public void onClick(BottomBarWith1Button view) {
        refreshActivity();
        // Checks the raw text for emptiness; the parse below trims, so " 42 " becomes 42 while
        // "4a" shows the bad-number toast.
        if (YoPullNum.getText().equals("")) {
            showToast("请输入友谱号");
            return;
        }
        int targetId;
        try {
            targetId = Integer.parseInt(YoPullNum.getText().trim());
        } catch (NumberFormatException e) {
            showToast("您输入的友谱号不正确");
            return;
        }
        if (userSession.getUserId() == targetId) {
            showToast("抱歉，不能自己添加自己");
        } else
            protocolService.fetchDegreeFromFriends(this, userSession.getUserId(), targetId);
    }

    @Override
    public void onSuccess(Protocol response) {
        if (response.getResult()) {
            DegreeFromFirends result = (DegreeFromFirends) response;
            if (result.getExistu2info()) {
                // Degrees 1 and 3 each end with a toast; any other degree for an existing target
                // goes on to the user lookup.
                if (1 == result.getDegree()) {
                    showToast("抱歉，你们已经是好友了");
                }
                else if (3 == result.getDegree()){
                    showToast("抱歉，不能自己添加自己");
                }
                else {                  //调远程服务器做响应
                NumberSearchUserCallback callback = new NumberSearchUserCallback(this);
                // Re-reads and parses the field's current text rather than reusing the id sent
                // with the degree request.
                protocolService.fetchUserInfo(callback,Integer.parseInt(YoPullNum.getText().trim()));
            }
            } else {
                showToast("您输入的友谱号不正确");
            }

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
