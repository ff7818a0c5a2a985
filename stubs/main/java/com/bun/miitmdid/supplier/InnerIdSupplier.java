/*
 * Stand-in for the identifier SDK's internal supplier type (outside this project), with the
 * members the vendor supplier in com.bun.miitmdid.supplier.d overrides.
 */
package com.bun.miitmdid.supplier;

import com.bun.supplier.IdSupplier;

public interface InnerIdSupplier extends IdSupplier {

    void shutDown();

    String getVAID();

    String getAAID();

    String getUDID();

    boolean isSupported();
}
