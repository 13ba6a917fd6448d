package com.velnerex.protocol;

import com.velnerex.protocol.object.UserStatic;

/**
 * Response wrapping the user statistics object, null when not sent.
 */
public class UserInfoData extends Protocol {
    UserStatic userStatic;

    public UserStatic getUserStatic() {
        return userStatic;
    }
}
