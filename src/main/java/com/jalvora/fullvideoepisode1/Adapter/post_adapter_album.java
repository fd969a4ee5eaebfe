/*
 * Binds feed entries into grid cells and reports taps through CallBack. Every read of the data
 * goes through shown(), which gives the filter's result when one is set and the caller's list
 * otherwise, so getItemCount and onBindViewHolder always agree. getFilter matches titles on the
 * Filter's worker thread, and publishResults, on the main thread, swaps the new list in and
 * redraws all cells. Taps do nothing until setCallBack has been called.
 */
package com.jalvora.fullvideoepisode1.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvora.fullvideoepisode1.Model.Entry;
import com.jalvora.fullvideoepisode1.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * The grid of albums: each entry's thumbnail and title. The list handed in stays the caller's;
 * a filter shows a part of it, and taps report the index in that whole list.
 */
public class post_adapter_album extends RecyclerView.Adapter<post_adapter_album.ViewHolder> implements Filterable {

    public interface CallBack {
        void onClick(String nama, String image, int position, ImageView imageView);
    }

    private final Context context;
    /**
     * Kept by reference, not copied; tap positions are indexes into this list.
     */
    private final ArrayList<Entry> entryArrayList;
    // The entries that the filter kept, or null when no filter is on.
    private List<Entry> filtered;
    private CallBack callBack;

    public post_adapter_album(Context context, ArrayList<Entry> entryArrayList) {
        this.context = context;
        this.entryArrayList = entryArrayList;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    private List<Entry> shown() {
        return filtered == null ? entryArrayList : filtered;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_album, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // position counts within the shown list, which is the filtered one while a search is on.
        final Entry entry = shown().get(position);
        final String nama = entry.getTitle().get$t();
        // A post without an image has no media$thumbnail.
        final String image = entry.getMedia$thumbnail() == null ? null : entry.getMedia$thumbnail().getUrl();
        holder.title.setText(nama);
        Picasso.with(context).load(image).into(holder.image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    // indexOf maps the cell back to the whole list: with Red, Green, Blue and the
                    // query "blue", the only cell has position 0 but reports 2. Entry does not
                    // override equals, so indexOf finds this very object.
                    callBack.onClick(nama, image, entryArrayList.indexOf(entry), holder.image);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return shown().size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // An empty or null query leaves values null, and publishResults then turns
                // filtering off, so the full list shows again.
                if (constraint == null || constraint.length() == 0) {
                    return results;
                }
                // Both sides are lower-cased, so "gREE" becomes "gree" and matches "Green".
                String text = constraint.toString().toLowerCase();
                List<Entry> kept = new ArrayList<>();
                // Walks a snapshot of the list, since this runs off the main thread.
                for (Entry entry : new ArrayList<>(entryArrayList)) {
                    if (entry.getTitle().get$t().toLowerCase().contains(text)) {
                        kept.add(entry);
                    }
                }
                results.values = kept;
                return results;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // A list, even an empty one, shows just those entries; null means no filter.
                filtered = (List<Entry>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.title);
        }
    }
}
