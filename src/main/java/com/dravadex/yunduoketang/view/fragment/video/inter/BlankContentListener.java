/*
 * Single-method callback that hands a message string to its implementer.
 */
package com.dravadex.yunduoketang.view.fragment.video.inter;

public interface BlankContentListener {
    void blankContent(String message);
}
