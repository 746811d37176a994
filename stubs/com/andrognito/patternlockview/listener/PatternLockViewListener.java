/*
 * Stand-in for the andrognito PatternLockView library (com.andrognito.patternlockview:patternlockview),
 * which no registry here serves. Only the members that the app calls: a plain working 3x3 pattern pad.
 */
package com.andrognito.patternlockview.listener;

import com.andrognito.patternlockview.PatternLockView;

import java.util.List;

public interface PatternLockViewListener {
    void onStarted();

    void onProgress(List<PatternLockView.Dot> progressPattern);

    void onComplete(List<PatternLockView.Dot> pattern);

    void onCleared();
}
