package app.home.model2;

/**
 * What an extension derives from the account data for the global model (see
 * CreatedModel.extensionsData).
 */
public interface ExtensionData {
}
