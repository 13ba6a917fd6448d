package com.velnerex.api;

import android.content.Context;
import android.content.res.Resources;

import com.velnerex.R;

public final class DefaultFaceDrawables extends FaceDrawables {

    private static DefaultFaceDrawables instance = null;
    private Context context;

    private DefaultFaceDrawables(Context context) {
        super();
        this.context = context;
    }

    public static DefaultFaceDrawables getInstance(Context context) {
        if (null == instance) {
            org.androidannotations.api.view.OnViewChangedNotifier previous = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(null);
            instance = new DefaultFaceDrawables(context.getApplicationContext());
            instance.loadDrawables();
            org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previous);
        }
        return instance;
    }

    private void loadDrawables() {
        Resources res = context.getResources();
        starYellow = res.getDrawable(R.drawable.star_yellow);
        headDefault = res.getDrawable(R.drawable.head_default);

    	maleIcon = res.getDrawable(R.drawable.male);
    	femaleIcon = res.getDrawable(R.drawable.female);
    	
    	faceNormal = res.getDrawable(R.drawable.icon_face_normal);
    	faceWanted = res.getDrawable(R.drawable.icon_face_wanted);
    	
    	praiseButtonHighlighted = res.getDrawable(R.drawable.btn_praise_h);
    	starGrey = res.getDrawable(R.drawable.star_grey);
        
    	praiseButton = res.getDrawable(R.drawable.btn_praise);
		faceSmile = res.getDrawable(R.drawable.icon_face_smile);
		faceSad = res.getDrawable(R.drawable.icon_face_sad);
        
    }
}
