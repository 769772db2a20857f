/*
 * A DialogFragment that builds a list and a hidden empty hint in code, then on each onCreateView
 * posts the lesson and class-type ids from its arguments to course/getClassResource through the
 * host activity's network manager. On success it parses the body into MaterialBean items, sets a
 * fresh MaterialAdapter, and either fills it or shows 暂无资料; a non-zero flag reports the server
 * message through the activity. Create it with newInstance so the arguments exist, and host it
 * only in a MeetCourseDetailBaseActivity, because the request casts the activity to that type.
 */
package com.dravadex.yunduoketang.view.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.YunduoApiListResult;
import com.dravadex.yunduoketang.net.subsciber.YunduoProgressSubscriber;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.view.activity.MeetCourseDetailBaseActivity;
import com.dravadex.yunduoketang.view.adapter.MaterialAdapter;
import com.dravadex.yunduoketang.view.bean.MaterialBean;

/**
 * The materials of one lesson of a course, loaded when the dialog opens and listed as on the
 * course's material page.
 */
public class MaterialDialog extends DialogFragment {
    /**
     * Used both as Bundle keys and as JSON property names in the request, so renaming one changes
     * what the server receives.
     */
    private static final String KEY_LESSON_ID = "lessonId";
    private static final String KEY_CLASS_TYPE_ID = "classTypeId";
    private RecyclerView mList;
    private TextView mEmpty;

    /**
     * Arguments go into a Bundle rather than fields, so they survive the system recreating the
     * fragment.
     */
    public static MaterialDialog newInstance(String lessonId, long classTypeId) {
        MaterialDialog dialog = new MaterialDialog();
        Bundle args = new Bundle();
        args.putString(KEY_LESSON_ID, lessonId);
        args.putLong(KEY_CLASS_TYPE_ID, classTypeId);
        dialog.setArguments(args);
        return dialog;
    }

    public void showDialog(FragmentManager manager) {
        show(manager, "MaterialDialog");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(requireContext());
        mList = new RecyclerView(requireContext());
        mList.setLayoutManager(new LinearLayoutManager(requireContext()));
        root.addView(mList);
        mEmpty = new TextView(requireContext());
        mEmpty.setText("暂无资料");
        int padding = (int) (30 * getResources().getDisplayMetrics().density);
        mEmpty.setPadding(padding, padding, padding, padding);
        mEmpty.setVisibility(View.GONE);
        root.addView(mEmpty);
        // Runs on every view creation, so a recreated view fetches the materials again.
        queryMaterial();
        return root;
    }

    private void queryMaterial() {
        // Precondition: the host must be a MeetCourseDetailBaseActivity, or this cast throws
        // ClassCastException.
        MeetCourseDetailBaseActivity activity = (MeetCourseDetailBaseActivity) requireActivity();
        JsonObject params = BasicBean.newInstance(activity);
        params.addProperty(KEY_CLASS_TYPE_ID, requireArguments().getLong(KEY_CLASS_TYPE_ID));
        params.addProperty(KEY_LESSON_ID, requireArguments().getString(KEY_LESSON_ID));
        params.addProperty("token", Setting.getInstance(activity).getToken());
        params.addProperty("schoolId", Setting.getInstance(activity).getSchoolId());
        // A stored user id of -1 leaves userId out of the request; any other value is sent.
        if (Setting.getInstance(activity).getUserId() != -1) {
            params.addProperty("userId", Setting.getInstance(activity).getUserId());
        }
        activity.getMNetManager().getApiDataFirstNet("course/getClassResource", params)
                .subscribe(new YunduoProgressSubscriber<Response<String>>(activity) {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        YunduoApiListResult<MaterialBean> result = JsonUtil.json2Bean(response.body(),
                                new TypeToken<YunduoApiListResult<MaterialBean>>() {
                                });
                        // A null result returns with no message; a non-zero flag shows
                        // result.getMsg() and stops, so only flag 0 reaches the list.
                        if (result == null || result.getFlag() != 0) {
                            if (result != null) activity.noticeError(result.getMsg());
                            return;
                        }
                        // Stops before touching any view if the list was never created.
                        if (mList == null) return;
                        // A new adapter is set on each successful response, so a repeated load
                        // replaces the rows rather than appending to them.
                        MaterialAdapter adapter = new MaterialAdapter(activity.getMNetManager(), activity);
                        mList.setAdapter(adapter);
                        boolean empty = CheckUtil.isEmpty(result.getData());
                        // For an empty list the new adapter stays without data and the 暂无资料 hint
                        // shows over it.
                        mEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
                        if (!empty) adapter.setNewData(result.getData());
                    }
                });
    }
}
