// Stand-in for the Gensee SDK: the result of a room request.
package com.gensee.taskret;

public interface OnTaskRet {
    void onTaskRet(boolean isSuccess, int retCode, String retMsg);
}
