/*
 * Stand-in for the andrognito PinLockView library (com.andrognito.pinlockview:pinlockview), which no
 * registry here serves. Only the members that the app calls: a plain working PIN pad.
 */
package com.andrognito.pinlockview;

public interface PinLockListener {
    void onComplete(String pin);

    void onEmpty();

    void onPinChange(int pinLength, String intermediatePin);
}
