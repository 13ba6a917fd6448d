package com.velnerex.chat.conversation;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.TextMessageBody;
import com.velnerex.adapter.chat.ChatAdapter;
import com.velnerex.applib.chatuidemo.adapter.EmoticonAdapter;
import com.velnerex.base.BaseFragment;
import com.velnerex.chat.controller.ContactsFragment;
import com.velnerex.chat.controller.ContactsListBaseFragment;
import com.velnerex.protocol.object.User;
import com.velnerex.view.common.PasteEditText;
import com.velnerex.view.common.TitleBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Chat with one user: the messages of the conversation with chatUser, the text input with its
 * emoticon pages, and the buttons that send a picture from the album or the camera. ChatFragment
 * binds the views and then calls initViews.
 */
public class BaseRequest extends BaseFragment implements TitleBar.OnBackClickListener, EMEventListener {

	static final int REQUEST_CODE_CAMERA = 18;
	static final int REQUEST_CODE_LOCAL = 19;

	/**
	 * Emoticons per page of the face pager; each page ends with the delete key.
	 */
	private static final int EMOTICONS_PER_PAGE = 20;
	private static final int EMOTICON_COUNT = 35;

	ImageView emoticonsNormal;
	RelativeLayout recordingContainer;
	Button sendButton;
	LinearLayout btnContainer;
	ListView listView;
	RelativeLayout editTextLayout;
	Button keyboardModeButton;
	ImageView emoticonsChecked;
	ViewPager facePager;
	Button voiceModeButton;
	ImageView micImage;
	Button moreButton;
	LinearLayout pressToSpeakLayout;
	LinearLayout moreLayout;
	LinearLayout faceContainer;
	PasteEditText editText;
	TitleBar titleBar;
	TextView recordingHint;
	ProgressBar loadMoreProgress;

	/**
	 * Mic level images of a voice recording, shown by FrameImageHandler.
	 */
	Drawable[] faceImages;

	User chatUser;
	int chatType;
	/**
	 * The contacts list the chat was opened from; a forwarded message goes back to it.
	 */
	private ContactsListBaseFragment contactsFragment;
	/**
	 * A message to forward to chatUser; sent once the chat shows.
	 */
	private EMMessage forwardMessage;

	EMConversation conversation;
	ChatAdapter messageLoader;

	public void setUser(User user) {
		this.chatUser = user;
	}

	public void setChatType(int chatType) {
		this.chatType = chatType;
	}

	public void setContactsFragment(ContactsListBaseFragment contactsFragment) {
		this.contactsFragment = contactsFragment;
	}

	public void setMessage(EMMessage message) {
		this.forwardMessage = message;
	}

	/**
	 * Opens the conversation with chatUser, whose messages now count as read.
	 */
	public void prepare() {
		conversation = EMChatManager.getInstance().getConversation(chatUser.getUid() + "");
		conversation.resetUnreadMsgCount();
	}

	void initViews() {
		titleBar.setTitle(chatUser.getShowName());
		titleBar.setRightText("清空");
		titleBar.setBackListener(this);

		prepare();
		messageLoader = new ChatAdapter(getBaseActivity(), this, conversation, listView, chatUser,
				userSession.getUser());
		listView.setAdapter(messageLoader);
		listView.setOnTouchListener(new ChatTouchListener(this));

		editText.setOnFocusChangeListener(new InputFocusListener(this));
		editText.addTextChangedListener(new InputTextWatcher(this));

		facePager.setAdapter(new FacePagerAdapter(createFacePages()));
	}

	@Override
	public void onResume() {
		super.onResume();
		EMChatManager.getInstance().registerEventListener(this, new EMNotifierEvent.Event[] {
				EMNotifierEvent.Event.EventNewMessage, EMNotifierEvent.Event.EventOfflineMessage });
		onShow();
	}

	@Override
	public void onPause() {
		super.onPause();
		EMChatManager.getInstance().unregisterEventListener(this);
	}

	/**
	 * A message arrived while the chat shows: it is read, and the list shows it.
	 */
	@Override
	public void onEvent(EMNotifierEvent event) {
		conversation.resetUnreadMsgCount();
		getBaseActivity().runOnUiThread(new ReloadRunnable(this));
	}

	/**
	 * The chat is on screen: its messages are read, a message to forward goes out, and the list
	 * shows the newest message.
	 */
	public void onShow() {
		if (messageLoader == null) {
			return;
		}
		conversation.resetUnreadMsgCount();
		if (forwardMessage != null) {
			sendForwarded(forwardMessage);
			forwardMessage = null;
		}
		messageLoader.refreshSelectLast();
	}

	/**
	 * The title's right button asks before it clears the chat history.
	 */
	@Override
	public void onBackClick(TitleBar bar) {
		new AlertDialog.Builder(getBaseActivity()).setTitle("清空聊天记录")
				.setMessage("确定清空与" + chatUser.getShowName() + "的聊天记录？")
				.setPositiveButton("确定", new ClearConversationListener(this))
				.setNegativeButton("取消", null).show();
	}

	/**
	 * Tapping the input closes the panels.
	 */
	void onInputClick() {
		new StartListeningClickListener(this).onClick(editText);
	}

	/**
	 * Send button.
	 */
	void onActionClick() {
		String text = editText.getText().toString();
		if (text.length() > 0) {
			EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
			message.addBody(new TextMessageBody(text));
			sendMessage(message);
			editText.setText("");
		}
	}

	/**
	 * More button: opens the picture buttons, or closes the panel when they show.
	 */
	void onButtonClick() {
		if (moreLayout.getVisibility() != View.VISIBLE) {
			refreshActivity();
			showView(moreLayout);
			showView(btnContainer);
			hideView(faceContainer);
		} else if (faceContainer.getVisibility() == View.VISIBLE) {
			hideView(faceContainer);
			showView(btnContainer);
			showView(emoticonsNormal);
			emoticonsChecked.setVisibility(View.INVISIBLE);
		} else {
			hideView(moreLayout);
		}
	}

	/**
	 * Emoticon button: opens the emoticon pages.
	 */
	void onTabClick() {
		refreshActivity();
		showView(moreLayout);
		hideView(emoticonsNormal);
		showView(emoticonsChecked);
		hideView(btnContainer);
		showView(faceContainer);
	}

	/**
	 * Checked emoticon button: closes the emoticon pages.
	 */
	void toggleEmoticons() {
		showView(emoticonsNormal);
		emoticonsChecked.setVisibility(View.INVISIBLE);
		showView(btnContainer);
		hideView(faceContainer);
		hideView(moreLayout);
	}

	/**
	 * Voice button: the press-to-speak bar replaces the text input.
	 */
	void onMenuClick() {
		refreshActivity();
		hideView(editTextLayout);
		hideView(moreLayout);
		hideView(voiceModeButton);
		showView(keyboardModeButton);
		hideView(sendButton);
		showView(moreButton);
		showView(pressToSpeakLayout);
		showView(emoticonsNormal);
		emoticonsChecked.setVisibility(View.INVISIBLE);
	}

	/**
	 * Keyboard button: back from voice to the text input.
	 */
	void onViewClick(View view) {
		showView(editTextLayout);
		hideView(keyboardModeButton);
		showView(voiceModeButton);
		hideView(pressToSpeakLayout);
		editText.requestFocus();
		if (editText.getText().length() > 0) {
			showView(sendButton);
		}
	}

	/**
	 * Camera button.
	 */
	void onItemClick() {
		startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE),
				REQUEST_CODE_CAMERA);
	}

	/**
	 * Album button.
	 */
	void onToggleClick() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		startActivityForResult(intent, REQUEST_CODE_LOCAL);
	}

	/**
	 * The camera hands back its picture as a bitmap, the album as a uri; either is kept in a file
	 * and sent.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data == null) {
			return;
		}
		try {
			if (requestCode == REQUEST_CODE_CAMERA && data.getExtras() != null) {
				Bitmap bitmap = (Bitmap) data.getExtras().get("data");
				if (bitmap != null) {
					File file = newImageFile();
					OutputStream out = new FileOutputStream(file);
					bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
					out.close();
					sendPicture(file);
				}
			} else if (requestCode == REQUEST_CODE_LOCAL && data.getData() != null) {
				File file = newImageFile();
				InputStream in = getActivity().getContentResolver().openInputStream(data.getData());
				OutputStream out = new FileOutputStream(file);
				byte[] buffer = new byte[8192];
				int read;
				while ((read = in.read(buffer)) != -1) {
					out.write(buffer, 0, read);
				}
				out.close();
				in.close();
				sendPicture(file);
			}
		} catch (Exception e) {
			showToast("图片发送失败");
		}
	}

	private File newImageFile() {
		File dir = new File(getActivity().getFilesDir(), "chat");
		dir.mkdirs();
		return new File(dir, chatUser.getUid() + "_" + System.currentTimeMillis() + ".jpg");
	}

	void sendPicture(File file) {
		EMMessage message = EMMessage.createSendMessage(EMMessage.Type.IMAGE);
		message.addBody(new ImageMessageBody(file));
		sendMessage(message);
	}

	/**
	 * The message joins the conversation at once, so it shows while it goes out and stays when it
	 * fails.
	 */
	private void sendMessage(EMMessage message) {
		message.setReceipt(chatUser.getUid() + "");
		conversation.addMessage(message);
		EMChatManager.getInstance().sendMessage(message, new ChatCallback(this));
		messageLoader.refreshSelectLast();
	}

	/**
	 * Sends the text or picture of another message to chatUser.
	 */
	private void sendForwarded(EMMessage original) {
		EMMessage message = EMMessage.createSendMessage(original.getType());
		if (original.getBody() instanceof ImageMessageBody) {
			message.addBody(new ImageMessageBody(new File(((ImageMessageBody) original.getBody()).getLocalUrl())));
		} else {
			message.addBody(new TextMessageBody(((TextMessageBody) original.getBody()).getMessage()));
		}
		sendMessage(message);
	}

	public void copy(int position) {
		TextMessageBody body = (TextMessageBody) messageLoader.getItem(position).getBody();
		ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
		clipboard.setPrimaryClip(ClipData.newPlainText("message", body.getMessage()));
	}

	public void delete(int position) {
		conversation.removeMessage(messageLoader.getItem(position).getMsgId());
		messageLoader.refresh();
	}

	/**
	 * Opens the contacts list in forward mode with the message; picking a contact there asks, then
	 * opens the chat with that contact, which sends it.
	 */
	public void forward(int position) {
		EMMessage message = messageLoader.getItem(position);
		ContactsListBaseFragment contacts = contactsFragment;
		if (contacts == null) {
			contacts = new ContactsFragment();
		}
		contacts.setPendingMessage(message);
		contacts.setForwardMode(true);
		// A back press leaves forward mode.
		postEvent(contacts);
		if (contacts == contactsFragment) {
			closeFragment();
		} else {
			pushFragment(contacts);
		}
	}

	/**
	 * The message goes out again when the list shows it next.
	 */
	public void resendMessage(int position) {
		messageLoader.getItem(position).status = EMMessage.Status.CREATE;
		messageLoader.refresh();
	}

	/**
	 * Pages of emoticon names, "ee_1" to "ee_35", each page ending with "delete_expression".
	 */
	private List<View> createFacePages() {
		List<View> pages = new ArrayList<View>();
		for (int first = 1; first <= EMOTICON_COUNT; first += EMOTICONS_PER_PAGE) {
			List<String> names = new ArrayList<String>();
			for (int i = first; i < first + EMOTICONS_PER_PAGE && i <= EMOTICON_COUNT; i++) {
				names.add("ee_" + i);
			}
			names.add("delete_expression");
			GridView grid = new GridView(getBaseActivity());
			grid.setNumColumns(7);
			EmoticonAdapter adapter = new EmoticonAdapter(getBaseActivity(), names);
			grid.setAdapter(adapter);
			grid.setOnItemClickListener(new EmoticonClickListener(this, adapter));
			pages.add(grid);
		}
		return pages;
	}

	static class FacePagerAdapter extends PagerAdapter {
		private final List<View> pages;

		FacePagerAdapter(List<View> pages) {
			this.pages = pages;
		}

		@Override
		public int getCount() {
			return pages.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(pages.get(position));
			return pages.get(position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(pages.get(position));
		}
	}
}
