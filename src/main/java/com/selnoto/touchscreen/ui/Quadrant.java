/*
 * Pairs an optional nested Order with a URL and a screen percentage and maps them to and from a
 * map; the order is created through the factory from a nested map and written back by Order.write
 * with the same forStorage flag.
 */
package com.selnoto.touchscreen.ui;

import com.selnoto.db.MappableAdapter;
import com.selnoto.db.MappingFactory;

import java.util.Map;

/**
 * One region of the display: an order, or the URL of a web page, with its share of the screen
 * in percent.
 */
public class Quadrant extends MappableAdapter {
    protected Order order;
    protected String url;
    protected Integer percentage;

    @Override
    public void read(MappingFactory factory, Map map) throws Exception {
        super.read(factory, map);
        setURL(factory.getString(map, "url"));
        // percentage is boxed, so an absent value stays null.
        setPercentage(factory.getInteger(map, "percentage"));
        // Only a nested map becomes an Order; anything else leaves the order as it was, null on a
        // new Quadrant.
        if (map.get("order") instanceof Map) {
            setOrder(factory.create(Order.class, (Map) map.get("order")));
        }
    }

    @Override
    public Map write(MappingFactory factory, boolean forStorage) {
        Map map = super.write(factory, forStorage);
        factory.put(map, "url", getURL());
        factory.put(map, "percentage", getPercentage());
        // With no order the key is left out, which read treats as no order.
        if (getOrder() != null) {
            map.put("order", getOrder().write(factory, forStorage));
        }
        return map;
    }

    public Order getOrder() {
        return order;
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    public String getURL() {
        return url;
    }

    public void setURL(String url) {
        this.url = url;
    }

    public Integer getPercentage() {
        return percentage;
    }

    public void setPercentage(Integer percentage) {
        this.percentage = percentage;
    }
}
