/*
 * Generic payload sent over EventBus: an int code, an optional string flag and a typed event
 * object, built by constructors or the nested Builder.
 */
package com.belnevio.core.utils;

/**
 * 消息体
 */
public class EventMessage<T> {
    private int code;
    private String flag;
    private T event;

    public EventMessage() {
    }

    public int getCode() {
        return code;
    }

    public T getEvent() {
        return event;
    }

    public String getFlag() {
        return flag;
    }

    @Override
    public String toString() {
        return "EventMessage{" +
                "code=" + code +
                ", flag=" + flag +
                ", event=" + event +
                '}';
    }

    /**
     * Collects code, flag and event through chained setters; unset fields stay 0 or null.
     */
    public static class Builder<T> {
        private int code;
        private String flag;
        private T event;

        public Builder() {
        }

        public Builder setCode(int code) {
            this.code = code;
            return this;
        }

        public Builder setFlag(String tag) {
            this.flag = tag;
            return this;
        }

        public Builder setEvent(T event) {
            this.event = event;
            return this;
        }

        /**
         * Passes the collected values to the three-argument constructor, so it yields the same
         * object as calling that constructor directly.
         */
        public EventMessage create() {
            return new EventMessage<>(code, flag, event);
        }
    }

    /**
     * Leaves flag null, which toString prints as null.
     */
    public EventMessage(int code, T event) {
        this.code = code;
        this.event = event;
    }

    public EventMessage(int code, String flag, T event) {
        this.code = code;
        this.flag = flag;
        this.event = event;
    }
}
