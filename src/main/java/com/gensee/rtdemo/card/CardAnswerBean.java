package com.gensee.rtdemo.card;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Published result of an answer card: i1 is how many answered, ints the count of each option and
 * ints1 the user result list that came with it.
 */
public class CardAnswerBean implements Serializable {
    private int i1;
    private int[] ints = new int[0];
    private int[] ints1 = new int[0];

    public int getI1() {
        return i1;
    }

    public void setI1(int i1) {
        this.i1 = i1;
    }

    public int[] getInts() {
        return ints;
    }

    public void setInts(int[] ints) {
        this.ints = ints == null ? new int[0] : ints;
    }

    public int[] getInts1() {
        return ints1;
    }

    public void setInts1(int[] ints1) {
        this.ints1 = ints1 == null ? new int[0] : ints1;
    }

    /**
     * One row per option. Two options are a right/wrong card ("对", "错"), more are lettered from
     * A. The percent is of those who answered, 0 when nobody did.
     */
    public List<Answer> getAnswers() {
        List<Answer> answers = new ArrayList<>();
        for (int i = 0; i < ints.length; i++) {
            String option = ints.length == 2 ? (i == 0 ? "对" : "错") : String.valueOf((char) ('A' + i));
            int percent = i1 > 0 ? ints[i] * 100 / i1 : 0;
            answers.add(new Answer(option, ints[i], percent));
        }
        return answers;
    }

    public static class Answer {
        private final String option;
        private final int count;
        private final int percent;

        public Answer(String option, int count, int percent) {
            this.option = option;
            this.count = count;
            this.percent = percent;
        }

        public String getOption() {
            return option;
        }

        public int getCount() {
            return count;
        }

        public int getPercent() {
            return percent;
        }
    }
}
