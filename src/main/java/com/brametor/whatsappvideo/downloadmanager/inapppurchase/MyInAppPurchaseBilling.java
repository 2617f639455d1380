package com.brametor.whatsappvideo.downloadmanager.inapppurchase;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.brametor.whatsappvideo.downloadmanager.R;

/**
 * Buys the "remove ads" product through the anjlab BillingProcessor. It is made in a field
 * initializer of its activity, so it touches no context before onCreate(). The licence key comes
 * from R.string.billing_license_key, which holds a placeholder: with no billing service or no
 * real key the purchase does not go through and the user is told so. Nothing here marks the app
 * as paid.
 */
public class MyInAppPurchaseBilling implements BillingProcessor.IBillingHandler {

    static final String PRODUCT_REMOVE_ADS = "remove_ads";

    private final Activity activity;
    private BillingProcessor billingProcessor;

    public MyInAppPurchaseBilling(Activity activity) {
        this.activity = activity;
    }

    /**
     * Starts the billing processor, which binds to the store's billing service.
     */
    public void onCreate() {
        billingProcessor = new BillingProcessor(activity, activity.getString(R.string.billing_license_key), this);
    }

    /**
     * Asks the store for the "remove ads" product; purchase returns false when the billing
     * service is not bound.
     */
    public void purchaseRemoveAds() {
        if (!billingProcessor.purchase(activity, PRODUCT_REMOVE_ADS)) {
            Toast.makeText(activity, "Purchase is not available now, ads stay on", Toast.LENGTH_LONG).show();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        billingProcessor.handleActivityResult(requestCode, resultCode, data);
    }

    public void onDestroy() {
        billingProcessor.release();
    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {
        Toast.makeText(activity, "Thank you for your purchase", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onPurchaseHistoryRestored() {
    }

    /**
     * The processor may report errors from its background task, so the message is posted to the
     * main thread.
     */
    @Override
    public void onBillingError(int errorCode, Throwable error) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, "Purchase did not go through, ads stay on", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onBillingInitialized() {
    }
}
