/*
 * Checks the shared helpers against fixed examples: number and hour formatting, week and
 * day-of-year rules under a fixed zone, the Utilities parsing, colour and icon helpers, the native
 * network and lock lookups, and listener registration on WSService. The display is initialised
 * once before any test so that helpers needing it can run.
 */
package com.selnoto;

import com.codename1.io.FileSystemStorage;
import com.codename1.system.NativeLookup;
import com.selnoto.event.EventMessage;
import com.selnoto.event.EventMessageListener;
import com.selnoto.one.WSService;
import com.selnoto.one.ui.Utilities;
import com.selnoto.ordyximpl.locks.ReentrantLock;
import com.selnoto.util.DateUtils;
import com.selnoto.util.Formatter;

import java.awt.image.BufferedImage;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

import javax.imageio.ImageIO;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.*;

/**
 * The helpers that callers and the views rest on.
 */
public class HelpersTest {

    @BeforeClass
    public static void display() {
        UiHelper.initDisplay();
    }

    @Test
    public void formatterAndHourFormats() {
        assertEquals("12.50", Formatter.formatCurrency(1250));
        assertEquals("-1,234.56", Formatter.formatCurrency(-123456));
        assertEquals("0.05", Formatter.formatAmount(5));
        assertEquals("1234.56", Formatter.formatAmount(123456, false));
        assertEquals("0.5000", Formatter.formatDecimalPoints(5000, 4, true));
        assertEquals("007", Formatter.lpad("7", '0', 3));
        // Hours here are hundredths: 150 is 1.50 hours, shown as 1:30, and 123456 in DECIMAL shows
        // as 1,234.56.
        assertEquals("1:30", DateUtils.formatHours("HH:MM", 150));
        assertEquals("1,234.56", DateUtils.formatHours("DECIMAL", 123456, true));
        // 3723004 ms is 3600000 + 120000 + 3000 + 4, that is 1 hour, 2 minutes, 3 seconds and 4
        // ms.
        assertEquals("1:02:03:004", DateUtils.formatElapsed(3723004, true, true));
        // 59000 ms is under one minute, so the words form gives "<1m".
        assertEquals("<1m", DateUtils.formatElapsedInWords(59000, false));
    }

    @Test
    public void weeksAndDaysOfTheYear() {
        TimeZone zone = TimeZone.getDefault();
        try {
            // A fixed zone makes week and day boundaries independent of the machine; the finally
            // block restores the old default so later tests see it unchanged.
            TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
            // The first pair lies almost a year apart; the second pair straddles the year end yet
            // falls in one week.
            assertFalse(DateUtils.isSameWeek(TimeZone.getDefault(), date(2025, Calendar.DECEMBER, 29), date(2025, Calendar.JANUARY, 1)));
            assertTrue(DateUtils.isSameWeek(TimeZone.getDefault(), date(2025, Calendar.DECEMBER, 29), date(2026, Calendar.JANUARY, 2)));
            // After the spring clock change, 31 + 28 + 14 days past January 1st.
            assertEquals(73, DateUtils.getDayOfYear(date(2026, Calendar.MARCH, 15)));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    private static Date date(int year, int month, int day) {
        // Noon keeps each date clear of midnight, so a clock change or zone offset cannot move it
        // to another day.
        return new GregorianCalendar(year, month, day, 12, 0).getTime();
    }

    @Test
    public void utilitiesRules() {
        assertTrue(Utilities.isEmail("a.b@example.com"));
        assertFalse(Utilities.isEmail("a@b"));
        assertNull(Utilities.parseLong("12x"));
        assertEquals(182, Utilities.getColorBrightness(0x00ff00));
        assertEquals(0xFFD070, Utilities.manipulateColor(0xC08040, 1.5f));
        assertEquals("Jan", Utilities.getMonthStr(0));
        // Unlike Formatter.formatCurrency, this one puts a dollar sign before the same 12.50.
        assertEquals("$12.50", Utilities.formatCurrency(1250));
    }

    @Test
    public void iconsComeFromTheFontTheThemeOrAFile() throws Exception {
        assertTrue(Utilities.getIconFont().getHeight() > 0);
        assertEquals(20, Utilities.getIcon("ok", 20).getWidth());
        assertEquals(10, Utilities.getIcon(Utilities.RESOURCE_ICON_URL_PREFIX + "receipt-bottom.png", 10).getHeight());
        // An unknown name gives null rather than a placeholder image.
        assertNull(Utilities.getIcon("no-such-icon", 20));
        String home = FileSystemStorage.getInstance().getAppHomePath();
        // An 80 by 40 PNG written under the app home serves as a file icon.
        try (OutputStream out = FileSystemStorage.getInstance().openOutputStream(home + "./icon-test.png")) {
            ImageIO.write(new BufferedImage(80, 40, BufferedImage.TYPE_INT_ARGB), "png", out);
        }
        // Asked for size 20, the 80 by 40 file comes back 40 wide, so a file icon is scaled to
        // that height and keeps its 2:1 shape.
        assertEquals(40, Utilities.getIcon("./icon-test.png", 20).getWidth());
        assertEquals(String.valueOf((char) 58826), Utilities.getSelnotoIconId("ok"));
    }

    @Test
    public void nativeNetUtilsAndLock() throws Exception {
        // The native address helpers must agree with the JDK's own lookup of the local host.
        assertEquals(java.net.InetAddress.getLocalHost().getHostAddress(), com.selnoto.net.Utils.getLocalHostAddress());
        assertEquals(com.selnoto.net.Utils.getLocalHostAddress(), com.selnoto.ordyximpl.InetAddress.getLocalHost().getHostAddress());
        assertEquals(!java.net.InetAddress.getLocalHost().isLoopbackAddress(), com.selnoto.net.Utils.hasValidIP());
        // NativeLookup supplies the lock implementation; while this thread holds it, tryLock from
        // another thread must fail.
        ReentrantLock lock = NativeLookup.create(ReentrantLock.class);
        lock.lock();
        assertTrue(lock.isHeldByCurrentThread());
        boolean[] other = new boolean[1];
        // A one-element array carries the result out, because the lambda can only capture
        // effectively final locals; join makes sure it is set before the assertion.
        Thread thread = new Thread(() -> other[0] = lock.tryLock());
        thread.start();
        thread.join();
        assertFalse(other[0]);
        lock.unlock();
        assertFalse(lock.isLocked());
    }

    @Test
    public void listenersAreKeptOnceAndEachIsFired() {
        WSService service = new WSService();
        List<EventMessage> fired = new ArrayList<>();
        EventMessageListener first = fired::add;
        EventMessageListener second = fired::add;
        service.addEventMessageListener(first);
        // Adding first again is ignored, so the event reaches two listeners, not three.
        service.addEventMessageListener(first);
        service.addEventMessageListener(second);
        service.fireEvent(new EventMessage());
        assertEquals(2, fired.size());
        service.removeEventMessageListener(first);
        // Removing first leaves only second in the copy.
        assertEquals(1, service.getEventMessageListenersCopy().size());
        service.removeEventMessageListeners();
        assertTrue(service.getEventMessageListenersCopy().isEmpty());
    }
}
