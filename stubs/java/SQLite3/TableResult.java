package SQLite3;

import java.util.Vector;

/**
 * Stand-in for the javasqlite wrapper's TableResult: the rows of a query, each a String[].
 */
public class TableResult {
    public int ncolumns;
    public int nrows;
    public String[] column = new String[0];
    public Vector rows = new Vector();

    void columns(String[] names) {
        column = names;
        ncolumns = names.length;
    }

    void newrow(String[] row) {
        rows.addElement(row);
        nrows++;
    }
}
