/*
 * Callbacks for a countdown: onTick with the milliseconds left, then onFinish.
 */
package com.belnevio.xs.utils;

/**
 * CountdownHelper 的倒计时回调
 */
public interface ICountDown {

    void onTick(long millisUntilFinished);

    void onFinish();
}
