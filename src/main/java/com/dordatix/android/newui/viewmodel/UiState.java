package com.dordatix.android.newui.viewmodel;

/**
 * Generic class to represent UI state.
 */
public abstract class UiState {

    /**
     * State shown while data is loading.
     */
    public static final class Loading extends UiState {

        public static final Loading INSTANCE = new Loading();

        @Override
        public final boolean equals(Object obj) {
            // Every Loading equals every other, so INSTANCE can be compared by value.
            return this == obj || obj instanceof Loading;
        }

        @Override
        public final int hashCode() {
            // Constant hash, consistent with equals treating all Loading objects as equal.
            return -1460863139;
        }

        @Override
        public final String toString() {
            return "Loading";
        }

    }


}
