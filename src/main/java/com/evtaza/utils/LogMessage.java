package com.evtaza.utils;

/**
 * A log line that is only put together when it is going to be written.
 */
public final class LogMessage {

    private LogMessage() {
    }

    public interface Builder {
        String build();
    }
}
