/*
 * Lists HospitaBena hospitals in item_recyclerview_data rows showing image, name, grade, type,
 * department detail and a selected marker. The adapter keeps its own shallow copy of the list,
 * which refresh replaces. A row tap reports the hospital at the row's current position through
 * OnItemClickListener.
 */
package com.telrelix.accompany.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.chinatelecom.account.api.CtAuth;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.telrelix.accompany.R;
import com.telrelix.accompany.event.HospitaBena;
import com.telrelix.accompany.view.GlideRoundTransform;

import java.util.ArrayList;

public class HomeListAdapter extends RecyclerView.Adapter<HomeListAdapter.ItemHolder> {
    public ArrayList<HospitaBena> datas;
    private final Context context;

    private OnItemClickListener onItemClickListener;

    public HomeListAdapter(ArrayList<HospitaBena> datas, Context mContext) {
        // ArrayList.clone copies the list but shares the HospitaBena objects. When the caller adds
        // or removes entries later, refresh must be called for them to appear.
        this.datas = (ArrayList<HospitaBena>) datas.clone();
        this.context = mContext;
    }


    public void refresh(ArrayList<HospitaBena> data) {
        this.datas = (ArrayList<HospitaBena>) data.clone();
        notifyDataSetChanged();
    }


    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recyclerview_data, null, false);
        return new ItemHolder(inflate);
    }

    @Override
    public void onBindViewHolder(HomeListAdapter.ItemHolder holder, int position) {
        HospitaBena bena = datas.get(position);
        // The image is cached on disk in both its original and transformed forms, so rebinding
        // while scrolling avoids another download.
        Glide.with(context)
                .load(bena.getHospitalImg())
                .circleCrop()
                .dontAnimate()
                .transform(new GlideRoundTransform(CtAuth.mContext, 8))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.iv_icon);

        holder.tv_name.setText(bena.getHospitalName());
        holder.tv_hospital_Grade.setText(bena.getHospitalGradeName());
        holder.tv_hospital_type.setText(bena.getHospitalTypeName());
        holder.tv_hospital_Detail.setText(bena.getAbteilungDetail());
        // The marker is hidden only when getSelected() is 0, and any other value such as 1 shows
        // it. Both branches set visibility, so a recycled row never carries over the previous
        // state.
        if (bena.getSelected() == 0) {
            holder.tv_select.setVisibility(View.GONE);
        } else {
            holder.tv_select.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        ImageView iv_icon;
        TextView tv_name;
        TextView tv_hospital_Grade;
        TextView tv_hospital_type, tv_select;
        TextView tv_hospital_Detail;

        public ItemHolder(View itemView) {
            super(itemView);
            iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_hospital_Grade = (TextView) itemView.findViewById(R.id.tv_hospital_Grade);
            tv_hospital_type = (TextView) itemView.findViewById(R.id.tv_hospital_type);
            tv_hospital_Detail = (TextView) itemView.findViewById(R.id.tv_hospital_Detail);
            tv_select = (TextView) itemView.findViewById(R.id.tv_select);
            // getLayoutPosition is evaluated on tap, so the listener gets the hospital this
            // recycled holder currently shows. With no listener set, the tap is ignored.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != onItemClickListener) {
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
     * Single callback receiving the tapped row's view and its hospital.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, HospitaBena data);
    }
}
