/*
 * Opens the options screen from a fresh process and checks that OK saves the minutestf value and
 * the checkbox1 state as lines two and three of the settings file, then returns to main. The music
 * screen then follows both values, for the nature-sound interval and the wake lock. A value that
 * is not a number is refused: the screen stays open and nothing is saved.
 */
package com.galdania.soundsandmusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.widget.CheckBox;
import android.widget.EditText;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class OptionsTest {
    private final Launch app = new Launch();
    private final File settings = new File(Environment.getExternalStorageDirectory(), "sam/List.txt");

    @Before
    public void openOptions() throws Exception {
        app.open();
        app.run("tap options");
    }

    @Test
    public void savedIntervalAndKeepAwakeChoiceRuleTheMusicScreen() throws Exception {
        // A new settings file shows 10 in the field and si as a ticked box.
        assertEquals("10", app.<EditText>view("minutestf").getText().toString());
        assertTrue(app.<CheckBox>view("checkbox1").isChecked());
        app.run("type minutestf 3");
        app.run("tap checkbox1");
        app.run("tap okbutton");
        assertEquals("main", app.top().getClass().getSimpleName());
        // 3 replaces 10, and the unticked box is saved as no.
        assertEquals(Arrays.asList("A run in the forest (1.25)", "3", "no", "no", "no", "no"), Files.readAllLines(settings.toPath()));
        app.run("tap vaimusic");
        app.run("tap checkbox1");
        app.run("tap partibutton");
        // With the box unticked, playing holds no wake lock, and with an interval of 3 a nature
        // sound is already playing 3 s after play.
        assertFalse(ShadowPowerManager.getLatestWakeLock() != null && ShadowPowerManager.getLatestWakeLock().isHeld());
        app.run("wait 3");
        assertTrue(music.mostCurrent.naturePlayer.IsPlaying());
    }

    @Test
    public void aValueThatIsNotANumberIsRefused() throws Exception {
        app.run("type minutestf x");
        app.run("tap okbutton");
        assertEquals("In the field of seconds you can only enter numbers!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // The refusal keeps the options screen on top and leaves line two at its old 10.
        assertEquals("optionsmodule", app.top().getClass().getSimpleName());
        assertEquals("10", Files.readAllLines(settings.toPath()).get(1));
    }
}
