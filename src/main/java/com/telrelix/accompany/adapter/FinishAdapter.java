/*
 * Binds OrderListBena orders to item_order_finish rows showing order name, creation time, patient
 * name and a patient avatar loaded with Glide. Each row has two callbacks through
 * OnItemClickListener: onItemClick for a tap on the row and onBtClick for the tv_do button. The
 * button is shown only for orders whose getIsComment value is 0. Both callbacks receive the bean
 * at the row's current layout position.
 */
package com.telrelix.accompany.adapter;

import android.content.Context;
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

public class FinishAdapter extends RecyclerView.Adapter<FinishAdapter.PhotoHolder> {
    public ArrayList<OrderListBena> datas;
    private final Context context;
    private OnItemClickListener onItemClickListener;

    /**
     * Keeps the caller's list itself, not a copy. Changes the caller makes to it appear at the
     * next bind, but the view only redraws at once through refresh.
     */
    public  FinishAdapter(ArrayList<OrderListBena> datas, Context mContext) {
        this.datas =datas;
        this.context = mContext;
    }


    public void  refresh( ArrayList<OrderListBena> data) {
        this.datas = data;
        notifyDataSetChanged();
    }


    @Override
    public FinishAdapter.PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_finish, parent, false);
        return new PhotoHolder(inflate);
    }

    @Override
    public void onBindViewHolder(FinishAdapter.PhotoHolder holder, int position) {
        OrderListBena bena = datas.get(position);
        holder.tv_abteilung.setText(bena.getName());
        holder.tv_category.setText(bena.getCreateTimeStr());
        holder.tv_name.setText(bena.getPatientName());
        // DiskCacheStrategy.ALL caches both the downloaded image and the transformed result, so a
        // rebound row can load the avatar from disk.
        Glide.with(context)
                .load(bena.getPatientHeadImg())
                .circleCrop()
                .dontAnimate()
                .transform(new GlideRoundTransform(context, 8))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.iv_icon);
                // Only an exact 0 shows the button, and any other value such as 1 hides it.
                // Setting both states keeps a recycled row from showing a stale button.
                if (bena.getIsComment()==0){
                holder.tv_do.setVisibility(View.VISIBLE);
                }else {
                    holder.tv_do.setVisibility(View.GONE);
                }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }
    public class PhotoHolder extends RecyclerView.ViewHolder {
        ImageView iv_icon;
        TextView tv_abteilung;
        TextView tv_category,tv_name,tv_state,tv_do;
        public PhotoHolder(View itemView) {
            super(itemView);
            iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            tv_abteilung = (TextView) itemView.findViewById(R.id.tv_abteilung);
            tv_category = (TextView) itemView.findViewById(R.id.tv_category);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_state = (TextView) itemView.findViewById(R.id.tv_state);
            tv_do = (TextView) itemView.findViewById(R.id.tv_do);
            // getLayoutPosition is read at click time, so the callback gets the bean the row shows
            // now, not the one it was created for.
            tv_do.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   if(null != onItemClickListener){
                      onItemClickListener.onBtClick(v,datas.get(getLayoutPosition()));
                    }
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != onItemClickListener) {
                        onItemClickListener.onItemClick(v, datas.get(getLayoutPosition())) ;
                    }
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * A tap on tv_do goes only to onBtClick, because the clickable button handles its own touch
     * instead of the row.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, OrderListBena data);
        void onBtClick(View view, OrderListBena data);
    }
}
