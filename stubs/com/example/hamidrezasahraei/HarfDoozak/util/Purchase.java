/*
 * Stand-in for the store's billing purchase: the sku that was bought.
 */
package com.example.hamidrezasahraei.HarfDoozak.util;

public class Purchase {
    final String sku;

    Purchase(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
