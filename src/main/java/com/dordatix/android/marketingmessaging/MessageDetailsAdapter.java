/*
 * Turns one marketing message into the flat, mixed list of rows shown on its details screen, and
 * binds each row to a matching view. The constructors fill `items` once, in display order: the
 * message, an optional shop title header, products with section headers placed between them, then
 * one action button. `getItemViewType` maps each item's class to a view-type constant,
 * `onCreateViewHolder` builds the view for that constant, and `onBindViewHolder` casts the item
 * back and binds it. Product rows take their quantities from a copy of the cart given through
 * `setCart`. Button and product clicks are passed to the interactor.
 */
package com.dordatix.android.marketingmessaging;

import com.dordatix.android.marketingmessaging.models.MarketingProduct;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dordatix.android.marketingpayment.Cart;

import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

public class MessageDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Receives every click from the rows: action buttons call `performInteraction`, and product
     * rows call `updateCart`.
     */
    private MessageDetailsContract.Interactor interactor;
    /**
     * Stays null when the first constructor is used; it is passed unchanged to every product row.
     */
    private Currency currency;
    /**
     * Contains the current cart with the quantity of each product
     */
    private Cart cart;

    /**
     * Package-private so the divider decoration can compare row types; `VIEW_UNKNOWN` is what
     * `getItemViewType` returns for an item of any other class.
     */
    static final int VIEW_NEWS = 0;
    static final int VIEW_PRODUCT = 1;
    static final int VIEW_HEADER_PRODUCT = 2;
    static final int VIEW_ACTION_BUTTON = 3;
    static final int VIEW_IN_SHOP_ACTION_BUTTON = 4;
    static final int VIEW_HEADER_SECTION = 5;
    static final int VIEW_UNKNOWN = 6;

    /**
     * Fixed once a constructor finishes; the index in this list is the adapter position used by
     * binding and by `updateCart`.
     */
    private List<Object> items = new ArrayList<>();

    /**
     * The plain layout with no shop: exactly two rows, the message and a `MarketingAction` button.
     */
    MessageDetailsAdapter(MarketingMessage message, MessageDetailsContract.Interactor interactor) {
        this.interactor = interactor;
        items.add(message);
        items.add(new MarketingAction(message));
    }

    /**
     * The shop layout. Example: shop title "Deals", catalog p1(A), p2(A), p3(B), and a null button
     * title give [message, ProductHeader, SectionHeader A, p1, p2, SectionHeader B, p3,
     * MarketingAction], which is 8 rows.
     */
    MessageDetailsAdapter(MarketingMessage message, MessageDetailsContract.Interactor interactor, Currency currency) {
        this.interactor = interactor;
        this.currency = currency;
        items.add(message);

        // The shop title header is added only when the title is non-null and non-empty.
        if(message.campaign.getInappDetailsShopTitle() != null && !message.campaign.getInappDetailsShopTitle().isEmpty()) {
            items.add(new ProductHeader(message.campaign.getInappDetailsShopTitle()));
        }

        addProducts(message.campaign.getInappDetailsShopCatalog(), items);

        // Any non-null button title, even an empty one, selects the in-shop button; null falls
        // back to the plain action button.
        if(message.campaign.getInappDetailsButtonTitle() != null) {
            items.add(new InShopMarketingAction(message));
        } else {
            items.add(new MarketingAction(message));
        }
    }

    /**
     * A section header is added each time a product's non-null section differs from the last
     * section that got a header. Null sections are skipped without resetting it, so sections A,
     * null, A give a single header, while A, B, A give three.
     */
    private void addProducts(List<MarketingProduct> products, List<Object> items) {
        if (products == null || products.isEmpty()) return;
        String currentStatus = null;
        for (MarketingProduct product : products) {
            if (product.getSection() != null && (currentStatus == null || !currentStatus.equals(product.getSection()))) {
                currentStatus = product.getSection();
                items.add(new SectionHeader(currentStatus));
            }
            items.add(product);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each case builds its view in code with the parent's context; the values come from
        // `getItemViewType`.
        switch (viewType) {
            case VIEW_NEWS:
                return new MarketingMessageViewHolder(new MarketingMessagingView(parent.getContext()));
            case VIEW_PRODUCT:
                return new ProductViewHolder(new ProductView(parent.getContext()));
            case VIEW_HEADER_PRODUCT:
                return new HeaderProductViewHolder(new HeaderProductView(parent.getContext()));
            case VIEW_HEADER_SECTION:
                return new HeaderSectionViewHolder(new HeaderSectionView(parent.getContext()));
            case VIEW_ACTION_BUTTON:
                return new MarketingMessageActionButtonViewHolder(new MarketingMessageActionButtonView(parent.getContext()));
            case VIEW_IN_SHOP_ACTION_BUTTON:
                return new MarketingMessageInShopActionButtonViewHolder(new MarketingMessageInShopActionButtonView(parent.getContext()));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Switches on the holder's own view type and casts `items.get(position)` to the matching
        // class, so the item at this position must still be the kind that produced the type;
        // `VIEW_UNKNOWN` binds nothing.
        switch (holder.getItemViewType()) {
            case VIEW_NEWS:
                MarketingMessage marketingMessage = (MarketingMessage) items.get(position);
                MarketingMessageViewHolder marketingMessageViewHolder = (MarketingMessageViewHolder) holder;
                marketingMessageViewHolder.setMarketingMessage(marketingMessage);
                break;

            case VIEW_HEADER_PRODUCT:
                ProductHeader productHeader = (ProductHeader) items.get(position);
                HeaderProductViewHolder headerProductViewHolder = (HeaderProductViewHolder) holder;
                headerProductViewHolder.setText(productHeader.getTitle());
                break;

            case VIEW_PRODUCT:
                onBindViewProduct((ProductViewHolder) holder, position);
                break;

            case VIEW_HEADER_SECTION:
                SectionHeader header = (SectionHeader) items.get(position);
                HeaderSectionViewHolder headerSectionViewHolder = (HeaderSectionViewHolder) holder;
                headerSectionViewHolder.setText(header.getTitle());
                break;

            case VIEW_ACTION_BUTTON:
                MarketingAction marketingAction = (MarketingAction) items.get(position);
                MarketingMessageActionButtonViewHolder actionButton = (MarketingMessageActionButtonViewHolder) holder;
                actionButton.setMarketingCampaign(marketingAction.getMessage().campaign);
                // The listener ignores the campaign it is handed and passes the whole message
                // captured from this row's item.
                actionButton.setOnActionButtonClickListener(marketingCampaign -> interactor.performInteraction(marketingAction.getMessage()));
                break;
            case VIEW_IN_SHOP_ACTION_BUTTON:
                InShopMarketingAction inShopMarketingAction = (InShopMarketingAction) items.get(position);
                MarketingMessageInShopActionButtonViewHolder inShopActionButton = (MarketingMessageInShopActionButtonViewHolder) holder;
                inShopActionButton.setMarketingCampaign(inShopMarketingAction.getMessage().campaign);
                inShopActionButton.setOnActionButtonClickListener(marketingCampaign -> interactor.performInteraction(inShopMarketingAction.getMessage()));
                break;
        }
    }

    /**
     * Quantity is looked up by SKU in the stored cart and is 0 when no cart has been set.
     */
    private void onBindViewProduct(ProductViewHolder productViewHolder, int position) {
        MarketingProduct marketingProduct = (MarketingProduct) items.get(position);
        int quantity = 0;
        if (cart != null) {
            quantity = CartUtils.getQuantity(marketingProduct.getSku(), cart);
        }
        productViewHolder.setMarketingCampaignProduct(marketingProduct, quantity, currency);
        // Each bind replaces the row's listener. All three callbacks send the `position` captured
        // at bind time to the interactor, then redraw the row at once with the new quantity rather
        // than waiting for a new cart.
        productViewHolder.setOnActionButtonClickListener(new ProductView.Listener() {
            @Override
            public void onProductBuyClicked(@NonNull MarketingProduct product) {
                // Buying sets the quantity to 1; it does not add to any quantity already in the
                // cart.
                interactor.updateCart(product, position, 1);
                productViewHolder.setMarketingCampaignProduct(product, 1, currency);

            }

            @Override
            public void onRemoveProductFromCartClicked(@NonNull MarketingProduct product) {
                // Removal is expressed as quantity 0, the same path a quantity edit to 0 would
                // take.
                interactor.updateCart(product, position, 0);
                productViewHolder.setMarketingCampaignProduct(product, 0, currency);
            }

            @Override
            public void onProductQuantityEdited(@NonNull MarketingProduct product, int quantity) {
                interactor.updateCart(product, position, quantity);
                productViewHolder.setMarketingCampaignProduct(product, quantity, currency);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Checks the item's class in order; an object of none of these six classes yields
        // `VIEW_UNKNOWN`.
        Object item = items.get(position);
        if (item instanceof MarketingMessage) {
            return VIEW_NEWS;
        } else if (item instanceof MarketingProduct) {
            return VIEW_PRODUCT;
        } else if (item instanceof ProductHeader) {
            return VIEW_HEADER_PRODUCT;
        } else if (item instanceof SectionHeader) {
            return VIEW_HEADER_SECTION;
        } else if (item instanceof MarketingAction) {
            return VIEW_ACTION_BUTTON;
        } else if (item instanceof InShopMarketingAction) {
            return VIEW_IN_SHOP_ACTION_BUTTON;
        } else {
            return VIEW_UNKNOWN;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    RecyclerView.ItemDecoration getMessageDetailsDividerItemDecoration(Context context) {
        return new MessageDetailsDividerItemDecoration(context);
    }

    /**
     * Keeps a copy built through `Cart.builder().copy(cart)`, or null, which makes product rows
     * show 0. No notify call is made here, so shown quantities change only when rows are next
     * bound.
     */
    void setCart(Cart cart) {
        if (cart == null) {
            this.cart = null;
            return;
        }
        this.cart = Cart.builder()
                .copy(cart)
                .build();
    }
}
