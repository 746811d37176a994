/*
 * RecyclerView adapter that lists product types as full-width buttons, one per list entry, in
 * order. All created views share one forwarding listener, which passes the clicked type to the
 * package-visible listener, looked up at click time. Binding sets each view's productType and
 * labels it with that type's official name resource.
 */
package com.dordatix.android.feedbackcenter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/*package*/ class ProductTypeChoiceAdapter extends RecyclerView.Adapter<ProductTypeChoiceAdapter.ViewHolder> {
    private List<ProductType> productTypes;
    /*package*/ Listener listener;

    private ProductTypeView.Listener productTypeListener;

    interface Listener {
        void onProductTypeSelected(ProductType productType);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ProductTypeView productTypeView;

        ViewHolder(ProductTypeView productTypeView) {
            super(productTypeView);
            this.productTypeView = productTypeView;
        }
    }

    /*package*/ ProductTypeChoiceAdapter(List<ProductType> productTypes) {
        // The list is stored without copying, so later changes to it appear only after the
        // RecyclerView is notified.
        this.productTypes = productTypes;

        this.productTypeListener = productType -> {
            if (this.listener != null) {
                listener.onProductTypeSelected(productType);
            }
        };
    }

    @Override
    public int getItemCount() {
        return productTypes.size();
    }

    @Override
    public int getItemViewType(int position) {
        // There is only one view type, and onCreateViewHolder ignores viewType.
        return 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        var productTypeView = new ProductTypeView(parent.getContext());
        productTypeView.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        productTypeView.listener = this.productTypeListener;
        return new ViewHolder(productTypeView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        var productTypeView = holder.productTypeView;
        productTypeView.productType = this.productTypes.get(position);
        // setText with an int loads that string resource, here the official name rather than the
        // short one.
        productTypeView.setText(productTypeView.productType.officialNameRes);
    }
}
