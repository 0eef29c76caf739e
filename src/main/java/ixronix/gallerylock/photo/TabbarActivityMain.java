/*
 * Keeps the open tab in type and rebuilds the list through show() after each tab switch, hide or
 * restore. Hiding picks a file of the tab's type with ACTION_GET_CONTENT and finds its path. It
 * then moves the file into a private app directory under a time-prefixed name, and only after that
 * records it in Hide_and_Unhide_DB and FolderNmaeDatabase. Restoring moves the file back to its
 * original path and deletes the row only if that move worked. folderOf fixes one folder per type,
 * and All_image_video_number uses it as well.
 */
package ixronix.gallerylock.photo;

import ixronix.gallerylock.Hide_and_Unhide_DB;
import ixronix.gallerylock.R;
import ixronix.gallerylock.database.FolderNmaeDatabase;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

// The vault: tabs of hidden images and videos. Add moves a picked file into the app's private folder;
// a tap on an item moves it back where it was.
public class TabbarActivityMain extends AppCompatActivity {
    private static final int PICK = 1;
    private Hide_and_Unhide_DB hide_and_unhide_db;
    /**
     * Also the MIME prefix for the picker, so it must be "image" or "video".
     */
    private String type = "image";
    private ListView list;

    public static String folderOf(String type) {
        // Any type other than "image" gets the video folder.
        return type.equals("image") ? "From Share_img" : "From Share_Vid";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vault);
        hide_and_unhide_db = new Hide_and_Unhide_DB(this);
        list = (ListView) findViewById(R.id.list);
        findViewById(R.id.tabimages).setOnClickListener(tab("image"));
        findViewById(R.id.tabvideos).setOnClickListener(tab("video"));
        findViewById(R.id.add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType(type + "/*"), PICK);
            }
        });
        show();
    }

    private View.OnClickListener tab(final String tabtype) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = tabtype;
                show();
            }
        };
    }

    private void show() {
        findViewById(R.id.tabimages).setEnabled(!type.equals("image"));
        findViewById(R.id.tabvideos).setEnabled(!type.equals("video"));
        // Final, so the click listener reads the same list the adapter was built from and
        // positions stay aligned.
        final List<String[]> items = hide_and_unhide_db.getHiddenItems(type, folderOf(type));
        List<String> names = new ArrayList<>();
        for (String[] item : items) {
            names.add(new File(item[0]).getName());
        }
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String[] item = items.get(position);
                // The record goes only after the file is back; a failed move leaves both the file
                // and its record in the vault.
                if (move(item[1], item[0])) {
                    hide_and_unhide_db.deleteItem(item[1]);
                    show();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK || resultCode != RESULT_OK || data == null) {
            return;
        }
        String original = pathOf(data.getData());
        // The time prefix in milliseconds gives two files with the same name different hidden
        // paths; Files.move without options fails rather than replacing an existing target.
        String hidden = new File(getDir("vault", MODE_PRIVATE), System.currentTimeMillis() + "_"
                + new File(original).getName()).getPath();
        if (move(original, hidden)) {
            hide_and_unhide_db.addItem(type, folderOf(type), original, hidden);
            new FolderNmaeDatabase(this).Add_folder(folderOf(type));
            show();
        }
    }

    // the file's path, from a file Uri or from the media store
    private String pathOf(Uri uri) {
        // A file Uri carries the path itself. Other Uris are looked up through the DATA column,
        // giving an empty string when no row comes back.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        String path = cursor != null && cursor.moveToFirst() ? cursor.getString(0) : "";
        if (cursor != null) {
            cursor.close();
        }
        return path;
    }

    private boolean move(String from, String to) {
        try {
            new File(to).getParentFile().mkdirs();
            // Files.move renames within one file system and otherwise copies and then deletes; any
            // IOException, such as a missing source, becomes false.
            Files.move(new File(from).toPath(), new File(to).toPath());
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
