/*
 * Adapts a snapshot list of chat messages to rows inflated from zs_item_chat_message. init swaps
 * that snapshot for a copy from one of the two chat singletons and refreshes, so messages that
 * arrive later stay hidden until init is called again. getView reuses recycled rows, picks the
 * sender name and colour by comparing the sender id with the room's self user, and formats the
 * time as hours:minutes:seconds.
 */
package com.gensee.rtdemo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.gensee.demo.R;
import com.gensee.room.RtSdk;
import com.gensee.routine.UserInfo;
import com.gensee.rtdemo.chat.PrivateChatManager;
import com.gensee.rtdemo.chat.PublicChatManager;
import com.gensee.rtdemo.chat.PublicChatMessage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Chat tab rows. init(-1000) shows the room's list, any other id the private talk with that user.
 * The local user's own lines are named with the nick name and coloured apart.
 */
public class OnChatAdapter extends BaseAdapter {
    /**
     * Passed to init to select the room list; any other value is treated as a user id, so a user
     * whose id equals this value would get the room list.
     */
    public static final long PUBLIC_CHAT = -1000L;

    private final Context context;
    private final String nickName;
    private final RtSdk rtSdk;
    /**
     * SimpleDateFormat is not thread-safe; one instance serves every getView call, which list
     * views make on the UI thread.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
    /**
     * The wildcard type lets the field hold either manager's list, public or private.
     */
    private List<? extends PublicChatMessage> messages = new ArrayList<>();

    public OnChatAdapter(Context context, String nickName, RtSdk rtSdk) {
        this.context = context;
        this.nickName = nickName;
        this.rtSdk = rtSdk;
        // Loading the room list here means getCount works before any outside init call.
        init(PUBLIC_CHAT);
    }

    public void init(long chatRole) {
        messages = chatRole == PUBLIC_CHAT ? PublicChatManager.getIns().getMsgs()
                : PrivateChatManager.getIns().getMsgs(chatRole);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public PublicChatMessage getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with attachToRoot false because the list attaches the row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.zs_item_chat_message, parent, false);
        }
        TextView name = convertView.findViewById(R.id.zs_chat_item_name);
        TextView time = convertView.findViewById(R.id.zs_chat_item_time);
        TextView content = convertView.findViewById(R.id.zs_chat_item_content);
        PublicChatMessage message = getItem(position);
        boolean self = isSelf(message);
        name.setText(self ? nickName : message.getSendUserName());
        name.setTextColor(ContextCompat.getColor(context, self ? R.color.blue : R.color.chat_name_other_people));
        // getTime is read as epoch milliseconds for Date.
        time.setText(timeFormat.format(new Date(message.getTime())));
        content.setText(message.getText());
        return convertView;
    }

    private boolean isSelf(PublicChatMessage message) {
        // With no SDK, or no self user known yet, every line counts as someone else's.
        UserInfo self = rtSdk == null ? null : rtSdk.getSelfUserInfo();
        return self != null && self.getId() == message.getSendUserId();
    }
}
