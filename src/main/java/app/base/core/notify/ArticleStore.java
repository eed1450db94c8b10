/*
 * Appends one promo article as a row of DataHelper's articles table and closes the database after
 * the insert; the promos page reads it back newest first.
 */
package app.base.core.notify;

import android.content.ContentValues;
import android.content.Context;

import app.base.core.data.DataHelper;

/** Stores the promo articles that push messages bring; the promos page lists them. */
public class ArticleStore {
    private final DataHelper dataHelper;

    public ArticleStore(Context context) {
        dataHelper = new DataHelper(context);
    }

    public void addArticle(String headline, String articleInfo, String imageLink) {
        ContentValues row = new ContentValues();
        row.put("headline", headline);
        row.put("info", articleInfo);
        // A null link is stored as NULL, and rows never shows this column.
        row.put("image", imageLink);
        dataHelper.getWritableDatabase().insert(DataHelper.ARTICLES, null, row);
        dataHelper.close();
    }
}
