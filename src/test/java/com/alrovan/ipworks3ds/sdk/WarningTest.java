/*
 * Writes a Warning into a Parcel, reads it back through CREATOR and checks that equality and
 * hashCode hold across the round trip. It also checks that severity takes part in equality.
 */
package com.alrovan.ipworks3ds.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A Warning survives a Parcel round trip. */
@RunWith(RobolectricTestRunner.class)
public class WarningTest {

    @Test
    public void parcelRoundTrip() {
        Warning w = new Warning("SW01", "The device is jailbroken.", Warning.Severity.MEDIUM);
        Parcel p = Parcel.obtain();
        w.writeToParcel(p, 0);
        // Rewinds the parcel; without this step CREATOR would start reading at the end of what was
        // written.
        p.setDataPosition(0);
        Warning back = Warning.CREATOR.createFromParcel(p);
        p.recycle();

        assertEquals(w, back);
        assertEquals(w.hashCode(), back.hashCode());
        assertEquals(Warning.Severity.MEDIUM, back.getSeverity());
        assertNotEquals(w, new Warning("SW01", "The device is jailbroken.", Warning.Severity.HIGH));
    }
}
