package com.brametor.whatsappvideo.downloadmanager;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lists the files in Downloads/UltraVideoDownloaderPro under external storage, where downloads are
 * saved.
 * A tap opens the file with ACTION_VIEW; an empty or missing folder shows a line saying so.
 */
public class MySavedFiles extends AppCompatActivity {

    File[] files;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_saved_files);

        ListView list_files = (ListView) findViewById(R.id.list_files);
        list_files.setEmptyView(findViewById(R.id.text_empty));

        // Hidden entries (such as .nomedia) and sub-folders are left out.
        files = getFolder().listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                return file.isFile() && !file.isHidden();
            }
        });
        // listFiles gives null when the folder does not exist yet.
        if (files == null) {
            files = new File[0];
        }
        Arrays.sort(files);

        List<String> names = new ArrayList<>();
        for (File file : files) {
            names.add(file.getName());
        }
        list_files.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));

        list_files.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Uri uri = Uri.fromFile(files[position]);
                String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                        MimeTypeMap.getFileExtensionFromUrl(uri.toString()));
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(uri, type);
                startActivity(intent);
            }
        });
    }

    /**
     * The folder whose files are listed.
     */
    protected File getFolder() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "UltraVideoDownloaderPro");
    }

}
