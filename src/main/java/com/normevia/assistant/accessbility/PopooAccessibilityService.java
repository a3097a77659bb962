/*
 * Accessibility service that turns float-ball broadcasts into float-ball actions and keeps
 * AccessibilityHelper pointed at the running service. On creation it subscribes floatBallReceiver
 * to a set of action names through BroadcastRegistrar. Each float-ball action the receiver handles
 * becomes a direction or "click" string, which is passed with this service to
 * FloatBallAccessibility.performFloatBallAction. Create, connect, rebind and start-command each
 * hand this instance to AccessibilityHelper.initService, and destruction hands it null and
 * unregisters the receiver. Incoming accessibility events are logged, and only notification-state
 * changes are routed to handleEvent.
 */
package com.normevia.assistant.accessbility;

import android.accessibilityservice.AccessibilityService;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.accessibility.AccessibilityEvent;

import app.receiver.BroadcastRegistrar;

import com.evtaza.utils.log.Logger;
import com.normevia.assistant.accessbility.floatball.FloatBallAccessibility;
import com.normevia.assistant.app.accessibility.AccessibilityHelper;
import com.normevia.withu.broadcast.ZhaoBroadcastReceiver;

public class PopooAccessibilityService extends AccessibilityService {

    /**
     * Anonymous receiver held in a field so that onDestroy unregisters the same object that
     * onCreate registered. The base onReceive runs first. The action string then selects one of
     * five float-ball gestures, and a null intent, a null action or any other action does nothing.
     */
    private ZhaoBroadcastReceiver floatBallReceiver = new ZhaoBroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            super.onReceive(context, intent);
            if (intent != null && intent.getAction() != null) {
                switch (intent.getAction()) {
                    case "com.normevia.floatball.onleft":
                        // PopooAccessibilityService.this is needed here because a plain this would
                        // be the anonymous receiver rather than the service.
                        FloatBallAccessibility.performFloatBallAction(PopooAccessibilityService.this, "left");
                        break;
                    case "com.normevia.floatball.onright":
                        FloatBallAccessibility.performFloatBallAction(PopooAccessibilityService.this, "right");
                        break;
                    case "com.normevia.floatball.onup":
                        FloatBallAccessibility.performFloatBallAction(PopooAccessibilityService.this, "up");
                        break;
                    case "com.normevia.floatball.ondown":
                        FloatBallAccessibility.performFloatBallAction(PopooAccessibilityService.this, "down");
                        break;
                    case "com.normevia.floatball.onclick":
                        FloatBallAccessibility.performFloatBallAction(PopooAccessibilityService.this, "click");
                        break;
                }
            }
        }
    };

    private void handleEvent(AccessibilityEvent event){

    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        // Null events return before logging, because the log message calls event.toString().
        if (event == null) {
            return;
        }
        // The message is built inside a lambda, so the string concatenation is deferred to the
        // logger.
        Logger.debugLazy(() -> "onAccessibilityEvent:" + event.toString());
        // Only notification-state changes are forwarded. The other listed types match a case that
        // does nothing, and unlisted types fall past the switch.
        switch (event.getEventType()) {
            case AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED:
                handleEvent(event);
                break;
            case AccessibilityEvent.TYPE_VIEW_HOVER_ENTER:
                break;
            case AccessibilityEvent.TYPE_VIEW_HOVER_EXIT:
                break;
            case AccessibilityEvent.TYPE_VIEW_SCROLLED:
                break;
            case AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED:
                break;
            case AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED:
                break;
            case AccessibilityEvent.TYPE_VIEW_LONG_CLICKED:
                break;
            case AccessibilityEvent.TYPE_VIEW_CLICKED:
                break;
        }
    }

    @Override
    public void onInterrupt() {

    }

    @Override
    protected boolean onKeyEvent(KeyEvent event) {
        // Returning false leaves every key event unconsumed, so it continues to its normal target.
        return false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.info("PopooAccessibilityService onCreate");
        // The helper receives this instance here and again in onServiceConnected, onRebind and
        // onStartCommand, so it holds the current service whichever entry point runs first.
        AccessibilityHelper.initService(this);
        // The receiver is subscribed to twelve action names, and the switch above acts on five of
        // them.
        BroadcastRegistrar.register(floatBallReceiver, "fingerprint_start", "fingerprint_stop",
                "fingerprint_execute", "power_dialog", "quick_settings", "notifications",
                "com.normevia.floatball.onleft", "com.normevia.floatball.onright",
                "com.normevia.floatball.onup", "com.normevia.floatball.ondown",
                "com.normevia.floatball.onclick", "com.normevia.floatball.onlongclick");
    }

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        AccessibilityHelper.initService(this);
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
        AccessibilityHelper.initService(this);
    }

    /**
     * 服务已经停止，注销广播
     */
    @Override
    public void onDestroy() {
        // The null is cast to this service type to select the matching initService overload. It is
        // passed before the receiver is unregistered and before super.onDestroy runs.
        AccessibilityHelper.initService((PopooAccessibilityService) null);
        BroadcastRegistrar.unregister(floatBallReceiver);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // An explicit start also resets the helper, and the superclass still decides the returned
        // start mode.
        AccessibilityHelper.initService(this);
        return super.onStartCommand(intent, flags, startId) ;
    }
}
