package com.dravadex.yunduoketang;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * Starts the app from its launcher against the API stand-in, follows the steps given in the
 * system property "steps" (separated by ";": "tap:<text or id>", "type:<id or hint>=<text>",
 * "back") and writes each screen's PNG and texts to target/screens. See the README, "Start".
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
        File dir = new File(System.getProperty("screens", "target/screens"));
        AppHost host = new AppHost();
        host.launch();
        host.screenshot(dir);
        for (String step : System.getProperty("steps", "").split(";")) {
            step = step.trim();
            if (step.startsWith("tap:")) {
                host.tap(step.substring(4));
            } else if (step.startsWith("type:")) {
                String[] field = step.substring(5).split("=", 2);
                host.type(field[0], field[1]);
            } else if (step.equals("back")) {
                host.back();
            } else if (!step.isEmpty()) {
                throw new IllegalArgumentException("unknown step: " + step);
            }
            if (!step.isEmpty()) {
                host.screenshot(dir);
            }
            System.out.println(step + " -> " + host.describe());
        }
    }
}
