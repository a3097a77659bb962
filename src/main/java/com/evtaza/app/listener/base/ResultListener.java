package com.evtaza.app.listener.base;

/**
 * Receives the values of an asynchronous request, e.g. a location fix.
 */
public interface ResultListener {
    void onResult(Object... objects);
}
