/*
 * Binds a list of Image items to a RecyclerView, loading each item's image with Glide and
 * forwarding taps to an IClickListener as the tapped row's position. The int passed to the
 * constructor picks one of two row layouts for every row.
 */
package com.example.image.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.image.R;
import com.example.image.interfaces.IClickListener;
import com.example.image.ui.modules.model.Image;

import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageHolder> {

    /**
     * Layout selector fixed at construction: 1 inflates item_image, and any other value inflates
     * item_image_main.
     */
    private int type;
    private Context context;
    private IClickListener listener;
    private List<Image> mList;

    public ImageAdapter(Context context, List<Image> list, int type) {
        this.context = context;
        mList = list;
        this.type = type;
    }

    public void setOnClickListener(IClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The adapter-level type field decides the layout, not viewType, so all rows share one
        // layout.
        if (type == 1)
            return new ImageHolder(LayoutInflater.from(context).inflate(R.layout.item_image, parent, false));
        else
            return new ImageHolder(LayoutInflater.from(context).inflate(R.layout.item_image_main, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ImageHolder holder, int position) {
        // centerCrop scales the image to fill the ImageView and trims the overflow.
        Glide.with(context).load(mList.get(position).getImage()).centerCrop().into(holder.image);
        // getAdapterPosition is read when the tap happens, so the reported index follows the row's
        // current place even after items shift since binding.
        holder.itemView.setOnClickListener(v -> listener.onPos(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ImageHolder extends RecyclerView.ViewHolder {

        private ImageView image;

        public ImageHolder(@NonNull View itemView) {
            super(itemView);
            // Both row layouts must contain a view with id itemImage, since the holder looks it up
            // the same way for either.
            image = itemView.findViewById(R.id.itemImage);
        }

    }

}
