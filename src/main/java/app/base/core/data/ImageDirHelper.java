/*
 * Makes sure a private app directory with the given name exists; getDir creates it if needed, and
 * the returned File is dropped.
 */
package app.base.core.data;

import android.content.Context;

/** Prepares the app's private directories (App.getImageDir() returns "imageDir"). */
public class ImageDirHelper {
    private final Context context;

    public ImageDirHelper(Context context) {
        this.context = context;
    }

    public void prepareDirectory(String name) {
        context.getDir(name, Context.MODE_PRIVATE);
    }
}
