package com.velnerex.api;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

class JPushAliasCallback implements TagAliasCallback {
    final UserManager owner;

    JPushAliasCallback(UserManager owner) {
        this.owner = owner;
    }

    @Override
    public void gotResult(int status, String aliasx, Set<String> tags) {
    }
}
