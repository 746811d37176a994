/*
 * Parses a JSON object into a Room. Parsing starts from a new Room, the roomId field is written
 * through FieldAccessor(3), and the same object is returned as the result.
 */
package parser;

import app.json.ObjectAdapter;
import app.parsers.HomeFieldKeys;
import app.property.FieldAccessor;
import room.Room;
import auth.FieldParser;

public final class ResultParser extends ObjectAdapter {
    

   public ResultParser() {
      super(Room.class);
      this.register(HomeFieldKeys.roomId, new FieldParser(), new FieldAccessor(3));
   }

   @Override
   public Object onBeginParse() {
      return new Room();
   }

   @Override
   public Object onEndParse(Object element) {
      return ((Room)element);
   }
}
