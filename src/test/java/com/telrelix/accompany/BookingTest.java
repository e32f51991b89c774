/*
 * Robolectric tests that place one order per service type, starting from the home screen and
 * ending on the pay screen. Each step rebuilds the next activity from the intent the previous
 * screen started, fills the form through the picker helpers and submits. The tests then check the
 * stored order JSON and the text of a freshly built details screen. The helpers lean on order:
 * open() consumes the next started intent, so it must directly follow the tap that launched that
 * screen. The main looper, the dialog in front and the static Constants.signature are shared
 * across steps and tests.
 */
package com.telrelix.accompany;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrelix.accompany.activity.FastInputOrder.FastInputInquiryActivity;
import com.telrelix.accompany.activity.FastInputOrder.FastInputInsuranceActivity;
import com.telrelix.accompany.activity.FastInputOrder.FastInputOrderActivity;
import com.telrelix.accompany.activity.FastInputOrder.FastInputReplaceOrderActivity;
import com.telrelix.accompany.activity.FastInputOrder.FastInputSendOrderActivity;
import com.telrelix.accompany.activity.FastInputOrder.FastServiceTypeActivity;
import com.telrelix.accompany.activity.InputOrder.InputOrderActivity;
import com.telrelix.accompany.activity.InputOrder.ServiceTypeActivity;
import com.telrelix.accompany.activity.ListListActivity;
import com.telrelix.accompany.activity.MainActivity;
import com.telrelix.accompany.activity.MoneyActivity;
import com.telrelix.accompany.activity.OrderDetailsActivity;
import com.telrelix.accompany.activity.SelectAccompanyTypeActivity;
import com.telrelix.accompany.activity.SelectAddressActivity;
import com.telrelix.accompany.activity.SelectPatientActivity;
import com.telrelix.accompany.event.Constants;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** J4/J5, J6, J7, J10, J12: from the home screen through the form and its pickers to the pay screen. */
public class BookingTest extends AppTest {

    @Test
    public void accompanimentFromHomeGrid() throws Exception {
        // Each test begins logged in, with both the service grid and the hospital list loaded.
        MainActivity main = home();
        tap(main.findViewById(R.id.gview), "VIP陪诊");
        ActivityController<FastInputOrderActivity> form = open(main, FastInputOrderActivity.class);
        View root = form.get().getWindow().getDecorView();
        pickPatient(form.get());
        pickFromMenu(root, R.id.rl_relation, "父母");
        pickFromMenu(root, R.id.rl_hospitalname, "西安市仁和医院");
        pickTime(root);
        agree(root);
        ((TextView) root.findViewById(R.id.et_text)).setText("需要轮椅");

        // Pressing submit before a department is chosen must show the department prompt and leave
        // the form open.
        refused(form.get(), "请选择科室");
        pickSection(form.get(), "外科", "骨科");
        int id = submit(form.get());
        JSONObject o = order(id);
        JSONObject f = o.getJSONObject("fields");
        // The order stores codes rather than labels: here the relation picked as 父母 is expected as
        // "1", and the section 外科/骨科 as "1202".
        assertEquals(0, o.getInt("serviceType"));
        assertEquals(1, o.getInt("hospitalId"));
        assertEquals("张三", o.getJSONObject("patient").getString("name"));
        assertEquals("需要轮椅", f.getString("special"));
        assertEquals("1", f.getString("relation"));
        assertEquals("1202", f.getString("abteilungId"));
        // pickTime accepts the dialog's default time, so the expected value is read back from the
        // form's own startl field.
        assertEquals(String.valueOf(form.get().startl), f.getString("expectTime"));
        String shown = details(id);
        String picked = ((TextView) root.findViewById(R.id.tv_time)).getText().toString();
        // The picked time is matched exactly as the form displayed it, so the details screen must
        // format it the same way.
        for (String s : new String[]{"等待付款", "VIP陪诊", "西安市仁和医院", "外科 骨科", "需要轮椅", "父母", "¥199", picked}) {
            assertTrue(s + " in " + shown, shown.contains(s));
        }
    }

    @Test
    public void accompanimentByHospitalRoute() throws Exception {
        MainActivity main = home();
        // A hospital tapped on the home screen leads through the type and service screens, and the
        // form arrives with that hospital already filled in.
        tap(main.getWindow().getDecorView(), "西安市康宁中心医院");
        ActivityController<SelectAccompanyTypeActivity> types = open(main, SelectAccompanyTypeActivity.class);
        tap(types.get().getWindow().getDecorView(), "全程陪诊");
        ActivityController<ServiceTypeActivity> service = open(types.get(), ServiceTypeActivity.class);
        waitFor(() -> screen(service.get()).contains("从挂号到取药全程陪同"));
        press(service.get().getWindow().getDecorView(), R.id.ll_order);
        ActivityController<InputOrderActivity> form = open(service.get(), InputOrderActivity.class);
        View root = form.get().getWindow().getDecorView();
        assertTrue(screen(form.get()).contains("西安市康宁中心医院"));
        pickPatient(form.get());
        pickTime(root);
        pickSection(form.get(), "妇儿", "儿科");
        agree(root);
        int id = submit(form.get());
        // A successful submit also finishes the two intermediate screens, not only the form.
        assertTrue(service.get().isFinishing() && types.get().isFinishing());
        JSONObject o = order(id);
        JSONObject f = o.getJSONObject("fields");
        assertEquals(2, o.getInt("serviceType"));
        assertEquals(2, o.getInt("hospitalId"));
        assertEquals("张三", o.getJSONObject("patient").getString("name"));
        assertEquals("0", f.getString("assistanceState"));
        assertEquals("2302", f.getString("abteilungId"));
        String shown = details(id);
        assertTrue(shown, shown.contains("全程陪诊") && shown.contains("妇儿 儿科") && shown.contains("¥159"));
        // The next form asks for its own department instead of taking the one picked here.
        ActivityController<InputOrderActivity> next = Robolectric.buildActivity(InputOrderActivity.class, form.get().getIntent()).setup();
        pickPatient(next.get());
        pickTime(next.get().getWindow().getDecorView());
        agree(next.get().getWindow().getDecorView());
        refused(next.get(), "请选择科室");
    }

    @Test
    public void exclusiveAccompanimentRefusesWhatIsMissing() throws Exception {
        MainActivity main = home();
        click(main.getWindow().getDecorView(), R.id.ll_accompany);
        ActivityController<FastServiceTypeActivity> list = open(main, FastServiceTypeActivity.class);
        tap(list.get().getWindow().getDecorView(), "专享陪诊");
        ActivityController<FastInputOrderActivity> form = open(list.get(), FastInputOrderActivity.class);
        View root = form.get().getWindow().getDecorView();
        // With nothing filled in, the terms prompt comes first, before any field check.
        refused(form.get(), "请先同意《服务条款同意书》");
        pickPatient(form.get());
        pickFromMenu(root, R.id.rl_hospitalname, "西安市仁和医院");
        pickSection(form.get(), "内科", "消化内科");
        pickTime(root);
        agree(root);
        // Every other field is set here, so the only thing refused is the missing exclusive type.
        refused(form.get(), "请选择专享归属");
        pickFromMenu(root, R.id.rl_service_type, "老人专享");
        // Changing the hospital clears the department picked under the previous hospital, which is
        // why the department prompt returns and a new section is picked.
        pickFromMenu(root, R.id.rl_hospitalname, "西安市妇幼保健院");
        refused(form.get(), "请选择科室");
        pickSection(form.get(), "妇儿", "妇产科");
        JSONObject o = order(submit(form.get()));
        assertEquals(13, o.getInt("serviceType"));
        assertEquals(3, o.getInt("hospitalId"));
        // The menu item 老人专享 is expected to be stored as "2".
        assertEquals("2", o.getJSONObject("fields").getString("specialAccompanyType"));
        assertEquals("3301", o.getJSONObject("fields").getString("abteilungId"));
    }

    @Test
    public void resultPickUpAndDelivery() throws Exception {
        MainActivity main = home();
        tap(main.findViewById(R.id.gview), "代取结果");
        ActivityController<FastInputSendOrderActivity> form = open(main, FastInputSendOrderActivity.class);
        View root = form.get().getWindow().getDecorView();
        pickFromMenu(root, R.id.rl_hospitalname, "西安市妇幼保健院");
        pickPatient(form.get());
        pickTime(root);
        // The address picker is a separate activity, opened from this row and closed once an
        // address is tapped.
        click(root, R.id.rl_address);
        ActivityController<SelectAddressActivity> addresses = open(form.get(), SelectAddressActivity.class);
        tap(addresses.get().getWindow().getDecorView(), "陕西省西安市雁塔区科技路10号");
        close(addresses);
        pickFromMenu(root, R.id.rl_goods, "影像胶片");
        ((TextView) root.findViewById(R.id.et_text)).setText("胶片两张");
        agree(root);
        int id = submit(form.get());
        JSONObject o = order(id);
        JSONObject f = o.getJSONObject("fields");
        assertEquals(3, o.getInt("serviceType"));
        assertEquals(3, o.getInt("hospitalId"));
        assertEquals("张三", o.getJSONObject("patient").getString("name"));
        assertEquals("陕西省西安市雁塔区科技路10号", o.getJSONObject("address").getString("address"));
        assertEquals("2", f.getString("resultsType"));
        assertEquals("胶片两张", f.getString("remark"));
        String shown = details(id);
        for (String s : new String[]{"代取结果", "西安市妇幼保健院", "影像胶片", "科技路10号", "胶片两张"}) {
            assertTrue(s + " in " + shown, shown.contains(s));
        }
        // Marks the order paid directly on the backend; the addressee rows are checked only on a
        // details screen built after this.
        call("test/markPaid", "id", "" + id);
        OrderDetailsActivity paid = Robolectric.buildActivity(OrderDetailsActivity.class, new Intent().putExtra("id", id)).setup().get();
        waitFor(() -> ((TextView) paid.findViewById(R.id.tv_addressee_location)).getText().toString().contains("科技路10号"));
        // The name shown must match the nickName saved with the order's address.
        assertEquals(o.getJSONObject("address").getString("nickName"), ((TextView) paid.findViewById(R.id.tv_addressee_name)).getText().toString());
    }

    @Test
    public void errand() throws Exception {
        MainActivity main = home();
        tap(main.findViewById(R.id.gview), "跑腿代办");
        ActivityController<FastInputReplaceOrderActivity> form = open(main, FastInputReplaceOrderActivity.class);
        View root = form.get().getWindow().getDecorView();
        pickTime(root);
        pickFromMenu(root, R.id.rl_hospitalname, "西安市仁和医院");
        pickPatient(form.get());
        ((TextView) root.findViewById(R.id.et_text)).setText("代缴住院押金");
        agree(root);
        int id = submit(form.get());
        JSONObject o = order(id);
        assertEquals(4, o.getInt("serviceType"));
        assertEquals(1, o.getInt("hospitalId"));
        assertEquals("张三", o.getJSONObject("patient").getString("name"));
        assertEquals("代缴住院押金", o.getJSONObject("fields").getString("handItem"));
        String shown = details(id);
        assertTrue(shown, shown.contains("跑腿代办") && shown.contains("代缴住院押金"));
    }

    @Test
    public void remoteConsultation() throws Exception {
        MainActivity main = home();
        tap(main.findViewById(R.id.gview), "院外问诊");
        ActivityController<FastInputInquiryActivity> form = open(main, FastInputInquiryActivity.class);
        View root = form.get().getWindow().getDecorView();
        pickFromMenu(root, R.id.rl_hospitalname, "西安市仁和医院");
        pickSection(form.get(), "内科", "心血管内科");
        pickPatient(form.get());
        pickTime(root);
        ((TextView) root.findViewById(R.id.ed_need)).setText("复查血压");
        agree(root);
        String signature = Constants.signature;
        // The signature is swapped for a bad value so the submit fails on the server side; the
        // form must show 提交失败 and stay open. The real signature is put back before the real
        // submit, because Constants.signature is static and is seen by every later request and
        // test.
        Constants.signature = "expired";
        refused(form.get(), "提交失败");
        Constants.signature = signature;
        int id = submit(form.get());
        JSONObject o = order(id);
        JSONObject f = o.getJSONObject("fields");
        assertEquals(12, o.getInt("serviceType"));
        assertEquals(1, o.getInt("hospitalId"));
        assertEquals("张三", o.getJSONObject("patient").getString("name"));
        assertEquals("1101", f.getString("abteilungId"));
        assertEquals("复查血压", f.getString("serviceInquiry"));
        // Unlike the accompaniment form, this form sends the chosen time as serviceTime.
        assertEquals(String.valueOf(form.get().startl), f.getString("serviceTime"));
        String shown = details(id);
        assertTrue(shown, shown.contains("院外问诊") && shown.contains("心血管内科") && shown.contains("复查血压"));
    }

    @Test
    public void insurance() throws Exception {
        MainActivity main = home();
        tap(main.findViewById(R.id.gview), "商业保险");
        ActivityController<FastInputInsuranceActivity> form = open(main, FastInputInsuranceActivity.class);
        View root = form.get().getWindow().getDecorView();
        pickFromMenu(root, R.id.rl_hospitalname, "西安市康宁中心医院");
        pickPatient(form.get());
        pickTime(root);
        ((TextView) root.findViewById(R.id.et_insurance_name)).setText("平安人寿");
        ((TextView) root.findViewById(R.id.et_insurance_type)).setText("重疾险");
        ((TextView) root.findViewById(R.id.et_insurance_code)).setText("P20240001");
        ((TextView) root.findViewById(R.id.ed_need)).setText("住院理赔");
        agree(root);
        int id = submit(form.get());
        JSONObject o = order(id);
        JSONObject f = o.getJSONObject("fields");
        assertEquals(17, o.getInt("serviceType"));
        assertEquals(2, o.getInt("hospitalId"));
        assertEquals("张三", o.getJSONObject("patient").getString("name"));
        assertEquals("平安人寿", f.getString("insureName"));
        assertEquals("重疾险", f.getString("insureType"));
        assertEquals("P20240001", f.getString("insureCardNo"));
        assertEquals("住院理赔", f.getString("remark"));
        String shown = details(id);
        // The details screen shows name and gender with two spaces between them.
        assertTrue(shown, shown.contains("商业保险") && shown.contains("张三  男") && shown.contains("平安人寿") && shown.contains("P20240001"));
    }

    /**
     * Logs in with a test phone number, then waits until both the grid and the hospital list have
     * rendered, since they load separately.
     */
    private static MainActivity home() throws Exception {
        login("13800000000");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> screen(main).contains("VIP陪诊") && screen(main).contains("西安市康宁中心医院"));
        return main;
    }

    /**
     * Tapping the patient row launches the patient list, and tapping the name finishes that list.
     */
    private static void pickPatient(Activity form) {
        click(form.getWindow().getDecorView(), R.id.rl_name);
        ActivityController<SelectPatientActivity> patients = open(form, SelectPatientActivity.class);
        tap(patients.get().getWindow().getDecorView(), "张三");
        close(patients);
    }

    /**
     * A two-level list: the group tap fills the second list, and the section is tapped there.
     */
    private static void pickSection(Activity form, String group, String section) {
        click(form.getWindow().getDecorView(), R.id.rl_section);
        ActivityController<ListListActivity> sections = open(form, ListListActivity.class);
        tap(sections.get().findViewById(R.id.classify_mainlist), group);
        tap(sections.get().findViewById(R.id.classify_morelist), section);
        close(sections);
    }

    private static void pickFromMenu(View root, int id, String item) {
        click(root, id);
        // Menus open as dialogs that fill asynchronously, so the test waits until one is showing
        // and lists the item before tapping it.
        waitFor(() -> dialog() != null && dialog().isShowing() && texts(dialog().getWindow().getDecorView()).contains(item));
        tap(dialog().getWindow().getDecorView(), item);
    }

    private static void pickTime(View root) {
        click(root, R.id.rl_time);
        // Confirms whatever time the dialog starts on.
        clickText(dialog().getWindow().getDecorView(), "确定");
    }

    /** Ticks the terms box and reads the clause for its 6 seconds. */
    private static void agree(View root) {
        // Ticking the box opens the clause dialog instead of ticking it straight away.
        click(root, R.id.iv_select);
        waitFor(() -> String.join("", texts(dialog().getWindow().getDecorView())).contains("请仔细阅读"));
        // Advances the main looper's clock six seconds so that tasks posted with a delay of up to
        // that long run before 我已阅读 is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        clickText(dialog().getWindow().getDecorView(), "我已阅读");
    }

    private static void refused(Activity form, String message) throws Exception {
        // Uses the guarded press so that a submit earlier in the same test isn't dropped as a
        // double tap.
        press(form.getWindow().getDecorView(), R.id.ll_orders);
        waitFor(() -> dialog() != null && texts(dialog().getWindow().getDecorView()).contains(message));
        // Lets the remaining posted work finish, so a late finish() would be caught by the assert
        // below.
        settle();
        assertFalse(form.isFinishing());
    }

    /** Places the order; the pay screen opens over the details screen of the new order. */
    private static int submit(Activity form) throws Exception {
        // The form finishes itself once the server accepts the order; waitFor polls for that.
        press(form.getWindow().getDecorView(), R.id.ll_orders);
        waitFor(form::isFinishing);
        // Started intents are queued, and the pay screen is expected first, then the details
        // screen.
        Intent pay = shadowOf(form).getNextStartedActivity();
        Intent details = shadowOf(form).getNextStartedActivity();
        assertEquals(MoneyActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(OrderDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The defaults differ (-1 against -2), so the check fails if either intent lacks the id.
        assertEquals(details.getIntExtra("id", -1), pay.getIntExtra("id", -2));
        // This id is the key used for order() and details() afterwards.
        return details.getIntExtra("id", -1);
    }

    private static String details(int id) throws Exception {
        Intent intent = new Intent().putExtra("id", id);
        OrderDetailsActivity shown = Robolectric.buildActivity(OrderDetailsActivity.class, intent).setup().get();
        // The details load after setup, so the hospital name from the stored order marks when the
        // screen is filled; all of its text is returned then.
        String hospital = order(id).getString("hospitalName");
        waitFor(() -> screen(shown).contains(hospital));
        return screen(shown);
    }

    /** A button the app guards against taps less than a second apart (Utils.isFastClick). */
    private static void press(View root, int id) throws InterruptedException {
        // Sleeps a full second of real time so that this press is more than a second after the
        // previous one.
        Thread.sleep(1000);
        click(root, id);
    }

    private static void click(View root, int id) {
        // Runs pending main-thread work first, such as a dismissed dialog or a list update, so the
        // click lands on the current state.
        shadowOf(Looper.getMainLooper()).idle();
        root.findViewById(id).performClick();
    }

    private static <T extends Activity> ActivityController<T> open(Activity from, Class<T> cls) {
        // Takes the oldest intent not yet consumed from the launching activity and checks its
        // target before building it. setup() takes the activity through create, start and resume
        // with that intent's extras.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup();
    }

    private static void close(ActivityController<?> picker) {
        // A picker finishes itself after a choice. The lifecycle is then ended explicitly, because
        // the controller is not torn down on its own.
        waitFor(() -> picker.get().isFinishing());
        picker.pause().stop().destroy();
    }

    /** Taps the row or button that shows the word, as a finger would, scrolling a list to it. */
    private static void tap(View root, String word) {
        // scroll() always returns false, so the condition holds only once the word is found; each
        // poll scrolls every RecyclerView a further 300 px until the row is bound.
        waitFor(() -> find(root, word) != null || scroll(root));
        View v = find(root, word);
        while (true) {
            // Climbs from the matching text toward the root until it reaches something that reacts
            // to a tap.
            ViewGroup parent = (ViewGroup) v.getParent();
            // ListView and GridView rows have no click listener of their own; the click is routed
            // through the adapter view with the row's position and id, as a real touch is.
            if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int p = list.getPositionForView(v);
                list.performItemClick(v, p, list.getItemIdAtPosition(p));
                return;
            }
            // A RecyclerView item is clicked on its own view, since the adapter attaches the
            // listener there.
            if (v.hasOnClickListeners() || parent instanceof RecyclerView) {
                v.performClick();
                return;
            }
            v = parent;
        }
    }

    /**
     * Scrolls every RecyclerView in the tree, nested ones included. It returns false only so that
     * it can sit inside the wait condition.
     */
    private static boolean scroll(View view) {
        if (view instanceof RecyclerView) view.scrollBy(0, 300);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) scroll(((ViewGroup) view).getChildAt(i));
        }
        return false;
    }

    private static View find(View view, String word) {
        // Hidden or gone subtrees are skipped, so text in a view that isn't visible is never
        // tapped.
        if (view.getVisibility() != View.VISIBLE) return null;
        // Needs an exact match of the whole text. contentEquals compares characters, so styled or
        // spanned text matches too.
        if (view instanceof TextView && word.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Depth-first, so the first match in child order wins when a word appears twice.
                View found = find(((ViewGroup) view).getChildAt(i), word);
                if (found != null) return found;
            }
        }
        return null;
    }
}
