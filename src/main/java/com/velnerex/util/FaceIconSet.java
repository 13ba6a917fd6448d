/*
 * Holds four face drawables and an app reference that SharedFaceIcons fills in.
 */
package com.velnerex.util;

import android.graphics.drawable.Drawable;

import com.velnerex.VelnerexApp;

public class FaceIconSet {
	VelnerexApp app;
	
	public Drawable faceNormal;
	public Drawable faceSad;
	public Drawable faceSmile;
	public Drawable faceWanted;
}
