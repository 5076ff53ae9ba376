/*
 * Fills a RecyclerView with one gradient image per row, loaded by Glide from the assets gradient
 * folder using the file name at that position, and forwards row clicks with their position to the
 * ItemClickListener.
 */
package com.zalnenex.pipcollege.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalnenex.pipcollege.ItemClickListener;
import com.zalnenex.pipcollege.R;

import java.io.IOException;

public class PatternAdapter extends RecyclerView.Adapter<PatternAdapter.MyViewHolder>
{

    private String[] patterns;
    private Context context;
    private ItemClickListener itemClickListener;

    public PatternAdapter(String[] patterns, Context context, ItemClickListener itemClickListener) {
        this.patterns = patterns;
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    /**
     * Returns the bare file name; the asset path is built only in onBindViewHolder.
     */
    public Object getItem(int position) {
        return patterns[position];
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i)
    {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.pattern_rv, viewGroup, false);
        final MyViewHolder myViewHolder = new MyViewHolder(view);

        // Set once per holder; the position is read at click time, so recycled rows report their
        // current item, and an IOException from the callback is only printed.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    itemClickListener.onClick(view, myViewHolder.getPosition());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });



        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i)
    {

        Glide.with(context).load(Uri.parse("file:///android_asset/gradient/"+patterns[i])).into(myViewHolder.pattern);

    }

    @Override
    public int getItemCount()
    {
        // One row per pattern file name.
        return patterns.length;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder
    {

        public ImageView pattern;

        public MyViewHolder(@NonNull View itemView)
        {
            super(itemView);

            pattern = itemView.findViewById(R.id.pattern_image);

        }
    }
}
