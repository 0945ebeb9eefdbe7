/*
 * Static helpers shared by the UI: point-to-pixel conversion, native and icon fonts, color
 * brightness and scaling, icon lookup, and small parsing and formatting checks. Font sizes and the
 * minimum button height are mutable static state that setFonts overwrites from a DisplayInfo and
 * the getters return, so values read before the first setFonts are the built-in defaults.
 * DisplayForm.update calls setFonts at the start of each update. The icon-name mapping is loaded
 * lazily from a bundled JSON resource and then cached.
 */
package com.selnoto.one.ui;

import com.codename1.io.FileSystemStorage;
import com.codename1.io.JSONParser;
import com.codename1.io.Log;
import com.codename1.ui.Display;
import com.codename1.ui.Font;
import com.codename1.ui.FontImage;
import com.codename1.ui.Image;
import com.codename1.ui.util.Resources;
import com.codename1.util.regex.RE;
import com.selnoto.one.WSService;
import com.selnoto.touchscreen.ObjectMapperProvider;
import com.selnoto.touchscreen.ui.DisplayInfo;
import com.selnoto.util.Formatter;
import com.selnoto.util.ResourceBundle;

import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class Utilities {
    /**
     * Measured over 10 mm and divided by 10 to keep the fraction that an integer conversion of 1
     * mm would lose.
     */
    public static final float PIXELS_PER_MM = Display.getInstance().convertToPixels(10, false) / 10f;
    public static final float MM_PER_PT = 0.3402778f;

    /**
     * Default icon font at 10 pt until setFonts replaces it.
     */
    private static Font ICON_FONT = Font.createTrueTypeFont( "icomoon", "icomoon.ttf").
            derive(Utilities.ptToPixel(10), Font.STYLE_PLAIN);
    private static int FONT_SIZE = 10;
    private static int BUTTON_FONT_SIZE = FONT_SIZE;
    private static int ORDER_DETAIL_FONT_SIZE = FONT_SIZE;
    private static int MIN_BUTTON_HEIGHT = 40;
    
    public static final WSService WSSERVICE = new WSService();

    public static final String RESOURCE_ICON_URL_PREFIX = "resource://";

    private static final Resources RES = Resources.getGlobalResources();
    
    public static final int BLUE = 0x890C7;
    public static final int LIGHT_BLUE = 0x87CEEB;
    public static final int BLACK = 0x000000;
    public static final int WHITE = 0xffffff;
    public static final int LIGHT_GREEN = 0x90EE90;
    public static final int GREEN = 0x1c056;
    public static final int LIGHT_GREY = 0xf2f2f2;
    public static final int GREY = 0x808080;
    public static final int SLATE_GREY = 0x53657F;
    public static final int RED = 0xD5305A;
    public static final int ORANGE = 0xFFA500;
    public static final int VERY_LIGHT_GREY = 0xeceff4;
    public static final int DARK_GREY = 0x425065;
    public static final int DARK_BLUE = 0x00428C;
    public static final int LIGHT_BG_COLOR = 0xf7f8fa;

    public static int FONT_COLOR = 0x0f1e43;


    private static Map<String, String> selnotoIconMapping = null;

    /**
     * Rebuilds the icon font and overwrites every size field, so icons and margins created
     * afterwards follow the new DisplayInfo while ones created earlier keep their old size.
     */
    public static void setFonts(DisplayInfo displayInfo){
        ICON_FONT = Font.createTrueTypeFont( "icomoon", "icomoon.ttf").
                derive(displayInfo.getFontSize(), Font.STYLE_PLAIN);
        FONT_SIZE = displayInfo.getFontSize();
        BUTTON_FONT_SIZE = displayInfo.getButtonFontSize();
        ORDER_DETAIL_FONT_SIZE = displayInfo.getOrderDetailFontSize();
        MIN_BUTTON_HEIGHT = displayInfo.getMinButtonHeight();
    }

    /**
     * Weighted sum of the red, green and blue bytes, ignoring the top byte; white gives 255 and
     * pure red gives 0.2126 * 255, truncated to 54.
     */
    public static int getColorBrightness(int color) {
        double r = (color & 0x00ff0000) >> 16;
        double g = (color & 0x0000ff00) >> 8;
        double b = color & 0x000000ff;
        return (int)(0.2126 * r + 0.7152 * g + 0.0722 * b);
    }
    
    /**
     * Scales each channel by factor, so a factor above 1 lightens and below 1 darkens, and drops
     * any alpha byte. For 0xC06040 at 1.5, red 288 is clamped to 255 and its overflow 33 / 2 = 16
     * is added to green 144 and blue 96, giving 0xFFA070.
     */
    public static int manipulateColor(int color, float factor) { 
        int r = (color & 0x00ff0000) >> 16;
        int g = (color & 0x0000ff00) >> 8;
        int b = color & 0x000000ff;
        
        r = Math.round(r * factor);
        g = Math.round(g * factor);
        b = Math.round(b * factor); 
        
        int tempr = Utilities.clampInt(r, 0, 255);
        int tempg = Utilities.clampInt(g, 0, 255);
        int tempb = Utilities.clampInt(b, 0, 255);
        
        // Spread half of a channel's overflow onto the other two channels.
        if (r > 255) { 
            int temp = (r - 255) / 2;
            tempg = Utilities.clampInt(g+temp, 0, 255); 
            tempb = Utilities.clampInt(b+temp, 0, 255); 
        }
        if (g > 255) {
            int temp = (g - 255) / 2;
            tempr = Utilities.clampInt(r+temp, 0, 255); 
            tempb = Utilities.clampInt(b+temp, 0, 255); 
        }
        // Each overflow check starts again from the scaled, unadjusted values, so when several
        // channels overflow, a later check overwrites what an earlier one wrote to a shared
        // channel.
        if (b > 255) { 
            int temp = (b - 255) / 2;
            tempr = Utilities.clampInt(r+temp, 0, 255); 
            tempg = Utilities.clampInt(g+temp, 0, 255); 
        } 
        // Repacks the three clamped channels as 0xRRGGBB.
        int rgb = tempr;
        rgb = (rgb << 8) + tempg; 
        rgb = (rgb << 8) + tempb; 
        
        return rgb; 
    } 
     
    public static Font font(float pt) {
        return font(pt, "MainRegular");
    }
    
    public static Font font(float pt, String type) {
        return font(pt, type, Font.STYLE_PLAIN);
    }


    /**
     * The native: prefix selects a platform native font by name, such as MainRegular, and the size
     * is converted from points to pixels.
     */
    public static Font font(float pt, String type, int style) {
        return Font.createTrueTypeFont("native:" + type).
                derive(Utilities.ptToPixel(pt), style);
    }

    public static Font fontPixels(int pixels) {
        return fontPixels(pixels, "MainRegular");
    }

    public static Font fontPixels(int pixels, String type) {
        return Font.createTrueTypeFont("native:" + type).
                derive(pixels, Font.STYLE_PLAIN);
    }

    /**
     * Mapping values are decimal character codes, turned into a one-character string for the icon
     * font, e.g. a value of 65 gives A. An unknown name gives null, while a non-numeric value
     * throws NumberFormatException.
     */
    public static String getSelnotoIconId(String iconName){
        String id = getIconMapping().get(iconName);
        return id == null ? null : String.valueOf((char)Integer.parseInt(id)) ;
     }   

    public static Map<String, String> getIconMapping() {
        // The map is assigned before reading, so if the JSON fails to load, the empty map stays
        // cached, the error is only logged and no reload is tried.
        if (selnotoIconMapping == null) {
            FileSystemStorage fileSystemStorage = FileSystemStorage.getInstance();
            JSONParser jsonParser = ObjectMapperProvider.getJSONParser();
            selnotoIconMapping = new HashMap<>();

            try (InputStreamReader reader = new InputStreamReader(Display.getInstance().
                        getResourceAsStream(Utilities.class, fileSystemStorage.getFileSystemSeparator() +
                                "selnotoIconMapping.json"))) {
                for (Map.Entry<String, Object> entry : jsonParser.parseJSON(reader).entrySet()) {
                    selnotoIconMapping.put(entry.getKey(), entry.getValue().toString());
                }
            } catch (Exception e) {
                Log.e(e);
            }
        }

        return selnotoIconMapping;

    }

    /**
     * Converts points to millimeters to pixels and truncates: at 10 px per mm, 10 pt gives 10 *
     * 0.3402778 * 10 = 34.03, so 34.
     */
    public static int ptToPixel(float pt){
        return (int)(pt * MM_PER_PT * PIXELS_PER_MM);
    }

    public static String formatCurrency(long number){
        return ResourceBundle.getInstance().getString("CURRENCY_SYMBOL") + Formatter.formatCurrency(number);
    }
    public static float getCornerRadius(){
        return 0;
    }
    
    public static Font getIconFont() {
        return ICON_FONT;
    }
    
    /**
     * The overloads split on the last argument's type: getIcon(url, 24) takes 24 as pixels and
     * getIcon(url, 24f) as points, both defaulting to white.
     */
    public static Image getIcon(String iconUrl, float pointSize){
        return getIcon(iconUrl, WHITE, pointSize);
    }

    public static Image getIcon(String iconUrl, int color, float pointSize){
        return getIcon(iconUrl, color, ptToPixel(pointSize));
    }

    public static Image getIcon(String iconUrl, int pixelSize){
        return getIcon(iconUrl, WHITE, pixelSize);
    }

    public static Image getIcon(String iconUrl, int color, int pixelSize){
        Image image = null;
        if (iconUrl != null && !iconUrl.isEmpty()) {
            if (iconUrl.startsWith(".")) {
                try {
                    image = Image.createImage(FileSystemStorage.getInstance().getAppHomePath() + iconUrl);
                    if (image != null && image.getHeight() != pixelSize) {
                        image = image.scaledHeight(pixelSize);
                    }
                } catch (Exception e) {
                    Log.e(e);
                }
            } else if (iconUrl.startsWith(RESOURCE_ICON_URL_PREFIX)) {
                image = RES.getImage(iconUrl.substring(RESOURCE_ICON_URL_PREFIX.length()));
                if (image != null && image.getHeight() != pixelSize) {
                    image = image.scaledHeight(pixelSize);
                }
            } else {
                String selnotoIconId = getSelnotoIconId(iconUrl);

                if (selnotoIconId != null){
                    image = FontImage.createFixed(selnotoIconId, ICON_FONT, color, pixelSize, pixelSize);
                }
            }
        }
        return image;
    }

    public static int clampInt(int value, int min, int max){
        return Math.max(min, Math.min(value, max));
    }

    public static boolean isEmail(String email){
        boolean isEmail = false;
        if (email != null && !email.isEmpty()){
            String emailRegex = "^[a-zA-Z0-9_+&*-]+(?:\\." +
                    "[a-zA-Z0-9_+&*-]+)*@" +
                    "(?:[a-zA-Z0-9-]+\\.)+[a-z" +
                    "A-Z]{2,7}$";
            RE re = new RE(emailRegex);
            isEmail = re.match(email);
        }
        return isEmail;
    }

    /**
     * Returns null instead of throwing for null or malformed text.
     */
    public static Long parseLong(String s){
        Long l = null;
        try {
            l = Long.parseLong(s);
        } catch (Exception e){
            l = null;
        }
        return l;
    }

    /**
     * Half the current font size in pixels; with FONT_SIZE 10 and 10 px per mm that is 34 / 2 =
     * 17.
     */
    public static int getMargin(){
        return ptToPixel(FONT_SIZE) / 2;
    }

    public static int getFontSize() {
        return FONT_SIZE;
    }

    public static int getButtonFontSize() {
        return BUTTON_FONT_SIZE;
    }

    public static int getOrderDetailFontSize() {
        return ORDER_DETAIL_FONT_SIZE;
    }

    public static int getMinButtonHeight() {
        return MIN_BUTTON_HEIGHT;
    }
    /**
     * month is zero-based as in Calendar, so 0 gives January's abbreviation in the default locale.
     */
    public static String getMonthStr(int month){
        Calendar calendar = Calendar.getInstance();
        // The first of the month, so a short month does not roll over from today's day.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.MONTH, month);
        return new SimpleDateFormat("MMM").format(calendar.getTime());
    }
}
