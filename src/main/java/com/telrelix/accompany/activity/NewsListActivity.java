/*
 * Shows a paged list of articles with pull-to-refresh and load-more. InitData fetches page 1 and
 * replaces the shared mArticleBenas list; LoadMore fetches the page after pageNum and appends to
 * it. Both parse the same JSON shape, pass the list to mRecycleAdapter, and copy pageNum and
 * pageCount from the response. Those two values decide whether load-more stays enabled.
 * loadingMore keeps at most one load-more request pending. Tapping an article opens
 * SelectAccompanyTypeActivity with that article's id.
 */
package com.telrelix.accompany.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elvishew.xlog.XLog;
import com.telrelix.accompany.R;
import com.telrelix.accompany.adapter.NewsListAdapter;
import com.telrelix.accompany.event.ArticleBena;
import com.telrelix.accompany.event.Constants;
import com.telrelix.accompany.service.RetofitManager;
import com.telrelix.accompany.utils.NetUtils;
import com.telrelix.accompany.view.DisplayUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsListActivity extends NoTtileActivity {



    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    /**
     * Created once in initView and reused. It is built on mArticleBenas, and each response calls
     * refresh with that same list.
     */
    private NewsListAdapter mRecycleAdapter;
    /**
     * Holds every article shown so far. A successful refresh empties it first; each successful
     * load-more adds to the end.
     */
    ArrayList<ArticleBena> mArticleBenas = new ArrayList<>();

  /**
   * The last page number and page total reported by the server. Both start at 1 and change only
   * after a response passes NetUtils.request and all its items parse.
   */
  int  pageNum =1;
  int  pageCount =1;
  /**
   * True while a load-more call is pending. LoadMore sets it, and both of its callbacks clear it.
   */
  boolean loadingMore = false;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_list);
        ButterKnife.bind(this);
        // initView runs first so mRecycleAdapter exists before InitData's callback calls refresh
        // on it.
        initView();
        InitData();
    }

    private void initView() {

        //刷新加载
        //允许下拉刷新
        refreshLayout.setEnableRefresh(true);
        // Load-more can later be switched off by finishLoadMoreWithNoMoreData and back on by
        // setNoMoreData(false) in the response handlers.
        refreshLayout.setEnableLoadMore(true);
        //自动加载
        refreshLayout.setEnableAutoLoadMore(true);
        //允许滑动加载完成
        refreshLayout.setEnableScrollContentWhenLoaded(true);
        //允许滑动刷新完成
        refreshLayout.setEnableScrollContentWhenRefreshed(true);

        // The null check keeps a single adapter if initView is called again.
        if (mRecycleAdapter == null) {
            mRecycleAdapter = new NewsListAdapter(mArticleBenas, this);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleview.setLayoutManager(layoutManager);
        recycleview.setAdapter(mRecycleAdapter);
        recycleview.addItemDecoration(new DisplayUtils.SpacesItemDecoration(18));
        mRecycleAdapter.setOnItemClickListener(new NewsListAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View v, ArticleBena value) {
                // Only the article id travels in the Intent, under the key "id".
                Intent intent = new Intent(NewsListActivity.this, SelectAccompanyTypeActivity.class);
                intent.putExtra("id", value.getId());
                startActivity(intent);
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout1) {

                // InitData only starts an asynchronous request and returns at once. So
                // finishRefresh(500) closes the spinner after a fixed 500 ms delay, not when the
                // data arrives.
                InitData();

                refreshLayout1.finishRefresh(500);

            }

        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshl) {

                LoadMore();

                // As with refresh, the footer closes after 500 ms whether or not the page has
                // arrived. loadingMore, not the footer, is what blocks a repeated request.
                refreshl.finishLoadMore(500);
            }
        });

    }
    /**
     * Requests page 1 with 10 items per page for Constants.accompanyAgencyId. On success the list
     * is replaced, and paging resets to whatever the server returns.
     */
    private void InitData() {
        Map<String, Object> model = new HashMap<>();
        model.put("signature", Constants.signature);
        model.put("pageNum", 1);
        model.put("pageStep", 10);
        model.put("accompanyAgencyId", Constants.accompanyAgencyId);
        XLog.tag("signature").i(Constants.signature);
        // enqueue runs the call off the current thread and returns immediately; the result is
        // handled only in this callback.
        RetofitManager.mRetrofitService.articlePage(model).enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call,
                                   Response<ResponseBody> response) {
                try {
                    int status = response.code();
                    // A non-200 code is skipped, leaving the list and paging unchanged.
                    if (status == 200) {
                        // string() reads the whole body into memory, and the body can be read only
                        // once.
                        String result = response.body().string();
                        XLog.tag("buyOrderPage").i("result:" + result);
                        // Only a body that NetUtils.request accepts is parsed.
                        if (NetUtils.request(result)) {
                            // Cleared only once the body is accepted, so a failed or rejected
                            // refresh keeps the old items.
                            mArticleBenas.clear();
                            JSONObject jsonObject = new JSONObject(result);
                            JSONObject body = jsonObject.getJSONObject("body");
                            JSONArray articleManagePageKey = body.getJSONArray("articleManagePageKey");
                            // Each element must carry all seven keys. getString or getInt throws
                            // JSONException on a missing or mistyped key; the catch below logs it,
                            // and the rest of the handler is skipped.
                            for (int i = 0; i < articleManagePageKey.length(); i++) {
                                JSONObject jsonObject1 = articleManagePageKey.getJSONObject(i);

                                String sourceNickName = jsonObject1.getString("sourceNickName");
                                int id = jsonObject1.getInt("id");
                                String articleTitle = jsonObject1.getString("articleTitle");
                                String articleSubtitle = jsonObject1.getString("articleSubtitle");
                                int readTotal = jsonObject1.getInt("readTotal");
                                int tagsTotal = jsonObject1.getInt("tagsTotal");
                                String createTimeStr = jsonObject1.getString("createTimeStr");

                                ArticleBena articleBena = new ArticleBena();

                                articleBena.setSourceNickName(sourceNickName);
                                articleBena.setId(id);
                                articleBena.setArticleTitle(articleTitle);
                                articleBena.setArticleSubtitle(articleSubtitle);
                                articleBena.setCreateTimeStr(createTimeStr);
                                articleBena.setReadTotal(readTotal);
                                articleBena.setTagsTotal(tagsTotal);
                                mArticleBenas.add(articleBena);
                            }
                            // The adapter receives the same list object it was built with.
                            mRecycleAdapter.refresh(mArticleBenas);
                            // Paging is copied only after every item parses. For example, pageNum
                            // 1 with pageCount 3 keeps load-more on, while pageNum 3 with
                            // pageCount 3 marks no more data.
                            pageCount = body.getInt("pageCount");
                            pageNum =  body.getInt("pageNum");


                            if (pageNum >= pageCount) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                // Re-enables load-more in case an earlier response had set the
                                // no-more-data state.
                                refreshLayout.setNoMoreData(false);
                            }



                        }
                    }
                } catch (Exception e) {
                    // Any exception in the handler is only logged. That includes a null body or
                    // malformed JSON.
                    XLog.tag("bannerItems").i("e:" + e.getMessage());
                }
            }

            // A network failure leaves the current list and paging untouched.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }


        });

    }
    /**
     * Appends the page after pageNum. It returns at once if another load-more is still pending.
     */
    private void LoadMore() {
        if (loadingMore) {
            return;
        }
        loadingMore = true;
        Map<String, Object> model = new HashMap<>();
        model.put("signature", Constants.signature);
        // Based on pageNum from the last response. For example, after page 2 this asks for 3; a
        // second pull before the reply is ignored, so a page is not appended twice.
        model.put("pageNum", pageNum+1);
        model.put("pageStep", 10);
        model.put("accompanyAgencyId", Constants.accompanyAgencyId);
        XLog.tag("signature").i(Constants.signature);
        RetofitManager.mRetrofitService.articlePage(model).enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call,
                                   Response<ResponseBody> response) {
                // The guard is cleared before any status check. So a non-200 reply or a parse
                // error still allows the next load-more.
                loadingMore = false;
                try {
                    int status = response.code();
                    if (status == 200) {
                        String result = response.body().string();
                        XLog.tag("buyOrderPage").i("result:" + result);
                        // Unlike InitData, this does not clear the list: new items go after the
                        // existing ones.
                        if (NetUtils.request(result)) {
                            JSONObject jsonObject = new JSONObject(result);
                            JSONObject body = jsonObject.getJSONObject("body");
                            JSONArray articleManagePageKey = body.getJSONArray("articleManagePageKey");
                            for (int i = 0; i < articleManagePageKey.length(); i++) {
                                JSONObject jsonObject1 = articleManagePageKey.getJSONObject(i);

                                String sourceNickName = jsonObject1.getString("sourceNickName");
                                int id = jsonObject1.getInt("id");
                                String articleTitle = jsonObject1.getString("articleTitle");
                                String articleSubtitle = jsonObject1.getString("articleSubtitle");
                                int readTotal = jsonObject1.getInt("readTotal");
                                int tagsTotal = jsonObject1.getInt("tagsTotal");
                                String createTimeStr = jsonObject1.getString("createTimeStr");

                                ArticleBena articleBena = new ArticleBena();

                                articleBena.setSourceNickName(sourceNickName);
                                articleBena.setId(id);
                                articleBena.setArticleTitle(articleTitle);
                                articleBena.setArticleSubtitle(articleSubtitle);
                                articleBena.setCreateTimeStr(createTimeStr);
                                articleBena.setReadTotal(readTotal);
                                articleBena.setTagsTotal(tagsTotal);
                                mArticleBenas.add(articleBena);
                            }
                            mRecycleAdapter.refresh(mArticleBenas);
                            pageCount = body.getInt("pageCount");
                            pageNum =  body.getInt("pageNum");


                            // When the server reports the last page, for example pageNum 4 of
                            // pageCount 4, the footer switches to no-more-data. Further pulls then
                            // stop calling LoadMore until setNoMoreData(false) is called.
                            if (pageNum >= pageCount) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                refreshLayout.setNoMoreData(false);
                            }



                        }
                    }
                } catch (Exception e) {
                    XLog.tag("bannerItems").i("e:" + e.getMessage());
                }
            }

            // Resets the guard here too, so a failed request does not block load-more for good.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                loadingMore = false;
            }


        });

    }
    /**
     * fl_cancel closes the screen.
     */
    @OnClick({R.id.fl_cancel, R.id.tv_publish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_cancel:
                finish();
                break;
            case R.id.tv_publish:
                break;


            default:
                break;
        }
    }


}
