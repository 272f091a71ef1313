package com.quarano.rydedriver;

import java.io.File;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import standin.backend.StandInBackend;

/**
 * The start command (see README): starts the stand-in back-end and the app's launcher activity
 * under Robolectric, then runs the steps given in -Dsteps (separated by '|'), printing the screen
 * after each and saving it as target/screens/NN.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        AppDriver driver = new AppDriver();
        int n = 0;
        boolean launched = false;
        // Back-end steps before the first screen step run before the app starts (e.g. seed a driver).
        for (String step : (System.getProperty("steps", "") + "|").split("\\|", -1)) {
            step = step.trim();
            if (!launched && !step.startsWith("backend:")) {
                driver.launch().settle(3000);
                show(driver, n++, "start");
                launched = true;
            }
            if (step.isEmpty()) continue;
            System.out.println("> " + step + ": " + driver.step(step));
            if (launched) show(driver, n++, step);
        }
    }

    private static void show(AppDriver driver, int n, String step) throws Exception {
        File png = new File("target/screens", String.format("%02d.png", n));
        driver.savePng(png);
        System.out.println("=== screen after '" + step + "' (" + png + ")\n" + driver.screen());
    }

    public static void main(String[] args) throws Exception {
        // The one setting the app reads: the stand-in back-end's address, on a free port.
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            System.setProperty(StandInBackend.CONFIG_URL_PROPERTY, "http://127.0.0.1:" + socket.getLocalPort() + "/");
        }
        Result r = JUnitCore.runClasses(LaunchApp.class);
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        StandInBackend.get().stop();
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
