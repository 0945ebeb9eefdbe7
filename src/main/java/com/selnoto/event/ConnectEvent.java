package com.selnoto.event;

import com.selnoto.db.MappingFactory;

import java.util.Date;
import java.util.Map;

/**
 * Sent by the server to the UI when a terminal connects. The date is kept as milliseconds.
 */
public class ConnectEvent extends EventMessage {
    private Date date;

    @Override
    public void read(MappingFactory factory, Map map) throws Exception {
        super.read(factory, map);
        Long time = factory.getLong(map, "date");
        setDate(time == null ? null : new Date(time));
    }

    @Override
    public Map write(MappingFactory factory, boolean forStorage) {
        Map map = super.write(factory, forStorage);
        factory.put(map, "date", getDate() == null ? null : getDate().getTime());
        return map;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }
}
