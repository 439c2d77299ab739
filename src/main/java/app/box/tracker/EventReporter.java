/*
 * Links tracking events to note storage. Reporting an Event serialises it to JSON and saves it as
 * a note, with its event id in the pageinfo column. buildDataBlock reads all notes back into a
 * DataBlock holding the parsed events and the ids needed to delete those notes later through
 * deleteByPageIds. Table creation and counting pass straight through to BoxStore.
 */
package app.box.tracker;

import android.text.TextUtils;

import app.util.JsonUtil;

import app.box.storage.BoxNote;
import app.box.storage.BoxStore;

import com.alibaba.fastjson.JSON;
import com.liquid.stat.boxtracker.model.DataBlock;
import com.liquid.stat.boxtracker.model.Event;

import java.util.ArrayList;
import java.util.List;

public class EventReporter {
    /**
     * Holds the most recently saved note; each saveNote call replaces it.
     */
    private static BoxNote note;
    
    public static DataBlock buildDataBlock() {
        DataBlock dataBlock = new DataBlock();
        ArrayList<BoxNote> notes = BoxStore.getInstance().getNotes();
        // Passes a read error from storage on as null; an empty table gives a block with empty
        // lists.
        if (notes == null) return null;
        List<String> ids = new ArrayList<>();
        List<Event> events = new ArrayList<>();
        for (int i = 0; i < notes.size(); i++) {
            // A note with empty event text adds no Event but still adds an id, so ids can be
            // longer than events and the two lists do not line up by index.
            if (!TextUtils.isEmpty(notes.get(i).getEventInfo())){
                Event event = JsonUtil.parseObject(notes.get(i).getEventInfo(), Event.class);
                events.add(event);
            }
            ids.add(!TextUtils.isEmpty(notes.get(i).getPageInfo())? notes.get(i).getPageInfo() : "");
        }
        dataBlock.setEventIds(ids);
        dataBlock.setEvent(events);
        return dataBlock;
    }
    
    /**
     * 事件上报
     */
    public static void report(Object params) {
        if (params instanceof Event) {
            // Uses the event id as the page id, which is what buildDataBlock later collects for
            // deletion; arguments of any other type are ignored.
            report(((Event) params).getEvent_id(), JSON.toJSONString(params));
        }
    }

    public static void report(String pageId, String eventString) {
        // An empty string is rejected as well, with a NullPointerException, and nothing is saved.
        if (TextUtils.isEmpty(eventString)) {
            throw new NullPointerException("eventString is null");
        }
        // Stores an empty app action, and reportEvent then leaves the exception info null.
        reportEvent("", pageId, eventString);
    }

    public static void reportEvent(String appActionInfo, String pageInfo, String eventInfo) {
        saveNote(appActionInfo, pageInfo, eventInfo, null);
    }
    
    /**
      * 持久化logInfo到数据库
      */
    public static synchronized void saveNote(String appActionInfo, String pageInfo, String eventInfo, String exceptionInfo) {
        note = new BoxNote(null, appActionInfo, pageInfo, eventInfo, exceptionInfo);
        BoxStore.getInstance().save(note);
    }
    
    public static synchronized void deleteByPageIds(List<String> pageids) {
        BoxStore.getInstance().deleteByPageIds(pageids);
    }
    
    public static long getNoteCount() {
        return BoxStore.getInstance().getNoteCount();
    }
    
    public static void initTables() {
        // Create tables
        BoxStore.getInstance().createTables();
    }
    
}
