/*
 * Decides which product type, if any, should be prompted for a rating, based on stored ratings,
 * prompt counts and install times. Rating.show calls these methods in order: getProductTypes keeps
 * the types not yet rated, the result is sorted with TYPE_ORDER, collectLeastPrompted keeps the
 * types with the fewest prompts, and pickDueType applies the 21-day delays. The persistor field is
 * the shared store behind all of these reads, and both Rating and the presenter also use it
 * directly.
 */
package com.dordatix.android.feedbackcenter;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class RatingManager {

    Context context;
    RatingPersistor persistor;

    RatingManager(final Context context) {
        this(context, new RatingPersistor(context));
    }

    private RatingManager(final Context context, final RatingPersistor persistor) {
        this.context = context;
        this.persistor = persistor;
    }

    /**
     * Duplicates are removed through the set first. A type counts as rated when its stored rating
     * is non-zero, and rated types are dropped. The order of the returned list follows the
     * HashSet, so callers sort it.
     */
    final List<ProductType> getProductTypes(final Collection<ProductInfo> products) {
        final Set<ProductType> productTypes = new HashSet<>();
        for (final ProductInfo product : products) {
            productTypes.add(product.type);
        }

        final List<ProductType> result = new ArrayList<>(productTypes);

        for (final ProductType productType : productTypes) {
            final boolean rated = persistor.getRating(productType.code) != 0;
            if (rated) {
                result.remove(productType);
            }
        }

        return result;
    }

    /**
     * Clears the result list and fills it with every type that shares the smallest prompt count,
     * then returns that count. Example: counts A=2, B=0, C=0 give [B, C] and return 0. An empty
     * input leaves the result empty and returns Integer.MAX_VALUE.
     */
    final int collectLeastPrompted(final List<ProductType> types, final List<ProductType> result) {
        int minimum = Integer.MAX_VALUE;
        for (final ProductType type : types) {
            final int promptCount = persistor.getPromptCount(type.code);
            if (promptCount < minimum) {
                result.clear();
                result.add(type);
                minimum = promptCount;
            } else if (promptCount == minimum) {
                result.add(type);
            }
        }

        return minimum;
    }

    /**
     * Returns null unless 21 days have passed since the last prompt. Otherwise it returns the
     * first least-prompted type whose earliest product install is at least 21 days old.
     */
    final ProductType pickDueType(final Collection<ProductInfo> allProducts, final List<ProductType> leastPromptedTypes, final long currentTimeStamp) {
        // 21 days in milliseconds
        final boolean needsReminder = persistor.getLastPromptTime() + 1814400000L <= currentTimeStamp;

        if (needsReminder) {
            final Map<String, Long> earliestProductsTimeStamps = new HashMap<>();
            for (final ProductInfo product : allProducts) {
                final String code = product.type.code;
                final Long installTimestamp = product.installTimestamp;
                if (installTimestamp != null) {
                    // The value is multiplied by 1000 so it matches the millisecond timestamps it
                    // is compared with. Products with no install timestamp are skipped here.
                    final Long timestampInMilliseconds = installTimestamp * 1000L;
                    final Long earliest = earliestProductsTimeStamps.get(code);
                    // Only the earliest install per type code is kept, so the oldest product of a
                    // type decides when that type is due.
                    if (earliest == null || timestampInMilliseconds < earliest) {
                        earliestProductsTimeStamps.put(code, timestampInMilliseconds);
                    }
                }
            }

            for (ProductType type : leastPromptedTypes) {
                Long timestamp = earliestProductsTimeStamps.get(type.code);
                // When no product of this type has an install time, the app's own first install
                // time, shifted to the given timestamp, is used instead.
                if (timestamp == null) {
                    timestamp = persistor.getInstallAdjustedTime(currentTimeStamp);
                }
                // Types are checked in list order and the first due one wins. Example: an install
                // 30 days before the current timestamp passes, because 30 days is at least 21.
                if (timestamp + 1814400000L <= currentTimeStamp) {
                    return type;
                }
            }
        }

        return null;
    }

    /**
     * The package manager throws NameNotFoundException for a package that is not present, so the
     * exception is the "not installed" answer.
     */
    final boolean isPackageInstalled(final String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException ex) {
            return false;
        }
    }

    static final Comparator<ProductType> TYPE_ORDER = new Comparator<ProductType>() {
        @Override
        public int compare(final ProductType lhs, final ProductType rhs) {
            return compareTypes(lhs, rhs);
        }
    };

    /**
     * Types are ordered by enum declaration order, so after sorting, the earlier-declared types
     * come first when ties are resolved.
     */
    private static int compareTypes(final ProductType lhs, final ProductType rhs) {
        final int lhsOrdinal = lhs.ordinal();
        final int rhsOrdinal = rhs.ordinal();

        return lhsOrdinal - rhsOrdinal;
    }
}
