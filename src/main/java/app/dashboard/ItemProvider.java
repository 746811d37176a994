package app.dashboard;

/**
 * A provider of dashboard items beside the kits. AppModule wires each one after the kit modules:
 * init, load, attach, bindEvents and register run in that order, once, at start.
 */
public interface ItemProvider {
    void init();

    void load();

    void attach();

    void bindEvents();

    void register();
}
