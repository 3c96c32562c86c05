/*
 * Receives change callbacks, and onCartChanged gets the MessageType passed to
 * notifyDataSetChanged.
 */
package com.belnevio.xs.observe;

/**
 * 观察者接口
 */
public interface IObserver {
    public void onChanged();

    public void onInvalidated();

    public void onCartChanged(MessageType type);
}
