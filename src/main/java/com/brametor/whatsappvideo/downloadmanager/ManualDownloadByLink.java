package com.brametor.whatsappvideo.downloadmanager;

import android.app.DownloadManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Downloads the link typed in its field. The link goes through the same builders as
 * MainActivity's Download_S and becomes a DownloadManager request into
 * Downloads/UltraVideoDownloaderPro.
 */
public class ManualDownloadByLink extends AppCompatActivity {

    EditText edit_link;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manual_download_by_link);

        edit_link = (EditText) findViewById(R.id.edit_link);
        Button btn_download = (Button) findViewById(R.id.btn_download);

        btn_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = edit_link.getText().toString().trim();
                if (TextUtils.isEmpty(url)) {
                    Toast.makeText(ManualDownloadByLink.this, "Invalid/Empty URL", Toast.LENGTH_SHORT).show();
                } else {
                    new Download_S().execute(url);
                }
            }
        });
    }

    /**
     * Resolves the link into a MyFile off the main thread, then enqueues it with the system
     * DownloadManager under the name the builder gives.
     */
    private class Download_S extends AsyncTask<String, Void, MyFile> {

        @Override
        protected MyFile doInBackground(String... params) {
            FileBuilder builder;
            String url = params[0];
            if (url.contains("facebook")) {
                builder = new FacebookBuilder(url);
            } else {
                builder = new GeneralFileBuilder(url);
            }
            new FileDirector(builder);
            return builder.getFile();
        }

        @Override
        protected void onPostExecute(MyFile file) {
            try {
                if (file == null) {
                    Toast.makeText(ManualDownloadByLink.this, "Not supportable", Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(ManualDownloadByLink.this, "Downloading File...please wait", Toast.LENGTH_SHORT).show();
                DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(file.getUrl()));
                request.setDescription("File is Downloading by Downloader");
                // From Android 10 a public destination must sit in a standard directory, so the
                // UltraVideoDownloaderPro folder is kept inside Downloads.
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "UltraVideoDownloaderPro/" + file.getName());
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
                request.allowScanningByMediaScanner();
                dm.enqueue(request);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
