package com.lormelia.zaldatix;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.zaldatix.bill.IabHelper;
import com.zaldatix.bill.IabResult;
import com.zaldatix.bill.Inventory;
import com.zaldatix.bill.Purchase;

/**
 * Test screen that buys the consumable import item; both buttons start the identical purchase
 * flow.
 */
public class PurchaseActivity extends Activity {

    IabHelper mHelper;

    static final String TAG = "purchase zaldatix";

    static final String importId = "importmatch";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_purchase);
        String base64EncodedPublicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAmmgC2HT33TgADzpM3W0BHOLZzbYSYNMUtxvttfPt16EVXj/aq/AYiopPieZKBf4HDS+7ysUzwolXTGoMuuyYFqgutcZEq8b52Ypd9BFRir47eI730Jcn4qw75Ktwdvg4JBSPoK1zAf3w8YZ9PLrbJ9yLmxuNTvqYc3aaS4EJflhiea25jCJz5u6QzLkjMFBpl7sxUSKu7o8T++aOFm6Z3ZhVHbDpT4Xbd9YqBJpOuTOMbCpdo0K4TZ1UqOMBn/loB3/gtRD60G7nDecouDmzRDHAgxbGOwB+jgtnfs6oAgTqt6RrbJif0sVAQSl0UB80vrWtGKwCxZyETcERnOCjSQIDAQAB";

        // Create the helper, passing it our context and the public key to
        // verify signatures with
        mHelper = new IabHelper(this, base64EncodedPublicKey);

        // enable debug logging (for a production application, you should set
        // this to false).
        mHelper.enableDebugLogging(true);

        // Start setup. This is asynchronous and the specified listener
        // will be called once setup completes.
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
                Log.d(TAG, "Setup finished.");

                // A failed setup stops here, so the inventory is never queried on a helper that
                // did not set up.
                if (!result.isSuccess()) {
                    complain("Problem setting up in-app billing: " + result);
                    return;
                }

                // Have we been disposed of in the meantime? If so, quit.
                if (mHelper == null)
                    return;

                // IAB is fully set up. Now, let's get an inventory of stuff we
                // own.
                Log.d(TAG, "Setup successful. Querying inventory.");
                // The inventory result only logs; nothing is provisioned from it.
                mHelper.queryInventoryAsync(mGotInventoryListener);
            }
        });

        Button button2 = (Button) findViewById(R.id.button2);
        button2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Developer payload is left empty.
                String payload = "";

                // Request code for the purchase flow
                int rcTen = 10001;

                // Same SKU, request code 10001 and empty payload as the other button, so the two
                // buttons are interchangeable.
                mHelper.launchPurchaseFlow(PurchaseActivity.this, importId, rcTen,
                        mPurchaseFinishedListener, payload);

            }
        });

        Button button1 = (Button) findViewById(R.id.button1);
        button1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Developer payload is left empty.
                String payload = "";

                // Request code for the purchase flow
                int rcTen = 10001;

                mHelper.launchPurchaseFlow(PurchaseActivity.this, importId, rcTen,
                        mPurchaseFinishedListener, payload);

            }
        });
    }

    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        public void onIabPurchaseFinished(IabResult result,
                Purchase purchase) {
            Log.d(TAG, "Purchase finished: " + result + ", purchase: "
                    + purchase);

            // if we were disposed of in the meantime, quit.
            if (mHelper == null)
                return;

            // Failures end here; the purchase object is only read after a successful result.
            if (result.isFailure()) {
                complain("Error purchasing: " + result);
                return;
            }
            if (!verifyDeveloperPayload(purchase)) {
                complain("Error purchasing. Authenticity verification failed.");
                return;
            }

            Log.d(TAG, "Purchase successful.");

            // the import item is consumable, so consume it right away
            if (purchase.getSku().equals(importId)) {
                // Consuming lets the same SKU be bought again; purchases of any other SKU are left
                // unconsumed.
                mHelper.consumeAsync(purchase, mConsumeFinishedListener);
            }

        }
    };

    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
        public void onConsumeFinished(Purchase purchase, IabResult result) {
            Log.d(TAG, "Consumption finished. Purchase: " + purchase
                    + ", result: " + result);

            // if we were disposed of in the meantime, quit.
            if (mHelper == null)
                return;

            // Success only logs; no game data is changed here yet.
            if (result.isSuccess()) {
                // successfully consumed, times game data can update here
                Log.d(TAG, "Consumption successful. Provisioning.");
            } else {
                complain("Error while consuming: " + result);
            }

        }
    };

    /**
     * Shared by the purchase and inventory handlers, so any change here affects both paths.
     */
    boolean verifyDeveloperPayload(Purchase p) {
        String payload = p.getDeveloperPayload();

        // The payload is not checked; every purchase is accepted.
        return true;
    }

    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        public void onQueryInventoryFinished(IabResult result,
                Inventory inventory) {

            Log.d(TAG, "Query inventory finished.");

            // Have we been disposed of in the meantime? If so, quit.
            if (mHelper == null)
                return;

            // Is it a failure?
            if (result.isFailure()) {
                complain("Failed to query inventory: " + result);
                return;
            }

            Log.d(TAG, "Query inventory was successful.");

            /*
             * Check for items we own. Notice that for each purchase, we check the developer payload to
             * see if it's correct! See
             * verifyDeveloperPayload().
             */

            // Is the import item known?
            if (inventory.hasDetails(importId)) {
                // hasDetails only means the SKU is known; getPurchase may still return null, which
                // the check below covers.
                Purchase gasPurchase = inventory.getPurchase(importId);
                if (gasPurchase != null
                        && verifyDeveloperPayload(gasPurchase)) {

                    Log.d(TAG, "Purchase information is there...");
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "Destroying helper.");
        // Setting the helper to null after dispose is what every listener's mHelper == null check
        // relies on to stop late callbacks.
        if (mHelper != null) {
            mHelper.dispose();
            mHelper = null;
        }
    }

    /**
     * Every billing error goes through here: logged and shown in a dialog.
     */
    void complain(String message) {
        Log.e(TAG, "**** billing_test Error: " + message);
        alert("Error: " + message);
    }

    /**
     * The OK button has no listener, so it only dismisses the dialog.
     */
    void alert(String message) {
        AlertDialog.Builder bld = new AlertDialog.Builder(this);
        bld.setMessage(message);
        bld.setNeutralButton("OK", null);
        Log.d(TAG, "Showing alert dialog: " + message);
        bld.create().show();
    }

}
