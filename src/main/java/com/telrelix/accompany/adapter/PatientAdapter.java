/*
 * Lists patients in a RecyclerView with an optional edit mode for picking several of them. The
 * IsEdit flag decides whether each row shows its select icon. The select state itself lives on the
 * PatientBena items, which getSelect reads and setSelect clears. The adapter binds from its own
 * shallow copy, replaced by refresh, and a tap passes the row's patient to the registered
 * listener, which decides what the tap does to the selection.
 */
package com.telrelix.accompany.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrelix.accompany.R;
import com.telrelix.accompany.event.PatientBena;

import java.util.ArrayList;

public class PatientAdapter extends RecyclerView.Adapter<PatientAdapter.PhotoHolder> {

    public ArrayList<PatientBena> datas;
    // 自定义的item点击监听器
    private OnItemClickListener onItemClickListener;
    private final Context context;
    public boolean IsEdit = false;

    public PatientAdapter(ArrayList<PatientBena> datas, Context context) {
        // The copy is shallow, so the PatientBena objects, and their select flags, are shared with
        // the caller's list.
        this.datas = (ArrayList<PatientBena>) datas.clone();
        this.context = context;
    }

    public void refresh(ArrayList<PatientBena> data) {
        this.datas = (ArrayList<PatientBena>) data.clone();
        this.IsEdit = IsEdit;
        this.notifyDataSetChanged();
    }

    public void IsEdit(boolean IsEdit) {
        this.IsEdit = IsEdit;
        this.notifyDataSetChanged();
    }

    /**
     * Returns a new list in adapter order; it is empty when nothing is selected or datas is empty.
     */
    public ArrayList<PatientBena> getSelect() {
        ArrayList<PatientBena> lists = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).isSelect())
                lists.add(datas.get(i));
        }
        return lists;
    }

    /**
     * Clears the flag on every shared item and rebinds, so in edit mode all icons switch to the
     * not-selected image.
     */
    public void setSelect() {
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).isSelect())
                datas.get(i).setSelect(false);
        }
        this.notifyDataSetChanged();
    }


    @Override
    public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_patient, parent, false);
        PhotoHolder itemHolder = new PhotoHolder(view);
        return itemHolder;
    }

    @Override
    public void onBindViewHolder(final PhotoHolder holder, int position) {
        PatientBena bena = datas.get(position);
        holder.tv_name.setText(bena.getName());
        // Sex 1 gives the male icon, and any other value gives the other icon.
        holder.iv_man.setImageResource(bena.getSex() == 1 ? R.mipmap.ico_man : R.mipmap.ico_girl);
        holder.tv_age.setText(bena.getAge() + "岁");
        String CardNO = bena.getIdentityCardNo();
        // The number needs at least 11 characters, otherwise substring throws. For an 18-character
        // number, the first 3 and the last 7 characters stay with 8 stars between them, which
        // again gives 18 characters.
        holder.tv_numba.setText(CardNO.substring(0, 3) + "********" + CardNO.substring(11));
        holder.tv_name.setText(bena.getName());

        if (IsEdit) {
            holder.iv_select.setVisibility(View.VISIBLE);
            if (bena.isSelect())
                holder.iv_select.setImageResource(R.mipmap.ico_item_select_ok);
            else
                holder.iv_select.setImageResource(R.mipmap.ico_item_select_no);
        } else {
            // INVISIBLE keeps the icon's space, so rows keep the same layout when edit mode is
            // switched.
            holder.iv_select.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }


    public interface OnItemClickListener {
        void onItemClick(View view, PatientBena data);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public class PhotoHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_age;
        TextView tv_numba;
        ImageView iv_man;
        ImageView iv_select;

        public PhotoHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_age = itemView.findViewById(R.id.tv_age);
            tv_numba = itemView.findViewById(R.id.tv_numba);
            iv_man = itemView.findViewById(R.id.iv_man);
            iv_select = itemView.findViewById(R.id.iv_select);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 当RecyclerView的item点击回调接口不为null时执行
                    // 此时观察者已经成功调用setOnItemClickListener方法把观察者的实现注册进来了
                    if (onItemClickListener != null) {

                        onItemClickListener.onItemClick(v, datas.get(getLayoutPosition()));
                    }
                }
            });

        }
    }
}
