// Stand-in for B4A's Phone library (no registry serves B4A): only PhoneWakeState, a PowerManager
// wake lock that keeps the screen on.
package anywheresoftware.b4a.phone;

import android.content.Context;
import android.os.PowerManager;

import anywheresoftware.b4a.BA;

public class Phone {
    public static class PhoneWakeState {
        private static PowerManager.WakeLock wakeLock;

        /** Bright true keeps the screen on at full brightness; false releases it, as the app's allowSleep expects. */
        @SuppressWarnings("deprecation")
        public void KeepAlive(BA ba, boolean bright) {
            if (wakeLock != null && wakeLock.isHeld()) {
                wakeLock.release();
            }
            wakeLock = null;
            // Unlike B4A, where KeepAlive(False) holds a lock that keeps the screen on but dimmed,
            // false here holds no lock.
            if (bright) {
                PowerManager pm = (PowerManager) ba.context.getSystemService(Context.POWER_SERVICE);
                wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "B4A:KeepAlive");
                wakeLock.acquire();
            }
        }
    }
}
