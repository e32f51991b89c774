/*
 * Drives city selection on the home screen under Robolectric. One test supplies a GPS fix and a
 * geocoder answer so the app finds the city itself. The other grants no location permission, so
 * the app falls back to 西安市 and the cities are then picked by hand. places sets what the geocoder
 * returns. choose must run right after the home screen has started CityActivity, because it reads
 * that started intent.
 */
package com.telrelix.accompany;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.geocoder.GeocodeSearch;
import com.telrelix.accompany.activity.CityActivity;
import com.telrelix.accompany.activity.MainActivity;
import com.telrelix.accompany.event.Constants;
import com.zhpan.bannerview.BannerViewPager;

import java.util.Collections;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** J3: the city from the location or chosen by hand, and that city's home page. */
public class CityTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void locatedCityLoadsItsHome() {
        // Both location permissions are granted first; without them the app takes the fallback
        // path that the second test covers.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(34.33);
        fix.setLongitude(108.71);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        // The geocoder is primed before setup, so any lookup made while the activity starts
        // already gets 咸阳市.
        places("咸阳市");
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> screen(a).startsWith("咸阳市 | ▼ | 首页 | VIP陪诊") && screen(a).contains("咸阳市第一人民医院 | 精选"));
        waitFor(() -> texts(dialog().getWindow().getDecorView()).contains("咸阳市陪诊服务已开通，新用户首单可领取20元陪诊券。"));
        assertEquals(2, ((BannerViewPager<?, ?>) a.findViewById(R.id.banner_view)).getList().size());
    }

    @Test
    @Config(qualifiers = "h1000dp")
    public void refusedFallsBackThenChosenCitiesReload() {
        // No permission is granted here, so the header and hospital list must come from the 西安市
        // fallback.
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> screen(a).startsWith("西安市") && screen(a).contains("西安市仁和医院"));
        clickText(dialog().getWindow().getDecorView(), "手动选择您的城市");
        choose(a, "咸阳市");
        waitFor(() -> screen(a).contains("咸阳市第一人民医院") && !screen(a).contains("西安市仁和医院"));

        // Tapping the title reopens the city picker, and choose reads the intent that this tap
        // starts.
        a.findViewById(R.id.ll_title).performClick();
        choose(a, "宝鸡市");
        waitFor(() -> screen(a).startsWith("宝鸡市") && Constants.chaperoneAgencyId == 6);
        // Chaperone service is expected to be unavailable in this city, so the tap shows a dialog
        // instead of opening a page.
        a.findViewById(R.id.ll_chaperonage).performClick();
        waitFor(() -> texts(dialog().getWindow().getDecorView()).contains("当前城市暂时未开通陪护服务"));
    }

    /** The place the host's geocoder gives for any point or name. */
    private void places(String city) {
        // Every lookup, by point or by name, answers with this single address until places is
        // called again.
        Address place = new Address(Locale.CHINA);
        place.setAdminArea("陕西省");
        place.setLocality(city);
        place.setLatitude(34.33);
        place.setLongitude(108.71);
        shadowOf(GeocodeSearch.getGeocoder(app)).setFromLocation(Collections.singletonList(place));
    }

    /** In the CityActivity the home screen started: the province 陕西省, then the city. */
    private void choose(MainActivity a, String city) {
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CityActivity.class.getName(), next.getComponent().getClassName());
        CityActivity c = Robolectric.buildActivity(CityActivity.class, next).setup().get();
        // The geocoder is primed before the tap, so the lookup that follows the choice resolves to
        // the chosen city.
        places(city);
        // The province is picked by a fixed list position, so a change in the province list's
        // order would pick another province.
        shadowOf((ListView) c.findViewById(R.id.lv_province)).performItemClick(26);
        RecyclerView cities = c.findViewById(R.id.rv_city);
        waitFor(() -> texts(cities).contains(city));
        for (int i = 0; i < cities.getChildCount(); i++) {
            // Rows are matched by exact text, so a row whose text only contains the city name
            // inside longer text is not clicked.
            if (texts(cities.getChildAt(i)).equals(Collections.singletonList(city))) cities.getChildAt(i).performClick();
        }
        // The picker finishes once a city is chosen; waiting for this keeps the home screen checks
        // after the choice.
        waitFor(c::isFinishing);
    }
}
