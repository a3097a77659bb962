package com.evtaza.app.listener.icon;

/**
 * Told on the main thread when launchable icons have been made and saved. The value is the
 * LaunchableInfo whose icon was made, or the List of LaunchableInfo that was saved.
 */
public interface IconCreatedListener {
    void onIconCreated(Object created);
}
