/*
 * Shows one marketing message as a list of mixed rows. The class of each object in items decides
 * its view type, onCreateViewHolder builds the matching view and holder, and onBindViewHolder
 * fills that holder from the item at the same position. Product rows read their quantity from the
 * cart and get a ProductViewListener that reports changes to listener, while action-button rows
 * get click listeners tied to their own item. The numeric view types must agree across
 * getItemViewType, both switch methods and ProductDividerItemDecoration, which treats 1 as a
 * product row.
 */
package com.dordatix.android.marketingmessaging.message.details;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dordatix.android.marketingmessaging.message.details.product.ProductView;
import com.dordatix.android.marketingmessaging.message.details.product.ProductViewHolder;
import com.dordatix.android.marketingmessaging.MarketingMessage;
import com.dordatix.android.marketingmessaging.models.MarketingProduct;
import com.dordatix.android.marketingpayment.Cart;

import gh.ProductFilter;
import app.marketing.model.MarketingMessageBox;
import app.marketing.model.MarketingMessageItem;
import app.marketing.model.MessageBody;
import app.marketing.model.MessageId;
import app.marketing.model.MessageTitle;

import java.util.ArrayList;
import java.util.Currency;

public final class MessageDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Receives product taps and quantity changes through each row's ProductViewListener.
     */
    public MessageDetailsListener listener;
    /**
     * Read on every product bind to look up the quantity by SKU; null means every product shows 0.
     */
    public Cart cart;
    /**
     * Passed to each product view on bind and on rebinds from ProductViewListener.
     */
    public Currency currency;
    public ProductFilter cartHelper;

    /**
     * Mixed item list; its order is the row order and each element's class picks the row's view
     * type.
     */
    public ArrayList items;
    /**
     * Forwarded to each product view every time a product row is bound.
     */
    public boolean enableAddToCart;

    public final void setCart(final Cart newCart) {
        // A null cart clears the stored one, so every product row binds with quantity 0
        // afterwards.
        if (newCart == null) {
            cart = null;
        } else {
            // keep an own copy of the given cart
            cart = Cart.builder()
                    .copy(newCart)
                    .build();
        }
    }

    @Override
    public final int getItemCount() {
        // items must be non-null by the time RecyclerView asks for the count.
        return items.size();
    }

    // View types: 0 message, 1 product, 2 product header, 3 action button,
    // 4 in-shop action button, 5 section header, 6 disclaimer, 7 unknown
    @Override
    public final int getItemViewType(final int position) {
        // The checks run in order and the first matching class wins, e.g. a MessageTitle gets 2
        // and a MessageBody gets 5.
        final Object item = items.get(position);
        if (item instanceof MarketingMessage) {
            return 0;
        } if (item instanceof MarketingProduct) {
            return 1;
        } else if (item instanceof MessageTitle){
            return 2;
        } else if (item instanceof MessageBody) {
            return 5;
        } else if (item instanceof MarketingMessageItem) {
            return 3;
        } else if (item instanceof MarketingMessageBox) {
            return 4;
        } else if (item instanceof MessageId) {
            return 6;
        }
        // Any other item class gets 7, for which neither onCreateViewHolder nor onBindViewHolder
        // has a case.
        return 7;
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Switches on the holder's view type, so each cast below holds only while the item at
        // position still matches the type returned by getItemViewType.
        switch (holder.getItemViewType()) {
            case 3:
                final MarketingMessageItem messageItem = (MarketingMessageItem) items.get(position);
                final ActionButtonViewHolder actionButtonViewHolder = (ActionButtonViewHolder) holder;
                actionButtonViewHolder.actionButtonView.setViewModel(messageItem.message.campaign);
                // A fresh listener is attached on every bind because holders are recycled, and the
                // listener must point at the item now shown rather than a previous one.
                actionButtonViewHolder.actionButtonView.setOnActionButtonClickListener(new CampaignActionButtonClickListener(this, messageItem));
                break;
            case 0:
                final MarketingMessage message = (MarketingMessage) items.get(position);
                final MessageViewHolder viewHolder = (MessageViewHolder) holder;
                viewHolder.messageView.setViewModel(message);
                break;
            case 6:
                final MessageId messageId = (MessageId) items.get(position);
                final DisclaimerViewHolder disclaimerViewHolder = (DisclaimerViewHolder) holder;
                disclaimerViewHolder.disclaimerView.setViewModel(messageId);
                break;
            case 2:
                final MessageTitle messageTitle = (MessageTitle) items.get(position);
                final HeaderProductViewHolder headerProductViewHolder = (HeaderProductViewHolder) holder;
                headerProductViewHolder.headerProductView.textView.setText(messageTitle.value);
                break;
            case 4:
                final MarketingMessageBox inShopMessageItem = (MarketingMessageBox) items.get(position);
                final InShopActionButtonViewHolder inShopActionButtonViewHolder = (InShopActionButtonViewHolder) holder;
                inShopActionButtonViewHolder.inShopActionButtonView.setViewModel(inShopMessageItem.message.campaign);
                inShopActionButtonViewHolder.inShopActionButtonView.setOnActionButtonClickListener(new InShopActionButtonClickListener(this, inShopMessageItem));
                break;
            case 1:
                final MarketingProduct marketingProduct = (MarketingProduct) items.get(position);
                final ProductViewHolder productViewHolder = (ProductViewHolder) holder;
                // The cart maps SKU to quantity; e.g. with a cart of {A: 3}, a product with SKU A
                // binds 3, while SKU B, or no cart at all, binds 0.
                int quantity = 0;
                if (cart != null) {
                    final Integer isQuantity = cart.getItems().get(marketingProduct.getSku());
                    if (isQuantity != null) {
                        quantity = isQuantity;
                    }
                }
                productViewHolder.productView.bindProduct(marketingProduct, quantity, currency);
                productViewHolder.productView.setEnableAddToCart(enableAddToCart);
                // The listener captures this bind's position and holder, so events are reported
                // with the row's position as of the last bind.
                productViewHolder.productView.setListener(new ProductViewListener(this, position, productViewHolder));
                break;
            case 5:
                final MessageBody messageBody = (MessageBody) items.get(position);
                final SectionViewHolder sectionViewHolder = (SectionViewHolder) holder;
                sectionViewHolder.headerSectionView.textView.setText(messageBody.value);
                break;
            default:
                break;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Each case builds the view with the parent's context and no attribute set, wraps it in
        // its holder and also stores it in the holder's typed field, which onBindViewHolder reads.
        switch (viewType) {
            case 3:
                final MarketingMessageActionButtonView actionButtonView = new MarketingMessageActionButtonView(parent.getContext(), null);
                final ActionButtonViewHolder actionViewHolder = new ActionButtonViewHolder(actionButtonView);
                actionViewHolder.actionButtonView = actionButtonView;
                return actionViewHolder;

            case 0:
                final MarketingMessageView messageView = new MarketingMessageView(parent.getContext(), null);
                final MessageViewHolder messageViewHolder = new MessageViewHolder(messageView);
                messageViewHolder.messageView = messageView;
                return messageViewHolder;

            case 6:
                final MarketingDisclaimerView disclaimerView = new MarketingDisclaimerView(parent.getContext(), null);
                final DisclaimerViewHolder disclaimerViewHolder = new DisclaimerViewHolder(disclaimerView);
                disclaimerViewHolder.disclaimerView = disclaimerView;
                return disclaimerViewHolder;

            case 2:
                final HeaderProductView headerProductView = new HeaderProductView(parent.getContext(), null);
                final HeaderProductViewHolder headerProductViewHolder = new HeaderProductViewHolder(headerProductView);
                headerProductViewHolder.headerProductView = headerProductView;
                return headerProductViewHolder;

            case 4:
                final MarketingMessageInShopActionButtonView inShopActionButtonView = new MarketingMessageInShopActionButtonView(parent.getContext(), null);
                final InShopActionButtonViewHolder inShopActionViewHolder = new InShopActionButtonViewHolder(inShopActionButtonView);
                inShopActionViewHolder.inShopActionButtonView = inShopActionButtonView;
                return inShopActionViewHolder;

            case 1:
                final ProductView productView = new ProductView(parent.getContext(), null);
                final ProductViewHolder productViewViewHolder = new ProductViewHolder(productView);
                productViewViewHolder.productView = productView;
                return productViewViewHolder;

            case 5:
                final HeaderSectionView headerSectionView = new HeaderSectionView(parent.getContext(), null);
                final SectionViewHolder sectionViewHolder = new SectionViewHolder(headerSectionView);
                sectionViewHolder.headerSectionView = headerSectionView;
                return sectionViewHolder;

            default:
                // View types without a case, including 7, return null here.
                return null;
        }
    }

}
