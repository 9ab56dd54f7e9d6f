/*
 * Checks which platform services the activity starts at launch, depending on the device
 * manufacturer. Both tests pass the same config pair, and only ShadowBuild's manufacturer differs
 * between them. The Google launch must set the activity singleton and the Play billing instance.
 * The Amazon launch must start the ADM service and create the Amazon billing instance. containsAll
 * checks only that the startup log lines are present, not their order.
 */
package com.drasano.vegasroyale;

import static com.drasano.vegasroyale.TestDevice.launch;
import static com.drasano.vegasroyale.TestDevice.log;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.drasano.vegasroyale.AmazonBilling.IAPAmazon;
import com.drasano.vegasroyale.AmazonNotification.ADMMessageHandler;
import com.drasano.vegasroyale.GooglePlayBilling.IAPGooglePlay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launchesOnGooglePlay() {
        VegasroyaleMainActivity activity = launch(new Intent(), "getKConfigDeviceManufacturerAmazon", "Amazon").get();

        assertSame(activity, VegasroyaleMainActivity.getInstance());
        assertNotNull(IAPGooglePlay.getInstance());
        assertTrue(log(VegasroyaleMainActivity.LOG_TAG).containsAll(java.util.Arrays.asList(
                "App instance is created...", "GooglePlay's IAP is initialized...", "GooglePlay's GCM is registered...",
                "FacebookSDK is configurated...", "AppsFlyer is configurated...", "Crashlytics is initalized...")));
    }

    @Test
    public void launchesOnAmazon() {
        // Must run before launch, since the activity reads the manufacturer while it is being set
        // up.
        ShadowBuild.setManufacturer("Amazon");
        VegasroyaleMainActivity activity = launch(new Intent(), "getKConfigDeviceManufacturerAmazon", "Amazon").get();

        // Robolectric records started services without running them; the first one recorded must
        // be the ADM handler.
        assertEquals(ADMMessageHandler.class.getName(),
                shadowOf(activity).getNextStartedService().getComponent().getClassName());
        assertNotNull(IAPAmazon.getInstance());
        assertTrue(log(VegasroyaleMainActivity.LOG_TAG).containsAll(java.util.Arrays.asList(
                "App instance is created...", "ADM Service is started...", "Amazon's IAP is initialized...",
                "AppsFlyer is configurated...", "Crashlytics is initalized...")));
    }
}
