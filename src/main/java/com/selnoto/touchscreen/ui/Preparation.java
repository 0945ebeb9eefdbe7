/*
 * Maps a preparation's id, name and three optional charges to and from a map through the
 * MappingFactory, after the base class has handled its own keys.
 */
package com.selnoto.touchscreen.ui;

import com.selnoto.db.MappableAdapter;
import com.selnoto.db.MappingFactory;

import java.util.Map;

/**
 * Preparation of a selection as exchanged in maps. Read and write use the same keys, so a map
 * round-trips.
 */
public class Preparation extends MappableAdapter {
    /**
     * id is a primitive long, so read unboxes the Long from getLong and throws if the id comes
     * back null.
     */
    protected long id;
    protected String name;
    /**
     * All three charges are boxed, so a missing charge stays null through read and write instead
     * of becoming zero.
     */
    protected Long charge;
    protected Long chargeCash;
    protected Long chargeCredit;

    @Override
    public void read(MappingFactory factory, Map map) throws Exception {
        super.read(factory, map);
        setId(factory.getLong(map, "id"));
        setName(factory.getString(map, "name"));
        setCharge(factory.getLong(map, "charge"));
        setChargeCash(factory.getLong(map, "chargeCash"));
        setChargeCredit(factory.getLong(map, "chargeCredit"));
    }

    @Override
    public Map write(MappingFactory factory, boolean forStorage) {
        // The base class's map is extended in place and returned, so its keys and these sit side
        // by side.
        Map map = super.write(factory, forStorage);
        factory.put(map, "id", getId());
        factory.put(map, "name", getName());
        factory.put(map, "charge", getCharge());
        factory.put(map, "chargeCash", getChargeCash());
        factory.put(map, "chargeCredit", getChargeCredit());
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

    public Long getCharge() {
        return charge;
    }

    public void setCharge(Long charge) {
        this.charge = charge;
    }

    public Long getChargeCash() {
        return chargeCash;
    }

    public void setChargeCash(Long chargeCash) {
        this.chargeCash = chargeCash;
    }

    public Long getChargeCredit() {
        return chargeCredit;
    }

    public void setChargeCredit(Long chargeCredit) {
        this.chargeCredit = chargeCredit;
    }
}
