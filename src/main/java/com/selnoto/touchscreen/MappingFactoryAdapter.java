/*
 * Builds touchscreen UI objects from parsed maps by reading the map's "@class" entry. A known
 * class name yields a new instance filled through its own read method, an unknown name is left to
 * the base adapter, and a map without "@class" is wrapped as a MappableMap. Lookup by id always
 * returns null and deletion does nothing here.
 */
package com.selnoto.touchscreen;

import com.selnoto.db.Mappable;
import com.selnoto.db.MappableMap;
import com.selnoto.touchscreen.ui.ChangedIngredient;
import com.selnoto.touchscreen.ui.Discount;
import com.selnoto.touchscreen.ui.DisplayInfo;
import com.selnoto.touchscreen.ui.Order;
import com.selnoto.touchscreen.ui.Preparation;
import com.selnoto.touchscreen.ui.Quadrant;
import com.selnoto.touchscreen.ui.Selection;

import java.util.Map;

public class MappingFactoryAdapter extends com.selnoto.db.MappingFactoryAdapter {

    @Override
    public <T> T create(Class<T> type, Map map) throws Exception {
        T mappable = null;
        // A non-String "@class" value throws ClassCastException at this cast.
        String classname = (String) map.get("@class");
        if (classname != null) {
            // Each UI type is accepted under two package prefixes, so maps labelled either way
            // produce the same class. The requested type is not consulted: for example "@class"
            // com.restoware.touchscreen.ui.Order gives an Order even when type is Discount, and
            // such a mismatch can surface as a ClassCastException in the caller.
            switch (classname) {
                case "com.selnoto.touchscreen.ui.ChangedIngredient":
                case "com.restoware.touchscreen.ui.ChangedIngredient":
                    mappable = (T) new ChangedIngredient();
                    break;
                case "com.selnoto.touchscreen.ui.Discount":
                case "com.restoware.touchscreen.ui.Discount":
                    mappable = (T) new Discount();
                    break;
                case "com.selnoto.touchscreen.ui.DisplayInfo":
                case "com.restoware.touchscreen.ui.DisplayInfo":
                    mappable = (T) new DisplayInfo();
                    break;
                case "com.selnoto.touchscreen.ui.Order":
                case "com.restoware.touchscreen.ui.Order":
                    mappable = (T) new Order();
                    break;
                case "com.selnoto.touchscreen.ui.Preparation":
                case "com.restoware.touchscreen.ui.Preparation":
                    mappable = (T) new Preparation();
                    break;
                case "com.selnoto.touchscreen.ui.Quadrant":
                case "com.restoware.touchscreen.ui.Quadrant":
                    mappable = (T) new Quadrant();
                    break;
                case "com.selnoto.touchscreen.ui.Selection":
                case "com.restoware.touchscreen.ui.Selection":
                    mappable = (T) new Selection();
                    break;
                default:
                    break;
            }
        }
        // Only instances created by the switch are populated with read here; results from the base
        // adapter are returned as they come.
        if (mappable == null) {
            if (classname != null) {
                mappable = super.create(type, map);
            } else {
                mappable = (T) new MappableMap(map);
            }
        } else {
            ((Mappable) mappable).read(this, map);
        }
        return mappable;
    }

    @Override
    public <T> T get(Class<T> type, long id, String url) throws Exception {
        return null;
    }    

    @Override
    public void delete(Mappable mappable) throws Exception {
    }

}
