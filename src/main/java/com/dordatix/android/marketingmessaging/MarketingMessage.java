/*
 * Wraps a campaign together with a mutable seen flag and decides, once at construction, how a tap
 * on the message is handled. A campaign with an in-app details title opens the details view; any
 * other campaign opens its web URL. Only the campaign and the flag are parceled, and the strategy
 * and URL are derived again when the message is read back.
 */
package com.dordatix.android.marketingmessaging;

import android.os.Parcel;
import android.os.Parcelable;

import java.net.URL;

public class MarketingMessage implements Parcelable {
    public final MarketingCampaign campaign;
    public final MessageInteractionStrategy interactionStrategy;
    public final URL interactionURL;
    public boolean seen;

    /**
     * campaign must not be null, since the constructor calls getters on it. interactionURL takes
     * the campaign's web URL, which may itself be null.
     */
    public MarketingMessage(MarketingCampaign campaign, boolean seen) {
        this.campaign = campaign;
        this.seen = seen;
        if (campaign.getInappDetailsTitle() != null) {
            interactionStrategy = MessageInteractionStrategy.CLICK_OPEN_DETAILS_VIEW;
            interactionURL = null;
        } else {
            interactionStrategy = MessageInteractionStrategy.CLICK_OPEN_URL;
            interactionURL = campaign.getWebUrl();
        }
    }

    protected MarketingMessage(Parcel in) {
        // Java evaluates arguments left to right, so the campaign is read before the seen byte, in
        // the same order writeToParcel writes them.
        this((MarketingCampaign) in.readParcelable(MarketingCampaign.class.getClassLoader()), in.readByte() != 0);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(campaign, flags);
        // The seen flag is stored as a byte, and any nonzero value reads back as true.
        dest.writeByte((byte) (seen ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MarketingMessage> CREATOR = new Creator<MarketingMessage>() {
        @Override
        public MarketingMessage createFromParcel(Parcel in) {
            return new MarketingMessage(in);
        }

        @Override
        public MarketingMessage[] newArray(int size) {
            return new MarketingMessage[size];
        }
    };
}
