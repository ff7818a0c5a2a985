/*
 * Checks how NewAdManager handles the OAID reported through IdentifierSdk. A null report leaves
 * mOaid empty and stores nothing, while a real value lands in mOaid and under "oaid" in the
 * "P_F_NAD_C" preferences. Each report also starts an upload, so two reports count two.
 */
package com.syrevo.newad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.SharedPreferences;

import com.bun.supplier.IdentifierSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OaidListenerTest {

    @Test
    public void storesTheReportedOaidAndUploadsEachTime() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = context.getSharedPreferences("P_F_NAD_C", Context.MODE_PRIVATE);
        NewAdManager manager = new NewAdManager();
        manager.init(context);

        // The null report still counts one upload, which is why the count is 2 after the second
        // report.
        IdentifierSdk.report(null);
        assertEquals("", manager.mOaid);
        assertNull(prefs.getString("oaid", null));

        IdentifierSdk.report("0a1b2c3d-oaid");
        assertEquals("0a1b2c3d-oaid", manager.mOaid);
        assertEquals("0a1b2c3d-oaid", prefs.getString("oaid", null));
        assertEquals(2, manager.activeUploads);
    }
}
