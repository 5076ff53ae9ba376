/*
 * Fills a RecyclerView whose rows each get a typeface loaded from the assets fonts folder by the
 * file name at that position, and forwards row clicks with their position to the
 * ItemClickListener.
 */
package com.zalnenex.pipcollege.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnenex.pipcollege.ItemClickListener;
import com.zalnenex.pipcollege.R;

import java.io.IOException;

public class FontAdapter extends RecyclerView.Adapter<FontAdapter.MyViewHolder> {

    private String[] font_style;
    private Context context;

    private ItemClickListener itemClickListener;

    public FontAdapter(String[] font_style, Context context, ItemClickListener itemClickListener) {
        this.font_style = font_style;
        this.context = context;
        this.itemClickListener = itemClickListener;

    }

    /**
     * Returns the font file name at position with no bounds check, so an out-of-range position
     * throws ArrayIndexOutOfBoundsException.
     */
    public Object getItem(int position) {
        return font_style[position];
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.font_rv, viewGroup, false);
          final MyViewHolder myViewHolder = new MyViewHolder(view);


        // Attached once per created holder; the position is read at click time, so a recycled row
        // reports the item it currently shows, and an IOException from the callback is only
        // printed.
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

        // A new Typeface is created from assets on every bind, with the path "fonts/" plus the
        // name, e.g. "a.ttf" gives "fonts/a.ttf"; only the typeface is set here, not the text.
        Typeface myCustomFont = Typeface.createFromAsset(myViewHolder.itemView.getContext().getAssets(), "fonts/"+font_style[i]);

        myViewHolder.font_style.setTypeface(myCustomFont);


    }

    @Override
    public int getItemCount()
    {
        // Row count equals the array length, one row per font file.
        return font_style.length;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder
    {

        public TextView font_style;

        public MyViewHolder(@NonNull View itemView)
        {
            super(itemView);

            font_style = itemView.findViewById(R.id.font_style);

        }
    }
}
