/*
 * Injection subclass for ContactsListView. The constructor swaps in its own notifier, registers
 * itself and fills the manager fields. onFinishInflate inflates the contacts layout into this view
 * once and fires the notifier, whose callback binds the child views by id and then calls
 * initListView, which relies on those fields being set.
 */
package com.velnerex.view.ListView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnerex.R;
import com.velnerex.api.CacheManager;
import com.velnerex.api.DataManager;
import com.velnerex.api.DefaultFaceDrawables;
import com.velnerex.api.HandlerUserActionSender;
import com.velnerex.api.RequestDispatcher;
import com.velnerex.api.UserSessionManager;
import com.velnerex.base.BasePullToRefreshListView;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ContactsListView_ extends ContactsListView implements OnViewChangedListener {
    private boolean initialized = false;
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();
    
    public ContactsListView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    public void onFinishInflate() {
    	// The flag keeps the layout from being inflated a second time into the same view.
    	if(!initialized) {
    		initialized = true;
    		
    		inflate(getContext(), R.layout.view_list_contacts, this);
            injectionHelper.notifyViewChanged(this::findViewById);
    	}
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews target) {
        // Every view is bound before initListView runs, because it uses indexLayout and
        // pullListView right away.
        this.sectionToastLayout = ((RelativeLayout) target.findViewById(R.id.section_toast_layout));
        this.titleLayout = ((FrameLayout) target.findViewById(R.id.title_layout));
        this.titleText = ((TextView) target.findViewById(R.id.title_text));
        this.sectionToastText = ((TextView) target.findViewById(R.id.section_toast_text));
        this.indexLayout = ((LinearLayout) target.findViewById(R.id.indexer_layout));
        this.pullListView = ((BasePullToRefreshListView) target.findViewById(R.id.pullToRefreshListView));
        initListView();
    }
    
    
    private void init() {
        // Registering while the helper is the current notifier ties this listener to the helper;
        // the previous notifier is put back afterwards.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(this.injectionHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Managers are set in the constructor, before inflation, so they exist before any load can
        // start.
        this.windowManager = ((WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE));
        this.restManager = RequestDispatcher.getInstance(getContext());
        this.firstPageCache =  CacheManager.getInstance(getContext());
        this.configManager = DataManager.getInstance(getContext());
        this.faceDrawables = DefaultFaceDrawables.getInstance(getContext());
        this.userManager = UserSessionManager.getInstance(getContext());
        this.actionSender = HandlerUserActionSender.getInstance(getContext());
        OnViewChangedNotifier.replaceNotifier(previous);
    }


}
