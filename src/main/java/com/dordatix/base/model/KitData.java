package com.dordatix.base.model;

/**
 * What a kit builds from the account data for the global data (see GlobalData.kitsData), one instance per kit class.
 * The same kit data that the app's CreatorDispatcher keeps in CreatedModel.kitsData.
 */
public abstract class KitData extends app.home.model2.KitData {
}
