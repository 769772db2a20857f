// Stand-in for the Gensee SDK: an answer to a question of the room.
package com.gensee.qa;

public class QaAnswer {
    private final String ownerName;
    private final String content;

    public QaAnswer(String ownerName, String content) {
        this.ownerName = ownerName;
        this.content = content;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getContent() {
        return content;
    }
}
