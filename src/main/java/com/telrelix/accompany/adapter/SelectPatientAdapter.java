/*
 * Shows each patient's name, sex icon, age and a masked identity number, and reports a tap with
 * the tapped PatientBena. Selection is a flag on each PatientBena, which getSelect reads and
 * setSelect clears. IsEdit only decides whether that flag is drawn. Each change calls
 * notifyDataSetChanged, so all rows rebind.
 */
package com.telrelix.accompany.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrelix.accompany.R;
import com.telrelix.accompany.event.PatientBena;

import java.util.ArrayList;

/**
 * Patient rows of the patient picker. It holds the caller's list itself, so the picker can clear
 * and refill it; in edit mode each row shows its selection mark.
 */
public class SelectPatientAdapter extends RecyclerView.Adapter<SelectPatientAdapter.PhotoHolder> {

    /**
     * Shares the caller's list object rather than holding a copy.
     */
    public ArrayList<PatientBena> datas;
    private OnItemClickListener onItemClickListener;
    public boolean IsEdit = false;

    public SelectPatientAdapter(ArrayList<PatientBena> datas) {
        this.datas = datas;
    }

    public void refresh(ArrayList<PatientBena> data) {
        this.datas = data;
        this.notifyDataSetChanged();
    }

    /**
     * Turning edit mode off hides the marks but leaves the flags set. A later getSelect still
     * returns those patients until setSelect runs.
     */
    public void IsEdit(boolean IsEdit) {
        this.IsEdit = IsEdit;
        this.notifyDataSetChanged();
    }

    /**
     * The selected patients, in list order.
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
     * Clears every selection and redraws.
     */
    public void setSelect() {
        for (int i = 0; i < datas.size(); i++) {
            datas.get(i).setSelect(false);
        }
        this.notifyDataSetChanged();
    }

    @Override
    public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_patient, parent, false);
        return new PhotoHolder(view);
    }

    @Override
    public void onBindViewHolder(final PhotoHolder holder, int position) {
        PatientBena bena = datas.get(position);
        holder.tv_name.setText(bena.getName());
        // A sex value of 1 picks the man icon, and any other value picks the girl icon.
        holder.iv_man.setImageResource(bena.getSex() == 1 ? R.mipmap.ico_man : R.mipmap.ico_girl);
        // For example, an age of 62 shows as 62岁.
        holder.tv_age.setText(bena.getAge() + "岁");
        // The mask replaces indices 3 to 10 with eight asterisks one for one, so an 18-character
        // number keeps its displayed length.
        String CardNO = bena.getIdentityCardNo();
        // Shows the first 3 and the last 7 characters of an 18-character number.
        holder.tv_numba.setText(CardNO.substring(0, 3) + "********" + CardNO.substring(11));
        // INVISIBLE keeps the mark's space, so rows have the same layout in and out of edit mode.
        if (IsEdit) {
            holder.iv_select.setVisibility(View.VISIBLE);
            holder.iv_select.setImageResource(bena.isSelect() ? R.mipmap.ico_item_select_ok : R.mipmap.ico_item_select_no);
        } else {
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

            // Reads the listener at tap time and finds the row through getLayoutPosition. A
            // listener set after binding still receives the patient under the tap.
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
}
