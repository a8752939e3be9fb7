package com.zaldatix.bill;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.vending.billing.BillingService;

/**
 * Talks to the store's in-app billing service ({@link BillingService}), asking it afresh on each call.
 * <p>
 * Listeners run on the main (UI) thread. If the caller is on the main thread, they run before the call
 * returns. Otherwise they are posted to the main thread. Only one operation (query, purchase or consume) runs
 * at a time. That operation ends before its listener runs, so a listener may start the next operation.
 * <p>
 * The public key is not kept. The store signs nothing that could be checked against it, and no key makes a
 * purchase succeed: only the store's answer counts.
 */
public class IabHelper {
    private static final String TAG = "IabHelper";

    /**
     * Listener calls from other threads are posted here, and dispose() clears this queue.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean debugLog;
    private boolean setupDone;
    private boolean disposed;
    /**
     * It is read and written only in synchronized methods, which allows one operation at a time.
     */
    private String asyncOperation; // the operation in progress, or null

    public IabHelper(Context ctx, String base64PublicKey) {
    }

    public void enableDebugLogging(boolean enable) {
        debugLog = enable;
    }

    /** Asks the store whether in-app billing is supported. */
    public void startSetup(final OnIabSetupFinishedListener listener) {
        // Setup takes no operation slot, so it may run again, and each run replaces setupDone.
        checkNotDisposed();
        int response = BillingService.isBillingSupported();
        // Only RESULT_OK counts as set up. Any other code makes every later operation throw.
        setupDone = response == BillingService.RESULT_OK;
        final IabResult result = new IabResult(response,
                setupDone ? "Setup successful." : "In-app billing is not supported.");
        logDebug("Setup finished: " + result);
        // The null operation name means endOperation releases nothing.
        deliver(null, new Runnable() {
            public void run() {
                if (listener != null)
                    listener.onIabSetupFinished(result);
            }
        });
    }

    /** Lists the owned items. */
    public void queryInventoryAsync(final QueryInventoryFinishedListener listener) {
        // This throws IllegalStateException before asking the store if the helper is disposed, not
        // set up, or busy.
        startOperation("queryInventory");
        final Inventory inventory = new Inventory();
        // Each owned sku gets an empty payload. A sku listed twice ends up once in the inventory.
        for (String sku : BillingService.getOwnedSkus())
            inventory.addPurchase(new Purchase(sku, ""));
        // The result is always RESULT_OK; an inventory with no items is still a success.
        final IabResult result = new IabResult(BillingService.RESULT_OK, "Inventory refresh successful.");
        logDebug("Query inventory: " + result);
        deliver("queryInventory", new Runnable() {
            public void run() {
                if (listener != null)
                    listener.onQueryInventoryFinished(result, inventory);
            }
        });
    }

    /** Asks the store to sell sku. The listener gets the store's answer. */
    public void launchPurchaseFlow(Activity act, String sku, int requestCode,
            final OnIabPurchaseFinishedListener listener, String extraData) {
        startOperation("launchPurchaseFlow");
        logDebug("Purchase of " + sku + ", request code " + requestCode);
        int response = BillingService.purchase(sku, extraData);
        final Purchase purchase;
        final IabResult result;
        // On any other code the purchase is null, so listeners must check the result before using
        // it.
        if (response == BillingService.RESULT_OK) {
            purchase = new Purchase(sku, extraData);
            result = new IabResult(response, "Purchase successful.");
        } else {
            purchase = null;
            result = new IabResult(response, "Purchase of " + sku + " did not go through");
        }
        logDebug("Purchase finished: " + result);
        deliver("launchPurchaseFlow", new Runnable() {
            public void run() {
                if (listener != null)
                    listener.onIabPurchaseFinished(result, purchase);
            }
        });
    }

    /** Uses up an owned item. */
    public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
        startOperation("consume");
        // purchase must not be null.
        int response = BillingService.consume(purchase.getSku());
        final IabResult result = response == BillingService.RESULT_OK
                ? new IabResult(response, "Successful consume of sku " + purchase.getSku())
                : new IabResult(response, "Error consuming sku " + purchase.getSku());
        logDebug("Consume finished: " + result);
        deliver("consume", new Runnable() {
            public void run() {
                if (listener != null)
                    listener.onConsumeFinished(purchase, result);
            }
        });
    }

    /** Ends the helper. Listener calls that are still waiting are dropped, and later calls are refused. */
    public synchronized void dispose() {
        logDebug("Disposing.");
        // Set first, so every later public call throws in checkNotDisposed.
        disposed = true;
        setupDone = false;
        asyncOperation = null;
        // This drops posted listener calls only. A listener run inline on the main thread has
        // already finished.
        mainHandler.removeCallbacksAndMessages(null);
    }

    /** A text for a store response code. */
    public static String getResponseDesc(int code) {
        // Codes outside 0..8, including negative ones, get the generic text with the number.
        switch (code) {
        case 0:
            return "OK";
        case 1:
            return "User canceled";
        case 2:
            return "Service unavailable";
        case 3:
            return "Billing unavailable";
        case 4:
            return "Item unavailable";
        case 5:
            return "Developer error";
        case 6:
            return "Error";
        case 7:
            return "Item already owned";
        case 8:
            return "Item not owned";
        default:
            return "Unknown response code " + code;
        }
    }

    private synchronized void checkNotDisposed() {
        if (disposed)
            throw new IllegalStateException("IabHelper was disposed of.");
    }

    /**
     * The checks run in order: disposed, then setup, then busy. The first failing one names the
     * error.
     */
    private synchronized void startOperation(String operation) {
        checkNotDisposed();
        if (!setupDone)
            throw new IllegalStateException("IabHelper is not set up; can't run " + operation + ".");
        if (asyncOperation != null)
            throw new IllegalStateException("Can't run " + operation + " while " + asyncOperation + " is in progress.");
        asyncOperation = operation;
    }

    private synchronized void endOperation(String operation) {
        // The slot is released only for the operation that holds it. A null or stale name leaves
        // the slot alone.
        if (operation != null && operation.equals(asyncOperation))
            asyncOperation = null;
    }

    /** Ends the operation, then runs the listener call on the main thread (now, if already there). */
    private void deliver(final String operation, final Runnable listenerCall) {
        // The slot is released before the listener runs. Reversed, a listener starting the next
        // operation would get "in progress".
        Runnable r = new Runnable() {
            public void run() {
                endOperation(operation);
                listenerCall.run();
            }
        };
        // On the main thread the listener runs inside the public call, before it returns.
        if (Looper.myLooper() == Looper.getMainLooper())
            r.run();
        else
            mainHandler.post(r);
    }

    private void logDebug(String message) {
        // The message text is built even when logging is off.
        if (debugLog)
            Log.d(TAG, message);
    }

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }
}
