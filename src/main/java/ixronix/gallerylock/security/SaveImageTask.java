package ixronix.gallerylock.security;

import android.os.Environment;

public class SaveImageTask {
    // the folder of the break-in photos
    public static String pathdata = Environment.getExternalStorageDirectory() + "/.gallerylock/intruder";
}
