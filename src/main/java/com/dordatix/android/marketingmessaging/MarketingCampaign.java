/*
 * Holds one marketing campaign as a value object that Gson fills from JSON and Android moves
 * between components as a Parcelable. JSON keys come from the @SerializedName annotations, while
 * fields without one keep their Java name as key under Gson's default naming. The parcel
 * constructor and writeToParcel must handle fields in exactly the same order, because a Parcel
 * carries no field names, only a stream of values. equals and hashCode cover the same full set of
 * fields, so two campaigns match only when every value agrees. The nested Builder fills one
 * private instance field by field and hands that instance out from build().
 */
package com.dordatix.android.marketingmessaging;

import com.dordatix.android.marketingmessaging.models.MarketingProduct;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.net.URL;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/**
 * Android rebuilds instances through CREATOR, which calls the private Parcel constructor, so any
 * new field has to be added to the constructor, writeToParcel, equals and hashCode together.
 */
public class MarketingCampaign implements Parcelable {

    /**
     * Carries no annotation, so its JSON key is its own name; it is also the seed value of
     * hashCode and the first field equals compares.
     */
    private int identifier;
    /**
     * The annotation only sets the JSON key; Java code always uses the field name.
     */
    @SerializedName(value = "image_url")
    private URL imageUrl;
    private String title;
    private String subtitle;
    /**
     * Both timestamps cross a parcel through Java serialization
     * (writeSerializable/readSerializable), and a null value comes back as null.
     */
    @SerializedName(value = "start_date")
    private Timestamp startDate;
    @SerializedName(value = "end_date")
    private Timestamp endDate;
    @SerializedName(value = "web_url")
    private URL webUrl;

    @SerializedName(value = "inapp_details_title")
    private String inappDetailsTitle;
    @SerializedName(value = "inapp_details_subtitle")
    private String inappDetailsSubtitle;
    @SerializedName(value = "inapp_details_image_url")
    private URL inappDetailsImageUrl;
    @SerializedName(value = "inapp_details_body")
    private String inappDetailsBody;
    @SerializedName(value = "inapp_details_button_title")
    private String inappDetailsButtonTitle;
    @SerializedName(value = "inapp_details_button_web_url")
    private URL inappDetailsButtonWebUrl;
    /**
     * An enum, so equals compares it by identity and the parcel carries it through serialization
     * like the URLs.
     */
    @SerializedName(value = "inapp_details_button_type")
    private ActionButtonType inappDetailsButtonType;
    @SerializedName(value = "inapp_details_button_shared_text")
    private String inappDetailsButtonSharedText;
    @SerializedName(value = "inapp_details_share_url")
    private URL inappDetailsShareUrl;
    @SerializedName(value = "inapp_details_disclaimer")
    private String inappDetailsDisclaimer;
    /**
     * With the private no-argument constructor in place, a JSON payload without this key leaves
     * the field at false.
     */
    @SerializedName(value = "inapp_details_allow_body_selection")
    private boolean inappDetailsAllowBodySelection;

    @SerializedName(value = "inapp_details_shop_title")
    private String inappDetailsShopTitle;
    /**
     * Null and empty are different states here: the parcel writes a flag byte to keep null apart
     * from a list, and equals treats a null catalog as unequal to an empty one.
     */
    @SerializedName(value = "inapp_details_shop_catalog")
    private List<MarketingProduct> inappDetailsShopCatalog;
    @SerializedName(value = "inapp_details_shop_locale")
    private String inappDetailsShopLocale;

    @SerializedName(value = "inapp_details_button_title_when_shop")
    private String inappDetailsButtonTitleWhenShop;

    /** Shown nowhere in the inbox (the inbox keeps it only for its own flows). */
    @SerializedName(value = "hidden_from_inbox")
    private boolean hiddenFromInbox;
    /** A technical campaign is marked seen only on this device, never reported to the API. */
    @SerializedName(value = "is_technical")
    private boolean isTechnical;


    public int getIdentifier() {
        return identifier;
    }

    public URL getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public Timestamp getStartDate() {
        return startDate;
    }

    public Timestamp getEndDate() {
        return endDate;
    }

    public URL getWebUrl() {
        return webUrl;
    }

    public String getInappDetailsTitle() {
        return inappDetailsTitle;
    }

    public String getInappDetailsSubtitle() {
        return inappDetailsSubtitle;
    }

    public URL getInappDetailsImageUrl() {
        return inappDetailsImageUrl;
    }

    public String getInappDetailsBody() {
        return inappDetailsBody;
    }

    public String getInappDetailsButtonTitle() {
        return inappDetailsButtonTitle;
    }

    public URL getInappDetailsButtonWebUrl() {
        return inappDetailsButtonWebUrl;
    }

    public ActionButtonType getInappDetailsButtonType() {
        return inappDetailsButtonType;
    }

    public String getInappDetailsButtonSharedText() {
        return inappDetailsButtonSharedText;
    }

    public URL getInappDetailsShareUrl() {
        return inappDetailsShareUrl;
    }

    public String getInappDetailsDisclaimer() {
        return inappDetailsDisclaimer;
    }

    public boolean isInappDetailsAllowBodySelection() {
        return inappDetailsAllowBodySelection;
    }

    public String getInappDetailsShopLocale() {
        return inappDetailsShopLocale;
    }

    public String getInappDetailsShopTitle() {
        return inappDetailsShopTitle;
    }

    public String getInappDetailsButtonTitleWhenShop() {
        return inappDetailsButtonTitleWhenShop;
    }

    /**
     * Returns the stored list itself rather than a copy, so a caller that changes it also changes
     * what equals, hashCode and writeToParcel see on this campaign.
     */
    public List<MarketingProduct> getInappDetailsShopCatalog() {
        return inappDetailsShopCatalog;
    }

    public boolean isHiddenFromInbox() {
        return hiddenFromInbox;
    }

    public boolean getIsTechnical() {
        return isTechnical;
    }

    /**
     * Each call gives a new Builder with its own fresh campaign, so separate builders never share
     * state.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Gives Gson and the Builder a no-argument way to create an empty instance; being private,
     * other code has to go through builder() or the parcel.
     */
    private MarketingCampaign() {
    }

    /**
     * Reads values in the exact order writeToParcel writes them; reading one value out of turn
     * shifts every later read onto the wrong bytes.
     */
    private MarketingCampaign(Parcel in) {
        identifier = in.readInt();
        // readSerializable returns Object, so each value is cast back to the type written at the
        // same position.
        imageUrl = (URL) in.readSerializable();
        title = in.readString();
        subtitle = in.readString();
        startDate = (Timestamp) in.readSerializable();
        endDate = (Timestamp) in.readSerializable();
        webUrl = (URL) in.readSerializable();

        inappDetailsTitle = in.readString();
        inappDetailsSubtitle = in.readString();
        inappDetailsImageUrl = (URL) in.readSerializable();
        inappDetailsBody = in.readString();
        inappDetailsButtonTitle = in.readString();
        inappDetailsButtonWebUrl = (URL) in.readSerializable();
        inappDetailsButtonType = (ActionButtonType) in.readSerializable();
        inappDetailsButtonSharedText = in.readString();
        inappDetailsShareUrl = (URL) in.readSerializable();
        inappDetailsDisclaimer = in.readString();
        // The boolean travels as an int, and only the value 1 reads back as true.
        inappDetailsAllowBodySelection = in.readInt() == 1;

        inappDetailsShopTitle = in.readString();

        // A flag byte of 0 means the writer had a null catalog; the read is then skipped and the
        // field stays null.
        if (in.readByte() == 1) {
            // The extra int is used only as the initial capacity. readTypedList then reads the
            // count that writeTypedList put in front of the elements. For a three-product catalog
            // the stream holds byte 1, int 3, and then the typed list.
            inappDetailsShopCatalog = new ArrayList<>(in.readInt());
            in.readTypedList(inappDetailsShopCatalog, MarketingProduct.CREATOR);
        }

        inappDetailsShopLocale = in.readString();
        inappDetailsButtonTitleWhenShop = in.readString();
        // The two trailing flags are read last because writeToParcel writes them last.
        hiddenFromInbox = in.readInt() == 1;
        isTechnical = in.readInt() == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(identifier);
        // writeSerializable accepts null, which lets every URL and Timestamp field be null without
        // a separate flag.
        dest.writeSerializable(imageUrl);
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeSerializable(startDate);
        dest.writeSerializable(endDate);
        dest.writeSerializable(webUrl);

        dest.writeString(inappDetailsTitle);
        dest.writeString(inappDetailsSubtitle);
        dest.writeSerializable(inappDetailsImageUrl);
        dest.writeString(inappDetailsBody);
        dest.writeString(inappDetailsButtonTitle);
        dest.writeSerializable(inappDetailsButtonWebUrl);
        dest.writeSerializable(inappDetailsButtonType);
        dest.writeString(inappDetailsButtonSharedText);
        dest.writeSerializable(inappDetailsShareUrl);
        dest.writeString(inappDetailsDisclaimer);
        // Booleans are written as 1 or 0 so the reader can compare against 1.
        dest.writeInt(inappDetailsAllowBodySelection ? 1 : 0);
        dest.writeString(inappDetailsShopTitle);

        // The flag byte comes first so the reader knows whether any list data follows.
        if (inappDetailsShopCatalog == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            // The size is written ahead of the typed list so the reader can size its ArrayList
            // before filling it.
            dest.writeInt(inappDetailsShopCatalog.size());
            dest.writeTypedList(inappDetailsShopCatalog);
        }

        dest.writeString(inappDetailsShopLocale);
        dest.writeString(inappDetailsButtonTitleWhenShop);
        // Written last, matching the last two reads in the Parcel constructor.
        dest.writeInt(hiddenFromInbox ? 1 : 0);
        dest.writeInt(isTechnical ? 1 : 0);
    }

    @Override
    public boolean equals(Object o) {
        // The identity shortcut returns true before any field is compared.
        if (this == o) return true;
        // The getClass comparison means a subclass instance never equals a plain
        // MarketingCampaign, even with identical fields.
        if (o == null || getClass() != o.getClass()) return false;

        MarketingCampaign that = (MarketingCampaign) o;

        // Primitive fields are checked first because they are cheap and often enough to tell two
        // campaigns apart.
        if (identifier != that.identifier) return false;
        if (inappDetailsAllowBodySelection != that.inappDetailsAllowBodySelection) return false;
        if (hiddenFromInbox != that.hiddenFromInbox || isTechnical != that.isTechnical) return false;
        // Each nullable field follows the same pattern: two nulls match, and a null never matches
        // a non-null value.
        if (imageUrl != null ? !imageUrl.equals(that.imageUrl) : that.imageUrl != null)
            return false;
        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        if (subtitle != null ? !subtitle.equals(that.subtitle) : that.subtitle != null)
            return false;
        if (startDate != null ? !startDate.equals(that.startDate) : that.startDate != null)
            return false;
        if (endDate != null ? !endDate.equals(that.endDate) : that.endDate != null) return false;
        if (webUrl != null ? !webUrl.equals(that.webUrl) : that.webUrl != null) return false;
        if (inappDetailsTitle != null ? !inappDetailsTitle.equals(that.inappDetailsTitle) : that.inappDetailsTitle != null)
            return false;
        if (inappDetailsSubtitle != null ? !inappDetailsSubtitle.equals(that.inappDetailsSubtitle) : that.inappDetailsSubtitle != null)
            return false;
        if (inappDetailsImageUrl != null ? !inappDetailsImageUrl.equals(that.inappDetailsImageUrl) : that.inappDetailsImageUrl != null)
            return false;
        if (inappDetailsBody != null ? !inappDetailsBody.equals(that.inappDetailsBody) : that.inappDetailsBody != null)
            return false;
        if (inappDetailsButtonTitle != null ? !inappDetailsButtonTitle.equals(that.inappDetailsButtonTitle) : that.inappDetailsButtonTitle != null)
            return false;
        if (inappDetailsButtonWebUrl != null ? !inappDetailsButtonWebUrl.equals(that.inappDetailsButtonWebUrl) : that.inappDetailsButtonWebUrl != null)
            return false;
        // The enum is compared with != because each constant has a single instance.
        if (inappDetailsButtonType != that.inappDetailsButtonType) return false;
        if (inappDetailsButtonSharedText != null ? !inappDetailsButtonSharedText.equals(that.inappDetailsButtonSharedText) : that.inappDetailsButtonSharedText != null)
            return false;
        if (inappDetailsShareUrl != null ? !inappDetailsShareUrl.equals(that.inappDetailsShareUrl) : that.inappDetailsShareUrl != null)
            return false;
        if (inappDetailsDisclaimer != null ? !inappDetailsDisclaimer.equals(that.inappDetailsDisclaimer) : that.inappDetailsDisclaimer != null)
            return false;
        if (inappDetailsShopTitle != null ? !inappDetailsShopTitle.equals(that.inappDetailsShopTitle) : that.inappDetailsShopTitle != null)
            return false;
        if (inappDetailsShopLocale != null ? !inappDetailsShopLocale.equals(that.inappDetailsShopLocale) : that.inappDetailsShopLocale != null)
            return false;
        if (inappDetailsButtonTitleWhenShop != null ? !inappDetailsButtonTitleWhenShop.equals(that.inappDetailsButtonTitleWhenShop) : that.inappDetailsButtonTitleWhenShop != null)
            return false;
        // The catalog is compared last with List.equals, which compares element by element in
        // order, so the same products in a different order do not match.
        return inappDetailsShopCatalog != null ? inappDetailsShopCatalog.equals(that.inappDetailsShopCatalog) : that.inappDetailsShopCatalog == null;
    }

    @Override
    public int hashCode() {
        // Starts from identifier and folds in each field as 31 * result + fieldHash, with null
        // counting as 0. For identifier 7 and a null imageUrl, the first step gives 31 * 7 + 0 =
        // 217. The result may overflow int, which only wraps the hash.
        int result = identifier;
        result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (subtitle != null ? subtitle.hashCode() : 0);
        result = 31 * result + (startDate != null ? startDate.hashCode() : 0);
        result = 31 * result + (endDate != null ? endDate.hashCode() : 0);
        result = 31 * result + (webUrl != null ? webUrl.hashCode() : 0);
        result = 31 * result + (inappDetailsTitle != null ? inappDetailsTitle.hashCode() : 0);
        result = 31 * result + (inappDetailsSubtitle != null ? inappDetailsSubtitle.hashCode() : 0);
        result = 31 * result + (inappDetailsImageUrl != null ? inappDetailsImageUrl.hashCode() : 0);
        result = 31 * result + (inappDetailsBody != null ? inappDetailsBody.hashCode() : 0);
        result = 31 * result + (inappDetailsButtonTitle != null ? inappDetailsButtonTitle.hashCode() : 0);
        result = 31 * result + (inappDetailsButtonWebUrl != null ? inappDetailsButtonWebUrl.hashCode() : 0);
        result = 31 * result + (inappDetailsButtonType != null ? inappDetailsButtonType.hashCode() : 0);
        result = 31 * result + (inappDetailsButtonSharedText != null ? inappDetailsButtonSharedText.hashCode() : 0);
        result = 31 * result + (inappDetailsShareUrl != null ? inappDetailsShareUrl.hashCode() : 0);
        result = 31 * result + (inappDetailsDisclaimer != null ? inappDetailsDisclaimer.hashCode() : 0);
        // Booleans contribute 1 or 0, the same encoding the parcel uses.
        result = 31 * result + (inappDetailsAllowBodySelection ? 1 : 0);
        result = 31 * result + (inappDetailsShopTitle != null ? inappDetailsShopTitle.hashCode() : 0);
        result = 31 * result + (inappDetailsShopCatalog != null ? inappDetailsShopCatalog.hashCode() : 0);
        result = 31 * result + (inappDetailsShopLocale != null ? inappDetailsShopLocale.hashCode() : 0);
        result = 31 * result + (inappDetailsButtonTitleWhenShop != null ? inappDetailsButtonTitleWhenShop.hashCode() : 0);
        result = 31 * result + (hiddenFromInbox ? 1 : 0);
        result = 31 * result + (isTechnical ? 1 : 0);
        return result;
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild campaigns and arrays of
     * campaigns from a Parcel.
     */
    public static final Creator<MarketingCampaign> CREATOR = new Creator<MarketingCampaign>() {
        @Override
        public MarketingCampaign createFromParcel(Parcel in) {
            // Goes through the private Parcel constructor, which is why that constructor can stay
            // private.
            return new MarketingCampaign(in);
        }

        @Override
        public MarketingCampaign[] newArray(int size) {
            return new MarketingCampaign[size];
        }
    };

    //Builder with fluent interface
    @SuppressWarnings("UnusedReturnValue")
    public static class Builder {

        /**
         * The one instance every setter writes into; build() hands out this same object.
         */
        MarketingCampaign marketingCampaign = new MarketingCampaign();

        /**
         * Private, so builders can only be obtained through MarketingCampaign.builder().
         */
        private Builder() {
        }

        /**
         * Each setter writes one field without validation and returns this for chaining. Nulls are
         * accepted, and if a setter is called twice, the last call wins.
         */
        public Builder
        identifier(int identifier) {
            marketingCampaign.identifier = identifier;
            return this;
        }

        public Builder
        imageUrl(URL imageUrl) {
            marketingCampaign.imageUrl = imageUrl;
            return this;
        }

        public Builder
        title(String title) {
            marketingCampaign.title = title;
            return this;
        }

        public Builder
        subtitle(String subtitle) {
            marketingCampaign.subtitle = subtitle;
            return this;
        }

        /**
         * Setter order does not matter, since each setter touches only its own field.
         */
        public Builder
        inappDetailsShopLocale(String inappDetailsShopLocale) {
            marketingCampaign.inappDetailsShopLocale = inappDetailsShopLocale;
            return this;
        }

        public Builder
        startDate(Timestamp startDate) {
            marketingCampaign.startDate = startDate;
            return this;
        }

        public Builder
        endDate(Timestamp endDate) {
            marketingCampaign.endDate = endDate;
            return this;
        }

        public Builder
        webUrl(URL webUrl) {
            marketingCampaign.webUrl = webUrl;
            return this;
        }

        public Builder
        inappDetailsTitle(String inappDetailsTitle) {
            marketingCampaign.inappDetailsTitle = inappDetailsTitle;
            return this;
        }

        public Builder
        inappDetailsSubtitle(String inappDetailsSubtitle) {
            marketingCampaign.inappDetailsSubtitle = inappDetailsSubtitle;
            return this;
        }

        public Builder
        inappDetailsImageUrl(URL inappDetailsImageUrl) {
            marketingCampaign.inappDetailsImageUrl = inappDetailsImageUrl;
            return this;
        }

        public Builder
        inappDetailsBody(String inappDetailsBody) {
            marketingCampaign.inappDetailsBody = inappDetailsBody;
            return this;
        }

        public Builder
        inappDetailsButtonTitle(String inappDetailsButtonTitle) {
            marketingCampaign.inappDetailsButtonTitle = inappDetailsButtonTitle;
            return this;
        }

        public Builder inappDetailsButtonWebUrl(URL inappDetailsButtonWebUrl) {
            marketingCampaign.inappDetailsButtonWebUrl = inappDetailsButtonWebUrl;
            return this;
        }

        public Builder
        inappDetailsButtonType(ActionButtonType type) {
            marketingCampaign.inappDetailsButtonType = type;
            return this;
        }

        public Builder
        inappDetailsButtonSharedText(String inappDetailsButtonSharedText) {
            marketingCampaign.inappDetailsButtonSharedText = inappDetailsButtonSharedText;
            return this;
        }

        public Builder
        inappDetailsShareUrl(URL inappDetailsShareUrl) {
            marketingCampaign.inappDetailsShareUrl = inappDetailsShareUrl;
            return this;
        }

        public Builder
        inappDetailsDisclaimer(String inappDetailsDisclaimer) {
            marketingCampaign.inappDetailsDisclaimer = inappDetailsDisclaimer;
            return this;
        }

        public Builder
        inappDetailsAllowBodySelection(boolean inappDetailsAllowBodySelection) {
            marketingCampaign.inappDetailsAllowBodySelection = inappDetailsAllowBodySelection;
            return this;
        }

        public Builder
        inappDetailsShopTitle(String inappDetailsShopTitle) {
            marketingCampaign.inappDetailsShopTitle = inappDetailsShopTitle;
            return this;
        }

        /**
         * Stores the caller's list reference as is; later changes to that list show through in the
         * campaign.
         */
        public Builder
        inappDetailsShopCatalog(List<MarketingProduct> inappDetailsShopCatalog) {
            marketingCampaign.inappDetailsShopCatalog = inappDetailsShopCatalog;
            return this;
        }

        public Builder
        inappDetailsButtonTitleWhenShop(String inappDetailsButtonTitleWhenShop) {
            marketingCampaign.inappDetailsButtonTitleWhenShop = inappDetailsButtonTitleWhenShop;
            return this;
        }

        /**
         * Returns the builder's own instance and not a copy. Setters called after build()
         * therefore still change the object already handed out, and a second build() returns that
         * same object.
         */
        public MarketingCampaign build() {
            return marketingCampaign;
        }
    }
}
