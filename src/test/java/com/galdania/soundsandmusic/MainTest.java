/*
 * Checks where main's views land in a 600 by 1064 dp window, and that each of main's four buttons
 * opens its screen and back returns to main.
 */
package com.galdania.soundsandmusic;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** At 600 by 1000, the figures of LS_main's comments. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w600dp-h1064dp")
public class MainTest {
    private final Launch app = new Launch();

    @Before
    public void launch() throws Exception {
        app.open();
    }

    @Test
    public void launcherOpensMainPlacedByItsScript() throws Exception {
        assertEquals("main", app.top().getClass().getSimpleName());
        // The expected figures are pixels; the tops of vaimusic, options, credits and galdania
        // step by 120, from 360 to 720.
        assertEquals(300, app.view("logobutton").getBottom());
        assertEquals(360, app.view("vaimusic").getTop());
        assertEquals(480, app.view("options").getTop());
        assertEquals(600, app.view("credits").getTop());
        assertEquals(720, app.view("galdania").getTop());
        assertEquals(820, app.view("galdania").getBottom());
        assertEquals(576, app.view("galdania").getWidth());
    }

    @Test
    public void eachButtonOpensItsScreen() throws Exception {
        // Each pair is a button tag and the simple class name of the activity that button must
        // open.
        String[][] screens = {{"vaimusic", "music"}, {"options", "optionsmodule"}, {"credits", "creditsmodule"}, {"galdania", "infomodule"}};
        for (String[] s : screens) {
            app.run("tap " + s[0]);
            assertEquals(s[1], app.top().getClass().getSimpleName());
            // Back must return to main before the next tap, because every tag is looked up in the
            // top activity.
            app.run("back");
        assertEquals("main", app.top().getClass().getSimpleName());
        }
    }
}
