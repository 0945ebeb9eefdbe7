/*
 * The tag picks one of five event classes. The new object then reads its fields through this
 * factory's getters, and an EventMessage hands its nested map back to create, so nested maps go
 * through the same dispatch.
 */
package com.selnoto.db;

import com.selnoto.event.ConnectEvent;
import com.selnoto.event.DisconnectEvent;
import com.selnoto.event.EventMessage;
import com.selnoto.event.UIConnectEvent;
import com.selnoto.event.UIEventMessage;

import java.util.Map;

/**
 * Builds the event types from their "@class" tag. Maps parsed by CN1's JSONParser, as
 * ObjectMapperProvider sets it, hold numbers as Double and booleans as the Strings "true" and
 * "false": the getters turn them into the types the callers take, and give null for a missing key.
 */
public class MappingFactoryAdapter implements MappingFactory {

    @Override
    public <T> T create(Class<T> type, Map map) throws Exception {
        String classname = (String) map.get("@class");
        Mappable mappable;
        // The type argument is not consulted: the tag alone picks the class, and because the final
        // cast is unchecked, a mismatch shows up only as a ClassCastException at the caller.
        if (EventMessage.class.getName().equals(classname)) {
            mappable = new EventMessage();
        } else if (ConnectEvent.class.getName().equals(classname)) {
            mappable = new ConnectEvent();
        } else if (UIConnectEvent.class.getName().equals(classname)) {
            mappable = new UIConnectEvent();
        } else if (DisconnectEvent.class.getName().equals(classname)) {
            mappable = new DisconnectEvent();
        } else if (UIEventMessage.class.getName().equals(classname)) {
            mappable = new UIEventMessage();
        } else {
            throw new IllegalArgumentException("Unknown class: " + classname);
        }
        mappable.read(this, map);
        return (T) mappable;
    }

    @Override
    public <T> T get(Class<T> type, long id, String url) throws Exception {
        return null;
    }

    @Override
    public void delete(Mappable mappable) throws Exception {
    }

    @Override
    public String getString(Map map, String key) {
        Object value = map.get(key);
        // Any value is turned into text, so a parsed number 3 comes back as "3.0".
        return value == null ? null : value.toString();
    }

    @Override
    public Long getLong(Map map, String key) {
        Object value = map.get(key);
        if (value == null) {
            return null;
        }
        // Numbers are truncated but strings are rounded: a Double 2.7 gives 2, while "2.7" gives
        // 3. A string that is not numeric throws NumberFormatException.
        return value instanceof Number ? ((Number) value).longValue() : Long.valueOf(Math.round(Double.parseDouble(value.toString())));
    }

    @Override
    public Integer getInteger(Map map, String key) {
        Long value = getLong(map, key);
        // intValue keeps the low 32 bits, so a value outside the int range wraps.
        return value == null ? null : value.intValue();
    }

    @Override
    public Boolean getBoolean(Map map, String key) {
        Object value = map.get(key);
        if (value == null) {
            return null;
        }
        // Boolean.valueOf ignores case, so "TRUE" is true and any other text, such as "yes", is
        // false.
        return value instanceof Boolean ? (Boolean) value : Boolean.valueOf(value.toString());
    }

    @Override
    public void put(Map map, String key, Object value) {
        // A null value leaves the key absent, and the getters read an absent key as null anyway.
        if (value != null) {
            map.put(key, value);
        }
    }
}
