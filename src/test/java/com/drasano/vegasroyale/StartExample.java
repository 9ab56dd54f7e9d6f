package com.drasano.vegasroyale;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: launches the app on the Robolectric device, its Play Store's billing service registered,
 * with the engine's config set, prints its log, and takes it through pause, stop and destroy. Run it
 * with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() {
        ShadowLog.stream = System.out;
        TestDevice.playStore();
        ActivityController<VegasroyaleMainActivity> app = TestDevice.launch(new Intent(Intent.ACTION_MAIN),
                "getCrittercismAndroidGoogleAppId", "0123456789abcdef01234567",
                "getKConfigChartboostAndroidAppID", "example-chartboost-app",
                "getKConfigChartboostAndroidAppSign", "example-chartboost-sign",
                "getKConfigAdmobUnitID", "example-admob-unit",
                "getKConfigAdmobIAPUnitID", "example-admob-iap-unit");
        TestDevice.idle();
        app.pause().stop().destroy();
    }
}
