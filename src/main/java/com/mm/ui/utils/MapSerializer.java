package com.mm.ui.utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Turns the store's map into the JSON text FileStore writes, and back. Numbers come back as
 * Integer or Long and strings as String, which the store's getters read.
 */
final class MapSerializer {

    String serialize(HashMap<String, Object> map) {
        return new JSONObject(map).toString();
    }

    HashMap<String, Object> parse(String text) throws JSONException {
        // Malformed text throws JSONException to the caller.
        JSONObject json = new JSONObject(text);
        HashMap<String, Object> map = new HashMap<>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // Values stay as org.json parsed them, so nested objects and arrays come back as
            // JSONObject and JSONArray.
            map.put(key, json.get(key));
        }
        return map;
    }
}
