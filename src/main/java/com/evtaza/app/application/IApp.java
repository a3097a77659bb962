package com.evtaza.app.application;

/**
 * Marker for an Application that fragments may reach through their activity.
 */
public interface IApp {
}
