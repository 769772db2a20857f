// Stand-in for NCalendar (com.necer.painter): draws one day of a calendar page: number, chosen circle, today, dot marks, other-month and unselectable days.
package com.necer.painter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.necer.typeEnum.WMTypeEnum;

import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.List;

public class InnerPainter {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private WMTypeEnum wmTypeEnum;
    private int themeColor = 0xFF3F84F6;
    private Integer noTodayColor;
    private int monthWeekPreColor = 0xFFBBBBBB;
    private LocalDate nowLocalDate = new LocalDate();
    private List<String> pointList = new ArrayList<>();
    private List<LocalDate> enableSelectList;

    public InnerPainter(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(15 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setWmTypeEnum(WMTypeEnum wmTypeEnum) {
        this.wmTypeEnum = wmTypeEnum;
    }

    /** Colour of the chosen day's circle when it is today, of today's number, and of the dot marks. */
    public void setThemeColor(int themeColor) {
        this.themeColor = themeColor;
    }

    /** Colour of the chosen day's circle when it is not today. */
    public void setNoTodayColor(int noTodayColor) {
        this.noTodayColor = noTodayColor;
    }

    /** Colour of the days of the months before and after, in a month page. */
    public void setMonthWeekPreColor(int monthWeekPreColor) {
        this.monthWeekPreColor = monthWeekPreColor;
    }

    public void setNowLocalDate(LocalDate nowLocalDate) {
        this.nowLocalDate = nowLocalDate;
    }

    /** Dates, as yyyy-MM-dd, that get a dot. */
    public void setPointList(List<String> pointList) {
        this.pointList = pointList == null ? new ArrayList<String>() : pointList;
    }

    /** For meeting dates: the only dates drawn as selectable. */
    public void setmEnableSelectList(List<LocalDate> enableSelectList) {
        this.enableSelectList = enableSelectList;
    }

    public void drawDay(Canvas canvas, RectF rect, LocalDate date, boolean inPage, boolean selected, boolean inInterval) {
        boolean enabled = inInterval && (wmTypeEnum != WMTypeEnum.TYPE_MONTH_MEET
                || enableSelectList == null || enableSelectList.contains(date));
        boolean today = date.equals(nowLocalDate);
        float radius = Math.min(rect.width(), rect.height()) / 2 - 2 * density;
        int textColor;
        if (selected && enabled) {
            paint.setColor(today || noTodayColor == null ? themeColor : noTodayColor);
            canvas.drawCircle(rect.centerX(), rect.centerY(), radius, paint);
            textColor = 0xFFFFFFFF;
        } else if (!enabled) {
            textColor = 0xFFD5D5D5;
        } else if (!inPage) {
            textColor = monthWeekPreColor;
        } else if (today) {
            textColor = themeColor;
        } else {
            textColor = 0xFF333333;
        }
        paint.setColor(textColor);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        canvas.drawText(String.valueOf(date.getDayOfMonth()), rect.centerX(),
                rect.centerY() - (metrics.ascent + metrics.descent) / 2, paint);
        if (pointList.contains(date.toString("yyyy-MM-dd"))) {
            paint.setColor(selected && enabled ? 0xFFFFFFFF : themeColor);
            canvas.drawCircle(rect.centerX(), rect.centerY() + radius * 0.65f, 2 * density, paint);
        }
    }
}
