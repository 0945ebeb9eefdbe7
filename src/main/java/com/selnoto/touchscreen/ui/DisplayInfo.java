/*
 * Holds the settings for one display layout: five optional Quadrant regions plus cash and card
 * labels, locale, QR code content, background colour, font sizes and view flags. read fills the
 * fields from a map and write produces the same keys, with each quadrant stored as a nested map
 * under north, east, south, west or center. Nested quadrants are built through the factory passed
 * in, so their concrete class follows that factory's "@class" rules. Scalar fields are set on
 * every read, while a quadrant is replaced only when its key holds a map.
 */
package com.selnoto.touchscreen.ui;

import com.selnoto.db.MappableAdapter;
import com.selnoto.db.MappingFactory;

import java.util.Map;

public class DisplayInfo extends MappableAdapter {

    /**
     * Regions of the layout; each stays null unless a read map has a nested map under its key, and
     * a null region is left out when writing.
     */
    private Quadrant north;
    private Quadrant east;
    private Quadrant south;
    private Quadrant west;
    private Quadrant center;
    private String dpLabelCash;
    private String dpLabelCard;
    private String locale;
    private String qrCodeContent;
    private int qrCodeHeight;
    /**
     * Integer rather than int so that an absent colour stays null instead of becoming 0.
     */
    private Integer bgColor;
    private int scaleDecimalPoints;
    private int fontSize;
    private int buttonFontSize;
    private int orderDetailFontSize;
    private int totalsFontSize;
    private int largeFontSize;
    private int minButtonHeight;
    private boolean useGratuity;
    private boolean showAmountDueOnly;
    private boolean courseView;
    private boolean seatView;

    @Override
    public void read(MappingFactory factory, Map map) throws Exception {
        // Superclass values are read first from the same map.
        super.read(factory, map);
        setLocale(factory.getString(map, "locale"));
        setDpLabelCash(factory.getString(map, "dpLabelCash"));
        setDpLabelCard(factory.getString(map, "dpLabelCard"));
        setQrCodeContent(factory.getString(map, "qrCodeContent"));
        // Only qrCodeHeight is guarded: a missing value reads as null and becomes 0, so a map
        // without qrCodeHeight leaves the height at 0. getInteger is called twice, once for the
        // test and once for the value.
        setQrCodeHeight(factory.getInteger(map, "qrCodeHeight") == null ? 0 : factory.getInteger(map, "qrCodeHeight"));
        setBgColor(factory.getInteger(map, "bgColor"));
        // From here the int setters unbox the Integer from getInteger directly, so these keys are
        // expected in the map; a null throws NullPointerException, which read passes to its caller
        // and which ObjectMapper.readValue turns into a logged null result.
        setScaleDecimalPoints(factory.getInteger(map, "scaleDecimalPoints"));
        setFontSize(factory.getInteger(map, "fontSize"));
        setButtonFontSize(factory.getInteger(map, "buttonFontSize"));
        setOrderDetailFontSize(factory.getInteger(map, "orderDetailFontSize"));
        setTotalsFontSize(factory.getInteger(map, "totalsFontSize"));
        setLargeFontSize(factory.getInteger(map, "largeFontSize"));
        setMinButtonHeight(factory.getInteger(map, "minButtonHeight"));
        // The boolean keys are read in a different order from write, which does not matter because
        // each is looked up by name.
        setShowAmountDueOnly(factory.getBoolean(map, "showAmountDueOnly"));
        setUseGratuity(factory.getBoolean(map, "useGratuity"));
        setCourseView(factory.getBoolean(map, "courseView"));
        setSeatView(factory.getBoolean(map, "seatView"));
        // The instanceof test skips absent keys and non-map values; for example "north": null
        // leaves the current north quadrant untouched rather than clearing it.
        if (map.get("north") instanceof Map) {
            setNorth(factory.create(Quadrant.class, (Map) map.get("north")));
        }
        if (map.get("east") instanceof Map) {
            setEast(factory.create(Quadrant.class, (Map) map.get("east")));
        }
        if (map.get("south") instanceof Map) {
            setSouth(factory.create(Quadrant.class, (Map) map.get("south")));
        }
        if (map.get("west") instanceof Map) {
            setWest(factory.create(Quadrant.class, (Map) map.get("west")));
        }
        if (map.get("center") instanceof Map) {
            setCenter(factory.create(Quadrant.class, (Map) map.get("center")));
        }
    }

    @Override
    public Map write(MappingFactory factory, boolean forStorage) {
        // The superclass map is extended in place, and every scalar key is passed to factory.put
        // on each write whatever its value.
        Map map = super.write(factory, forStorage);
        factory.put(map, "locale", getLocale());
        factory.put(map, "dpLabelCash", getDpLabelCash());
        factory.put(map, "dpLabelCard", getDpLabelCard());
        factory.put(map, "qrCodeContent", getQrCodeContent());
        factory.put(map, "qrCodeHeight", getQrCodeHeight());
        factory.put(map, "bgColor", getBgColor());
        factory.put(map, "scaleDecimalPoints", getScaleDecimalPoints());
        factory.put(map, "fontSize", getFontSize());
        factory.put(map, "buttonFontSize", getButtonFontSize());
        factory.put(map, "orderDetailFontSize", getOrderDetailFontSize());
        factory.put(map, "totalsFontSize", getTotalsFontSize());
        factory.put(map, "largeFontSize", getLargeFontSize());
        factory.put(map, "minButtonHeight", getMinButtonHeight());
        // useGratuity() is this class's getter for the flag, stored under the key useGratuity.
        factory.put(map, "useGratuity", useGratuity());
        factory.put(map, "showAmountDueOnly", isShowAmountDueOnly());
        factory.put(map, "courseView", isCourseView());
        factory.put(map, "seatView", isSeatView());
        
        // Quadrants are stored with map.put as nested maps written with the same forStorage flag;
        // a null quadrant gets no key, which read then skips.
        if (getNorth() != null) {
            map.put("north", getNorth().write(factory, forStorage));
        }
        if (getEast() != null) {
            map.put("east", getEast().write(factory, forStorage));
        }
        if (getSouth() != null) {
            map.put("south", getSouth().write(factory, forStorage));
        }
        if (getWest() != null) {
            map.put("west", getWest().write(factory, forStorage));
        }
        if (getCenter() != null) {
            map.put("center", getCenter().write(factory, forStorage));
        }
        return map;
    }

    public Quadrant getNorth() {
        return north;
    }

    public void setNorth(Quadrant north) {
        this.north = north;
    }

    public Quadrant getEast() {
        return east;
    }

    public void setEast(Quadrant east) {
        this.east = east;
    }

    public Quadrant getSouth() {
        return south;
    }

    public void setSouth(Quadrant south) {
        this.south = south;
    }

    public Quadrant getWest() {
        return west;
    }

    public void setWest(Quadrant west) {
        this.west = west;
    }

    public Quadrant getCenter() {
        return center;
    }

    public void setCenter(Quadrant center) {
        this.center = center;
    }

    public String getDpLabelCash() {
        return dpLabelCash;
    }

    public void setDpLabelCash(String dpLabelCash) {
        this.dpLabelCash = dpLabelCash;
    }

    public String getDpLabelCard() {
        return dpLabelCard;
    }

    public void setDpLabelCard(String dpLabelCard) {
        this.dpLabelCard = dpLabelCard;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public String getQrCodeContent() {
        return qrCodeContent;
    }

    public void setQrCodeContent(String qrCodeContent) {
        this.qrCodeContent = qrCodeContent;
    }

    public int getQrCodeHeight() {
        return qrCodeHeight;
    }

    public void setQrCodeHeight(int qrCodeHeight) {
        this.qrCodeHeight = qrCodeHeight;
    }

    /**
     * May return null when no background colour was supplied.
     */
    public Integer getBgColor() {
        return bgColor;
    }

    public void setBgColor(Integer bgColor) {
        this.bgColor = bgColor;
    }

    public int getScaleDecimalPoints() {
        return scaleDecimalPoints;
    }

    public void setScaleDecimalPoints(int scaleDecimalPoints) {
        this.scaleDecimalPoints = scaleDecimalPoints;
    }

    public int getFontSize() {
        return fontSize;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public int getButtonFontSize() {
        return buttonFontSize;
    }

    public void setButtonFontSize(int buttonFontSize) {
        this.buttonFontSize = buttonFontSize;
    }

    public int getOrderDetailFontSize() {
        return orderDetailFontSize;
    }

    public void setOrderDetailFontSize(int orderDetailFontSize) {
        this.orderDetailFontSize = orderDetailFontSize;
    }

    public int getTotalsFontSize() {
        return totalsFontSize;
    }

    public void setTotalsFontSize(int totalsFontSize) {
        this.totalsFontSize = totalsFontSize;
    }

    public int getLargeFontSize() {
        return largeFontSize;
    }

    public void setLargeFontSize(int largeFontSize) {
        this.largeFontSize = largeFontSize;
    }

    public int getMinButtonHeight() {
        return minButtonHeight;
    }

    public void setMinButtonHeight(int minButtonHeight) {
        this.minButtonHeight = minButtonHeight;
    }

    /**
     * Named without the usual is prefix; write calls it to fill the useGratuity key.
     */
    public boolean useGratuity() {
        return useGratuity;
    }

    public void setUseGratuity(boolean useGratuity) {
        this.useGratuity = useGratuity;
    }

    public boolean isShowAmountDueOnly() {
        return showAmountDueOnly;
    }

    public void setShowAmountDueOnly(boolean showAmountDueOnly) {
        this.showAmountDueOnly = showAmountDueOnly;
    }

    public boolean isCourseView() {
        return courseView;
    }

    public void setCourseView(boolean courseView) {
        this.courseView = courseView;
    }

    public boolean isSeatView() {
        return seatView;
    }

    public void setSeatView(boolean seatView) {
        this.seatView = seatView;
    }
}
