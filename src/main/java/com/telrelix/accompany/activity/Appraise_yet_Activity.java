/*
 * Shows an already submitted appraisal for an order in read-only form. On creation it sends the
 * same order comment request as the editable form, using the integer "id" intent extra as
 * buyOrderId. It then fills the header's avatar, nickname and overall grade, the stored comment
 * text, and a list of per-template ratings drawn by Appraise_yet_Adapter. There is no submit path;
 * the only action is closing the screen.
 */
package com.telrelix.accompany.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.chinatelecom.account.api.CtAuth;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elvishew.xlog.XLog;
import com.telrelix.accompany.R;
import com.telrelix.accompany.adapter.Appraise_yet_Adapter;
import com.telrelix.accompany.event.AppraiseBena;
import com.telrelix.accompany.event.Constants;
import com.telrelix.accompany.service.RetofitManager;
import com.telrelix.accompany.view.GlideRoundTransform;
import com.telrelix.accompany.view.StarNoBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Appraise_yet_Activity extends NoTtileActivity {

    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_text)
    TextView tv_text;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.td_sumber)
    StarNoBar td_sumber;
    @BindView(R.id.tv_grade)
    TextView tv_grade;

    /**
     * Created on the first successful fetch; stays null if the request fails or the response is
     * rejected.
     */
    private Appraise_yet_Adapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appraise_yet);
        ButterKnife.bind(this);
        InitView();
        initData();
    }

    private void initData() {
        goOrderComment();
    }

    /**
     * 获取订单评价信息接口
     */
    private void goOrderComment() {
        // Without the extra, -1 is sent as buyOrderId.
        int id = getIntent().getIntExtra("id", -1);
        Map<String, Object> map = new HashMap<>();
        map.put("signature", Constants.signature);
        map.put("buyOrderId", id);
        XLog.tag("buyOrderPage").i("id:" + id);
        RetofitManager.mRetrofitService.goOrderComment(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                XLog.tag("buyOrderPage").i("code:" + response.code());
                try {
                    if (response.code() == 200) {
                        String string = response.body().string();
                        XLog.tag("buyOrderPage").i("result:" + string);
                        JSONObject jsonObject = new JSONObject(string);
                        int code = jsonObject.getInt("code");
                        int state = jsonObject.getInt("state");
                        // Read before the success check, so a response lacking "body" throws and
                        // is only logged in the catch below.
                        JSONObject bodyObject = jsonObject.getJSONObject("body");
                        // Only code 1000 together with state 1 updates the screen.
                        if (code == 1000 && state == 1) {
                            JSONObject orderAccompanyKey = bodyObject.getJSONObject("orderAccompanyKey");
                            String nickName = orderAccompanyKey.getString("nickName");
                            String headImg = orderAccompanyKey.getString("headImg");
                            int sex = orderAccompanyKey.getInt("sex");
                            String overallMeritStr = orderAccompanyKey.getString("overallMeritStr");
                            // tv_grade is set before parsing, so a non-numeric grade still appears
                            // as text while the parse failure is swallowed and the stars stay
                            // unchanged. A grade of "7" gives 7 / 2 = 3.5 stars.
                            try {
                                tv_grade.setText(overallMeritStr);
                                td_sumber.setStarMark(1.0f*Float.parseFloat(overallMeritStr)/2);
                            }catch (Exception e){

                            }

                            Glide.with(Appraise_yet_Activity.this).load(headImg)
                                    .circleCrop()
                                    .dontAnimate()
                                    .transform(new GlideRoundTransform(CtAuth.mContext, 8)).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_head);
                            tv_name.setText(nickName);

                            JSONObject commentDtoKey = bodyObject.getJSONObject("commentDtoKey");
                            // Unlike the editable form, this reads the stored comment text.
                            // getString throws if "content" is absent, which skips the rest of the
                            // update, including the rating list.
                            String content = commentDtoKey.getString("content");
                            tv_text.setText(content);
                            ArrayList<AppraiseBena> list = new ArrayList<>();
                            JSONArray templateDtoSet = commentDtoKey.getJSONArray("templateDtoSet");
                            // Builds one AppraiseBena per template entry, with name, id, starNum
                            // and templateStarNum, in server order.
                            for (int i = 0; i < templateDtoSet.length(); i++) {
                                JSONObject item = templateDtoSet.getJSONObject(i);
                                AppraiseBena bena = new AppraiseBena();
                                bena.setCommentName(item.getString("commentName"));
                                bena.setId(item.getInt("id"));
                                bena.setStarNum(item.getInt("starNum"));
                                bena.setTemplateStarNum(item.getInt("templateStarNum"));
                                list.add(bena);
                            }
                            // The first success sets up a vertical list and attaches the adapter;
                            // if an adapter already exists, only its data is replaced through
                            // refresh.
                            if(mAdapter==null){
                                mAdapter = new Appraise_yet_Adapter(list, Appraise_yet_Activity.this);
                                //设置RecyclerView管理器
                                LinearLayoutManager layoutManager = new LinearLayoutManager(Appraise_yet_Activity.this);
                                layoutManager.setOrientation(RecyclerView.VERTICAL);
                                rv_list.setLayoutManager(layoutManager);
                                rv_list.setAdapter(mAdapter);
                                rv_list.setNestedScrollingEnabled(false);
                            }else{
                                mAdapter.refresh(list);
                            }

                        }

                    }
                } catch (Exception e) {
                    XLog.tag("buyOrderPage").i("e:" + e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });

    }

    private void InitView() {

    }

    @OnClick(R.id.fl_cancel)
    public void onViewClicked(View view) {
        // Only the cancel id is bound here, and it closes the screen.
        switch (view.getId()) {
            case R.id.fl_cancel:
                finish();
                break;
            default:


        }
    }


}
