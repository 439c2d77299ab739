/*
 * Reads from the Box_Note table using the shared readable handle from BoxDbHelper, returning
 * either the row count or every row as BoxNote objects. Both methods catch every exception and
 * signal failure through their return value instead of throwing.
 */
package app.box.storage;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

class NoteQuery {
    private BoxDbHelper helper = null;
    private static NoteQuery instance;
    
    protected NoteQuery(Context context) {
        helper = BoxDbHelper.getInstance();
    }
    
    /**
     * Creates the instance lazily with double-checked locking; the context argument is not stored,
     * because the helper comes from BoxDbHelper.getInstance.
     */
    public static NoteQuery getInstance(Context context) {
        if (instance == null) {
            synchronized (NoteQuery.class) {
                if (instance == null) {
                    instance = new NoteQuery(context);
                }
            }
        }
        return instance;
    }
    
    /** 返回总的记录数 */
    public long countNotes() {
        // Stays -1 when the query fails, including when no readable handle was opened. This lets
        // callers tell an error apart from an empty table, which yields 0.
        long retValue = -1;
        // The method name taken from the current stack trace serves only as a label for the debug
        // log lines in openReadDatabase.
        SQLiteDatabase db = helper.openReadDatabase(Thread.currentThread().getStackTrace()[2].getMethodName());
        try {
            Cursor cursor = db.rawQuery("select count(*) from Box_Note", null);
            cursor.moveToFirst();
            retValue = cursor.getLong(0);
            cursor.close();
        } catch (Exception e) {
        }
        return retValue;
    }
    
    /**
     * 查询所有数据，出错时返回null
     */
    public ArrayList<BoxNote> queryNotes() {
        // Assigned only after the cursor has been fully read, so any error leaves null, while an
        // empty table gives an empty list.
        ArrayList<BoxNote> notes = null;
        SQLiteDatabase db = helper.openReadDatabase(Thread.currentThread().getStackTrace()[2].getMethodName());
        try {
            Cursor cursor = db.rawQuery("select * from Box_Note", null);
            ArrayList<BoxNote> result = new ArrayList<>();
            while(cursor.moveToNext()){
                BoxNote note = new BoxNote();
                // Reads the columns by position, in the order of the create statement: id,
                // appaction, pageinfo, eventinfo, exceptioninfo.
                note.setId(cursor.getLong(0));
                note.setAppAction(cursor.getString(1));
                note.setPageInfo(cursor.getString(2));
                note.setEventInfo(cursor.getString(3));
                note.setExceptionInfo(cursor.getString(4));
                result.add(note);
            }
            cursor.close();
            notes = result;
        } catch (Exception e) {
            
        }
        
        return notes;
    }
    
    
}
