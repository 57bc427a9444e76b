/*
 * Binds each Track in the given list to a row with its title and avatar image, loaded with Glide
 * and falling back to a fixed drawable on error. Taps on a row go to the listener set with
 * setOnItemClickListener, carrying the row's layout position. The list is read directly, so the
 * owner changes it in place and then notifies this adapter.
 */
package com.zensatia.videoplayer.ozuna;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zensatia.videoplayer.ozuna.tempatmodule.Track;

import java.util.List;

public class Musik2AdapterOzu extends RecyclerView.Adapter<Musik2AdapterOzu.ViewHolder> {

    /**
     * Held by reference, not copied; getItemCount and binding follow whatever the owner currently
     * puts in it.
     */
    private List<Track> thisTracks;
    private AdapterView.OnItemClickListener thisOnItemClickListener;
    private Context context;

    public Musik2AdapterOzu(Context context, List<Track> tracks) {
        this.context = context;
        thisTracks = tracks;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.thisOnItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.items_daftar, viewGroup, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {

        Track track = thisTracks.get(i);
        viewHolder.titleTextView.setText(track.getTitle());
        Glide.with(context)
                .load(track.getAvatarURL())
                .error(R.drawable.lebellagu)
                .into(viewHolder.thumbnailImage);
    }

    @Override
    public int getItemCount() {
        return thisTracks.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView titleTextView;
        private ImageView thumbnailImage;

        ViewHolder(View v) {
            super(v);
            titleTextView = v.findViewById(R.id.item_text);
            thumbnailImage = v.findViewById(R.id.item_pic);

            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (thisOnItemClickListener != null){
                // With no listener set, taps are ignored. The parent argument is null and the id
                // is always 0, so a listener can rely only on the view and the position.
                thisOnItemClickListener.onItemClick(null, v, getLayoutPosition(),0);
            }

        }
    }
}
