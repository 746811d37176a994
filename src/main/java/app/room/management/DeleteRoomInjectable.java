/*
 * Type that the activity's generatedComponent result is cast to in order to run injection.
 */
package app.room.management;

public interface DeleteRoomInjectable {

    void inject();

}
