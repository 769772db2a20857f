/*
 * Draws the current page image and, over it, a list of strokes. Strokes come from room drawing
 * messages through drawContent, or from touches while drawing is enabled. Both sources feed the
 * same strokes list, which onDraw replays on every frame. Each stored point is a fraction that
 * onDraw multiplies by the view's current width and height, so strokes follow a resize. showPage
 * drops all strokes whenever the url really changes, so strokes belong to one page. Local undo and
 * clear send the same JSON commands as remote messages.
 */
package com.bokecc.ccdocview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.bokecc.sskt.base.callback.IDocView;
import com.bokecc.sskt.base.doc.PageInfo;
import com.bumptech.glide.Glide;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Document board: the current page's image with the strokes drawn on it. Strokes come from the
 * room (drawContent) or, while drawing is enabled, from the user's finger. A stroke is
 * {"type":"line","color":int,"thickness":px,"points":[x0,y0,x1,y1,...]} with points as fractions
 * of the board's size; {"type":"undo"} drops the last stroke and {"type":"clear"} all of them. A
 * new page starts with no strokes.
 */
public class CCDocView extends ImageView implements IDocView {
    /**
     * Strokes in drawing order. Later strokes paint over earlier ones, and undo removes from the
     * end, whether that stroke was drawn locally or came from the room.
     */
    private final List<Stroke> strokes = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Starts empty, so a first showPage with an empty or null url returns early and changes
     * nothing.
     */
    private String pageUrl = "";
    private boolean drawEnabled;
    private int drawColor = Color.RED;
    /**
     * Width in pixels for strokes drawn by touch. Remote strokes carry their own thickness.
     */
    private float drawThickness = 4;
    /**
     * The stroke the finger is drawing now, which is already in strokes. It is null between
     * gestures, so a MOVE without a preceding DOWN adds nothing.
     */
    private Stroke drawing;

    public CCDocView(Context context) {
        this(context, null);
    }

    public CCDocView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FIT_CENTER letterboxes the image, while onDraw scales strokes to the whole view rather
        // than to the image area.
        setScaleType(ScaleType.FIT_CENTER);
        // Outline style with round caps and joins gives the stroke lines soft ends and corners.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    @Override
    public void drawContent(JSONObject drawData) {
        // A missing or unknown type changes nothing, but the view is still invalidated at the end.
        String type = drawData.optString("type");
        if ("clear".equals(type)) {
            strokes.clear();
        } else if ("undo".equals(type)) {
            undoLast();
        } else if ("line".equals(type)) {
            // A line without a points array is dropped entirely and causes no redraw.
            JSONArray points = drawData.optJSONArray("points");
            if (points == null) {
                return;
            }
            // A missing color falls back to red and a missing thickness to 4 px, the same defaults
            // as local drawing.
            Stroke stroke = new Stroke(drawData.optInt("color", Color.RED), (float) drawData.optDouble("thickness", 4));
            // Reads the coordinates in pairs, so an odd trailing value is ignored; for example, 5
            // values give 2 points.
            for (int i = 0; i + 1 < points.length(); i += 2) {
                stroke.points.add(new float[]{(float) points.optDouble(i), (float) points.optDouble(i + 1)});
            }
            strokes.add(stroke);
        }
        invalidate();
    }

    @Override
    public void drawContent(JSONArray drawData) {
        // Applies history items in order. An item that has a "data" key is unwrapped to that
        // object; other items are taken as the command itself; entries that are not objects are
        // skipped.
        for (int i = 0; i < drawData.length(); i++) {
            JSONObject item = drawData.optJSONObject(i);
            if (item != null) {
                drawContent(item.has("data") ? item.optJSONObject("data") : item);
            }
        }
    }

    /**
     * The page itself comes through setDocBackground right after; nothing else is kept from it.
     */
    @Override
    public void setHistoryData(JSONObject pageChange) {
    }

    /**
     * The page itself comes through setDocBackground right after; nothing else is kept from it.
     */
    @Override
    public void setWebViewData(JSONObject pageValue) {
    }

    @Override
    public void setDocBackground(PageInfo pageInfo) {
        // Only the page url is used, so a repeat of the same url keeps the current strokes.
        showPage(pageInfo.getPageUrl());
    }

    /**
     * Shows a page image; an empty url is the white board.
     */
    public void showPage(String url) {
        // A null url is treated like an empty one, the white board. The equality check that
        // follows keeps strokes when the same page is set again.
        url = url == null ? "" : url;
        if (url.equals(pageUrl)) {
            return;
        }
        pageUrl = url;
        // Every real page change drops all strokes, including the one being drawn.
        strokes.clear();
        drawing = null;
        if (TextUtils.isEmpty(url)) {
            // Clearing the pending load keeps an earlier page image from arriving after the switch
            // to the white board.
            Glide.with(this).clear(this);
            setImageDrawable(null);
        } else {
            Glide.with(this).load(url).into(this);
        }
        invalidate();
    }

    public void setDrawEnabled(boolean drawEnabled) {
        this.drawEnabled = drawEnabled;
    }

    public boolean isDrawEnabled() {
        return drawEnabled;
    }

    public void setDrawColor(int drawColor) {
        this.drawColor = drawColor;
    }

    public void undo() {
        // Local undo and clear go through the same drawContent path as room commands, so they
        // behave identically.
        drawContent(command("undo"));
    }

    public void clear() {
        drawContent(command("clear"));
    }

    private JSONObject command(String type) {
        JSONObject command = new JSONObject();
        try {
            // put fails only on a null name, which cannot happen here, so the checked exception is
            // rethrown unchecked.
            command.put("type", type);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return command;
    }

    private void undoLast() {
        if (!strokes.isEmpty()) {
            strokes.remove(strokes.size() - 1);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without drawing enabled, or before layout, touches go to the image view. The size check
        // also prevents the division by zero below.
        if (!drawEnabled || getWidth() == 0 || getHeight() == 0) {
            return super.onTouchEvent(event);
        }
        // Stores the touch as fractions of the view size. For example, x = 150 on a 600 px wide
        // view gives 0.25, so the point redraws in place after a resize.
        float[] point = {event.getX() / getWidth(), event.getY() / getHeight()};
        switch (event.getActionMasked()) {
            // DOWN starts a new stroke and adds it at once, so it shows while it is still being
            // drawn.
            case MotionEvent.ACTION_DOWN:
                drawing = new Stroke(drawColor, drawThickness);
                drawing.points.add(point);
                strokes.add(drawing);
                break;
            case MotionEvent.ACTION_MOVE:
                if (drawing != null) {
                    drawing.points.add(point);
                }
                break;
            // UP, CANCEL and any other action end the gesture. The points drawn so far stay in
            // strokes.
            default:
                drawing = null;
                break;
        }
        invalidate();
        // Consuming every event while drawing keeps the following MOVE and UP events coming to
        // this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draws the image first, then the strokes on top of it.
        super.onDraw(canvas);
        for (Stroke stroke : strokes) {
            paint.setColor(stroke.color);
            paint.setStrokeWidth(stroke.thickness);
            // Builds a fresh Path for each stroke. A stroke with no points draws nothing.
            Path path = new Path();
            for (int i = 0; i < stroke.points.size(); i++) {
                float x = stroke.points.get(i)[0] * getWidth();
                float y = stroke.points.get(i)[1] * getHeight();
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            canvas.drawPath(path, paint);
        }
    }

    /**
     * One stroke: its color, its width in pixels, and its points as [x, y] fractions of the view
     * size.
     */
    private static class Stroke {
        final int color;
        final float thickness;
        final List<float[]> points = new ArrayList<>();

        Stroke(int color, float thickness) {
            this.color = color;
            this.thickness = thickness;
        }
    }
}
