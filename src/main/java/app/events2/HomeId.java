package app.events2;

import app.home.model.HomeData;
import app.observable.KeyExtractor;

/**
 * The key CardListBinder files its homes under: the home's id.
 */
public final class HomeId
{
	public static final class Accessor implements KeyExtractor<String, HomeData>
	{
		@Override
		public String keyOf(Object value)
		{
			return ((HomeData) value).getHomeId();
		}
	}
}
