package com.velnerex.adapter.chat;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.util.ImageUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.velnerex.R;
import com.velnerex.applib.chatuidemo.utils.ImageCache;
import com.velnerex.base.BaseActivity;
import com.velnerex.chat.conversation.BaseRequest;
import com.velnerex.protocol.object.User;
import com.velnerex.util2.EmoticonSpans;
import com.velnerex.util2.MessageTextUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;

/**
 * Rows of a chat: the messages of one conversation, sent ones on the right, received ones on the
 * left, text (with emoticons) or a picture. A sent message that is still to go out (a resent one)
 * is sent when its row is bound.
 */
public class ChatAdapter extends BaseAdapter {

    private static final int TYPE_SENT_TEXT = 0;
    private static final int TYPE_RECEIVED_TEXT = 1;
    private static final int TYPE_SENT_PICTURE = 2;
    private static final int TYPE_RECEIVED_PICTURE = 3;

    /**
     * A row shows its time when it comes more than this long after the one before it.
     */
    private static final long TIME_GAP = 5 * 60 * 1000;
    private static final int THUMBNAIL_SIZE = 160;

    final BaseActivity activity;
    final BaseRequest actionHandler;
    final User peerUser;
    final User selfUser;
    private final EMConversation conversation;
    private final ListView listView;
    private final LayoutInflater inflater;
    private List<EMMessage> messages;

    public ChatAdapter(BaseActivity activity, BaseRequest actionHandler, EMConversation conversation,
                       ListView listView, User peerUser, User selfUser) {
        this.activity = activity;
        this.actionHandler = actionHandler;
        this.conversation = conversation;
        this.listView = listView;
        this.peerUser = peerUser;
        this.selfUser = selfUser;
        inflater = LayoutInflater.from(activity);
        messages = new ArrayList<EMMessage>(conversation.getAllMessages());
    }

    /**
     * Reads the conversation's messages again and redraws the rows.
     */
    public void refresh() {
        messages = new ArrayList<EMMessage>(conversation.getAllMessages());
        notifyDataSetChanged();
    }

    public void refreshSelectLast() {
        refresh();
        if (getCount() > 0) {
            listView.setSelection(getCount() - 1);
        }
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public EMMessage getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        EMMessage message = getItem(position);
        boolean sent = message.direct == EMMessage.Direct.SEND;
        if (message.getType() == EMMessage.Type.IMAGE) {
            return sent ? TYPE_SENT_PICTURE : TYPE_RECEIVED_PICTURE;
        }
        return sent ? TYPE_SENT_TEXT : TYPE_RECEIVED_TEXT;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EMMessage message = getItem(position);
        MessageViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(rowLayout(getItemViewType(position)), parent, false);
            holder = new MessageViewHolder();
            holder.timestamp = (TextView) convertView.findViewById(R.id.timestamp);
            holder.avatar = (ImageView) convertView.findViewById(R.id.iv_userhead);
            holder.content = (TextView) convertView.findViewById(R.id.tv_chatcontent);
            holder.image = (ImageView) convertView.findViewById(R.id.iv_sendPicture);
            holder.progressView = (ProgressBar) convertView.findViewById(R.id.pb_sending);
            holder.failView = (ImageView) convertView.findViewById(R.id.msg_status);
            holder.percentText = (TextView) convertView.findViewById(R.id.percentage);
            convertView.setTag(holder);
        } else {
            holder = (MessageViewHolder) convertView.getTag();
        }

        bindTime(holder, position, message);
        boolean sent = message.direct == EMMessage.Direct.SEND;
        User user = sent ? selfUser : peerUser;
        if (user != null && user.getHeadIcon() != null && user.getHeadIcon().length() > 0) {
            ImageLoader.getInstance().displayImage(user.getHeadIcon(), holder.avatar);
        } else {
            holder.avatar.setImageResource(R.drawable.head_default);
        }
        holder.avatar.setOnClickListener(sent ? new SelfCardClickListener(this) : new PeerCardClickListener(this));

        if (message.getType() == EMMessage.Type.IMAGE) {
            bindPicture(message, holder, position);
        } else {
            bindText(message, holder, position);
        }
        if (sent) {
            holder.failView.setOnClickListener(new ResendClickListener(this, position));
        }
        return convertView;
    }

    private int rowLayout(int viewType) {
        switch (viewType) {
            case TYPE_SENT_TEXT:
                return R.layout.row_sent_message;
            case TYPE_RECEIVED_TEXT:
                return R.layout.row_received_message;
            case TYPE_SENT_PICTURE:
                return R.layout.row_sent_picture;
            default:
                return R.layout.row_received_picture;
        }
    }

    private void bindTime(MessageViewHolder holder, int position, EMMessage message) {
        if (position == 0 || message.getMsgTime() - getItem(position - 1).getMsgTime() > TIME_GAP) {
            holder.timestamp.setText(new SimpleDateFormat("MM-dd HH:mm").format(new Date(message.getMsgTime())));
            holder.timestamp.setVisibility(View.VISIBLE);
        } else {
            holder.timestamp.setVisibility(View.GONE);
        }
    }

    private void bindText(EMMessage message, MessageViewHolder holder, int position) {
        if (message.getType() == EMMessage.Type.TXT) {
            String text = ((TextMessageBody) message.getBody()).getMessage();
            holder.content.setText(EmoticonSpans.toEmoticonSpannable(activity, text), TextView.BufferType.SPANNABLE);
            if (message.status == EMMessage.Status.FAIL) {
                holder.content.setOnLongClickListener(new MenuType3LongClickListener(this, position));
            } else {
                holder.content.setOnLongClickListener(new MenuType1LongClickListener(this, position));
            }
        } else {
            // Other kinds of message are shown by their summary and have no menu.
            holder.content.setText(MessageTextUtils.describeMessage(message, activity));
            holder.content.setOnLongClickListener(new IgnoreLongClickListener(this));
        }
        if (message.direct != EMMessage.Direct.SEND) {
            return;
        }
        switch (message.status) {
            case SUCCESS:
                holder.progressView.setVisibility(View.GONE);
                holder.failView.setVisibility(View.GONE);
                break;
            case FAIL:
                holder.progressView.setVisibility(View.GONE);
                holder.failView.setVisibility(View.VISIBLE);
                break;
            case INPROGRESS:
                holder.progressView.setVisibility(View.VISIBLE);
                holder.failView.setVisibility(View.GONE);
                break;
            default:
                sendInBackground(message, holder);
        }
    }

    private void bindPicture(EMMessage message, MessageViewHolder holder, int position) {
        ImageMessageBody body = (ImageMessageBody) message.getBody();
        String path = message.direct == EMMessage.Direct.SEND ? body.getLocalUrl() : body.getThumbnailUrl();
        Bitmap bitmap = ImageCache.getInstance().get(path);
        if (bitmap == null) {
            bitmap = ImageUtils.decodeScaleImage(path, THUMBNAIL_SIZE, THUMBNAIL_SIZE);
            if (bitmap != null) {
                ImageCache.getInstance().put(path, bitmap);
            }
        }
        if (bitmap != null) {
            holder.image.setImageBitmap(bitmap);
        } else {
            holder.image.setImageResource(R.drawable.default_image);
        }
        holder.image.setOnClickListener(new ImageOpenClickListener(this, body.getLocalUrl(), message, body.getRemoteUrl()));
        if (message.status == EMMessage.Status.FAIL) {
            holder.image.setOnLongClickListener(new MenuType3LongClickListener(this, position));
        } else {
            holder.image.setOnLongClickListener(new MenuType2LongClickListener(this, position));
        }
        if (message.direct != EMMessage.Direct.SEND) {
            return;
        }
        switch (message.status) {
            case SUCCESS:
                holder.progressView.setVisibility(View.GONE);
                holder.percentText.setVisibility(View.GONE);
                holder.failView.setVisibility(View.GONE);
                break;
            case FAIL:
                holder.progressView.setVisibility(View.GONE);
                holder.percentText.setVisibility(View.GONE);
                holder.failView.setVisibility(View.VISIBLE);
                break;
            case INPROGRESS:
                holder.failView.setVisibility(View.GONE);
                Timer timer = new Timer();
                timer.schedule(new ProgressPollTask(this, holder, message, timer), 0, 500);
                break;
            default:
                sendPictureInBackground(message, holder);
        }
    }

    /**
     * The send starts after the rows are laid out; the status moves on at once so that a second
     * bind does not send again.
     */
    private void sendInBackground(final EMMessage message, final MessageViewHolder holder) {
        message.status = EMMessage.Status.INPROGRESS;
        holder.progressView.setVisibility(View.VISIBLE);
        holder.failView.setVisibility(View.GONE);
        listView.post(new Runnable() {
            @Override
            public void run() {
                EMChatManager.getInstance().sendMessage(message, new MessageSendCallback(ChatAdapter.this, message, holder));
            }
        });
    }

    private void sendPictureInBackground(final EMMessage message, final MessageViewHolder holder) {
        message.status = EMMessage.Status.INPROGRESS;
        holder.progressView.setVisibility(View.VISIBLE);
        holder.percentText.setVisibility(View.VISIBLE);
        holder.percentText.setText("0%");
        holder.failView.setVisibility(View.GONE);
        listView.post(new Runnable() {
            @Override
            public void run() {
                EMChatManager.getInstance().sendMessage(message, new ImageSendCallback(ChatAdapter.this, holder));
            }
        });
    }

    /**
     * Shows how the send of a message ended.
     */
    void updateSendStatus(EMMessage message, MessageViewHolder holder) {
        activity.runOnUiThread(new FileMessageStatusRunnable(this, message, holder));
    }

    public static class MessageViewHolder {
        TextView timestamp;
        ImageView avatar;
        TextView content;
        ImageView image;
        ProgressBar progressView;
        ImageView failView;
        TextView percentText;
    }
}
