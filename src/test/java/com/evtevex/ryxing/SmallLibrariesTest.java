/*
 * Checks two small libraries in isolation: a uCrop AspectRatio written to and read back from a
 * Parcel, value equality of ExifInfo, and how DefaultProvider hands out instances keyed by class
 * name. No activity is started; the Robolectric runner is needed only for the Android Parcel
 * class.
 */
package com.evtevex.ryxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Parcel;

import com.yalantis.ucrop.model.AspectRatio;
import com.yalantis.ucrop.model.ExifInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.privacy.provider.DefaultProvider;
import app.privacy.provider.Provider;

/** Examples for the small libraries: ucrop models and the DefaultProvider. */
@RunWith(RobolectricTestRunner.class)
public class SmallLibrariesTest {

    @Test
    public void aspectRatioSurvivesParcelAndExifInfoComparesByValue() {
        Parcel parcel = Parcel.obtain();
        new AspectRatio("16:9", 16f, 9f).writeToParcel(parcel, 0);
        // Rewinding to position 0 is needed before reading, otherwise createFromParcel would start
        // reading after the written data.
        parcel.setDataPosition(0);
        AspectRatio copy = AspectRatio.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals("16:9", copy.getTitle());
        assertEquals(16f, copy.getAspectRatioX(), 0f);
        assertEquals(9f, copy.getAspectRatioY(), 0f);

        assertEquals(new ExifInfo(6, 90, 1), new ExifInfo(6, 90, 1));
        assertEquals(new ExifInfo(6, 90, 1).hashCode(), new ExifInfo(6, 90, 1).hashCode());
        // Only the third value differs here, 1 against -1, so equals must compare that field too.
        assertNotEquals(new ExifInfo(6, 90, 1), new ExifInfo(6, 90, -1));
    }

    @Test
    public void defaultProviderGivesTheKeyedServiceOncePerProvider() {
        Provider provider = new DefaultProvider();
        List<?> list = provider.provide(ArrayList.class.getName(), List.class);
        // The same key and type on the same provider give the identical instance, while a second
        // DefaultProvider builds its own.
        assertSame(list, provider.provide(ArrayList.class.getName(), List.class));
        assertNotSame(list, new DefaultProvider().provide(ArrayList.class.getName(), List.class));
        // A key whose class is not of the requested type, or a class name that does not exist,
        // yields null rather than an exception.
        assertNull(provider.provide(ArrayList.class.getName(), Map.class));
        assertNull(provider.provide("no.such.Service", Object.class));
    }
}
