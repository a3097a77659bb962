package com.evtaza.app.listener.base;

/**
 * Click work that runs only when the click is let through (see ClickGuard).
 */
public abstract class AllowNextOnClickListener {
    public abstract void next();
}
