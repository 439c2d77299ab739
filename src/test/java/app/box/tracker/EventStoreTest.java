/*
 * Tests the event store through PageTracker and EventReporter: page starts and clicks are saved as
 * JSON under their event ids, read back together as a DataBlock, and removed by id. Each test
 * depends on setup having opened the database, made the tables, emptied them and cleared the
 * remembered previous page.
 */
package app.box.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.database.Cursor;

import app.box.storage.BoxDbHelper;
import app.box.storage.BoxStore;

import com.liquid.stat.boxtracker.model.DataBlock;
import com.liquid.stat.boxtracker.model.Event;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The store and PageTracker are process-wide: each test starts by deleting what earlier ones left.
 */
@RunWith(RobolectricTestRunner.class)
public class EventStoreTest {
    private Context context;

    @Before
    public void openStore() {
        context = RuntimeEnvironment.getApplication();
        BoxDbHelper.init(context);
        BoxStore.getInstance().init(context);
        EventReporter.initTables();
        // The tables must exist before the block is built; deleting every stored id empties what
        // earlier tests left.
        PageTracker.deleteEvents(EventReporter.buildDataBlock().getEventIds());
        // Clears the remembered previous page, so the first page in each test has an empty refer.
        PageTracker.resetReferPage(context);
    }

    /**
     * Relies on the block listing events in the order they were stored.
     */
    private static Event lastEvent() {
        List<Event> events = EventReporter.buildDataBlock().getEvent();
        return events.get(events.size() - 1);
    }

    @Test
    public void openingCreatesBothTables() {
        Cursor cursor = BoxDbHelper.getInstance().openReadDatabase("test").rawQuery(
                "select name from sqlite_master where type='table' and name like 'Box_%' order by name", null);
        // Both tables match the Box_ prefix and come back sorted by name.
        assertEquals(2, cursor.getCount());
        cursor.moveToFirst();
        assertEquals("Box_Customer", cursor.getString(0));
        cursor.moveToNext();
        assertEquals("Box_Note", cursor.getString(0));
        cursor.close();
        assertEquals(0, EventReporter.getNoteCount());
    }

    @Test
    public void startPageStoresEventAndRefersToPreviousPage() {
        Map<String, String> params = new HashMap<>();
        params.put("from", "push");
        // A null value is dropped, which is why the parameter list holds only one entry.
        params.put("empty", null);
        PageTracker.startPage(context, "Home", "show", params);
        assertEquals(1, EventReporter.getNoteCount());
        DataBlock block = EventReporter.buildDataBlock();
        Event home = block.getEvent().get(0);
        // The row id and the event's own id are the same value.
        assertEquals(home.getEvent_id(), block.getEventIds().get(0));
        assertEquals("Home", home.getAct_page());
        assertEquals("show", home.getEvent_name());
        assertEquals("", home.getRefer());
        assertTrue(home.getTimestamp() > 0);
        assertEquals(1, home.getParameter().size());
        assertEquals("from", home.getParameter().get(0).getKey());
        assertEquals("push", home.getParameter().get(0).getValue());

        PageTracker.startPage(context, "Detail", "show", null);
        Event detail = lastEvent();
        // The refer is the previous page's name, a dollar sign and that page's event id.
        assertEquals("Home$" + home.getEvent_id(), detail.getRefer());
        assertNull(detail.getParameter());
        assertEquals(home.getSession_id(), detail.getSession_id());

        // Starting the page that is already current leaves the refer empty instead of pointing at
        // itself.
        PageTracker.startPage(context, "Detail", "show", null);
        assertEquals("", lastEvent().getRefer());

        PageTracker.resetReferPage(context);
        PageTracker.startPage(context, "List", "show", null);
        assertEquals("", lastEvent().getRefer());
    }

    @Test
    public void trackEventUsesCurrentPage() {
        PageTracker.startPage(context, "Home", "show", null);
        PageTracker.startPage(context, "Detail", "show", null);
        String refer = lastEvent().getRefer();
        // A click takes the page and refer of the last started page instead of having its own.
        PageTracker.trackEvent("click", new HashMap<>(Map.of("button", "buy")));
        Event click = lastEvent();
        assertEquals("click", click.getEvent_name());
        assertEquals("Detail", click.getAct_page());
        assertEquals(refer, click.getRefer());
        assertEquals("buy", click.getParameter().get(0).getValue());
        assertEquals(3, EventReporter.getNoteCount());
    }

    @Test
    public void reportStoresEventTextUnderItsId() {
        EventReporter.report("p1", "{\"event_name\":\"raw\"}");
        // Stored under p2 but yields no parsed event, so the block lists two ids and one event.
        EventReporter.saveNote("", "p2", null, "crash");
        // The one-argument form adds no id to the block.
        EventReporter.report("not an event");
        try {
            // Empty event text is expected to throw NullPointerException instead of being stored.
            EventReporter.report("p3", "");
            fail("empty event text was stored");
        } catch (NullPointerException expected) {
        }
        DataBlock block = EventReporter.buildDataBlock();
        assertEquals(Arrays.asList("p1", "p2"), block.getEventIds());
        assertEquals(1, block.getEvent().size());
        assertEquals("raw", block.getEvent().get(0).getEvent_name());
    }

    @Test
    public void deleteEventsRemovesUploadedIds() {
        // Stored first, so it sits at index 0 and subList(1, 3) picks the page start and the
        // click.
        EventReporter.reportEvent("", "keep", "{}");
        PageTracker.startPage(context, "Home", "show", null);
        PageTracker.trackEvent("click", null);
        List<String> ids = EventReporter.buildDataBlock().getEventIds();
        PageTracker.deleteEvents(ids.subList(1, 3));
        assertEquals(Arrays.asList("keep"), EventReporter.buildDataBlock().getEventIds());
        // The kept text {} still parses, as an Event with every field unset.
        assertFalse(EventReporter.buildDataBlock().getEvent().isEmpty());
    }
}
