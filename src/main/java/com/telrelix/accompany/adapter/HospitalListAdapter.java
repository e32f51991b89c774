/*
 * Shows hospitals in a RecyclerView, one card per HospitaBena with a rounded image, six text
 * fields and a "hot" label. The adapter keeps its own shallow copy of the list it is given, so
 * changes to the caller's list appear only after refresh passes a new list. A tap on a card goes
 * to the optional OnItemClickListener, which gets the bean at the card's current position. Only
 * the first row shows the hot label.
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

public class HospitalListAdapter extends RecyclerView.Adapter<HospitalListAdapter.ItemHolder> {
    public ArrayList<HospitaBena> datas;
    private final Context context;

    public HospitalListAdapter(ArrayList<HospitaBena> imageUrls, Context context) {
        // clone copies the list but not the items: the HospitaBena objects are shared with the
        // caller, so changes to their fields still show up here on the next bind.
        this.datas = (ArrayList<HospitaBena>) imageUrls.clone();
        this.context = context;
    }

    public void refresh(ArrayList<HospitaBena> imageUrls) {
        // Swaps in a new copy and redraws every row, because no per-item change is reported.
        this.datas = (ArrayList<HospitaBena>) imageUrls.clone();
        this.notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, HospitaBena data);
    }

    /**
     * May stay null; the click handler checks for that before it calls the listener.
     */
    private OnItemClickListener onItemClickListener;


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row layout params sized for the
        // RecyclerView, while leaving the attach step to the RecyclerView.
        View itemView = LayoutInflater.from(context).inflate(R.layout.new_item_recyclerview_data, parent, false);
        ItemHolder holder = new ItemHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, final int position) {

        HospitaBena bena = datas.get(position);
        // DiskCacheStrategy.ALL stores both the downloaded image and the transformed result, so
        // rebinding a scrolled-back row can use the disk cache.
        Glide.with(context).load(bena.getHospitalImg())
                .circleCrop()
                .dontAnimate()
                .transform(new GlideRoundTransform(CtAuth.mContext, 4))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
               .into(holder.iv_icon);

        holder.tv_name.setText(bena.getHospitalName());
        holder.tv_hospital_Grade.setText(bena.getHospitalGradeName());
        holder.tv_hospital_type.setText(bena.getHospitalTypeName());
        holder.tv_hospital_Detail.setText(bena.getAbteilungDetail());
        holder.tv_distance.setText(bena.getDistanceStr());
        holder.tv_address.setText(bena.getAddress());
        // Rows are recycled, so the else branch must hide the label again when a view that once
        // showed row 0 is bound to another position. INVISIBLE keeps the label's space, so all
        // rows keep one height.
        if (position == 0){
            holder.tv_hot.setVisibility(View.VISIBLE);
        }else {
            holder.tv_hot.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        ImageView iv_icon;
        TextView tv_name, tv_hospital_Grade, tv_hospital_type, tv_hospital_Detail, tv_distance, tv_address,tv_hot;

        public ItemHolder(View view) {
            super(view);
            iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_hospital_Grade = (TextView) view.findViewById(R.id.tv_hospital_Grade);
            tv_hospital_type = (TextView) view.findViewById(R.id.tv_hospital_type);
            tv_hospital_Detail = (TextView) view.findViewById(R.id.tv_hospital_Detail);
            tv_distance = (TextView) view.findViewById(R.id.tv_distance);
            tv_address = (TextView) view.findViewById(R.id.tv_address);
            tv_hot = (TextView) view.findViewById(R.id.tv_hot);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // getLayoutPosition is read when the click happens, so after a refresh the
                        // bean passed on matches the list now shown, not the list present at bind
                        // time.
                        onItemClickListener.onItemClick(v, datas.get(getLayoutPosition()));
                    }
                }
            });

        }
    }
}
