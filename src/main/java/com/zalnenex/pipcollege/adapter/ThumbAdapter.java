/*
 * Shows frame thumbnails that Glide loads from each item's post_thumb, with a spinner until the
 * load succeeds or fails. A tap passes the item's image count, post id and ratio, the adapter's
 * category id as text, and the tapped cell's progress bar and frame to getFrame. That getFrame
 * belongs to whichever picker hosts the list, PipPickerActivity or CollagePickerActivity, chosen
 * by the class of the context.
 */
package com.zalnenex.pipcollege.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zalnenex.pipcollege.R;
import com.zalnenex.pipcollege.activities.CollagePickerActivity;
import com.zalnenex.pipcollege.activities.PipPickerActivity;
import com.zalnenex.pipcollege.model.NewThumbList;

import java.util.ArrayList;

/**
 * Frame thumbnails; a tap hands the frame to the hosting picker's getFrame.
 */
public class ThumbAdapter extends RecyclerView.Adapter<ThumbAdapter.ViewHolder> {
    Context context;
    /**
     * One category id for every thumb in this adapter; getFrame receives it as a string, so 3
     * becomes "3".
     */
    int cat_id;
    ArrayList<NewThumbList> thumbLists;

    public ThumbAdapter(Context context, int cat_id, ArrayList<NewThumbList> thumbLists) {
        this.context = context;
        this.cat_id = cat_id;
        this.thumbLists = thumbLists;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.thumb_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final NewThumbList item = thumbLists.get(position);
        // Set back to visible on every bind, since a recycled holder may have hidden it for an
        // earlier item.
        holder.progressBar.setVisibility(View.VISIBLE);
        Glide.with(context).load(item.getPost_thumb()).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                holder.progressBar.setVisibility(View.GONE);
                // Returning false lets Glide go on to update the target itself.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                holder.progressBar.setVisibility(View.GONE);
                return false;
            }
        }).into(holder.imageView);

        // The listener is set again on each bind, so it captures this position's item together
        // with this cell's own progress bar and frame.
        holder.frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = String.valueOf(cat_id);
                // Any context that is neither picker makes the tap do nothing.
                if (context instanceof PipPickerActivity) {
                    ((PipPickerActivity) context).getFrame(item.getNumber_of_images(), item.getPost_id(), id,
                            item.getRatio(), holder.progressBar, holder.frameLayout);
                } else if (context instanceof CollagePickerActivity) {
                    ((CollagePickerActivity) context).getFrame(item.getNumber_of_images(), item.getPost_id(), id,
                            item.getRatio(), holder.progressBar, holder.frameLayout);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return thumbLists.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        FrameLayout frameLayout;
        ImageView imageView;
        ProgressBar progressBar;

        ViewHolder(View itemView) {
            super(itemView);
            frameLayout = itemView.findViewById(R.id.thumb_frame);
            imageView = itemView.findViewById(R.id.thumb_image);
            progressBar = itemView.findViewById(R.id.thumb_progress);
        }
    }
}
