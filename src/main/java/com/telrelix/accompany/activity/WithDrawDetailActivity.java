/*
 * Shows one withdrawal's name, amount and time. initView reads the wanted id from the intent and
 * finds the text views. requestBody then starts at page 1, and getWithDrawPage requests each next
 * page from inside its own callback. This continues until a row with that id fills the views or
 * the last page is reached.
 */
package com.telrelix.accompany.activity;

import android.view.View;
import android.widget.TextView;

import com.elvishew.xlog.XLog;
import com.telrelix.accompany.R;
import com.telrelix.accompany.event.Constants;
import com.telrelix.accompany.service.RetofitManager;

import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 提现详情：one withdrawal record, named by the "id" extra. There is no by-id endpoint, so the record
 * is looked up in the withdrawal pages, page by page until it is found or the pages run out.
 */
public class WithDrawDetailActivity extends BaseActivity {

    TextView tv_name;
    TextView tv_money;
    TextView tv_time;
    int id;

    @Override
    public void onCreateView() {
        setContentView(R.layout.activity_withdraw_detail);
    }

    @Override
    protected void initView() {
        // A missing extra gives 0, which is searched for like any other id.
        id = getIntent().getIntExtra("id", 0);
        tv_name = findViewById(R.id.tv_name);
        tv_money = findViewById(R.id.tv_money);
        tv_time = findViewById(R.id.tv_time);
        findViewById(R.id.fl_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Reads id, so it relies on initView having run first.
     */
    @Override
    protected void requestBody() {
        getWithDrawPage(1);
    }

    private void getWithDrawPage(int page) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("signature", Constants.signature);
        map.put("pageNum", page);
        // 20 rows per page. Each further page is a new request made from inside the previous
        // reply.
        map.put("pageStep", 20);
        RetofitManager.mRetrofitService.withDrawPage(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.code() == 200) {
                        String result = response.body().string();
                        XLog.tag("buyOrderPage").i("result:" + result);
                        JSONObject body = new JSONObject(result).getJSONObject("body");
                        JSONArray array = body.getJSONArray("WithDrawPageKey");
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.getJSONObject(i);
                            if (object.getInt("id") == id) {
                                tv_name.setText(object.getString("name"));
                                // withdrawMoneyCent is shown as the server sends it, followed by
                                // 元.
                                tv_money.setText(object.getString("withdrawMoneyCent") + "元");//提现金额
                                tv_time.setText(object.getString("createTimeStr"));//提现时间
                                // Returning here stops the paging as soon as the record is found.
                                return;
                            }
                        }
                        // The page number comes from the reply, not the argument. With pageCount 3
                        // and no match, page 1 asks for 2 and page 2 asks for 3. Page 3 then
                        // stops, since 3 < 3 is false, and the views keep their layout text.
                        int pageNum = body.getInt("pageNum");
                        if (pageNum < body.getInt("pageCount")) {
                            getWithDrawPage(pageNum + 1);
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
