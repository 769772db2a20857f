/*
 * Callback pair; implementers supply a doExe action and a listenClass action.
 */
package com.dravadex.yunduoketang.view.fragment.video.inter;

public interface ExeOperation {
    void doExe();

    void listenClass();
}
