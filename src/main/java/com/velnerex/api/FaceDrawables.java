package com.velnerex.api;

import android.graphics.drawable.Drawable;

public class FaceDrawables {
    public Drawable maleIcon, femaleIcon;
    public Drawable faceNormal,faceSmile, faceSad, faceWanted;
    public Drawable starGrey, starYellow;
    public Drawable praiseButton, praiseButtonHighlighted;

    public Drawable headDefault;
    private Drawable[] faceDrawables;
    private Drawable[] genderDrawables;

    public Drawable[]  getFaceDrawables() {
        if( null == faceDrawables) {
            faceDrawables = new Drawable[]{
                faceSmile, faceNormal, faceSad, faceWanted
            };
        }
        return faceDrawables;
    }

    public Drawable getFaceDrawable(int degree) {
        return degree < 0 || degree >= getFaceDrawables().length ? null : getFaceDrawables()[degree];
    }

    public Drawable[]  getGenderDrawables() {
        if( null == genderDrawables) {
            genderDrawables = new Drawable[] {
                null, maleIcon, femaleIcon
            };
        }
        return genderDrawables;
    }

    public Drawable getGenderDrawable(int gender) {
        return gender < 0 || gender >= getGenderDrawables().length ? null : getGenderDrawables()[gender]; 
    }

}
