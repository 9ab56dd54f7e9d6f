package com.drasano.vegasroyale;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;
import static com.drasano.vegasroyale.TestDevice.call;
import static com.drasano.vegasroyale.TestDevice.idle;
import static com.drasano.vegasroyale.TestDevice.log;
import static com.drasano.vegasroyale.TestDevice.told;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation.ActivityResult;
import android.content.Intent;

import com.amazon.device.iap.PurchasingService;
import com.android.vending.billing.PlayStoreBilling;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.purchase.InAppPurchaseResult;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentSenderRequest;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {

    private ActivityController<VegasroyaleMainActivity> app;
    private VegasroyaleMainActivity activity;
    private PlayStoreBilling store;

    private void launch() {
        // Both setups pass this config pair; the test device's manufacturer stays the default
        // unless amazon() sets it first, so this value alone does not make a launch take the
        // Amazon path.
        app = TestDevice.launch(new Intent(), "getKConfigDeviceManufacturerAmazon", "Amazon");
        activity = app.get();
        // Runs the work queued during setup before the test goes on.
        idle();
    }

    private void google() {
        store = TestDevice.playStore();
        store.addProduct("gold", "Gold", "$0.99");
        launch();
    }

    private void amazon() {
        // The manufacturer must be set before launch builds the activity; the Amazon product is
        // added only after launch.
        ShadowBuild.setManufacturer("Amazon");
        launch();
        PurchasingService.addProduct("gold", "Gold", "$0.99");
    }

    /**
     * Joined as a list's toString, e.g. "[onProductInfo(gold, $0.99)]", so the tests compare the
     * whole call sequence at once.
     */
    private String heard() {
        return told("JavaIAP2CppJni").toString();
    }

    private void requestProducts() throws Exception {
        // Asks for gold and silver; the expected output lists only gold, so a SKU the store lacks
        // yields no onProductInfo at all.
        call(activity, "resetProductArray", new ArrayList<>(asList("gold", "silver")));
        call(activity, "requestProducts");
        idle();
    }

    private void buy(String sku) throws Exception {
        call(activity, "doBuyProduct", sku);
        idle();
    }

    private void screen() {
        IntentSenderRequest request = shadowOf(activity).getLastIntentSenderRequest();
        ActivityResult result = store.screen();
        // The request code from the last IntentSender request ties the store's result to the
        // purchase the activity started in doBuyProduct.
        activity.onActivityResult(request.requestCode, result.getResultCode(), result.getResultData());
        idle();
    }

    @Test
    public void googleProductList() throws Exception {
        google();
        requestProducts();
        assertEquals("[onProductInfo(gold, $0.99)]", heard());
    }

    @Test
    public void googlePurchaseIsPaidOnlyWhenMarkedAndConsumed() throws Exception {
        google();
        // The first attempt comes before any markPaid and is reported as failed; each later
        // attempt has its own markPaid first and completes, giving the three-entry list below.
        buy("gold");
        screen();
        store.markPaid("gold");
        buy("gold");
        screen();
        store.markPaid("gold");
        buy("gold");
        screen();
        assertEquals("[onPurchaseFailed(gold), onPurchaseCompleted(gold), onPurchaseCompleted(gold)]", heard());
    }

    @Test
    public void googleErrorCodeAndResultWithoutData() throws Exception {
        google();
        // silver is not a store product, so it fails without a purchase screen; gold's screen is
        // then answered with RESULT_CANCELED and null data, which must also be reported as a
        // failure.
        buy("silver");
        buy("gold");
        activity.onActivityResult(shadowOf(activity).getLastIntentSenderRequest().requestCode, RESULT_CANCELED, null);
        idle();
        assertEquals("[onPurchaseFailed(silver), onPurchaseFailed(gold)]", heard());
    }

    private void adPurchase(InAppPurchaseResult result) throws Exception {
        // Queues the result the interstitial stub hands back; requestDisplayOffersAdmobIAP must
        // report true for the ad to be shown.
        InterstitialAd.offer(result);
        assertTrue((Boolean) call(activity, "requestDisplayOffersAdmobIAP"));
        idle();
    }

    @Test
    public void googleAdPurchase() throws Exception {
        google();
        store.markPaid("gold");
        // Creates a pending gold purchase on the store directly, with API version 3 and type
        // "inapp", so that store.screen() yields a paid result without going through doBuyProduct.
        store.getBuyIntent(3, activity.getPackageName(), "gold", "inapp", "");
        ActivityResult paid = store.screen();
        adPurchase(new InAppPurchaseResult("gold", paid.getResultCode(), paid.getResultData()));
        adPurchase(new InAppPurchaseResult("gold", RESULT_CANCELED, null));
        assertEquals("[onPurchaseCompleted(gold), onPurchaseFailed(gold)]", heard());
        // finishPurchase is logged once per ad purchase, for the paid one and the cancelled one
        // alike.
        assertEquals(asList("finishPurchase(gold)", "finishPurchase(gold)"), log("AdMob"));
    }

    @Test
    public void amazonProductList() throws Exception {
        amazon();
        requestProducts();
        assertEquals("[onProductInfo(gold, $0.99)]", heard());
    }

    @Test
    public void amazonPurchaseIsPaidOnlyWhenMarkedAndFulfilled() throws Exception {
        amazon();
        buy("gold");
        buy("silver");
        PurchasingService.markPaid("gold");
        buy("gold");
        // The activity is paused and resumed before the check, and the list must still hold
        // exactly one completion for gold after the earlier gold and silver failures.
        app.pause().resume();
        idle();
        assertEquals("[onPurchaseFailed(gold), onPurchaseFailed(silver), onPurchaseCompleted(gold)]", heard());
    }

    @Test
    public void amazonAdPurchase() throws Exception {
        amazon();
        PurchasingService.markPaid("gold");
        // For Amazon the ad result carries RESULT_OK with null data, and this alone must end in a
        // completion.
        adPurchase(new InAppPurchaseResult("gold", RESULT_OK, null));
        assertEquals("[onPurchaseCompleted(gold)]", heard());
        assertEquals(asList("finishPurchase(gold)"), log("AdMob"));
    }
}
