/*
 * Wraps one SQLite database file as a process-wide singleton that must be set up with init before
 * getInstance is used. Callers ask for a readable or writable handle through openReadDatabase or
 * openWriteDatabase. Each of these opens the database only on its first call and then hands back
 * the same cached handle. execSql runs a statement on the writable handle, and the tables are made
 * that way rather than in onCreate.
 */
package app.box.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.util.LogUtil;

import java.util.concurrent.atomic.AtomicInteger;

public class BoxDbHelper extends SQLiteOpenHelper {
    /**
     * Set once by init; getInstance throws IllegalStateException while it is still null.
     */
    private static BoxDbHelper instance;
    /**
     * Counts calls to openReadDatabase; only the call that takes it to 1 opens the database, and
     * writeCount plays the same role for openWriteDatabase.
     */
    private AtomicInteger readCount = new AtomicInteger();
    private AtomicInteger writeCount = new AtomicInteger();
    
    private SQLiteDatabase readDatabase;
    private SQLiteDatabase writeDatabase;
    
    protected BoxDbHelper(Context context) {
        this(context, "boxlog.db", 1);
    }
    
    /**
     * Passes a null cursor factory, so SQLite's default cursors are used.
     */
    protected BoxDbHelper(Context context, String name, int version) {
        super(context, name, null, version);
    }
    
    /**
     * Left empty because the tables are created later through execSql with create-if-not-exists
     * statements.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    
    }
    
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    
    }
    
    public static synchronized BoxDbHelper getInstance() {
        if (null == instance) {
            throw new IllegalStateException(BoxDbHelper.class.getSimpleName() + " is not initialized, "
                                            + "call init(..) method first.");
        }
        return instance;
    }
    
    /**
     * Repeat calls keep the first instance and ignore the new context.
     */
    public static synchronized void init(Context context) {
        if (null == instance) {
            instance = new BoxDbHelper(context);
        }
    }
    
    /**
     * Returns false only when no writable handle exists; an error thrown by execSQL itself reaches
     * the caller.
     */
    public boolean execSql(String sql) {
        SQLiteDatabase db = openWriteDatabase("createTableWithSQL");
        if (db == null) {
            return false;
        }
        db.execSQL(sql);
        return true;
    }
    
    /**
      * 以可读方式打开数据库
      */
    public synchronized SQLiteDatabase openReadDatabase(String what) {
        LogUtil.debug("dblog", what + " read begin");
        // If the first open throws, the error is printed and readDatabase stays null. Later calls
        // then return that null without retrying, because the count is already past 1.
        if (readCount.incrementAndGet() == 1) {
            try {
                readDatabase = getReadableDatabase();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        LogUtil.debug("dblog", what + " read end");
        return readDatabase;
    }
    
    /**
     * 以可写方式打开数据库
     */
    public synchronized SQLiteDatabase openWriteDatabase(String what) {
        LogUtil.debug("dblog", what + " write begin");
        if (writeCount.incrementAndGet() == 1) {
            try {
                writeDatabase = getWritableDatabase();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        LogUtil.debug("dblog", what + " write end");
        return writeDatabase;
    }
    
    @Override
    public void close() {
        super.close();
    }
    
}
