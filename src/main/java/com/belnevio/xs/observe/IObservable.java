package com.belnevio.xs.observe;

/**
 * 被观察者接口
 */
public interface IObservable {
    /**
     * 注册观察者
     *
     * @param observer
     */
    public void registerObserver(IObserver observer);

    /**
     * 取消注册观察者
     *
     * @param observer
     */
    public void unregisterObserver(IObserver observer);

    /**
     * 取消所有注册观察者
     */
    public void unregisterAll();

    /**
     * Broadcasts a change; the type tells observers which kind of change occurred.
     */
    public void notifyDataSetChanged(MessageType type);
}
