/*
 * Callbacks that pattern lock listeners receive for start, change, completion and reset.
 */
package com.dordatix.basekeystore.ui.patternlockview;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public interface PatternListener
{
    void onPatternStart();
    void onPatternComplete(@NonNull ArrayList pattern);
    void onPatternReset();
    void onPatternChanged(@NonNull ArrayList pattern);
}
