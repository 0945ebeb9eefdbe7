package com.selnoto.db;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the models. Writes the "@class" tag that the factories and the server read to know
 * which class a map holds.
 */
public class MappableAdapter implements Mappable {

    @Override
    public void read(MappingFactory factory, Map map) throws Exception {
    }

    @Override
    public Map write(MappingFactory factory, boolean forStorage) {
        Map map = new HashMap();
        map.put("@class", getClass().getName());
        return map;
    }
}
