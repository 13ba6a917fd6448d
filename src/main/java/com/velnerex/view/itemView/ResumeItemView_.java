/*
 * Builds a ResumeItemView that inflates the resume list item layout into itself and binds its
 * views through the AndroidAnnotations notifier. init fills the inherited helper fields, including
 * the user manager that refreshIndex reads, and registers this view with a private notifier. The
 * first onFinishInflate inflates the layout and fires the notifier; onViewChanged assigns the
 * time, title, four line views and edit button and attaches a click listener to the button. create
 * builds the item in code and triggers inflation itself, because no inflater calls onFinishInflate
 * in that case.
 */
package com.velnerex.view.itemView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnerex.R;
import com.velnerex.api.CacheManager;
import com.velnerex.api.DataManager;
import com.velnerex.api.DefaultFaceDrawables;
import com.velnerex.api.HandlerUserActionSender;
import com.velnerex.api.RequestDispatcher;
import com.velnerex.api.UserSessionManager;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ResumeItemView_
    extends ResumeItemView
    implements OnViewChangedListener
{

    /**
     * Keeps inflation to a single time, even when onFinishInflate is reached both from create and
     * again later.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    public ResumeItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Returns an item with its child views bound, ready for setListener, setExperience and
     * refreshIndex.
     */
    public static ResumeItemView create(Context context, AttributeSet attrs) {
        final ResumeItemView_ instance = new ResumeItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.list_item_resume, this);
            viewHelper.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    private void init() {
        // Swaps in viewHelper only for the registration, then restores the previous notifier at
        // the end of init.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        windowManager = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE));
        userManager = UserSessionManager.getInstance(getContext());
        firstPageCache = CacheManager.getInstance(getContext());
        faceDrawables = DefaultFaceDrawables.getInstance(getContext());
        configManager = DataManager.getInstance(getContext());
        restManager = RequestDispatcher.getInstance(getContext());
        actionSender = HandlerUserActionSender.getInstance(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews container) {
        forthLineView = ((TextView) container.findViewById(R.id.forthLine));
        titleView = ((TextView) container.findViewById(R.id.textViewTitle));
        timeView = ((TextView) container.findViewById(R.id.textViewTime));
        editButton = ((ImageView) container.findViewById(R.id.btnEdit));
        secondLineView = ((TextView) container.findViewById(R.id.secondLine));
        firstLineView = ((TextView) container.findViewById(R.id.firstLine));
        thirdLineView = ((TextView) container.findViewById(R.id.thirdLine));
        // The click listener is attached only when the layout has an edit button; nothing else is
        // drawn here, so the item stays empty until setExperience runs.
        if (editButton != null) {
            editButton.setOnClickListener(new ResumeItemClickListener(this));
        }
    }

}
