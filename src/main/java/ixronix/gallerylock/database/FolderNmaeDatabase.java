/*
 * Keeps a set of folder names in foldername.db, with the name itself as the primary key.
 * TabbarActivityMain adds the type's folder after each file it hides. CONFLICT_IGNORE leaves an
 * existing name as it is, so repeated adds keep one row. Each call closes the helper afterwards.
 */
package ixronix.gallerylock.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

// The names of the vault's folders.
public class FolderNmaeDatabase extends SQLiteOpenHelper {

    public FolderNmaeDatabase(Context context) {
        super(context, "foldername.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE folders (name TEXT PRIMARY KEY)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void Add_folder(String name) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        getWritableDatabase().insertWithOnConflict("folders", null, values, SQLiteDatabase.CONFLICT_IGNORE);
        close();
    }

    public void Delete_folder(String name) {
        getWritableDatabase().delete("folders", "name = ?", new String[]{name});
        close();
    }
}
