/*
 * A timed statistics event between StatManager.startEvent and endEvent: its name, its label and
 * when it started.
 */
package com.ld.sdk.analytics;

class PendingEvent {
    String name;
    String label;
    long startTime;
}
