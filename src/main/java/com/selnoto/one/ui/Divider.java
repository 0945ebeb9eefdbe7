package com.selnoto.one.ui;

import com.codename1.ui.Component;
import com.codename1.ui.Display;
import com.codename1.ui.Graphics;
import com.codename1.ui.geom.Dimension;

/**
 * A thin line along the top of its bounds: across its column, or, when short, a tenth of the
 * display wide for centring above the summary.
 */
public class Divider extends Component {

    private final boolean isShort;
    private final int thickness = Math.max(1, Display.getInstance().convertToPixels(0.3f));

    public Divider() {
        this(false);
    }

    public Divider(boolean isShort) {
        this.isShort = isShort;
        getAllStyles().setBgTransparency(0);
    }

    @Override
    public void paint(Graphics g) {
        g.setColor(Utilities.SLATE_GREY);
        g.fillRect(getX(), getY(), getWidth(), thickness);
    }

    @Override
    protected Dimension calcPreferredSize() {
        return new Dimension(isShort ? Display.getInstance().getDisplayWidth() / 10 : thickness, thickness);
    }
}
