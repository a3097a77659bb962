/*
 * Extends NotificationServiceHolder with a static initService that takes the accessibility service
 * and has an empty body, so calling it has no effect.
 */
package com.normevia.assistant.app.accessibility;

import com.normevia.withu.notification.NotificationServiceHolder;

import com.normevia.assistant.accessbility.PopooAccessibilityService;

public class AccessibilityHelper extends NotificationServiceHolder {

  public static void initService(PopooAccessibilityService thiz) {

  }
}
