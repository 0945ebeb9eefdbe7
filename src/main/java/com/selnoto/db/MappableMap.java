package com.selnoto.db;

import java.util.Map;

/**
 * A Mappable around a map that carries no "@class" tag; it reads and writes the map as it is.
 */
public class MappableMap implements Mappable {
    private Map map;

    public MappableMap(Map map) {
        this.map = map;
    }

    @Override
    public void read(MappingFactory factory, Map map) throws Exception {
        this.map = map;
    }

    @Override
    public Map write(MappingFactory factory, boolean forStorage) {
        return map;
    }

    public Map getMap() {
        return map;
    }
}
