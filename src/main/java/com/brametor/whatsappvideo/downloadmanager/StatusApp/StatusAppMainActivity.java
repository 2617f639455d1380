/*
 * Fetches quotes through Callingwebservices_TopDownload.getMyQuotes, which hands them over as JSON
 * text. Each post becomes a TextObject in textObjects, and its text goes to the adapter. Both are
 * filled in the same order, so a tapped list position indexes textObjects directly when sharing.
 */
package com.brametor.whatsappvideo.downloadmanager.StatusApp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.brametor.whatsappvideo.downloadmanager.R;
import com.brametor.whatsappvideo.downloadmanager.Retrofit.Callingwebservices_TopDownload;
import com.brametor.whatsappvideo.downloadmanager.Retrofit.ResponseChecker;
import com.brametor.whatsappvideo.downloadmanager.model.TextObject;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/**
 * Lists the quotes the backend serves as a JSON array of posts. A tap shares the quote's text.
 */
public class StatusAppMainActivity extends AppCompatActivity {

    ListView list_quotes;
    /**
     * Kept parallel to the adapter's items: index i in one matches index i in the other.
     */
    ArrayList<TextObject> textObjects = new ArrayList<>();
    ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status_app_main);

        list_quotes = (ListView) findViewById(R.id.list_quotes);
        // Created with no items; the quotes are added only when the answer arrives.
        adapter = new ArrayAdapter<>(this, R.layout.item_text_row);
        list_quotes.setAdapter(adapter);
        list_quotes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, textObjects.get(position).getTextPoetry());
                // The chooser appears on every tap, titled "Share via", even if a default app for
                // plain text is set.
                startActivity(Intent.createChooser(share, "Share via"));
            }
        });

        getMyQuotes();
    }

    public void getMyQuotes() {
        Callingwebservices_TopDownload.getInstance().getMyQuotes(getApplicationContext(), new ResponseChecker() {
            @Override
            public void onSuccess(Object resonse_check) {
                try {
                    // getMyQuotes delivers a String, so this cast holds; the text is parsed again
                    // with org.json.
                    JSONArray posts = new JSONArray((String) resonse_check);
                    for (int i = 0; i < posts.length(); i++) {
                        // Each post is added as soon as it is read. If the second of three posts
                        // is not an object, getJSONObject throws, so only the first post is listed
                        // and the toast below appears.
                        TextObject textObject = new TextObject(posts.getJSONObject(i));
                        textObjects.add(textObject);
                        adapter.add(textObject.getTextPoetry());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse error gets the same toast as a network failure.
                    Toast.makeText(getApplicationContext(), "Something is Wrong.. Check you Connection", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFail(Object response_check) {
                Toast.makeText(getApplicationContext(), "Something is Wrong.. Check you Connection", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
