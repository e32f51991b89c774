/*
 * Lists articles in a RecyclerView, with a rank badge on the first two rows and a tap callback to
 * a registered listener. The adapter binds from its own shallow copy of the list, set in the
 * constructor and swapped by refresh. The click handler in ItemHolder reads that same copy by
 * layout position. Each row fills the title, source name and like count, and loads a rounded image
 * with Glide.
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
import com.telrelix.accompany.event.ArticleBena;
import com.telrelix.accompany.view.GlideRoundTransform;

import java.util.ArrayList;

public class NewsListAdapter extends RecyclerView.Adapter<NewsListAdapter.ItemHolder> {

    public ArrayList<ArticleBena> datas;
    // 自定义的item点击监听器
    private OnItemClickListener onItemClickListener;
    private final Context context;

    public NewsListAdapter(ArrayList<ArticleBena> datas, Context context) {
        // This is a shallow copy: the caller's later list changes need refresh to appear, while
        // the ArticleBena objects stay shared, and a null list throws.
        this.datas = (ArrayList<ArticleBena>) datas.clone();
        this.context = context;
    }

    public void refresh(ArrayList<ArticleBena> data) {
        this.datas = (ArrayList<ArticleBena>) data.clone();
        this.notifyDataSetChanged();
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating against parent without attaching lets the layout's own size attributes resolve
        // against the RecyclerView, which attaches the view itself later.
        View view = LayoutInflater.from(context).inflate(R.layout.item_news_data,
                parent, false);
        ItemHolder itemHolder = new ItemHolder(view);
        return itemHolder;
    }

    @Override
    public void onBindViewHolder(final ItemHolder holder, int position) {
        final ArticleBena bena = datas.get(position);
        // The article list carries no image address; the image is loaded from getArticleTitle,
        // which fails and leaves the layout's background.
        Glide.with(context).load(bena.getArticleTitle()).circleCrop().dontAnimate().
                transform(new GlideRoundTransform(CtAuth.mContext, 4)).diskCacheStrategy
                (DiskCacheStrategy
                        .ALL).
                into(holder.iv_articleTitleIcon);
        holder.tv_articleTitle.setText(bena.getArticleTitle());
        holder.tv_sourceNickName.setText(bena.getSourceNickName());
        // The count is joined with the text 点赞, so a count of 12 is shown as "12点赞".
        holder.tv_tagsTotal.setText(bena.getTagsTotal()+"点赞");

        // Position 0 gets ic_one, position 1 gets ic_two, and every later row hides the badge. The
        // default branch must set GONE because a recycled holder may still show a badge from row 0
        // or 1.
        switch (position){
            case 0:
                holder.iv_ico.setVisibility(View.VISIBLE);
                holder.iv_ico.setImageResource(R.mipmap.ic_one);
                break;
            case 1:
                holder.iv_ico.setVisibility(View.VISIBLE);
                holder.iv_ico.setImageResource(R.mipmap.ic_two);
                break;
            default:
                holder.iv_ico.setVisibility(View.GONE);
                break;
        }
    }


    @Override
    public int getItemCount() {
        return datas.size();
    }


    public interface OnItemClickListener {
        void onItemClick(View view, ArticleBena data);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        TextView tv_articleTitle;
        TextView tv_sourceNickName;
        TextView tv_tagsTotal;
        ImageView iv_articleTitleIcon;
        ImageView iv_ico;

        public ItemHolder(View itemView) {
            super(itemView);
            iv_articleTitleIcon = itemView.findViewById(R.id.iv_articleTitleIcon);
            iv_ico =itemView.findViewById(R.id.iv_ico);
            tv_articleTitle = itemView
                    .findViewById(R.id.tv_articleTitle);
            tv_sourceNickName =  itemView.findViewById(R.id.tv_sourceNickName);
            tv_tagsTotal=itemView.findViewById(R.id.tv_tagsTotal);
              itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 当RecyclerView的item点击回调接口不为null时执行
                    // 此时观察者已经成功调用setOnItemClickListener方法把观察者的实现注册进来了
                    if (onItemClickListener != null) {

                        // Indexes datas by the row's current layout position, so after a refresh
                        // the listener gets the item from the new copy.
                        onItemClickListener.onItemClick(v, datas.get(getLayoutPosition()));
                    }
                }
            });

        }
    }
}
