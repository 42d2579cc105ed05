package com.veltelio.start;

import android.app.Activity;

import com.veltelio.company.AppTestBase;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The program's start (README): the replacement server, then the manifest's launcher under
 * Robolectric with GlobalApplication, following the app's own start-up routing to its first
 * interactive screen; prints each screen reached with its visible texts and writes a PNG of each
 * to target/screens. Run by `mvn test -Dtest=AppStart`; not a test of its own.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        int n = 0;
        for (Activity screen = launch(); screen != null; screen = next()) {
            String name = screen.getClass().getSimpleName();
            File png = new File("target/screens", String.format("%02d-%s.png", ++n, name));
            screenshot(screen, png);
            System.out.println("screen " + n + ": " + name + " " + texts(screen.getWindow().getDecorView()) + " -> " + png);
        }
    }
}
