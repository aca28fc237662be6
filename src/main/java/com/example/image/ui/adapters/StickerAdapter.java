/*
 * Shows a list of drawable resource ids as images and reports the tapped sticker's drawable id
 * through OnItemClick. The click handler in each ViewHolder first records the tapped row in the
 * shared position field, then calls the callback, and then asks the adapter to rebind the row that
 * was tapped before. Without an explicit list, the adapter uses a fresh default list of nineteen
 * sticker drawables.
 */
package com.example.image.ui.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.image.R;

import java.util.ArrayList;
import java.util.List;

public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.ViewHolder> {

    /**
     * Index of the last tapped row; -1 means no tap yet, and getPosition exposes it.
     */
    private int position = -1;

    private LayoutInflater inflater;
    private Context context;
    private List<Integer> stickers;
    private OnItemClick onItemClick;

    /**
     * The given list is kept as the adapter's data, and each element is used as a drawable
     * resource id.
     */
    StickerAdapter(@NonNull Context context, @NonNull List<Integer> stickers) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.stickers = stickers;
    }

    /**
     * Delegates with the default sticker list, then sets context and inflater to the same values
     * the other constructor already set.
     */
    public StickerAdapter(@NonNull Context context) {
        this(context, getDefaultSticker(context));
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public StickerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_sticker, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull StickerAdapter.ViewHolder holder, int position) {
        // Each element is treated as a drawable resource id and set directly on the row image.
        holder.iv.setImageResource(stickers.get(position));
    }

    @Override
    public int getItemCount() {
        return stickers.size();
    }

    /**
     * Stacks two ovals: a white 5x5 shape with 10px padding under a 20x20 shape in the given
     * colour. By default LayerDrawable insets each later layer by the padding of the layers before
     * it, so the coloured dot sits 10px inside the white one.
     */
    private void buildColorPickerView(View view, int color) {
        view.setVisibility(View.VISIBLE);
        ShapeDrawable indicator = new ShapeDrawable(new OvalShape());
        indicator.setIntrinsicHeight(20);
        indicator.setIntrinsicWidth(20);
        indicator.setBounds(new Rect(0, 0, 20, 20));
        indicator.getPaint().setColor(color);

        ShapeDrawable white_border = new ShapeDrawable(new OvalShape());
        white_border.setIntrinsicHeight(5);
        white_border.setIntrinsicWidth(5);
        white_border.setBounds(new Rect(0, 0, 5, 5));
        white_border.getPaint().setColor(Color.WHITE);
        white_border.setPadding(10, 10, 10, 10);
        Drawable[] layers = {white_border, indicator};
        LayerDrawable ld = new LayerDrawable(layers);

        view.setBackgroundDrawable(ld);
    }

    public void setOnItemClickListener(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * Builds a new list on each call with nineteen ids in order, sticker_1 to sticker_19; the
     * context argument is not read.
     */
    public static List<Integer> getDefaultSticker(Context context) {
        List<Integer> list = new ArrayList<>();
        list.add(R.drawable.ic_sticker_1);
        list.add(R.drawable.ic_sticker_2);
        list.add(R.drawable.ic_sticker_3);
        list.add(R.drawable.ic_sticker_4);
        list.add(R.drawable.ic_sticker_5);
        list.add(R.drawable.ic_sticker_6);
        list.add(R.drawable.ic_sticker_7);
        list.add(R.drawable.ic_sticker_8);
        list.add(R.drawable.ic_sticker_9);
        list.add(R.drawable.ic_sticker_10);
        list.add(R.drawable.ic_sticker_11);
        list.add(R.drawable.ic_sticker_12);
        list.add(R.drawable.ic_sticker_13);
        list.add(R.drawable.ic_sticker_14);
        list.add(R.drawable.ic_sticker_15);
        list.add(R.drawable.ic_sticker_16);
        list.add(R.drawable.ic_sticker_17);
        list.add(R.drawable.ic_sticker_18);
        list.add(R.drawable.ic_sticker_19);
        return list;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv;
        ImageView ivTick;

        public ViewHolder(View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.iv);
            // Taps do nothing until a listener is set, and position is not updated for them.
            // position changes before the callback runs, so getPosition called inside the callback
            // already returns the new row.
            itemView.setOnClickListener(v -> {
                if (onItemClick != null) {
                    int oldPosition = position;
                    position = getAdapterPosition();
                    onItemClick.onItemClick(stickers.get(getAdapterPosition()));
                    // Rebinding the old row lets its view refresh; on the first tap there is no
                    // earlier row, and only the old row is notified.
                    if (oldPosition != -1) {
                        notifyItemChanged(oldPosition);
                    }
                }
            });
        }
    }

    /**
     * Receives the tapped sticker's drawable resource id, not its row index.
     */
    public interface OnItemClick {
        void onItemClick(int drawableId);
    }

    public int getPosition() {
        return position;
    }
}
