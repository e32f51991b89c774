/*
 * Picks a hospital department from a two-level list. On create it asks the server for the
 * departments of the hospital id in the intent. It stores the top-level entries in abteilungList
 * and, at the same index, each entry's children in childrenLists. Tapping a left row loads that
 * parent's children into the right list. Tapping a child stamps it with both indices and the
 * parent's name, posts it on EventBus and closes the screen. Once data arrives, the selection
 * stored in InputOrderActivity.mHospitalAbteilungBena is restored if its indices still fit. The
 * search button opens SearchActivity for the same hospital.
 */
package com.telrelix.accompany.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elvishew.xlog.XLog;
import com.telrelix.accompany.R;
import com.telrelix.accompany.activity.InputOrder.InputOrderActivity;
import com.telrelix.accompany.adapter.ClassifyMainAdapter;
import com.telrelix.accompany.adapter.ClassifyMoreAdapter;
import com.telrelix.accompany.event.HospitalAbteilungBena;
import com.telrelix.accompany.service.RetofitManager;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ListListActivity extends NoTtileActivity {
    private ListView mainlist;
    private ListView morelist;
    /**
     * Index of the selected parent; the child tap handler uses it to find the parent in
     * abteilungList and the children in childrenLists.
     */
    private int mPosition = 0;
    ClassifyMainAdapter mainAdapter;
    ClassifyMoreAdapter moreAdapter;
    /**
     * Static reference to the most recently created instance, set in onCreate.
     */
    public static ListListActivity instance;

    /**
     * Parallel to childrenLists: childrenLists.get(i) holds the children of abteilungList.get(i),
     * since both are appended in the same loop pass.
     */
    ArrayList<HospitalAbteilungBena> abteilungList = new ArrayList<>();
    ArrayList<ArrayList<HospitalAbteilungBena>> childrenLists = new ArrayList<>();
    /**
     * Hospital id from the intent; it is reused for the search screen.
     */
    int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_list);
        ButterKnife.bind(this);
        instance = this;
        // enqueue returns at once, and the response handler uses mainlist and morelist, which
        // initView assigns right after.
        initModle();
        initView();
    }


    @OnClick({R.id.fl_cancel, R.id.ll_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_cancel:
                this.finish();
                break;
            case R.id.ll_search:
                Intent intent = new Intent(this, SearchActivity.class);
                // Passes the same hospital id so the search covers the same hospital.
                intent.putExtra("id", id);
                startActivity(intent);
                break;
        }
    }

    private void initView() {
        mainlist = (ListView) findViewById(R.id.classify_mainlist);
        morelist = (ListView) findViewById(R.id.classify_morelist);
        //一级分类点击事件
        mainlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,int position, long arg3) {
                // The tapped row index also indexes childrenLists, because both lists share the
                // order of the response array.
                initAdapter(childrenLists.get(position));
                mPosition = position;
                mainAdapter.setSelectItem(position);
                mainAdapter.notifyDataSetChanged();
            }
        });
        //二级分类点击事件
        morelist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position,long arg3) {
                // mPosition selects the parent and position the child; both indices are stored on
                // the child, and the restore step later checks these against the list sizes.
                HospitalAbteilungBena mHospitalAbteilungBena = abteilungList.get(mPosition);
                HospitalAbteilungBena childrenBena = childrenLists.get(mPosition).get(position);
                childrenBena.setPosition1(mPosition);
                childrenBena.setPosition2(position);
                // 获取上级的名字
                childrenBena.setSuperName(mHospitalAbteilungBena.getName());
                moreAdapter.setSelectItem(position);
                moreAdapter.notifyDataSetChanged();
                // The picked child is delivered to EventBus subscribers instead of through an
                // activity result.
                EventBus.getDefault().post(childrenBena);
                finish();
            }
        });
    }

    private void initAdapter(ArrayList<HospitalAbteilungBena> list) {
        // Each call builds a fresh adapter for the given children rather than updating the old
        // one.
        moreAdapter = new ClassifyMoreAdapter(this, list);
        morelist.setAdapter(moreAdapter);
        moreAdapter.notifyDataSetChanged();
    }

    private void initModle() {


        HashMap<String,Object> map = new HashMap<>();
        // A missing extra falls back to hospital id 1.
        id=getIntent().getIntExtra("id",1);
        map.put("hospitalId",id);

        XLog.tag("getHospitalAbteilungPage").i("hospitalId:"+id);

        RetofitManager.mRetrofitService.getHospitalAbteilungPage(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Any JSON, I/O or index exception here is caught and ignored, so the lists keep
                // whatever was built before the error.
                try {
                    // Only HTTP 200 is parsed; any other code leaves both lists empty.
                    if (response.code() == 200) {
                        String str = response.body().string();
                        JSONObject jsonObjects = new JSONObject(str);
                        // Expected shape: body.abteilungKey is an array of {hospitalId, id, name,
                        // childrenList}, and each child has hospitalId, id and name.
                        JSONObject jsonObject = jsonObjects.getJSONObject("body");
                        XLog.tag("jsonObject").i("jsonObject:"+jsonObject);
                        JSONArray abteilungKeyArray = jsonObject.getJSONArray("abteilungKey");
                        for (int i = 0; i < abteilungKeyArray.length(); i++) {
                            JSONObject jsonObject1 = abteilungKeyArray.getJSONObject(i);
                            int hospitalId = jsonObject1.getInt("hospitalId");
                            int idx = jsonObject1.getInt("id");
                            String name = jsonObject1.getString("name");
                            abteilungList.add(new HospitalAbteilungBena(hospitalId,idx,name));


                            JSONArray childrenListArray = jsonObject1.getJSONArray("childrenList");
                            ArrayList<HospitalAbteilungBena> list = new ArrayList<>();
                            for (int j = 0; j < childrenListArray.length(); j++) {
                                JSONObject jsonObject2 = childrenListArray.getJSONObject(j);
                                int hospitalId1 = jsonObject2.getInt("hospitalId");
                                int idx1 = jsonObject2.getInt("id");
                                String name1 = jsonObject2.getString("name");
                                list.add(new HospitalAbteilungBena(hospitalId1,idx1,name1));
                            }
                            // The children list is added even when empty, which keeps the indices
                            // of the two lists aligned.
                            childrenLists.add(list);
                        }

                        mainAdapter = new ClassifyMainAdapter(ListListActivity.this,abteilungList);
                        mainAdapter.setSelectItem(0);
                        mainlist.setAdapter(mainAdapter);
                        mainlist.setChoiceMode(ListView.CHOICE_MODE_SINGLE);//一级条目选中效果
                        // Shows the first parent's children by default; if abteilungKey is empty,
                        // get(0) throws, the catch absorbs it, and the restore step is skipped.
                        initAdapter(childrenLists.get(0));

                        // 恢复上次选中的科室
                        if (InputOrderActivity.mHospitalAbteilungBena != null) {
                            int p1 = InputOrderActivity.mHospitalAbteilungBena.getPosition1();
                            int p2 = InputOrderActivity.mHospitalAbteilungBena.getPosition2();
                            XLog.tag("mHospitalAbteilungBena").i(p1+"====="+p2);
                            // A saved (p1=2, p2=5) applies only when there are at least 3 parents
                            // and the third has at least 6 children; otherwise the first parent
                            // stays selected.
                            if (abteilungList.size() > p1 && childrenLists.get(p1).size() > p2) {
                                initAdapter(childrenLists.get(p1));
                                mPosition = p1;
                                mainAdapter.setSelectItem(p1);
                                mainAdapter.notifyDataSetChanged();
                                moreAdapter.setSelectItem(p2);
                                moreAdapter.notifyDataSetChanged();

                            }
                        }
                    }
                } catch (Exception e) {
                }
            }

            // A network failure does nothing, so both lists stay empty.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }


}
