package app.home.model

/**
 * The home of the home users response: the same model as every other home.
 */
typealias Home = HomeData
