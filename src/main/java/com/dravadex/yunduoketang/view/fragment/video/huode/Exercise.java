/*
 * Parses one exercise from JSON: the integer showTime and a questions array, each element becoming
 * a Question in array order.
 */
package com.dravadex.yunduoketang.view.fragment.video.huode;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A set of questions that the video stops for at showTime (seconds).
 */
public class Exercise {
    private int showTime;
    private List<Question> questions = new ArrayList<>();

    public Exercise(JSONObject json) throws JSONException {
        // A missing or non-numeric showTime, or a missing questions array, throws JSONException
        // and no Exercise is built.
        showTime = json.getInt("showTime");
        JSONArray array = json.getJSONArray("questions");
        for (int i = 0; i < array.length(); i++) {
            questions.add(new Question(array.getJSONObject(i)));
        }
    }

    public int getShowTime() {
        return showTime;
    }

    public List<Question> getQuestions() {
        return questions;
    }
}
