package com.velnerex.api;

import com.velnerex.base.BaseController;
import com.velnerex.protocol.NewMessageCount;
import com.velnerex.protocol.Protocol;
import com.velnerex.util2.StringUtils;

import java.util.ArrayList;

public class MessageCountLoader extends BaseController implements RestManager.ProtocolCallback{
    private ArrayList<MessageCountListener> listeners = new ArrayList<>();

    private NewMessageCount messageCount = new NewMessageCount();
    RestManager restManager;

    public void loadMessageCount() {
        restManager.fetchNewMessageCount(this);
        scheduleMessageCountRefresh();
    }

    // 界面仍在时继续拉取消息数
    void scheduleMessageCountRefresh(){
        if (StringUtils.isActivityAlive(activity)){
            restManager.fetchNewMessageCount(this);
            scheduleMessageCountRefresh();
        }
    }

    public NewMessageCount getMessageCount() {
        return messageCount;
    }

    public void addMessageCountListener(MessageCountListener listener){
        if (listener != null){
            listeners.add(listener);
        }
    }

    @Override
    public void onSuccess(Protocol protocol) {
        if (protocol.getResult()){
            messageCount = (NewMessageCount) protocol;
            for (MessageCountListener listener : listeners) {
                listener.onCountChanged((NewMessageCount) protocol);
            }
        }
    }

    @Override
    public void onFailure() {
    }

    @Override
    public boolean isActive() {
        return false;
    }

    public interface MessageCountListener{
        void onCountChanged(NewMessageCount messageCount);
    }
}
