/*
 * Keeps break-in records in hackapp.db, ordered by an AUTOINCREMENT id. BasePatternActivity's
 * picture callback adds one record per saved photo, and PhotoListActivity reads them all.
 * clearDatabase empties the table without touching the photo files. Every method closes the helper
 * before it returns, so each call opens the database afresh.
 */
package ixronix.gallerylock.security;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

// The break-in records: the locked package and the file of the photo taken there.
public class HackAppPakageDB extends SQLiteOpenHelper {

    public HackAppPakageDB(Context context) {
        super(context, "hackapp.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE hackapp (id INTEGER PRIMARY KEY AUTOINCREMENT, pakagename TEXT, imagepath TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void addHackApp(String pakagename, String imagepath) {
        ContentValues values = new ContentValues();
        values.put("pakagename", pakagename);
        values.put("imagepath", imagepath);
        getWritableDatabase().insert("hackapp", null, values);
        close();
    }

    // newest first; each record is {pakagename, imagepath}
    public List<String[]> getAllHackApps() {
        List<String[]> list = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query("hackapp", new String[]{"pakagename", "imagepath"},
                null, null, null, null, "id DESC");
        while (cursor.moveToNext()) {
            list.add(new String[]{cursor.getString(0), cursor.getString(1)});
        }
        cursor.close();
        close();
        return list;
    }

    public void clearDatabase() {
        // A null where clause removes every row.
        getWritableDatabase().delete("hackapp", null, null);
        close();
    }
}
