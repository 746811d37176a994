package app.home.model2;

/**
 * What a kit derives from the account data for the global model (see CreatedModel.kitsData).
 */
public abstract class KitData {
}
