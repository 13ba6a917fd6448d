package com.velnerex.api;

import android.content.Context;

public final class RelationStateHolder extends RelationState {
    private Context context;

    private RelationStateHolder(Context context) {
        super();
        this.context = context;
        initUserManager();
    }

    public static RelationStateHolder getInstance(Context context){
        return new RelationStateHolder(context);
    }

    private void initUserManager(){
        userManager = UserSessionManager.getInstance(context);
    }
}
