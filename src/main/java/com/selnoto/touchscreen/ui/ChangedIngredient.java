/*
 * Mappable UI value holding an id and three name variants, copied to and from a map under keys
 * matching the field names.
 */
package com.selnoto.touchscreen.ui;

import com.selnoto.db.MappableAdapter;
import com.selnoto.db.MappingFactory;

import java.util.Map;

public class ChangedIngredient extends MappableAdapter {
    protected long id;
    protected String name;
    protected String nameCash;
    protected String nameCredit;

    @Override
    public void read(MappingFactory factory, Map map) throws Exception {
        // The superclass reads its part of the map first; the keys here must stay identical to
        // those in write so that a written map reads back into the same values.
        super.read(factory, map);
        setId(factory.getLong(map, "id"));
        setName(factory.getString(map, "name"));
        setNameCash(factory.getString(map, "nameCash"));
        setNameCredit(factory.getString(map, "nameCredit"));
    }

    @Override
    public Map write(MappingFactory factory, boolean forStorage) {
        // Builds on the map from the superclass, adding this class's four entries to it.
        Map map = super.write(factory, forStorage);
        factory.put(map, "id", getId());
        factory.put(map, "name", getName());
        factory.put(map, "nameCash", getNameCash());
        factory.put(map, "nameCredit", getNameCredit());
        return map;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameCash() {
        return nameCash;
    }

    public void setNameCash(String nameCash) {
        this.nameCash = nameCash;
    }

    public String getNameCredit() {
        return nameCredit;
    }

    public void setNameCredit(String nameCredit) {
        this.nameCredit = nameCredit;
    }
}
