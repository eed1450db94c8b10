/*
 * Keeps three tables in one SQLite database: two name/value lists that replace refills wholesale,
 * and the articles table that ArticleStore appends to. rows reads any of them back as display
 * strings for the pager's pages. Both methods close the helper when they finish, so each caller
 * opens the database afresh.
 */
package app.base.core.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/** The app's database: the shirkadas and prices lists, and the promo articles. */
public class DataHelper extends SQLiteOpenHelper {
    public static final String SHIRKADAS = "shirkadas";
    public static final String PRICES = "prices";
    public static final String ARTICLES = "articles";

    public DataHelper(Context context) {
        super(context, "solvivel.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE shirkadas (name TEXT, value TEXT)");
        db.execSQL("CREATE TABLE prices (name TEXT, value TEXT)");
        db.execSQL("CREATE TABLE articles (headline TEXT, info TEXT, image TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Swaps a table's contents for items in one transaction. If any item lacks name or value, the
     * JSONException skips setTransactionSuccessful, so endTransaction rolls the delete back and
     * the old rows stay. An empty array leaves the table empty.
     */
    public void replace(String table, JSONArray items) throws JSONException {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            db.delete(table, null, null);
            for (int i = 0; i < items.length(); i++) {
                ContentValues row = new ContentValues();
                row.put("name", items.getJSONObject(i).getString("name"));
                row.put("value", items.getJSONObject(i).getString("value"));
                db.insert(table, null, row);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            close();
        }
    }

    /** Each row of table as its page shows it; articles newest first. */
    public List<String> rows(String table) {
        List<String> rows = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(table, null, null, null, null, null,
                ARTICLES.equals(table) ? "rowid DESC" : "rowid");
        while (cursor.moveToNext()) {
            rows.add(cursor.getString(0) + "\n" + cursor.getString(1));
        }
        cursor.close();
        close();
        return rows;
    }
}
