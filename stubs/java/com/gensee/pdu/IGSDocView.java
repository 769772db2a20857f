// Stand-in for the Gensee SDK: a document view and how it fits its page.
package com.gensee.pdu;

public interface IGSDocView {
    /** Fits the whole page in the view. */
    int SHOW_MODE_ADAPT = 1;
    /** Fills the view with the page. */
    int SHOW_MODE_FILL = 2;
    /** Fits the page's width, its top at the view's top. */
    int SHOW_MODE_ADAPT_WIDTH_TOP = 3;

    int getShowMode();

    void showAdaptView();

    void showFillView();
}
