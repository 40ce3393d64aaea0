package com.miverix.aalpdpviddownloaderl.VidDwnldr_localad;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Hears taps on the cells of a RecyclerView and reports each with the cell's adapter position.
 */
public class VidDwnldr_ItemClick {
    private final RecyclerView recyclerView;
    private OnItemClickListener onItemClickListener;

    private final View.OnClickListener cellClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                int position = recyclerView.getChildViewHolder(v).getAdapterPosition();
                onItemClickListener.onItemClicked(recyclerView, position, v);
            }
        }
    };

    private VidDwnldr_ItemClick(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // Each cell gets the click listener when it is attached, so recycled cells keep it too.
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.setOnClickListener(cellClick);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    public static VidDwnldr_ItemClick addTo(RecyclerView recyclerView) {
        return new VidDwnldr_ItemClick(recyclerView);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClicked(RecyclerView recyclerView, int position, View v);
    }
}
