/*
 * Inflates a vertical layout holding a RecyclerView of scan results, and owns the list that backs
 * its ProductAdapter. setViewModel replaces that list's contents in place and notifies the
 * adapter. Because the adapter holds the same list object, it then shows the new candidates. The
 * adapter's selection listener wraps this view, and the dialog supplies the picker listener
 * through setListener.
 */
package com.dordatix.wacmanager.ui;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dordatix.dordatix.R;

import app.home2.HomeUsersCaller;

import java.util.ArrayList;
import java.util.List;

public class ProductPickerView extends LinearLayout {
    public final ProductAdapter adapter;
    public final ArrayList<ScanResult> products;
    public PickerListener pickerListener;
    public interface PickerListener {

    }

    public ProductPickerView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductPickerView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        // The list view must exist in view_product_picker under the id looked up below, or the
        // setup that follows fails.
        LayoutInflater.from(context).inflate(R.layout.view_product_picker, this);
        setOrientation(VERTICAL);

        RecyclerView list = (RecyclerView) findViewById(R.id.view_product_picker_list);
        list.setLayoutManager(new LinearLayoutManager(context));
        products = new ArrayList<ScanResult>();
        adapter = new ProductAdapter(products);
        list.setAdapter(adapter);
        // Row selections come back into this view through the adapter's selection listener, which
        // wraps it.
        adapter.selectionListener = new HomeUsersCaller(this);
    }

    public void setListener(PickerListener pickerListener) {
        this.pickerListener = pickerListener;
    }

    public void setViewModel(List<ScanResult> candidates) {
        // Clearing and refilling the same list, instead of assigning a new one, keeps the
        // adapter's reference valid; an empty candidates list leaves the picker empty.
        products.clear();
        products.addAll(candidates);
        adapter.notifyDataSetChanged();
    }
}
