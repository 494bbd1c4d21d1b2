/*
 * Stand-in for ARouter's arouter-api Postcard (see ARouter.java here): a route path with its
 * extras; navigation() makes the routed fragment or provider, or starts the routed activity.
 */
package com.alibaba.android.arouter.facade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;

import java.io.Serializable;
import java.util.ArrayList;

public final class Postcard {
    private final String path;
    private final RouteMeta meta;
    private final Context context;
    private final Bundle extras = new Bundle();

    public Postcard(String path, RouteMeta meta, Context context) {
        this.path = path;
        this.meta = meta;
        this.context = context;
    }

    public Postcard withString(String key, String value) { extras.putString(key, value); return this; }
    public Postcard withStringArrayList(String key, ArrayList<String> value) { extras.putStringArrayList(key, value); return this; }
    public Postcard withInt(String key, int value) { extras.putInt(key, value); return this; }
    public Postcard withLong(String key, long value) { extras.putLong(key, value); return this; }
    public Postcard withDouble(String key, double value) { extras.putDouble(key, value); return this; }
    public Postcard withShort(String key, short value) { extras.putShort(key, value); return this; }
    public Postcard withBundle(String key, Bundle value) { extras.putBundle(key, value); return this; }
    public Postcard withFloat(String key, float value) { extras.putFloat(key, value); return this; }
    public Postcard withBoolean(String key, boolean value) { extras.putBoolean(key, value); return this; }
    public Postcard withSerializable(String key, Serializable value) { extras.putSerializable(key, value); return this; }
    public Postcard withParcelable(String key, Parcelable value) { extras.putParcelable(key, value); return this; }

    /**
     * A fragment route gives a new fragment with the extras as its arguments, a provider route a
     * new provider; an activity route starts the activity with the extras from the application
     * passed to ARouter.init and gives null. An unknown path gives null.
     */
    public Object navigation() {
        if (meta == null) {
            return null;
        }
        Class<?> destination = meta.getDestination();
        if (meta.getType() == RouteType.ACTIVITY) {
            Intent intent = new Intent(context, destination).putExtras(extras);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return null;
        }
        try {
            // Every provider navigation makes a new instance and never calls its init. ARouter
            // keeps one provider per class and calls init with its context.
            Object instance = destination.getDeclaredConstructor().newInstance();
            if (instance instanceof Fragment) {
                ((Fragment) instance).setArguments(extras);
            }
            return instance;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("ARouter::" + path, e);
        }
    }
}
