/*
 * Converts between JSON text, maps and Mappable objects using the touchscreen
 * MappingFactoryAdapter, so "@class" entries resolve to the touchscreen UI types. Writing turns a
 * Mappable into a map and renders it through Codename One's Result; reading parses with a parser
 * from ObjectMapperProvider and hands the map to the factory. Errors are logged and yield null
 * rather than being thrown.
 */
package com.selnoto.touchscreen;

import com.codename1.io.JSONParser;
import com.codename1.io.Log;
import com.codename1.processing.Result;
import com.codename1.util.regex.StringReader;
import com.selnoto.db.Mappable;

import java.util.List;
import java.util.Map;

public class ObjectMapper extends com.selnoto.event.ObjectMapper {

    @Override
    public String writeValueAsString(Object value) {
        String result = null;
        Map map = null;
        // Mappables are written with forStorage false; a value that is neither Mappable nor Map
        // gives null.
        if (value instanceof Mappable) {
            MappingFactoryAdapter mappingFactory = new MappingFactoryAdapter();
            map = ((Mappable)value).write(mappingFactory, false);
            result = Result.fromContent(map).toString();
        } else if (value instanceof Map) {
            map = (Map)value;
            result = Result.fromContent(map).toString();
        }
        return result;
    }
    
    @Override
    public <T> T readValue(String content, Class<T> valueType) {
        T result = null;
        JSONParser jsonParser = ObjectMapperProvider.getJSONParser();
        // Exact match only: asking for Map returns the raw parsed map, while any other class,
        // HashMap included, goes through the factory, where a map lacking "@class" comes back as a
        // MappableMap.
        if (valueType == Map.class) {
            try {
                result = (T) jsonParser.parseJSON(new StringReader(content));
            } catch (Exception ex) {
                Log.e(ex);
            }            
        } else {
            try {
                MappingFactoryAdapter mappingFactory = new MappingFactoryAdapter();
                result = mappingFactory.create(valueType, jsonParser.parseJSON(new StringReader(content)));
            } catch (Exception ex) {
                Log.e(ex);
            }            
        }
        return result;        
    }

    /**
     * Skips parsing; the map goes straight to the factory.
     */
    @Override
    public <T> T readValue(Map content, Class<T> valueType) {
        T result = null;
        try {
            MappingFactoryAdapter mappingFactory = new MappingFactoryAdapter();
            result = mappingFactory.create(valueType, content);
        } catch (Exception ex) {
            Log.e(ex);
        }            
        return result;        
    }

    /**
     * Supplies this package's factory so the inherited generation uses the touchscreen type
     * mapping.
     */
    public static <T extends Mappable> Map<String,Map>generate(Map<String,T> input) {
        MappingFactoryAdapter mappingFactory = new MappingFactoryAdapter();
        return com.selnoto.event.ObjectMapper.generate(mappingFactory, input);
    }
    
    public static <T extends Mappable> List<Map> generate(List<T> input) {
        MappingFactoryAdapter mappingFactory = new MappingFactoryAdapter();
        return com.selnoto.event.ObjectMapper.generate(mappingFactory, input);
    }
    
    public static List<Mappable> generateMappables(List<Map> input) {
        MappingFactoryAdapter mappingFactory = new MappingFactoryAdapter();
        return com.selnoto.event.ObjectMapper.generateMappables(mappingFactory, input);
    }    
}
