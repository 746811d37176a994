/*
 * Object adapter that starts every parse with a new ApiResponse, whatever class the constructor
 * received, and returns that same object unchanged at the end.
 */
package device;

import app.json.ObjectAdapter;

public final class ResponseParser<T> extends ObjectAdapter {

    public ResponseParser(Class type) {
        super(type);
    }

    @Override

    public final Object onBeginParse() {
        return new ApiResponse<>();
    }

    @Override

    public final Object onEndParse(Object buffer) {
        return (ApiResponse) buffer;
    }

}
