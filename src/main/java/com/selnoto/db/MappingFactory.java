/*
 * Contract between Mappables and their maps: create builds an object from a tagged map, get takes
 * an id and a url, delete takes a Mappable, the typed getters read single values and put stores
 * one.
 */
package com.selnoto.db;

import java.util.Map;

/**
 * Builds Mappables from maps and reads and writes their values.
 */
public interface MappingFactory {
    public <T> T create(Class<T> type, Map map) throws Exception;
    public <T> T get(Class<T> type, long id, String url) throws Exception;
    public void delete(Mappable mappable) throws Exception;
    public String getString(Map map, String key);
    public Long getLong(Map map, String key);
    public Integer getInteger(Map map, String key);
    public Boolean getBoolean(Map map, String key);
    public void put(Map map, String key, Object value);
}
