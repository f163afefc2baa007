/*
 * A RecyclerView adapter that shows a list of bitmap drawables, each in an image_card row. Taps on
 * the picture or its remove icon are passed, with the row's adapter position, to the context,
 * which must implement ImageClickListener. The adapter keeps a reference to the caller's list
 * rather than a copy, so the caller changes the list and then notifies the adapter.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.ui.Self.GenerateSR;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenteria.voltasvcareblue.voltasvcareblue.R;

import java.util.ArrayList;
import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.MyViewHolder> {
    /**
     * The initial empty list is always replaced by the constructor argument.
     */
    List<BitmapDrawable> imageList = new ArrayList<>();
    Context context;
    ImageClickListener mListener;
    public interface ImageClickListener{
        void onImageClick(int position);
        void onCancelClick(int position);
    }

    public ImageAdapter(List<BitmapDrawable> imageList, Context context) {
        this.imageList = imageList;
        this.context = context;
        // If the context does not implement ImageClickListener, this cast throws
        // ClassCastException when the adapter is built.
        mListener = (ImageClickListener)context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is not attached here because RecyclerView adds it to the parent itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.image_card, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The row shows whichever drawable is at that index; a change to the list shows only after
        // the adapter is notified.
        holder.image.setImageDrawable(imageList.get(position));
    }

    @Override
    public int getItemCount() {
        return imageList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView image,cancel;
        public MyViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.captured_image);
            cancel = (ImageView) view.findViewById(R.id.remove_image);

            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while a removal is
                    // pending layout, and the listener gets that value as is.
                    mListener.onImageClick(getAdapterPosition());
                }
            });

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListener.onCancelClick(getAdapterPosition());
                }
            });
        }
    }

}
