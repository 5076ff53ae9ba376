/*
 * Shows the app's saved pictures in a three-column grid. Each onResume rescans DCIM/<app name>,
 * keeps png, jpg and jpeg files, sorts them newest first and refreshes the adapter, which loads
 * each file with Glide. A tap stores the file's absolute path in the static fullView and opens
 * MyCreationFullViewActivity. The path travels through that field, not through the intent.
 */
package com.zalnenex.pipcollege.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalnenex.pipcollege.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

/**
 * Lists the pictures saved in DCIM/<app name>, newest first. A tap opens the full view.
 */
public class MyCreationActivity extends AppCompatActivity {

    /**
     * The path of the picture the full view shows.
     */
    public static String fullView;

    RecyclerView creation_rv;
    /**
     * Shared by loadFiles and the adapter, and cleared and refilled in place so the adapter's
     * reference to it stays the same list.
     */
    ArrayList<File> files = new ArrayList<>();
    CreationAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        creation_rv = findViewById(R.id.creation_rv);
        creation_rv.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new CreationAdapter();
        // The adapter starts empty; onResume runs after onCreate and does the first load.
        creation_rv.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up pictures saved while another screen was on top.
        loadFiles();
    }

    private void loadFiles() {
        files.clear();
        // The folder name comes from the app_name string resource.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/" + getString(R.string.app_name));
        File[] list = dir.listFiles();
        // listFiles returns null when the folder is missing or cannot be read, and the grid then
        // stays empty.
        if (list != null) {
            for (File file : list) {
                // Only pictures: the hidden .temp folder of frame downloads is skipped.
                String name = file.getName().toLowerCase();
                // The match ignores case because the name was lower-cased, so "A.JPG" passes.
                // isFile drops folders.
                if (file.isFile() && (name.endsWith(".png") || name.endsWith(".jpg") || name.endsWith(".jpeg"))) {
                    files.add(file);
                }
            }
        }
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // b is compared before a, so newer lastModified values come first. Equal times
                // fall back to reverse name order, so b.png and a.png with the same time list
                // b.png first.
                int byTime = Long.compare(b.lastModified(), a.lastModified());
                return byTime != 0 ? byTime : b.getName().compareTo(a.getName());
            }
        });
        // A full refresh, since both the contents and the order may have changed.
        adapter.notifyDataSetChanged();
    }

    class CreationAdapter extends RecyclerView.Adapter<CreationAdapter.Holder> {

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_creation_item, parent, false);
            final Holder holder = new Holder(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at tap time, so it stays correct after the list
                    // changes. NO_POSITION, while a layout is pending, makes the tap do nothing.
                    int position = holder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) return;
                    fullView = files.get(position).getAbsolutePath();
                    startActivity(new Intent(MyCreationActivity.this, MyCreationFullViewActivity.class));
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            // Glide decodes the file off the main thread and sets it on the cell's image.
            Glide.with(MyCreationActivity.this).load(files.get(position)).into(holder.image);
        }

        @Override
        public int getItemCount() {
            return files.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            ImageView image;

            Holder(@NonNull View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.creation_image);
            }
        }
    }
}
