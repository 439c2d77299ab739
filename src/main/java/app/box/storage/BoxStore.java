/*
 * Acts as the single entry point to note storage: writes and deletes go to NoteWriter, reads go to
 * NoteQuery, and the two tables are created through BoxDbHelper. init must run after
 * BoxDbHelper.init, because it and the NoteQuery and NoteWriter constructors all call
 * BoxDbHelper.getInstance. Until init runs, save and deleteByPageIds return false, getNoteCount
 * returns 0 and getNotes returns null.
 */
package app.box.storage;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class BoxStore {
    private Context context;
    private NoteQuery noteQuery = null;
    private NoteWriter noteWriter = null;
    private static BoxDbHelper dbHelper;
    
    private BoxStore() {
        
    }
    
    /**
     * The holder class creates the single instance lazily on the first getInstance call, and the
     * JVM's class initialisation makes that creation thread-safe.
     */
    private static final class BoxStoreHolder {
        private static final BoxStore instance = new BoxStore();
    }
    
    public static BoxStore getInstance() {
        return BoxStoreHolder.instance;
    }
    
    /**
     * Uses the static dbHelper set by init, so it must be called after init.
     */
    public void createTables() {
        createNoteTable();
        createCustomerTable();
    }
    
    public void init(Context context) {
        this.context = context;
        noteQuery = NoteQuery.getInstance(context);
        dbHelper = BoxDbHelper.getInstance();
        noteWriter = NoteWriter.getInstance(context);
    }
    
    public synchronized boolean save(Object data) {
        if (noteWriter != null) {
            return noteWriter.save(data);
        }
        return false;
    }
    
    public boolean deleteByPageIds(List<String> pageids) {
        if (noteWriter != null) {
            return noteWriter.deleteByPageIds(pageids);
        }
        return false;
    }
    
    public long getNoteCount() {
        if (noteWriter != null) {
            return noteQuery.countNotes();
        }
        return 0;
    }
    
    public ArrayList<BoxNote> getNotes() {
        if (noteWriter != null) {
            return noteQuery.queryNotes();
        }
        return null;
    }
    
    private void createNoteTable() {
        // The column order here is what NoteQuery.queryNotes relies on when it reads columns 0 to
        // 4 by position.
        String sql = "create table if not exists Box_Note(_id integer primary key autoincrement,"
                     + "appaction text,pageinfo text,eventinfo text,exceptioninfo text)";
        // A false result only means no writable handle was obtained; the if-not-exists clause
        // leaves an existing table untouched on repeat calls.
        boolean created = dbHelper.execSql(sql);
        if (!created) {
            System.out.println("create table Box_Note failure!");
        }
    }
    
    private void createCustomerTable() {
        String sql = "create table if not exists Box_Customer(_id integer primary key autoincrement,name text)";
        boolean created = dbHelper.execSql(sql);
        if (!created) {
            System.out.println("create table Box_Customer failure!");
        }
    }
}
