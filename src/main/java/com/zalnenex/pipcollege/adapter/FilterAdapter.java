/*
 * Binds a list of filter thumbnails into a strip and reports taps on them. Each row shows the
 * item's bitmap and name. A tap passes the item's filter to the listener, or a new Filter named
 * after the item when it has none. It then marks that row as selected and rebinds the list so only
 * that row's name is pink.
 */
package com.zalnenex.pipcollege.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnenex.pipcollege.R;
import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.utils.ThumbnailItem;

import java.util.List;

/**
 * The filter strip: a thumbnail and name per filter. The Normal item has no filter, so a tap on it
 * passes a filter that changes nothing.
 */
public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.MyViewHolder> {

    private Context context;
    private List<ThumbnailItem> thumbnailItemList;
    private ThumbnailsAdapterListener listener;
    /**
     * Starts at 0, so the first row shows as selected before any tap.
     */
    private int selectedIndex = 0;

    public FilterAdapter(Context context, List<ThumbnailItem> thumbnailItemList, ThumbnailsAdapterListener listener) {
        this.context = context;
        this.thumbnailItemList = thumbnailItemList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.filter_item, viewGroup, false);
        final MyViewHolder myViewHolder = new MyViewHolder(view);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read at tap time. NO_POSITION means the row is being removed or a layout is
                // pending, and the tap is then dropped.
                int position = myViewHolder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                ThumbnailItem item = thumbnailItemList.get(position);
                listener.onFilterSelected(item.filter != null ? item.filter : new Filter(item.filterName));
                selectedIndex = position;
                // Rebinds every row so the old selection turns white and the new one pink.
                notifyDataSetChanged();
            }
        });

        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {
        ThumbnailItem item = thumbnailItemList.get(i);
        myViewHolder.thumbnail.setImageBitmap(item.image);
        myViewHolder.filterName.setText(item.filterName);
        // The colour is set in both cases because a recycled holder keeps the colour of the row it
        // showed before.
        myViewHolder.filterName.setTextColor(ContextCompat.getColor(context, i == selectedIndex ? R.color.pink : R.color.white));
    }

    @Override
    public int getItemCount() {
        return thumbnailItemList.size();
    }

    public interface ThumbnailsAdapterListener {
        void onFilterSelected(Filter filter);
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail;
        public TextView filterName;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.filter_thumbnail);
            filterName = itemView.findViewById(R.id.filter_name);
        }
    }
}
