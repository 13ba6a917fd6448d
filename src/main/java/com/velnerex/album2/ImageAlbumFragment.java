/*
 * Binds AlbumFragment to its layout through AndroidAnnotations view-change notification and delays
 * the display of loaded photos. onCreate temporarily installs this fragment's notifier so that
 * init registers the listener there, and it fills the shared service fields from singletons before
 * super.onCreate. After the view exists, onViewCreated fires the notifier, and onViewChanged looks
 * up the album and title bar and then calls initViews, which starts loading.
 */
package com.velnerex.album2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.velnerex.R;
import com.velnerex.api.DataManager;
import com.velnerex.api.DefaultFaceDrawables;
import com.velnerex.api.HandlerUserActionSender;
import com.velnerex.api.RequestDispatcher;
import com.velnerex.api.UserSessionManager;
import com.velnerex.view.common.ImageAlbum;
import com.velnerex.view.common.TitleBar;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.ArrayList;

public final class ImageAlbumFragment extends AlbumFragment implements HasViews, OnViewChangedListener {
	
	private View contentView;
	private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
	private Handler mainHandler = new Handler(Looper.getMainLooper());
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// registerOnViewChangedListener adds to whichever notifier is current, so swapping before
		// init puts this fragment in viewChangedNotifier. Restoring the previous notifier
		// afterwards keeps later registrations elsewhere out of it.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
		init(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public View findViewById(int id) {
		// This returns null until onCreateView has stored contentView, so view lookups work only
		// after that.
		return contentView == null ? null : contentView.findViewById(id);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		contentView = super.onCreateView(inflater, container, savedInstanceState);
		// The fragment's own layout is inflated only when the superclass supplies no view.
		if (contentView == null) {
			contentView = inflater.inflate(R.layout.image_album_fragment, container, false);
		}
		return contentView;
	}

	private void init(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
		inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		faceDrawables = DefaultFaceDrawables.getInstance(getActivity());
		configManager = DataManager.getInstance(getActivity());
		userSession = UserSessionManager.getInstance(getActivity());
		actionSender = HandlerUserActionSender.getInstance(getActivity());
		protocolService = RequestDispatcher.getInstance(getActivity());
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// This must follow super.onViewCreated. It triggers onViewChanged, which leads to
		// initViews and photo loading.
		viewChangedNotifier.notifyViewChanged(this);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		imageAlbum = (ImageAlbum) hasViews.findViewById(R.id.album);
		titleBar = (TitleBar) hasViews.findViewById(R.id.titleBar);
		// initViews dereferences titleBar and, later, imageAlbum, so both lookups must come first.
		initViews();
	}
	
	// Hands the loaded photos to the base class on the main thread after one second.
	@Override
	public void onPhotosLoaded(final ArrayList<?> src) {
		// The progress dialog stays up during the delay. The Runnable keeps src and this fragment
		// until it runs.
		mainHandler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				// The qualified super call reaches AlbumFragment's version instead of recursing
				// into this override.
				ImageAlbumFragment.super.onPhotosLoaded(src);
			}
		}, 1000L);
	}
	
	
}
