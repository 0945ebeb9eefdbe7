/*
 * Shows the example order from examples/order.json the way the program does: it is parsed with the
 * program's object mapper into a DisplayInfo and shown either as a whole DisplayForm or as an
 * Order view alone on a Form. Each test edits the JSON first, for example multipliers, refund
 * signs, dual pricing, empty or extra rows, or side regions. It then checks label texts, row ids,
 * header widths and the selection left by simulated taps. UI objects are built on the EDT through
 * onEdt, which waits for the work to finish, so results are ready when the helpers return.
 */
package com.selnoto;

import com.codename1.ui.Component;
import com.codename1.ui.Container;
import com.codename1.ui.EncodedImage;
import com.codename1.ui.Form;
import com.codename1.ui.Label;
import com.codename1.ui.layouts.BorderLayout;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.client.j2se.BufferedImageLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.selnoto.event.EventMessage;
import com.selnoto.one.ui.Browser;
import com.selnoto.one.ui.DisplayForm;
import com.selnoto.one.ui.Order;
import com.selnoto.one.ui.PlainButton;
import com.selnoto.one.ui.SelnotoButton;
import com.selnoto.one.ui.Table;
import com.selnoto.one.ui.Utilities;
import com.selnoto.touchscreen.ObjectMapperProvider;
import com.selnoto.touchscreen.ui.DisplayInfo;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;

import static com.selnoto.UiHelper.*;
import static org.junit.Assert.*;

/**
 * The order screen and the order view, built from terminal messages as the program builds them.
 */
public class OrderViewTest {

    @BeforeClass
    public static void display() {
        // The JavaSE port and the theme are started only on the first call in this JVM, so test
        // classes that share the JVM do not start them twice.
        initDisplay();
    }

    private static JSONObject message() throws Exception {
        // The file is read again on each call, so a test can change the returned object without
        // affecting other tests.
        return new JSONObject(example());
    }

    private static JSONObject order(JSONObject message) {
        // The path is mappable.center.order; getJSONObject throws if any step is missing.
        return message.getJSONObject("mappable").getJSONObject("center").getJSONObject("order");
    }

    private static DisplayInfo displayInfo(JSONObject message) {
        // The message goes through its JSON text and the program's default mapper, so the "@class"
        // entries choose the types just as they do for a message from a terminal.
        EventMessage event = ObjectMapperProvider.getDefaultMapper().readValue(message.toString(), EventMessage.class);
        return (DisplayInfo) event.getMappable();
    }

    private static DisplayForm show(JSONObject message) {
        // A one-element array lets the lambda hand back the form; onEdt waits, so form[0] is set
        // by the time it is returned.
        DisplayForm[] form = new DisplayForm[1];
        onEdt(() -> {
            form[0] = new DisplayForm(displayInfo(message));
            form[0].show();
        });
        return form[0];
    }

    /**
     * An order view on a form of its own, without receipt and summary so its rows have room.
     */
    private static Order showView(JSONObject message) {
        Order[] view = new Order[1];
        onEdt(() -> {
            DisplayInfo displayInfo = displayInfo(message);
            // Fonts are set from the display info before the Order is constructed.
            Utilities.setFonts(displayInfo);
            view[0] = new Order(700, displayInfo, displayInfo.getCenter().getOrder());
            Form form = new Form(new BorderLayout());
            form.add(BorderLayout.CENTER, view[0]);
            form.show();
            // The receipt and summary are hidden after show, and revalidate then lays the rows out
            // again in the space that frees.
            view[0].hideReceipt();
            view[0].hideSummary();
            form.revalidate();
        });
        return view[0];
    }

    private static List<String> ids(List<Table.RowInfo> rows) {
        // Ids come back in the table's row order, so the assertions check order as well as
        // membership.
        List<String> ids = new ArrayList<>();
        for (Table.RowInfo row : rows) {
            ids.add(row.getId());
        }
        return ids;
    }

    private static Component cell(Order view, int row, int column) {
        // Row indexes follow getRows order, and each row is a Container with one child per column;
        // cellsKeepTheirColumns checks that row 10 is S3 and that its cell lines up with the
        // header.
        return ((Container) view.getTable().getSelnotoScrollable().getComponentAt(row)).getComponentAt(column);
    }

    private static Component header(Order view, int column) {
        // The header row is the north part of the table's BorderLayout, with one child per column.
        return ((Container) ((BorderLayout) view.getTable().getLayout()).getNorth()).getComponentAt(column);
    }

    @Test
    public void orderRowsFollowTheirSelections() throws Exception {
        DisplayForm form = show(message());
        Order view = first(form, Order.class);
        // Each root selection is followed by its own rows: rule, tax, the two comments, the
        // preparations 7 and 3, then the child selection S1A. Then come S2 with its loyalty
        // redemption, S3 with its comp row, and finally the discount D1.
        assertEquals(Arrays.asList("S1", "S1-RULE", "S1City tax-TAX", "S1-COMMENT-0", "S1-COMMENT-1", "S1-7", "S1-3", "S1-S1A",
                "S2", "S2-Loyalty redemption", "S3", "S3-COMP", "D1-DISCOUNT"), ids(view.getTable().getRows()));
        List<String> holds = new ArrayList<>();
        // Component names are collected in tree order; comparing with the exact list means one
        // hold and one fire, with hold first.
        for (Component cmp : all(form)) {
            if (cmp.getName() != null && Arrays.asList(Order.HOLD, Order.FIRE).contains(cmp.getName())) {
                holds.add(cmp.getName());
            }
        }
        assertEquals(Arrays.asList(Order.HOLD, Order.FIRE), holds);
        assertTrue(texts(form).containsAll(Arrays.asList("Table 12", "2", "24.00", "1", "-3.55", "$35.50", "DINE IN", "$34.83")));
    }

    @Test
    public void multiplierIsShownAsDecimalOrFraction() throws Exception {
        JSONObject message = message();
        JSONArray selections = order(message).getJSONArray("selections");
        // The third selection is Soda; a multiplier of -2 is expected to show as the fraction 1/2.
        selections.getJSONObject(2).put("multiplier", -2);
        // With three decimal places, Salad's 0.50 from the example is expected as 0.500.
        message.getJSONObject("mappable").put("scaleDecimalPoints", 3);
        List<String> texts = texts(show(message));
        assertTrue(texts.contains("0.500 Salad"));
        assertTrue(texts.contains("1/2 Soda"));
    }

    @Test
    public void refundFlipsSignsAndAmountDueOnlyShowsTheDueAlone() throws Exception {
        JSONObject message = message();
        // Amounts are in cents: paid -1000 and balanceDue -2483 are expected as the positive
        // $10.00 and $24.83 on a refund.
        order(message).put("type", Order.TYPE_REFUND).put("paid", -1000).put("balanceDue", -2483);
        List<String> texts = texts(show(message));
        assertTrue(texts.containsAll(Arrays.asList("$10.00", "$24.83", "Subtotal")));
        // The same message is shown again with showAmountDueOnly, which should leave only the due
        // line and no Subtotal.
        message.getJSONObject("mappable").put("showAmountDueOnly", true);
        texts = texts(show(message));
        assertTrue(texts.contains("DUE: $24.83"));
        assertFalse(texts.contains("Subtotal"));
    }

    @Test
    public void summaryFollowsDualPricingAndGratuity() throws Exception {
        JSONObject message = message();
        assertFalse(texts(show(message)).contains("Gratuity paid"));
        message.getJSONObject("mappable").put("useGratuity", true);
        assertTrue(texts(show(message)).contains("Gratuity paid"));
        message.getJSONObject("mappable").put("dpLabelCash", "Cash price").put("dpLabelCard", "Card price");
        // Cents again: totalCash 3300 gives $33.00, subTotalCash 3400 gives $34.00 and totalCredit
        // 3483 gives $34.83.
        JSONObject order = order(message).put("totalCash", 3300).put("subTotalCash", 3400).put("totalCredit", 3483);
        for (Object selection : order.getJSONArray("selections")) {
            ((JSONObject) selection).put("chargeCash", 100).put("chargeCredit", 200);
        }
        order.getJSONArray("selections").getJSONObject(0).getJSONArray("selections").getJSONObject(0).put("chargeCash", 0).put("chargeCredit", 0);
        // The first preparation's 140 and 150 are expected on its indented line as "(1.40, 1.50)".
        order.getJSONArray("selections").getJSONObject(0).getJSONArray("preparations").getJSONObject(0).put("chargeCash", 140).put("chargeCredit", 150);
        DisplayForm form = show(message);
        List<String> texts = texts(form);
        assertTrue(texts.containsAll(Arrays.asList("CASH PRICE", "CARD PRICE", "Total (CASH PRICE): ", "$33.00", "$34.00", "$34.83",
                "1.00", "2.00", "     Medium rare (1.40, 1.50)", "Gratuity")));
        Order view = first(form, Order.class);
        // With dual pricing the single charge column is collapsed to zero width, and the cash
        // column is shown.
        assertEquals(0, header(view, Order.COLUMN_CHARGE).getWidth());
        assertTrue(header(view, Order.COLUMN_CASH).getWidth() > 0);
    }

    @Test
    public void emptyColumnsAreHiddenAndShareTheirWidth() throws Exception {
        JSONObject message = message();
        Order view = first(show(message), Order.class);
        // The example has no dual pricing, so the cash and card columns are collapsed while the
        // seat column has width.
        for (int column : new int[] { Order.COLUMN_CASH, Order.COLUMN_CARD }) {
            assertEquals(0, header(view, column).getWidth());
        }
        assertTrue(header(view, Order.COLUMN_SEAT).getWidth() > 0);
        order(message).put("selections", new JSONArray()).put("discounts", new JSONArray());
        view = first(show(message), Order.class);
        int visible = 0;
        // Columns 0 to 9 are counted; header throws if the header row has fewer children.
        for (int column = 0; column < 10; column++) {
            visible += header(view, column).getWidth() > 0 ? 1 : 0;
        }
        assertEquals(3, visible);
        // Integer arithmetic: a charge width of 140 gives 140*7/14 = 70. The delta of 2 absorbs
        // rounding in the layout.
        assertEquals(header(view, Order.COLUMN_CHARGE).getWidth() * 7 / 14, header(view, Order.COLUMN_QUANTITY).getWidth(), 2);
    }

    @Test
    public void cellsKeepTheirColumnsAndTapsCountForTheColumnUnderThem() throws Exception {
        Order view = showView(message());
        // Counting the rows listed in orderRowsFollowTheirSelections from 0, S3 is row 10.
        assertEquals("S3", view.getTable().getRows().get(10).getId());
        Component charge = cell(view, 10, Order.COLUMN_CHARGE);
        assertEquals(header(view, Order.COLUMN_CHARGE).getAbsoluteX(), charge.getAbsoluteX());
        assertEquals(header(view, Order.COLUMN_CHARGE).getWidth(), charge.getWidth());
        // Scrolling to the top puts rows 0 and 3 on screen, so the tap coordinates land on them.
        onEdt(() -> view.getTable().getSelnotoScrollable().setScrollY(0));
        tap(cell(view, 0, Order.COLUMN_NAME));
        // In the "$" column of a comment row, whose text runs on over it: a multi-select tap.
        tap(charge, cell(view, 3, Order.COLUMN_NAME));
        assertEquals(Arrays.asList("S1", "S1-COMMENT-0"), ids(view.getTable().getSelectedRows()));
    }

    @Test
    public void tapsSelectRowsByTheirRules() throws Exception {
        JSONObject message = message();
        JSONArray selections = order(message).getJSONArray("selections");
        // The copy of S2 becomes S5 "Tea" without loyalty redemption and is added at the end;
        // removing S1 afterwards leaves S2 as the first root.
        selections.put(new JSONObject(selections.getJSONObject(1).toString()).put("remoteId", "S5").put("name", "Tea").put("loyaltyRedemption", false));
        selections.remove(0);
        Order view = showView(message);
        assertEquals(Arrays.asList("S2", "S2-Loyalty redemption", "S3", "S3-COMP", "S5", "D1-DISCOUNT"), ids(view.getTable().getRows()));
        tap(cell(view, 0, Order.COLUMN_NAME));
        // Row 4 is S5; tapping its charge column adds it to S2, which was selected by name in row
        // 0.
        tap(cell(view, 4, Order.COLUMN_CHARGE));
        assertEquals(Arrays.asList("S2", "S5"), ids(view.getTable().getSelectedRows()));
        assertEquals(Arrays.asList("Salad", "Tea"), Arrays.asList(view.getSelections().get(0).getName(), view.getSelections().get(1).getName()));
        // Row 2 is S3; after this tap only S3 is expected to be selected.
        tap(cell(view, 2, Order.COLUMN_CHARGE));
        assertEquals(Arrays.asList("S3"), ids(view.getTable().getSelectedRows()));
        // Row 1 is S2's loyalty redemption row: the first tap is expected to select Salad and the
        // second to clear the selections.
        tap(cell(view, 1, Order.COLUMN_NAME));
        assertEquals("Salad", view.getSelections().get(0).getName());
        tap(cell(view, 1, Order.COLUMN_NAME));
        assertTrue(view.getSelections().isEmpty());
        // The selection rows are S2, S3 and S5 in table order; the discount D1 is not among them.
        assertEquals(Arrays.asList("S2", "S3", "S5"), ids(view.getSelectionRows()));
    }

    @Test
    public void headerTapSortsRootsWithTheirChildren() throws Exception {
        Order view = showView(message());
        // The charge sort is checked on the first six rows: each root keeps its own rows right
        // after it.
        tap(header(view, Order.COLUMN_CHARGE));
        assertEquals(Arrays.asList("D1-DISCOUNT", "S3", "S3-COMP", "S2", "S2-Loyalty redemption", "S1"), ids(view.getTable().getRows()).subList(0, 6));
        // A second tap on the same header is expected to bring S1 and its rule row to the top.
        tap(header(view, Order.COLUMN_CHARGE));
        assertEquals(Arrays.asList("S1", "S1-RULE"), ids(view.getTable().getRows()).subList(0, 2));
        JSONObject message = message();
        order(message).getJSONArray("selections").getJSONObject(0).put("name", "Coke 2L");
        // Index 0 is S1 and index 2 is S3, renamed to names that contain digits; the expected root
        // order after the name sort is S2, S3, S1, with D1 last.
        order(message).getJSONArray("selections").getJSONObject(2).put("name", "Apple 10");
        view = showView(message);
        tap(header(view, Order.COLUMN_NAME));
        assertEquals(Arrays.asList("S2", "S3", "S1", "D1-DISCOUNT"), ids(view.getTable().getRoots()));
    }

    @Test
    public void scrollButtonsAreEnabledOnlyWhenTheyCanScroll() throws Exception {
        JSONObject message = message();
        // Thirty extra one-row selections make the table taller than the form, so there is
        // something to scroll.
        for (int i = 0; i < 30; i++) {
            order(message).getJSONArray("selections").put(new JSONObject().put("@class", "com.selnoto.touchscreen.ui.Selection").put("remoteId", "X" + i)
                    .put("name", "Tea").put("quantity", 1).put("charge", 100).put("multiplier", 10000).put("singleSelect", false)
                    .put("weighOnly", false).put("loyaltyRedemption", false));
        }
        Order view = showView(message);
        SelnotoButton up = new SelnotoButton.Builder().setText("up").build();
        SelnotoButton down = new SelnotoButton.Builder().setText("down").build();
        onEdt(() -> {
            view.setScrollButtons(up, down);
            // The form is revalidated so the table has its layout height before the scroll
            // position and the buttons are set.
            view.getComponentForm().revalidate();
            view.getTable().getSelnotoScrollable().setScrollY(0);
            view.getTable().getSelnotoScrollable().updateScrollButtons();
        });
        assertFalse(up.isEnabled());
        assertTrue(down.isEnabled());
        // At the bottom the states swap: up is enabled and down is disabled.
        onEdt(() -> view.getTable().getSelnotoScrollable().scrollToBottom());
        assertTrue(up.isEnabled());
        assertFalse(down.isEnabled());
        onEdt(() -> view.getTable().getSelnotoScrollable().setScrollY(0));
        JSONObject fits = message();
        // The burger keeps the seat and course columns, and so the header's height.
        order(fits).put("selections", new JSONArray().put(order(fits).getJSONArray("selections").get(0)));
        // Only setOrder is called here, and the test expects it to update both buttons to disabled
        // because the single row fits.
        onEdt(() -> view.setOrder(displayInfo(fits).getCenter().getOrder()));
        assertFalse(up.isEnabled());
        assertFalse(down.isEnabled());
    }

    @Test
    public void callersSetTitleActionOrderAndWidth() throws Exception {
        Order view = showView(message());
        int[] clicks = new int[1];
        JSONObject other = message();
        // "Table 7" with no customer and without S1 leaves the 5 rows S2, S2-Loyalty redemption,
        // S3, S3-COMP and D1.
        order(other).put("name", "Table 7").put("hasCustomer", false).getJSONArray("selections").remove(0);
        order(other).remove("requested");
        PlainButton title = first(view, PlainButton.class);
        // The requested text is the south part of the title's parent; it should be empty once
        // "requested" is gone.
        Label requested = (Label) ((BorderLayout) title.getParent().getLayout()).getSouth();
        // With the example's customer the title has an icon; after hasCustomer is set false it
        // should have none.
        assertNotNull(title.getIcon());
        assertNotEquals("", requested.getText());
        onEdt(() -> {
            view.setTitleClickAction(ev -> clicks[0]++);
            view.setTopLeft(new Label("left"));
            view.setOrder(displayInfo(other).getCenter().getOrder());
        });
        tap(title);
        assertEquals(1, clicks[0]);
        assertNull(title.getIcon());
        assertEquals("", requested.getText());
        assertTrue(texts(view).containsAll(Arrays.asList("left", "Table 7")));
        assertEquals(5, view.getTable().getRows().size());
        int nameWidth = header(view, Order.COLUMN_NAME).getWidth();
        onEdt(() -> {
            // Half of the 700 passed to the constructor; after revalidate the name column must be
            // narrower.
            view.setOrderWidth(350);
            view.getComponentForm().revalidate();
        });
        assertTrue(header(view, Order.COLUMN_NAME).getWidth() < nameWidth);
    }

    @Test
    public void qrCodeBesideTheSummaryReadsBack() throws Exception {
        JSONObject message = message();
        message.getJSONObject("mappable").put("qrCodeContent", "https://example.test/pay/12").put("qrCodeHeight", 150);
        EncodedImage qr = null;
        for (Component cmp : all(show(message))) {
            // The loop keeps the last label whose icon is an EncodedImage; if none is found, qr
            // stays null and the next line throws.
            if (cmp instanceof Label && ((Label) cmp).getIcon() instanceof EncodedImage) {
                qr = (EncodedImage) ((Label) cmp).getIcon();
            }
        }
        // A qrCodeHeight of 150 is expected as an image 150 pixels wide.
        assertEquals(150, qr.getWidth());
        // The encoded image bytes are read with ImageIO and decoded by ZXing, so the test checks
        // that the content reads back, not just that an image exists.
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new BufferedImageLuminanceSource(ImageIO.read(new ByteArrayInputStream(qr.getImageData())))));
        assertEquals("https://example.test/pay/12", new MultiFormatReader().decode(bitmap).getText());
    }

    @Test
    public void pageRegionsAreKeptUntilTheirUrlOrSizeChanges() throws Exception {
        JSONObject message = message();
        // east is held by reference inside message, so the later east.put calls change what each
        // update sends.
        JSONObject east = new JSONObject().put("@class", "com.selnoto.touchscreen.ui.Quadrant").put("url", "about:blank").put("percentage", 30);
        // The west region is a copy of center with percentage 25 and is expected to be shown as an
        // Order.
        message.getJSONObject("mappable").put("east", east).put("bgColor", 0x203040)
                .put("west", new JSONObject(message.getJSONObject("mappable").getJSONObject("center").toString()).put("percentage", 25));
        DisplayForm form = show(message);
        // The regions are laid out by a BorderLayout in the content pane's first child.
        Container regions = (Container) form.getContentPane().getComponentAt(0);
        BorderLayout layout = (BorderLayout) regions.getLayout();
        Component page = layout.getEast();
        assertTrue(page instanceof Browser);
        assertTrue(layout.getWest() instanceof Order);
        assertEquals(0x203040, regions.getStyle().getBgColor());
        onEdt(() -> form.update(displayInfo(message)));
        // An update with the same URL and size keeps the same Browser instance.
        assertSame(page, layout.getEast());
        east.put("percentage", 35);
        onEdt(() -> form.update(displayInfo(message)));
        // A new percentage replaces the page; a new URL below does the same.
        assertNotSame(page, layout.getEast());
        page = layout.getEast();
        east.put("url", "about:blank#other");
        onEdt(() -> form.update(displayInfo(message)));
        assertNotSame(page, layout.getEast());
        message.getJSONObject("mappable").remove("east");
        onEdt(() -> form.update(displayInfo(message)));
        // Removing "east" from the message leaves the east part of the layout empty.
        assertNull(layout.getEast());
    }
}
