/*
 * Binds Video objects from a List<Object> to rows showing a thumbnail, loaded as a bitmap with
 * Glide, and a title. The list is held by reference, so its owner adds items and then notifies
 * this adapter.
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
import com.zensatia.videoplayer.ozuna.tempatmodule.Video;

import java.util.List;

public class Video2AdapterOzu extends RecyclerView.Adapter <RecyclerView.ViewHolder> {

    /**
     * Used both to inflate rows and for Glide, in place of the parent view's context.
     */
    Context context;
    List<Object> mVideoList;

    //Konstruktor model video
    public Video2AdapterOzu(Context context, List<Object> mVideoList) {
        this.context = context;
        // Kept as given, not copied, so the owner's later additions are what getItemCount and
        // binding see.
        this.mVideoList = mVideoList;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView videoImage;
        public TextView videoTitle;

        public ViewHolder(View itemView) {
            super(itemView);

            //menandakan layout device
            videoImage= itemView.findViewById(R.id.item_video_png);
            videoTitle = itemView.findViewById(R.id.item_video_tx);

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        //Grabbing the LayoutInflater for the Context
        //Using the LayoutInflater to inflate our XML files for the Context
        View videoListItemView = LayoutInflater.from(context).inflate(R.layout.video_kumpulan, parent, false);
        return new ViewHolder(videoListItemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The holder cast holds because onCreateViewHolder creates only this ViewHolder type; each
        // list element must be a Video, or the next cast throws ClassCastException.
        ViewHolder videoHolder = (ViewHolder) holder;
        Video video = (Video) mVideoList.get(position);

        // Disini kita memuat gambar video sebagai bitmap
        Glide.with(context)
                .load(video.getImg_video())
                .asBitmap()
                .into(videoHolder.videoImage);

        //Memberikan tekst video Title
        videoHolder.videoTitle.setText(video.getTxt_video());
    }

    @Override
    public int getItemCount() {
        return mVideoList.size();
    }
}
