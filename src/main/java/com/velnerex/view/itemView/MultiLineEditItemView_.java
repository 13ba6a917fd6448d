/*
 * Subclass that inflates the multi-line edit layout once, fills the inherited service fields, and
 * binds the title and edit views. The constructor runs the parent constructor first, which reads
 * the attributes, then registers this instance with its own notifier. onFinishInflate inflates and
 * triggers onViewChanged, which stores the two views and applies the stored attributes.
 */
package com.velnerex.view.itemView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.EditText;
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

public final class MultiLineEditItemView_
    extends MultiLineEditItemView
    implements OnViewChangedListener
{

    /**
     * Keeps a repeated onFinishInflate from inflating the layout twice.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier viewHolder = new OnViewChangedNotifier();

    public MultiLineEditItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        injectServices();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            // Children are attached to this view, then notifyViewChanged passes findViewById so
            // onViewChanged can find them.
            inflate(getContext(), R.layout.view_item_edit_multi_line, this);
            viewHolder.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    private void injectServices() {
        // This view's notifier becomes current only while it registers; the previous notifier is
        // restored afterward.
        OnViewChangedNotifier previousContext = OnViewChangedNotifier.replaceNotifier(viewHolder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.windowManager = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE));
        this.actionSender = HandlerUserActionSender.getInstance(getContext());
        this.faceDrawables = DefaultFaceDrawables.getInstance(getContext());
        this.firstPageCache = CacheManager.getInstance(getContext());
        this.configManager = DataManager.getInstance(getContext());
        this.userManager = UserSessionManager.getInstance(getContext());
        this.restManager = RequestDispatcher.getInstance(getContext());
        OnViewChangedNotifier.replaceNotifier(previousContext);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = ((TextView) hasViews.findViewById(R.id.textViewTitle));
        editText = ((EditText) hasViews.findViewById(R.id.editText));
        // Applying attributes here is what moves the values read in the constructor into the
        // views, as soon as the views exist.
        applyAttributes();
    }

}
