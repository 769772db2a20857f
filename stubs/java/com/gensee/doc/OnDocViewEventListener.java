// Stand-in for the Gensee SDK: the taps and swipes on a document view; true when handled.
package com.gensee.doc;

import com.gensee.pdu.IGSDocView;

public interface OnDocViewEventListener {
    boolean onSingleClicked(IGSDocView docView);

    boolean onDoubleClicked(IGSDocView docView);

    /** A horizontal swipe reached the end of the page. */
    boolean onEndHDirection(IGSDocView docView, int direction, int distance);
}
