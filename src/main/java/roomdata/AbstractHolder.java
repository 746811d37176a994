package roomdata;

import app.home.model2.Config;

/**
 * The editable side of a room (room.Holder extends it): edit() gives an editor whose commit writes
 * the values set on it into that room (HomeConfigsMergeRequest merges a queued room's values so).
 */
public abstract class AbstractHolder {

    public abstract Editor edit();

    public interface Editor {
        Editor setValues(Config values);

        void commit();
    }
}
