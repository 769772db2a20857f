/*
 * Chat tab that shows messages in a ListView backed by OnChatAdapter. The adapter is built in
 * initView from the nick name in the fragment arguments and the RtSdk taken from the host
 * MutiVideoActivity. The host later calls initChat with a chat role to initialise the adapter and
 * jump to the newest row.
 */
package com.gensee.rtdemo.fragment;

import android.os.Bundle;
import android.widget.ListView;

import com.gensee.demo.R;
import com.gensee.room.RtSdk;
import com.gensee.rtdemo.MutiVideoActivity;
import com.gensee.rtdemo.adapter.OnChatAdapter;
import com.gensee.rtlib.ChatResource;
import com.gensee.utils.CheckUtil;

public class ZSChatFragment extends BaseFragment {


    private ListView mContextListView;

    private OnChatAdapter mOnChatAdapter;
    String nickName;

    /**
     * The nick name goes into the arguments bundle rather than a field, so it is still there when
     * Android re-creates the fragment; initView reads it back.
     */
    public static ZSChatFragment newInstance(
            String nickName) {
        ZSChatFragment fragment = new ZSChatFragment();
        Bundle args = new Bundle();
        args.putString("nickName", nickName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_mutvideo_chat);
        nickName = getArguments().getString("nickName");
        // Assumes the host activity is a MutiVideoActivity; any other host fails with
        // ClassCastException.
        rtSdkInstance = ((MutiVideoActivity) getActivity()).getRtSdkInstance();
        ChatResource.initChatResource(context);
        mContextListView = (ListView) mContentView.findViewById(R.id.chat_context_listview);
        //创建聊天适配器
        mOnChatAdapter = new OnChatAdapter(context, nickName, rtSdkInstance);
        mContextListView.setAdapter(mOnChatAdapter);
    }

    RtSdk rtSdkInstance;

    @Override
    protected void setListener() {


    }

    /**
     * Needs the view to have been built, because it reads mContentListView. It creates an adapter
     * only when none exists yet, then calls init with the given role.
     */
    public void initChat(long chatRole) {
        if (CheckUtil.isEmpty(mOnChatAdapter)) {
            //创建聊天适配器
            mOnChatAdapter = new OnChatAdapter(context, nickName, rtSdkInstance);

        }
        mOnChatAdapter.init(chatRole);
        // Selects the last row (count - 1) so the newest message is shown.
        mContextListView.setSelection(mContextListView.getCount() - 1);
    }


    @Override
    public void onFirstUserVisible(boolean first) {

    }

    @Override
    public void onUserVisible() {

    }

    @Override
    public void onUserInvisible() {

    }
}
