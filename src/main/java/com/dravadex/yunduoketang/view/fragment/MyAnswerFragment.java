/*
 * Reuses MyQuestionFragment's paged list, changing the endpoint, how a row is filled and what a
 * tap opens.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.text.Html;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonObject;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.net.UrlList;

/**
 * The user's answers (qa/findMyAnswers), paged, each under its question; an answer opens its
 * question.
 */
public class MyAnswerFragment extends MyQuestionFragment {

    @Override
    protected String getApi() {
        return UrlList.QA_QUERY_MYANSWERS;
    }

    @Override
    protected void convertItem(BaseViewHolder helper, JsonObject item) {
        // The content line is set with the opposite setGone value to the question row. It is
        // filled with answerDesc parsed as HTML, and the time comes from the times field.
        helper.setText(R.id.tv_my_qa_title, getString(item, "questionTitle"))
                .setGone(R.id.tv_my_qa_content, true)
                .setText(R.id.tv_my_qa_content, Html.fromHtml(getString(item, "answerDesc")))
                .setText(R.id.tv_my_qa_time, getString(item, "times"));
    }

    @Override
    protected void openItem(JsonObject item) {
        // Opens the answered question by its questionId, with canDel false.
        openQuestion(getInt(item, "questionId"), false);
    }
}
