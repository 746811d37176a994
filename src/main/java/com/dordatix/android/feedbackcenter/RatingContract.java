package com.dordatix.android.feedbackcenter;

/**
 * Communication interfaces between the Rating View and its Presenter for the MVP pattern.
 */
class RatingContract {

    /**
     * Implemented by the rating UI, which receives data only while attached to a presenter.
     */
    interface View {
        /**
         * Offer the view the required data to be displayed.
         *
         * @param data Model object containing the rating and the feedback channels
         */
        void display(RatingQueryData data);
    }

    /**
     * Holds at most one view. Detaching a view other than the current one has no effect, and
     * loadRating does nothing while no view is attached.
     */
    interface Presenter {

        /**
         * Assigns the view to which this presenter is bound.
         *
         * @param view Impl of the view interface
         */
        void attachView(View view);

        /**
         * Unbinds a view from the Presenter.
         *
         * @param view Impl of the view interface
         */
        void detachView(View view);

        /**
         * Retrieves the data required by the view to be displayed and call the view with it.
         *
         * @param ratingInfo The info required to the rating view
         */
        void loadRating(RatingInfo ratingInfo);

        /**
         * Save the new rating value locally.
         *
         * @param code     Product type to save the rating for
         * @param newValue New user ratings of the type of product
         */
        void saveRating(String code, float newValue);

        /**
         * Record that the user has been prompted for a rating.
         *
         * @param code          Product type to save the rating for
         * @param promptingTime Epoch of current time
         */
        void recordPrompt(String code, long promptingTime);

        /**
         * Opens the given feedback channel for the user.
         *
         * @param code    Product type code the feedback is given for
         * @param channel The feedback channel to open in the user app
         */
        void openChannel(String code, FeedbackChannel channel);
    }
}
