/*
 * Loads an order's appraisal form from the server and sends the user's ratings and comment back.
 * onCreate binds the views, attaches the character counter, then starts goOrderComment. That
 * request fills the header (nickname, avatar, overall grade and stars) and the per-template rating
 * list held by mAdapter. orderComment reads the ratings back out of that same adapter, so
 * submitting depends on the fetch having succeeded first. Both requests send the integer "id"
 * intent extra as buyOrderId. After a successful submit the activity posts two UpdateOrderStatus
 * events and, once the success tip closes, starts MainActivity.
 */
package com.telrelix.accompany.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andreabaccega.widget.FormEditText;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elvishew.xlog.XLog;
import com.telrelix.accompany.R;
import com.telrelix.accompany.adapter.AppraiseAdapter;
import com.telrelix.accompany.event.AppraiseBena;
import com.telrelix.accompany.event.Constants;
import com.telrelix.accompany.event.UpdateOrderStatus;
import com.telrelix.accompany.service.RetofitManager;
import com.telrelix.accompany.view.GlideRoundTransform;
import com.telrelix.accompany.view.StarNoBar;
import com.kongzue.dialog.interfaces.OnDismissListener;
import com.kongzue.dialog.v3.TipDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppraiseActivity extends NoTtileActivity {

    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.et_text)
    FormEditText et_text;
    @BindView(R.id.tv_size)
    TextView tv_size;
    @BindView(R.id.td_sumber)
    StarNoBar td_sumber;
    @BindView(R.id.tv_grade)
    TextView tv_grade;

    /**
     * Holds the rating rows. It stays null until the first successful fetch and is the only source
     * of the data sent on submit.
     */
    private AppraiseAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appraise);
        // Binding must happen before InitView and initData, since both use the bound fields
        // directly.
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
        // A missing extra yields -1, which is still sent as buyOrderId.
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
                    // Only an HTTP 200 body is parsed; any other status is logged above and
                    // otherwise ignored.
                    if (response.code() == 200) {
                        String string = response.body().string();
                        XLog.tag("buyOrderPage").i("result:" + string);
                        JSONObject jsonObject = new JSONObject(string);
                        int code = jsonObject.getInt("code");
                        int state = jsonObject.getInt("state");
                        // "body" is read before the code/state check, so a response without it
                        // throws here and ends in the catch below, where only the message is
                        // logged.
                        JSONObject bodyObject = jsonObject.getJSONObject("body");
                        // Both code 1000 and state 1 are required; any other pair leaves the
                        // screen as it was.
                        if (code == 1000 && state == 1) {
                            JSONObject orderAccompanyKey = bodyObject.getJSONObject("orderAccompanyKey");
                            String nickName = orderAccompanyKey.getString("nickName");
                            String headImg = orderAccompanyKey.getString("headImg");
                            int sex = orderAccompanyKey.getInt("sex");
                            String overallMeritStr = orderAccompanyKey.getString("overallMeritStr");
                            // The grade text is set before parsing, so a non-numeric
                            // overallMeritStr still shows as text while the exception is swallowed
                            // and the stars keep their previous value. For "8.6" the star bar gets
                            // 8.6 / 2 = 4.3.
                            try {
                                tv_grade.setText(overallMeritStr);
                                td_sumber.setStarMark(1.0f*Float.parseFloat(overallMeritStr)/2);
                            }catch (Exception e){

                            }

                                // The avatar is circle-cropped, then passed through
                                // GlideRoundTransform with 8, and DiskCacheStrategy.ALL caches
                                // both the source and the transformed image on disk.
                                Glide.with(AppraiseActivity.this).load(headImg)
                                .circleCrop()
                                .dontAnimate()
                                .transform(new GlideRoundTransform(AppraiseActivity.this, 8)).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_head);
                            tv_name.setText(nickName);

                            JSONObject commentDtoKey = bodyObject.getJSONObject("commentDtoKey");
                            ArrayList<AppraiseBena> list = new ArrayList<>();
                            JSONArray templateDtoSet = commentDtoKey.getJSONArray("templateDtoSet");
                            // Each template entry becomes one AppraiseBena with its name, id,
                            // current starNum and templateStarNum, in server order. A missing key
                            // throws and skips the rest of the update, while the header changes
                            // above stay in place.
                            for (int i = 0; i < templateDtoSet.length(); i++) {
                                JSONObject item = templateDtoSet.getJSONObject(i);
                                AppraiseBena bena = new AppraiseBena();
                                bena.setCommentName(item.getString("commentName"));
                                bena.setId(item.getInt("id"));
                                bena.setStarNum(item.getInt("starNum"));
                                bena.setTemplateStarNum(item.getInt("templateStarNum"));
                                list.add(bena);
                            }
                            // The first success builds the adapter and a vertical
                            // LinearLayoutManager. If an adapter already exists, its contents are
                            // swapped through refresh instead, so the RecyclerView is configured
                            // only once.
                            if(mAdapter==null){
                                mAdapter = new AppraiseAdapter(list, AppraiseActivity.this);
                                //设置RecyclerView管理器
                                LinearLayoutManager layoutManager = new LinearLayoutManager(AppraiseActivity.this);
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
        et_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Recomputes the full length on every change, so pasting 37 characters shows
                // "37/100" at once. The 100 is fixed display text; this listener does not restrict
                // input.
                int length = et_text.getText().toString().length();
                tv_size.setText(length + "/100");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.fl_cancel, R.id.tv_submit})
    public void onViewClicked(View view) {
        // Cancel closes the screen; submit sends the appraisal.
        switch (view.getId()) {
            case R.id.fl_cancel:
                finish();
                break;
            case R.id.tv_submit:
                orderComment();
                break;
            default:


        }
    }

    /**
     * 提交订单评论接口
     */
    private void orderComment() {
        // mAdapter is created only after the first fetch succeeds; pressing submit before then
        // does nothing.
        if (mAdapter == null) {
            return;
        }
        // The star counts sent are whatever the adapter's list holds at this moment, taken in list
        // order.
        ArrayList<AppraiseBena> datas = mAdapter.getDatas();
        XLog.tag("InitView").i(datas);
        int id = getIntent().getIntExtra("id", -1);
        Map<String, Object> map = new HashMap<>();
        map.put("signature", Constants.signature);
        map.put("buyOrderId", id);
        String text = et_text.getText().toString();
        // An empty editor sends an empty string as the comment.
        map.put("comment",text==null||text.equals("")?"":text);
        // Builds one JSON object per rating row with the keys templeteId and starNum. For example,
        // a row with id 3 and 5 stars becomes an object holding templeteId 3 and starNum 5. The
        // array is sent as a single string field "data", not as nested JSON.
        JSONArray data = new JSONArray();
        for (int i = 0; i < datas.size(); i++) {
            Map<String,Object> item = new HashMap<>();
            item.put("templeteId",datas.get(i).getId());
            item.put("starNum",datas.get(i).getStarNum());
            data.put(new JSONObject(item));
        }
        map.put("data", data.toString());
        RetofitManager.mRetrofitService.orderComment(map).enqueue(new Callback<ResponseBody>() {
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
                        // Uses the same success pair as the fetch; any other result shows the
                        // server's code_msg in an error tip.
                        if (code == 1000 && state == 1) {
                            // Both events are posted before the tip is shown, so subscribers for
                            // order details and the order list are notified whether or not the
                            // dialog is dismissed.
                            EventBus.getDefault().post(new UpdateOrderStatus(UpdateOrderStatus.Order_details_updates));
                            EventBus.getDefault().post(new UpdateOrderStatus(UpdateOrderStatus.Order_list_updates));
                            TipDialog.show(AppraiseActivity.this, "评价成功", TipDialog.TYPE.SUCCESS).setOnDismissListener(new OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    Intent it = new Intent(AppraiseActivity.this, MainActivity.class);
                                    startActivity(it);
                                    MainActivity.instance.shouHome();
                                }
                            });
                        } else {
                            String code_msg = jsonObject.getString("code_msg");
                            TipDialog.show(AppraiseActivity.this, code_msg, TipDialog.TYPE.ERROR);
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
}
