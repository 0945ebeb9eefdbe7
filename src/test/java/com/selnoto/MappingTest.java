/*
 * Exercises the default ObjectMapper on messages: a display-info example is read, checked and
 * written back under either package prefix, events are read by their @class tag, unknown or
 * incomplete messages read as null, and the static generate helpers turn models into maps and
 * back.
 */
package com.selnoto;

import com.selnoto.db.Mappable;
import com.selnoto.db.MappableMap;
import com.selnoto.event.ConnectEvent;
import com.selnoto.event.DisconnectEvent;
import com.selnoto.event.EventMessage;
import com.selnoto.event.UIConnectEvent;
import com.selnoto.event.UIEventMessage;
import com.selnoto.touchscreen.ObjectMapper;
import com.selnoto.touchscreen.ObjectMapperProvider;
import com.selnoto.touchscreen.ui.ChangedIngredient;
import com.selnoto.touchscreen.ui.DisplayInfo;
import com.selnoto.touchscreen.ui.Selection;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

import static com.selnoto.UiHelper.example;
import static org.junit.Assert.*;

/**
 * The JSON mapping of the messages, as the UI client and other callers use it.
 */
public class MappingTest {

    private final ObjectMapper mapper = ObjectMapperProvider.getDefaultMapper();

    @BeforeClass
    public static void logsNeedTheDisplay() {
        UiHelper.initDisplay();
    }

    @Test
    public void displayInfoRoundTripsUnderEitherPrefix() throws Exception {
        // The second variant renames the package prefix in the example and must read exactly like
        // the first.
        for (String json : Arrays.asList(example(), example().replace("com.selnoto.touchscreen", "com.restoware.touchscreen"))) {
            UIEventMessage message = (UIEventMessage) mapper.readValue(json, EventMessage.class);
            DisplayInfo displayInfo = (DisplayInfo) message.getMappable();
            Selection burger = displayInfo.getCenter().getOrder().getSelections().get(0);
            assertEquals("Burger", burger.getName());
            assertEquals(Arrays.asList("No onions", "Well done"), burger.getComments());
            assertTrue(burger.getChangedIngredients().get(0) instanceof ChangedIngredient);
            assertEquals("Fries", burger.getSelections().get(0).getName());
            // totalCash reads as null here, the boxed field keeping an absent cash total apart
            // from zero.
            assertNull(displayInfo.getCenter().getOrder().getTotalCash());
            String written = mapper.writeValueAsString(message);
            // Whichever prefix was read, the written class tags use com.selnoto.
            assertTrue(written.contains("\"@class\": \"com.selnoto.touchscreen.ui.Preparation\""));
            // A second read and write must give the same map as the first write, so a round trip
            // is stable.
            Map again = mapper.readValue(mapper.writeValueAsString(mapper.readValue(written, EventMessage.class)), Map.class);
            assertEquals(mapper.readValue(written, Map.class), again);
        }
    }

    @Test
    public void serverAndClientEventsAreTagged() {
        assertTrue(mapper.readValue("{\"@class\": \"com.selnoto.event.ConnectEvent\"}", EventMessage.class) instanceof ConnectEvent);
        assertTrue(mapper.readValue("{\"@class\": \"com.selnoto.event.DisconnectEvent\"}", EventMessage.class) instanceof DisconnectEvent);
        ConnectEvent event = new UIConnectEvent();
        event.setDate(new java.util.Date(1234L));
        // The date survives the trip through JSON and back into an event.
        Map map = mapper.readValue(mapper.writeValueAsString(event), Map.class);
        assertEquals("com.selnoto.event.UIConnectEvent", map.get("@class"));
        assertEquals(new java.util.Date(1234L), ((ConnectEvent) mapper.readValue(map, EventMessage.class)).getDate());
    }

    @Test
    public void untaggedMapsStayMapsAndBadMessagesReadAsNull() throws Exception {
        // JSON without @class becomes a MappableMap that holds the raw entries.
        Mappable untagged = mapper.readValue("{\"a\": \"b\"}", Mappable.class);
        assertEquals("b", ((MappableMap) untagged).getMap().get("a"));
        assertNull(mapper.readValue("{\"@class\": \"com.selnoto.event.Unknown\"}", EventMessage.class));
        // Dropping fontSize makes the whole message read as null instead of throwing.
        assertNull(mapper.readValue(example().replace("\"fontSize\": 10,", ""), EventMessage.class));
    }

    @Test
    public void generateHelpersTurnModelsIntoMapsAndBack() {
        Selection selection = new Selection();
        selection.setName("Tea");
        selection.setMultiplier(10000);
        List<Map> maps = ObjectMapper.generate(Arrays.asList(selection));
        // generate tags each map with the model's class name, which generateMappables then uses to
        // build a Selection again.
        assertEquals("com.selnoto.touchscreen.ui.Selection", maps.get(0).get("@class"));
        assertEquals("Tea", ((Selection) ObjectMapper.generateMappables(maps).get(0)).getName());
        Map<String, Map> byKey = ObjectMapper.generate(java.util.Collections.singletonMap("s", selection));
        assertEquals("Tea", byKey.get("s").get("name"));
    }
}
