/*
 * Subclasses supply the conversion to and from JSON text. The static helpers need no instance, and
 * they always write with forStorage false.
 */
package com.selnoto.event;

import com.selnoto.db.Mappable;
import com.selnoto.db.MappingFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Writes Mappables as JSON and reads them back; the static helpers turn Mappables into maps and
 * maps into Mappables through a factory.
 */
public abstract class ObjectMapper {

    public abstract String writeValueAsString(Object value);

    public abstract <T> T readValue(String content, Class<T> valueType);

    public abstract <T> T readValue(Map content, Class<T> valueType);

    /**
     * Each key is kept, but the result is a HashMap, so the input's iteration order is not kept.
     */
    public static <T extends Mappable> Map<String, Map> generate(MappingFactory factory, Map<String, T> input) {
        Map<String, Map> result = new HashMap<>();
        for (Map.Entry<String, T> entry : input.entrySet()) {
            result.put(entry.getKey(), entry.getValue().write(factory, false));
        }
        return result;
    }

    /**
     * Output order matches the input list.
     */
    public static <T extends Mappable> List<Map> generate(MappingFactory factory, List<T> input) {
        List<Map> result = new ArrayList<>();
        for (T mappable : input) {
            result.add(mappable.write(factory, false));
        }
        return result;
    }

    /**
     * Any exception from create, such as one for an unknown tag, is rethrown as
     * IllegalArgumentException, so one bad map fails the whole list and no partial result is
     * returned.
     */
    public static List<Mappable> generateMappables(MappingFactory factory, List<Map> input) {
        List<Mappable> result = new ArrayList<>();
        try {
            for (Map map : input) {
                result.add(factory.create(Mappable.class, map));
            }
        } catch (Exception ex) {
            throw new IllegalArgumentException(ex);
        }
        return result;
    }
}
