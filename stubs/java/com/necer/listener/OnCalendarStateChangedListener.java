// Stand-in for NCalendar (com.necer.listener): told when a folding calendar changes between month view (101) and week view (100).
package com.necer.listener;

public interface OnCalendarStateChangedListener {
    void onCalendarStateChange(int state);
}
