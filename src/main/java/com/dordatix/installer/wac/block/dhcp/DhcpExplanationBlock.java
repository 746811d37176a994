/*
 * Supplies the DHCP explanation step as a block view. It creates a DHCPExplanationView, gives it a
 * listener built around this block, and keeps the BlockView callback it receives once the block
 * views are ready.
 */
package com.dordatix.installer.wac.block.dhcp;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.blocks.BaseBlockView;
import installer.block2.BlockListener;
import installer.block2.BlockView;

import listeners.DhcpExplanationListener;

public final class DhcpExplanationBlock extends BaseBlockView implements BlockListener {

    public final DhcpExplanationListener listener = new DhcpExplanationListener(this);
    public BlockView callback;

    @Override
    public final void onBlockViewsReady(BlockView blockViewsCallback) {
        callback = blockViewsCallback;
    }

    @Override
    public final boolean isReady() {
        // Always reports not ready.
        return false;
    }

    @Override
    public final View inflateView(LayoutInflater inflater, ViewGroup container) {
        DHCPExplanationView dhcpExplanationView = new DHCPExplanationView(inflater.getContext(), null);
        dhcpExplanationView.setListener(listener);
        return dhcpExplanationView;
    }
}
