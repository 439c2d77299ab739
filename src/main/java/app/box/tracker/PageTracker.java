/*
 * Turns page visits and in-page actions into Event objects and hands them to EventReporter for
 * storage. startPage records the current page and reads the previous page-and-event value kept in
 * shared preferences. It then writes the new page name joined to a fresh event id back to
 * preferences, so the next page can name this one as its refer. trackEvent reuses the currentPage
 * and referPage left by the last startPage. Both methods turn a string map into key-value
 * parameters, skip null values, and blank the refer when it points back to the same page.
 */
package app.box.tracker;

import android.content.Context;
import android.text.TextUtils;

import app.util.IdUtil;
import app.util.LogUtil;
import app.util.PrefsUtil;
import app.util.TimeUtil;

import com.liquid.stat.boxtracker.core.BoxTracker;
import com.liquid.stat.boxtracker.model.Event;
import com.liquid.stat.boxtracker.model.KeyValueBean;
import com.liquid.stat.boxtracker.model.Page;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class PageTracker {
    /**
     * Rebuilt on every startPage call with the start time, refer and page name.
     */
    private static Page page = null;
    private static ArrayList<KeyValueBean> params = new ArrayList<>();
	/**
	 * Shared by startPage and trackEvent: the page started last, and the stored value read just
	 * before startPage replaced it.
	 */
	private static String currentPage,referPage;
	
    /**
     * Blanks the stored value, so the next startPage gets an empty refer.
     */
    public static void resetReferPage(Context context){
        PrefsUtil.getInstance(context).putString("referPage_Id","");
    }
	private static void saveReferPage(Context context,String referpage){
        PrefsUtil.getInstance(context).putString("referPage_Id",referpage);
	}
	
	private static String loadReferPage(Context context){
        return PrefsUtil.getInstance(context).getString("referPage_Id");
	}
	
    /**
     * True when the stored "page$eventId" was written by this page: the part before its last '$'.
     */
    private static boolean isSamePage(String referPage, String currentPage) {
        // For example, refer "Home$abc" and page "Home" give lastIndexOf 4 and prefix "Home$", so
        // the result is true. A refer with no '$' gives an empty prefix and therefore false.
        return referPage.substring(0, referPage.lastIndexOf('$') + 1).equals(currentPage + "$");
    }
    
    public static void startPage(Context context, String pagename, String eventname, Map<String, String> params) {
        currentPage = pagename;
        // Must be read before saveReferPage below overwrites it; otherwise the refer would always
        // be this page's own value.
        referPage = loadReferPage(context);//获取
        long timestamp = TimeUtil.getTimestamp();//获取时间戳
		String event_id = IdUtil.generateId();//获取事件id
		// For example, starting Detail after List stored "List$x1" leaves referPage as "List$x1"
		// and stores Detail joined by '$' to the new id.
		saveReferPage(context,currentPage + "$" + event_id);//刷新存储上次访问页面
        page = new Page();
        page.setPage_start_time(TimeUtil.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        // Refer is blanked when either side is empty or the previous value is this page's own,
        // e.g. reopening Home after "Home$abc", so a page never refers to itself.
        if (TextUtils.isEmpty(referPage) || TextUtils.isEmpty(currentPage) || isSamePage(referPage, currentPage)) {
            page.setRefer("");
        } else {
            page.setRefer(referPage);
        }
        page.setAct_page(currentPage);//本次页面
        // Clears the static list, not the params argument, which shadows the field's simple name
        // inside this method.
        PageTracker.params.clear();
        Event event = new Event();
        event.setAct_page(currentPage);
        event.setEvent_id(event_id);
        event.setSession_id(BoxTracker.getSessionId());
        // Applies the same rule as the page refer above, so the page and the event always carry
        // the same refer.
        event.setRefer(TextUtils.isEmpty(referPage) || TextUtils.isEmpty(currentPage) || isSamePage(referPage, currentPage)?"":referPage);
        LogUtil.log("act page = " + currentPage);
        LogUtil.log("refer page = " + referPage);
		event.setEvent_name(eventname);
        event.setTimestamp(timestamp);
        // Null values are dropped, and if every value is null, no parameter list is set at all.
        if (params != null && !params.isEmpty() && params.size() > 0) {
            CopyOnWriteArrayList<KeyValueBean> kv = new CopyOnWriteArrayList<>();
            for (String key : params.keySet()) {
                if (params.get(key) != null) {
                    KeyValueBean keyValueBean = new KeyValueBean(key, params.get(key));
                    kv.add(keyValueBean);
                }
            }
            if (!kv.isEmpty()) {
                event.setParameter(kv);
            }
        }
        dispatch(event);
    }
    
    private static synchronized void dispatch(Event event) {
        if (event == null){
            return;
        }
        EventReporter.report(event);
    }

    /**
     * Synchronized on the class, like dispatch, so events from concurrent callers are reported one
     * at a time.
     */
    public static synchronized void trackEvent(String eventname, Map<String, String> params) {
	    Event event = new Event();
	    // Uses the page and refer from the last startPage. Before any startPage call both are
	    // null, so the refer becomes "".
	    event.setAct_page(currentPage);
	    event.setRefer(TextUtils.isEmpty(referPage) || TextUtils.isEmpty(currentPage) || isSamePage(referPage, currentPage)?"":referPage);
	    LogUtil.log("act page = " + currentPage);
	    LogUtil.log("refer page = " + referPage);
        event.setEvent_name(eventname);
        event.setSession_id(BoxTracker.getSessionId());
        event.setTimestamp(TimeUtil.getTimestamp());
        // Each tracked event gets its own id, and that id becomes the pageinfo key of its stored
        // note.
        event.setEvent_id(IdUtil.generateId());
        if (params != null && !params.isEmpty() && params.size() > 0) {
            CopyOnWriteArrayList<KeyValueBean> kv = new CopyOnWriteArrayList<>();
            for (String key : params.keySet()) {
                if (params.get(key) != null) {
                    KeyValueBean keyValueBean = new KeyValueBean(key, params.get(key));
                    kv.add(keyValueBean);
                }
            }
            if (!kv.isEmpty()) {
                event.setParameter(kv);
            }
        }
        dispatch(event);
    }

	/**
	 * Expects ids as collected by EventReporter.buildDataBlock, which are stored pageinfo values,
	 * and deletes the matching notes.
	 */
	public static void deleteEvents(List<String> ids){
        EventReporter.deleteByPageIds(ids);
    }

}
