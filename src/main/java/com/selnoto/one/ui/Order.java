/*
 * Shows one order as a receipt-style panel: a tappable title bar, a Table built from the order's
 * selections and discounts, a row of scroll and action buttons, an optional QR code and a totals
 * summary, with an edge image above and below. The constructor builds this layout once and uses
 * the order only to choose between a single-price summary and a cash/card summary. refreshForm
 * copies the current order into the title, table and summary labels. It runs on the first
 * initComponent and again whenever setOrder swaps the order. fillTable turns each selection into a
 * root row followed by child rows, and addSubSelections walks nested items recursively.
 * getSelections and getSelectionRows map table rows back to their top-level Selection.
 */
package com.selnoto.one.ui;

import com.codename1.system.NativeLookup;
import com.codename1.ui.Component;
import com.codename1.ui.Container;
import com.codename1.ui.EncodedImage;
import com.codename1.ui.Font;
import com.codename1.ui.Image;
import com.codename1.ui.Label;
import com.codename1.ui.events.ActionListener;
import com.codename1.ui.layouts.BorderLayout;
import com.codename1.ui.layouts.BoxLayout;
import com.codename1.ui.layouts.FlowLayout;
import com.codename1.ui.layouts.GridLayout;
import com.codename1.ui.layouts.LayeredLayout;
import com.codename1.ui.plaf.Border;
import com.codename1.ui.plaf.Style;
import com.codename1.ui.util.Resources;
import com.codename1.util.MathUtil;
import com.selnoto.one.ui.Table.RowInfo;
import com.selnoto.one.util.Barcode;
import com.selnoto.touchscreen.ui.ChangedIngredient;
import com.selnoto.touchscreen.ui.Discount;
import com.selnoto.touchscreen.ui.DisplayInfo;
import com.selnoto.touchscreen.ui.Preparation;
import com.selnoto.touchscreen.ui.Selection;
import com.selnoto.util.Formatter;
import com.selnoto.util.ResourceBundle;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * BorderLayout container with the top edge strip in the north, the padded receipt body in the
 * centre and the bottom edge strip in the south.
 */
public class Order extends Container {
    
    /**
     * Order type codes, all negative. In this class only TYPE_REFUND is checked, and it flips the
     * sign of the paid, gratuity-paid and balance-due amounts in refreshForm.
     */
    public final static int TYPE_TAKE_OUT = -1;
    public final static int TYPE_DELIVERY = -2;
    public final static int TYPE_DINE_IN = -3;
    public final static int TYPE_BANQUET = -4;
    public final static int TYPE_ROOM_SERVICE = -5;
    public final static int TYPE_BEVERAGE_CART = -6;
    public final static int TYPE_TOURNAMENT = -7;
    public final static int TYPE_PETTY_CASH = -8;
    public final static int TYPE_REFUND = -9;
    public final static int TYPE_DRIVE_THRU = -10;
    public final static int TYPE_CATERING = -11;  
    public final static int TYPE_PICK_UP = -12;  
    public final static int TYPE_RETAIL = -13;  
  
    /**
     * Online order types use their own range, starting at -100.
     */
    public final static int TYPE_ONLINE_TAKE_OUT = -100;
    public final static int TYPE_ONLINE_DELIVERY = -101;
    public final static int TYPE_ONLINE_BANQUET = -102;
    public final static int TYPE_ONLINE_CATERING = -103;
    public final static int TYPE_ONLINE_PICK_UP = -104;
    public final static int TYPE_ONLINE_DINE_IN = -105;

    /**
     * Authorisation request states matched by the switch statements in addSubSelections and
     * getAuthRequestIcon; any other value falls to the default system-status icon.
     */
    public final static int STATUS_PENDING = 0;
    public final static int STATUS_APPROVED = -1;
    public final static int STATUS_DECLINED = -2;
    
    /**
     * Column indexes that line up with the header array built in the constructor, with every row's
     * component array, and with widthPercentages and alignments. Reordering one of these means
     * reordering all of them.
     */
    public final static int COLUMN_QUANTITY = 0;
    public final static int COLUMN_NAME = 1;
    public final static int COLUMN_HOLD = 2;
    public final static int COLUMN_REMOTE = 3;
    public final static int COLUMN_SCALE = 4;
    public final static int COLUMN_CHARGE = 5;
    public final static int COLUMN_CASH = 6;
    public final static int COLUMN_CARD = 7;
    public final static int COLUMN_SEAT = 8;
    public final static int COLUMN_COURSE = 9;
    
    /**
     * Set as the component name of a hold cell, so its hold-or-fire state can be read back from
     * the label itself.
     */
    public static String FIRE = "FIRE";
    public static String HOLD = "HOLD";

    /**
     * Each column's share of the table width, indexed by the COLUMN_ constants. The ten values add
     * up to 100.
     */
    private final int[] widthPercentages = { 7, 13, 8, 8, 8, 14, 14, 14, 7, 7 };
    /**
     * Horizontal alignment per column: the three money columns are right-aligned, the name is
     * left-aligned and the rest are centred.
     */
    private final int[] alignments = { Component.CENTER, Component.LEFT, Component.CENTER, Component.CENTER, Component.CENTER, Component.RIGHT, Component.RIGHT, Component.RIGHT, Component.CENTER, Component.CENTER };
    
    private final float orderDetailSize;
    private final float headerSize; 
    /**
     * Global resource file that supplies the receipt edge image.
     */
    private final Resources RES = Resources.getGlobalResources();
    /**
     * Icon edge in pixels, derived from 1.4 times the order detail font size in points. Header and
     * row icons share it.
     */
    private final int ICON_SIZE;
    /**
     * Native barcode generator, used only to render the QR code in the constructor.
     */
    private final Barcode barcode = NativeLookup.create(Barcode.class);
    
    private final Font font;
    
    /**
     * Unit spacing taken from Utilities; the paddings, margins and table width are multiples or
     * halves of it.
     */
    private final int baseMargin = Utilities.getMargin();

    /**
     * Slots at the left and right ends of the title bar, filled by setTopLeft and setTopRight.
     */
    private final Container topLeft = new Container(new BorderLayout());
    private final Container topRight = new Container(new BorderLayout());

    private final PlainButton orderTitle = new PlainButton();
    private final Label requestedLabel = new Label();

    /**
     * Two-column totals grid with a divider across the top, filled by createSummary or
     * createDualPricingSummary.
     */
    private final Container summary = new Container(new LayeredLayout(), "SummaryTableContainer");

    /**
     * Value labels of the single-price summary, written by refreshForm when dualPricing is false.
     */
    private final Label subtotal = new Label();
    private final Label orderType = new Label();
    private final Label discount = new Label();
    private final Label tax = new Label();
    private final Label tip = new Label();
    private final Label amountPaid = new Label();
    private final Label gratuity = new Label();
    private final Label total = new Label();
    private final Label gratuityPaid = new Label();
    private final Label amountDue = new Label();
    /**
     * Large amount-due text that replaces the summary in amount-due-only mode. It shows a zero
     * amount until the first refresh.
     */
    private final Label amountDueLarge = new Label(ResourceBundle.getInstance().getString("AMOUNT_DUE_SHORT").toUpperCase() + ": " + Utilities.formatCurrency(0L));
    
    private final Label orderIcon = new Label();
    
    /**
     * Strips holding the edge image: bottom tiles the image as loaded, and top tiles a vertically
     * flipped copy.
     */
    private final Container bottom = new Container();
    private final Container top = new Container();
    
    /**
     * Padded receipt body holding the title bar, the table and bottomContainer.
     */
    private final Container container = new Container(new BorderLayout());
    
    /**
     * Width passed to the constructor. setOrderWidth changes the table width but leaves this value
     * as it was.
     */
    private final int width;
    private final DisplayInfo displayInfo;
    
    /**
     * Cash and card value labels of the dual-pricing summary, written by refreshForm when
     * dualPricing is true.
     */
    private final Label subtotalCash = new Label();
    private final Label discountCash = new Label();
    private final Label taxCash = new Label();
    private final Label gratuityCash = new Label();
    private final Label totalCash = new Label();

    private final Label subtotalCard = new Label();
    private final Label discountCard = new Label();
    private final Label taxCard = new Label();
    private final Label gratuityCard = new Label();
    private final Label totalCard = new Label();
    /**
     * Holds the scroll buttons in the west and east and a caller-supplied component in the centre.
     */
    private Container buttonContainer = new Container(new BorderLayout());
    /**
     * Stacks the button row above summaryContainer, under the table.
     */
    private Container bottomContainer = new Container(BoxLayout.y());
    /**
     * Holds the optional QR code in the west and, in the centre, either the summary or the large
     * amount-due label.
     */
    private Container summaryContainer = new Container(new BorderLayout());

    /**
     * Listener currently attached to the title, kept so setTitleClickAction can detach it before
     * adding a new one.
     */
    private ActionListener titleListener;
    private Table table;
    
    /**
     * Makes initComponent call refreshForm once, on the first initialisation only.
     */
    private boolean refreshOnInit = true;        
    /**
     * True when the order carries a cash total. It selects the cash and card columns and labels
     * instead of the single charge column.
     */
    private boolean dualPricing;
    /**
     * Number of decimal places kept when a scaled multiplier is shown in front of an item name.
     */
    private int decimalPoints;
    private SelnotoButton totalButton;
    /**
     * Order model being shown. When it is null, refreshForm leaves the display as it was.
     */
    private com.selnoto.touchscreen.ui.Order order;
    
    /**
     * Builds the whole layout from displayInfo. Here the initial order only sets the dualPricing
     * flag; its lines and totals are drawn later by refreshForm.
     */
    public Order(int width, DisplayInfo displayInfo, com.selnoto.touchscreen.ui.Order order) {
        super(new BorderLayout());
        
        this.decimalPoints = displayInfo.getScaleDecimalPoints();
        this.orderDetailSize = displayInfo.getOrderDetailFontSize();
        // Title text is 1.5 times the detail size. The requested-time label uses 0.6 of that,
        // which is 0.9 of the detail size.
        this.headerSize = displayInfo.getOrderDetailFontSize() * 1.5F;
        ICON_SIZE = Utilities.ptToPixel(orderDetailSize * 1.4F);
        this.font = Utilities.font(orderDetailSize, "MainRegular");
        // dualPricing is read from the order here and read again in setOrder.
        dualPricing = order.getTotalCash() != null;
        this.displayInfo = displayInfo;
        Container titleBar = new Container(new LayeredLayout());
        // CENTER_BEHAVIOR_CENTER_ABSOLUTE centres the title on the whole container, rather than
        // only on the space left over.
        Container titleContainer = new Container(new BorderLayout(BorderLayout.CENTER_BEHAVIOR_CENTER_ABSOLUTE));
        Label quantityHeader = new Label("#");
        Label nameHeader = new Label(ResourceBundle.getInstance().getString("NAME"));
        Label holdHeader = new Label("H");
        // Remote and scale headers are icons, so the bold font and grey colour below are applied
        // only to the text headers.
        Label remoteHeader = new Label(Utilities.getIcon("remote", Utilities.SLATE_GREY, ICON_SIZE));
        Label scaleHeader = new Label(Utilities.getIcon("scale", Utilities.SLATE_GREY, ICON_SIZE));
        Label chargeHeader = new Label(ResourceBundle.getInstance().getString("CURRENCY_SYMBOL"));
        // A configured cash or card caption takes precedence over the localised default.
        Label cashHeader = new Label((displayInfo.getDpLabelCash() != null ? displayInfo.getDpLabelCash() : ResourceBundle.getInstance().getString("CASH")));
        Label cardHeader = new Label((displayInfo.getDpLabelCard() != null ? displayInfo.getDpLabelCard() : ResourceBundle.getInstance().getString("CARD")));
        Label seatHeader = new Label();
        Label courseHeader = new Label();
        
        Font headerFont = Utilities.font(orderDetailSize, "MainBold");
        
        // Default scroll buttons. Scroll up gets half a margin on its right side and scroll down
        // on its left side.
        SelnotoButton scrollUp = SelnotoButton.Builder.scrollButton(true).setMargin(0, 0, 0, baseMargin / 2).build();
        SelnotoButton scrollDown = SelnotoButton.Builder.scrollButton(false).setMargin(0, 0, baseMargin / 2, 0).build();
        
        // This order must match the COLUMN_ constants, because Table takes widths and alignments
        // by the same index.
        Component[] headers = new Component[] { quantityHeader, nameHeader, holdHeader, remoteHeader, scaleHeader, chargeHeader, cashHeader, cardHeader, seatHeader, courseHeader };
        
        quantityHeader.getAllStyles().setFont(headerFont);
        nameHeader.getAllStyles().setFont(headerFont);
        holdHeader.getAllStyles().setFont(headerFont);
        chargeHeader.getAllStyles().setFont(headerFont);
        cashHeader.getAllStyles().setFont(headerFont);
        cardHeader.getAllStyles().setFont(headerFont);
        
        // Seat and course header icons are sized to the bold header font height so they line up
        // with the text headers.
        seatHeader.setIcon(Utilities.getIcon("seat", Utilities.SLATE_GREY, headerFont.getHeight()));
        courseHeader.setIcon(Utilities.getIcon("course-selection", Utilities.SLATE_GREY, headerFont.getHeight()));
        
        quantityHeader.getAllStyles().setFgColor(Utilities.SLATE_GREY);
        nameHeader.getAllStyles().setFgColor(Utilities.SLATE_GREY);
        holdHeader.getAllStyles().setFgColor(Utilities.SLATE_GREY);
        chargeHeader.getAllStyles().setFgColor(Utilities.SLATE_GREY);
        cashHeader.getAllStyles().setFgColor(Utilities.SLATE_GREY);
        cardHeader.getAllStyles().setFgColor(Utilities.SLATE_GREY);
        
        // Subtracts the body's left and right padding of baseMargin*3 each, set on container
        // below. For example, a width of 800 with a baseMargin of 10 gives a 740-pixel table.
        int w = width - (baseMargin * 6);
        
        table = new Table(headers, widthPercentages, alignments, w, 1);
        
        // When the table has no rows, only these columns are shown: quantity, name, and either the
        // cash and card pair or the single charge column.
        if(dualPricing) {
            table.setColumnsToShowWhenEmpty(COLUMN_QUANTITY, COLUMN_NAME, COLUMN_CASH, COLUMN_CARD);
        } else {
            table.setColumnsToShowWhenEmpty(COLUMN_QUANTITY, COLUMN_NAME, COLUMN_CHARGE);
        }

        // Style margins are given as top, bottom, left, right, so this gives the title bar a
        // bottom margin of one baseMargin.
        titleBar.getAllStyles().setMargin(0, baseMargin, 0, 0);
        orderTitle.getAllStyles().setFgColor(Utilities.SLATE_GREY);
        orderTitle.getAllStyles().setAlignment(Component.CENTER);
        // Pixel-unit zero padding means padding adds no space around the title or between it and
        // the requested label below.
        orderTitle.getAllStyles().setPaddingUnit(Style.UNIT_TYPE_PIXELS);
        orderTitle.getAllStyles().setPadding(0, 0, 0, 0);
        orderTitle.getAllStyles().setFont(Utilities.font(headerSize));
        
        // Columns from COLUMN_CHARGE to COLUMN_COURSE are multi-select columns.
        for(int i = COLUMN_CHARGE ; i < headers.length ; i++) {
            table.addMultiSelectColumn(i);
        }
        
        // Turns on sorting in the table.
        table.setSortingEnabled(true);
        
        requestedLabel.getAllStyles().setFgColor(Utilities.SLATE_GREY);
        requestedLabel.getAllStyles().setFont(Utilities.font(headerSize * 0.6F));
        requestedLabel.getAllStyles().setAlignment(Component.CENTER);
        requestedLabel.getAllStyles().setPaddingUnit(Style.UNIT_TYPE_PIXELS);
        requestedLabel.getAllStyles().setMarginUnit(Style.UNIT_TYPE_PIXELS);
        requestedLabel.getAllStyles().setPadding(0, 0, 0, 0);
        
        titleContainer.add(BorderLayout.CENTER, orderTitle);
        titleContainer.add(BorderLayout.SOUTH, requestedLabel);
        
        // The layered title bar stacks the centred title under the left and right slots. Each slot
        // is wrapped in a FlowLayout so it keeps its preferred size at its own edge.
        titleBar.add(BorderLayout.center(titleContainer));
        titleBar.add(FlowLayout.encloseIn(topLeft));
        titleBar.add(FlowLayout.encloseRight(topRight));
        
        // titleContainer is orderTitle's parent. Making orderTitle its lead component routes
        // presses anywhere in it, including on the requested label, to the title's action
        // listeners.
        orderTitle.getParent().setLeadComponent(orderTitle);
        
        // The summary variant is chosen once, here.
        if(dualPricing) {
            createDualPricingSummary();
        } else {
            createSummary();
        }

        // Opaque light background for the receipt body; a transparency of 255 is fully opaque.
        container.getAllStyles().setBgColor(Utilities.LIGHT_BG_COLOR);
        container.getAllStyles().setBgTransparency(255);
        // Padding is 3 baseMargins at the top, 1 at the bottom and 3 on each side. The two side
        // values are the 6 baseMargins subtracted from the table width.
        container.getAllStyles().setPadding(baseMargin * 3, baseMargin, baseMargin * 3, baseMargin * 3);
        container.getAllStyles().setMargin(0, 0, 0, 0);

        Image bottomImage = RES.getImage("receipt-bottom.png");
        // The top edge uses the same image flipped vertically, so the two strips mirror each
        // other.
        Image topImage = RES.getImage("receipt-bottom.png").flipVertically(true);
        
        // Bottom padding equal to the image height gives each strip the height of its image. The
        // image is tiled horizontally from the centre.
        bottom.getAllStyles().setPadding(0, bottomImage.getHeight(), 0, 0);
        bottom.getAllStyles().setMargin(0, 0, 0, 0);
        bottom.getAllStyles().setBgImage(bottomImage);
        bottom.getAllStyles().setBackgroundType(Style.BACKGROUND_IMAGE_TILE_HORIZONTAL_ALIGN_CENTER);
        
        top.getAllStyles().setPadding(0, topImage.getHeight(), 0, 0);
        top.getAllStyles().setMargin(0, 0, 0, 0);
        top.getAllStyles().setBgImage(topImage);
        top.getAllStyles().setBackgroundType(Style.BACKGROUND_IMAGE_TILE_HORIZONTAL_ALIGN_CENTER);
        
        buttonContainer.getAllStyles().setMarginTop(baseMargin);
        summary.getAllStyles().setMarginTop(baseMargin);
        
        // Registers the default buttons with the table's scrollable so it can drive them;
        // setScrollButtons can replace them later.
        table.getSelnotoScrollable().setScrollUp(scrollUp);
        table.getSelnotoScrollable().setScrollDown(scrollDown);

        // Each scroll button sits in a FlowLayout wrapper that centres it vertically.
        // removeScrollButtons removes these wrappers.
        buttonContainer.add(BorderLayout.WEST, FlowLayout.encloseMiddle(scrollUp));
        buttonContainer.add(BorderLayout.EAST, FlowLayout.encloseMiddle(scrollDown));

        // A QR code is drawn only for non-null, non-empty content. The square's side is at least
        // 100: a configured height of 80 gives 100 by 100, and 240 gives 240 by 240.
        if(displayInfo.getQrCodeContent() != null && !displayInfo.getQrCodeContent().isEmpty()) {
            Container qrContainer = new Container(new BorderLayout());            
            Label qrCode = new Label();
            EncodedImage image = EncodedImage.create(barcode.generate(displayInfo.getQrCodeContent(), "QR_CODE", Math.max(100, displayInfo.getQrCodeHeight()), Math.max(100, displayInfo.getQrCodeHeight())));

            qrCode.getAllStyles().setAlignment(Component.CENTER);
            // These margins are in pixels: none at the top, and 6 at the bottom and on each side.
            qrCode.getAllStyles().setMargin(0, 6, 6, 6); 
            qrCode.getAllStyles().setMarginUnit(Style.UNIT_TYPE_PIXELS);
            qrCode.setIcon(image);
            qrContainer.getAllStyles().setMarginRight(baseMargin * 2);
            qrContainer.add(BorderLayout.CENTER, qrCode);
            summaryContainer.add(BorderLayout.WEST, qrContainer);
        }
        
        // The button row sits above the QR code and summary.
        bottomContainer.addAll(buttonContainer, summaryContainer);
        container.add(BorderLayout.NORTH, titleBar);
        container.add(BorderLayout.CENTER, table);
        container.add(BorderLayout.SOUTH, bottomContainer);
        
        add(BorderLayout.NORTH, top);
        add(BorderLayout.CENTER, container);
        add(BorderLayout.SOUTH, bottom);
        
        // The fields are set last; nothing above reads width or order through them.
        this.width = width;
        this.order = order;
    }
    
    public com.selnoto.touchscreen.ui.Order getOrder() {
        return order;
    }
    
    /**
     * Swaps the shown order, recomputes dualPricing from its cash total and redraws at once. The
     * argument must not be null, because getTotalCash is called on it.
     */
    public void setOrder(com.selnoto.touchscreen.ui.Order order) {
        this.order = order;
        dualPricing = order.getTotalCash() != null;
        refreshForm();
        revalidate();
    }
    
    /**
     * Replaces the receipt body's padding. The table width stays at the value set by the
     * constructor or setOrderWidth.
     */
    public void setPadding(int top, int bottom, int left, int right) {
        container.getAllStyles().setPadding(top, bottom, left, right);
    }
    
    /**
     * Replaces whatever was in the left slot with cmp and lays the panel out again.
     */
    public void setTopLeft(Component cmp) {
        topLeft.removeAll();
        topLeft.add(BorderLayout.CENTER, cmp);
        revalidate();
    }
    
    /**
     * Returns the first child of the left slot. Until setTopLeft has put a component there, the
     * slot has no child.
     */
    public Component getTopLeft() {
        return topLeft.getComponentAt(0);
    }
    
    /**
     * Replaces whatever was in the right slot with cmp.
     */
    public void setTopRight(Component cmp) {
        topRight.removeAll();
        topRight.add(BorderLayout.CENTER, cmp);
        revalidate();
    }
    
    /**
     * Hides the QR code and the summary area together; the table and button row stay visible.
     */
    public void hideSummary() {
        summaryContainer.setHidden(true);
    }
    
    /**
     * Hands scrolling over to caller-supplied buttons. The default buttons are taken out of
     * buttonContainer first, and the new ones are not added anywhere here, so the caller must
     * place them.
     */
    public void setScrollButtons(SelnotoButton scrollUp, SelnotoButton scrollDown) {
        removeScrollButtons();
        table.getSelnotoScrollable().setScrollUp(scrollUp);
        table.getSelnotoScrollable().setScrollDown(scrollDown);
    }

    /**
     * Removes the west and east children of buttonContainer, which are the wrappers around the
     * scroll buttons. Either slot may already be empty.
     */
    public void removeScrollButtons() {
        BorderLayout layout = (BorderLayout)buttonContainer.getLayout();
        
        Component west = layout.getWest();
        Component east = layout.getEast();
        
        if(west != null) {
            west.remove();
        }
        
        if(east != null) {
            east.remove();
        }        
    }    

    /**
     * Puts cmp in the centre of the button row after removing any earlier centre component, so
     * only one is shown at a time.
     */
    public void setButtons(Component cmp) {
        Component center = ((BorderLayout)buttonContainer.getLayout()).getCenter();
        if(center != null) {
            center.remove();
        }
        buttonContainer.add(BorderLayout.CENTER, cmp);
        buttonContainer.revalidate();
    }

    /**
     * Keeps at most one listener from this method on the title: the previous one is removed before
     * the new one is added.
     */
    public void setTitleClickAction(ActionListener action) {
        if(titleListener != null) {
            orderTitle.removeActionListener(titleListener);
        }
        titleListener = action;
        orderTitle.addActionListener(action);
    }

    /**
     * Puts the table back into the body's centre if it has been moved to another parent, clearing
     * any margins it picked up there. It does nothing when the table is already in place.
     */
    public void setTable() {
        if(table.getParent() != container) {
            table.remove();
            table.getAllStyles().setMargin(0, 0, 0, 0);
            container.add(BorderLayout.CENTER, table);
        }
    }
    
    /**
     * Copies the current order into the title, requested time, table and summary labels. Which
     * summary labels are written depends on dualPricing.
     */
    public void refreshForm() {
        if(order != null) {
            ArrayList<Selection> selections = order.getSelections();
            ArrayList<Discount> discounts = order.getDiscounts();
            
            // A missing or empty name shows a single space rather than empty text.
            if(order.getName() != null && !order.getName().isEmpty()) {
                orderTitle.setText(order.getName());
            } else {
                orderTitle.setText(" ");
            }

            // Uses a 12-hour clock with an AM/PM marker. The half-margin above the label is
            // applied only when there is a date.
            if(order.getRequested() != null) {
                requestedLabel.getAllStyles().setMarginTop(baseMargin / 2);
                requestedLabel.setText(new SimpleDateFormat("MMM d yyyy hh:mm:ss a").format(order.getRequested()));
            } else {
                requestedLabel.getAllStyles().setMarginTop(0);
                requestedLabel.setText("");
            }
            
            // The customer icon is tinted with the title's own colour and sized to 1.4 times its
            // font height.
            if(order.hasCustomer()) {
                orderTitle.setIcon(Utilities.getIcon("customer", orderTitle.getStyle().getFgColor(), (int)(orderTitle.getStyle().getFont().getHeight() * 1.4F)));
                orderTitle.repaint();
            } else {
                orderTitle.setIcon(null);
            }
            
            // The table is refilled before the totals, from the same order.
            fillTable(selections, discounts);

            orderType.setText(order.getTypeLabel() != null ? order.getTypeLabel().toUpperCase(): " ");
            
            if(dualPricing) {
                subtotalCash.setText(Utilities.formatCurrency(order.getSubTotalCash()));
                discountCash.setText(Utilities.formatCurrency(order.getDiscountCash()));
                taxCash.setText(Utilities.formatCurrency(order.getTaxCash()));
                gratuityCash.setText(Utilities.formatCurrency(order.getGratuityCash()));
                totalCash.setText(Utilities.formatCurrency(order.getTotalCash()));
                subtotalCard.setText(Utilities.formatCurrency(order.getSubTotalCredit()));
                discountCard.setText(Utilities.formatCurrency(order.getDiscountCredit()));
                taxCard.setText(Utilities.formatCurrency(order.getTaxCredit()));
                gratuityCard.setText(Utilities.formatCurrency(order.getGratuityCredit()));
                totalCard.setText(Utilities.formatCurrency(order.getTotalCredit()));
            } else {
                subtotal.setText(Utilities.formatCurrency(order.getSubTotal()));
                discount.setText(Utilities.formatCurrency(order.getDiscount()));
                tax.setText(Utilities.formatCurrency(order.getTax()));
                tip.setText(Utilities.formatCurrency(order.getTip()));
                // For TYPE_REFUND, the paid, gratuity-paid and balance-due amounts are shown
                // negated; a paid value of 500 displays as -500. All other amounts are shown as
                // given.
                amountPaid.setText(Utilities.formatCurrency(order.getType() == TYPE_REFUND ? -order.getPaid() : order.getPaid()));
                gratuity.setText(Utilities.formatCurrency(order.getGratuity()));
                total.setText(Utilities.formatCurrency(order.getTotal()));
                gratuityPaid.setText(Utilities.formatCurrency(order.getType() == TYPE_REFUND ? -order.getGratuityPaid() : order.getGratuityPaid()));
                amountDue.setText(Utilities.formatCurrency(order.getType() == TYPE_REFUND ? -order.getBalanceDue() : order.getBalanceDue()));
            }
            // The large label is refreshed only in the mode where it is on screen.
            if(displayInfo.isShowAmountDueOnly()) {
                amountDueLarge.setText(ResourceBundle.getInstance().getString("AMOUNT_DUE_SHORT").toUpperCase() + ": " + Utilities.formatCurrency(order.getType() == TYPE_REFUND ? -order.getBalanceDue() : order.getBalanceDue()));
            }
            summary.revalidate();
        }
    }
    
    /**
     * Label factory for table cells: standard font colour, the given font, and text cut with three
     * dots when too wide. The shorter forms default the text to null and the font to the detail
     * font.
     */
    private Label getLabel() {
        return getLabel(null);
    }
    
    private Label getLabel(String text) {
        return getLabel(text, font);
    }
    
    private Label getLabel(String text, Font font) {
        Label label = new Label(text);
        label.getAllStyles().setFgColor(Utilities.FONT_COLOR);
        label.getAllStyles().setFont(font);
        label.setEndsWith3Points(true);
        return label;
    }
    
    /**
     * Builds every row from the selections, then from the discounts, and passes the list to the
     * table in one call. Each selection gives a root row followed by its rule, complimentary,
     * tax-exemption and loyalty rows, then the rows from addSubSelections. A null list is skipped.
     */
    private void fillTable(ArrayList<Selection> selections, ArrayList<Discount> discounts) {
        // Root count before the refill, used at the end to decide whether to jump to the bottom.
        int rowNum = table.getRoots().size();
        ArrayList<RowInfo> rows = new ArrayList<RowInfo>();
        
        if(selections != null) {
            for(Selection selection : selections) {
                Label quantity = getLabel(String.valueOf(selection.getQuantity()));
                Label name = getLabel(selection.getName());
                // In dual pricing the charge cell stays empty and the cash and card cells carry
                // the amounts; otherwise it is the reverse. chargeCash and chargeCredit are
                // unboxed with longValue, so they must not be null in dual pricing.
                Label remote = new Label(), 
                        hold = getLabel(""),
                        scale = new Label(),
                        charge = getLabel(dualPricing ? "" : Formatter.formatCurrency(selection.getCharge())),
                        cash = getLabel(dualPricing ? Formatter.formatCurrency(selection.getChargeCash().longValue()) : ""),
                        card = getLabel(dualPricing ? Formatter.formatCurrency(selection.getChargeCredit().longValue()) : ""),
                        seat, 
                        course;

                // A null seat or course leaves the cell empty.
                String s = selection.getSeat() != null ? String.valueOf(selection.getSeat()) : "";
                String c = selection.getCourse() != null ? String.valueOf(selection.getCourse()) : "";
                
                seat = getLabel(s);
                course = getLabel(c);
                
                String complimentary = selection.getComplimentary();
                String rule = selection.getRule();
                
                ArrayList<String> taxExemptions = selection.getTaxExempt();
                
                Component[] components = new Component[] { quantity, name, hold, remote, scale, charge, cash, card, seat, course };
                
                // Money cells are right-aligned again at the cell level, matching their column
                // alignment.
                cash.getAllStyles().setAlignment(Component.RIGHT);
                card.getAllStyles().setAlignment(Component.RIGHT);
                charge.getAllStyles().setAlignment(Component.RIGHT);
                
                // The root row carries the selection itself, which getSelections and
                // getSelectionRows use to map rows back to it.
                RowInfo row = new RowInfo(components, selection.getRemoteId(), selection);

                // Multipliers below -1 are shown as a fraction, others scaled by 10000 as a decimal
                if(selection.getMultiplier().intValue() < -1) {
                    // A multiplier of -2 with the name Soup becomes "1/2 Soup". A multiplier of
                    // exactly -1 or 10000 leaves the name unchanged.
                    name.setText(("1/" + (-selection.getMultiplier().intValue())) + " " + selection.getName());
                } else if(selection.getMultiplier().intValue() >= 0 && selection.getMultiplier().intValue() != 10000) {
                    // log10(10000) gives 4, the scale of the multiplier. The formatted text is
                    // then cut back to decimalPoints by dropping characters from its end: if the
                    // formatter returns "1.5000" and decimalPoints is 2, the name shows "1.50".
                    int defaultDecimalPoints = (int)MathUtil.log10(10000.0);
                    String w = Formatter.formatDecimalPoints(selection.getMultiplier().intValue(), defaultDecimalPoints, true);
                    if(defaultDecimalPoints != decimalPoints) {
                        w = w.substring(0, w.length() - (defaultDecimalPoints - decimalPoints));
                    }
                    name.setText(w + " " + selection.getName());
                }

                // Hold state is shown only on rows that are not single-select. True shows a red
                // stop icon named HOLD, false an orange fire icon named FIRE, and null shows
                // nothing.
                if(selection.getHold() != null && !selection.isSingleSelect()) {
                    if(selection.getHold()) {
                        hold.setIcon(Utilities.getIcon("stop", Utilities.RED, ICON_SIZE));
                        hold.setName(HOLD);
                    } else {
                        hold.setIcon(Utilities.getIcon("fire", Utilities.ORANGE, ICON_SIZE));
                        hold.setName(FIRE);
                    }
                }

                // A null authorisation status leaves the remote cell blank.
                if(selection.getAuthRequestStatus() != null) {
                    remote.setIcon(getAuthRequestIcon(selection.getAuthRequestStatus(), ICON_SIZE));
                }

                // Weigh-only items get an orange scale icon in the scale column.
                if(selection.isWeighOnly()) {
                    scale.setIcon(Utilities.getIcon("scale", Utilities.ORANGE, ICON_SIZE));
                }
                
                // Colours are hex strings parsed in base 16, so "FF0000" gives 16711680. A string
                // that is not valid hex throws NumberFormatException out of refreshForm.
                if(selection.getFontColor() != null) {
                    row.setUnselectedFgColor(Integer.parseInt(selection.getFontColor(), 16));
                }
                
                if(selection.getBackgroundColor() != null) {
                    row.setUnselectedBgColor(Integer.parseInt(selection.getBackgroundColor(), 16));
                }

                // The selection's single-select flag is copied onto the row.
                row.setSingleSelect(selection.isSingleSelect());
                
                rows.add(row);
                
                // Rule row: only the name cell has text, indented five spaces. Its id is the
                // remote id plus "-RULE", and it takes the selection's colours so it reads as part
                // of the item.
                if(rule != null && !rule.isEmpty()) {
                    Label ruleLabel = new Label("     " + rule);
                    Component[] ruleComponents = new Component[] {  new Label(""), ruleLabel, new Label(""), new Label(""), new Label(""), new Label(""), new Label(""), new Label(""), new Label(""), new Label("") };
                    RowInfo ruleRow = new RowInfo(ruleComponents, selection.getRemoteId() + "-RULE");
                    ruleRow.setParent(row);
                    ruleRow.setType("RULE");
                    ruleLabel.getAllStyles().setFont(font);
                    if(selection.getFontColor() != null) {
                        ruleRow.setUnselectedFgColor(Integer.parseInt(selection.getFontColor(), 16));
                    }
                    if(selection.getBackgroundColor() != null) {
                        ruleRow.setUnselectedBgColor(Integer.parseInt(selection.getBackgroundColor(), 16));
                    }
                    rows.add(ruleRow);
                }

                // The complimentary note follows the same pattern, with "-COMP" as its id suffix.
                if(complimentary != null && !complimentary.isEmpty()) {
                    Label compLabel = new Label("     " + complimentary);
                    Component[] compComponents = new Component[] {  new Label(""), compLabel, new Label(""), new Label(""), new Label(""), new Label(""), new Label(""), new Label(""), new Label(""), new Label("") };
                    RowInfo compRow = new RowInfo(compComponents, selection.getRemoteId() + "-COMP");
                    compRow.setParent(row);
                    compRow.setType("COMPLIMENTARY");
                    compLabel.getAllStyles().setFont(font);
                    if(selection.getFontColor() != null) {
                        compRow.setUnselectedFgColor(Integer.parseInt(selection.getFontColor(), 16));
                    }
                    if(selection.getBackgroundColor() != null) {
                        compRow.setUnselectedBgColor(Integer.parseInt(selection.getBackgroundColor(), 16));
                    }
                    rows.add(compRow);
                }

                // Adds one row per tax exemption, except for gift card and deposit selection
                // types. The id joins the remote id, the exemption text and "-TAX", so several
                // exemptions on one item get different ids.
                if(taxExemptions != null && !selection.getType().equals("com.selnoto.touchscreen.GiftCardSelection")
                        && !selection.getType().equals("com.selnoto.touchscreen.DepositSelection")) {

                    for(String taxExemption : taxExemptions) {
                        Label taxLabel = new Label("     " + taxExemption);
                        Component[] taxComponents = new Component[] {  new Label(""), taxLabel, new Label(""), new Label(""), new Label(""), new Label(""), new Label(""), new Label(""), new Label(""), new Label("") };
                        RowInfo taxRow = new RowInfo(taxComponents, selection.getRemoteId() + taxExemption + "-TAX");
                        taxRow.setParent(row);
                        taxRow.setType("TAX_EXEMPTION");
                        taxLabel.getAllStyles().setFont(font);
                        if(selection.getFontColor() != null) {
                            taxRow.setUnselectedFgColor(Integer.parseInt(selection.getFontColor(), 16));
                        }
                        if(selection.getBackgroundColor() != null) {
                            taxRow.setUnselectedBgColor(Integer.parseInt(selection.getBackgroundColor(), 16));
                        }
                        rows.add(taxRow);
                    }
                }
                
                // The loyalty row's id suffix is the localised LOYALTY_REDEMPTION text.
                if(selection.isLoyaltyRedemption()) {
                    Label label = new Label("     " + ResourceBundle.getInstance().getString("LOYALTY_REDEMPTION"));
                    Component[] loyaltyComponents = new Component[] {  new Label(""), label, new Label(""), new Label(""), new Label(""), new Label(""), new Label(""), new Label(""), new Label(""), new Label("") };
                    RowInfo loyaltyRow = new RowInfo(loyaltyComponents, selection.getRemoteId() + "-" + ResourceBundle.getInstance().getString("LOYALTY_REDEMPTION"));
                    loyaltyRow.setParent(row);
                    loyaltyRow.setType("LOYALTY_REDEMPTION");
                    label.getAllStyles().setFont(font);
                    if(selection.getFontColor() != null) {
                        loyaltyRow.setUnselectedFgColor(Integer.parseInt(selection.getFontColor(), 16));
                    }
                    if(selection.getBackgroundColor() != null) {
                        loyaltyRow.setUnselectedBgColor(Integer.parseInt(selection.getBackgroundColor(), 16));
                    }                    
                    rows.add(loyaltyRow);
                }

                // Sub-rows start five spaces in, one level deeper than the root, and the root row
                // is their parent.
                addSubSelections(row, selection, selection, "     ", rows);
            }
        }

        // Discount rows come after all selection rows, are single-select and have no parent row.
        // In dual pricing, the cash and card cells both show the same discount charge.
        if(discounts != null) {
            for(Discount discount : discounts) {
                Label name = new Label(discount.getName());
                Label charge = new Label(dualPricing ? "" : Formatter.formatCurrency(discount.getCharge()));
                Label cash = new Label(dualPricing ? Formatter.formatCurrency(discount.getCharge()) : "");
                Label card = new Label(dualPricing ? Formatter.formatCurrency(discount.getCharge()) : "");
                Label[] discountComponents = new Label[] {  new Label(""), name, new Label(""), new Label(""), new Label(""), charge, cash, card, new Label(""), new Label("") };
                name.getAllStyles().setFont(font);
                cash.getAllStyles().setFont(font);
                card.getAllStyles().setFont(font);
                charge.getAllStyles().setFont(font);
                RowInfo discountRow = new RowInfo(discountComponents, discount.getRemoteId() + "-DISCOUNT", discount);
                discountRow.setType("DISCOUNT");
                discountRow.setSingleSelect(true);
                if(discount.getFontColor() != null) {
                    discountRow.setUnselectedFgColor(Integer.parseInt(discount.getFontColor(), 16));
                }
                if(discount.getBackgroundColor() != null) {
                    discountRow.setUnselectedBgColor(Integer.parseInt(discount.getBackgroundColor(), 16));
                }
                rows.add(discountRow);
            }
        }
        table.fillTable(rows);
        table.revalidate();
        // Smooth scrolling is switched off so the jump to the bottom happens at once, and is then
        // restored. The jump happens only when there are more root rows than before the refill,
        // for example going from 3 items to 4; removing or editing items does not jump.
        table.getSelnotoScrollable().setSmoothScrolling(false);
        if(rowNum + 1 <= table.getRoots().size()) {
            table.getSelnotoScrollable().scrollToBottom();
        }
        table.getSelnotoScrollable().setSmoothScrolling(true);
    }

    /**
     * Concatenates row ids, nearest first, while walking up through rows whose object is a
     * Selection. A row with id X under a root with id Y gives "XY". A null row, or one whose
     * object is not a Selection, gives an empty string.
     */
    private String getUniqueId(RowInfo parent) {
        String uniqueId = "";
        while(parent != null && (parent.getObject() instanceof Selection)) {
            uniqueId += parent.getId();
            parent = parent.getParentRow();
        }
        return uniqueId;
    }
    
    /**
     * Appends the child rows of one selection at one depth: comment lines, preparations, changed
     * ingredients, then nested selections. Each nested selection is followed at once by its own
     * children, five spaces deeper. Child ids start with getUniqueId(parent), so the same
     * preparation under different parents gets different ids; root is passed down unchanged.
     */
    private void addSubSelections(RowInfo parent, Selection root, Selection selection, String indent, ArrayList<RowInfo> rows) {
        // Comment rows are added only when getComment is non-empty. Each entry of getComments then
        // becomes its own row, with the remote id plus "-COMMENT-" and the entry's index as its
        // id.
        if(selection.getComment() != null && !selection.getComment().isEmpty()) {
            List<String> comments = selection.getComments();
            for(int i = 0 ; i < comments.size() ; i++) {
                Label commentLabel = new Label(indent + comments.get(i));
                Component[] components = new Component[] {  new Label(""), commentLabel, new Label(""), new Label(""), new Label(""), new Label(""), new Label(""), new Label(""), new Label(""), new Label(""), new Label("") };
                RowInfo row = new RowInfo(components, selection.getRemoteId() + "-COMMENT-" + i);
                commentLabel.getAllStyles().setFont(font);
                row.setParent(parent);
                row.setType("COMMENT");
                if(selection.getFontColor() != null) {
                    row.setUnselectedFgColor(Integer.parseInt(selection.getFontColor(), 16));
                }
                if(selection.getBackgroundColor() != null) {
                    row.setUnselectedBgColor(Integer.parseInt(selection.getBackgroundColor(), 16));
                }
                rows.add(row);
            }
        }

        if(selection.getPreparations() != null) {
            for(Preparation prep : selection.getPreparations()) {
                // A preparation shows a bracketed price only when getCharge is above zero. In dual
                // pricing the cash and credit amounts are shown, separated by a comma.
                String charge = dualPricing ? Formatter.formatCurrency(prep.getChargeCash().longValue()) + ", " + Formatter.formatCurrency(prep.getChargeCredit().longValue()) : Formatter.formatCurrency(prep.getCharge().longValue());
                Label prepLabel = new Label(indent + prep.getName() + (prep.getCharge() > 0 ? " (" + charge + ")" : "" ));
                String uniqueId = getUniqueId(parent);
                Component[] components = new Component[] {  new Label(""), prepLabel, new Label(""), new Label(""), new Label(""), new Label(""), new Label(""), new Label(""), new Label(""), new Label(""), new Label("") };
                prepLabel.getAllStyles().setFont(font);
                prepLabel.getAllStyles().setFgColor(Utilities.FONT_COLOR);
                RowInfo row = new RowInfo(components, uniqueId + "-" + Long.toString(prep.getId()), prep);
                row.setParent(parent);
                if(selection.getFontColor() != null) {
                    row.setUnselectedFgColor(Integer.parseInt(selection.getFontColor(), 16));
                }
                if(selection.getBackgroundColor() != null) {
                    row.setUnselectedBgColor(Integer.parseInt(selection.getBackgroundColor(), 16));
                }
                rows.add(row);
            }
        }
        
        if(selection.getChangedIngredients() != null) {
            for(ChangedIngredient ingredient : selection.getChangedIngredients()) {
                // In dual pricing a changed ingredient shows its cash and credit names joined by a
                // comma; otherwise it shows the plain name.
                Label label = new Label(indent + (dualPricing ? ingredient.getNameCash() + ", " +  ingredient.getNameCredit() : ingredient.getName()));
                String uniqueId = getUniqueId(parent);
                Component[] components = new Component[] {  new Label(""), label, new Label(""), new Label(""), new Label(""), new Label(""), new Label(""), new Label(""), new Label(""), new Label(""), new Label("") };
                label.getAllStyles().setFont(font);
                label.getAllStyles().setFgColor(Utilities.FONT_COLOR);
                RowInfo row = new RowInfo(components, uniqueId + "-" + Long.toString(ingredient.getId()), ingredient);
                row.setParent(parent);
                if(selection.getFontColor() != null) {
                    row.setUnselectedFgColor(Integer.parseInt(selection.getFontColor(), 16));
                }
                if(selection.getBackgroundColor() != null) {
                    row.setUnselectedBgColor(Integer.parseInt(selection.getBackgroundColor(), 16));
                }
                rows.add(row);
            }
        }
        
        if(selection.getSelections() != null) {
            for(Selection sel : selection.getSelections()) {
                String label = sel.getName();
                String uniqueId = getUniqueId(parent);
                Label hold = new Label();
                Label remote = new Label();
                
                // The quantity is prefixed only when it is above one, so 3 portions of Fries read
                // "3 - Fries".
                if(sel.getQuantity() > 1) {
                    label = sel.getQuantity() + " - " + label;
                }
                
                // The price suffix appears when any of the shown amounts is positive; zero or
                // negative charges add nothing.
                if(dualPricing) {
                    if(sel.getChargeCash() > 0 || sel.getChargeCredit() > 0) {
                        label += (" (" + Formatter.formatCurrency(sel.getChargeCash().longValue()) + ", " + Formatter.formatCurrency(sel.getChargeCredit().longValue()) + ")");
                    }
                } else {
                    if(sel.getCharge() > 0) {
                        label += (" (" + Formatter.formatCurrency(sel.getCharge()) + ")");
                    }
                }

                if(sel.getHold() != null && !sel.isSingleSelect()) {
                    if(sel.getHold()) {
                        hold.setIcon(Utilities.getIcon("stop", Utilities.RED, ICON_SIZE));
                        hold.setName(HOLD);
                    } else {
                        hold.setIcon(Utilities.getIcon("fire", Utilities.ORANGE, ICON_SIZE));
                        hold.setName(FIRE);
                    }
                }

                // Nested selections use arrow icons for declined and approved, unlike the cancel
                // and ok icons that getAuthRequestIcon gives root rows.
                if(sel.getAuthRequestStatus() != null) {
                    switch(sel.getAuthRequestStatus()) {
                        case STATUS_DECLINED:
                            remote.setIcon(Utilities.getIcon("arrow-down", Utilities.RED, ICON_SIZE));
                            break;
                        case STATUS_APPROVED:
                            remote.setIcon(Utilities.getIcon("arrow-up", Utilities.GREEN, ICON_SIZE));
                            break;
                        case STATUS_PENDING:
                            remote.setIcon(Utilities.getIcon("remote", Utilities.RED, ICON_SIZE));
                            break;
                        default:
                            remote.setIcon(Utilities.getIcon("system-status", Utilities.RED, ICON_SIZE));
                    }
                }
                
                Component[] components = new Component[] {  new Label(""), getLabel(indent + label), hold, remote, new Label(""), new Label(""), new Label(""), new Label(""), new Label(""), new Label(""), new Label("") };
                // The row carries the nested Selection, so getSelections can climb from it to the
                // root.
                RowInfo row = new RowInfo(components, uniqueId + "-" + sel.getRemoteId(), sel);
                row.setParent(parent);
                if(sel.getFontColor() != null) {
                    row.setUnselectedFgColor(Integer.parseInt(sel.getFontColor(), 16));
                }
                if(sel.getBackgroundColor() != null) {
                    row.setUnselectedBgColor(Integer.parseInt(sel.getBackgroundColor(), 16));
                }
                rows.add(row);
                // Recursion ends at a nested selection with no comments, preparations, ingredients
                // or selections. Depth is not limited and follows the data.
                addSubSelections(row, root, sel, indent + "     ", rows);
            }
        }
    }

    /**
     * Builds two side-by-side columns, cash on the left and card on the right. Each has a heading,
     * subtotal, optional gratuity, discount and tax, then a divider and a centred total. Only the
     * value labels held in fields change later; the captions are fixed here.
     */
    private void createDualPricingSummary() {
        Divider divider = new Divider(true);
        Font totalsFont = Utilities.font(displayInfo.getTotalsFontSize(), "MainLight");
        Font totalsFontBold = Utilities.font(displayInfo.getTotalsFontSize(), "MainBold");
        int color = Utilities.SLATE_GREY;
        // An eighth of the bold totals font height. A 32-pixel font gives 4, so the top divider
        // gets a top margin of 32 and a bottom margin of 120.
        int margin = totalsFontBold.getHeight() / 8;
        
        Label cashLabel = getLabel();
        Label subtotalCashLabel = getLabel(ResourceBundle.getInstance().getString("SUB_TOTAL"), totalsFont);
        Label discountCashLabel = getLabel(ResourceBundle.getInstance().getString("DISCOUNT"), totalsFont);
        Label gratuityCashLabel = getLabel(ResourceBundle.getInstance().getString("GRATUITY"), totalsFont);
        Label taxCashLabel = getLabel(ResourceBundle.getInstance().getString("TAX"), totalsFont);
        Label totalCashLabel = getLabel();
        
        Label cardLabel = getLabel();
        Label subtotalCardLabel = getLabel(ResourceBundle.getInstance().getString("SUB_TOTAL"));
        Label discountCardLabel = getLabel(ResourceBundle.getInstance().getString("DISCOUNT"));
        Label gratuityCardLabel = getLabel(ResourceBundle.getInstance().getString("GRATUITY"));
        Label taxCardLabel = getLabel(ResourceBundle.getInstance().getString("TAX"));
        Label totalCardLabel = getLabel();
        
        Container leftContainer = new Container(BoxLayout.y());
        Container subtotalCashContainer = new Container(new BorderLayout());
        Container discountCashContainer = new Container(new BorderLayout());
        Container gratuityCashContainer = new Container(new BorderLayout());
        Container taxCashContainer = new Container(new BorderLayout());
        Container totalCashContainer = new Container(BoxLayout.xCenter());

        Container rightContainer = new Container(BoxLayout.y());
        Container subtotalCardContainer = new Container(new BorderLayout());
        Container discountCardContainer = new Container(new BorderLayout());
        Container gratuityCardContainer = new Container(new BorderLayout());
        Container taxCardContainer = new Container(new BorderLayout());
        Container totalCardContainer = new Container(BoxLayout.xCenter());

        // A configured caption replaces the localised one: a cash label of "Cash" gives the
        // heading "CASH" and a total caption of the TOTAL text followed by " (CASH): ".
        if (displayInfo.getDpLabelCash() != null){
            String label = displayInfo.getDpLabelCash().toUpperCase();
            cashLabel.setText(label);
            totalCashLabel.setText(ResourceBundle.getInstance().getString("TOTAL") + " (" + label +"): ");
        }else{
            cashLabel.setText(ResourceBundle.getInstance().getString("CASH").toUpperCase());
            totalCashLabel.setText(ResourceBundle.getInstance().getString("CASH_TOTAL").toUpperCase() + ": ");
        }
        if (displayInfo.getDpLabelCard() != null){
            String label = displayInfo.getDpLabelCard().toUpperCase();
            cardLabel.setText(label);
            totalCardLabel.setText(ResourceBundle.getInstance().getString("TOTAL") + " (" + label + "): ");
        }else{
            cardLabel.setText(ResourceBundle.getInstance().getString("CARD").toUpperCase());
            totalCardLabel.setText(ResourceBundle.getInstance().getString("CARD_TOTAL").toUpperCase() + ": ");
        }

        divider.getAllStyles().setMarginTop(margin * 8);
        divider.getAllStyles().setMarginBottom(margin * 30);
        
        cashLabel.getAllStyles().setFgColor(color);
        cashLabel.getAllStyles().setFont(totalsFontBold);
        cashLabel.getAllStyles().setBorder(Border.createUnderlineBorder(1, color));
        
        cardLabel.getAllStyles().setFgColor(color);
        cardLabel.getAllStyles().setFont(totalsFontBold);
        cardLabel.getAllStyles().setBorder(Border.createUnderlineBorder(1, color));
        
        subtotalCash.getAllStyles().setFgColor(color);
        discountCash.getAllStyles().setFgColor(color);
        gratuityCash.getAllStyles().setFgColor(color);
        taxCash.getAllStyles().setFgColor(color);
        totalCash.getAllStyles().setFgColor(color);
        
        subtotalCashLabel.getAllStyles().setFgColor(color);
        discountCashLabel.getAllStyles().setFgColor(color);
        gratuityCashLabel.getAllStyles().setFgColor(color);
        taxCashLabel.getAllStyles().setFgColor(color);
        totalCashLabel.getAllStyles().setFgColor(color);
        
        subtotalCard.getAllStyles().setFgColor(color);
        discountCard.getAllStyles().setFgColor(color);
        gratuityCard.getAllStyles().setFgColor(color);
        taxCard.getAllStyles().setFgColor(color);
        totalCard.getAllStyles().setFgColor(color);
        
        subtotalCardLabel.getAllStyles().setFgColor(color);
        discountCardLabel.getAllStyles().setFgColor(color);
        gratuityCardLabel.getAllStyles().setFgColor(color);
        taxCardLabel.getAllStyles().setFgColor(color);
        totalCardLabel.getAllStyles().setFgColor(color);
        
        // Values use the bold font and captions the light one, except in the totals row, where
        // this is reversed.
        subtotalCash.getAllStyles().setFont(totalsFontBold);
        discountCash.getAllStyles().setFont(totalsFontBold);
        gratuityCash.getAllStyles().setFont(totalsFontBold);
        taxCash.getAllStyles().setFont(totalsFontBold);
        totalCash.getAllStyles().setFont(totalsFont);

        subtotalCashLabel.getAllStyles().setFont(totalsFont);
        discountCashLabel.getAllStyles().setFont(totalsFont);
        gratuityCashLabel.getAllStyles().setFont(totalsFont);
        taxCashLabel.getAllStyles().setFont(totalsFont);
        totalCashLabel.getAllStyles().setFont(totalsFontBold);

        subtotalCard.getAllStyles().setFont(totalsFontBold);
        discountCard.getAllStyles().setFont(totalsFontBold);
        gratuityCard.getAllStyles().setFont(totalsFontBold);
        taxCard.getAllStyles().setFont(totalsFontBold);
        totalCard.getAllStyles().setFont(totalsFont);
        
        subtotalCardLabel.getAllStyles().setFont(totalsFont);
        discountCardLabel.getAllStyles().setFont(totalsFont);
        gratuityCardLabel.getAllStyles().setFont(totalsFont);
        taxCardLabel.getAllStyles().setFont(totalsFont);
        totalCardLabel.getAllStyles().setFont(totalsFontBold);

        subtotal.getAllStyles().setMargin(margin, margin, 0, 0);
        discount.getAllStyles().setMargin(margin, margin, 0, 0);
        gratuity.getAllStyles().setMargin(margin, margin, 0, 0);
        tax.getAllStyles().setMargin(margin, margin, 0, 0);
        total.getAllStyles().setMargin(margin, margin, 0, 0);
        
        // The divider spans the top, with the two columns below it in an equal-width two-cell
        // grid.
        summary.addAll(BoxLayout.encloseXCenter(divider), GridLayout.encloseIn(2, leftContainer, rightContainer));
        
        leftContainer.getAllStyles().setMarginRight(baseMargin * 2);
        rightContainer.getAllStyles().setMarginLeft(baseMargin * 2);
        
        leftContainer.add(BoxLayout.encloseXCenter(cashLabel));
        leftContainer.add(subtotalCashContainer);

        rightContainer.add(BoxLayout.encloseXCenter(cardLabel));
        rightContainer.add(subtotalCardContainer);
        
        // Gratuity rows are inserted right after the subtotal, and only when gratuity is in use.
        if(displayInfo.useGratuity()) {
            leftContainer.add(gratuityCashContainer);
            rightContainer.add(gratuityCardContainer);
        }

        leftContainer.add(discountCashContainer);
        leftContainer.add(taxCashContainer);
        leftContainer.add(new Divider());
        leftContainer.add(totalCashContainer);

        rightContainer.add(discountCardContainer);
        rightContainer.add(taxCardContainer);
        rightContainer.add(new Divider());
        rightContainer.add(totalCardContainer);

        subtotalCashContainer.add(BorderLayout.WEST, subtotalCashLabel);
        subtotalCashContainer.add(BorderLayout.EAST, subtotalCash);

        gratuityCashContainer.add(BorderLayout.WEST, gratuityCashLabel);
        gratuityCashContainer.add(BorderLayout.EAST, gratuityCash);

        discountCashContainer.add(BorderLayout.WEST, discountCashLabel);
        discountCashContainer.add(BorderLayout.EAST, discountCash);

        taxCashContainer.add(BorderLayout.WEST, taxCashLabel);
        taxCashContainer.add(BorderLayout.EAST, taxCash);

        totalCashContainer.addAll(totalCashLabel, totalCash);
        
        subtotalCardContainer.add(BorderLayout.WEST, subtotalCardLabel);
        subtotalCardContainer.add(BorderLayout.EAST, subtotalCard);

        gratuityCardContainer.add(BorderLayout.WEST, gratuityCardLabel);
        gratuityCardContainer.add(BorderLayout.EAST, gratuityCard);

        discountCardContainer.add(BorderLayout.WEST, discountCardLabel);
        discountCardContainer.add(BorderLayout.EAST, discountCard);

        taxCardContainer.add(BorderLayout.WEST, taxCardLabel);
        taxCardContainer.add(BorderLayout.EAST, taxCard);

        totalCardContainer.addAll(totalCardLabel, totalCard);

        // In amount-due-only mode the summary is built but not shown, and a large red amount-due
        // label takes its place.
        if(displayInfo.isShowAmountDueOnly()) {
            Container amountDueOnlyContainer = new Container(new BorderLayout(BorderLayout.CENTER_BEHAVIOR_CENTER_ABSOLUTE));
            amountDueLarge.getAllStyles().setFont(Utilities.font(displayInfo.getLargeFontSize(), "MainBold"));
            amountDueLarge.getAllStyles().setFgColor(Utilities.RED);
            amountDueOnlyContainer.add(BorderLayout.CENTER, amountDueLarge);
            summaryContainer.add(BorderLayout.CENTER, amountDueOnlyContainer);
        } else {
            summaryContainer.add(BorderLayout.CENTER, summary);            
        }
    }
    
    /**
     * Single-price summary with subtotal, discount and tip on the left and type, tax and amount
     * paid on the right. With gratuity, the left column adds gratuity and gratuity paid and the
     * right adds total and amount due, five rows each. Without gratuity, total goes left and
     * amount due right, four rows each.
     */
    private void createSummary() {
        Divider divider = new Divider(true);
        Font totalsFont = Utilities.font(displayInfo.getTotalsFontSize(), "MainLight");
        Font totalsFontBold = Utilities.font(displayInfo.getTotalsFontSize(), "MainBold");
        int color = Utilities.SLATE_GREY;
        int margin = totalsFontBold.getHeight() / 8;
        
        Label subtotalLabel = new Label(ResourceBundle.getInstance().getString("SUB_TOTAL"));
        Label discountLabel = new Label(ResourceBundle.getInstance().getString("DISCOUNT"));
        Label tipLabel = new Label(ResourceBundle.getInstance().getString("TIP"));
        Label gratuityLabel = new Label(ResourceBundle.getInstance().getString("GRATUITY"));
        Label gratuityPaidLabel = new Label(ResourceBundle.getInstance().getString("GRATUITY_PAID"));
        Label orderTypeLabel = new Label(ResourceBundle.getInstance().getString("TYPE"));
        Label taxLabel = new Label(ResourceBundle.getInstance().getString("TAX"));
        Label amountPaidLabel = new Label(ResourceBundle.getInstance().getString("AMOUNT_PAID_SHORT"));
        Label totalLabel = new Label(ResourceBundle.getInstance().getString("TOTAL").toUpperCase());
        Label amountDueLabel = new Label(ResourceBundle.getInstance().getString("AMOUNT_DUE_SHORT").toUpperCase());
        
        Container leftContainer = new Container(BoxLayout.y());
        Container rightContainer = new Container(BoxLayout.y());
        Container subtotalContainer = new Container(new BorderLayout());
        Container discountContainer = new Container(new BorderLayout());
        Container tipContainer = new Container(new BorderLayout());
        Container gratuityContainer = new Container(new BorderLayout());
        Container gratuityPaidContainer = new Container(new BorderLayout());
        Container orderTypeContainer = new Container(new BorderLayout());
        Container taxContainer = new Container(new BorderLayout());
        Container amountPaidContainer = new Container(new BorderLayout());
        Container totalContainer = new Container(new BorderLayout());
        Container amountDueContainer = new Container(new BorderLayout());

        subtotalLabel.getAllStyles().setFgColor(color);
        discountLabel.getAllStyles().setFgColor(color);
        tipLabel.getAllStyles().setFgColor(color);
        gratuityLabel.getAllStyles().setFgColor(color);
        gratuityPaidLabel.getAllStyles().setFgColor(color);
        orderTypeLabel.getAllStyles().setFgColor(color);
        taxLabel.getAllStyles().setFgColor(color);
        amountPaidLabel.getAllStyles().setFgColor(color);
        // Total is green and amount due red, for both caption and value; every other row is slate
        // grey.
        totalLabel.getAllStyles().setFgColor(Utilities.GREEN);
        amountDueLabel.getAllStyles().setFgColor(Utilities.RED);
        
        subtotal.getAllStyles().setFgColor(color);
        discount.getAllStyles().setFgColor(color);
        tip.getAllStyles().setFgColor(color);
        gratuity.getAllStyles().setFgColor(color);
        gratuityPaid.getAllStyles().setFgColor(color);
        orderType.getAllStyles().setFgColor(color);
        tax.getAllStyles().setFgColor(color);
        amountPaid.getAllStyles().setFgColor(color);
        total.getAllStyles().setFgColor(Utilities.GREEN);
        amountDue.getAllStyles().setFgColor(Utilities.RED);
        
        subtotal.getAllStyles().setFont(totalsFontBold);
        discount.getAllStyles().setFont(totalsFontBold);
        tip.getAllStyles().setFont(totalsFontBold);
        gratuity.getAllStyles().setFont(totalsFontBold);
        gratuityPaid.getAllStyles().setFont(totalsFontBold);
        orderType.getAllStyles().setFont(totalsFontBold);
        tax.getAllStyles().setFont(totalsFontBold);
        amountPaid.getAllStyles().setFont(totalsFontBold);
        total.getAllStyles().setFont(totalsFontBold);
        amountDue.getAllStyles().setFont(totalsFontBold);
        
        subtotalLabel.getAllStyles().setFont(totalsFont);
        discountLabel.getAllStyles().setFont(totalsFont);
        tipLabel.getAllStyles().setFont(totalsFont);
        gratuityLabel.getAllStyles().setFont(totalsFont);
        gratuityPaidLabel.getAllStyles().setFont(totalsFont);
        orderTypeLabel.getAllStyles().setFont(totalsFont);
        taxLabel.getAllStyles().setFont(totalsFont);
        amountPaidLabel.getAllStyles().setFont(totalsFont);
        totalLabel.getAllStyles().setFont(totalsFontBold);
        amountDueLabel.getAllStyles().setFont(totalsFontBold);

        // Each value gets top and bottom margins of an eighth of the bold font height.
        subtotal.getAllStyles().setMargin(margin, margin, 0, 0);
        discount.getAllStyles().setMargin(margin, margin, 0, 0);
        tip.getAllStyles().setMargin(margin, margin, 0, 0);
        gratuity.getAllStyles().setMargin(margin, margin, 0, 0);
        gratuityPaid.getAllStyles().setMargin(margin, margin, 0, 0);
        orderType.getAllStyles().setMargin(margin, margin, 0, 0);
        tax.getAllStyles().setMargin(margin, margin, 0, 0);
        amountPaid.getAllStyles().setMargin(margin, margin, 0, 0);
        total.getAllStyles().setMargin(margin, margin, 0, 0);
        amountDue.getAllStyles().setMargin(margin, margin, 0, 0);
        
        summary.addAll(BoxLayout.encloseXCenter(divider), GridLayout.encloseIn(2, leftContainer, rightContainer));
        
        leftContainer.getAllStyles().setMarginRight(baseMargin * 2);
        rightContainer.getAllStyles().setMarginLeft(baseMargin * 2);
        
        leftContainer.add(subtotalContainer);
        leftContainer.add(discountContainer);
        leftContainer.add(tipContainer);

        rightContainer.add(orderTypeContainer);
        rightContainer.add(taxContainer);
        rightContainer.add(amountPaidContainer);

        if(displayInfo.useGratuity()) {
            leftContainer.add(gratuityContainer);
            leftContainer.add(gratuityPaidContainer);
            rightContainer.add(totalContainer);
            rightContainer.add(amountDueContainer);            
        } else {
            leftContainer.add(totalContainer);
            rightContainer.add(amountDueContainer);
        }

        subtotalContainer.add(BorderLayout.WEST, subtotalLabel);
        subtotalContainer.add(BorderLayout.EAST, subtotal);

        discountContainer.add(BorderLayout.WEST, discountLabel);
        discountContainer.add(BorderLayout.EAST, discount);
        
        tipContainer.add(BorderLayout.WEST, tipLabel);
        tipContainer.add(BorderLayout.EAST, tip);

        orderTypeContainer.add(BorderLayout.WEST, orderTypeLabel);
        orderTypeContainer.add(BorderLayout.EAST, orderType);
        
        taxContainer.add(BorderLayout.WEST, taxLabel);
        taxContainer.add(BorderLayout.EAST, tax);

        amountPaidContainer.add(BorderLayout.WEST, amountPaidLabel);
        amountPaidContainer.add(BorderLayout.EAST, amountPaid);
        
        gratuityContainer.add(BorderLayout.WEST, gratuityLabel);
        gratuityContainer.add(BorderLayout.EAST, gratuity);

        gratuityPaidContainer.add(BorderLayout.WEST, gratuityPaidLabel);
        gratuityPaidContainer.add(BorderLayout.EAST, gratuityPaid);

        totalContainer.add(BorderLayout.WEST, totalLabel);
        totalContainer.add(BorderLayout.EAST, total);

        amountDueContainer.add(BorderLayout.WEST, amountDueLabel);
        amountDueContainer.add(BorderLayout.EAST, amountDue);
        
        // Same amount-due-only switch as in the dual-pricing summary.
        if(displayInfo.isShowAmountDueOnly()) {
            Container amountDueOnlyContainer = new Container(new BorderLayout(BorderLayout.CENTER_BEHAVIOR_CENTER_ABSOLUTE));
            amountDueLarge.getAllStyles().setFont(Utilities.font(displayInfo.getLargeFontSize(), "MainBold"));
            amountDueLarge.getAllStyles().setFgColor(Utilities.RED);
            amountDueOnlyContainer.add(BorderLayout.CENTER, amountDueLarge);
            summaryContainer.add(BorderLayout.CENTER, amountDueOnlyContainer);
        } else {
            summaryContainer.add(BorderLayout.CENTER, summary);        
        }
    }
    
    /**
     * Returns count copies of the five-space indent used in the table rows: 2 gives ten spaces,
     * and 0 gives an empty string.
     */
    public String indent(int count) {
        StringBuilder builder = new StringBuilder();
        for(int i = 0 ; i < count ; i++) {
            builder.append("     ");
        }
        return builder.toString();
    }
    
    /**
     * Draws the order the first time the component is initialised. Later initialisations, such as
     * re-adding the component to a form, skip the refresh because the flag is cleared before
     * refreshing.
     */
    @Override
    protected void initComponent() {
        super.initComponent();
        if(refreshOnInit) {
            refreshOnInit = false;
            refreshForm();
        }
    }

    /**
     * Hides both edge strips and clears the margins of the summary and the button row, leaving a
     * flat panel.
     */
    public void hideReceipt() {
        bottom.setHidden(true);
        summary.getAllStyles().setMargin(0, 0, 0, 0);
        buttonContainer.getAllStyles().setMargin(0, 0, 0, 0);
        top.setHidden(true);
    }

    public int getOrderWidth() {
        return width;
    }
    
    /**
     * Applies the same six-baseMargin deduction as the constructor, but only to the table.
     * getOrderWidth still returns the constructor width.
     */
    public void setOrderWidth(int width) {
        int w = width - (baseMargin * 6);
        table.setTableWidth(w);
    }
    
    public Table getTable() {
        return table;
    }

    /**
     * Maps selected rows to distinct top-level Selections. Each row climbs while its parent holds
     * a Selection, and the topmost row's object is kept if it is a Selection. A selected
     * preparation under a nested item resolves to the root item, and discount rows add nothing.
     * Each item appears once, at the position of its first selected row.
     */
    public ArrayList<Selection> getSelections() {
        ArrayList<Selection> selections = new ArrayList<Selection>();
        for(RowInfo row : table.getSelectedRows()) {
            RowInfo root = row;
            RowInfo parent = row.getParentRow();
            while(parent != null && parent.getObject() != null && (parent.getObject() instanceof Selection)) {
                root = parent;
                parent = root.getParentRow();
            }
            Object object = root.getObject();
            if(object != null && (object instanceof Selection) && !selections.contains(object)) {
                selections.add((Selection)object);
            }
        }
        return selections;
    }

    /**
     * Same climb over every table row, returning each top-level Selection row once, in table
     * order.
     */
    public ArrayList<Table.RowInfo> getSelectionRows() {
        ArrayList<Table.RowInfo> selectionRows = new ArrayList<Table.RowInfo>();
        for(RowInfo row : table.getRows()) {
            RowInfo root = row;
            RowInfo parent = row.getParentRow();
            while(parent != null && parent.getObject() != null && (parent.getObject() instanceof Selection)) {
                root = parent;
                parent = root.getParentRow();
            }
            Object object = root.getObject();
            if(object != null && (object instanceof Selection) && !selectionRows.contains(root)) {
                selectionRows.add(root);
            }
        }
        return selectionRows;
    }
    
    /**
     * Picks the icon for a root row's authorisation state: cancel for declined, ok for approved,
     * remote for pending, and system-status for any other value. size is the icon edge in pixels.
     */
    public static Image getAuthRequestIcon(int status, int size) {
        Image icon = null;
        
        switch(status) {
            case STATUS_DECLINED:
                icon = Utilities.getIcon("cancel", Utilities.RED, size);
                break;
            case STATUS_APPROVED:
                icon = Utilities.getIcon("ok", Utilities.GREEN, size);
                break;
            case STATUS_PENDING:
                icon = Utilities.getIcon("remote", Utilities.RED, size);
                break;
            default:
                icon = Utilities.getIcon("system-status", Utilities.RED, size);
        }
        
        return icon;
    }
    
}
