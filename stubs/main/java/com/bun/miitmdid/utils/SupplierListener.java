/*
 * Stand-in for the identifier SDK's supplier listener type (outside this project); the code that
 * calls it is native, so it declares no members.
 */
package com.bun.miitmdid.utils;

public interface SupplierListener {
}
