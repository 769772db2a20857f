package com.dravadex.yunduoketang.view.fragment.video.huode;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A question set on the video's timeline (or one of an exercise): its text, its answers with the
 * right ones marked, whether it may be skipped, and the second to watch again after a wrong answer
 * (-1 for none).
 */
public class Question {
    private String id;
    private int showTime;
    private String content;
    private boolean jump;
    private int backSecond;
    private String explainInfo;
    private List<Answer> answers = new ArrayList<>();

    public Question(JSONObject json) throws JSONException {
        id = json.optString("id");
        showTime = json.optInt("showTime");
        content = json.getString("content");
        jump = json.optBoolean("jump", true);
        backSecond = json.optInt("backSecond", -1);
        explainInfo = json.optString("explainInfo");
        JSONArray array = json.getJSONArray("answers");
        for (int i = 0; i < array.length(); i++) {
            JSONObject answer = array.getJSONObject(i);
            answers.add(new Answer(answer.getString("content"), answer.optBoolean("right")));
        }
    }

    public String getId() {
        return id;
    }

    /** Seconds from the start of the video. */
    public int getShowTime() {
        return showTime;
    }

    public String getContent() {
        return content;
    }

    public boolean isJump() {
        return jump;
    }

    public int getBackSecond() {
        return backSecond;
    }

    public String getExplainInfo() {
        return explainInfo;
    }

    public List<Answer> getAnswers() {
        return answers;
    }

    /** More than one right answer makes the question multiple choice. */
    public boolean isMultipleChoice() {
        int right = 0;
        for (Answer answer : answers) {
            if (answer.isRight()) {
                right++;
            }
        }
        return right > 1;
    }

    /** True when the chosen answers, bit i for answer i, are exactly the right ones. */
    public boolean isRightChoice(int chosen) {
        if (chosen == 0) {
            return false;
        }
        for (int i = 0; i < answers.size(); i++) {
            if (answers.get(i).isRight() != ((chosen & (1 << i)) != 0)) {
                return false;
            }
        }
        return true;
    }

    public static class Answer {
        private final String content;
        private final boolean right;

        Answer(String content, boolean right) {
            this.content = content;
            this.right = right;
        }

        public String getContent() {
            return content;
        }

        public boolean isRight() {
            return right;
        }
    }
}
