package discovermenu;

/**
 * The discover menu's two entries; the discover view registers itself with the interactor as this bridge.
 */
public interface ChannelSelectionBridge {

    void onStationClicked();

    void onModulesClicked();
}
