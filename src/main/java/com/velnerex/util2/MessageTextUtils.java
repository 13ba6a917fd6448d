/*
 * Builds a short text summary of a chat message for display. It picks a localized label by message
 * type and, for text messages, uses the message body itself.
 */
package com.velnerex.util2;

import android.content.Context;

import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.util.EMLog;
import com.velnerex.R;

public class MessageTextUtils {

    /**
     * 获取内容
     */
    public static String describeMessage(EMMessage message, Context context) {
        String digest = "";
        switch (message.getType()) {
            case LOCATION: // 位置消息
                // Only incoming locations name the sender, which is formatted into the
                // location_recv string and returned at once; outgoing ones get just the prefix.
                if (message.direct == EMMessage.Direct.RECEIVE) {
                    digest = getString(context, R.string.location_recv);
                    digest = String.format(digest, message.getFrom());
                    return digest;
                } else {
                    digest = getString(context, R.string.location_prefix);
                }
                break;
            case IMAGE: // 图片消息
                digest = getString(context, R.string.picture);
                break;
            case VOICE:// 语音消息
                digest = getString(context, R.string.voice);
                break;
            case VIDEO: // 视频消息
                digest = getString(context, R.string.video);
                break;
            case TXT: // 文本消息
                // Text messages flagged with the is_voice_call attribute get the voice_call label
                // in front of their body; a missing attribute counts as false.
                if (!message.getBooleanAttribute("is_voice_call", false)) {
                    TextMessageBody txtBody = (TextMessageBody) message.getBody();
                    digest = txtBody.getMessage();
                } else {
                    TextMessageBody txtBody = (TextMessageBody) message.getBody();
                    digest = getString(context, R.string.voice_call) + txtBody.getMessage();
                }
                break;
            case FILE: //普通文件消息
                digest = getString(context, R.string.file);
                break;
            default:
                // Unknown types are logged and summarized as an empty string rather than throwing.
                EMLog.e("CommonUtils", "error, unknow type");
                return "";
        }

        return digest;
    }

    /**
     * Package-private helper that reads a string resource through the given context.
     */
    static String getString(Context context, int resId) {
        return context.getResources().getString(resId);
    }
}
