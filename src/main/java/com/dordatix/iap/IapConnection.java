/*
 * Wraps the single shared IapNdkChannel and forwards listener, start, stop and send calls to it.
 * initChannel passes the channel's slash-separated class path to the native init. Outgoing
 * messages are logged as hex before they are sent.
 */
package com.dordatix.iap;

import com.dordatix.logger.Logger;

import app.iap.IapCallback;

public final class IapConnection {

    public final IapNdkChannel channel;

    public IapConnection(){
        this.channel = IapNdkChannel.get();
    }

    public final void setListener(IapCallback listener) {
        channel.setIapNdkChannelListener(listener);
    }

    public final void initChannel() {
        Logger.debug("path:" + IapNdkChannel.classPath());
        channel.init(IapNdkChannel.classPath());
    }

    public final void sendMessage(byte[] buffer, int size) {
        StringBuilder result = new StringBuilder();
        // Every byte of buffer is formatted, not just the first size bytes. For example, bytes
        // 0x0A and 0xFF log as "0A FF ".
        for (int i = 0; i < buffer.length; i++) result.append(String.format("%02X ", buffer[i]));
        Logger.debugFormat("sendObvezaMessage :%s", result.toString());
        channel.sendObvezaMessage(buffer, size);
    }

    public final void start() {
        channel.start();
    }

    public final void stop() {
        channel.stop();
    }
}
