package com.dravadex.yunduoketang.view.fragment.video.inter;

/**
 * Reports one answer per question, keyed by the question's position.
 */
public interface DoExerciseResult {
    /**
     * 答题结果
     *
     * @param postion 题目位置
     * @param result  答案
     */
    void answerResult(int postion, int result);
}
