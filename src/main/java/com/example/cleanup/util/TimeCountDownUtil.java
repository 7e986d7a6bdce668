/*
 * Keeps one countdown per tag in a map behind a singleton made by init; setTimers swaps in a fresh
 * Timer and callers fetch it by tag to start it. Each Timer posts CodeEvents on the default
 * EventBus, which listeners tell apart by tag.
 */
package com.example.cleanup.util;

import android.content.Context;
import android.os.CountDownTimer;

import com.example.cleanup.event.CodeEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * Named countdowns. Each tick posts a CodeEvent with the tag and the seconds left; the end posts
 * time 0. init runs once, in MyApp.
 */
public class TimeCountDownUtil {
    private static TimeCountDownUtil instance;
    private final Map<String, Timer> timers = new HashMap<>();

    /**
     * Replaces the singleton, dropping any timers made before; getInstance returns null until this
     * has run.
     */
    public static void init(Context context) {
        instance = new TimeCountDownUtil();
    }

    public static TimeCountDownUtil getInstance() {
        return instance;
    }

    /**
     * Replaces the countdown named tag by a new one, not yet started, that runs total ms and ticks
     * every interval ms.
     */
    public void setTimers(long total, long interval, String tag) {
        // put hands back the timer held under the tag before, which is cancelled so only the new
        // one posts that tag from then on.
        Timer old = timers.put(tag, new Timer(total, interval, tag));
        if (old != null) old.cancel();
    }

    /**
     * Null for a tag never set.
     */
    public Timer getTimers(String tag) {
        return timers.get(tag);
    }

    public static class Timer extends CountDownTimer {
        private final String tag;
        private boolean finish = true;

        Timer(long total, long interval, String tag) {
            super(total, interval);
            this.tag = tag;
        }

        /**
         * True until started and again once the countdown has ended.
         */
        public boolean isFinish() {
            return finish;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // finish turns false on the first tick, not on start, so right after start isFinish
            // still reads true.
            finish = false;
            // Rounds up to whole seconds: 4001 ms left posts 5, 4000 posts 4, and 1 ms posts 1, so
            // a tick with any time left never posts 0.
            EventBus.getDefault().post(new CodeEvent(tag, (millisUntilFinished + 999) / 1000));
        }

        @Override
        public void onFinish() {
            finish = true;
            EventBus.getDefault().post(new CodeEvent(tag, 0));
        }
    }
}
