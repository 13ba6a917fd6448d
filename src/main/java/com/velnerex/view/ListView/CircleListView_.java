/*
 * Injection subclass that fills CircleListView's managers in its constructor and calls initViews
 * once the view finishes inflating, through the OnViewChangedNotifier callback. It also overrides
 * the load-more and refresh hooks so they post delayed tasks on the main thread instead of
 * starting at once.
 */
package com.velnerex.view.ListView;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import com.velnerex.api.CacheManager;
import com.velnerex.api.RequestDispatcher;
import com.velnerex.api.UserSessionManager;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CircleListView_ extends CircleListView
	implements OnViewChangedListener {
		
	private boolean initialized = false;
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();
    
    public CircleListView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    public void onFinishInflate() {
    	// The flag keeps initViews from running again if inflation finishes more than once.
    	if(!initialized) {
    		initialized = true;
    		 injectionHelper.notifyViewChanged(this::findViewById);
    	}
        super.onFinishInflate();
    }

    
    private void init() {
     	// The previous notifier is put back after registering, so this listener is tied to this
     	// view's own helper.
     	OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        this.restManager = RequestDispatcher.getInstance(getContext());
        this.dataStore = CacheManager.getInstance(getContext());
        this.userManager = UserSessionManager.getInstance(getContext());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previous);
    }


	@Override
	public void onViewChanged(HasViews target) {
		initViews();
	}

	private Handler mainHandler = new Handler(Looper.getMainLooper());
	
	@Override
	public void onLoadMoreStart() { 
		// initViews calls this, so the first load is posted 20 seconds after inflation.
		mainHandler.postDelayed(new CircleRefreshTask(this), 20 * 1000);
	}
	
	@Override
	public void onRefreshStart() { 
		mainHandler.postDelayed(new CircleReloadTask(this), 700);
	}

	/**
	 * These expose the base class behavior that the overrides above replace.
	 */
	void superOnLoadMoreStart() {
		super.onLoadMoreStart();
	}

	void superOnRefreshStart() {
		super.onRefreshStart();
	}

}
