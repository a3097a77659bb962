package com.evtaza.utils;

import com.evtaza.app.core.AppMaster;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class AssetUtils {

    /**
     * The whole text of an asset file, read as UTF-8; null if it cannot be read.
     */
    public static String readText(String fileName) {
        try (InputStream is = AppMaster.getInstance().getContext().getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = is.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String readAsset(String fileName) {
        return readText(fileName);
    }
}
