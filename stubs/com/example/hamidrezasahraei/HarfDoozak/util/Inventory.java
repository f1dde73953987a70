/*
 * Stand-in for the store's billing inventory: the purchases the player owns, by sku.
 */
package com.example.hamidrezasahraei.HarfDoozak.util;

import java.util.HashMap;
import java.util.Map;

public class Inventory {
    final Map<String, Purchase> purchases = new HashMap<String, Purchase>();

    public boolean hasPurchase(String sku) {
        return purchases.containsKey(sku);
    }

    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }
}
