package com.evtaza.utils;

import java.util.UUID;

public class SignatureUtils {

    /**
     * A new unique image cache signature on every call, so the image is never taken from the
     * cache.
     */
    public static String newSignature() {
        return UUID.randomUUID().toString();
    }
}
