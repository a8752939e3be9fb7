package com.zaldatix.bill;

import java.util.HashMap;
import java.util.Map;

/**
 * What queryInventoryAsync found: the owned items. The query names no SKUs, so the store gives details
 * only for owned items, and hasDetails(sku) is true exactly when sku is owned.
 */
public class Inventory {
    /**
     * Keyed by sku, so a second purchase of the same sku replaces the first.
     */
    private final Map<String, Purchase> purchases = new HashMap<String, Purchase>();

    /**
     * Package-private: only IabHelper in this package builds inventories.
     */
    Inventory() {
    }

    void addPurchase(Purchase p) {
        purchases.put(p.getSku(), p);
    }

    public boolean hasDetails(String sku) {
        return purchases.containsKey(sku);
    }

    /** The purchase of an owned sku, or null. */
    public Purchase getPurchase(String sku) {
        // Returns null for a sku that is not owned.
        return purchases.get(sku);
    }
}
