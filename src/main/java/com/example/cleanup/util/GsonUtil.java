/*
 * A single Gson, created when the class loads and returned to every caller; Gson instances are
 * thread-safe.
 */
package com.example.cleanup.util;

import com.google.gson.Gson;

/**
 * One shared Gson.
 */
public class GsonUtil {
    private static final Gson gson = new Gson();

    public static Gson getInstance() {
        return gson;
    }
}
