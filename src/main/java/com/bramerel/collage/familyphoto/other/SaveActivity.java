/*
 * Confirms a saved picture: reads the file path from the "path" extra, shows the file's folder in
 * a text view and loads the file into an image view. The toolbar's navigation button closes the
 * screen.
 */
package com.bramerel.collage.familyphoto.other;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bramerel.collage.familyphoto.R;
import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * Confirms a save from ShareActivity's save dialog: shows the picture at the extra "path" and the
 * folder it was saved in.
 */
public class SaveActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.saved_title);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        String path = getIntent().getStringExtra("path");
        ImageView savedImage = findViewById(R.id.savedImage);
        TextView savedPath = findViewById(R.id.savedPath);
        // With a null or empty path, a fixed message replaces the folder text and no image is
        // loaded.
        if (path == null || path.isEmpty()) {
            savedPath.setText(R.string.saved_missing);
            return;
        }
        File file = new File(path);
        // file.getParent() is the folder; the file name itself is not shown.
        savedPath.setText(getString(R.string.saved_in, file.getParent()));
        // Picasso decodes off the main thread and sets the image once it is ready.
        Picasso.get().load(file).into(savedImage);
    }
}
