package com.selnoto.event;

import com.selnoto.db.Mappable;
import com.selnoto.db.MappableAdapter;
import com.selnoto.db.MappingFactory;

import java.util.Map;

/**
 * A message between the terminal, the server and the UI, carrying a Mappable. The carried map is
 * read through the same factory, so a tagged DisplayInfo comes back as one.
 */
public class EventMessage extends MappableAdapter {
    private Mappable mappable;

    @Override
    public void read(MappingFactory factory, Map map) throws Exception {
        super.read(factory, map);
        if (map.get("mappable") instanceof Map) {
            setMappable(factory.create(Mappable.class, (Map) map.get("mappable")));
        }
    }

    @Override
    public Map write(MappingFactory factory, boolean forStorage) {
        Map map = super.write(factory, forStorage);
        if (getMappable() != null) {
            map.put("mappable", getMappable().write(factory, forStorage));
        }
        return map;
    }

    public Mappable getMappable() {
        return mappable;
    }

    public void setMappable(Mappable mappable) {
        this.mappable = mappable;
    }
}
