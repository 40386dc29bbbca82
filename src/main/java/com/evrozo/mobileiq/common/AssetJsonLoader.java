package com.evrozo.mobileiq.common;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AssetJsonLoader {

    /**
     * Reads the named asset in full and parses it as one JsonObject; any IOException becomes an
     * IllegalArgumentException and its cause is dropped.
     */
    public static JsonObject loadJson(String name, Context context) {
        String json = "";
        try (InputStream is = context.getAssets().open(name)) {

            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // 1024 bytes per read; larger assets take several passes and are appended in order.
            byte[] buffer = new byte[1024];
            int length;
            while ((length = is.read(buffer)) != -1) {
                byteArrayOutputStream.write(buffer, 0, length);
            }

            // Decoding happens only after all bytes are collected, so a UTF-8 character split
            // across two reads still decodes correctly.
            json = byteArrayOutputStream.toString("UTF-8");
            // Only IOException is caught, so exceptions thrown while parsing reach the caller.
            JsonObject object = new Gson().fromJson(json, JsonObject.class);

            return object;
        } catch (IOException ex) {
            throw new IllegalArgumentException("Json dosyasi okunamadi");
        }

    }

}
