package ixronix.gallerylock.security;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.AsyncTask;

import java.io.IOException;

// Takes a picture with the front camera and hands the JPEG to the callback.
public class TakePicture extends AsyncTask<String, Void, Integer> {
    private final Camera.PictureCallback jpegCallback;

    public TakePicture(Camera.PictureCallback jpegCallback, Activity activity) {
        this.jpegCallback = jpegCallback;
    }

    // the front camera's id, or -1
    @Override
    protected Integer doInBackground(String... params) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return id;
            }
        }
        return -1;
    }

    @Override
    protected void onPostExecute(Integer id) {
        if (id < 0) {
            return;
        }
        try {
            Camera camera = Camera.open(id);
            camera.setPreviewTexture(new SurfaceTexture(0));
            camera.startPreview();
            camera.takePicture(null, null, jpegCallback);
        } catch (IOException | RuntimeException e) {
            // the camera is busy or gone: no photo this time
        }
    }
}
