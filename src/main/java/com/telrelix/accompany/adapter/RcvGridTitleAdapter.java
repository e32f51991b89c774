/*
 * Shows cities in a grid split by section titles, where each title fills a whole grid row. Titles
 * are stored in a SparseArray keyed by adapter position, so addTitle must be given the final
 * positions the titles will hold among the city rows. getItemCount is the number of cities plus
 * the number of titles. onBindViewHolder turns an adapter position into a city index by
 * subtracting the titles before it. onAttachedToRecyclerView needs a GridLayoutManager so that
 * titles can take the full span.
 */
package com.telrelix.accompany.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrelix.accompany.R;
import com.telrelix.accompany.event.CityBena;

import java.util.ArrayList;
import java.util.List;

public class RcvGridTitleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<CityBena> dataList;
    /**
     * Maps adapter position to title text; any key present here marks that position as a title.
     */
    private SparseArray<String> titles = new SparseArray<>();

    public RcvGridTitleAdapter(Context context, List<CityBena> datas) {
        mContext = context;
        dataList = datas;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, CityBena data);
    }

    private OnItemClickListener onItemClickListener;


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Title view types equal their positions, so isTitle finds them in titles. City types are
        // offset by 100000, which keeps them away from the title keys.
        if (isTitle(viewType)) {
            final View view = LayoutInflater.from(mContext).inflate(R.layout.item_city_title, parent, false);
            return new TitleViewHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_city, parent, false);
            return new RcvGridTitleAdapter.MyViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isTitle(position)) {
            ((TitleViewHolder) holder).tv.setText(titles.get(position));
        } else {
            // Map the adapter position to the data index by skipping the titles before it
            for (int i = 0; i < titles.size(); i++) {
                int titlePosition = titles.keyAt(i);
                // Worked example with titles at 0 and 5: position 3 lies between them and becomes
                // city index 2, and position 7 lies past the last title and becomes 7 - 2 = 5.
                if (position > titles.keyAt(titles.size() - 1)) {
                    position -= titles.size();
                    break;
                } else if (titlePosition < position && position < titles.keyAt(i + 1)) {
                    position -= (i + 1);
                    break;
                }
            }

            CityBena mBena = dataList.get(position);
            RcvGridTitleAdapter.MyViewHolder viewHolder = (RcvGridTitleAdapter.MyViewHolder) holder;
            ((MyViewHolder) holder).tv.setText(mBena.getCityName());
            // The listener needs a final copy, so it captures the city index computed at bind
            // time.
            int finalPosition = position;
            viewHolder.myItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(v, dataList.get(finalPosition));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size() + titles.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isTitle(position)) {
            // Each row gets its own view type, either the title's position or the position plus
            // 100000. This lets onCreateViewHolder tell titles from cities using only the type.
            return position;
        } else {
            return position + 100000;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // The cast throws ClassCastException unless the RecyclerView uses a GridLayoutManager.
        final GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (isTitle(position)) {
                    return layoutManager.getSpanCount(); //标题独占一行
                } else {
                    // Each city takes one span.
                    return 1;
                }
            }
        });
    }

    private boolean isTitle(int position) {
        return titles.get(position) != null;
    }

    public void addTitle(int pos, String title) {
        // The title takes effect on the next bind; nothing is notified here.
        titles.put(pos, title);
    }

    public int getTitleCount() {
        return titles.size();
    }

    public void Refresh(ArrayList<CityBena> datas) {
        // Keeps the given list itself, not a copy, then redraws everything.
        dataList = datas;
        notifyDataSetChanged();
    }

    public void clear() {
        // Only titles are removed and no redraw is triggered; the city list stays until Refresh.
        titles.clear();
    }

    public static class TitleViewHolder extends RecyclerView.ViewHolder {
        TextView tv;

        public TitleViewHolder(View itemView) {

            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.tv_title);

        }
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv;
        View myItemView;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.tv_text);
            myItemView = itemView;
        }


    }

}
