/*
 * Overlays the current subtitle line on the video. The player's subtitle callback supplies names
 * and SRT addresses, and load fetches and parses each file on a background thread, then posts the
 * parsed lines back to the view's thread. refreshSubTitle, called with the playing position, picks
 * the covering line of the selected subtitle. subtitles and generation are written only inside
 * posted blocks, and resetSubtitle bumps generation so loads begun for the previous video are
 * dropped.
 */
package com.dravadex.yunduoketang.view.fragment.video.huode;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.bokecc.sdk.mobile.play.DWIjkMediaPlayer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shows the line of the chosen subtitle (0 first, 1 second, 2 none) at the playing position. The
 * player names up to two subtitles of the video with the address of each SRT file, which is
 * fetched and read here.
 */
public class SubtitleView extends AppCompatTextView {
    /**
     * Groups 1 to 4 are the start hours, minutes, seconds and fraction, and groups 5 to 8 are the
     * end; either a comma or a dot may separate the fraction.
     */
    private static final Pattern TIME = Pattern.compile(
            "(\\d+):(\\d+):(\\d+)[,.](\\d+)\\s*-->\\s*(\\d+):(\\d+):(\\d+)[,.](\\d+)");

    @SuppressWarnings("unchecked")
    private final List<Line>[] subtitles = new List[]{Collections.emptyList(), Collections.emptyList()};
    private String firstSubName;
    private String secondSubName;
    /**
     * A value of 2 (none) falls outside the array, so refreshSubTitle shows empty text.
     */
    private int selectedSubtitle;
    /** Raised on every reset, so a file still loading for the previous video is dropped. */
    private int generation;

    public SubtitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(Color.WHITE);
        setShadowLayer(2, 1, 1, Color.BLACK);
        setGravity(Gravity.CENTER);
    }

    public void getSubtitlesInfo(DWIjkMediaPlayer player) {
        // post runs the block on the view's thread, so the names and the loads are set from the
        // same thread that reads them.
        player.setOnSubtitleMsgListener((firstName, firstUrl, secondName, secondUrl) -> post(() -> {
            firstSubName = firstName;
            secondSubName = secondName;
            load(0, firstUrl);
            load(1, secondUrl);
        }));
    }

    public int getSelectedSubtitle() {
        return selectedSubtitle;
    }

    public String getFirstSubName() {
        return firstSubName;
    }

    public String getSecondSubName() {
        return secondSubName;
    }

    public void setSubtitle(int position) {
        selectedSubtitle = position;
        // Clears the old line at once; the next refresh fills in the new subtitle's line.
        setText("");
    }

    /** Shows the chosen subtitle's line at position (ms), or nothing between lines. */
    public void refreshSubTitle(long position) {
        String text = "";
        if (selectedSubtitle < subtitles.length) {
            // The first line whose span covers the position wins, and the end is exclusive: a line
            // from 1000 to 4000 shows at 3999 ms but not at 4000.
            for (Line line : subtitles[selectedSubtitle]) {
                if (position >= line.start && position < line.end) {
                    text = line.text;
                    break;
                }
            }
        }
        // setText is skipped when the text is unchanged, which spares a text update on every
        // refresh tick.
        if (!text.contentEquals(getText())) {
            setText(text);
        }
    }

    public void resetSubtitle() {
        generation++;
        subtitles[0] = Collections.emptyList();
        subtitles[1] = Collections.emptyList();
        firstSubName = null;
        secondSubName = null;
        selectedSubtitle = 0;
        setText("");
    }

    private void load(int index, String url) {
        if (url == null || url.isEmpty()) {
            return;
        }
        // The generation is captured when the load starts and compared when its result arrives.
        int current = generation;
        new Thread(() -> {
            try {
                List<Line> lines = parse(fetch(url));
                post(() -> {
                    // If a load starts at generation 3 and resetSubtitle moves it to 4 before the
                    // parse ends, the lines are discarded.
                    if (current == generation) {
                        subtitles[index] = lines;
                    }
                });
            } catch (IOException e) {
                // no subtitle when the file can't be had
            }
        }, "subtitle").start();
    }

    private static String fetch(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // The file body is decoded as UTF-8.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            // The connection is disconnected in finally, so it is closed even when reading throws.
            connection.disconnect();
        }
    }

    /** Reads SRT: blocks of an index, a "00:00:01,000 --> 00:00:04,000" line and the text lines. */
    static List<Line> parse(String srt) {
        List<Line> lines = new ArrayList<>();
        // Removing carriage returns lets CRLF files split like LF ones; blocks are separated by
        // blank lines, which may hold whitespace.
        for (String block : srt.replace("\r", "").split("\n\\s*\n")) {
            String[] rows = block.trim().split("\n");
            // The first row matching TIME is the timing, the rows after it are the text joined by
            // newlines, rows before it (the index) are ignored, and a block with no timing adds
            // nothing.
            for (int i = 0; i < rows.length; i++) {
                Matcher matcher = TIME.matcher(rows[i]);
                if (matcher.find()) {
                    StringBuilder text = new StringBuilder();
                    for (int j = i + 1; j < rows.length; j++) {
                        text.append(text.length() > 0 ? "\n" : "").append(rows[j].trim());
                    }
                    lines.add(new Line(millis(matcher, 1), millis(matcher, 5), text.toString()));
                    break;
                }
            }
        }
        return lines;
    }

    private static long millis(Matcher matcher, int group) {
        // For example, 01:02:03,450 gives ((1*60+2)*60+3)*1000+450 = 3723450 ms.
        return ((Long.parseLong(matcher.group(group)) * 60 + Long.parseLong(matcher.group(group + 1))) * 60
                + Long.parseLong(matcher.group(group + 2))) * 1000 + Long.parseLong(matcher.group(group + 3));
    }

    private static class Line {
        final long start;
        final long end;
        final String text;

        Line(long start, long end, String text) {
            this.start = start;
            this.end = end;
            this.text = text;
        }
    }
}
