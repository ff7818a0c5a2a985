/*
 * Stand-in for the device-identifier SDK's core (outside this project; the real one reads vendor
 * services through native code): keeps the registered listener and, when the device "reports"
 * an OAID through report, tells it whether one is supported and hands it a supplier holding it.
 */
package com.bun.supplier;

public final class IdentifierSdk {

    private static IIdentifierListener listener;

    public static void register(IIdentifierListener identifierListener) {
        listener = identifierListener;
    }

    /** A null OAID stands for a device that supports none. */
    public static void report(final String oaid) {
        listener.OnSupport(oaid != null, new IdSupplier() {
            @Override
            public String getOAID() {
                return oaid;
            }
        });
    }
}
