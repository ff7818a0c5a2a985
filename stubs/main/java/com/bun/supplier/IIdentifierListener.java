/*
 * Stand-in for the device-identifier SDK's listener type (outside this project): told whether the
 * device supports the identifiers and handed the supplier that holds them.
 */
package com.bun.supplier;

public interface IIdentifierListener {

    void OnSupport(boolean isSupported, IdSupplier supplier);
}
