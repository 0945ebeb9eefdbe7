/*
 * The Builder collects settings and build applies them to the styles of a fresh button.
 * calcPreferredSize then widens the base size to any minimum width set afterwards.
 */
package com.selnoto.one.ui;

import com.codename1.ui.Component;
import com.codename1.ui.Font;
import com.codename1.ui.Image;
import com.codename1.ui.events.ActionListener;
import com.codename1.ui.geom.Dimension;
import com.codename1.ui.plaf.Style;

import java.util.ArrayList;

/**
 * A flat coloured button with white text, at least the minimum button height high. Built with
 * its Builder.
 */
public class SelnotoButton extends PlainButton {

    /**
     * Zero, the default, leaves the width as the base preferred size gives it.
     */
    private int minWidth;

    public void setMinWidth(int minWidth) {
        this.minWidth = minWidth;
        // Forces the cached preferred size to be recomputed, so the new minimum takes effect on
        // the next layout.
        setShouldCalcPreferredSize(true);
    }

    @Override
    protected Dimension calcPreferredSize() {
        // Example: a base size of 80x30, with minWidth 120 and a minimum button height of 44,
        // gives 120x44.
        Dimension dimension = super.calcPreferredSize();
        dimension.setWidth(Math.max(dimension.getWidth(), minWidth));
        dimension.setHeight(Math.max(dimension.getHeight(), Utilities.getMinButtonHeight()));
        return dimension;
    }

    public static class Builder {
        private String text;
        private Image icon;
        private int bgColor = Utilities.BLUE;
        /**
         * Margins are zero unless setMargin is called, and build reads them as pixels.
         */
        private int[] margin = { 0, 0, 0, 0 };
        private Font font;
        /**
         * Every listener here is added to each button that this builder builds.
         */
        private final ArrayList<ActionListener> actionListeners = new ArrayList<>();

        /**
         * An arrow button for scrolling a list up or down.
         */
        public static Builder scrollButton(boolean up) {
            Builder builder = new Builder();
            // No text is set, so unless setText is called the button shows only a white arrow
            // sized 1.4 times the button font size.
            builder.icon = Utilities.getIcon(up ? "arrow-up" : "arrow-down", Utilities.WHITE, Utilities.getButtonFontSize() * 1.4f);
            builder.bgColor = Utilities.SLATE_GREY;
            return builder;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder setBgColor(int bgColor) {
            this.bgColor = bgColor;
            return this;
        }

        /**
         * In Style's order: top, bottom, left, right.
         */
        public Builder setMargin(int top, int bottom, int left, int right) {
            this.margin = new int[] { top, bottom, left, right };
            return this;
        }

        public Builder setFont(Font font) {
            this.font = font;
            return this;
        }

        public Builder addActionListener(ActionListener actionListener) {
            actionListeners.add(actionListener);
            return this;
        }

        public SelnotoButton build() {
            SelnotoButton button = new SelnotoButton();
            button.setText(text);
            button.setIcon(icon);
            Style style = button.getAllStyles();
            style.setBgColor(bgColor);
            // The button is fully opaque with no border, so the background colour fills all of it.
            style.setBgTransparency(255);
            style.setFgColor(Utilities.WHITE);
            style.setBorder(null);
            // Falls back to the MainBold font at the button font size.
            style.setFont(font != null ? font : Utilities.font(Utilities.getButtonFontSize(), "MainBold"));
            style.setAlignment(Component.CENTER);
            style.setMarginUnit(Style.UNIT_TYPE_PIXELS);
            style.setMargin(margin[0], margin[1], margin[2], margin[3]);
            int padding = Utilities.getMargin();
            style.setPaddingUnit(Style.UNIT_TYPE_PIXELS);
            // Padding is the standard margin above and below and twice that at the sides; a margin
            // of 10 gives 10, 10, 20 and 20 pixels.
            style.setPadding(padding, padding, padding * 2, padding * 2);
            for (ActionListener actionListener : actionListeners) {
                button.addActionListener(actionListener);
            }
            return button;
        }
    }
}
