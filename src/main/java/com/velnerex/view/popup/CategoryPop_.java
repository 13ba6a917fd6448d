/*
 * Binds CategoryPop to R.layout.view_category_pop and schedules its list setup on the main thread.
 * create builds the view in code and calls onFinishInflate itself. That inflates the layout and,
 * through the notifier registered in the constructor, runs onViewChanged to find the list and
 * category views. setupList and refreshAdapter are overridden to post runnables instead of working
 * at once: setup after 5 ms, refresh after 500 ms. superSetupList and superRefreshAdapter expose
 * the base versions that these overrides hide.
 */
package com.velnerex.view.popup;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.ListView;

import com.velnerex.R;
import com.velnerex.adapter.CircleTypeAdapter;
import com.velnerex.api.CacheManager;
import com.velnerex.api.DataManager;
import com.velnerex.api.DefaultFaceDrawables;
import com.velnerex.api.HandlerUserActionSender;
import com.velnerex.api.RequestDispatcher;
import com.velnerex.api.UserSessionManager;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CategoryPop_
        extends CategoryPop
        implements OnViewChangedListener {

    /**
     * Keeps inflation to the first onFinishInflate, including the explicit call in create.
     */
    private boolean inflated = false;

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    /**
     * Bound to the main looper, so posted work runs on the UI thread whichever thread posts it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public static CategoryPop create(Context context, AttributeSet attrs) {
        CategoryPop_ categoryPop = new CategoryPop_(context, attrs);
        // A view made with new is not inflated from XML, so onFinishInflate would not run on its
        // own. Without this call listView and categoryView stay null.
        categoryPop.onFinishInflate();
        return categoryPop;
    }

    public CategoryPop_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initServices();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_category_pop, this);
            viewChangedNotifier.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    private void initServices() {
        final OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        windowManager = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE));
        restManager = RequestDispatcher.getInstance(getContext());
        faceDrawables = DefaultFaceDrawables.getInstance(getContext());
        userManager = UserSessionManager.getInstance(getContext());
        firstPageCache = CacheManager.getInstance(getContext());
        actionSender = HandlerUserActionSender.getInstance(getContext());
        configManager = DataManager.getInstance(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(final HasViews finder) {
        this.listView = ((ListView) finder.findViewById(R.id.listViewCategory));
        this.categoryView = finder.findViewById(R.id.viewCategory);
        // Comes after both lookups because the base setup uses listView. Here it only schedules
        // that work.
        setupList();
    }

    @Override
    public void setupList() {
        // Returns at once, so no adapter exists yet when create returns.
        handler.postDelayed(new CategoryPopLoadRunnable(this), 5);
    }

    @Override
    public void refreshAdapter(CircleTypeAdapter adapter) {
        // Schedules the refresh 500 ms later instead of notifying now.
        handler.postDelayed(new CategoryPopEntryRunnable(this, adapter), 500);
    }

    /**
     * Reaches the base setupList, which the override above replaces.
     */
    void superSetupList() {
        super.setupList();
    }

    /**
     * Reaches the base refreshAdapter, which the override above replaces.
     */
    void superRefreshAdapter(CircleTypeAdapter adapter) {
        super.refreshAdapter(adapter);
    }
}
