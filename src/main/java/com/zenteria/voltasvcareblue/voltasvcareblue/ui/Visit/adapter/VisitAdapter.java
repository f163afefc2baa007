/*
 * Shows a list of visit records in a RecyclerView: each row inflates visit_layout, a
 * VisitViewHolder looks up its text views once, and bind copies one VisitModel's fields into them.
 * A tap on a row's card reports that record and its position to the OnItemClick callback. The
 * adapter reads from a single list reference, which updateList and searching both replace before
 * redrawing every row.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.ui.Visit.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenteria.voltasvcareblue.voltasvcareblue.R;
import com.zenteria.voltasvcareblue.voltasvcareblue.VisitModel.VisitModel;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.Visit.OnItemClick;
import com.google.android.material.card.MaterialCardView;

import java.util.List;

public class VisitAdapter extends RecyclerView.Adapter<VisitAdapter.VisitViewHolder> {

    /**
     * Not final because updateList and searching replace it; getItemCount and binding always read
     * whichever list is current.
     */
    private List<VisitModel> list;
    private final OnItemClick<VisitModel> onItemClick;

    public VisitAdapter(List<VisitModel> list, OnItemClick<VisitModel> onItemClick) {
        this.list = list;
        this.onItemClick = onItemClick;
    }

    @NonNull
    @Override
    public VisitAdapter.VisitViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.visit_layout, parent, false);
        return new VisitAdapter.VisitViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VisitAdapter.VisitViewHolder holder, int position) {
        holder.bind(list.get(position));
        // The listener looks up the item by the position passed to this bind, so the callback
        // receives the record this row was bound with.
        holder.materialCardView.setOnClickListener(view ->
                onItemClick.onClicked(list.get(position), position));

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void updateList(List<VisitModel> list) {
        this.list = list;
        // notifyDataSetChanged rebinds every visible row, since the new list is not compared with
        // the old one.
        notifyDataSetChanged();
    }

    /**
     * Works the same as updateList: the list passed in is shown in place of the current one.
     */
    public void searching(List<VisitModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }


    public static class VisitViewHolder extends RecyclerView.ViewHolder {
        private final MaterialCardView materialCardView;
        /**
         * Each view is looked up once, in the constructor, so bind makes no findViewById calls.
         */
        private final TextView srNum,callType,visitNo,areaPinCode,productCategory,appointmentTime,customerName;

        public VisitViewHolder(View view) {
            super(view);

            materialCardView = view.findViewById(R.id.materialCardView);
            srNum = view.findViewById(R.id.srNumberTextView);
            callType = view.findViewById(R.id.callTypeTextView);
            visitNo = view.findViewById(R.id.visitNoTextView);
            areaPinCode = view.findViewById(R.id.areaPinCodeTextView);
            productCategory = view.findViewById(R.id.productCategoryTextView);
            appointmentTime = view.findViewById(R.id.appointmentTextView);
            customerName = view.findViewById(R.id.customerName);
        }

        public void bind(VisitModel t) {
            srNum.setText(t.getSrNumber());
            callType.setText(t.getSrCallType());
            visitNo.setText(t.getVisitNumber());
            // Area and pin code share one view; for example, area "North" and pin "400001" show as
            // "North, 400001".
            areaPinCode.setText(String.format("%s, %s", t.getArea(), t.getPinCode()));
            productCategory.setText(t.getProductCategory());
            appointmentTime.setText(t.getAppointmentDate());
            customerName.setText(t.getCustomerName());
        }
    }
}
