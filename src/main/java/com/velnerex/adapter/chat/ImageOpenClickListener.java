/*
 * Opens the full-size image view when an image message is tapped. The click builds a file Uri from
 * the local path and takes the secret from the message body. It hands both, with the remote URL,
 * to a new big-image fragment that the activity then shows.
 */
package com.velnerex.adapter.chat;

import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;

import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.velnerex.chat.conversation.InjectedShowBigImageFragment;
import com.velnerex.chat.conversation.ShowBigImageFragment;

import java.io.File;

class ImageOpenClickListener implements OnClickListener {

    private final String path;
    private final EMMessage message;
    private final String remoteUrl;
    final ChatAdapter adapter;

    ImageOpenClickListener(ChatAdapter activity, String localPath, EMMessage message, String fromRemotePath) {
        this.adapter = activity;
        path = localPath;
        this.message = message;
        remoteUrl = fromRemotePath;
    }

    @Override
    public void onClick(View v) {
        File file = new File(path);
        // 跳转到查看大图页面
        Uri uri = Uri.fromFile(file);
        // The cast assumes an image body; any other body type throws ClassCastException here.
        ImageMessageBody image_body = (ImageMessageBody) message.getBody();
        ShowBigImageFragment fragment = new InjectedShowBigImageFragment();
        fragment.setImageSource(remoteUrl, image_body.getSecret(), uri);
        adapter.activity.setCurrentFragment(fragment);
    }
}
