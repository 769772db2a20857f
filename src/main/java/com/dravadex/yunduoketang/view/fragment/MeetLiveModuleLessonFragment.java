/*
 * Builds a vertical stack of module blocks for one course tab. initView reads the tab type, finds
 * the container and hint, starts the inherited live list empty and calls loadModules. Its response
 * lists the modules, and addModule adds a tappable title and a lesson list per module, then sends
 * a separate lesson request for each. Lesson responses arrive independently: each fills its own
 * adapter, appends to live and asks the activity to reconsider its sort view. Every adapter is
 * kept in adapters so dismissCancelMeetPopup can close the popups of all of them.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.net.UrlList;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.bean.LiveFace;
import com.dravadex.yunduoketang.net.subsciber.ApiSubscriber;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.view.activity.MeetCourseDetailBaseActivity;
import com.dravadex.yunduoketang.view.adapter.MeetLive2Adapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The live (TAB_LIVE) or face-to-face (TAB_FACE) lessons of a course shown by its modules: each
 * module's name, which folds its lessons, over its lessons. Used instead of MeetLive2Fragment when
 * the course page shows modules; the current-lesson hint is worked out the same way over all the
 * lessons loaded.
 */
public class MeetLiveModuleLessonFragment extends MeetLive2Fragment {

    private LinearLayout liModules;
    private final List<MeetLive2Adapter> adapters = new ArrayList<>();

    /**
     * Only the tab type goes into the arguments; initView reads it back, defaulting to TAB_LIVE.
     */
    public static MeetLiveModuleLessonFragment newInstance(MeetCourseDetailBaseActivity activity, int tabTag) {
        MeetLiveModuleLessonFragment fragment = new MeetLiveModuleLessonFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tabType", tabTag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Without arguments tabType keeps its inherited value.
        if (getArguments() != null) {
            tabType = getArguments().getInt("tabType", TAB_LIVE);
        }
        // The host must be a MeetCourseDetailBaseActivity or the cast throws; its network manager,
        // class type id and settings back every request here.
        activity = (MeetCourseDetailBaseActivity) getActivity();
        setContentView(R.layout.fragment_meet_module_lesson);
        liModules = mContentView.findViewById(R.id.li_modules);
        tv_hint_msg = mContentView.findViewById(R.id.tv_hint_msg);
        // live starts empty and grows only as module lessons arrive, so the inherited
        // current-lesson logic sees the lessons of every loaded module.
        live = new ArrayList<>();
        loadModules();
    }

    @Override
    protected void setListener() {
    }

    private String getPlayType() {
        // Any tab type other than TAB_FACE, including TAB_LIVE, asks for live lessons.
        return tabType == TAB_FACE ? "face" : "live";
    }

    /**
     * Built anew for each request, because addModule adds classModuleId to its own copy.
     */
    private JsonObject baseParams() {
        JsonObject params = BasicBean.newInstance(activity);
        params.addProperty("token", Setting.getInstance(activity).getToken());
        params.addProperty("classTypeId", activity.getClassTypeId());
        params.addProperty("playType", getPlayType());
        // userId -1 means no user, and the field is then left out.
        if (Setting.getInstance(activity).getUserId() != -1) {
            params.addProperty("userId", Setting.getInstance(activity).getUserId());
        }
        return params;
    }

    /**
     * Modules come as {classModuleId, classModuleName}; each then loads its own lessons.
     */
    private void loadModules() {
        activity.getMNetManager().getApiData(UrlList.COURSE_GETCLASSMODULESBYCLASSID, baseParams(), CacheMode.NO_CACHE)
                .subscribe(new ApiSubscriber<List<JsonObject>>(new TypeToken<List<JsonObject>>() {
                }) {
                    @Override
                    protected void onHandleSuccess(List<JsonObject> modules) {
                        // Skips the response when the container field is null.
                        if (liModules == null) return;
                        // No modules: shows the face or live empty text, depending on the tab, and
                        // adds no blocks.
                        if (CheckUtil.isEmpty(modules)) {
                            tv_hint_msg.setVisibility(View.VISIBLE);
                            tv_hint_msg.setText(tabType == TAB_FACE ? R.string.face_is_empty_hint : R.string.live_is_empty_hint);
                            return;
                        }
                        tv_hint_msg.setVisibility(View.GONE);
                        for (JsonObject module : modules) {
                            // classModuleId is required and read as a long; a module without
                            // classModuleName gets an empty title.
                            addModule(module.get("classModuleId").getAsLong(),
                                    module.has("classModuleName") ? module.get("classModuleName").getAsString() : "");
                        }
                    }
                });
    }

    private void addModule(long classModuleId, String name) {
        // The root of the title layout must be a TextView, or this cast throws.
        TextView title = (TextView) View.inflate(activity, R.layout.item_meet_module_title, null);
        title.setText(name);
        RecyclerView lessons = new RecyclerView(activity);
        lessons.setLayoutManager(new LinearLayoutManager(activity));
        // Nested scrolling off, so drags on a module list are not passed through nested scrolling
        // to an enclosing scrolling parent.
        lessons.setNestedScrollingEnabled(false);
        MeetLive2Adapter adapter = new MeetLive2Adapter(activity);
        adapter.setTabType(tabType);
        lessons.setAdapter(adapter);
        // Recorded before any lessons load, so dismissCancelMeetPopup reaches every module's
        // adapter.
        adapters.add(adapter);
        // Tapping a title toggles its lesson list; each list starts shown.
        title.setOnClickListener(v -> lessons.setVisibility(lessons.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        // Title then list, so each module's lessons sit under its name; modules appear in response
        // order, and their lessons fill in as each request returns.
        liModules.addView(title);
        liModules.addView(lessons);

        JsonObject params = baseParams();
        params.addProperty("classModuleId", classModuleId);
        activity.getMNetManager().getApiData(UrlList.COURSE_GETCLASSMODULELESSONSBYMID, params, CacheMode.NO_CACHE)
                .subscribe(new ApiSubscriber<List<LiveFace>>(new TypeToken<List<LiveFace>>() {
                }) {
                    @Override
                    protected void onHandleSuccess(List<LiveFace> data) {
                        // A module with no lessons keeps its title over an empty list and adds
                        // nothing to live.
                        if (CheckUtil.isEmpty(data)) return;
                        for (LiveFace lesson : data) {
                            // Every lesson is tagged with its module's name before it is shown.
                            lesson.setClassModuleName(name);
                        }
                        adapter.setNewData(data);
                        // Appends in arrival order, not module order: if module 2 answers before
                        // module 1, its lessons come first in live.
                        live.addAll(data);
                        // Runs once per module that returns lessons, after live has grown, so the
                        // activity reconsiders its sort view each time.
                        activity.isShowYunduoSortView();
                    }
                });
    }

    @Override
    public void dismissCancelMeetPopup() {
        for (MeetLive2Adapter adapter : adapters) {
            adapter.dismissPopup();
        }
    }
}
