/*
 * Values go through the factory: read runs after the base class, then write adds each field to the
 * map the base class has tagged. With MappingFactoryAdapter, put leaves out null strings, so a
 * missing key reads back as null.
 */
package com.selnoto.touchscreen.ui;

import com.selnoto.db.MappableAdapter;
import com.selnoto.db.MappingFactory;

import java.util.Map;

/**
 * Discount of an order as exchanged in maps. Colours are hexadecimal strings without a prefix.
 */
public class Discount extends MappableAdapter {
    protected String remoteId;
    protected String name;
    /**
     * Kept as a primitive, so it is never null and is always passed to put.
     */
    protected long charge;
    protected String fontColor;
    /**
     * Paired with fontColor; either may be null, and is then left out of the written map.
     */
    protected String backgroundColor;

    @Override
    public void read(MappingFactory factory, Map map) throws Exception {
        super.read(factory, map);
        setRemoteId(factory.getString(map, "remoteId"));
        setName(factory.getString(map, "name"));
        // getLong returns a Long that is unboxed here, so a map being read must hold a charge; a
        // parsed 250.0 becomes 250.
        setCharge(factory.getLong(map, "charge"));
        setFontColor(factory.getString(map, "fontColor"));
        setBackgroundColor(factory.getString(map, "backgroundColor"));
    }

    @Override
    public Map write(MappingFactory factory, boolean forStorage) {
        Map map = super.write(factory, forStorage);
        factory.put(map, "remoteId", getRemoteId());
        factory.put(map, "name", getName());
        factory.put(map, "charge", getCharge());
        factory.put(map, "fontColor", getFontColor());
        factory.put(map, "backgroundColor", getBackgroundColor());
        return map;
    }

    public String getRemoteId() {
        return remoteId;
    }

    public void setRemoteId(String remoteId) {
        this.remoteId = remoteId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getCharge() {
        return charge;
    }

    public void setCharge(long charge) {
        this.charge = charge;
    }

    public String getFontColor() {
        return fontColor;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }
}
