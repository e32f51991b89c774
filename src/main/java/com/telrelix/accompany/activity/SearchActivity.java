/*
 * Lets the user search one hospital's departments by name and hands the chosen one back over
 * EventBus. onCreate first starts an asynchronous request that fills childrenLists, with one list
 * of sub-departments per top-level department, and then wires up the list view and a text watcher.
 * Each text change rebuilds lists from the entries in childrenLists whose name contains the typed
 * text. A tap on a result finds its group and index in childrenLists, posts it, and calls finish
 * on both this screen and ListListActivity.instance. Matches appear only after the request has
 * returned, because filtering reads childrenLists as it stands when the user types.
 */
package com.telrelix.accompany.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andreabaccega.widget.FormEditText;
import com.elvishew.xlog.XLog;
import com.telrelix.accompany.R;
import com.telrelix.accompany.adapter.SearchAdapter;
import com.telrelix.accompany.event.HospitalAbteilungBena;
import com.telrelix.accompany.service.RetofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchActivity extends NoTtileActivity{
    @BindView(R.id.et_text)
    FormEditText et_text;
    @BindView(R.id.lv_list)
    ListView lv_list;
    /**
     * Holds the current search results; the adapter is built around this same list object and is
     * refreshed from it after every change.
     */
    ArrayList<HospitalAbteilungBena> lists = new ArrayList<>();
    /**
     * Holds the top-level departments parsed from the response, one for each entry in abteilungKey
     * and in the same order.
     */
    ArrayList<HospitalAbteilungBena> abteilungList = new ArrayList<>();
    /**
     * Holds the sub-departments grouped by parent: index i holds the children of abteilungList
     * entry i, so the pair (i, j) names one child; both the search and the click handler walk this
     * structure.
     */
    ArrayList<ArrayList<HospitalAbteilungBena>> childrenLists = new ArrayList<>();
    /**
     * Holds the latest search text, set on every text change; it is static and public, so all
     * instances share it and other classes can read it.
     */
    public static String text;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        // The request starts before the views are wired, and Retrofit on Android runs its callback
        // later on the main thread, so the data arrives after initView has returned.
        initModle();
        initView();
    }
    /**
     * ButterKnife sends both views here: fl_cancel closes the screen, while tv_cancel clears the
     * field, and clearing fires afterTextChanged, which empties the results and skips the search
     * because the text is now empty.
     */
    @OnClick({R.id.fl_cancel, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_cancel:
                finish();
                break;
            case R.id.tv_cancel:
                et_text.setText("");
                break;
        }
    }

    private void initView(){
        SearchAdapter searchAdapter  = new SearchAdapter(SearchActivity.this,lists);
        lv_list.setAdapter(searchAdapter);
        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes lists, the same object the adapter shows, so it matches the row
                // that was tapped.
                HospitalAbteilungBena hospitalAbteilungBena = lists.get(position);
                // Finds the tapped item in childrenLists by id; a match at group 2, index 5 sets
                // position1 to 2 and position2 to 5 before the item is posted.
                for(int i = 0 ;i<childrenLists.size();i++){
                    ArrayList<HospitalAbteilungBena> hospitalAbteilungBenas = childrenLists.get(i);
                    for(int j = 0; j<hospitalAbteilungBenas.size();j++){
                        if(hospitalAbteilungBenas.get(j).getId() == hospitalAbteilungBena.getId()){
                            hospitalAbteilungBena.setPosition1(i);
                            hospitalAbteilungBena.setPosition2(j);
                            // Subscribers receive the tapped object itself, which now carries its
                            // group and child indices.
                            EventBus.getDefault().post(hospitalAbteilungBena);
                            ListListActivity.instance.finish();
                            SearchActivity.this.finish();
                        }
                    }
                }
            }
        });
        // Focuses the field and raises the keyboard shortly afterwards, so the user can type
        // without tapping first.
        openKeyboard(et_text);
        et_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                XLog.tag("addPatient").i("输入过程中执行该方法:"+et_text.getText());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                XLog.tag("addPatient").i("输入前确认执行该方法");
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The results are cleared and shown empty first, so an empty field leaves no old
                // matches on screen.
                lists.clear();
                searchAdapter.refresh(lists);
                text = et_text.getText().toString();
                // Empty text means no search; any other text is matched as a case-sensitive
                // substring through String.contains.
                if(!text.equals("")){
                    XLog.tag("addPatient").i("输入过程中执行该方法:"+text);
                    // Walks the groups in order, so the results follow group order and then child
                    // order; for example, the text "dio" keeps a child named "Cardiology".
                    for(int i = 0 ;i<childrenLists.size();i++){
                        ArrayList<HospitalAbteilungBena> hospitalAbteilungBenas = childrenLists.get(i);
                        for(int j = 0; j<hospitalAbteilungBenas.size();j++){
                            if(hospitalAbteilungBenas.get(j).getName().contains(text)){
                                lists.add(hospitalAbteilungBenas.get(j));
                            }
                        }
                    }
                    searchAdapter.refresh(lists);
                }
            }
        });
    }
    // 调用该方法自动打开键盘（不用点击输入框）
    public static void openKeyboard(final EditText editText) {
        // Focus is requested right away on the calling thread, but the soft-input request waits
        // 100 ms and then runs on the Timer's background thread.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) editText.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 0);
            }
        }, 100);
    }

    /**
     * Requests the departments of the hospital whose id came in the "id" extra, using 1 when the
     * extra is absent, and parses the reply into abteilungList and childrenLists.
     */
    private void initModle() {
        // 请求参数
        HashMap<String, Object> map = new HashMap<>();
        int hospitalId = getIntent().getIntExtra("id",1);
        map.put("hospitalId",hospitalId);
        XLog.tag("getHospitalAbteilungPage").i("hospitalId:"+hospitalId);
        RetofitManager.mRetrofitService.getHospitalAbteilungPage(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Only HTTP 200 is parsed; for any other code nothing is added, and an
                    // exception partway through leaves whatever entries were already added,
                    // because the catch below ignores it.
                    if (response.code()==200){
                        String result = response.body().string();
                        JSONObject jObj = new JSONObject(result);
                        // The expected shape is body.abteilungKey, an array of departments; each
                        // has hospitalId, id, name and a childrenList array whose entries carry
                        // the same three fields.
                        JSONObject body = jObj.getJSONObject("body");
                        JSONArray abteilungKey = body.getJSONArray("abteilungKey");
                        for (int i = 0; i < abteilungKey.length(); i++) {
                            JSONObject abteilungKeyBena = abteilungKey.getJSONObject(i);
                            int hospitalId = abteilungKeyBena.getInt("hospitalId");
                            int parentId = abteilungKeyBena.getInt("id");
                            String parentName = abteilungKeyBena.getString("name");
                            // The constructor takes its arguments in the order hospitalId, id,
                            // name.
                            abteilungList.add(new HospitalAbteilungBena(hospitalId,parentId,parentName));
                            JSONArray childrenList = abteilungKeyBena.getJSONArray("childrenList");
                            ArrayList<HospitalAbteilungBena> mchild = new ArrayList<>();
                            for (int j = 0; j < childrenList.length(); j++) {
                                JSONObject childrenListBena = childrenList.getJSONObject(j);
                                int childid = childrenListBena.getInt("hospitalId");
                                int childparentId = childrenListBena.getInt("id");
                                String childparentName = childrenListBena.getString("name");
                                mchild.add(new HospitalAbteilungBena(childid,childparentId,childparentName));
                            }
                            // The child list is added even when it is empty, which keeps
                            // childrenLists aligned index for index with abteilungList.
                            childrenLists.add(mchild);
                        }
                    }
                }catch (Exception exception){

                }
            }

            // On a network failure both lists stay empty, so every search finds nothing.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }
}
