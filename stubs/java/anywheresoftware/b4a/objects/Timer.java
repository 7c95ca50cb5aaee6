// Stand-in for the B4A runtime (not available from any registry): a timer that raises "<eventName>_tick" on the main looper while enabled.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class Timer {
    private BA ba;
    private String eventName;
    private long interval;
    private boolean enabled;
    private final Runnable tick = new Runnable() {
        public void run() {
            schedule();
            ba.raiseEvent(Timer.this, eventName + "_tick");
        }
    };

    /** A disabled timer. */
    public void Initialize(BA ba, String eventName, long interval) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase();
        this.interval = interval;
        setEnabled(false);
    }

    public void setEnabled(boolean b) {
        if (b == enabled) return;
        enabled = b;
        BA.handler().removeCallbacks(tick);
        if (b) schedule();
    }

    /** A running timer starts its period anew. */
    public void setInterval(long ms) {
        interval = ms;
        if (enabled) {
            BA.handler().removeCallbacks(tick);
            schedule();
        }
    }

    /** An interval of 0 or less gives no ticks. */
    private void schedule() {
        if (interval > 0) BA.handler().postDelayed(tick, interval);
    }
}
