/*
 * Subclass of ConversationSettingsFragment that fills in its services, layout and title bar
 * through the AndroidAnnotations view-injection API. onCreate swaps in this fragment's notifier,
 * fills the service fields, registers this fragment as a view listener, calls the parent, and then
 * restores the previous notifier. onCreateView inflates fragment_conversation_settings when the
 * parent returns no view. onViewCreated then notifies listeners, so onViewChanged sets titleBar
 * before the parent's onActivityCreated uses it.
 */
package com.velnerex.chat.conversation;

import android.content.Context;
import com.velnerex.R;

public final class InjectedConversationSettingsFragment extends ConversationSettingsFragment implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    private final org.androidannotations.api.view.OnViewChangedNotifier injector = new org.androidannotations.api.view.OnViewChangedNotifier();


    private android.view.View rootView;

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        // The registration in injectServices goes to whichever notifier is current, so the swap
        // has to come first, and the old notifier is restored afterwards.
        final org.androidannotations.api.view.OnViewChangedNotifier previousContext = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(injector);
        injectServices(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousContext);
    }

    @Override
    public android.view.View findViewById(int id) {
        // No root view exists before onCreateView, so lookups made earlier return null.
        if (rootView == null) {
        return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_conversation_settings, container, false);
        }
        return rootView;
    }


    private void injectServices(android.os.Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The services are taken from getActivity, so the fragment must already be attached when
        // onCreate runs.
        windowManager = (android.view.WindowManager)getActivity().getSystemService(Context.WINDOW_SERVICE);
        inputMethodManager = (android.view.inputmethod.InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        actionSender = com.velnerex.api.HandlerUserActionSender.getInstance(getActivity());
        faceDrawables = com.velnerex.api.DefaultFaceDrawables.getInstance(getActivity());
        protocolService = com.velnerex.api.RequestDispatcher.getInstance(getActivity());
        configManager = com.velnerex.api.DataManager.getInstance(getActivity());
        userSession = com.velnerex.api.UserSessionManager.getInstance(getActivity());

    }

    @Override
    public void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This must run after the view exists; otherwise onViewChanged would find no title bar.
        injector.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
        titleBar = (com.velnerex.view.common.TitleBar)finder.findViewById(R.id.titleBar);
    }
}
