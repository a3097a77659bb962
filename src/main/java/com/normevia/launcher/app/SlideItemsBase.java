/*
 * Empty base class that FixedSlideUpItems extends; it declares no members.
 */
package com.normevia.launcher.app;

public class SlideItemsBase {
}
