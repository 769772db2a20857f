/*
 * Question-and-answer tab. initView fetches the RtSdk from MutiVideoActivity and sets up a
 * bottom-anchored RecyclerView with ZSQaAdpater. setListener then registers this fragment as the
 * SDK's QA callback. onCreateView calls initView before setListener, so rtSdk is set by the time
 * it is used. Question callbacks are moved to the main thread before the adapter changes. QA
 * setting updates are passed on to the host activity.
 */
package com.gensee.rtdemo.fragment;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gensee.callback.IQACallback;
import com.gensee.demo.R;
import com.gensee.qa.QaQuestion;
import com.gensee.room.RtSdk;
import com.gensee.rtdemo.MutiVideoActivity;
import com.gensee.rtdemo.adapter.ZSQaAdpater;
import com.gensee.utils.CheckUtil;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ZSQaFragment extends BaseFragment implements IQACallback {
    private static final int MSG_REFRESH_LIST = 1000;
    RecyclerView mRecyclerView;

    ZSQaAdpater adapter;
    String nickName;
    public static ZSQaFragment newInstance(
            String nickName) {
        ZSQaFragment fragment = new ZSQaFragment();
        Bundle args = new Bundle();
        args.putString("nickName", nickName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_mutvideo_qa);
        nickName = getArguments().getString("nickName");
        // Assumes the host is a MutiVideoActivity; the result can be null, and setListener checks
        // for that.
        rtSdk = ((MutiVideoActivity) getActivity()).getRtSdkInstance();
        mRecyclerView = (RecyclerView) mContentView.findViewById(R.id.rv_qa);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // Anchors content to the bottom, so a short list sits at the bottom and new items appear
        // next to the last one.
        linearLayoutManager.setStackFromEnd(true);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new ZSQaAdpater(nickName,context);
        mRecyclerView.setAdapter(adapter);
        adapter.expandAll();
    }

    RtSdk rtSdk;

    @Override
    protected void setListener() {
        // If rtSdk is null, the error is only logged and no QA callbacks will reach this fragment.
        if (CheckUtil.isNotEmpty(rtSdk)) {
            rtSdk.setQACallback(this);
        }else {
            Log.e("ZSQaFragment","异常退出导致rtSdk为空，没能成功设置QACallback监听");
        }
    }


    @Override
    public void onQaJoinConfirm(int i) {

    }

    @Override
    public void onQaQuestion(final QaQuestion qaQuestion, int i) {
        // Only a second argument of 0 or 1 updates the list; any other value is ignored.
        if (1 == i || i == 0) {
            // The SDK callback thread can be any thread, so the adapter and RecyclerView are
            // touched in call, which runs on the Android main thread. The emission itself is
            // subscribed on the io scheduler.
            Observable.just(1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
                @Override
                public void call(Integer o) {
                    // insertOrUpdateEntity either adds the question or updates an existing entry.
                    adapter.insertOrUpdateEntity(qaQuestion);
                    // Scrolls to the last position (item count - 1) so the newest question is in
                    // view.
                    mRecyclerView.scrollToPosition(adapter.getItemCount()-1);
                }
            });
        }
    }

    @Override
    public void onQaSettingUpdate(boolean b, boolean b1, boolean b2) {
        // getActivity is null once the fragment is detached. The instanceof test is then false, so
        // the update is dropped instead of throwing.
        FragmentActivity activity = getActivity();
        if(activity instanceof MutiVideoActivity){
            ((MutiVideoActivity) activity).setMQaEnable( b,  b1,  b2);
        }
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
