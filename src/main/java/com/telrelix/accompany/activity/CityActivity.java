/*
 * Builds the city picker from a bundled JSON file and a one-shot location fix, then passes the
 * chosen name to whichever home fragment instance exists. initData flattens the file into three
 * lists and a table of title positions. initView hands that table to the grid adapter and the
 * province list so the two stay aligned, and tapping a province scrolls the grid to that
 * province's title. Location runs only with permission and drives tv_location through
 * setLocateState; the located text becomes selectable once it succeeds.
 */
package com.telrelix.accompany.activity;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.elvishew.xlog.XLog;
import com.telrelix.accompany.R;
import com.telrelix.accompany.adapter.CityGridAdapter;
import com.telrelix.accompany.adapter.CityMoreAdapter;
import com.telrelix.accompany.adapter.RcvGridTitleAdapter;
import com.telrelix.accompany.event.AreasBean;
import com.telrelix.accompany.event.CityBena;
import com.telrelix.accompany.event.CityPickerBean;
import com.telrelix.accompany.event.LocateState;
import com.telrelix.accompany.fragment.HomeFragment;
import com.telrelix.accompany.fragment.NewHomeFragment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 选择城市: the located city, the hot cities and every city by province, from assets/city.json.
 * A chosen city is handed to the home screen's showLocation, which geocodes it and reloads that
 * city's agency and data.
 */
public class CityActivity extends NoTtileActivity {

    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.gv_hot)
    GridView gv_hot;
    @BindView(R.id.lv_province)
    ListView lv_province;
    @BindView(R.id.rv_city)
    RecyclerView rv_city;

    /**
     * Both location permissions must already be held; this screen only checks for them and never
     * requests them.
     */
    String[] PERMS = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * The hot cities are the same CityBena objects as the ones in cityList.
     */
    List<CityBena> hotList = new ArrayList<>();
    List<CityBena> provinceList = new ArrayList<>();
    /**
     * Holds the cities of all provinces in file order; the titles are not in this list but take
     * extra adapter positions.
     */
    ArrayList<CityBena> cityList = new ArrayList<>();
    /**
     * Adapter position of each province's title in rv_city, by province index.
     */
    List<Integer> titlePositions = new ArrayList<>();
    private CityMoreAdapter mProvinceAdapter;
    private RcvGridTitleAdapter mCityAdapter;
    private AMapLocationClient mLocationClient;
    /**
     * Stays INIT only until initLocation runs, which always moves it to FAILED or LOCATING.
     */
    int locateState = LocateState.INIT;
    /**
     * Set only on a successful fix; it is read when tv_location displays it or when a tap picks
     * it.
     */
    String locateCity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city);
        ButterKnife.bind(this);
        // initData must fill the lists before initView builds adapters over them; location comes
        // last because its callback only writes tv_location.
        initData();
        initView();
        initLocation();
    }

    /**
     * Splits the city file into the hot cities, the provinces and the cities after their
     * province's title.
     */
    private void initData() {
        CityPickerBean bean = readCity();
        // readCity leaves data null when the file cannot be opened or read, so the lists stay
        // empty; a failure part way through keeps the provinces parsed so far.
        if (bean.data == null || bean.data.areas == null) {
            return;
        }
        for (AreasBean areas : bean.data.areas) {
            CityBena province = new CityBena();
            province.setCityName(areas.name);
            provinceList.add(province);
            // Each title sits after all earlier cities and earlier titles: with provinces of 3 and
            // 2 cities, the titles land at 0 and 4, and the cities at 1 to 3 and 5 to 6.
            titlePositions.add(cityList.size() + titlePositions.size());
            // A province without children still gets a title, which is then followed directly by
            // the next title.
            if (areas.children == null) {
                continue;
            }
            for (AreasBean.ChildrenBeanX children : areas.children) {
                CityBena city = new CityBena();
                city.setCityName(children.name);
                cityList.add(city);
                // An is_hot value of 1 marks a hot city; any other value lists the city only under
                // its province.
                if (children.is_hot == 1) {
                    hotList.add(city);
                }
            }
        }
    }

    private void initView() {
        gv_hot.setAdapter(new CityGridAdapter(this, hotList));
        gv_hot.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // CityGridAdapter.getItem returns null, so the list is indexed here.
                selectCity(hotList.get(position).getCityName());
            }
        });

        mProvinceAdapter = new CityMoreAdapter(this, provinceList);
        // The first province is highlighted at start, matching the grid, which starts scrolled to
        // the top.
        mProvinceAdapter.setSelectItem(0);
        lv_province.setAdapter(mProvinceAdapter);

        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        // The layout manager must be set before the adapter, which reads it when attached.
        rv_city.setLayoutManager(layoutManager);
        mCityAdapter = new RcvGridTitleAdapter(this, cityList);
        // Titles are added at the positions computed in initData, one per province in the same
        // order, so titlePositions and provinceList must stay the same length.
        for (int i = 0; i < provinceList.size(); i++) {
            mCityAdapter.addTitle(titlePositions.get(i), provinceList.get(i).getCityName());
        }
        rv_city.setAdapter(mCityAdapter);
        mCityAdapter.setOnItemClickListener(new RcvGridTitleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, CityBena data) {
                selectCity(data.getCityName());
            }
        });

        lv_province.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mProvinceAdapter.setSelectItem(position);
                mProvinceAdapter.notifyDataSetChanged();
                // The province's title is scrolled to the top of the grid with no offset.
                layoutManager.scrollToPositionWithOffset(titlePositions.get(position), 0);
            }
        });
    }

    /**
     * 定位城市: located only when the location permission is held; otherwise it reads 定位失败.
     */
    private void initLocation() {
        if (!EasyPermissions.hasPermissions(this, PERMS)) {
            setLocateState(LocateState.FAILED);
            return;
        }
        setLocateState(LocateState.LOCATING);
        // Creating the client may throw, which is shown as a failed locate instead of a crash.
        try {
            mLocationClient = new AMapLocationClient(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
            setLocateState(LocateState.FAILED);
            return;
        }
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // Location stops on the first result, success or not, on top of the once-only
                // option set below.
                mLocationClient.stopLocation();
                // An error code of 0 means a fix was obtained; a fix without a city name is still
                // treated as a failure.
                if (aMapLocation.getErrorCode() == 0 && aMapLocation.getCity() != null) {
                    locateCity = aMapLocation.getCity();
                    setLocateState(LocateState.SUCCESS);
                } else {
                    XLog.tag("CityActivity").i("-errorCode:" + aMapLocation.getErrorCode());
                    setLocateState(LocateState.FAILED);
                }
            }
        });
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setOnceLocation(true);
        mLocationClient.setLocationOption(option);
        mLocationClient.startLocation();
    }

    /**
     * The state is recorded before the text changes, because the tv_location click checks
     * locateState.
     */
    private void setLocateState(int state) {
        locateState = state;
        switch (state) {
            case LocateState.LOCATING:
                tv_location.setText("正在定位…");
                break;
            case LocateState.SUCCESS:
                tv_location.setText(locateCity);
                break;
            case LocateState.FAILED:
                tv_location.setText("定位失败");
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.fl_cancel, R.id.tv_location})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_cancel:
                finish();
                break;
            case R.id.tv_location:
                // Only a located city can be chosen.
                if (locateState == LocateState.SUCCESS) {
                    selectCity(locateCity);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Hands the city to the home screen that is showing (HomeFragment, or NewHomeFragment where
     * that one is used), which geocodes it and loads the city's agency, then closes.
     */
    private void selectCity(String city) {
        if (HomeFragment.Instance != null) {
            HomeFragment.Instance.showLocation(city);
        }
        // Each instance is checked on its own, so if both exist, both receive the city.
        if (NewHomeFragment.Instance != null) {
            NewHomeFragment.Instance.showLocation(city);
        }
        finish();
    }

    /**
     * Reads assets/city.json, provinces with their cities in the CityPickerBean form.
     */
    private CityPickerBean readCity() {
        CityPickerBean bean = new CityPickerBean();
        try {
            // The file is read in 4096-byte chunks into memory and decoded as UTF-8 only after the
            // whole stream has been read.
            InputStream in = getAssets().open("city.json");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            in.close();
            JSONObject object = new JSONObject(out.toString("UTF-8"));
            // code and msg are copied but never checked; initData uses only data.areas.
            bean.code = object.getInt("code");
            bean.msg = object.getString("msg");
            JSONArray areas = object.getJSONObject("data").getJSONArray("areas");
            bean.data = new CityPickerBean.DataBean();
            bean.data.areas = new ArrayList<>();
            for (int i = 0; i < areas.length(); i++) {
                JSONObject o = areas.getJSONObject(i);
                AreasBean area = new AreasBean();
                area.id = o.getInt("id");
                area.name = o.getString("name");
                // A province's parent_id and is_hot are stored, but initData reads only its name
                // and children.
                area.parent_id = o.getInt("parent_id");
                area.is_hot = o.getInt("is_hot");
                area.children = new ArrayList<>();
                // Every province must carry a children array, even an empty one; a missing array
                // throws and stops parsing at that province.
                JSONArray children = o.getJSONArray("children");
                for (int j = 0; j < children.length(); j++) {
                    JSONObject c = children.getJSONObject(j);
                    AreasBean.ChildrenBeanX city = new AreasBean.ChildrenBeanX();
                    city.id = c.getInt("id");
                    city.name = c.getString("name");
                    city.parent_id = c.getInt("parent_id");
                    city.is_hot = c.getInt("is_hot");
                    area.children.add(city);
                }
                bean.data.areas.add(area);
            }
        } catch (Exception e) {
            // Any parse error is only logged, and the bean is returned with whatever was filled in
            // before the error.
            XLog.tag("CityActivity").i("e:" + e.getMessage());
        }
        return bean;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The client exists only if permission was held and its creation succeeded, hence the null
        // check.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
        }
    }
}
