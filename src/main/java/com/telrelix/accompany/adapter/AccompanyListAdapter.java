/*
 * Binds service cards from AccompanyBena entries: a rounded cover image loaded by Glide, the
 * service name, introduction and price text, and a badge chosen by the entry's title type. The
 * adapter keeps its own shallow copy of the list passed to the constructor or refresh, so rows
 * change only through refresh. Tapping a card hands the entry at that position to the listener set
 * with setOnItemClickListener; with none set, taps do nothing.
 */
package com.telrelix.accompany.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.telrelix.accompany.R;
import com.telrelix.accompany.event.AccompanyBena;
import com.telrelix.accompany.utils.FileUtils;

import java.util.ArrayList;

public class AccompanyListAdapter extends RecyclerView.Adapter<AccompanyListAdapter.ItemHolder> {

    private final Context context;
    public ArrayList<AccompanyBena> datas;


    public AccompanyListAdapter(ArrayList<AccompanyBena> lists, Context context) {
        super();
        // ArrayList.clone copies only the list, not the entries: adding or removing items in the
        // caller's list no longer affects this adapter, but edits to a shared AccompanyBena still
        // do.
        this.datas = (ArrayList<AccompanyBena>) lists.clone();
        this.context = context;
    }

    public void refresh(ArrayList<AccompanyBena> lists) {
        this.datas = (ArrayList<AccompanyBena>) lists.clone();
        notifyDataSetChanged();
    }

    @Override
    public AccompanyListAdapter.ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_accompany_data, null, false);
        ItemHolder item = new ItemHolder(view);
        return item;
    }

    private OnItemClickListener onItemClickListener;

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        AccompanyBena bena = datas.get(position);
        // Centers the image inside the view without cropping and rounds its corners with a 12
        // pixel radius; dontAnimate drops the fade when a recycled row gets a new image, and
        // DiskCacheStrategy.ALL caches both original and transformed data.
        Glide.with(context).load(bena.getServiceImg()).centerInside().dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).apply(RequestOptions.bitmapTransform(new RoundedCorners(12))).into(holder.iv_bg);
        holder.tv_name.setText(bena.getServiceName());

        int titleType = bena.getTitleType();
        // Both branches set visibility because holders are recycled: a row that hid its price for
        // service type 11 must show it again when rebound to another type.
        if (bena.getServiceType() == 11) {
            holder.ll_price.setVisibility(View.GONE);
        } else {
            holder.ll_price.setVisibility(View.VISIBLE);
        }
        // Each listed case sets all three badge views, so a recycled row doesn't keep a badge from
        // its previous entry; a title type outside -1 to 2 matches no case and leaves the three
        // views as they were.
        switch (titleType) {
            case -1:
                holder.iv_medal.setVisibility(View.GONE);
                holder.tv_hot.setVisibility(View.GONE);
                holder.tv_major.setVisibility(View.GONE);
                break;
            case 0:
                holder.iv_medal.setVisibility(View.VISIBLE);
                holder.tv_hot.setVisibility(View.GONE);
                holder.tv_major.setVisibility(View.GONE);
                break;
            case 1:
                holder.tv_hot.setVisibility(View.VISIBLE);
                holder.iv_medal.setVisibility(View.GONE);
                holder.tv_major.setVisibility(View.GONE);
                break;
            case 2:
                holder.tv_major.setVisibility(View.VISIBLE);
                holder.tv_hot.setVisibility(View.GONE);
                holder.iv_medal.setVisibility(View.GONE);

                break;
        }
        // Title type 0, the case that shows the medal, also colours the name #B4802E; every other
        // type, including ones the switch ignores, uses #192C53.
        if (titleType == 0) {
            holder.tv_name.setTextColor(Color.parseColor("#B4802E"));
        } else {
            holder.tv_name.setTextColor(Color.parseColor("#192C53"));
        }

        holder.tv_text.setText(bena.getServiceIntroduce());
        String priceCent = bena.getPriceCent();
        // The raw price string goes through FileUtils.StringSplit before display, the same
        // conversion AccompanylListAdapter applies to its price.
        holder.tv_cent.setText(FileUtils.StringSplit(priceCent));

    }


    public int getItemCount() {
        return datas.size();
    }

    public class ItemHolder extends RecyclerView.ViewHolder {

        ImageView iv_bg;
        ImageView iv_medal;
        TextView tv_major;
        TextView tv_name;
        TextView tv_hot;
        TextView tv_text;
        TextView tv_cent;
        RelativeLayout rl_view;
        LinearLayout ll_price;

        public ItemHolder(View itemView) {
            super(itemView);
            iv_bg = itemView.findViewById(R.id.iv_bg);
            iv_medal = itemView.findViewById(R.id.iv_medal);
            tv_major = itemView.findViewById(R.id.tv_major);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_hot = itemView.findViewById(R.id.tv_hot);
            tv_text = itemView.findViewById(R.id.tv_text);
            tv_cent = itemView.findViewById(R.id.tv_cent);
            rl_view = itemView.findViewById(R.id.rl_view);
            ll_price = itemView.findViewById(R.id.ll_price);

            // Both the position and the listener field are read at tap time, so the listener
            // receives the entry this row currently shows even after recycling, and it may be
            // registered after rows already exist.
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


    /**
     * Callback for card taps, receiving the tapped view and the entry bound to that row.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, AccompanyBena accompanyBena);
    }

}
