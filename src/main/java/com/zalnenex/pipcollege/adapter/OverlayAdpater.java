/*
 * Fills a RecyclerView where each row shows one texture file name loaded by Glide from three asset
 * folders at once, blur, overlay and watercolor, into three ImageViews. Row clicks forward the
 * holder's position to the ItemClickListener.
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

public class OverlayAdpater extends RecyclerView.Adapter<OverlayAdpater.MyViewHolder> {

    private String[] overlays;
    private Context context;
    private ItemClickListener itemClickListener;

    public OverlayAdpater(String[] overlays, Context context, ItemClickListener itemClickListener) {
        this.overlays = overlays;
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.overlay_rv, viewGroup, false);
        final MyViewHolder myViewHolder = new MyViewHolder(view);
        // Set once per holder; the position is read when clicked, so recycled rows report the item
        // they now show, and an IOException from the callback is only printed.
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
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {
        // The same name is looked up in all three folders, so it needs to exist under blur,
        // overlay and watercolor: e.g. "t.jpg" loads all_texture/blur/t.jpg,
        // all_texture/overlay/t.jpg and all_texture/watercolor/t.jpg. Glide is bound to the
        // adapter's context rather than the item view's.
        Glide.with(context).load(Uri.parse("file:///android_asset/all_texture/blur/" + overlays[i])).into(myViewHolder.overlay);
        Glide.with(context).load(Uri.parse("file:///android_asset/all_texture/overlay/" + overlays[i])).into(myViewHolder.overlay2);
        Glide.with(context).load(Uri.parse("file:///android_asset/all_texture/watercolor/" + overlays[i])).into(myViewHolder.overlay3);

    }

    @Override
    public int getItemCount() {
        // One row per name; each row carries three images.
        return overlays.length;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * Bound in order to overlay_image, overlay_image2 and overlay_image3, matching the blur,
         * overlay and watercolor loads in onBindViewHolder.
         */
        public ImageView overlay, overlay2, overlay3;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            overlay = itemView.findViewById(R.id.overlay_image);
            overlay2 = itemView.findViewById(R.id.overlay_image2);
            overlay3 = itemView.findViewById(R.id.overlay_image3);

        }
    }
}
