/*
 * Turns a list of pattern dots into a string of dot indices.
 */
package com.dordatix.basekeystore.ui.patternlockview;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

public final class PatternSerializer
{
    @NonNull
    public static String toPatternString(@NonNull PatternLockView view, @Nullable ArrayList pattern)
    {
        // A null pattern, like an empty one, gives an empty string.
        if(pattern == null)
        {
            return "";
        } else
        {
            int len = pattern.size();
            StringBuilder sb = new StringBuilder();
            for(int i = 0; i < len; i++)
            {
                PatternLockView.Dot dot = (PatternLockView.Dot)pattern.get(i);
                // Each dot's index is dotCount×row + column, with no separator; with 3 dots per
                // row, the dots (0,0) and (1,2) give "05".
                sb.append(view.getDotCount() * dot.row + dot.column);
            }
            return sb.toString();
        }
    }

}
