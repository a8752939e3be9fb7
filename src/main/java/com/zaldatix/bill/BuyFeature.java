package com.zaldatix.bill;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import com.lormelia.zaldatix.R;

/**
 * Constructing shows the purchase dialog at once. Continue starts billing, and
 * tgt.ProceedToFeature runs once the feature is found owned or is bought.
 */
public class BuyFeature {

	static final String TAG = "purchase zaldatix";
	Activity activity;
	static String featureId = "importmatch";
	IUpdateUI tgt;


	public BuyFeature(Activity act, IUpdateUI tgtcls) {
		activity = act;
		tgt = tgtcls;
		String msg = "Please purchase to enjoy this feature";
		// The message is picked by substring of tgt.toString(). Clone_match is checked last, so it
		// wins over the others.
		if (tgt.toString().contains("CarouselMain"))
			msg = "In free version you can add max 3 matches\nTo add new match please purchase full version\nor delete one match";
		else if (tgt.toString().contains("MainActivity")) {
			msg = "To remove adds please purchase full version";
		}
		
		if (tgt.toString().contains("Clone_match")) {
			msg="Import match feature is not available in free version\nTo use this feature please purchase full version";
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(act)
				.setTitle("Purchase").setIcon(R.drawable.scorepadlogo)
				.setCancelable(false)
				.setPositiveButton("Continue", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Buy();

					}
				})
				.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface arg0, int arg1)
					{
					}
				}).setMessage(msg);
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Stays null until Buy. The listeners return early while it is null.
	 */
	IabHelper mHelper;

	// Google Play licence public key
	public static String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

	/**
	 * calling to purchase functionality
	 */
	public void Buy() {
		// Each press of Continue creates and sets up a new helper.
		mHelper = new IabHelper(activity, base64EncodedPublicKey);

		// enable debug logging (for a production application, you should set
		// this to false).
		mHelper.enableDebugLogging(true);

		// Setup finishes asynchronously. The inventory query starts only after it succeeds.
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {
				Log.d(TAG, "Setup finished.");

				if (!result.isSuccess()) {
					// Oh noes, there was a problem.
					complain("Problem setting up in-app billing: " + result);
					return;
				}

				// Hooray, IAB is fully set up. Now, let's get an inventory of
				// stuff we
				// own.
				if (mHelper != null) {
					Log.d(TAG, "Setup successful. Querying inventory.");
					mHelper.queryInventoryAsync(mGotInventoryListener);
				}
			}
		});
	}

	// Listener that's called when we finish querying the items and
	// subscriptions we
	// own
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		@Override
		public void onQueryInventoryFinished(IabResult result,
				Inventory inventory) {
			Log.d(TAG, "Query inventory finished.");

			// Have we been disposed of in the meantime? If so, quit.
			if (mHelper == null)
				return;
			// Is it a failure?
			if (result.isFailure()) {
				Log.d(TAG, "Purchase information not available ...");
				complain("Failed to query inventory: " + result);
				return;
			}

			Log.d(TAG, "Query inventory was successful.");

			// Do we have the premium upgrade?
			if (inventory.hasDetails(BuyFeature.featureId)) {
				Purchase gasPurchase = inventory.getPurchase(BuyFeature.featureId);
				if (gasPurchase != null && verifyDeveloperPayload(gasPurchase)) {
					Log.d(TAG, "Purchase information is there...");
					tgt.ProceedToFeature();
				}
			} else {
				String payload = "";
				Log.d(TAG, "Opening purchase dialog ...");
				mHelper.launchPurchaseFlow(activity,
						BuyFeature.featureId, 10001, mPurchaseFinishedListener, payload);
			}
		}
	};

	// Callback for when a purchase is finished
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			Log.d(TAG, "Purchase finished: " + result + ", purchase: "
					+ purchase);

			// if we were disposed of in the meantime, quit.
			if (mHelper == null)
				return;

			if (result.isFailure()) {
				complain("Error purchasing: " + result);
				return;
			}
			if (!verifyDeveloperPayload(purchase)) {
				complain("Error purchasing. Authenticity verification failed.");
				return;
			}

			tgt.ProceedToFeature();
			Log.d(TAG, "Purchase successful.");

		}
	};

	/**
	 * Verify the developer payload of a purchase.
	 */
	boolean verifyDeveloperPayload(Purchase p) {
		String payload = p.getDeveloperPayload();

		return true;
	}

	/** Logs an error and shows it to the user. */
	void complain(String message) {
		// Every billing failure is both logged and shown to the user.
		Log.e(TAG, "**** billing_test Error: " + message);
		alert("Error: " + message);
	}

	/** Shows a message dialog. */
	void alert(String message) {
		AlertDialog.Builder bld = new AlertDialog.Builder(activity);
		bld.setMessage(message);
		// A null listener means the button only dismisses the dialog.
		bld.setNeutralButton("OK", null);
		Log.d(TAG, "Showing alert dialog: " + message);
		bld.create().show();
	}

	/**
	 * Called from billing callbacks once the feature may be used.
	 */
	public interface IUpdateUI {
		public void ProceedToFeature();
	}
}
