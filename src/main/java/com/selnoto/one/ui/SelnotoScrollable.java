/*
 * Vertically scrolling box container that can be paged by an optional pair of up and down buttons,
 * each enabled only while there is room to scroll that way. Button state is refreshed on every
 * scroll, on revalidate and on height changes. setScrollY clamps offsets so those set through it
 * stop at the bottom of the content.
 */
package com.selnoto.one.ui;

import com.codename1.ui.Container;
import com.codename1.ui.geom.Dimension;
import com.codename1.ui.layouts.BoxLayout;

public class SelnotoScrollable extends Container {
    private SelnotoButton scrollUp;
    private SelnotoButton scrollDown;
    private boolean deinit;
    
    public SelnotoScrollable() {
        super(BoxLayout.y());
        setScrollableY(true);
    }

    /**
     * Registers paging on the button and sets its enabled state right away; the argument must not
     * be null.
     */
    public void setScrollUp(SelnotoButton scrollUp) {
        this.scrollUp = scrollUp;
        scrollUp.addActionListener(ev->{
            scrollUp();
        });

        updateScrollUp();
    }

    public void setScrollDown(SelnotoButton scrollDown) {
        this.scrollDown = scrollDown;
        scrollDown.addActionListener(ev->{
            scrollDown();
        });
        updateScrollDown();
    }

    /**
     * Moves back one viewport height; an offset within 1 px of the top snaps to 0.
     */
    public void scrollUp(){
        int scrollPos = getScrollY() - getHeight();
        if (scrollPos <= 1) {
            scrollPos = 0;
        }

        scrollTo(scrollPos);
    }

    /**
     * Targets a point two viewport heights below the current offset, and scrollRectToVisible
     * brings that point to the lower edge, a net move of one page: at height 400 and offset 0,
     * target 800 gives offset 400.
     */
    public void scrollDown(){
        int scrollPos = getScrollY() + getHeight() * 2;
        if (scrollPos > getLayoutHeight()) {
            scrollPos = getLayoutHeight();
        }
        scrollTo(scrollPos);
    }

    private void updateScrollUp(){
        if (getScrollY() <= 1) {
            scrollUp.setEnabled(false);
        } else {
            scrollUp.setEnabled(true);
        }
    }

    private void updateScrollDown(){
        // Disabled at the last offset, and also when the content fits, since the maximum offset is
        // then zero or negative.
        if (getScrollY() >= getLayoutHeight() - getHeight()) {
            scrollDown.setEnabled(false);
        } else {
            scrollDown.setEnabled(true);
        }
    }

    public void scrollTo(int scrollPos){
        scrollRectToVisible(0, scrollPos, 0, 0, null);
    }
    
    public void scrollToBottom(){
        // Math.max keeps content shorter than the view at offset 0.
        int bottomPos = getLayoutHeight() - getHeight();
        setScrollY(Math.max(0, bottomPos));
    }

    public void scrollHalfway(){
        int halfway = (getLayoutHeight() - getHeight()) / 2;
        setScrollY(Math.max(0, halfway));
    }

    /**
     * Only the down button depends on height, so only it is refreshed, and only when the height
     * actually changed.
     */
    @Override
    public void setHeight(int height) {
        int oldHeight = getHeight();
        super.setHeight(height);
        if (scrollDown != null && height != oldHeight) {
            updateScrollDown();
        }
    }

    @Override
    public void setSize(Dimension d) {
        int oldHeight = getHeight();
        super.setSize(d);
        if (scrollDown != null && d.getHeight() != oldHeight) {
            updateScrollDown();
        }
    }
    
    /**
     * Either button may be unset, so each is checked before its state is updated.
     */
    public void updateScrollButtons(){
        if (scrollUp != null) {
            updateScrollUp();
        } 
        if (scrollDown != null) {
            updateScrollDown();
        }        
    }

    @Override
    public void setScrollY(int scrollY) {
        // Clamps to the maximum offset, which is the layout height minus the visible height.
        if (scrollY > getLayoutHeight() - getHeight()) {
            scrollY = getLayoutHeight() - getHeight();
        }
        super.setScrollY(scrollY);
    }
    
    @Override
    public void onScrollY(int scrollY) {
        super.onScrollY(scrollY);
        updateScrollButtons();
    }

    @Override
    public void revalidate() {
        super.revalidate(); 
        updateScrollButtons();
    }
}
