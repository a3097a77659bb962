// Stands in for the vendor speech SDK's com.baidu.speech.EventListener (a device-level speech
// engine that no registry serves): receives the recognizer's "asr.*" events.
package com.baidu.speech;

public interface EventListener {
    void onEvent(String name, String params, byte[] data, int offset, int length);
}
