package com.bun.miitmdid.supplier.g.identity;

/**
 * Stand-in for a type of the device-identifier SDK that SupplierBridge belongs to, which no
 * registry serves: only its name, which SupplierBridge's fields and natives use.
 */
public interface SupplierCallback {
}
