/*
 * Binds the contact picker to the fragment_select_person layout with the AndroidAnnotations
 * notifier pattern. onCreate swaps in its own notifier while the service singletons, including the
 * cache manager used as the data source, are fetched and the superclass is created. onCreateView
 * falls back to inflating the layout. onViewCreated then triggers onViewChanged, which looks up
 * the contact list, title bar and header container and calls setup. Because setup reads the mode,
 * checked user, job item and listener, they must be set before the view is created.
 */
package com.velnerex.fragment2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.velnerex.R;
import com.velnerex.api.CacheManager;
import com.velnerex.api.DataManager;
import com.velnerex.api.DefaultFaceDrawables;
import com.velnerex.api.HandlerUserActionSender;
import com.velnerex.api.RequestDispatcher;
import com.velnerex.api.UserSessionManager;
import com.velnerex.view.ListView.ContactsListView;
import com.velnerex.view.common.TitleBar;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PersonSelectFragment extends ContactListFragment
  implements HasViews, OnViewChangedListener
{
  private View contentView;
  private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

  public void onCreate(Bundle savedInstanceState)
  {
    // The previous notifier is restored after super.onCreate, so the registration in initServices
    // binds this fragment to its own injector.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.injector);
    initServices(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  /**
   * Lookups go through contentView, so every id returns null until onCreateView has run.
   */
  public View findViewById(int id) {
    if (this.contentView == null) {
      return null;
    }
    return this.contentView.findViewById(id);
  }

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // The superclass's view wins; the layout is inflated only when that view is null.
    this.contentView = super.onCreateView(inflater, container, savedInstanceState);
    if (this.contentView == null)
    {
      this.contentView = inflater.inflate(R.layout.fragment_select_person, container, false);
    }
    return this.contentView;
  }

  private void initServices(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.inputMethodManager = ((InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
    this.windowManager = ((WindowManager)getActivity().getSystemService(Context.WINDOW_SERVICE));
    this.userSession = UserSessionManager.getInstance(getActivity());
    this.protocolService = RequestDispatcher.getInstance(getActivity());
    // All services are set before super.onCreate, so the inherited creation code already sees
    // them.
    this.dataSource = CacheManager.getInstance(getActivity());
    this.configManager = DataManager.getInstance(getActivity());
    this.faceDrawables = DefaultFaceDrawables.getInstance(getActivity());
    this.actionSender = HandlerUserActionSender.getInstance(getActivity());
  }

  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    this.injector.notifyViewChanged(this);
  }

  public void onViewChanged(HasViews hasViews)
  {
    this.contactsList = ((ContactsListView)hasViews.findViewById(R.id.contactslistview));
    this.titleBar = ((TitleBar)hasViews.findViewById(R.id.titleBar));
    this.topContainer = ((LinearLayout)hasViews.findViewById(R.id.layoutTop));
    // setup uses all three views; an id missing from the layout would leave its field null when
    // setup reads it.
    setup();
  }
}
