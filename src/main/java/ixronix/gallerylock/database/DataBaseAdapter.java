/*
 * Keeps locked package names in lockedapps.db, with the name as primary key so each package has at
 * most one row. Installapplication locks and unlocks through it, AppCheckServices asks isLocked
 * during its checks, and the home count uses getAllLockedApps. Every method closes the helper
 * before it returns. The static pakagename is set by AppCheckServices just before it opens a lock
 * screen and read by Changepincode when it broadcasts a pass.
 */
package ixronix.gallerylock.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

// The locked packages.
public class DataBaseAdapter extends SQLiteOpenHelper {
    // the package whose lock screen is open
    public static String pakagename = "";

    public DataBaseAdapter(Context context) {
        super(context, "lockedapps.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE lockedapps (pakagename TEXT PRIMARY KEY)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void lockApp(String pakage) {
        ContentValues values = new ContentValues();
        values.put("pakagename", pakage);
        // With the primary key, CONFLICT_IGNORE turns locking an already locked package into a
        // no-op rather than an error.
        getWritableDatabase().insertWithOnConflict("lockedapps", null, values, SQLiteDatabase.CONFLICT_IGNORE);
        close();
    }

    public void unlockApp(String pakage) {
        getWritableDatabase().delete("lockedapps", "pakagename = ?", new String[]{pakage});
        close();
    }

    public boolean isLocked(String pakage) {
        Cursor cursor = getReadableDatabase().query("lockedapps", new String[]{"pakagename"},
                "pakagename = ?", new String[]{pakage}, null, null, null);
        boolean locked = cursor.getCount() > 0;
        cursor.close();
        close();
        return locked;
    }

    public List<String> getAllLockedApps() {
        List<String> list = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query("lockedapps", new String[]{"pakagename"},
                null, null, null, null, null);
        while (cursor.moveToNext()) {
            list.add(cursor.getString(0));
        }
        cursor.close();
        close();
        return list;
    }
}
