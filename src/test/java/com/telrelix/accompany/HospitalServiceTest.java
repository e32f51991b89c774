/*
 * Drives the hospital-service screens end to end under Robolectric, from a hospital row on the
 * main screen to a service form and then through the form's patient, address, department and terms
 * pickers. Each test logs in with its own account, so patients and addresses added in one test do
 * not show in another. A screen is reached by tapping a view and handing the intent that tap
 * started to next(), which builds the following activity from it. item() and find() locate views
 * by their visible text, and tip() reads whichever dialog is showing.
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
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.telrelix.accompany.activity.AddAddressActivity;
import com.telrelix.accompany.activity.AddPatientActivity;
import com.telrelix.accompany.activity.ListListActivity;
import com.telrelix.accompany.activity.MainActivity;
import com.telrelix.accompany.activity.SelectAccompanyTypeActivity;
import com.telrelix.accompany.activity.SelectAddressActivity;
import com.telrelix.accompany.activity.SelectPatientActivity;
import com.telrelix.accompany.activity.WrittenActivity;
import com.telrelix.accompany.activity.InputOrder.InputOrderActivity;
import com.telrelix.accompany.activity.InputOrder.InputSendOrderActivity;
import com.telrelix.accompany.activity.InputOrder.ServiceActivity;
import com.telrelix.accompany.activity.InputOrder.ServiceTypeActivity;
import com.telrelix.accompany.utils.SPUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** A hospital's service up to its form, and the form's pickers (patient, department, address, terms). */
public class HospitalServiceTest extends AppTest {

    /**
     * One hospital row opens ServiceActivity directly. The other opens the service-type list,
     * which leads through the type's detail to the order form carrying hospital, price and type.
     */
    @Test
    public void hospitalServiceLeadsToItsForm() throws Exception {
        login("13700130001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> screen(main).contains("西安市中医医院"));
        click(item(main, "西安市中医医院"));
        // next() consumes the started intent, so the second tap below on the same main screen is
        // read afresh.
        ServiceActivity closed = next(main, ServiceActivity.class).get();
        waitFor(() -> screen(closed).contains("029-88886666") && screen(closed).contains("VIP陪诊"));

        click(item(main, "西安市仁和医院"));
        SelectAccompanyTypeActivity types = next(main, SelectAccompanyTypeActivity.class).get();
        waitFor(() -> screen(types).contains("VIP陪诊"));
        click(item(types, "VIP陪诊"));
        ServiceTypeActivity detail = next(types, ServiceTypeActivity.class).get();
        waitFor(() -> screen(detail).contains("全程VIP陪同就医"));
        click(detail, R.id.ll_order);
        String form = screen(next(detail, InputOrderActivity.class).get());
        // The form's whole screen text is the failure message, so a missing value shows what was
        // shown instead.
        assertTrue(form, form.contains("西安市仁和医院") && form.contains("199.00") && form.contains("VIP陪诊"));
    }

    @Test
    public void pickPatientAndAddressAddingEach() throws Exception {
        login("13700130002");
        // Service 103 is opened as the send-route form straight from its detail body, without the
        // hospital screens.
        InputSendOrderActivity form = form(InputSendOrderActivity.class, 103);

        click(form, R.id.rl_name);
        ActivityController<SelectPatientActivity> patients = next(form, SelectPatientActivity.class);
        // The account is new, so the test waits for the picker's empty-state view before adding a
        // patient.
        waitFor(() -> patients.get().findViewById(R.id.ll_null).getVisibility() == View.VISIBLE);
        click(patients.get(), R.id.tv_add);
        AddPatientActivity add = next(patients.get(), AddPatientActivity.class).get();
        fillPatient(add, "李四", "610113199003071237", true);
        click(add, R.id.tv_add);
        waitFor(() -> tip().contains("添加成功"));
        dialog().dismiss();
        waitFor(add::isFinishing);
        // The picker is paused and resumed so that it passes through onResume again; the test
        // relies on that to list the patient added meanwhile.
        patients.pause().resume();
        waitFor(() -> screen(patients.get()).contains("李四"));
        click(item(patients.get(), "李四"));
        // The picker writes to the form that is still open; no activity result passes through the
        // test.
        assertEquals("李四", ((TextView) form.findViewById(R.id.tv_name1)).getText().toString());

        click(form, R.id.rl_address);
        ActivityController<SelectAddressActivity> addresses = next(form, SelectAddressActivity.class);
        click(addresses.get(), R.id.tv_add);
        AddAddressActivity addAddress = next(addresses.get(), AddAddressActivity.class).get();
        // An empty submit is refused first on the contact name, then a ten-digit phone is refused
        // on the phone check; only an eleven-digit number with an address is accepted.
        click(addAddress, R.id.tv_add);
        assertTrue(tip(), tip().contains("请填写联系人"));
        type(addAddress, R.id.et_name, "王五");
        type(addAddress, R.id.et_phone, "1391111222");
        click(addAddress, R.id.tv_add);
        assertTrue(tip(), tip().contains("请输入正确的手机号码"));
        type(addAddress, R.id.et_phone, "13911112222");
        type(addAddress, R.id.et_address, "西安市碑林区南大街1号");
        click(addAddress, R.id.tv_add);
        waitFor(() -> tip().contains("添加成功"));
        dialog().dismiss();
        waitFor(addAddress::isFinishing);
        addresses.pause().resume();
        waitFor(() -> screen(addresses.get()).contains("西安市碑林区南大街1号"));
        click(item(addresses.get(), "西安市碑林区南大街1号"));
        // The form shows contact and phone joined by two spaces.
        assertEquals("王五  13911112222", ((TextView) form.findViewById(R.id.tv_address_name)).getText().toString());
    }

    @Test
    public void addPatientRefusesWhatItsChecksRefuse() throws Exception {
        login("13700130003");
        AddPatientActivity add = Robolectric.buildActivity(AddPatientActivity.class).setup().get();
        // Each row holds ID number, adult toggle and expected tip. The first ID differs from the
        // one accepted elsewhere only in its last character. The middle rows rely on the form
        // treating the second ID as a minor's. In the last row an adult ID passes every check
        // until the relation, which the loop never picks.
        String[][] cases = {
                {"610113199003071238", "yes", "请输入正确的身份证号"},
                {"610113201506104563", "yes", "就诊人不满18周岁，请填写监护人信息"},
                {"610113201506104563", "no", "请填写正确的监护人姓名"},
                {"610113199003071237", "yes", "请选择就诊人关系"}};
        for (String[] c : cases) {
            // All fields are typed again each round, so a case never depends on what the previous
            // round left.
            type(add, R.id.et_name, "赵六");
            click(add, R.id.iv_select_girl);
            type(add, R.id.et_phone, "13922223333");
            type(add, R.id.et_number, c[0]);
            click(add, c[1].equals("yes") ? R.id.iv_select_yes : R.id.iv_select_no);
            click(add, R.id.tv_add);
            assertTrue(c[2] + " / " + tip(), tip().contains(c[2]));
        }
        // The minor's ID is accepted once the adult toggle is "no" and a guardian name, a guardian
        // ID ending in a lowercase x and a relation are all given.
        type(add, R.id.et_number, "610113201506104563");
        click(add, R.id.iv_select_no);
        type(add, R.id.et_guardian_name, "赵大");
        type(add, R.id.et_guardian_number, "11010519491231002x");
        relation(add, "子女");
        click(add, R.id.tv_add);
        waitFor(() -> tip().contains("添加成功"));
    }

    @Test
    public void pickDepartmentAndReadTheTerms() throws Exception {
        login("13700130004");
        // Service 100 is opened as the hospital-route form.
        InputOrderActivity form = form(InputOrderActivity.class, 100);
        click(form, R.id.rl_section);
        ListListActivity departments = next(form, ListListActivity.class).get();
        ListView main = departments.findViewById(R.id.classify_mainlist);
        ListView more = departments.findViewById(R.id.classify_morelist);
        // The department picker is ready once its first list holds its four entries.
        waitFor(() -> main.getAdapter() != null && main.getAdapter().getCount() == 4);
        // Picking entry 1 of the first list fills the second list with three entries. Picking
        // entry 1 there closes the picker, and the form shows both names joined by a space.
        main.performItemClick(null, 1, 1);
        assertEquals(3, more.getAdapter().getCount());
        more.performItemClick(null, 1, 1);
        assertTrue(departments.isFinishing());
        assertEquals("外科 骨科", ((TextView) form.findViewById(R.id.tv_Departments)).getText().toString());

        click(form, R.id.tv_written);
        // Because the default passed is true, reading false proves the tap on the terms link has
        // already stored false under "read" before the terms screen opens.
        assertFalse(SPUtils.getInstance().getBoolean("read", true));
        WrittenActivity terms = next(form, WrittenActivity.class).get();
        waitFor(() -> screen(terms).contains("服务开始前2小时以上取消订单全额退款"));
        click(terms, R.id.tv_ok);
        // Confirming the terms stores true under the same key and closes the screen.
        assertTrue(SPUtils.getInstance().getBoolean("read", false) && terms.isFinishing());
    }

    /** The hospital-route form of service serviceId at hospital 1, with the detail body as ServiceTypeActivity hands it on. */
    private static <T extends Activity> T form(Class<T> cls, int serviceId) throws Exception {
        // The detail body for the service at hospital 1 and agency 1 is fetched and passed as the
        // "mJson" extra, so the form opens without any tap chain.
        String body = new JSONObject(call("hospitalServiceType!hospitalServiceTypeById", "serviceId", "" + serviceId,
                "hospitalId", "1", "agencyId", "1")).getJSONObject("body").toString();
        return Robolectric.buildActivity(cls, new Intent().putExtra("mJson", body)).setup().get();
    }

    /**
     * Fills every field the form checks for one patient, choosing male and the parent relation;
     * the caller submits.
     */
    private static void fillPatient(AddPatientActivity add, String name, String idCard, boolean adult) {
        type(add, R.id.et_name, name);
        click(add, R.id.iv_select_man);
        type(add, R.id.et_phone, "13922223333");
        type(add, R.id.et_number, idCard);
        click(add, adult ? R.id.iv_select_yes : R.id.iv_select_no);
        relation(add, "父母");
    }

    private static void relation(AddPatientActivity add, String name) {
        click(add, R.id.rl_relation);
        // The relation menu is a dialog, and the wait lasts until its window holds a ListView,
        // since the dialog can show before its list is in place.
        waitFor(() -> dialog() != null && dialog().isShowing() && find(dialog().getWindow().getDecorView(), ListView.class) != null);
        ListView menu = find(dialog().getWindow().getDecorView(), ListView.class);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            // Every entry equal to the name is clicked; the assertion below then checks that the
            // form shows it.
            if (name.equals(menu.getAdapter().getItem(i))) menu.performItemClick(null, i, i);
        }
        assertEquals(name, ((TextView) add.findViewById(R.id.tv_relation)).getText().toString());
    }

    private static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /** A tap, then the main looper runs what it posted (ButterKnife takes no second tap before that). */
    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sets the text directly, so no key events or focus changes happen.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String tip() {
        // When no dialog exists, an empty string keeps contains() checks failing instead of
        // throwing. Otherwise it returns all texts of the current dialog, joined by spaces.
        return dialog() == null ? "" : String.join(" ", texts(dialog().getWindow().getDecorView()));
    }

    private static <T extends Activity> ActivityController<T> next(Activity from, Class<T> cls) {
        // getNextStartedActivity removes the intent it returns, so each started screen can be
        // taken only once; a null here means nothing was started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // The new screen is built from that same intent, so its extras reach it exactly as the
        // tapped screen set them.
        return Robolectric.buildActivity(cls, intent).setup();
    }

    /** The clickable row that shows the text. */
    private static View item(Activity a, String text) {
        // The match is the text view itself. The loop climbs to the nearest ancestor with a click
        // listener, because rows usually take the tap on their container.
        View v = find(a.getWindow().getDecorView(), text);
        while (v != null && !v.hasOnClickListeners()) v = (View) v.getParent();
        if (v == null) throw new AssertionError("no row shows " + text + ": " + screen(a));
        return v;
    }

    /**
     * Depth-first search from v, parent before children. A Class matches any view of that type;
     * anything else matches a visible TextView whose text equals it. Only the view's own
     * visibility is checked, not its ancestors'. Returns the first match or null, cast to whatever
     * the caller expects.
     */
    @SuppressWarnings("unchecked")
    private static <T> T find(View v, Object what) {
        if (what instanceof Class ? ((Class<?>) what).isInstance(v)
                : v instanceof TextView && v.getVisibility() == View.VISIBLE && what.equals(((TextView) v).getText().toString())) {
            return (T) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), what);
                if (found != null) return found;
            }
        }
        return null;
    }
}
