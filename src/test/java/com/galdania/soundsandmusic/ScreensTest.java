/*
 * Opens the credits and info screens, each in the window size that its own @Config gives. It
 * checks view edges in pixels against the figures expected there.
 */
package com.galdania.soundsandmusic;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The credits and info screens, at the sizes that their scripts' comments work out. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private final Launch app = new Launch();

    private void assertPlaced(String name, int left, int top, int right, int bottom) {
        View v = app.view(name);
        // Comparing a single "left,top,right,bottom" string shows all four edges on failure, with
        // the tag as the message.
        assertEquals(name, left + "," + top + "," + right + "," + bottom, v.getLeft() + "," + v.getTop() + "," + v.getRight() + "," + v.getBottom());
    }

    @Test
    @Config(qualifiers = "w500dp-h1056dp")
    public void creditsArePlacedByLS_credits() throws Exception {
        app.open();
        app.run("tap credits");
        assertEquals("creditsmodule", app.top().getClass().getSimpleName());
        // At 500 wide, logobutton spans 20 to 480, a margin of 20 on each side, while yogananda
        // keeps 10.
        assertPlaced("logobutton", 20, 40, 480, 300);
        assertPlaced("customview1", 20, 340, 480, 410);
        assertEquals(430, app.view("imageview1").getTop());
        assertEquals(600, app.view("customview2").getTop());
        assertEquals(690, app.view("customview3").getTop());
        assertPlaced("yogananda", 10, 780, 490, 880);
    }

    @Test
    @Config(qualifiers = "w1000dp-h1064dp")
    public void infoIsPlacedByLS_infomodule() throws Exception {
        app.open();
        app.run("tap galdania");
        assertEquals("infomodule", app.top().getClass().getSimpleName());
        assertEquals(430, app.view("imageview1").getTop());
        // At 1000 wide the three buttons are 300 wide with 20 between them (30–330, 350–650,
        // 670–970), leaving 30 at each edge.
        assertPlaced("button1", 30, 620, 330, 990);
        assertPlaced("button2", 350, 620, 650, 990);
        assertPlaced("button3", 670, 620, 970, 990);
    }
}
