/*
 * Starts each test on the music screen, opened from a fresh process. It checks the screen's
 * players, settings file, countdown, fade, nature sounds, wake lock and ads through the public
 * fields and statics of music. Every media file lasts 60 s, as set in Launch.open, so song ends
 * fall at known times. The waits below count from that, plus the 100 ms that each step adds.
 */
package com.galdania.soundsandmusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Environment;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPowerManager;

/** What the music screen does, from the launcher's main screen; the window is 320 by 414. */
@RunWith(RobolectricTestRunner.class)
public class MusicTest {
    private final Launch app = new Launch();
    /**
     * Six lines: the song name, the value of the options screen's minutestf field, then four si or
     * no flags, the first of which follows that screen's checkbox1.
     */
    private final File settings = new File(Environment.getExternalStorageDirectory(), "sam/List.txt");

    @Before
    public void openMusic() throws Exception {
        app.open();
        app.run("tap vaimusic");
    }

    private TextView label(String name) {
        return app.view(name);
    }

    /**
     * True only while the latest wake lock is held; no lock at all counts as not awake.
     */
    private boolean awake() {
        return ShadowPowerManager.getLatestWakeLock() != null && ShadowPowerManager.getLatestWakeLock().isHeld();
    }

    private float volume(anywheresoftware.b4a.objects.MediaPlayerWrapper player) {
        // Only the left channel is read, the same one that Launch.screen prints.
        return shadowOf(player.getObject()).getLeftVolume();
    }

    @Test
    public void opensWithDefaultSettingsTitleVolumesAndBanner() throws Exception {
        assertEquals(Arrays.asList("A run in the forest (1.25)", "10", "si", "no", "no", "no"), Files.readAllLines(settings.toPath()));
        assertEquals(" A run in the forest (1.25) ", label("labelsuonoscelto").getText().toString());
        assertEquals(" A run in the forest (1.25) ", label("labelsuonosceltoshadow").getText().toString());
        assertEquals("A run in the forest (1.25).mp3", music.mostCurrent.mainPlayer.toString());
        // The bars show 50 and 30 for volumes 0.5 and 0.3, so progress maps to volume by dividing
        // by 100, as the test with 80 and 10 also checks.
        assertEquals(0.5f, music.volume1, 0);
        assertEquals(0.3f, volume(music.mostCurrent.naturePlayer), 0);
        assertEquals(50, music.mostCurrent._volumebar.getObject().getProgress());
        assertEquals(30, music.mostCurrent._volumebar2.getObject().getProgress());
        // The banner is 50 high and sits at the bottom of the 414-high window: 364 + 50 = 414.
        assertEquals(364, music.mostCurrent.bannerAd.getObject().getTop());
        assertEquals(50, music.mostCurrent.bannerAd.getObject().getHeight());
    }

    @Test
    public void titleTextIsSizedToFillItsLabelWithoutSpilling() {
        TextView title = label("labelsuonoscelto");
        // The text size is judged by its result: over 20 px, no taller than the label, and the
        // trimmed name no wider than the label.
        assertTrue(title.getTextSize() > 20);
        assertTrue(title.getLayout().getHeight() <= title.getHeight());
        assertTrue(title.getPaint().measureText(title.getText().toString().trim()) <= title.getWidth());
    }

    @Test
    public void playPausesAndStopReloads() throws Exception {
        app.run("tap partibutton");
        assertTrue(music.mostCurrent.mainPlayer.IsPlaying());
        assertEquals(0.5f, volume(music.mostCurrent.mainPlayer), 0);
        assertTrue(awake());
        // partibutton's background switches to the pause image while playing and back to the play
        // image when paused.
        assertTrue(app.screen().contains("partibutton Button [64,45 80x62] \"Play / Pause\" image pulsante-pausa.png"));
        app.run("tap partibutton");
        assertFalse(music.mostCurrent.mainPlayer.IsPlaying());
        assertTrue(app.screen().contains("image pulsante-play.png"));
        app.run("tap partibutton");
        // finiscibutton stops the song and releases the wake lock; after 4 s more the test expects
        // the interstitial's Status to be 5, and play still works.
        app.run("tap finiscibutton");
        assertFalse(music.mostCurrent.mainPlayer.IsPlaying());
        assertFalse(awake());
        app.run("wait 4");
        assertEquals(5, music.mostCurrent.interstitialAd.Status);
        app.run("tap partibutton");
        assertTrue(music.mostCurrent.mainPlayer.IsPlaying());
    }

    @Test
    public void oneRandomSongIsSavedShownAndPlayed() throws Exception {
        app.run("tap playonerandombutton");
        String song = Files.readAllLines(settings.toPath()).get(0);
        assertTrue(Arrays.asList(app.top().getAssets().list("")).contains(song + ".mp3"));
        assertEquals(" " + song + " ", label("labelsuonoscelto").getText().toString());
        assertEquals(song + ".mp3", music.mostCurrent.mainPlayer.toString());
        assertTrue(music.mostCurrent.mainPlayer.IsPlaying());
    }

    @Test
    public void timedRandomPlayCountsDownFadesAndStops() throws Exception {
        // The countdown starts from 5 minutes: 04:59 after 1 s and 04:00 after 60 s.
        app.run("type minutestf 5");
        app.run("tap playrandombutton");
        assertTrue(music.randomMode);
        app.run("wait 1");
        assertEquals("04:59", label("tempochehaimesso").getText().toString());
        app.run("wait 59");
        assertEquals("04:00", label("tempochehaimesso").getText().toString());
        app.run("wait 180");
        assertTrue(music.mostCurrent.mainPlayer.IsPlaying());
        // Each step ends with 0.1 s more for the host, so the countdown ends 301 s in, at 301.1.
        app.run("wait 60.6");
        // At 301.1 s the label reads 00:00 and volume1 has already dropped from 0.5 to 0.3.
        assertEquals("00:00", label("tempochehaimesso").getText().toString());
        assertEquals(0.3f, music.volume1, 1e-6);
        app.run("wait 0.1");
        // 0.1 s later volume1 is 0.24, a drop of 0.06 for that step; 5 s further on, random mode
        // is off, the song is stopped, the label is empty and the lock is released.
        assertEquals(0.24f, music.volume1, 1e-6);
        app.run("wait 5");
        assertFalse(music.randomMode);
        assertFalse(music.mostCurrent.mainPlayer.IsPlaying());
        assertEquals("", label("tempochehaimesso").getText().toString());
        assertFalse(awake());
        app.run("tap partibutton");
        // The fade does not carry over: the next play starts again at the bar's 0.5.
        assertEquals(0.5f, volume(music.mostCurrent.mainPlayer), 1e-6);
    }

    @Test
    public void stopAfterARandomPauseLetsTheNextSongEndAsUsual() throws Exception {
        // checkbox1 on this screen turns nature sounds on; the pause, stop and new play then leave
        // a song that ends at 60 s, as a plain play does.
        app.run("tap checkbox1");
        app.run("type minutestf 5");
        app.run("tap playrandombutton");
        app.run("tap partibutton");
        app.run("tap finiscibutton");
        app.run("tap partibutton");
        app.run("wait 65");
        assertFalse(music.mostCurrent.mainPlayer.IsPlaying());
        assertFalse(awake());
        // Finding the same nature player 30 s later shows that no new nature sound was loaded
        // after the song ended.
        MediaPlayer last = music.mostCurrent.naturePlayer.getObject();
        app.run("wait 30");
        assertSame(last, music.mostCurrent.naturePlayer.getObject());
    }

    @Test
    public void minutesThatAreNotANumberAreRefused() throws Exception {
        app.run("type minutestf abc");
        app.run("tap playrandombutton");
        assertEquals("In the field of minutes you can only enter numbers!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // A refused value opens a message box and starts neither random mode nor the song.
        assertFalse(music.randomMode);
        assertFalse(music.mostCurrent.mainPlayer.IsPlaying());
    }

    @Test
    public void volumeBarsSetThePlayersVolumes() throws Exception {
        app.run("set volumebar 80");
        app.run("set volumebar2 10");
        assertEquals(0.8f, volume(music.mostCurrent.mainPlayer), 1e-6);
        assertEquals(0.1f, volume(music.mostCurrent.naturePlayer), 1e-6);
    }

    @Test
    public void natureSoundsPlayAtTheIntervalUntilTheSongEnds() throws Exception {
        app.run("tap checkbox1");
        app.run("tap partibutton");
        assertFalse(music.mostCurrent.naturePlayer.IsPlaying());
        app.run("wait 10");
        // The pattern allows n1.mp3 to n42.mp3; with the saved interval of 10, one nature sound
        // plays 10 s after the song starts, and a new MediaPlayer is in place 10 s after that.
        assertTrue(music.mostCurrent.naturePlayer.toString().matches("n([1-9]|[1-3][0-9]|4[0-2])\\.mp3"));
        assertTrue(music.mostCurrent.naturePlayer.IsPlaying());
        MediaPlayer first = music.mostCurrent.naturePlayer.getObject();
        app.run("wait 10");
        assertNotSame(first, music.mostCurrent.naturePlayer.getObject());
        // 64 s after play, the 60 s song has ended and the nature sounds stop being replaced.
        app.run("wait 44");
        assertFalse(music.mostCurrent.mainPlayer.IsPlaying());
        assertFalse(awake());
        MediaPlayer last = music.mostCurrent.naturePlayer.getObject();
        app.run("wait 30");
        assertSame(last, music.mostCurrent.naturePlayer.getObject());
    }

    @Test
    public void leavingStopsPlaybackAndTheInterstitialFindsNoAd() throws Exception {
        app.run("tap partibutton");
        // The instance is held so that it can still be checked after back closes the screen.
        music player = music.mostCurrent;
        app.run("back");
        assertFalse(player.mainPlayer.IsPlaying());
        app.run("wait 4");
        assertEquals("main", app.top().getClass().getSimpleName());
        assertEquals(5, player.interstitialAd.Status);
    }
}
