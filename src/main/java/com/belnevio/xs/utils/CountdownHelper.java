/*
 * Keeps at most one running CountDownTimer per string key behind a lazily created singleton. Each
 * timer forwards its ticks and its finish to the ICountDown it was given.
 */
package com.belnevio.xs.utils;

import android.os.CountDownTimer;

import java.util.HashMap;
import java.util.Map;

public class CountdownHelper {
    private static CountdownHelper instance;
    private Map<String, CountDown> countDowns = new HashMap<>();

    private CountdownHelper() {
    }

    /**
     * Assumes the key is already in the map; newTimer puts it there just before this call.
     */
    private void startCountdown(String type) {
        countDowns.get(type).start();
    }

    public static CountdownHelper getInstance() {
        if (instance == null) {
            instance = new CountdownHelper();
        }
        return instance;
    }

    /**
     * Stops the timer, drops its callback and removes the key; an unknown key does nothing.
     */
    public void cancel(String type) {
        if (countDowns.containsKey(type)) {
            countDowns.get(type).cancel();
            countDowns.get(type).impl = null;
            countDowns.remove(type);
        }
    }

    public void cancelAll() {
        for (Map.Entry<String, CountDown> stringCountDownEntry : countDowns.entrySet()) {
            stringCountDownEntry.getValue().cancel();
        }
        countDowns.clear();
    }

    /**
     * Any timer already under the same key is cancelled first, so calling this twice with "code"
     * restarts that countdown instead of running two; e.g. 60000 and 1000 give about one tick per
     * second for a minute.
     */
    public void newTimer(long millisInFuture, long countDownInterval, ICountDown impl, String type) {
        this.cancel(type);
        CountDown countDown = new CountDown(millisInFuture, countDownInterval, impl);
        countDowns.put(type, countDown);
        this.startCountdown(type);
    }

    private class CountDown extends CountDownTimer {
        ICountDown impl;

        public CountDown(long millisInFuture, long countDownInterval, ICountDown impl) {
            super(millisInFuture, countDownInterval);
            this.impl = impl;
        }

        @Override
        public void onFinish() {
            this.impl.onFinish();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            this.impl.onTick(millisUntilFinished);
        }
    }
}
