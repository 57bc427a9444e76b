/*
 * Binds Lyric entries from a shared list to rows of items_daftar, each showing the entry's title
 * and the same drawable loaded through Glide.
 */
package com.zensatia.videoplayer.ozuna;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zensatia.videoplayer.ozuna.tempatmodule.Lyric;

import java.util.List;

public class Lirik2AdapterOzu extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    /**
     * Owned by the caller; getItemCount reads its size on each call, so rows the caller adds
     * appear once it notifies the adapter.
     */
    List<Object>lyricList;
    public Lirik2AdapterOzu(Context context,List<Object> lyricList){
        this.context=context;
        this.lyricList=lyricList;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View itemViewHolder = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.items_daftar, viewGroup, false);
        return new MenuItemViewHolder(itemViewHolder);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        MenuItemViewHolder menuItemHolder = (MenuItemViewHolder) viewHolder;
        // Every element must be a Lyric or this cast throws, since the list type itself allows any
        // Object.
        Lyric lyric = (Lyric) lyricList.get(i);
        menuItemHolder.pageTitle.setText(lyric.getTitle());
        // The context from the constructor scopes the Glide request; the picture is fixed and is
        // not taken from the Lyric.
        Glide.with(context).load(R.drawable.lebellagu).into(menuItemHolder.imView);
    }

    @Override
    public int getItemCount() {
        return lyricList.size();
    }

    /**
     *Viewholder class
     */
    public class MenuItemViewHolder extends RecyclerView.ViewHolder {
        TextView pageTitle;
        ImageView imView;

        MenuItemViewHolder(View itemView) {
            super(itemView);
            pageTitle = itemView.findViewById(R.id.item_text);
            imView = itemView.findViewById(R.id.item_pic);
        }
    }
}
