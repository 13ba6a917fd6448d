/*
 * Holds the profile state shared by user-info pages: userId, degree, status and the latest
 * UserInfo. setUserInfo ignores null; otherwise it stores the object, takes the degree from the
 * embedded User when there is one, pushes the checked user's id and that degree into
 * relationState, and then calls onUserInfoChanged, a hook that subclasses override to react to the
 * new data.
 */
package com.velnerex.resume.edit;

import com.velnerex.api.RelationState;
import com.velnerex.base.BaseFragment;
import com.velnerex.protocol.UserInfo;
import com.velnerex.protocol.object.CheckUser;
import com.velnerex.protocol.object.User;

public class UserInfoBaseFragment extends BaseFragment {
    int userId, degree, status;
    UserInfo userInfo;
    protected RelationState relationState;
    ProfileDetailFragment callback;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        logMessage("setUserInfo");
        if (userInfo != null) {
            this.userInfo = userInfo;
            CheckUser user = userInfo.getCheckuser();
            User foundUser = userInfo.getUsertocheckuser();
            if (foundUser != null) {
                // Without a User, the degree set earlier through setDegree is used.
                degree = foundUser.getDegree();
            }
            if (user != null) {
                relationState.updateRelation(user.getCheckuid(), degree);
            }
            onUserInfoChanged(userInfo);
        }
    }

    public void onUserInfoChanged(UserInfo userInfo) {
    }

    public CheckUser getCheckUser() {
        // Throws if called before any non-null setUserInfo, since userInfo starts out null.
        return userInfo.getCheckuser();
    }


    public void setCallback(ProfileDetailFragment callback) {
        this.callback = callback;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getUserId() {
        return userId;
    }

    public void setDegree(int degree) {
        this.degree = degree;
    }


    public void setStatus(int status) {
        logMessage("" + status);
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
