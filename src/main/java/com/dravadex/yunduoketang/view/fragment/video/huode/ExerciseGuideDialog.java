package com.dravadex.yunduoketang.view.fragment.video.huode;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Explains the exercise screen once; closing it marks the guide as read.
 */
public class ExerciseGuideDialog extends AlertDialog {

    public ExerciseGuideDialog(Context context) {
        super(context);
        setTitle("做题说明");
        setMessage("选择答案后点击“下一题”，最后一题提交后可查看答题结果，再点击“继续播放”回到视频。");
        setButton(DialogInterface.BUTTON_POSITIVE, "知道了", (dialog, which) -> { });
        setOnDismissListener(dialog -> MultiUtils.setIsReadExerciseGuide(true));
    }
}
