/*
 * A date and step count pair that round-trips through a JSON object with the keys "date" and
 * "step". fromJson never throws: a missing key becomes 0 and any parse failure yields a record of
 * 0 and 0. toJson returns null if building the JSON fails, so callers may need to check for null.
 */
package com.evtevex.ryxing.core;

import org.json.JSONObject;

public class StepRecord {
    public long date = 0;
    public int step = 0;

    public StepRecord(long date, int step) {
        this.date = date;
        this.step = step;
    }

    public static StepRecord fromJson(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            long date = jsonObject.has("date") ? jsonObject.getLong("date") : 0;
            int step = jsonObject.has("step") ? jsonObject.getInt("step") : 0;
            return new StepRecord(date, step);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return new StepRecord(0, 0);
        }
    }

    public String toJson() {
        try {
            JSONObject json = new JSONObject();
            json.put("date", this.date);
            json.put("step", this.step);
            return json.toString();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return null;
        }
    }
}
