// Stand-in for the store's in-app billing service (Google Play's, reached through
// com.android.vending.BILLING), which can't be had here. It was written for this project. It always answers as
// a store would for a user who has not paid: setup succeeds, nothing is owned, and every purchase fails with
// RESULT_USER_CANCELED, as if the buy screen had been closed without paying. Only a test can mark an item
// owned, by calling markOwned; no main code calls markOwned or reset.
package com.android.vending.billing;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class BillingService {
    /** The store's response codes that this stand-in gives. */
    public static final int RESULT_OK = 0;
    public static final int RESULT_USER_CANCELED = 1;
    public static final int RESULT_ITEM_NOT_OWNED = 8;

    private static final Set<String> owned = new LinkedHashSet<String>();

    private BillingService() {
    }

    /** In-app billing is supported. */
    public static int isBillingSupported() {
        return RESULT_OK;
    }

    /** The SKUs that the user owns: none, unless a test marked some. */
    public static synchronized List<String> getOwnedSkus() {
        return new ArrayList<String>(owned);
    }

    /** A purchase never goes through here: the answer is always RESULT_USER_CANCELED and nothing becomes owned. */
    public static int purchase(String sku, String developerPayload) {
        return RESULT_USER_CANCELED;
    }

    /** Uses up an owned item (it is no longer owned); RESULT_ITEM_NOT_OWNED if the item is not owned. */
    public static synchronized int consume(String sku) {
        return owned.remove(sku) ? RESULT_OK : RESULT_ITEM_NOT_OWNED;
    }

    /** For tests only: the user now owns sku. */
    public static synchronized void markOwned(String sku) {
        owned.add(sku);
    }

    /** For tests only: the user owns nothing again. */
    public static synchronized void reset() {
        owned.clear();
    }
}
