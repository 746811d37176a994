package com.dordatix.legals;

import com.dordatix.logger.Logger;

import org.json.JSONObject;

/**
 * Utils class
 */
final class UtilsJSON {

  /**
   * Attempt to parse json
   * @param json text to parse
   * @return json object
   */
  static JSONObject parseJson(String json) {
    JSONObject jsonObject = null;
    // null and the literal text "null" return null without logging; malformed JSON is logged and
    // also returns null.
    boolean isEmpty = (json == null || json.equals("null"));

    if (!isEmpty){
      try {
        jsonObject = new JSONObject(json);
      } catch (Exception e) {
        Logger.instance.error(e);
      }
    }

    return jsonObject;
  }


}
