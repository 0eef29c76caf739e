/*
 * Records each file moved into the vault in the SQLite table hidden of hide_unhide.db.
 * TabbarActivityMain adds a row after moving a file in and deletes it by hidden path after moving
 * it back; All_image_video_number only counts the lists. Every method runs one statement and then
 * closes the helper, so no connection stays open between calls.
 */
package ixronix.gallerylock;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

// The vault's hidden items: their type ("image" or "video"), folder, original path and hidden path.
public class Hide_and_Unhide_DB extends SQLiteOpenHelper {

    public Hide_and_Unhide_DB(Context context) {
        super(context, "hide_unhide.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE hidden (id INTEGER PRIMARY KEY AUTOINCREMENT, type TEXT, folder TEXT, "
                + "originalpath TEXT, hiddenpath TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void addItem(String type, String folder, String originalpath, String hiddenpath) {
        ContentValues values = new ContentValues();
        values.put("type", type);
        values.put("folder", folder);
        values.put("originalpath", originalpath);
        values.put("hiddenpath", hiddenpath);
        getWritableDatabase().insert("hidden", null, values);
        close();
    }

    public void deleteItem(String hiddenpath) {
        // Every row whose hiddenpath equals the argument is removed; when nothing matches, nothing
        // changes.
        getWritableDatabase().delete("hidden", "hiddenpath = ?", new String[]{hiddenpath});
        close();
    }

    // each item is {originalpath, hiddenpath}
    public List<String[]> getHiddenItems(String type, String folder) {
        List<String[]> list = new ArrayList<>();
        // Both type and folder must match. Ordering by the AUTOINCREMENT id returns the oldest
        // hidden item first, and no match gives an empty list.
        Cursor cursor = getReadableDatabase().query("hidden", new String[]{"originalpath", "hiddenpath"},
                "type = ? AND folder = ?", new String[]{type, folder}, null, null, "id");
        while (cursor.moveToNext()) {
            list.add(new String[]{cursor.getString(0), cursor.getString(1)});
        }
        cursor.close();
        close();
        return list;
    }
}
