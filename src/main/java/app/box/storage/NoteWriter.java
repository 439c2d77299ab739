/*
 * Writes to the Box_Note table using the shared writable handle from BoxDbHelper. save accepts
 * only BoxNote objects and inserts them; deleteByPageIds removes the rows whose pageinfo matches
 * each given value. The public methods are synchronized on the single instance, and errors are
 * caught and turned into a false result.
 */
package app.box.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

class NoteWriter {
    private BoxDbHelper helper = null;
    private static NoteWriter instance;
    
    public NoteWriter(Context context) {
        helper = BoxDbHelper.getInstance();
    }
    
    public static NoteWriter getInstance(Context context) {
        if (instance == null) {
            synchronized (NoteWriter.class) {
                if (instance == null) {
                    instance = new NoteWriter(context);
                }
            }
        }
        return instance;
    }
    
    /**
     * 向数据库插入一条记录
     *
     * @return 插入成功返回true
     */
    private synchronized boolean insertNote(BoxNote data) {
        // If the handle is null, the insert below throws, the exception is caught, and the method
        // returns false.
        SQLiteDatabase db = helper.openWriteDatabase(Thread.currentThread().getStackTrace()[2].getMethodName());
        // SQLiteDatabase.insert returns -1 on failure and otherwise the new row id; the id is left
        // out of the values so that SQLite assigns it.
        long retValue = -1;
        try {
            ContentValues values = new ContentValues();
            values.put("appaction", data.getAppAction());
            values.put("pageinfo", data.getPageInfo());
            values.put("eventinfo", data.getEventInfo());
            values.put("exceptioninfo", data.getExceptionInfo());
            retValue = db.insert("Box_Note", null, values);
        } catch (Exception e) {
        }
        return (-1 != retValue);
    }
    
    public synchronized boolean save(Object data) {
        // Any other type, and null, is logged and rejected with false.
        if (data instanceof BoxNote) {
            return insertNote((BoxNote) data);
        }
        // Unknown object
        System.out.println("Unknown object!");
        return false;
    }
    
    /**
     * 根据pageinfo删除记录
     *
     * @param pageids 要删除记录的pageinfo
     * @return 最后一次删除未出错时返回true
     */
    public synchronized boolean deleteByPageIds(List<String> pageids) {
        // Starts at -1 so that an empty list returns false.
        int retValue = -1;
        SQLiteDatabase db = helper.openWriteDatabase(Thread.currentThread().getStackTrace()[2].getMethodName());
        for (String str : pageids) {
            String[] whereArgs = {String.valueOf(str)};
            try {
                // Each delete overwrites the result, so only the last id decides the return value.
                // A failure on an earlier id followed by a success still returns true, and zero
                // matched rows counts as success.
                retValue = db.delete("Box_Note", "pageinfo=?", whereArgs);
            } catch (Exception e) {
                retValue = -1;
            }
        }
        return (-1 != retValue);
    }
}
