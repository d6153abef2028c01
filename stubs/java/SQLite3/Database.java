package SQLite3;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Stand-in for the javasqlite wrapper's Database (package SQLite3), over android.database.sqlite.
 * Only the members the app calls: open, key, exec, get_table (with ? arguments bound in order), close. key() applies no cipher:
 * the stand-in opens plain SQLite files.
 */
public class Database {
    private SQLiteDatabase db;

    /** mode: the wrapper's flags; 2 = read/write, 4 = create. */
    public void open(String filename, int mode) throws Exception {
        close();
        int flags = (mode & 2) != 0 ? SQLiteDatabase.OPEN_READWRITE : SQLiteDatabase.OPEN_READONLY;
        if ((mode & 4) != 0) {
            flags |= SQLiteDatabase.CREATE_IF_NECESSARY;
        }
        db = SQLiteDatabase.openDatabase(filename, null, flags);
    }

    public void key(String ekey) throws Exception {
        if (db == null) {
            throw new Exception("database not open");
        }
    }

    /** Runs one or more statements; the callback of the real wrapper is not used by the app. */
    public void exec(String sql, Object callback) throws Exception {
        if (db == null) {
            throw new Exception("database not open");
        }
        db.execSQL(sql);
    }

    public TableResult get_table(String sql) throws Exception {
        return get_table(sql, null);
    }

    /** The args are bound in order to the statement's ? placeholders. */
    public TableResult get_table(String sql, String[] args) throws Exception {
        if (db == null) {
            throw new Exception("database not open");
        }
        TableResult result = new TableResult();
        try (Cursor c = db.rawQuery(sql, args)) {
            result.columns(c.getColumnNames());
            while (c.moveToNext()) {
                String[] row = new String[c.getColumnCount()];
                for (int i = 0; i < row.length; i++) {
                    row[i] = c.isNull(i) ? null : c.getString(i);
                }
                result.newrow(row);
            }
        }
        return result;
    }

    public void close() throws Exception {
        if (db != null) {
            db.close();
            db = null;
        }
    }
}
