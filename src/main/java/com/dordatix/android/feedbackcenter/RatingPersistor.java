/*
 * Reads the rating state from the private preferences file fl_shared_pref_0: the time of the last
 * prompt, a prompt count per product type, and a rating per product type. For HomeCoach, a count
 * or rating found under the unsuffixed key is moved to the per-type key the first time it is read.
 * It also derives a reference time from the app's first install time. The presenter writes to the
 * same keys through the preferences field.
 */
package com.dordatix.android.feedbackcenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

class RatingPersistor {

    private Context context;
    final SharedPreferences preferences;

    RatingPersistor(final Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("fl_shared_pref_0", Context.MODE_PRIVATE);
    }

    /**
     * Returns the first install time of the app, shifted by the difference between the given time and the current time.
     *
     * @param now The current timestamp
     * @return The adjusted timestamp
     */
    final long getInstallAdjustedTime(final long now) {
        final long currentTime = System.currentTimeMillis();

        final long firstInstallTime;
        try {
            firstInstallTime = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0)
                    .firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            // A missing entry for the app's own package is raised as an unchecked exception, which
            // the caller does not catch.
            throw new IllegalStateException("Package with name " + context.getPackageName() + " not found");
        }

        // Example: with a first install 10 days before the clock is read and now equal to the
        // clock, the result is the first install time itself. Any gap between now and the clock
        // shifts the result by that same gap.
        return now - (currentTime - firstInstallTime);
    }

    final long getLastPromptTime() {
        // 0 is returned when no prompt has been recorded, so the 21-day and 182-day delays count
        // as already elapsed.
        return preferences.getLong("fl_key_1_2", 0);
    }

    final int getPromptCount(final String productType) {
        // The per-type key is the prefix followed by the type code. A count of 0 cannot be told
        // apart from a count that was never stored.
        int promptCount = preferences.getInt("fl_key_1_0" + productType, 0);
        // The unsuffixed value is copied to the per-type key and the old key is removed, so later
        // reads find it directly and the copy happens at most once.
        if (promptCount == 0 && ProductType.HomeCoach.code.equals(productType)) {
            promptCount = preferences.getInt("fl_key_1_0", 0);
            if (promptCount != 0) {
                preferences.edit().putInt("fl_key_1_0" + productType, promptCount)
                        .remove("fl_key_1_0").apply();
            }
        }

        return promptCount;
    }

    final float getRating(final String productType) {
        float rating = preferences.getFloat("fl_key_1_1" + productType, 0);
        // A rating of 0 means unrated, and RatingManager.getProductTypes relies on this. The
        // HomeCoach move works the same way as for prompt counts.
        if (rating == 0 && ProductType.HomeCoach.code.equals(productType)) {
            rating = preferences.getFloat("fl_key_1_1", 0);
            if (rating != 0) {
                preferences.edit().putFloat("fl_key_1_1" + productType, rating)
                        .remove("fl_key_1_1").apply();
            }
        }

        return rating;
    }
}
