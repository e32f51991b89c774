/*
 * Lists service cards, each with name, introduction, price and a per-day or per-month unit label,
 * plus a nested horizontal row of text labels drawn by AccompanyHorizontalAdapter from the entry's
 * own list. Each holder configures its nested RecyclerView once when created, and every bind
 * attaches a fresh inner adapter. The adapter keeps a shallow copy of the caller's list, and a tap
 * passes the entry shown in that row to the registered listener.
 */
package com.telrelix.accompany.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrelix.accompany.R;
import com.telrelix.accompany.event.AccompanyBena;
import com.telrelix.accompany.utils.FileUtils;
import com.telrelix.accompany.view.SpaceItemDecoration;

import java.util.ArrayList;

public class AccompanylListAdapter extends RecyclerView.Adapter<AccompanylListAdapter.ItemHolder> {

    private final Context context;
    public ArrayList<AccompanyBena> datas;


    public AccompanylListAdapter(ArrayList<AccompanyBena> lists, Context context) {
        super();
        // clone gives this adapter its own list object while sharing the AccompanyBena entries
        // with the caller.
        this.datas = (ArrayList<AccompanyBena>) lists.clone();
        this.context = context;
    }

    public void refresh(ArrayList<AccompanyBena> lists) {
        this.datas = (ArrayList<AccompanyBena>) lists.clone();
        notifyDataSetChanged();
    }

    @Override
    public AccompanylListAdapter.ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_accompany_lits, null, false);
        ItemHolder item = new ItemHolder(view);
        return item;
    }

    private OnItemClickListener onItemClickListener;

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        AccompanyBena bena = datas.get(position);
        holder.tv_name.setText(bena.getServiceName());
        holder.tv_text.setText(bena.getServiceIntroduce());
        String priceCent = bena.getPriceCent();
        holder.tv_price.setText(FileUtils.StringSplit(priceCent));
        // Charge type 0 reads as yuan per day; any other value, not only 1, reads as yuan per
        // month.
        holder.tv_day.setText(bena.getChargeType()==0?"元/天":"元/月");

        // A new inner adapter is built on every bind and receives bena.getLists() itself without
        // copying; a null list gives an empty row because AccompanyHorizontalAdapter counts null
        // as zero items.
        AccompanyHorizontalAdapter adapter = new AccompanyHorizontalAdapter(bena.getLists(),context);
        holder.recycleview.setAdapter(adapter);
    }


    public int getItemCount() {
        return datas.size();
    }

    public class ItemHolder extends RecyclerView.ViewHolder {


        TextView tv_name;
        TextView tv_text;
        RecyclerView recycleview;
        TextView tv_price,tv_day;

        public ItemHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_text = itemView.findViewById(R.id.tv_text);
            recycleview = itemView.findViewById(R.id.recycleview);
            // The layout manager and decoration are set here, once per holder, rather than in
            // onBindViewHolder: addItemDecoration appends, so calling it on every bind would stack
            // one more SpaceItemDecoration each time the row is reused.
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recycleview.setLayoutManager(manager);
            recycleview.addItemDecoration(new SpaceItemDecoration(0, 0));
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_day = itemView.findViewById(R.id.tv_day);
            // The entry is looked up at tap time through getLayoutPosition, so a recycled holder
            // reports its current entry.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, datas.get(getLayoutPosition()));
                    }
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    public interface OnItemClickListener {
        void onItemClick(View view, AccompanyBena accompanyBena);
    }

}
