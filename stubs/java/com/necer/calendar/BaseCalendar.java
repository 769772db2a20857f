// Stand-in for NCalendar (com.necer.calendar): pages of days (months or weeks) between two dates; a tap chooses a day, paging chooses
// a day of the new page (none for meeting dates), and each choice, the first page's too, is reported with the year and month shown.
package com.necer.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.necer.listener.OnCalendarChangedListener;
import com.necer.painter.InnerPainter;
import com.necer.typeEnum.WMTypeEnum;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseCalendar extends ViewPager {

    private static final DateTimeFormatter DATE_FORMAT = DateTimeFormat.forPattern("yyyy-M-d");

    protected LocalDate startDate = new LocalDate(1901, 1, 1);
    protected LocalDate endDate = new LocalDate(2099, 12, 31);
    private InnerPainter painter;
    private final List<LocalDate> selectedDates = new ArrayList<>();
    private final int rowHeight;
    private List<LocalDate> enableSelectList;
    private WMTypeEnum wmTypeEnum;
    private boolean multipleSelect;
    private boolean silent;
    private OnCalendarChangedListener onCalendarChangedListener;

    public BaseCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        painter = new InnerPainter(context);
        rowHeight = (int) (48 * context.getResources().getDisplayMetrics().density);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (!silent) {
                    onPageShown(position);
                }
            }
        });
        resetPages(new LocalDate());
    }

    /** Number of pages between the start and the end date. */
    protected abstract int getPageCount();

    protected abstract int getPosition(LocalDate date);

    /** The days drawn on a page, a row of seven after another. */
    protected abstract List<LocalDate> getPageDates(int position);

    /** Whether the day belongs to the page (a month page also draws days of the months around it). */
    protected abstract boolean isInPage(LocalDate date, int position);

    public InnerPainter getCalendarPainter() {
        return painter;
    }

    void setCalendarPainter(InnerPainter painter) {
        this.painter = painter;
    }

    public void setOnCalendarChangedListener(OnCalendarChangedListener listener) {
        onCalendarChangedListener = listener;
    }

    public void setMultipleSelset(boolean multipleSelect) {
        this.multipleSelect = multipleSelect;
    }

    /** Dates, as yyyy-M-d, outside which no day can be chosen and no page shown. */
    public void setDateInterval(String startFormatDate, String endFormatDate) {
        startDate = DATE_FORMAT.parseLocalDate(startFormatDate);
        endDate = DATE_FORMAT.parseLocalDate(endFormatDate);
        LocalDate shown = selectedDates.isEmpty() ? new LocalDate() : selectedDates.get(0);
        selectedDates.clear();
        resetPages(shown);
    }

    private void resetPages(LocalDate shown) {
        LocalDate date = clamp(shown);
        if (wmTypeEnum != WMTypeEnum.TYPE_MONTH_MEET) {
            selectedDates.add(date);
        }
        silent = true;
        setAdapter(new CalendarAdapter());
        setCurrentItem(getPosition(date), false);
        silent = false;
        removeCallbacks(reportShownPage);
        post(reportShownPage);
    }

    /** The first page shown is reported once laid out, as a page shown later is (by a calendar in sight). */
    private final Runnable reportShownPage = () -> {
        if (getVisibility() == VISIBLE) {
            onPageShown(getCurrentItem());
        }
    };

    /** For meeting dates: only these dates can be chosen. */
    public void setmEnableSelectListAndType(List<LocalDate> enableSelectList, WMTypeEnum wmTypeEnum) {
        this.enableSelectList = enableSelectList;
        this.wmTypeEnum = wmTypeEnum;
        notifyCalendar();
    }

    /** Shows these dates as chosen, going to the page of the first, without reporting it. */
    public void exchangeSelectDateList(List<LocalDate> dates) {
        selectedDates.clear();
        selectedDates.addAll(dates);
        if (!dates.isEmpty()) {
            silent = true;
            setCurrentItem(getPosition(clamp(dates.get(0))), false);
            silent = false;
        }
        notifyCalendar();
    }

    /** Chooses the date, as yyyy-M-d, and goes to its page. */
    public void jumpDate(String formatDate) {
        LocalDate date = DATE_FORMAT.parseLocalDate(formatDate);
        if (isSelectable(date)) {
            choose(date);
        }
    }

    public void toLastPager() {
        setCurrentItem(getCurrentItem() - 1, true);
    }

    public void toNextPager() {
        setCurrentItem(getCurrentItem() + 1, true);
    }

    /** Redraws the pages, after the painter's settings changed. */
    public void notifyCalendar() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).invalidate();
        }
    }

    private LocalDate clamp(LocalDate date) {
        return date.isBefore(startDate) ? startDate : date.isAfter(endDate) ? endDate : date;
    }

    private boolean isInInterval(LocalDate date) {
        return !date.isBefore(startDate) && !date.isAfter(endDate);
    }

    private boolean isSelectable(LocalDate date) {
        return isInInterval(date) && (wmTypeEnum != WMTypeEnum.TYPE_MONTH_MEET || enableSelectList == null
                || enableSelectList.contains(date));
    }

    private void choose(LocalDate date) {
        if (multipleSelect) {
            if (!selectedDates.remove(date)) {
                selectedDates.add(date);
            }
        } else {
            selectedDates.clear();
            selectedDates.add(date);
        }
        silent = true;
        setCurrentItem(getPosition(date), true);
        silent = false;
        notifyCalendar();
        report(date, date);
    }

    /** A newly shown page keeps its chosen day, else chooses today or its first day, unless it shows meeting dates. */
    private void onPageShown(int position) {
        for (LocalDate date : selectedDates) {
            if (isInPage(date, position)) {
                report(date, date);
                return;
            }
        }
        List<LocalDate> dates = getPageDates(position);
        LocalDate first = null;
        for (LocalDate date : dates) {
            if (isInPage(date, position) && first == null) {
                first = date;
            }
        }
        if (wmTypeEnum == WMTypeEnum.TYPE_MONTH_MEET) {
            report(first, null);
            return;
        }
        LocalDate today = new LocalDate();
        LocalDate chosen = clamp(isInPage(today, position) ? today : first);
        if (!multipleSelect) {
            selectedDates.clear();
        }
        selectedDates.add(chosen);
        notifyCalendar();
        report(chosen, chosen);
    }

    private void report(LocalDate shown, LocalDate chosen) {
        if (onCalendarChangedListener != null) {
            onCalendarChangedListener.onCalendarChange(this, shown.getYear(), shown.getMonthOfYear(), chosen);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int rows = getPageDates(Math.max(0, getCurrentItem())).size() / 7;
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(rows * rowHeight, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private class CalendarAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return getPageCount();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = new CalendarPage(container.getContext(), position);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /** One page: a grid of days, seven to a row. */
    private class CalendarPage extends View {

        private final int position;
        private final List<LocalDate> dates;
        private final RectF cell = new RectF();

        CalendarPage(Context context, int position) {
            super(context);
            this.position = position;
            this.dates = getPageDates(position);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float width = getWidth() / 7f;
            float height = getHeight() / (float) (dates.size() / 7);
            for (int i = 0; i < dates.size(); i++) {
                LocalDate date = dates.get(i);
                cell.set(i % 7 * width, i / 7 * height, (i % 7 + 1) * width, (i / 7 + 1) * height);
                painter.drawDay(canvas, cell, date, isInPage(date, position), selectedDates.contains(date), isInInterval(date));
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                int column = (int) (event.getX() / (getWidth() / 7f));
                int row = (int) (event.getY() / (getHeight() / (float) (dates.size() / 7)));
                int index = row * 7 + Math.min(6, Math.max(0, column));
                if (index >= 0 && index < dates.size() && isSelectable(dates.get(index))) {
                    choose(dates.get(index));
                }
            }
            return true;
        }
    }
}
