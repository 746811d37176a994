package app.webview;

public interface WebviewPresenter {

    void logout();

    void loadData(boolean z);

    void registerTokenListener();

    void attachView(GraphView2 graphView);

    void detach();

    String getUserAgent();
}
