// Stand-in for the Gensee SDK: a question asked in the room, with its answers.
package com.gensee.qa;

import java.util.ArrayList;
import java.util.List;

public class QaQuestion {
    private final String questionId;
    private final String ownerName;
    private final long ownerId;
    private final String content;
    private final long time;
    private final List<QaAnswer> answers = new ArrayList<>();

    public QaQuestion(String questionId, String ownerName, long ownerId, String content, long time) {
        this.questionId = questionId;
        this.ownerName = ownerName;
        this.ownerId = ownerId;
        this.content = content;
        this.time = time;
    }

    public String getQuestionId() {
        return questionId;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public String getContent() {
        return content;
    }

    public long getTime() {
        return time;
    }

    public List<QaAnswer> getAnswers() {
        return answers;
    }
}
