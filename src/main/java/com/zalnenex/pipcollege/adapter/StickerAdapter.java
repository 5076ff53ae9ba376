/*
 * Fills a RecyclerView where each row shows the same sticker file name taken from fifteen asset
 * category folders side by side, one ImageView per category, all loaded by Glide. Row clicks
 * forward the holder's position to the ItemClickListener. A name therefore needs to exist in every
 * category folder for all fifteen images of its row to appear.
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

public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.MyViewHolder>
  {

      /**
       * File names only; each is combined with fifteen folder paths in onBindViewHolder, so the
       * array length is the row count while each row shows fifteen images.
       */
      private String[] sticker_images;
      private Context context;

      private ItemClickListener itemClickListener;

      public StickerAdapter(String[] sticker_images, Context context, ItemClickListener itemClickListener) {
          this.sticker_images = sticker_images;
          this.context = context;
          this.itemClickListener = itemClickListener;
      }

      @NonNull
      @Override
      public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i)
      {

          View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.sticker_rv, viewGroup, false);
          final MyViewHolder myViewHolder = new MyViewHolder(view);

          // Set once per holder; the position is read when clicked, so recycled rows report the
          // item they now show, and an IOException from the callback is only printed.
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

          // Each bind starts fifteen Glide loads with the adapter's context, one per category, in
          // the order animals, birds, birthday, business, coffee, education, flower, food, icons,
          // love, man, model, number, sales, vehicles. Example: "s1.png" at row 0 loads
          // stickers/animals/s1.png into sticker_image, stickers/birds/s1.png into sticker_image1,
          // and so on up to stickers/vehicles/s1.png into sticker_image14.
          Glide.with(context).load(Uri.parse("file:///android_asset/stickers/animals/" +sticker_images[i])).into(myViewHolder.sticker_image);
          Glide.with(context).load(Uri.parse("file:///android_asset/stickers/birds/" +sticker_images[i])).into(myViewHolder.sticker_image1);
          Glide.with(context).load(Uri.parse("file:///android_asset/stickers/birthday/" +sticker_images[i])).into(myViewHolder.sticker_image2);
          Glide.with(context).load(Uri.parse("file:///android_asset/stickers/business/" +sticker_images[i])).into(myViewHolder.sticker_image3);
          Glide.with(context).load(Uri.parse("file:///android_asset/stickers/coffee/" +sticker_images[i])).into(myViewHolder.sticker_image4);
          Glide.with(context).load(Uri.parse("file:///android_asset/stickers/education/" +sticker_images[i])).into(myViewHolder.sticker_image5);
          Glide.with(context).load(Uri.parse("file:///android_asset/stickers/flower/" +sticker_images[i])).into(myViewHolder.sticker_image6);
          Glide.with(context).load(Uri.parse("file:///android_asset/stickers/food/" +sticker_images[i])).into(myViewHolder.sticker_image7);
          Glide.with(context).load(Uri.parse("file:///android_asset/stickers/icons/" +sticker_images[i])).into(myViewHolder.sticker_image8);
          Glide.with(context).load(Uri.parse("file:///android_asset/stickers/love/" +sticker_images[i])).into(myViewHolder.sticker_image9);
          Glide.with(context).load(Uri.parse("file:///android_asset/stickers/man/" +sticker_images[i])).into(myViewHolder.sticker_image10);
          Glide.with(context).load(Uri.parse("file:///android_asset/stickers/model/" +sticker_images[i])).into(myViewHolder.sticker_image11);
          Glide.with(context).load(Uri.parse("file:///android_asset/stickers/number/" +sticker_images[i])).into(myViewHolder.sticker_image12);
          Glide.with(context).load(Uri.parse("file:///android_asset/stickers/sales/" +sticker_images[i])).into(myViewHolder.sticker_image13);
          Glide.with(context).load(Uri.parse("file:///android_asset/stickers/vehicles/" +sticker_images[i])).into(myViewHolder.sticker_image14);


      }

      @Override
      public int getItemCount()
      {
          // One row per file name, not per image; fifteen views are filled in each row.
          return sticker_images.length;
      }

      public static class MyViewHolder extends RecyclerView.ViewHolder
      {

          /**
           * Fifteen views: sticker_image holds the animals image and sticker_imageN holds the Nth
           * folder after it, up to sticker_image14 for vehicles; onBindViewHolder depends on this
           * order.
           */
          public ImageView sticker_image, sticker_image1, sticker_image2, sticker_image3,
                  sticker_image4, sticker_image5, sticker_image6, sticker_image7,sticker_image8,sticker_image9,
                  sticker_image10,sticker_image11,sticker_image12,sticker_image13,sticker_image14;

          /**
           * Looks up all fifteen views by the same-named IDs in the sticker_rv layout once at
           * creation, so every later bind reuses these references.
           */
          public MyViewHolder(@NonNull View itemView)
          {
              super(itemView);

              sticker_image = itemView.findViewById(R.id.sticker_image);
              sticker_image1 = itemView.findViewById(R.id.sticker_image1);
              sticker_image2 = itemView.findViewById(R.id.sticker_image2);
              sticker_image3 = itemView.findViewById(R.id.sticker_image3);
              sticker_image4 = itemView.findViewById(R.id.sticker_image4);
              sticker_image5 = itemView.findViewById(R.id.sticker_image5);
              sticker_image6 = itemView.findViewById(R.id.sticker_image6);
              sticker_image7 = itemView.findViewById(R.id.sticker_image7);
              sticker_image8 = itemView.findViewById(R.id.sticker_image8);
              sticker_image9 = itemView.findViewById(R.id.sticker_image9);
              sticker_image10 = itemView.findViewById(R.id.sticker_image10);
              sticker_image11 = itemView.findViewById(R.id.sticker_image11);
              sticker_image12 = itemView.findViewById(R.id.sticker_image12);
              sticker_image13 = itemView.findViewById(R.id.sticker_image13);
              sticker_image14 = itemView.findViewById(R.id.sticker_image14);

          }
      }
  }
