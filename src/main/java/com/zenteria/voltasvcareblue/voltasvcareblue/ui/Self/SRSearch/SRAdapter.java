/*
 * RecyclerView adapter that shows one SR number string per row and reports row taps to its host.
 * The constructor stores the list and casts the context to ItemClickListener. Each view holder's
 * click handler passes the row's adapter position and the text shown in it back to that listener.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.ui.Self.SRSearch;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenteria.voltasvcareblue.voltasvcareblue.R;

import java.util.ArrayList;
import java.util.List;

public class SRAdapter extends RecyclerView.Adapter<SRAdapter.MyViewHolder> {


    private List<String> srList = new ArrayList<>();
    ItemClickListener mListener;

    public interface ItemClickListener {
        void onItemClick(int position, String selectedSerialNumber);
    }

    Context context;


    /**
     * The context must implement ItemClickListener, or the cast throws ClassCastException; the
     * list is held by reference, not copied.
     */
    public SRAdapter(List<String> srList, Context context) {
        this.srList = srList;
        this.context = context;
        mListener = (ItemClickListener) context;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView srNumber;

        public MyViewHolder(View view) {
            super(view);
            srNumber = (TextView) view.findViewById(R.id.sr_label);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The SR number is read from the TextView rather than from the list, so the
                    // reported text matches what the user sees on that row.
                    mListener.onItemClick(getAdapterPosition(), srNumber.getText().toString());
                }
            });
        }

        private void bind(String sr) {

            srNumber.setText(sr);
        }

    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sr_card_layout, parent, false);

        return new MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        final String sr = srList.get(position);

        holder.bind(sr);
    }


    @Override
    public int getItemCount() {
        return srList.size();
    }
}
