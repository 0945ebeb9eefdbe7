/*
 * Supplies the shared ObjectMapper and new JSON parsers.
 */
package com.selnoto.touchscreen;

import com.codename1.io.JSONParser;

public class ObjectMapperProvider {

    private static ObjectMapper defaultObjectMapperLocal = new ObjectMapper();

    public static synchronized ObjectMapper getDefaultMapper() {
        return defaultObjectMapperLocal;
    }
    
    public static JSONParser getJSONParser() {
        JSONParser jsonParser = new JSONParser();
        // These setters are static, so each call changes the setting for every JSONParser in the
        // process, not only the one returned.
        JSONParser.setUseBoolean(false);
        JSONParser.setUseLongs(false);
        return jsonParser; 
    }
}
