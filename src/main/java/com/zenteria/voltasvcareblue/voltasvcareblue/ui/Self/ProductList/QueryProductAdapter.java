/*
 * Binds product cards in one of two modes. By default it shows QueryProduct entries from list; the
 * four-argument constructor with tag "Customer" switches binding, counting and clicks to
 * ProductDetails entries from productDetailsList. Each card shows the category or type, group,
 * capacity and a unit picked from the category, along with the serial number and the drawable id
 * at the same index in resIdList. Taps are passed back to the context through ClickListener.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.ui.Self.ProductList;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenteria.voltasvcareblue.voltasvcareblue.R;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.ChooseCustomerOrSelf.Models.QueryProduct;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.CustomerScreen.Model.ProductDetails;

import java.util.ArrayList;
import java.util.List;

public class QueryProductAdapter extends RecyclerView.Adapter <QueryProductAdapter.MyVieHolder>{
    List<QueryProduct> list = new ArrayList<>();
    List<ProductDetails> productDetailsList = new ArrayList<>();
    Context context;
    String units ="";
    String resources = "";
    List<Integer> resIdList;
    ClickListener mListener;
    String fromWhere = "";

    public QueryProductAdapter(Context context, List<QueryProduct> list, List<Integer> resId){
        this.context=context;
        this.list = list;
        resIdList = resId;
        // The cast throws ClassCastException at construction if the context does not implement
        // ClickListener.
        mListener = (ClickListener) context;
    }

    public QueryProductAdapter(Context context, List<ProductDetails> productlist, List<Integer> resId, String tag){
        this.context=context;
        productDetailsList = productlist;
        resIdList = resId;
        // Only "Customer", in any letter case, selects ProductDetails mode. With any other tag,
        // list stays the empty default, so getItemCount returns 0.
        fromWhere = tag;
        mListener = (ClickListener) context;
    }

    @Override
    public MyVieHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.product_card_layout, parent, false);
        MyVieHolder vh=new MyVieHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(QueryProductAdapter.MyVieHolder holder, int position) {
        // Unit choice, e.g. category "Stabilizer", group "G", capacity "5" gives "Stabilizer G 5
        // KVA". Air Conditioner and Premium AC get TONNE, Water Dispenser gets no unit, and any
        // category not listed gets LITRES.
        if(fromWhere.equalsIgnoreCase("Customer")) {
            if(productDetailsList.get(position).getProductCategory().equalsIgnoreCase("Air Conditioner") || productDetailsList.get(position).getProductCategory().equalsIgnoreCase("Premium AC")) {
                // units is a field shared by all rows and is overwritten on every bind, so each
                // branch has to set it.
                units = "TONNE";
            }
            else if(productDetailsList.get(position).getProductCategory().equalsIgnoreCase("Water Dispenser")) {
                units = "";
            }
            else if(productDetailsList.get(position).getProductCategory().equalsIgnoreCase("Stabilizer")) {
                units = "KVA";
            }
            else if(productDetailsList.get(position).getProductCategory().equalsIgnoreCase("Washing Machine")) {
                units = "Kgs";
            }
            else if(productDetailsList.get(position).getProductCategory().equalsIgnoreCase("Dishwasher")) {
                units = "PLACES";
            }
            else{
                units = "LITRES";
            }
            holder.type.setText(productDetailsList.get(position).getProductCategory() + " " + productDetailsList.get(position).getProductGroup() + " " + productDetailsList.get(position).getProductCapacity() + " " + units);
            holder.serial_no.setText(productDetailsList.get(position).getSerialNumber());
            // resIdList needs an entry at every position of the shown list, or get throws
            // IndexOutOfBoundsException.
            holder.productImage.setImageResource(resIdList.get(position));
        }
        else {
            if (list.get(position).getType().equalsIgnoreCase("Air Conditioner") || list.get(position).getType().equalsIgnoreCase("Premium AC")) {
                units = "TONNE";
            } else if (list.get(position).getType().equalsIgnoreCase("Water Dispenser")) {
                units = "";
            } else if (list.get(position).getType().equalsIgnoreCase("Stabilizer")) {
                units = "KVA";
            } else if (list.get(position).getType().equalsIgnoreCase("Washing Machine")) {
                units = "Kgs";
            } else if (list.get(position).getType().equalsIgnoreCase("Dishwasher")) {
                units = "PLACES";
            } else {
                units = "LITRES";
            }
            holder.type.setText(list.get(position).getType() + " " + list.get(position).getGroup() + " " + list.get(position).getCapacity() + " " + units);
            holder.serial_no.setText(list.get(position).getSerialNumber());
            holder.productImage.setImageResource(resIdList.get(position));
        }

    }

    @Override
    public int getItemCount() {
        // Uses the same mode switch as onBindViewHolder, so the count always matches the list
        // being bound.
        if(fromWhere.equalsIgnoreCase("Customer")){
            return productDetailsList.size();
        }
        else {
        return list.size();
        }
    }
    public class MyVieHolder extends RecyclerView.ViewHolder {
        TextView type;
        TextView serial_no;
        ImageView productImage;
        public MyVieHolder(final View itemView) {
            super(itemView);
            type=(TextView)itemView.findViewById(R.id.label1);
            serial_no=(TextView)itemView.findViewById(R.id.label2);
            productImage = (ImageView)itemView.findViewById(R.id.productImage);

            // The position is read with getAdapterPosition at click time, and text is the label as
            // displayed, including the unit.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(fromWhere.equalsIgnoreCase("Customer")) {
                    mListener.onItemClick(getAdapterPosition(),type.getText().toString(),productDetailsList.get(getAdapterPosition()).getProductCategory(),productDetailsList.get(getAdapterPosition()).getProductGroup(),productDetailsList.get(getAdapterPosition()).getProductCapacity(),productDetailsList.get(getAdapterPosition()).getSerialNumber());}
                    else{
                        mListener.onItemClick(getAdapterPosition(),type.getText().toString(),list.get(getAdapterPosition()).getType(),list.get(getAdapterPosition()).getGroup(),list.get(getAdapterPosition()).getCapacity(),list.get(getAdapterPosition()).getSerialNumber()); }
                }
            });
        }
    }
    public interface ClickListener{
        /**
         * pos is the row position, text is the displayed label, and the other arguments are the
         * raw fields of the entry at that position.
         */
        void onItemClick(int pos, String text, String type, String group, String capacity, String sno);
    }
}
