/*
 * Button that gives its disabled style an opacity of 100 in both constructors and does nothing on
 * key release.
 */
package com.selnoto.one.ui;

import com.codename1.ui.Button;
import com.codename1.ui.Image;

public class PlainButton extends Button {

    public PlainButton() {
        getDisabledStyle().setOpacity(100);
    }

    public PlainButton(Image icon) {
        super(icon);
        getDisabledStyle().setOpacity(100);
    }

    @Override
    public void keyReleased(int k) {
    }
}
