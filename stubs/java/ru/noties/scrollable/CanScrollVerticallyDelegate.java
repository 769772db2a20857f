// Stand-in for Scrollable (ru.noties.scrollable): asked whether the content below the header can still scroll that way.
package ru.noties.scrollable;

public interface CanScrollVerticallyDelegate {
    boolean canScrollVertically(int direction);
}
