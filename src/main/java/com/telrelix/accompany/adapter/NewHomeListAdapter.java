/*
 * Shows hospital entries in a RecyclerView and passes taps back to a registered listener. The
 * adapter keeps its own shallow copy of the list, set by the constructor and replaced by refresh.
 * Both onBindViewHolder and the click handler in ItemHolder read from that copy. Each row loads
 * the hospital image with Glide, fills four text fields and shows or hides a selection mark. Taps
 * are ignored until setOnItemClickListener has been called.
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

public class NewHomeListAdapter extends RecyclerView.Adapter<NewHomeListAdapter.ItemHolder> {

    /**
     * Replaced as a whole by refresh rather than edited in place, so holders always index the
     * latest copy.
     */
    public ArrayList<HospitaBena> datas;
    // 自定义的item点击监听器
    private OnItemClickListener onItemClickListener;
    private final Context context;

    public NewHomeListAdapter(ArrayList<HospitaBena> datas, Context context) {
        // ArrayList.clone makes a shallow copy. Later adds or removals on the caller's list do not
        // reach the adapter, but the item objects are shared, and a null list throws here.
        this.datas = (ArrayList<HospitaBena>) datas.clone();
        this.context = context;
    }

    public void refresh(ArrayList<HospitaBena> data) {
        this.datas = (ArrayList<HospitaBena>) data.clone();
        // A full rebind is used because the new copy may differ at any position and in length.
        this.notifyDataSetChanged();
    }



    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_item_recyclerview_data, null,
                false);
        ItemHolder itemHolder = new ItemHolder(view);
        return itemHolder;
    }

    @Override
    public void onBindViewHolder(final ItemHolder holder, int position) {

        HospitaBena bena = datas.get(position);
        Glide.with(context).load(bena.getHospitalImg()).circleCrop().dontAnimate().
                transform(new GlideRoundTransform(CtAuth.mContext, 8)).diskCacheStrategy
                (DiskCacheStrategy
                        .ALL)
                .into(holder.iv_icon);
        holder.tv_name.setText(bena.getHospitalName());
        holder.tv_hospital_Grade.setText(bena.getHospitalGradeName());
        holder.tv_hospital_type.setText(bena.getHospitalTypeName());
        holder.tv_hospital_Detail.setText(bena.getAbteilungDetail());
        // Only 0 hides the mark; any other value, such as 1 or -1, shows it. Both branches set
        // visibility because a recycled holder keeps the state of the row it showed before.
        if(bena.getSelected()==0){
            holder.tv_select.setVisibility(View.GONE);
        }else{
            holder.tv_select.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }


    public interface OnItemClickListener {
        void onItemClick(View view, HospitaBena data);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        ImageView iv_icon;
        TextView tv_name;
        TextView tv_hospital_Grade;
        TextView tv_hospital_type;
        TextView tv_hospital_Detail;
        TextView tv_select;

        public ItemHolder(View itemView) {
            super(itemView);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_hospital_Grade = itemView.findViewById(R.id.tv_hospital_Grade);
            tv_hospital_type = itemView.findViewById(R.id.tv_hospital_type);
            tv_hospital_Detail = itemView.findViewById(R.id.tv_hospital_Detail);
            tv_select = itemView.findViewById(R.id.tv_select);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 当RecyclerView的item点击回调接口不为null时执行
                    // 此时观察者已经成功调用setOnItemClickListener方法把观察者的实现注册进来了
                    if (onItemClickListener != null) {

                        // getLayoutPosition gives the row's current place in the layout and
                        // indexes the same copy that binding read, so the listener receives the
                        // item shown in the tapped row, even after a refresh.
                        onItemClickListener.onItemClick(v, datas.get(getLayoutPosition()));
                    }
                }
            });

        }
    }
}
