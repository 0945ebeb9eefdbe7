/*
 * Lays out a full-screen form as a border layout of up to five regions, each holding an order view
 * or a web browser as a DisplayInfo describes. The constructor turns off transitions and runs
 * update once before attaching the inner container. Each later update rebuilds that container's
 * regions from the new DisplayInfo. The DisplayInfo of the previous call is kept so browser
 * regions can be compared with it and reused, and it is stored only at the end of update. Sizes
 * come from the display's pixel size: side regions take their percentage of its width or height,
 * and a center order shown alone is padded to a fixed aspect ratio.
 */
package com.selnoto.one.ui;

import com.codename1.ui.Container;
import com.codename1.ui.Display;
import com.codename1.ui.Form;
import com.codename1.ui.animations.CommonTransitions;
import com.codename1.ui.geom.Dimension;
import com.codename1.ui.layouts.BorderLayout;
import com.codename1.ui.plaf.Style;
import com.selnoto.touchscreen.ui.DisplayInfo;
import com.selnoto.touchscreen.ui.Quadrant;

public class DisplayForm extends Form {
    /**
     * Kept as a field so update can ask which component currently sits in each region through
     * getCenter, getNorth and the other region getters.
     */
    private final BorderLayout layout =  new BorderLayout();
    /**
     * Inner container that holds every region and carries the background and padding; the form
     * itself holds only this container, in its center.
     */
    private final Container container =  new Container(layout);
    /**
     * DisplayInfo of the previous update, null until the first call finishes; browser regions are
     * kept or rebuilt by comparing against it.
     */
    private DisplayInfo displayInfo;

    public DisplayForm(DisplayInfo displayInfo){
        super(new BorderLayout());
        // Pixel units so the margins update computes from display pixels are applied as pixels.
        this.container.getAllStyles().setPaddingUnit(Style.UNIT_TYPE_PIXELS);
        // Empty transitions make the form appear and leave without animation.
        setTransitionInAnimator(CommonTransitions.createEmpty());
        setTransitionOutAnimator(CommonTransitions.createEmpty());
        // Field initializers have already run at this point, so container exists; this first
        // update has no previous DisplayInfo, so every region is built fresh.
        update(displayInfo);
        add(BorderLayout.CENTER, container);
    }

    /**
     * Applies a new DisplayInfo. Center needs no percentage; north, east, south and west are used
     * only with a percentage above zero. Order regions are built anew on every call; browser
     * regions are rebuilt only when their URL or percentage changed. A region left out, at zero,
     * or with neither order nor URL is emptied.
     */
    public void update(DisplayInfo displayInfo){
        Order newOrder = null;
        Quadrant center = displayInfo.getCenter();
        Quadrant north = displayInfo.getNorth();
        Quadrant east = displayInfo.getEast();
        Quadrant south = displayInfo.getSouth();
        Quadrant west = displayInfo.getWest();
        // Font sizes are set first because getMargin below reads the font size.
        Utilities.setFonts(displayInfo);
        // An explicit background color replaces the theme style with an opaque fill; without one
        // the container falls back to the Background UIID.
        if (displayInfo.getBgColor() != null){
            container.setUIID(null);
            container.getAllStyles().setBgColor(displayInfo.getBgColor());
            container.getAllStyles().setBgTransparency(255);
        } else {
            container.setUIID("Background");
        }
        // Padding is reset on every call so the aspect-ratio margins of a center-only layout do
        // not linger once side regions appear.
        container.getAllStyles().setPadding(0,0,0,0);
        container.getAllStyles().setPaddingUnit(Style.UNIT_TYPE_PIXELS);

        if (center != null) {
            Quadrant oldCenter = null;
            if (this.displayInfo != null) {
                oldCenter = this.displayInfo.getCenter();
            }
            com.selnoto.touchscreen.ui.Order orderObj = center.getOrder();
            String url = center.getURL();
            // An order takes precedence over a URL; the URL is only looked at when the quadrant
            // has no order.
            if (orderObj != null) {
                int orderWidth = Display.getInstance().getDisplayWidth();
                // Center alone: the container is padded so the order keeps an area 4 wide by 5
                // high. On 1080 x 1920, 1920 > 1350, so margin = (1920 - 1350) / 2 = 285 above and
                // below; on 1920 x 1080, margin = (1920 - 864) / 2 = 528 left and right.
                if (north == null && east == null && south == null && west == null) {
                    int fixedMargin = Utilities.getMargin();
                    if (Display.getInstance().getDisplayHeight() > (Display.getInstance().getDisplayWidth() * 5) / 4) {
                        int margin = (Display.getInstance().getDisplayHeight() - (Display.getInstance().getDisplayWidth() * 5) / 4) / 2;
                        container.getAllStyles().setPadding(margin, margin, fixedMargin, fixedMargin);
                    } else {
                        int margin = (Display.getInstance().getDisplayWidth() - (Display.getInstance().getDisplayHeight() * 4) / 5) / 2;
                        container.getAllStyles().setPadding(fixedMargin, fixedMargin, margin, margin);
                    }
                    // Width left for the order inside the padding; in the 1920 x 1080 case that is
                    // 1920 - 2 * 528 = 864.
                    orderWidth = orderWidth - container.getStyle().getHorizontalPadding();
                } else {
                    // With side regions present, the order's width is the display width minus the
                    // east and west shares, each rounded the way those regions round it: at 1000
                    // px with east 20 and west 10, 1000 - 200 - 100 = 700.
                    if (east != null && east.getPercentage() != null && east.getPercentage() > 0) {
                        orderWidth -= Math.round(Display.getInstance().getDisplayWidth()  * (east.getPercentage() / 100.0f));
                    }
                    if (west != null && west.getPercentage() != null && west.getPercentage() > 0) {
                        orderWidth -= Math.round(Display.getInstance().getDisplayWidth() * (west.getPercentage() / 100.0f));
                    }
                }

                // Each call builds a new Order for this region; newOrder tracks the last one built
                // for the scroll at the end.
                newOrder = new Order(orderWidth, displayInfo, orderObj);
                container.add(BorderLayout.CENTER, newOrder);
            } else {
                if (url != null && !url.isEmpty()) {
                    // A center browser is kept only when the previous center had the same
                    // non-empty URL; any other previous state removes the current component so a
                    // new browser is created below.
                    if (oldCenter != null && layout.getCenter() != null) {
                        String oldURL = oldCenter.getURL();
                        if (oldURL != null && !oldURL.isEmpty()) {
                            if (!oldURL.equals(url)) {
                                layout.getCenter().remove();
                            }
                        } else {
                            layout.getCenter().remove();
                        }
                    }
                    // The region is still occupied here only when the browser was kept, so an
                    // unchanged URL keeps its existing browser.
                    if (layout.getCenter() == null) {
                        Browser browser = new Browser();
                        browser.setURL(url);
                        container.add(BorderLayout.CENTER, browser);
                    }
                } else if (layout.getCenter() != null) {
                    layout.getCenter().remove();
                }
            }
        } else if (layout.getCenter() != null) {
            // No center quadrant removes whatever component is there, order or browser.
            layout.getCenter().remove();
        }

        // Side regions count only with a positive percentage; a null or zero percentage empties
        // the region just like a missing quadrant.
        if (north != null && north.getPercentage() != null && north.getPercentage() > 0) {
            Quadrant oldNorth = null;
            if (this.displayInfo != null) {
                oldNorth = this.displayInfo.getNorth();
            }
            com.selnoto.touchscreen.ui.Order orderObj = north.getOrder();
            String url = north.getURL();
            if (orderObj != null) {
                int orderWidth = Display.getInstance().getDisplayWidth();
                // Overriding calcPreferredSize fixes the region's height to its share of the
                // display height, e.g. 25 percent of 1920 px gives 480; the border layout takes
                // north and south heights from the preferred size.
                newOrder = new Order(orderWidth, displayInfo, orderObj){
                    @Override
                    protected Dimension calcPreferredSize() {
                        Dimension dim = super.calcPreferredSize();
                        dim.setHeight(Math.round(Display.getInstance().getDisplayHeight()  * (north.getPercentage() / 100.0f)));
                        return dim;
                    }
                };
                container.add(BorderLayout.NORTH, newOrder);
            } else {
                if (url != null && !url.isEmpty()) {
                    if (oldNorth != null && layout.getNorth() != null) {
                        String oldURL = oldNorth.getURL();
                        if (oldURL != null && !oldURL.isEmpty()) {
                            if (oldURL.equals(url)) {
                                // With the same URL the browser is still rebuilt when the
                                // percentage changed, because its preferred size reads the
                                // quadrant it was created with.
                                if (!north.getPercentage().equals(oldNorth.getPercentage())) {
                                    layout.getNorth().remove();
                                }
                            } else {
                                layout.getNorth().remove();
                            }
                        } else {
                            layout.getNorth().remove();
                        }
                    }
                    if (layout.getNorth() == null) {
                        Browser browser = new Browser() {
                            @Override
                            protected Dimension calcPreferredSize() {
                                Dimension dim = super.calcPreferredSize();
                                dim.setHeight(Math.round(Display.getInstance().getDisplayHeight()  * (north.getPercentage() / 100.0f)));
                                return dim;
                            }
                        };
                        browser.setURL(north.getURL());
                        container.add(BorderLayout.NORTH, browser);
                    }
                } else if (layout.getNorth() != null) {
                    layout.getNorth().remove();
                }
            }
        } else if (layout.getNorth() != null) {
            layout.getNorth().remove();
        }

        if (east != null && east.getPercentage() != null && east.getPercentage() > 0) {
            Quadrant oldEast = null;
            if (this.displayInfo != null) {
                oldEast = this.displayInfo.getEast();
            }
            com.selnoto.touchscreen.ui.Order orderObj = east.getOrder();
            String url = east.getURL();
            if (orderObj != null) {
                // East and west orders use their share of the display width both as the order's
                // width and as the preferred width; at 1000 px and 20 percent that is 200.
                int orderWidth = Math.round(Display.getInstance().getDisplayWidth() * (east.getPercentage() / 100.0f));
                newOrder = new Order(orderWidth, displayInfo, orderObj){
                    @Override
                    protected Dimension calcPreferredSize() {
                        Dimension dim = super.calcPreferredSize();
                        dim.setWidth(Math.round(Display.getInstance().getDisplayWidth()  * (east.getPercentage() / 100.0f)));
                        return dim;
                    }
                };
                container.add(BorderLayout.EAST, newOrder);
            } else {
                if (url != null && !url.isEmpty()) {
                    if (oldEast != null && layout.getEast() != null) {
                        String oldURL = oldEast.getURL();
                        if (oldURL != null && !oldURL.isEmpty()) {
                            if (oldURL.equals(url)) {
                                // As for north, a change in percentage alone also rebuilds the
                                // browser.
                                if (!east.getPercentage().equals(oldEast.getPercentage())) {
                                    layout.getEast().remove();
                                }
                            } else {
                                layout.getEast().remove();
                            }
                        } else {
                            layout.getEast().remove();
                        }
                    }
                    if (layout.getEast() == null) {
                        Browser browser = new Browser() {
                            @Override
                            protected Dimension calcPreferredSize() {
                                Dimension dim = super.calcPreferredSize();
                                dim.setWidth(Math.round(Display.getInstance().getDisplayWidth() * (east.getPercentage() / 100.0f)));
                                return dim;
                            }
                        };
                        browser.setURL(url);
                        container.add(BorderLayout.EAST, browser);
                    }
                } else if (layout.getEast() != null) {
                    layout.getEast().remove();
                }
            }
        } else if (layout.getEast() != null) {
            layout.getEast().remove();
        }

        if (south != null && south.getPercentage() != null && south.getPercentage() > 0) {
            Quadrant oldSouth = null;
            if (this.displayInfo != null) {
                oldSouth = this.displayInfo.getSouth();
            }
            com.selnoto.touchscreen.ui.Order orderObj = south.getOrder();
            String url = south.getURL();
            if (orderObj != null) {
                int orderWidth = Display.getInstance().getDisplayWidth();
                // South mirrors north: full display width, height from its percentage of the
                // display height.
                newOrder = new Order(orderWidth, displayInfo, orderObj){
                    @Override
                    protected Dimension calcPreferredSize() {
                        Dimension dim = super.calcPreferredSize();
                        dim.setHeight(Math.round(Display.getInstance().getDisplayHeight()  * (south.getPercentage() / 100.0f)));
                        return dim;
                    }
                };
                container.add(BorderLayout.SOUTH, newOrder);
            } else {
                if (url != null && !url.isEmpty()) {
                    if (oldSouth != null && layout.getSouth() != null) {
                        String oldURL = oldSouth.getURL();
                        if (oldURL != null && !oldURL.isEmpty()) {
                            if (oldURL.equals(url)) {
                                if (!south.getPercentage().equals(oldSouth.getPercentage())) {
                                    layout.getSouth().remove();
                                }
                            } else {
                                layout.getSouth().remove();
                            }
                        } else {
                            layout.getSouth().remove();
                        }
                    }
                    if (layout.getSouth() == null) {
                        Browser browser = new Browser() {
                            @Override
                            protected Dimension calcPreferredSize() {
                                Dimension dim = super.calcPreferredSize();
                                dim.setHeight(Math.round(Display.getInstance().getDisplayHeight() * (south.getPercentage() / 100.0f)));
                                return dim;
                            }
                        };
                        browser.setURL(url);
                        container.add(BorderLayout.SOUTH, browser);
                    }
                } else if (layout.getSouth() != null) {
                    layout.getSouth().remove();
                }
            }
        } else if (layout.getSouth() != null) {
            layout.getSouth().remove();
        }

        if (west != null && west.getPercentage() != null && west.getPercentage() > 0) {
            Quadrant oldWest = null;
            if (this.displayInfo != null) {
                oldWest = this.displayInfo.getWest();
            }
            com.selnoto.touchscreen.ui.Order orderObj = west.getOrder();
            String url = west.getURL();
            if (orderObj != null) {
                int orderWidth = Math.round(Display.getInstance().getDisplayWidth() * (west.getPercentage() / 100.0f));
                // West mirrors east: width from its percentage of the display width.
                newOrder = new Order(orderWidth, displayInfo, orderObj){
                    @Override
                    protected Dimension calcPreferredSize() {
                        Dimension dim = super.calcPreferredSize();
                        dim.setWidth(Math.round(Display.getInstance().getDisplayWidth() * (west.getPercentage() / 100.0f)));
                        return dim;
                    }
                };
                container.add(BorderLayout.WEST, newOrder);
            } else {
                if (url != null && !url.isEmpty()) {
                    if (oldWest != null && layout.getWest() != null) {
                        String oldURL = oldWest.getURL();
                        if (oldURL != null && !oldURL.isEmpty()) {
                            if (oldURL.equals(url)) {
                                if (!west.getPercentage().equals(oldWest.getPercentage())) {
                                    layout.getWest().remove();
                                }
                            } else {
                                layout.getWest().remove();
                            }
                        } else {
                            layout.getWest().remove();
                        }
                    }
                    if (layout.getWest() == null) {
                        Browser browser = new Browser() {
                            @Override
                            protected Dimension calcPreferredSize() {
                                Dimension dim = super.calcPreferredSize();
                                dim.setWidth(Math.round(Display.getInstance().getDisplayWidth() * (west.getPercentage() / 100.0f)));
                                return dim;
                            }
                        };
                        browser.setURL(url);
                        container.add(BorderLayout.WEST, browser);
                    }
                } else if (layout.getWest() != null) {
                    layout.getWest().remove();
                }
            }
        } else if (layout.getWest() != null) {
            layout.getWest().remove();
        }

        // newOrder is the last order built in the sequence center, north, east, south, west, and
        // only that one is scrolled to its bottom. callSerially defers the scroll until after this
        // update and its revalidate, when the new layout heights are known.
        if (newOrder != null){
            // Copied into a local because the lambda needs an effectively final variable.
            Order o  = newOrder;
            Display.getInstance().callSerially(() -> {
                o.getTable().getSelnotoScrollable().scrollToBottom();
            });
        }

        // One revalidate lays out all added and removed regions together.
        revalidate();
        // Stored last so the region checks above compared against the previous DisplayInfo.
        this.displayInfo = displayInfo;

    }

}
