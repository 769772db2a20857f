// Stand-in for Scrollable (ru.noties.scrollable): gets the rest of a fling once the header is scrolled away.
package ru.noties.scrollable;

public interface OnFlingOverListener {
    void onFlingOver(int y, long duration);
}
