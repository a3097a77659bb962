package com.normevia.launcher.model;

import com.normevia.withu.launcher.bean.LaunchableInfo;

/**
 * Subclass of LaunchableInfo that adds no members of its own.
 */
public class SilenceLaunchableInfo extends LaunchableInfo {
}
