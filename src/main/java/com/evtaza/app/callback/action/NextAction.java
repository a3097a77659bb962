package com.evtaza.app.callback.action;

/**
 * The step to run once a wait or check is over.
 */
public interface NextAction {
    void next();
}
