/*
 * Shows one exam question inside a BridgeWebView. initView reads the question id and mode numbers
 * from the arguments and loads a local HTML page. initTopicInfo then builds one JSON message from
 * the question, its options, its parent question, its analysis text and the user's stored answer,
 * and pushes it to the page through sendMsgToWeb. The same bridge carries text-size events and
 * GETANSWER requests. The page's reply to GETANSWER returns in the sendMsgToWeb callback, where
 * handleUserAnser either saves it (mode 0) or updates the wrong-answer record (mode 2) and reports
 * the outcome to TopicActivity.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.database.bean.TikuTopic;
import com.dravadex.yunduoketang.database.bean.TikuTopicOption;
import com.dravadex.yunduoketang.database.bean.TikuUserExerciseAnswerNet;
import com.dravadex.yunduoketang.database.bean.TikuUserWrong;
import com.dravadex.yunduoketang.database.dao.TikuTopicOptionDao;
import com.dravadex.yunduoketang.database.dao.TikuUserWrongDao;
import com.dravadex.yunduoketang.util.BundleUtil;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.util.SqlUtil;
import com.dravadex.yunduoketang.view.activity.TopicActivity;
import com.dravadex.yunduoketang.view.bean.WebCallBackBean;
import com.dravadex.yunduoketang.view.fragment.base.BaseFragment;
import com.dravadex.yunduoketang.view.typeEnum.TopicType;

import java.util.List;

public class TopicFragment extends BaseFragment {

    @BindView(R.id.webview)
    BridgeWebView webview;

    /**
     * Host activity that supplies both DAO sessions, the web text size and the wrong-answer
     * callback. newInstance sets it, but initView resets it from getActivity(), because this field
     * is not kept in the arguments Bundle.
     */
    private TopicActivity mTopicActivity;
    /**
     * Question row found by initTopicInfo. It stays null when no row matches topic_id, and
     * getTopicType then returns an empty string.
     */
    TikuTopic currentTopic;
    TikuTopic parentTopic;
    /**
     * Options whose Topic_id equals the question's remote id, not the local topic_id.
     */
    List<TikuTopicOption> optionList;
    /**
     * Local id used to look up the question and the user's stored answer.
     */
    int topic_id;
    /**
     * Mode number. It picks the page's showType (0 dotopic, 1 analysis, 2 error, 3 collect,
     * anything else dotopic), where the stored answer is read from, and whether getAnswer asks the
     * page for an answer.
     */
    int mMode;
    int mChapterMode;
    /**
     * Passed unchanged to SqlUtil.getUserExerciseAnswer and SqlUtil.saveUserAnswer.
     */
    int isNet;
    int exerciseid;

    public int getTopic_id() {
        return topic_id;
    }

    /**
     * Returns "" rather than null while no question is loaded.
     */
    public String getTopicType() {
        if (CheckUtil.isNotEmpty(currentTopic)) {
            return currentTopic.getTopic_type();
        }
        return "";
    }

    /**
     * The ints go into the arguments Bundle so they are kept if the fragment is recreated. The
     * activity reference is held only in a field.
     */
    public static TopicFragment newInstance(TopicActivity mTopicActivity, int topic_id, int mMode, int mChapterMode, int isNet, int exerciseid) {
        TopicFragment mTopicFragment = new TopicFragment();
        mTopicFragment.mTopicActivity = mTopicActivity;

        Bundle bundle = new Bundle();
        bundle.putInt("topic_id", topic_id);
        bundle.putInt("mMode", mMode);
        bundle.putInt("mChapterMode", mChapterMode);
        bundle.putInt("isNet", isNet);
        bundle.putInt("exerciseid", exerciseid);

        mTopicFragment.setArguments(bundle);
        return mTopicFragment;
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initView(Bundle bundle) {
        setContentView(R.layout.fragment_topic);
        ButterKnife.bind(this, mContentView);

        // Re-reads the host here, because a recreated fragment would not have the reference set by
        // newInstance.
        mTopicActivity = (TopicActivity) getActivity();

        // Without arguments, all five values stay 0.
        if (CheckUtil.isNotEmpty(getArguments())) {
            Bundle mBundle = getArguments();
            topic_id = BundleUtil.getIntFormBundle(mBundle, "topic_id");
            mMode = BundleUtil.getIntFormBundle(mBundle, "mMode");
            mChapterMode = BundleUtil.getIntFormBundle(mBundle, "mChapterMode");
            isNet = BundleUtil.getIntFormBundle(mBundle, "isNet");
            exerciseid = BundleUtil.getIntFormBundle(mBundle, "exerciseid");
        }

        WebSettings webSettings = webview.getSettings();
        // Turns caching off so the asset page is loaded fresh rather than from cache.
        webSettings.setAppCacheEnabled(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webview.setDefaultHandler(new DefaultHandler());
        webview.setWebChromeClient(new WebChromeClient());
        webview.loadUrl("file:///android_asset/h5/html/tiku/tiku_question.html");
        webview.setVerticalScrollBarEnabled(true);

        // Any message the page sends under androidReceiveMessage is answered with
        // {"flag":0,"msg":"成功"}. Its data is never read.
        webview.registerHandler("androidReceiveMessage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                JsonObject mJsonObject = new JsonObject();
                mJsonObject.addProperty("flag", 0);
                mJsonObject.addProperty("msg", "成功");
                function.onCallBack(mJsonObject.getAsJsonObject().toString());
            }
        });

        // Runs last because it needs both webview and mTopicActivity set above.
        initTopicInfo();
    }

    private void initTopicInfo() {
        // If no row is found, the method returns early and the page never receives a TEMPLATE
        // message.
        TikuTopic topic = SqlUtil.getTikuTopic(mTopicActivity.getYunduoSubjectDaoSession(), topic_id);
        if (CheckUtil.isEmpty(topic)) {
            return;
        }
        currentTopic = topic;

        optionList = mTopicActivity.getYunduoSubjectDaoSession().getTikuTopicOptionDao().queryBuilder()
                .where(TikuTopicOptionDao.Properties.Topic_id.eq(currentTopic.getRemote_id())).list();

        TopicType mType = TopicType.getTypeByName(currentTopic.getTopic_type());
        JsonObject mJsonObject = new JsonObject();
        mJsonObject.addProperty("type", "TEMPLATE");
        // Envelope of the message: type TEMPLATE, the current text size, an empty callback, and
        // the question type's name as value.
        mJsonObject.addProperty("textsize", mTopicActivity.getWebTextSize());
        mJsonObject.addProperty("callback", "");
        mJsonObject.addProperty("value", mType.name());

        // The key is added only when mChapterMode is 4 and the mode is not analysis. Otherwise it
        // is left out, not set to false.
        if (mChapterMode == 4 && mMode != 1) {
            mJsonObject.addProperty("hasAnswerBtn", true);
        }

        JsonObject mDataJsonObject = new JsonObject();

        JsonObject topicJsonObject = new JsonObject();
        topicJsonObject.addProperty("topicId", currentTopic.getRemote_id());
        topicJsonObject.addProperty("topicName", currentTopic.getTopic_name());
        // The type's name is sent as the envelope value, and its value() is sent here as
        // questions.
        topicJsonObject.addProperty("questions", mType.value());

        // A parent_id above 0 links the question to a parent. The parent's name is sent as
        // mateCon, with an empty mateTitle. If the parent row is missing, both keys are left out.
        if (currentTopic.getParent_id() > 0) {
            TikuTopic parentTikuTopic = SqlUtil.getTikuTopic(mTopicActivity.getYunduoSubjectDaoSession(), currentTopic.getParent_id());
            if (CheckUtil.isNotEmpty(parentTikuTopic)) {
                parentTopic = parentTikuTopic;
                TopicType.getTypeByName(parentTopic.getTopic_type());

                topicJsonObject.addProperty("mateTitle", "");
                topicJsonObject.addProperty("mateCon", parentTopic.getTopic_name());
            }

        }
        mDataJsonObject.add("topics", topicJsonObject);

        JsonArray optionJsonArray = new JsonArray();
        // Each option becomes {optionCon, optionNo} in query order. An empty list sends an empty
        // array.
        for (TikuTopicOption mOption : optionList) {
            JsonObject optionJsonObject = new JsonObject();

            optionJsonObject.addProperty("optionCon", mOption.getOption_name());
            optionJsonObject.addProperty("optionNo", mOption.getOption_no());
            optionJsonArray.add(optionJsonObject);
        }
        mDataJsonObject.add("option", optionJsonArray);

        JsonArray analyseJsonArray = new JsonArray();
        JsonObject analyseJsonObject = new JsonObject();
        String analyseString = currentTopic.getAnalyse_word();
        // Missing analysis text is replaced by the placeholder "暂无解析". Line breaks are then
        // stripped, so "a\r\nb" is sent as "ab".
        if (CheckUtil.isEmpty(analyseString)) {
            analyseString = "暂无解析";
        }
        analyseString = analyseString.replaceAll("\\n", "");
        analyseString = analyseString.replaceAll("\\r", "");
        analyseJsonObject.addProperty("analyseWord", analyseString);
        analyseJsonArray.add(analyseJsonObject);
        mDataJsonObject.add("analyse", analyseJsonArray);

        String showType = "dotopic";
        if (mMode == 0) {
            showType = "dotopic";
        } else if (mMode == 2) {
            showType = "error";
        } else if (mMode == 3) {
            showType = "collect";
        } else if (mMode == 1) {
            showType = "analysis";
        }
        mDataJsonObject.addProperty("showType", showType);

        JsonObject answerJsonObject = new JsonObject();

        JsonObject userAnswerJsonObject = new JsonObject();
        // This default text is sent when no stored answer is found.
        String answerString = "未答题";
        if (mMode == 2) {
            // Error mode takes the newest row for this question's remote id, the current user and
            // DelFlag 0 (ordered by Id descending, limit 1). Its correctFlag is always sent as 0.
            List<TikuUserWrong> wrongList = mTopicActivity.getDaoSession().getTikuUserWrongDao()
                    .queryBuilder()
                    .where(TikuUserWrongDao.Properties.TopicId.eq(currentTopic.getRemote_id())
                            , TikuUserWrongDao.Properties.DelFlag.eq(0)
                            , TikuUserWrongDao.Properties.UserId.eq((int) Setting.getInstance(mTopicActivity).getUserId()))
                    .orderDesc(TikuUserWrongDao.Properties.Id).limit(1).list();


            if (CheckUtil.isNotEmpty(wrongList)) {
                answerString = wrongList.get(0).getUserAnswer();
            }

            userAnswerJsonObject.addProperty("answer", answerString);
            userAnswerJsonObject.addProperty("correctFlag", 0);
        } else {
            TikuUserExerciseAnswerNet userAnswer = null;
            // Collect mode uses its own lookup. Every other mode also passes isNet. Both look up
            // by exerciseid and the local topic_id.
            if (mMode == 3) {
                userAnswer = SqlUtil.getUserExerciseAnswerByCollect(mTopicActivity.getDaoSession(), exerciseid, topic_id, (int) Setting.getInstance(mTopicActivity).getUserId());
            } else {
                userAnswer = SqlUtil.getUserExerciseAnswer(mTopicActivity.getDaoSession(), exerciseid, topic_id, (int) Setting.getInstance(mTopicActivity).getUserId(), isNet);
            }
            if (CheckUtil.isNotEmpty(userAnswer)) {
                if (CheckUtil.isNotEmpty(userAnswer.getUserAnswer())) {
                    answerString = userAnswer.getUserAnswer();
                    // correctFlag is added only when a non-empty stored answer exists, and never
                    // in mode 0. So in mode 0 the page gets the answer text but no correctness.
                    if (mMode != 0)
                        userAnswerJsonObject.addProperty("correctFlag", userAnswer.getCorrectFlag());
                }
            }
            userAnswerJsonObject.addProperty("answer", answerString);
        }
        answerJsonObject.add("userAnswer", userAnswerJsonObject);


        JsonObject topicAnswerJsonObject = new JsonObject();
        // The correct answer is sent in every mode, next to the user's answer.
        topicAnswerJsonObject.addProperty("answer", currentTopic.getAnswer());
        answerJsonObject.add("topicAnswer", topicAnswerJsonObject);

        mDataJsonObject.add("answer", answerJsonObject);

        mJsonObject.add("data", mDataJsonObject);

        String data = mJsonObject.toString();
        Logger.t("---->js").d(data);
        sendMsgToWeb(data);
    }

    /**
     * Builds the event by string concatenation. For example, 18 gives
     * {"type":"EVENT","callback":"TEXTSIZE","value":18,"data":{}}.
     */
    public void changeTextSize(int textSize) {
        String data = "{\"type\":\"EVENT\",\"callback\":\"TEXTSIZE\",\"value\":" + textSize + ",\"data\":{}}";
        sendMsgToWeb(data);
    }

    /**
     * Drops the message while webview is unbound. Every outgoing message shares this reply
     * handler, which acts only on replies whose type is GETANSWER (case-insensitive) and ignores
     * the rest.
     */
    private void sendMsgToWeb(String data) {
        if (CheckUtil.isEmpty(webview))
            return;
        webview.callHandler("androidSendMessage", data, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                WebCallBackBean mCallBackBean = WebCallBackBean.getBeanFromJsonStr(data);
                if (CheckUtil.isNotEmpty(mCallBackBean)) {
                    if ("GETANSWER".equalsIgnoreCase(mCallBackBean.getType())) {
                        handleUserAnser(mCallBackBean);
                    }
                }
            }
        });
    }

    /**
     * Only modes 0 and 2 ask the page for the user's answer. In other modes the call does nothing.
     */
    public void getAnswer() {
        if (mMode == 0 || mMode == 2) {
            String data = "{\"type\":\"EVENT\",\"callback\":\"GETANSWER\"}";
            sendMsgToWeb(data);
        }
    }

    public void handleUserAnser(WebCallBackBean mCallBackBean) {
        if (mMode == 0) {
            //保存
            SqlUtil.saveUserAnswer(mTopicActivity, currentTopic, topic_id, exerciseid, mCallBackBean, isNet);
        } else if (mMode == 2) {
            // The boolean returned by SqlUtil.changeTikuUserWrong is passed straight on to the
            // activity.
            boolean correcFlag = SqlUtil.changeTikuUserWrong(mTopicActivity, mTopicActivity.getDaoSession(), currentTopic, topic_id, exerciseid, mCallBackBean);
            mTopicActivity.handleWongWithUserAnser(correcFlag);
        }
    }

    @Override
    public void onFirstUserVisible(boolean isVisibleToUser) {
        // The text size is sent again whenever the page becomes visible, so it follows size
        // changes made while the page was hidden.
        changeTextSize(mTopicActivity.getWebTextSize());
    }

    @Override
    public void onUserVisible() {
        changeTextSize(mTopicActivity.getWebTextSize());
    }

    @Override
    public void onUserInvisible() {

    }
}
