package com.zaldatix.bill;

/** An item that the user owns, as the billing service reports it. Made by IabHelper only. */
public class Purchase {
    private final String sku;
    /**
     * This is extraData for a purchase made through launchPurchaseFlow, and "" for one found by
     * queryInventoryAsync.
     */
    private final String developerPayload;

    Purchase(String sku, String developerPayload) {
        this.sku = sku;
        this.developerPayload = developerPayload;
    }

    public String getSku() {
        return sku;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    @Override
    public String toString() {
        return "Purchase(sku=" + sku + ", developerPayload=" + developerPayload + ")";
    }
}
