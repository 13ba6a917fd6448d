/*
 * Binds the chat screen's widgets and services to the BaseRequest logic through the
 * androidannotations view-change hooks. onCreate installs this fragment's own notifier so that
 * initServices can register the fragment as a listener, and then restores the previous notifier.
 * onCreateView keeps the superclass view, or inflates fragment_em_chat if there is none.
 * onViewCreated then fires onViewChanged, which looks up every widget, attaches click listeners
 * and finally calls initViews. findViewById searches only the stored root view.
 */
package com.velnerex.chat.conversation;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnerex.R;
import com.velnerex.api.DataManager;
import com.velnerex.api.DefaultFaceDrawables;
import com.velnerex.api.HandlerUserActionSender;
import com.velnerex.api.RequestDispatcher;
import com.velnerex.api.UserSessionManager;
import com.velnerex.view.common.PasteEditText;
import com.velnerex.view.common.TitleBar;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChatFragment extends BaseRequest implements HasViews,
		OnViewChangedListener {
	/**
	 * Collects the listeners registered during onCreate and notifies them once the view exists in
	 * onViewCreated.
	 */
	private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Swapping the notifier first means registerOnViewChangedListener attaches this fragment
		// to lifecycleHelper and not to whichever notifier was current. The previous notifier is
		// put back afterwards so that any outer notifier keeps working.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
				.replaceNotifier(this.lifecycleHelper);
		// The services are set before super.onCreate runs, so they are already available during
		// the superclass onCreate.
		initServices(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	private View rootView;

	@Override
	public View findViewById(int id) {
		// Until onCreateView stores the root view, every lookup returns null.
		if (this.rootView == null)
			return null;
		return this.rootView.findViewById(id);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A view from the superclass takes priority. Inflating with attachToRoot false leaves
		// adding the view to the container to the fragment framework.
		this.rootView = super.onCreateView(inflater, container,
				savedInstanceState);

		if (this.rootView == null) {
			this.rootView = inflater.inflate(R.layout.fragment_em_chat,
					container, false);
		}
		return this.rootView;
	}

	private void initServices(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		// getActivity() must be non-null here. That holds in onCreate, which runs after the
		// fragment is attached.
		this.windowManager = ((WindowManager) getActivity().getSystemService(
				Context.WINDOW_SERVICE));
		this.inputMethodManager = ((InputMethodManager) getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE));

		// Each collaborator comes from its class's getInstance, called with the activity.
		this.actionSender = HandlerUserActionSender
				.getInstance(getActivity());
		this.protocolService = RequestDispatcher.getInstance(getActivity());
		this.configManager = DataManager.getInstance(getActivity());
		this.faceDrawables = DefaultFaceDrawables.getInstance(getActivity());
		this.userSession = UserSessionManager.getInstance(getActivity());
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Runs onViewChanged on this fragment only after super.onViewCreated has finished, so the
		// root view is already stored and findViewById can resolve ids.
		this.lifecycleHelper.notifyViewChanged(this);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// Each lookup is cast to its widget type, and an id missing from the layout leaves that
		// field null.
		this.emoticonsNormal = ((ImageView) hasViews
				.findViewById(R.id.iv_emoticons_normal));
		this.recordingContainer = ((RelativeLayout) hasViews
				.findViewById(R.id.recording_container));
		this.sendButton = ((Button) hasViews.findViewById(R.id.btn_send));
		this.btnContainer = ((LinearLayout) hasViews
				.findViewById(R.id.ll_btn_container));
		this.listView = ((ListView) hasViews.findViewById(R.id.listView));
		this.editTextLayout = ((RelativeLayout) hasViews
				.findViewById(R.id.edittext_layout));
		this.keyboardModeButton = ((Button) hasViews
				.findViewById(R.id.btn_set_mode_keyboard));
		this.emoticonsChecked = ((ImageView) hasViews
				.findViewById(R.id.iv_emoticons_checked));
		this.facePager = ((ViewPager) hasViews
				.findViewById(R.id.vPager));
		this.voiceModeButton = ((Button) hasViews
				.findViewById(R.id.btn_set_mode_voice));
		this.micImage = ((ImageView) hasViews
				.findViewById(R.id.mic_image));
		this.moreButton = ((Button) hasViews
				.findViewById(R.id.btn_more));
		this.pressToSpeakLayout = ((LinearLayout) hasViews
				.findViewById(R.id.btn_press_to_speak));
		this.moreLayout = ((LinearLayout) hasViews
				.findViewById(R.id.more));
		this.faceContainer = ((LinearLayout) hasViews
				.findViewById(R.id.ll_face_container));
		this.editText = ((PasteEditText) hasViews
				.findViewById(R.id.pasteEditText));
		this.titleBar = ((TitleBar) hasViews
				.findViewById(R.id.titleBar));
		this.recordingHint = ((TextView) hasViews.findViewById(R.id.recording_hint));
		this.loadMoreProgress = ((ProgressBar) hasViews.findViewById(R.id.pb_load_more));
		
		// Each listener is attached only when its view exists, so a layout without one of these
		// controls skips it instead of failing.
		if (this.editText != null) {
			this.editText.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					onInputClick();
				}
			});
		}

		if (this.emoticonsChecked != null) {
			this.emoticonsChecked.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					toggleEmoticons();
				}
			});
		}

		if (this.keyboardModeButton != null) {
			// The remaining controls receive small forwarder objects that hold this fragment.
			this.keyboardModeButton.setOnClickListener(new ViewClickForwarder(
					this));
		}

		// The take-picture and picture buttons are not kept in fields; only their click listeners
		// are set.
		View takePictureView = hasViews.findViewById(R.id.btn_take_picture);
		if (takePictureView != null) {
			takePictureView.setOnClickListener(new ItemClickForwarder(this));
		}

		if (this.sendButton != null) {
			this.sendButton.setOnClickListener(new ActionClickForwarder(this));
		}
		if (this.moreButton != null) {
			this.moreButton.setOnClickListener(new ButtonClickForwarder(this));
		}
		if (this.voiceModeButton != null) {
			this.voiceModeButton.setOnClickListener(new MenuClickForwarder(
					this));
		}
		if (this.emoticonsNormal != null) {
			this.emoticonsNormal.setOnClickListener(new TabClickForwarder(this));
		}
		View pictureView = hasViews.findViewById(R.id.btn_picture);
		if (pictureView != null) {
			pictureView.setOnClickListener(new ToggleClickForwarder(this));
		}

		// initViews runs last, after every field and listener above has been assigned.
		initViews();
	}

	/**
	 * Bound to the main looper, so the delayed super.onShow always runs on the UI thread.
	 */
	private Handler mainHandler = new Handler(Looper.getMainLooper());

	@Override
	public void onShow() {
		// The base onShow is deferred by 300 ms. ChatFragment.super inside the Runnable calls the
		// BaseRequest version rather than this override, which avoids endless reposting.
		mainHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				ChatFragment.super.onShow();
			}
		}, 300L);
	}

}
