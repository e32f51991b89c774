/*
 * Walks four home-screen services end to end under Robolectric. Each test logs in, opens a service
 * form from the home grid or the chaperone button, and fills it through picker screens and
 * dialogs. It then accepts the terms, submits, and checks the stored order fetched by id, the pay
 * screen and the details screen. Screens are chained by reading the intent the current activity
 * just started and building that activity from it, so helpers must be called in the order the app
 * starts screens. The details field carries the details screen text from submit back to the test
 * that called it.
 */
package com.telrelix.accompany;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.telrelix.accompany.activity.FastInputOrder.FastInputCaseOrderActivity;
import com.telrelix.accompany.activity.FastInputOrder.FastInputFamilyOrderActivity;
import com.telrelix.accompany.activity.FastInputOrder.FastInputSendMedicineActivity;
import com.telrelix.accompany.activity.ListListActivity;
import com.telrelix.accompany.activity.accompany.AccompanyMoneyActivity;
import com.telrelix.accompany.activity.accompany.AccompanyServiceTypeActivity;
import com.telrelix.accompany.activity.accompany.GeneralInputOrderActivity;
import com.telrelix.accompany.activity.accompany.personnelListActivity;
import com.telrelix.accompany.activity.MainActivity;
import com.telrelix.accompany.activity.MoneyActivity;
import com.telrelix.accompany.activity.OrderDetailsActivity;
import com.telrelix.accompany.activity.SelectAddressActivity;
import com.telrelix.accompany.activity.SelectPatientActivity;
import com.telrelix.accompany.event.Constants;
import com.telrelix.accompany.fragment.HomeFragment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** J8 medical-record copies, J9 family-doctor packages, J11 medicine delivery, J13 chaperone booking: home → form → pay. */
public class HomeServiceOrderTest extends AppTest {
    /**
     * These bytes are written as the photo; tests later fetch the uploaded file and compare it
     * with these bytes read as UTF-8, so the content must come back unchanged.
     */
    private static final byte[] JPEG = {-1, -40, -1, -32, 0, 16, 'J', 'F', 'I', 'F', 0, -1, -39};

    @Before
    public void grant() throws Exception {
        // The host gives each test new folders, while FileProvider keeps the first ones for the process.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // Granting these up front lets the camera and gallery paths run without a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void medicalRecordCopies() throws Exception {
        FastInputCaseOrderActivity f = cell(home(), "病案邮寄", FastInputCaseOrderActivity.class);
        // Each form helper opens a picker screen or dialog and waits for it, so the helpers run in
        // the order the form starts those screens.
        patient(f);
        address(f);
        hospital(f, "西安市仁和医院");
        department(f);
        ((EditText) f.findViewById(R.id.ed_admission)).setText("ZY2024001");
        // The time picker is accepted with its default value.
        tap(f, R.id.rl_time);
        clickText(dialog().getWindow().getDecorView(), "确定");
        tap(f, R.id.ll_front);
        tap(f, R.id.ll_verso);
        tap(f, R.id.iv_invoice);
        menu("拍照上传");
        // The app starts the camera for a result, which the test answers itself.
        Intent camera = shadowOf(f).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri shot = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The test writes the picture the camera would write, into the pictures folder under the
        // output Uri's file name, then reports success with no data, since a capture with
        // EXTRA_OUTPUT returns its picture through that file.
        Files.write(new File(f.getExternalFilesDir(Environment.DIRECTORY_PICTURES), shot.getLastPathSegment()).toPath(), JPEG);
        shadowOf(f).receiveResult(camera, Activity.RESULT_OK, null);
        // This first submit is expected to be refused, because no record use has been added yet.
        terms(f);
        waitFor(() -> texts(dialog().getWindow().getDecorView()).contains("请添加病案用途"));
        tap(f, R.id.iv_select);
        freshTapGuard();
        RecyclerView uses = f.findViewById(R.id.recycleview);
        // Rows appear only after layout, so until advances frames instead of only draining the
        // looper.
        until(() -> uses.getChildCount() == 1);
        uses.getChildAt(0).performClick();
        menu("医保报销");
        until(() -> uses.getChildCount() == 2);
        // Tapping add on the first row raises its copy count, which the details screen later shows
        // as 医保报销:2份.
        uses.getChildAt(0).findViewById(R.id.iv_add).performClick();
        JSONObject fields = submit(f, 10, "69.00").getJSONObject("fields");
        // Four fields are joined with spaces, so one assertion checks them all and a failure
        // prints every value.
        assertEquals("ZY2024001 1101 1:2 1", fields.getString("inHospitalNo") + " " + fields.getString("abteilungId")
                + " " + fields.getString("medicalUse") + " " + fields.getString("patientUsualAddressId"));
        for (String shotOf : new String[]{"identityCardFront", "identityCardSide", "hospitalizationInvoice"}) {
            // Each picture field must name an uploaded .jpg under the same upload folder.
            assertTrue(fields.getString(shotOf).matches("upload/5/\\w+\\.jpg"));
        }
        // The uploaded invoice file is fetched back and must read the same as the bytes written
        // for the photo.
        assertEquals(new String(JPEG, UTF_8), call("files/" + fields.getString("hospitalizationInvoice")));
        assertTrue(details.contains("住院号 | ZY2024001") && details.contains("医保报销:2份") && details.contains("收件人 | 张三"));
    }

    @Test
    public void familyDoctorPackage() throws Exception {
        FastInputFamilyOrderActivity f = cell(home(), "家庭医生", FastInputFamilyOrderActivity.class);
        patient(f);
        hospital(f, "西安市仁和医院");
        RecyclerView mains = f.findViewById(R.id.recycleview);
        until(() -> mains.getChildCount() > 1);
        TextView price = f.findViewById(R.id.tv_orders);
        // Each entry is {list row, view to tap, expected total}: row 0's name gives 199, row 1's
        // name gives 298 and row 1's add button gives 397, so each step adds 99 and the last total
        // is the one submit expects.
        int[][] taps = {{0, R.id.tv_name, 199}, {1, R.id.tv_name, 298}, {1, R.id.iv_add, 397}};
        for (int[] t : taps) {
            mains.getChildAt(t[0]).findViewById(t[1]).performClick();
            // Waiting after each tap keeps the next tap from being judged against a total that is
            // not yet updated.
            waitFor(() -> price.getText().toString().equals(String.valueOf(t[2])));
        }
        JSONObject o = submit(f, 11, "397.00");
        assertEquals("1,1#2,2 111", o.getJSONObject("fields").getString("mainServiceIds") + " " + o.getJSONObject("fields").getString("serviceId"));
        // The stored price is 39700 for the 397.00 shown, so the order keeps the amount in
        // hundredths.
        assertEquals(39700, o.getInt("price"));
        assertTrue(details, details.contains("家庭医生上门诊疗") && details.contains("健康评估"));
    }

    @Test
    public void medicineDelivery() throws Exception {
        FastInputSendMedicineActivity f = cell(home(), "线上送药", FastInputSendMedicineActivity.class);
        patient(f);
        address(f);
        hospital(f, "西安市仁和医院");
        tap(f, R.id.rl_time);
        clickText(dialog().getWindow().getDecorView(), "确定");
        tap(f, R.id.rl_goods);
        menu("处方药");
        ((EditText) f.findViewById(R.id.et_drug)).setText("阿莫西林胶囊");
        ((EditText) f.findViewById(R.id.ed_need)).setText("饭后服用");
        tap(f, R.id.iv_prescription);
        menu("图库上传");
        Intent album = shadowOf(f).getNextStartedActivityForResult().intent;
        // 图库上传 starts a picker for any image type; the test answers it with a file Uri to a photo
        // in the cache folder.
        assertEquals("image/*", album.getType());
        File photo = new File(f.getCacheDir(), "recipe.jpg");
        Files.write(photo.toPath(), JPEG);
        shadowOf(f).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The delete icon turning visible is the sign that the chosen picture was accepted.
        waitFor(() -> f.findViewById(R.id.iv_delte).getVisibility() == View.VISIBLE);
        JSONObject o = submit(f, 16, "29.00");
        JSONObject fields = o.getJSONObject("fields");
        assertEquals("1 阿莫西林胶囊 饭后服用 1", fields.getString("medicineType") + " " + fields.getString("medicineName")
                + " " + fields.getString("remark") + " " + fields.getString("patientUsualAddressId"));
        assertEquals(new String(JPEG, UTF_8), call("files/" + fields.getString("medicineRecipe")));
        // A positive expectTime shows that the time confirmed in the dialog reached the order.
        assertTrue(fields.getLong("expectTime") > 0);
        assertTrue(details, details.contains("阿莫西林胶囊") && details.contains("处方药"));
    }

    @Test
    public void chaperoneBooking() throws Exception {
        MainActivity main = home();
        tap(main, R.id.ll_chaperonage);
        AccompanyServiceTypeActivity types = next(main, AccompanyServiceTypeActivity.class);
        row(types.findViewById(R.id.recycleview), "普通陪护");
        personnelListActivity carers = next(types, personnelListActivity.class);
        RecyclerView people = carers.findViewById(R.id.recycleview);
        // The carer list starts with four entries and each filter narrows it: 女 leaves three, and
        // 40-49岁 then leaves one, 刘秀英.
        until(() -> people.getAdapter().getItemCount() == 4);
        tap(carers, R.id.ll_sex);
        row(carers.findViewById(R.id.rl_view), "女");
        until(() -> people.getAdapter().getItemCount() == 3);
        tap(carers, R.id.ll_age);
        row(carers.findViewById(R.id.rl_view), "40-49岁");
        until(() -> people.getAdapter().getItemCount() == 1);
        row(people, "刘秀英");
        GeneralInputOrderActivity f = next(carers, GeneralInputOrderActivity.class);
        GridView diseases = f.findViewById(R.id.gv_view);
        // The disease grid is loaded before the form is filled, so the taps by position below hit
        // loaded items.
        waitFor(() -> diseases.getCount() == 5);
        hospital(f, "西安市仁和医院");
        patient(f);
        department(f);
        // Grid items are clicked by position with a null view, and the id passed equals the
        // position.
        diseases.performItemClick(null, 1, 1);
        ((GridView) f.findViewById(R.id.gv_view1)).performItemClick(null, 0, 0);
        tap(f, R.id.take2);
        ((EditText) f.findViewById(R.id.et_bed)).setText("12床");
        ((EditText) f.findViewById(R.id.et_phone)).setText("13900001111");
        ((EditText) f.findViewById(R.id.et_text)).setText("夜间陪护");
        tap(f, R.id.rl_time);
        clickText(dialog().getWindow().getDecorView(), "确定");
        tap(f, R.id.iv_add);
        terms(f);
        // Submitting here closes the form and the two selection screens behind it before the pay
        // screen is read.
        waitFor(() -> f.isFinishing() && carers.isFinishing() && types.isFinishing());
        AccompanyMoneyActivity pay = next(f, AccompanyMoneyActivity.class);
        JSONObject o = order(pay.getIntent().getIntExtra("id", 0));
        JSONObject fields = o.getJSONObject("fields");
        assertEquals("6 张三 1 11 0", o.getInt("serviceType") + " " + o.getJSONObject("patient").getString("name") + " "
                + o.getInt("hospitalId") + " " + o.getInt("accompanyId") + " " + o.getInt("payState"));
        assertEquals("1:12#3:32#2:21 1101 12床 2 13900001111 夜间陪护", fields.getString("serviceChaperone") + " "
                + fields.getString("abteilungId") + " " + fields.getString("seatNumber") + " " + fields.getString("serviceDay")
                + " " + fields.getString("linkPhone") + " " + fields.getString("orderDescribe"));
        // The pay screen must receive the id of the order's first sub-order as buyOrderId.
        assertEquals(o.getJSONArray("subOrders").getJSONObject(0).getInt("id"), pay.getIntent().getIntExtra("buyOrderId", 0));
        waitFor(() -> screen(pay).contains("实付： | ¥396.00"));
    }

    @Test
    public void prescriptionPhotoIsOnlyForPrescriptionDrugsAndCanBeCancelledPreviewedOrDeleted() throws Exception {
        FastInputSendMedicineActivity f = cell(home(), "线上送药", FastInputSendMedicineActivity.class);
        View section = f.findViewById(R.id.ll_prescription);
        tap(f, R.id.rl_goods);
        menu("非处方药");
        // Choosing 非处方药 hides the prescription section; choosing 处方药 shows it again.
        assertEquals(View.GONE, section.getVisibility());
        tap(f, R.id.rl_goods);
        menu("处方药");
        assertEquals(View.VISIBLE, section.getVisibility());
        tap(f, R.id.iv_prescription);
        menu("图库上传");
        // A cancelled picker result must leave the form usable, so a second pick is made right
        // after it.
        shadowOf(f).receiveResult(shadowOf(f).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        tap(f, R.id.iv_prescription);
        menu("图库上传");
        File photo = new File(f.getCacheDir(), "recipe.jpg");
        Files.write(photo.toPath(), JPEG);
        shadowOf(f).receiveResult(shadowOf(f).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        waitFor(() -> f.findViewById(R.id.iv_delte).getVisibility() == View.VISIBLE);
        tap(f, R.id.iv_prescription);
        // With a picture present, tapping it opens a preview dialog holding iv_code instead of the
        // upload menu.
        assertTrue(dialog().findViewById(R.id.iv_code) != null);
        dialog().dismiss();
        tap(f, R.id.iv_delte);
        // Deleting sets the icon to INVISIBLE, not GONE, and the next tap shows the upload menu
        // again.
        assertEquals(View.INVISIBLE, f.findViewById(R.id.iv_delte).getVisibility());
        tap(f, R.id.iv_prescription);
        menu("拍照上传");
    }

    @Test
    public void chaperoneRefusedForABookedCarerAndInACityWithoutIt() throws Exception {
        MainActivity main = home();
        tap(main, R.id.ll_chaperonage);
        AccompanyServiceTypeActivity types = next(main, AccompanyServiceTypeActivity.class);
        row(types.findViewById(R.id.recycleview), "普通陪护");
        personnelListActivity carers = next(types, personnelListActivity.class);
        RecyclerView people = carers.findViewById(R.id.recycleview);
        until(() -> people.getAdapter().getItemCount() == 4);
        tap(carers, R.id.ll_age);
        row(carers.findViewById(R.id.rl_view), "50-59岁");
        // The 50-59岁 filter leaves two carers; picking 孙桂兰 is refused with a dialog.
        until(() -> people.getAdapter().getItemCount() == 2);
        row(people, "孙桂兰");
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("陪护员已被预约，暂时无法预约"));
        // A refused pick starts no screen.
        assertNull(shadowOf(carers).getNextStartedActivity());
        // The city is switched by calling the home fragment directly with a point and a name, then
        // waiting until the agency id becomes 6.
        HomeFragment.Instance.agencyManage(107.237743, 34.363184, "宝鸡市");
        waitFor(() -> Constants.chaperoneAgencyId == 6);
        tap(main, R.id.ll_chaperonage);
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("当前城市暂时未开通陪护服务"));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /**
     * Set by submit to the details screen text, so the calling test can check lines specific to
     * its service after submit returns.
     */
    private String details;

    /** Ticks the terms, waits out their countdown, orders; checks the stored order and the pay screen. */
    private JSONObject submit(Activity f, int type, String amount) throws Exception {
        terms(f);
        waitFor(f::isFinishing);
        // next checks each started screen's class, so the pay screen must be read before the
        // details screen, in the order the form starts them.
        MoneyActivity pay = next(f, MoneyActivity.class);
        OrderDetailsActivity d = next(f, OrderDetailsActivity.class);
        JSONObject o = order(d.getIntent().getIntExtra("id", 0));
        // For submit(f, 10, "69.00") this expects "10 张三 1 0": service type, patient name,
        // hospital id 1 and pay state 0.
        assertEquals(type + " 张三 1 0", o.getInt("serviceType") + " " + o.getJSONObject("patient").getString("name")
                + " " + o.getInt("hospitalId") + " " + o.getInt("payState"));
        String no = o.getString("orderNo");
        // The order number shows only once loading is done, so the screen text is captured after
        // it appears.
        waitFor(() -> screen(d).contains("订单编号 | " + no));
        details = screen(d);
        assertTrue(details, details.contains("等待付款") && details.contains("西安市仁和医院") && details.contains("张三"));
        waitFor(() -> screen(pay).contains("实付： | ¥" + amount));
        return o;
    }

    private static void terms(Activity f) {
        tap(f, R.id.iv_select);
        // The dialog can show after a delay, so the wait requires it to be showing with its text
        // loaded.
        waitFor(() -> dialog() != null && dialog().isShowing() && texts(dialog().getWindow().getDecorView()).toString().contains("请仔细阅读"));
        // Six seconds of looper time pass before the accept button is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        clickText(dialog().getWindow().getDecorView(), "我已阅读");
        // The order button is tapped last, after the terms are accepted.
        tap(f, R.id.ll_orders);
    }

    private static MainActivity home() throws Exception {
        login("13800000000");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home grid counts as loaded once it has more than one cell.
        waitFor(() -> grid().getCount() > 1);
        return main;
    }

    private static AdapterView<?> grid() {
        // HomeFragment.Instance is static, so home must have built the main screen before this is
        // called.
        return HomeFragment.Instance.getView().findViewById(R.id.gview);
    }

    private static <T extends Activity> T cell(MainActivity main, String name, Class<T> form) {
        int i = item(grid(), name);
        // The position is passed as the item id too.
        grid().performItemClick(null, i, i);
        return next(main, form);
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building from the started intent passes its extras, such as the order id, to the new
        // screen.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A user's tap: one per frame, as ButterKnife's click guard expects. */
    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling runs the work the click posted, so the next tap lands in a later frame.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits while frames pass, so that lists lay out their new rows. */
    private static void until(BooleanSupplier c) {
        waitFor(() -> {
            // 17 ms is about one frame at 60 Hz, which is enough for a layout pass before each
            // check.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17));
            return c.getAsBoolean();
        });
    }

    private static void row(RecyclerView list, String word) {
        until(() -> rowOf(list, word) != null);
        // The row is looked up again, since the wait only checked that it exists.
        rowOf(list, word).performClick();
    }

    private static View rowOf(RecyclerView list, String word) {
        // Only laid-out children are searched, and a row matches when any of its texts contains
        // the word.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).toString().contains(word)) return list.getChildAt(i);
        }
        return null;
    }

    private static void patient(Activity f) {
        tap(f, R.id.rl_name);
        // 张三 is the patient that the order checks in submit expect.
        row(next(f, SelectPatientActivity.class).findViewById(R.id.recycleview), "张三");
    }

    private static void address(Activity f) {
        tap(f, R.id.rl_address);
        // This address is the one the tests expect behind patientUsualAddressId 1.
        row(next(f, SelectAddressActivity.class).findViewById(R.id.recycleview), "陕西省西安市雁塔区科技路10号");
    }

    private static void hospital(Activity f, String name) {
        tap(f, R.id.rl_hospitalname);
        menu(name);
    }

    private static void department(Activity f) {
        tap(f, R.id.rl_section);
        ListListActivity l = next(f, ListListActivity.class);
        AdapterView<?> main = l.findViewById(R.id.classify_mainlist);
        waitFor(() -> main.getCount() > 0);
        // The first department and then its first sub-item are chosen; the assertions expect
        // abteilungId 1101 after this pick.
        main.performItemClick(null, 0, 0);
        ((AdapterView<?>) l.findViewById(R.id.classify_morelist)).performItemClick(null, 0, 0);
    }

    /** Taps the item that shows the word in the latest dialog's list, once the list is shown. */
    private static void menu(String word) {
        // The wait also requires the word to be in the list, since a dialog can show before its
        // items load.
        waitFor(() -> dialog() != null && dialog().isShowing() && item(list(dialog().getWindow().getDecorView()), word) >= 0);
        AdapterView<?> list = list(dialog().getWindow().getDecorView());
        int i = item(list, word);
        list.performItemClick(null, i, i);
    }

    private static int item(AdapterView<?> list, String word) {
        for (int i = 0; list != null && i < list.getCount(); i++) {
            // A new row view is built from the adapter for each position, so items scrolled off
            // screen are found too; a null list gives -1.
            if (texts(list.getAdapter().getView(i, null, (ViewGroup) list)).contains(word)) return i;
        }
        return -1;
    }

    private static AdapterView<?> list(View v) {
        // Depth-first search: the first AdapterView found is the one used.
        if (v instanceof AdapterView) return (AdapterView<?>) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            AdapterView<?> found = list(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
