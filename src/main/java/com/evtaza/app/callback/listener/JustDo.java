package com.evtaza.app.callback.listener;

/**
 * A piece of work with no input and no result.
 */
public interface JustDo {
    void run();
}
