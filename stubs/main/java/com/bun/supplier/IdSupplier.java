/*
 * Stand-in for the device-identifier SDK's supplier type (outside this project): gives the OAID.
 */
package com.bun.supplier;

public interface IdSupplier {

    String getOAID();
}
