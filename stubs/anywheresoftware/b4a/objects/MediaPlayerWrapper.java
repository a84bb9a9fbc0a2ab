// Stand-in for B4A's MediaPlayerWrapper (no registry serves B4A): android.media.MediaPlayer on a
// file of the assets or of a folder.
package anywheresoftware.b4a.objects;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class MediaPlayerWrapper {
    private MediaPlayer mp;
    private String file = "";

    public void Initialize() {
        if (mp != null) {
            mp.release();
        }
        mp = new MediaPlayer();
        mp.setVolume(1, 1);
        file = "";
    }

    public MediaPlayer getObject() {
        return mp;
    }

    public void Load(String dir, String fileName) throws Exception {
        mp.reset();
        if (dir.equals(Common.File.getDirAssets())) {
            try (AssetFileDescriptor fd = BA.applicationContext.getAssets().openFd(fileName)) {
                mp.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            }
        } else {
            mp.setDataSource(new java.io.File(dir, fileName).getPath());
        }
        mp.prepare();
        file = fileName;
    }

    public void Play() {
        mp.start();
    }

    public void Pause() {
        mp.pause();
    }

    public void Stop() {
        mp.stop();
    }

    public boolean IsPlaying() {
        return mp.isPlaying();
    }

    public void SetVolume(float left, float right) {
        mp.setVolume(left, right);
    }

    /** The loaded file's name. */
    @Override
    public String toString() {
        return file;
    }
}
