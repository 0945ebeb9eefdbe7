package com.selnoto.db;

import java.util.Map;

/**
 * An object that a MappingFactory reads from and writes to a map of plain values.
 */
public interface Mappable {
    public void read(MappingFactory factory, Map map) throws Exception;
    public Map write(MappingFactory factory, boolean forStorage);
}
