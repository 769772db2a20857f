// Stand-in for NCalendar (com.necer.typeEnum): what a calendar is used for; for meeting dates only the dates given as selectable can be chosen.
package com.necer.typeEnum;

public enum WMTypeEnum {
    TYPE_MONTH_MEET,
    TYPE_WEEK_TIME,
    TYPE_MONTH_WEEK_TIME
}
