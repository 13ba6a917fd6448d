/*
 * Lazily builds one shared FaceIconSet with the four face drawables loaded from resources, so
 * every caller gets the same drawable instances.
 */
package com.velnerex.util;

import android.content.Context;
import android.content.res.Resources;

import com.velnerex.VelnerexApp_;
import com.velnerex.R;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SharedFaceIcons extends FaceIconSet {

	private static SharedFaceIcons instance;
	private Context context;
	
	private SharedFaceIcons(Context context) {
		this.context = context;
	}

	public static SharedFaceIcons getInstance(Context context) {
		if (instance==null) {
			// detach the current view notifier while the singleton is built, then restore it
			OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
			// Uses the application context so the singleton does not hold the caller's context;
			// only the first call's context is used and later ones are ignored.
			instance = new SharedFaceIcons(context.getApplicationContext());
			instance.loadIcons();
			OnViewChangedNotifier.replaceNotifier(previousNotifier);
		}
		return instance;
	}

	private void loadIcons() {
		Resources res = context.getResources();
		faceSad = res.getDrawable(R.drawable.icon_face_sad);
		faceSmile = res.getDrawable(R.drawable.icon_face_smile);
		faceWanted = res.getDrawable(R.drawable.icon_face_wanted);
		faceNormal = res.getDrawable(R.drawable.icon_face_normal);
		// Sets the inherited app field together with the icons.
		app = VelnerexApp_.getInstance();
	}	

}
