/*
 * Runs the app under Robolectric with native graphics, so the PNGs hold real pixels. The class
 * hook points the app at its test API once, before run launches it through AppHost and captures
 * the first screen. run then splits the steps property on semicolons and sends each step to the
 * AppHost action that matches its prefix. After every non-empty step it takes the newest toast and
 * a screenshot, and prints a one-line description; an unrecognised step fails the run.
 */
package com.dravadex.yunduoketang;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * Starts the app from its launcher against the API stand-in, follows the steps given in the
 * system property "steps" (separated by ";", each listed in the README, "Start") and writes each
 * screen's PNG and texts, with its web pages and the step's toast, to target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @BeforeClass
    public static void startApiStandIn() throws Exception {
        AppHost.pointAppAtApiStandIn();
    }

    @Test
    public void run() throws Exception {
        // The screens property overrides the output folder; without it, shots go to target/screens
        // relative to the working directory.
        File dir = new File(System.getProperty("screens", "target/screens"));
        AppHost host = new AppHost();
        host.launch();
        // The toast is read before the first screenshot so the shot of the launch carries whatever
        // toast the launch raised.
        String toast = host.newToast();
        host.screenshot(dir, toast);
        // An unset steps property gives "", which split turns into a single empty step; the
        // empty-step checks below let that pass without a shot.
        for (String step : System.getProperty("steps", "").split(";")) {
            step = step.trim();
            // indexOf gives -1 when there is no colon, so argument is then the whole step; for
            // "tap:登录" it is "登录". Only the prefixed branches use it.
            String argument = step.substring(step.indexOf(':') + 1);
            if (step.startsWith("tap:")) {
                host.tap(argument);
            } else if (step.startsWith("type:")) {
                // Splits at the first = only, so "type:ed_comment=a=b" types "a=b" into
                // ed_comment; a step without = ends in ArrayIndexOutOfBoundsException.
                String[] field = argument.split("=", 2);
                host.type(field[0], field[1]);
            } else if (step.equals("back")) {
                host.back();
            } else if (step.equals("scroll")) {
                host.scroll();
            } else if (step.startsWith("search:")) {
                host.search(argument);
            } else if (step.startsWith("tapAfter:")) {
                // Splits at the first >, so "tapAfter:冲刺阶段>￥499.00 购买" gives the anchor text and
                // the text to tap; a step without > throws.
                String[] texts = argument.split(">", 2);
                host.tapAfter(texts[0], texts[1]);
            } else if (step.startsWith("wait:")) {
                // parseInt throws NumberFormatException for an argument that is not a whole
                // number.
                host.letTimePass(Integer.parseInt(argument));
            } else if (step.startsWith("day:")) {
                host.tapDay(argument);
            } else if (step.startsWith("link:")) {
                host.link(argument);
            } else if (step.startsWith("sms:")) {
                host.typeSmsCode(argument);
            } else if (step.startsWith("pick:")) {
                host.pick(new File(argument));
            } else if (!step.isEmpty()) {
                throw new IllegalArgumentException("unknown step: " + step);
            }
            // Blank entries, such as the one after a trailing semicolon, take no screenshot and
            // print nothing.
            if (!step.isEmpty()) {
                toast = host.newToast();
                host.screenshot(dir, toast);
                System.out.println(step + " -> " + host.describe() + (toast == null ? "" : " toast: " + toast));
            }
        }
    }
}
