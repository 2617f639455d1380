/*
 * Lets the user choose an image from the device and apply it as the home wallpaper, as the saved
 * lock-screen image, or both. openGallery launches a chooser, onActivityResult loads the picked
 * image into galleryImage with Glide, and each button reads the bitmap back from that ImageView.
 * The lock and both buttons store the image as a Base64 PNG under "Offline" in the "Offline"
 * preferences file and clear "checked" in the "Back" and "SharedB" files. The both and wallpaper
 * buttons pass the bitmap to WallpaperManager.
 */
package com.brametor.whatsappvideo.downloadmanager.Activities;

import android.app.WallpaperManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.brametor.whatsappvideo.downloadmanager.MOdels.modell;
import com.brametor.whatsappvideo.downloadmanager.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class OfflineWallpapers extends AppCompatActivity {

    /**
     * galleryImage is on this screen; lockImage belongs to a separately inflated layout that this
     * activity never displays.
     */
    ImageView galleryImage,lockImage;
    Button btGallery, btWallpaper, btLock, btBoth;
    /**
     * Request code passed to startActivityForResult and checked again in onActivityResult.
     */
    private static final int SELECT_PICTURE = 1;
    private LayoutInflater mInflater;

    View view;

    /**
     * Set from the picked image's MediaStore DATA column; it stays null when the provider gives no
     * such column.
     */
    private String selectedImagePath;
    private Uri selectedImage;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_wallpapers);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Best HD Wallpaper");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // Inflated with no parent and never added to this screen, so changes to lockImage are not
        // visible here.
        view = getLayoutInflater().inflate(R.layout.view_locokscreen,null);




        lockImage = (ImageView) view.findViewById(R.id.backImage);
        galleryImage = (ImageView) findViewById(R.id.galleryImage);
        galleryImage.setScaleType(ImageView.ScaleType.FIT_XY);


        btWallpaper = (Button) findViewById(R.id.btAsWallpaper);
        btLock = (Button) findViewById(R.id.btAsLockScreen);
        btBoth = (Button) findViewById(R.id.btForBoth);
        btGallery = (Button) findViewById(R.id.btGallery);

        btGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                openGallery();
            }
        });


        btWallpaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // A null drawable means no image has been loaded yet, either because none was
                // picked or because Glide has not finished loading it.
                if(galleryImage.getDrawable()==null){


                    Toast.makeText(OfflineWallpapers.this, "Please Select an Image", Toast.LENGTH_SHORT).show();

                }else {


                    WallpaperManager myWallpaperManager
                            = WallpaperManager.getInstance(getApplicationContext());





                    // The drawable goes through a modell object and is read back with getDrawable;
                    // the cast below needs it to be a BitmapDrawable, or a ClassCastException is
                    // thrown.
                    modell modell = new modell(galleryImage.getDrawable());


                    Bitmap bitmap = ((BitmapDrawable)modell.getDrawable()).getBitmap();




                    try {
                        // If setBitmap throws IOException, only the stack trace is printed and no
                        // toast appears.
                        myWallpaperManager.setBitmap(bitmap);
                        Toast.makeText(getApplicationContext(), "Successfully Set", Toast.LENGTH_SHORT).show();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }


            }
        });


        btBoth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if(galleryImage.getDrawable()==null){


                    Toast.makeText(OfflineWallpapers.this, "Please Select an Image", Toast.LENGTH_SHORT).show();

                }else {


                    // Updates the image in the undisplayed lock-screen layout.
                    lockImage.setImageDrawable(galleryImage.getDrawable());


                    SharedPreferences prefsBack = getApplicationContext().getSharedPreferences(
                            "Back", MODE_PRIVATE);//load the sf file

                    SharedPreferences prefsOffline = getApplicationContext().getSharedPreferences(
                            "Offline", MODE_PRIVATE);//load the sf file

                    SharedPreferences prefsB = getApplicationContext().getSharedPreferences(
                            "SharedB", MODE_PRIVATE);//load the sf file


                    // The PNG quality argument 100 has no effect because PNG is lossless. Base64
                    // turns every 3 bytes into 4 characters, so a 300,000-byte PNG becomes about
                    // 400,000 characters, plus the line breaks that Base64.DEFAULT inserts.
                    Bitmap bitmap = ((BitmapDrawable)galleryImage.getDrawable()).getBitmap();

                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                    byte[] b = baos.toByteArray();
                    String imageEncoded = Base64.encodeToString(b, Base64.DEFAULT);


                    SharedPreferences.Editor editor = prefsOffline.edit();
                    // The same key name "Offline" is used inside the file also named "Offline".
                    editor.putString("Offline", imageEncoded);
                    editor.apply();


                    // Clearing "checked" in "Back" and in "SharedB" happens both here and in the
                    // lock-only handler.
                    prefsBack.edit().remove("checked").commit();


                    prefsB.edit().remove("checked").commit();


                    //=========Set on Wallpaper Screen=============

                    WallpaperManager myWallpaperManager
                            = WallpaperManager.getInstance(getApplicationContext());




                    try {
                        myWallpaperManager.setBitmap(bitmap);
                        Toast.makeText(OfflineWallpapers.this, "Successfully Set", Toast.LENGTH_SHORT).show();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }



                }

            }
        });


        // Same storage steps as the both button, but the system wallpaper is left unchanged; the
        // success toast is shown before the image is encoded and saved.
        btLock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if(galleryImage.getDrawable()==null){


                    Toast.makeText(OfflineWallpapers.this, "Please Select an Image", Toast.LENGTH_SHORT).show();

                }else {

                    lockImage.setImageDrawable(galleryImage.getDrawable());

                    Toast.makeText(OfflineWallpapers.this, "Successfully Set", Toast.LENGTH_SHORT).show();


                    SharedPreferences prefsBack = getApplicationContext().getSharedPreferences(
                            "Back", MODE_PRIVATE);//load the sf file

                    SharedPreferences prefsOffline = getApplicationContext().getSharedPreferences(
                            "Offline", MODE_PRIVATE);//load the sf file

                    SharedPreferences prefsB = getApplicationContext().getSharedPreferences(
                            "SharedB", MODE_PRIVATE);//load the sf file


                    Bitmap bitmap = ((BitmapDrawable)galleryImage.getDrawable()).getBitmap();

                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                    byte[] b = baos.toByteArray();
                    String imageEncoded = Base64.encodeToString(b, Base64.DEFAULT);


                    SharedPreferences.Editor editor = prefsOffline.edit();
                    editor.putString("Offline", imageEncoded);
                    editor.apply();


                    prefsBack.edit().remove("checked").commit();


                    prefsB.edit().remove("checked").commit();

                }


            }
        });


    }

    /**
     * Offers a chooser that combines ACTION_GET_CONTENT for any image provider with ACTION_PICK on
     * external MediaStore images as an extra initial choice.
     */
    private void openGallery() {


        Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
        galleryIntent.setType("image/*");

        Intent pickIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        pickIntent.setType("image/*");

        Intent chooserIntent = Intent.createChooser(galleryIntent, "Select Image");
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{pickIntent});

        startActivityForResult(chooserIntent, SELECT_PICTURE);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the result code and the request code must match before data is read; a cancelled
        // pick leaves the current image in place.
        if (resultCode == RESULT_OK) {
            if (requestCode == SELECT_PICTURE) {




                selectedImage = data.getData();
                String[] filePathColumn = { MediaStore.Images.Media.DATA };


                Cursor cursor = getContentResolver().query(selectedImage,
                        filePathColumn, null, null, null);

                // A provider may give no cursor, no row or no data column; the path is null then.
                int columnIndex = cursor == null || !cursor.moveToFirst() ? -1 : cursor.getColumnIndex(filePathColumn[0]);
                selectedImagePath = columnIndex < 0 ? null : cursor.getString(columnIndex);


                if (cursor != null) cursor.close();




                // Glide loads the image asynchronously from the content URI, so galleryImage may
                // still have no drawable just after this returns.
                Glide.with(getApplicationContext()).load(selectedImage).asBitmap().into(galleryImage);


            }
        }
    }


    /**
     * Only delegates to the default back behaviour.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The up arrow finishes the activity; every item is also passed on to the superclass.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
