/*
 * Drawer entry that wraps one MarketingMessage, held in a public mutable field, and reports the
 * NEWS_MESSAGE type through a final getItemType override.
 */
package com.dordatix.dordatix.v2.navdrawer.items;

import com.dordatix.android.marketingmessaging.MarketingMessage;

public class WSNavigationDrawerNewsMessageItem extends WSNavigationDrawerItem {
    public MarketingMessage message;

    public WSNavigationDrawerNewsMessageItem(MarketingMessage message) {
        this.message = message;
    }

    @Override
    public final WSNavigationDrawerItemType getItemType() {
        return WSNavigationDrawerItemType.NEWS_MESSAGE;
    }
}
