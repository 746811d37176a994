/*
 * A Gson type token for ArrayList of MarketingMessage, keeping the element type for serialization.
 */
package app.actions;

import com.dordatix.android.marketingmessaging.MarketingMessage;

import java.util.ArrayList;

public final class MarketingMessageListType extends com.google.gson.reflect.TypeToken<ArrayList<MarketingMessage>> {
}
