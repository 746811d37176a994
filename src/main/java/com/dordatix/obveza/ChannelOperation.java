package com.dordatix.obveza;

/**
 * An ObvezaChannel of the kits (Bluetooth: BtKit's ChannelClientBt / ChannelServerBt, iAP) seen as
 * the ObvezaOperation that ObvezaCoordinator runs its link over, so that ObvezaManager.connect can
 * hand a kit's channel to the coordinator. The coordinator reads the operation's events as: onCancel
 * = link open (it then sends its first PING), onComplete = link closed, onData, onError; isDone =
 * link up; process = write. The channel's peer is an ObvezaDevice, not a discovery's ObvezaState,
 * so the operation has no target (a Bluetooth link, which needs no secure sequence).
 */
public final class ChannelOperation extends ObvezaOperation<ObvezaState> {

    public final ObvezaChannel<?> channel;

    public ChannelOperation(ObvezaChannel<?> channel) {
        super(null);
        this.channel = channel;
    }

    @Override
    public void open() {
        this.channel.listener = new ObvezaChannel.Listener() {
            @Override
            public void onError(int error) {
                fail(error);
            }

            @Override
            public void onConnected() {
                OperationListener operationListener = ChannelOperation.this.listener;
                if (operationListener != null) {
                    operationListener.onCancel();
                }
            }

            @Override
            public void onDisconnected() {
                complete();
            }

            @Override
            public void onData(byte[] data) {
                deliver(data);
            }
        };
        this.channel.connect();
    }

    @Override
    public void close() {
        this.channel.disconnect();
    }

    @Override
    public boolean process(byte[] data) {
        return this.channel.write(data);
    }

    @Override
    public boolean isDone() {
        return this.channel.isConnected();
    }
}
