/*
 * Lists in-progress orders. Each row shows the order name, creation time, patient name, a
 * round-cropped patient photo and a blue status label chosen from the order's state. The adapter
 * holds the caller's list itself, not a copy, so the caller's later edits show up on the next
 * bind. A tap passes the bean at the row's current position to the listener set with
 * setOnItemClickListener.
 */
package com.telrelix.accompany.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.telrelix.accompany.R;
import com.telrelix.accompany.event.OrderListBena;
import com.telrelix.accompany.view.GlideRoundTransform;

import java.util.ArrayList;

public class IngAdapter extends RecyclerView.Adapter<IngAdapter.PhotoHolder> {
    public ArrayList<OrderListBena> datas;
    private final Context context;

    public IngAdapter(ArrayList<OrderListBena> imageUrls, Context context) {
        // No copy is made, so adapter and caller share one list; any structural change by the
        // caller must be followed by refresh or notifyDataSetChanged to keep getItemCount in step.
        this.datas = imageUrls;
        this.context = context;
    }

    public void refresh(ArrayList<OrderListBena> imageUrls) {
        this.datas = imageUrls;
        this.notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, OrderListBena data);
    }

    private IngAdapter.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(IngAdapter.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
    @Override
    public IngAdapter.PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with the parent's context; the stored context is used only for
        // loading images.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_ing, parent, false);
        IngAdapter.PhotoHolder holder = new IngAdapter.PhotoHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(IngAdapter.PhotoHolder holder, int position) {
        OrderListBena bena = datas.get(position);
        holder.tv_abteilung.setText(bena.getName());
        holder.tv_category.setText(bena.getCreateTimeStr());
        holder.tv_name.setText(bena.getPatientName());

        Glide.with(context).load(bena.getPatientHeadImg())
                .circleCrop()
                .dontAnimate()
                .transform(new GlideRoundTransform(context, 8))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.iv_icon);
        // Only states 1 and 2 set the label text and color; any other state leaves the label as it
        // already is.
        switch (bena.getState()) {
            case 1:
                // In state 1, service category 1 gets the longer in-progress label that also says
                // the order can be renewed; any other category gets the plain in-progress text.
                if (bena.getServiceCategory() == 1) {
                    bena.getServiceType();
                    holder.tv_state.setText("进行中(可续单)");
                } else {
                    holder.tv_state.setText("进行中");
                }
                holder.tv_state.setTextColor(Color.parseColor("#2C75FF"));
                break;
            case 2:
                holder.tv_state.setText("进行中");
                holder.tv_state.setTextColor(Color.parseColor("#2C75FF"));
                break;
        }

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Looks up the four text views and the icon once per inflated row, so binding only sets
     * values.
     */
    public class PhotoHolder extends RecyclerView.ViewHolder {
        ImageView iv_icon;
        TextView tv_state, tv_name, tv_abteilung, tv_category;

        public PhotoHolder(View view) {
            super(view);
            iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
            tv_abteilung = (TextView) view.findViewById(R.id.tv_abteilung);
            tv_category = (TextView) view.findViewById(R.id.tv_category);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_state = (TextView) view.findViewById(R.id.tv_state);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(v, datas.get(getLayoutPosition()));
                }
            });
        }
    }
}
