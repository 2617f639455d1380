package com.brametor.whatsappvideo.downloadmanager.Contentprivacy;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.brametor.whatsappvideo.downloadmanager.R;

/**
 * Shows the app's content policy; its layout holds the text of R.string.content_privacy_text.
 */
public class ContentPrivacy extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content_privacy);
    }
}
