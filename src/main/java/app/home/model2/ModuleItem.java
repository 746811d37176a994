package app.home.model2;

/**
 * The item a kit module keeps in the global model (see KitModule.modelClass).
 */
public interface ModuleItem {
}
