/*
 * Lists personnel cards with a rounded photo, nickname, sex, age, province, fixed service points,
 * an adept tag, a score, a years value and a leisure or busy tag. Taps go to an optional
 * OnItemClickListener. The photo reports onImageClick and the rest of the row reports onItemClick,
 * each with the PersonnelBena at the row's current layout position. The data is a shallow copy of
 * the given list, replaced as a whole by refresh.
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
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.telrelix.accompany.R;
import com.telrelix.accompany.event.PersonnelBena;

import java.util.ArrayList;

public class PersonnelListAdapter extends RecyclerView.Adapter<PersonnelListAdapter.ItemHolder> {
    public ArrayList<PersonnelBena> datas;
    private final Context context;

    public PersonnelListAdapter(ArrayList<PersonnelBena> list, Context context) {
        datas = (ArrayList<PersonnelBena>) list.clone();
        this.context = context;
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        TextView tv_anme, tv_sex, tv_age, tv_provinceName, tv_hospitalNames, tv_adept, tv_overallMeritStr, tv_chaperoneAge,
                tv_leisure,
                tv_busy;
        ImageView iv_bg;

        public ItemHolder(View itemView) {
            super(itemView);
            tv_anme = itemView.findViewById(R.id.tv_anme);
            tv_sex = itemView.findViewById(R.id.tv_sex);
            tv_age = itemView.findViewById(R.id.tv_age);
            tv_provinceName = itemView.findViewById(R.id.tv_provinceName);
            tv_hospitalNames = itemView.findViewById(R.id.tv_hospitalNames);
            tv_adept = itemView.findViewById(R.id.tv_adept);
            tv_overallMeritStr = itemView.findViewById(R.id.tv_overallMeritStr);
            tv_chaperoneAge = itemView.findViewById(R.id.tv_chaperoneAge);
            iv_bg = itemView.findViewById(R.id.iv_bg);
            tv_leisure = itemView.findViewById(R.id.tv_leisure);
            tv_busy = itemView.findViewById(R.id.tv_busy);
            // The photo has its own listener, so a tap on it goes to onImageClick and not to the
            // row's onItemClick.
            iv_bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is optional; when none is set, taps do nothing.
                    if (onItemClickListener != null) {
                        // getLayoutPosition is read at tap time, so the bean passed on matches
                        // what the row shows now, even if rows moved after binding.
                        onItemClickListener.onImageClick(v, datas.get(getLayoutPosition()));
                    }
                }
            });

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

    public void refresh(ArrayList<PersonnelBena> list) {
        datas = (ArrayList<PersonnelBena>) list.clone();
        notifyDataSetChanged();
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the layout_ attributes on the item layout's root are
        // ignored.
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_personnel_data, null, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, final int position) {
        PersonnelBena personnelBena = datas.get(position);
        // The photo is scaled with centerInside, clipped to 12-pixel rounded corners and kept in
        // the disk cache.
        Glide.with(context).load(personnelBena.getHeadImg()).centerInside().dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).apply(RequestOptions.bitmapTransform(new RoundedCorners(12))).into(holder.iv_bg);
        holder.tv_anme.setText(personnelBena.getNickName());
        // Sex 1 shows 男; any other value, 0 included, shows 女.
        holder.tv_sex.setText(personnelBena.getSex() == 1 ? "男" : "女");
        // Appending an empty string turns the int into text. Passing the int straight to setText
        // would be read as a string resource id.
        holder.tv_age.setText(personnelBena.getAge() + "");
        holder.tv_provinceName.setText(personnelBena.getProvinceName());
        holder.tv_hospitalNames.setText("固定服务点:" + personnelBena.getHospitalNames());
        // An empty adept string hides the tag instead of leaving a blank label, and the else
        // branch makes it visible again on recycled rows.
        if (personnelBena.getAdept().equals("")) {
            holder.tv_adept.setVisibility(View.GONE);
        } else {
            holder.tv_adept.setVisibility(View.VISIBLE);
            holder.tv_adept.setText(personnelBena.getAdept());
        }
        // Fixed suffixes are appended to the score and the years value. For example, a score of
        // 4.8 shows as 4.8分.
        holder.tv_overallMeritStr.setText(personnelBena.getOverallMeritStr() + "分");
        holder.tv_chaperoneAge.setText(personnelBena.getChaperoneAge() + "年");
        // Leisure state 0 shows only the leisure tag, and any other value shows only the busy tag.
        // Both branches set both views because rows are recycled.
        if (personnelBena.getLeisureState() == 0) {
            holder.tv_busy.setVisibility(View.GONE);
            holder.tv_leisure.setVisibility(View.VISIBLE);
        } else {
            holder.tv_busy.setVisibility(View.VISIBLE);
            holder.tv_leisure.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    private OnItemClickListener onItemClickListener;


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, PersonnelBena data);

        void onImageClick(View view, PersonnelBena data);
    }


}
