package app.home.model2;

/**
 * The app's global model as the creator dispatcher reduces it: the account data plus what each
 * extension and kit derived from it.
 */
public interface BaseModel {

    AccountSource getBaseData();

    CreatedModel.CreatedModelBuilder toBuilder();
}
