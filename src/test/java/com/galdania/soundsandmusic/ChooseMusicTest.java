/*
 * Drives the choose-music screen, reached from main through vaimusic and then choosemusicbutton.
 * It checks what tapping a list item does to the shown title, the preview player, the settings
 * file and the music screen's main player. Each test starts from a fresh process made by
 * Launch.open, so the settings file begins with the first song, as MusicTest expects.
 */
package com.galdania.soundsandmusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import anywheresoftware.b4a.objects.MediaPlayerWrapper;

@RunWith(RobolectricTestRunner.class)
public class ChooseMusicTest {
    private final Launch app = new Launch();
    /**
     * The first line holds the chosen song's name without .mp3, and the tests expect it rewritten
     * only when OK is tapped.
     */
    private final File settings = new File(Environment.getExternalStorageDirectory(), "sam/List.txt");

    @Before
    public void openChooseMusic() throws Exception {
        app.open();
        app.run("tap vaimusic");
        app.run("tap choosemusicbutton");
    }

    /**
     * The label pads the name with one space on each side, so the expected titles start and end
     * with a blank.
     */
    private String title() {
        return app.<TextView>view("labelsuonoscelto").getText().toString();
    }

    @Test
    public void chosenSongIsPreviewedSavedAndPlayedByTheMusicScreen() throws Exception {
        assertEquals(" A run in the forest (1.25) ", title());
        assertEquals(15, app.<ListView>view("listview1").getCount());
        // Item 2, counted from 0, of the 15-item list is "Wake up my son (1.03)", and the title
        // follows the tap before any OK.
        app.run("tap listview1 2");
        assertEquals(" Wake up my son (1.03) ", title());
        // The wrapper is held now so the same player can be checked after the screen closes;
        // previewbutton plays it on the first tap and pauses it on the second.
        MediaPlayerWrapper preview = choosemusic.mostCurrent.previewPlayer;
        app.run("tap previewbutton");
        assertEquals("Wake up my son (1.03).mp3", preview.toString());
        assertTrue(preview.IsPlaying());
        app.run("tap previewbutton");
        assertFalse(preview.IsPlaying());
        // The third tap starts the preview again, so the check after okmusicbutton shows that OK
        // is what stops it.
        app.run("tap previewbutton");
        app.run("tap okmusicbutton");
        assertFalse(preview.IsPlaying());
        // OK finishes the screen, so Launch.settle pops it and resumes music, which by then shows
        // the new title.
        assertEquals("music", app.top().getClass().getSimpleName());
        // Only the first line changes; the other five keep their start values.
        assertEquals(Arrays.asList("Wake up my son (1.03)", "10", "si", "no", "no", "no"), Files.readAllLines(settings.toPath()));
        assertEquals(" Wake up my son (1.03) ", title());
        app.run("tap partibutton");
        assertEquals("Wake up my son (1.03).mp3", music.mostCurrent.mainPlayer.toString());
        assertTrue(music.mostCurrent.mainPlayer.IsPlaying());
    }

    @Test
    public void backWithoutOkChangesNothing() throws Exception {
        app.run("tap listview1 5");
        // Back without OK leaves the saved name, the title and the loaded song as they were at the
        // start.
        app.run("back");
        assertEquals("A run in the forest (1.25)", Files.readAllLines(settings.toPath()).get(0));
        assertEquals(" A run in the forest (1.25) ", title());
        assertEquals("A run in the forest (1.25).mp3", music.mostCurrent.mainPlayer.toString());
    }
}
