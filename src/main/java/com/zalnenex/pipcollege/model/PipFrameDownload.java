package com.zalnenex.pipcollege.model;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.zalnenex.pipcollege.R;
import com.zalnenex.pipcollege.activities.CollagePickerActivity;
import com.zalnenex.pipcollege.activities.PipPickerActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * Downloads a frame's background and masks into DCIM/<app_name>/.temp/.framedata/<name>.png,
 * then asks the picker activity for that many photos.
 */
public class PipFrameDownload extends AsyncTask<ArrayList<DownloadImage>, Void, Boolean> {
    Activity activity;
    ProgressBar progressBar;
    FrameLayout frameLayout;
    String number_of_images;
    File dir;

    public PipFrameDownload(Activity activity) {
        this.activity = activity;
        dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                activity.getString(R.string.app_name) + "/.temp/.framedata");
    }

    public void hideProgressBar(ProgressBar progressBar, FrameLayout frameLayout, String number_of_images, Activity activity) {
        this.progressBar = progressBar;
        this.frameLayout = frameLayout;
        this.number_of_images = number_of_images;
        this.activity = activity;
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected Boolean doInBackground(ArrayList<DownloadImage>... lists) {
        dir.mkdirs();
        try {
            for (DownloadImage image : lists[0]) {
                download(image.getUrl(), new File(dir, image.getName() + ".png"));
            }
            return true;
        } catch (IOException e) {
            Log.e("PipFrameDownload", "download failed", e);
            return false;
        }
    }

    private void download(String url, File file) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }

    @Override
    protected void onPostExecute(Boolean ok) {
        progressBar.setVisibility(View.GONE);
        frameLayout.setEnabled(true);
        if (!ok) {
            Toast.makeText(activity, "Could not download the frame", Toast.LENGTH_SHORT).show();
        } else if (activity instanceof PipPickerActivity) {
            ((PipPickerActivity) activity).openImagePicker(number_of_images);
        } else if (activity instanceof CollagePickerActivity) {
            ((CollagePickerActivity) activity).pickImages(number_of_images);
        }
    }
}
