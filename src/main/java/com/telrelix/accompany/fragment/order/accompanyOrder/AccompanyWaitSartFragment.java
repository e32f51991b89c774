/*
 * Renders an accompany order that has not started yet, reading order, caregiver, patient and
 * child-order data already loaded on the hosting AccompanyOrderDetailsActivity instance. Child
 * orders with payState 2 fill the main service block and an extension list. Any other non-skipped
 * child switches the footer to a pay panel whose payment countdown timer is stored on the
 * activity. From here the user can open payment, cancel that unpaid extension, or open a bottom
 * dialog to request a further extension. That dialog sends nothing until the service terms are
 * ticked and a positive count is chosen.
 */
package com.telrelix.accompany.fragment.order.accompanyOrder;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elvishew.xlog.XLog;
import com.telrelix.accompany.R;
import com.telrelix.accompany.activity.AppManager;
import com.telrelix.accompany.activity.accompany.AccompanyMoneyActivity;
import com.telrelix.accompany.activity.accompany.AccompanyOrderDetailsActivity;
import com.telrelix.accompany.activity.accompany.AccompanyWrittenActivity;
import com.telrelix.accompany.event.AccompanySonBena;
import com.telrelix.accompany.event.Constants;
import com.telrelix.accompany.event.FinishActivity;
import com.telrelix.accompany.event.OrderInfoBean;
import com.telrelix.accompany.event.PatientInfoBean;
import com.telrelix.accompany.event.PersonnelBena;
import com.telrelix.accompany.event.UpdateOrderStatus;
import com.telrelix.accompany.service.RetofitManager;
import com.telrelix.accompany.utils.FileUtils;
import com.telrelix.accompany.utils.TimeUtils;
import com.telrelix.accompany.utils.Utils;
import com.telrelix.accompany.view.GlideRoundTransform;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.kongzue.dialog.v3.TipDialog;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 待开始-满足 待支付 已支付 付款倒计时结束 未接单 未开始
 */
public class AccompanyWaitSartFragment extends Fragment {
    /**
     * The bound views below are injected by ButterKnife.bind in onCreateView, so they are null
     * before that call.
     */
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.tv_score)
    TextView tv_score;
    @BindView(R.id.tv_chaperoneAge)
    TextView tv_chaperoneAge;
    @BindView(R.id.tv_serviceNum)
    TextView tv_serviceNum;
    @BindView(R.id.tv_priceCent)
    TextView tv_priceCent;
    @BindView(R.id.tv_createTimeStr)
    TextView tv_createTimeStr;
    @BindView(R.id.tv_orderNo)
    TextView tv_orderNo;
    @BindView(R.id.tv_service_time)
    TextView tv_service_time;
    @BindView(R.id.tv_play_service_time)
    TextView tv_play_service_time;
    @BindView(R.id.tv_service_type)
    TextView tv_service_type;
    @BindView(R.id.tv_patientName)
    TextView tv_patientName;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_demand)
    TextView tv_demand;
    /**
     * Pay panel, made visible only when setPatientDto meets a child order whose payState is not 2;
     * tv_play inside it also serves as the countdown label.
     */
    @BindView(R.id.ll_play)
    LinearLayout ll_play;
    @BindView(R.id.tv_play)
    TextView tv_play;
    @BindView(R.id.ll_view)
    LinearLayout ll_view;
    /**
     * Renewal button; setPatientDto hides it while an unpaid child order is shown, so a new
     * extension cannot be requested alongside one still awaiting payment.
     */
    @BindView(R.id.tv_reorder)
    TextView tv_reorder;
    /*服务时间*/
    @BindView(R.id.tv_time)
    TextView tv_time;
    /**
     * Extension block, made visible only when more than one child order has payState 2.
     */
    @BindView(R.id.rl_lengthen)
    RelativeLayout rl_lengthen;
    @BindView(R.id.tv_service_lengthen_time)
    TextView tv_service_lengthen_time;

    /**
     * Taken from a static field on the activity; every data read, the payment timer and each
     * reload call go through this reference.
     */
    private AccompanyOrderDetailsActivity mOrderDetailsActivity;
    /**
     * Service end time of the last paid child visited by setPatientDto's reverse loop; showHint
     * uses it as the base for the extension preview.
     */
    private String mServiceEndTimeStr = "";
    /**
     * mBuyOrderId is the unpaid child order's id, sent to payment and cancellation; mServiceType
     * comes from the order info, and 18 switches the extension unit to 12 hours.
     */
    private int mBuyOrderId, mServiceType;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_accompany_wait_start, container, false);
        // Binding must come before initData, because every setter writes into bound views.
        ButterKnife.bind(this, view);
        // Requires the details activity to exist and hold loaded data; initData dereferences its
        // fields without null checks.
        mOrderDetailsActivity = AccompanyOrderDetailsActivity.instance;
        initData();
        initView();
        return view;
    }

    private void initData() {
        // Order matters: the order-level price written here is overwritten by the next call when a
        // paid child order exists, so that child's actual fee is what stays on screen.
        setOrderInfo(mOrderDetailsActivity.mOrderInfoBean);
        setPatientDto(mOrderDetailsActivity.lists);
        setOrderAccompany(mOrderDetailsActivity.mPersonnelBena);//护工信息
        setPatientDto(mOrderDetailsActivity.mPatientInfoBean);
    }

    private void setPatientDto(PatientInfoBean info) {
        // Name, sex label and age are joined with two spaces.
        tv_patientName.setText(info.getPatientName() + "  " + info.getSexName() + "  " + info.getAge());
    }

    private void setOrderAccompany(PersonnelBena info) {
        tv_name.setText(info.getNickName());
        // Loads the caregiver avatar into iv_head with full disk caching and no animation.
        Glide.with(this)
                .load(info.getHeadImg())
                .circleCrop()
                .dontAnimate()
                .transform(new GlideRoundTransform(getActivity(), 8))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(iv_head);
        // Sex code 1 shows the male label; any other value shows the female label.
        tv_sex.setText(info.getSex() == 1 ? "男" : "女");
        tv_score.setText(info.getOverallMeritStr());
        tv_chaperoneAge.setText(info.getChaperoneAge() + "年");
        tv_serviceNum.setText(info.getServiceNum() + "");
    }

    /**
     * Sets the visibility defaults first (service view and renewal shown, pay and extension blocks
     * hidden), so the loop below only has to switch them on.
     */
    private void setPatientDto(List<AccompanySonBena> lists) {
        ll_view.setVisibility(View.VISIBLE);
        tv_reorder.setVisibility(View.VISIBLE);
        ll_play.setVisibility(View.GONE);
        rl_lengthen.setVisibility(View.GONE);
        List<AccompanySonBena> childList = new ArrayList<>();
        int size = lists.size();
        // Walks the list from last to first. For [A paid, B paid, C unpaid]: C opens the pay
        // panel, B fills the top fields, A becomes the end-time base, and childList ends as [B,
        // A].
        for (int i = size - 1; i >= 0; i--) {
            AccompanySonBena bean = lists.get(i);
            // Child orders in state 4 are skipped entirely and affect neither panel.
            if (bean.getState() == 4) {
                continue;
            }
            if (bean.getPayState() == 2) {
                // Only the first paid child reached, the one with the highest index, fills the
                // price, phone, demand, address and service time fields.
                if (childList.size() == 0) {
                    tv_priceCent.setText("¥" + bean.getActualFeeCent());
                    tv_phone.setText(bean.getLinkPhone());
                    tv_demand.setText(bean.getOrderChaperoneNatureSet());
                    tv_address.setText(mOrderDetailsActivity.mHospitalName + " " + bean.getAbteilungName() + " " + bean.getSeatNumber() + "号床");
                    tv_service_time.setText(bean.getServiceStartTimeStr() + "  " + bean.getServiceDay() + "天");
                }
                // Overwritten by each paid child, so the lowest-index paid child supplies the end
                // time.
                mServiceEndTimeStr = bean.getServiceEndTimeStr();
                childList.add(bean);
            } else {//未支付
                tv_reorder.setVisibility(View.GONE);//续订
                ll_play.setVisibility(View.VISIBLE);//待付款
                // When several children are unpaid, the last one visited (lowest index) supplies
                // the id and the timer.
                mBuyOrderId = bean.getBuyOrderId();
                timeShow(bean.getPaySurplusTime());
                tv_play_service_time.setText(bean.getServiceStartTimeStr() + "  " + bean.getServiceDay() + "天");
            }
        }
        //处理 延长服务时间显示
        if (childList.size() > 1) {
            StringBuffer buffer = new StringBuffer();
            for (int i = 1; i < childList.size(); i++) {
                AccompanySonBena bean = childList.get(i);
                rl_lengthen.setVisibility(View.VISIBLE);
                buffer.append("\n\n" + bean.getServiceStartTimeStr() + "  " + bean.getServiceDay() + "天");
            }
            // Each entry is prefixed with a blank-line separator; removing the first one leaves no
            // leading gap above the list.
            tv_service_lengthen_time.setText(buffer.toString().replaceFirst("\n\n", ""));
        } else {
            rl_lengthen.setVisibility(View.GONE);
        }
    }


    /**
     * Fills order-level fields and stores the service type that showHint later uses to pick the
     * extension unit.
     */
    private void setOrderInfo(OrderInfoBean info) {
        tv_createTimeStr.setText(info.getCreateTimeStr());
        tv_orderNo.setText(info.getOrderNo());
        String priceCent = info.getPriceCent();
        tv_priceCent.setText("¥" + FileUtils.StringSplit(priceCent));
        tv_service_type.setText(info.getServiceName());
        mServiceType = info.getServiceType();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        XLog.tag("setOrderInfo").i("onDestroyView:" + "mTimer != null");
        // The payment countdown updates tv_play every second, so it is cancelled here to stop
        // ticks from reaching views that have been destroyed.
        if (mOrderDetailsActivity.mTimer != null) {
            mOrderDetailsActivity.mTimer.cancel();
            XLog.tag("setOrderInfo").i("onDestroyView: " + "mTimer.cancel() ");
        }
    }


    private void initView() {


    }

    @OnClick({R.id.tv_play, R.id.tv_cancel, R.id.tv_reorder})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opens payment with the parent order id and the unpaid child id captured in
            // setPatientDto.
            case R.id.tv_play://点击支付
                Intent intent = new Intent(getActivity(), AccompanyMoneyActivity.class);
                intent.putExtra("id", mOrderDetailsActivity.id);
                intent.putExtra("buyOrderId", mBuyOrderId);
                startActivity(intent);
                break;
            case R.id.tv_cancel://取消订单
                CancelOlder();
                break;

            case R.id.tv_reorder://续订
                showHint();
                break;

        }
    }

    /**
     * Builds the renewal dialog; the counter starts at zero and the terms box starts unticked each
     * time it opens.
     */
    private void showHint() {
        days = 0;
        Select = false;
        View view = View.inflate(getActivity(), R.layout.layout_reorder, null);
        TextView tv_text = view.findViewById(R.id.tv_text);
        // Type 18 counts extensions in 12-hour blocks; any other type counts whole days.
        if (mServiceType == 18) {
            tv_text.setText("延长服务(12小时)");
        } else {
            tv_text.setText("延长服务(天)");
        }
        ImageView iv_add = view.findViewById(R.id.iv_add);
        TextView tv_number = view.findViewById(R.id.tv_number);
        TextView tv_time = view.findViewById(R.id.tv_time);
        TextView tv_times = view.findViewById(R.id.tv_times);
        view.findViewById(R.id.tv_written).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), AccompanyWrittenActivity.class);
                startActivity(intent);
            }
        });
        tv_number.setText(days + "");
        ImageView iv_subtract = view.findViewById(R.id.iv_subtract);
        XLog.tag("showHint").i("mServiceEndTimeStr:" + mServiceEndTimeStr);
        tv_time.setText(mServiceEndTimeStr);
        // Parsed once per dialog and used as the fixed base for every preview recomputation.
        Date time = TimeUtils.strToDateLong(mServiceEndTimeStr);
        Calendar rightNow = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        iv_add.setOnClickListener(new OnClickListener() {//加
            @Override
            public void onClick(View view) {
                try {
                    if (mServiceType == 18) {
                        days += 1;
                        tv_number.setText(days + "");
                        // setTime resets to the base before each add, so the preview is base plus
                        // the total count and not cumulative: three taps on type 18 add 36 hours,
                        // and on any other type add 3 days.
                        rightNow.setTime(time);
                        rightNow.add(Calendar.HOUR_OF_DAY, days * 12);
                        Date date1 = rightNow.getTime();
                        String date2 = format.format(date1);
                        XLog.tag("showHint").i("showHint:" + date2);
                        tv_times.setText(date2);
                    } else {
                        days += 1;
                        tv_number.setText(days + "");
                        rightNow.setTime(time);
                        rightNow.add(Calendar.DAY_OF_YEAR, days);
                        Date date1 = rightNow.getTime();
                        String date2 = format.format(date1);
                        XLog.tag("showHint").i("showHint:" + date2);
                        tv_times.setText(date2);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        iv_subtract.setOnClickListener(new OnClickListener() {//减
            @Override
            public void onClick(View view) {
                // Keeps the counter from going below zero; at zero the tap does nothing.
                if (days <= 0) {
                    return;
                }
                try {
                    days--;
                    tv_number.setText(days + "");
                    rightNow.setTime(time);
                    if (mServiceType == 18) {
                        rightNow.add(Calendar.HOUR_OF_DAY, days * 12);
                    } else {
                        rightNow.add(Calendar.DAY_OF_YEAR, days);
                    }
                    Date date1 = rightNow.getTime();
                    String date2 = format.format(date1);
                    XLog.tag("showHint").i("showHint:" + date2);
                    tv_times.setText(date2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        //底部弹出
        ImageView iv_select = view.findViewById(R.id.iv_select);
        // Ticking the box also fetches and shows the terms text; unticking only changes the icon.
        iv_select.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Select) {
                    iv_select.setImageResource(R.mipmap.ic_select_no);
                } else {
                    iv_select.setImageResource(R.mipmap.ic_select_ok);
                    privacyPolicy();
                }
                Select = !Select;
            }
        });
        // Shown at the bottom of the current activity at full width and wrapped height.
        CustomDialog.show(AppManager.getAppManager().currentActivity(), view, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                v.findViewById(R.id.tv_ok).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The request goes ahead only when Utils.isFastClick returns true.
                        if (!Utils.isFastClick()) {
                            return;
                        }
                        if (!Select) {
                            TipDialog.show((AppCompatActivity) getActivity(), "请先同意《服务条款同意书》", TipDialog.TYPE.WARNING);
                            return;
                        }
                        if (days <= 0) {
                            TipDialog.show((AppCompatActivity) getActivity(), "请选择延长时间", TipDialog.TYPE.WARNING);
                            return;
                        }
                        // Sends the request first and then closes the dialog.
                        repeatOrderChaperone();
                        dialog.doDismiss();
                    }
                });
            }
        }).setFullScreen(false).setCustomLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)).setAlign(BaseDialog.ALIGN.BOTTOM);
    }

    /**
     * Shared between the renewal dialog's listeners and repeatOrderChaperone, which sends days as
     * serviceDay.
     */
    int days;
    boolean Select;

    //初始化延长服务付款状态
    private void repeatOrderChaperone() {
        // Requests the extension; on HTTP 200 it reads the new order id, posts refresh and
        // FinishActivity events, and opens payment for the first returned child order with
        // payState 0.
        HashMap<String, Object> map = new HashMap<>();
        map.put("signature", Constants.signature);
        map.put("buyOrderId", mOrderDetailsActivity.id);
        // The service type comes from the activity's order info, not from the mServiceType field.
        map.put("serviceType", mOrderDetailsActivity.mOrderInfoBean.getServiceType());
        // For type 18 this value counts 12-hour blocks, since it is the same counter the dialog
        // increments.
        map.put("serviceDay", days);
        RetofitManager.mRetrofitService.repeatOrderChaperone(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                XLog.tag("buyOrderPage").i("code:" + response.code());
                try {
                    if (response.code() == 200) {
                        String result = response.body().string();
                        XLog.tag("createOrder").i("result:" + result);
                        // Expects a "body" object holding "orderInfoKey" and "orderChaperoneKey";
                        // a missing key throws and lands in the catch.
                        JSONObject jsonObject = new JSONObject(result).getJSONObject("body");
                        XLog.tag("createOrder").i("jsonObject:" + jsonObject);
                        int id = jsonObject.getJSONObject("orderInfoKey").getInt("id");
                        // Both events are posted before the child scan, so they go out even when
                        // no unpaid child is found.
                        EventBus.getDefault().post(new UpdateOrderStatus(UpdateOrderStatus.Order_list_updates));
                        EventBus.getDefault().post(new FinishActivity());

                        JSONArray chaperoneKey = jsonObject.getJSONArray("orderChaperoneKey");
                        for (int i = 0; i < chaperoneKey.length(); i++) {
                            JSONObject chaperone = chaperoneKey.getJSONObject(i);
                            int payState = chaperone.getInt("payState");
                            // Stops at the first unpaid child; if none has payState 0, no payment
                            // screen is opened.
                            if (payState == 0) {//未支付
                                int buyOrderId = chaperone.getInt("id");
                                Intent intent = new Intent(getActivity(), AccompanyMoneyActivity.class);
                                intent.putExtra("id", id);
                                intent.putExtra("buyOrderId", buyOrderId);
                                startActivity(intent);
                                return;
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

    private void privacyPolicy() {
        // Fetches the terms text and, on HTTP 200, shows body.content in the reading dialog.
        RetofitManager.mRetrofitService.chaperoneServiceClauseDeclare().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                XLog.tag("buyOrderPage").i("code:" + response.code());
                try {
                    if (response.code() == 200) {
                        String result = response.body().string();
                        JSONObject jsonObject = new JSONObject(result);
                        String content = jsonObject.getJSONObject("body").getString("content");
                        showHint(content);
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

    /**
     * Shows the terms text in a centered dialog that cannot be cancelled, so it closes only
     * through its confirm button.
     */
    private void showHint(String text) {
        View view = View.inflate(getActivity(), R.layout.layout_written, null);
        TextView tv_text = view.findViewById(R.id.tv_text);
        tv_text.setText(text);
        TextView tv_ok = view.findViewById(R.id.tv_ok);
        // Six-second countdown with one-second ticks; the seconds value is truncated, so 5400 ms
        // left shows 5, and the button stays disabled until onFinish.
        new CountDownTimer(6000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String string = String.valueOf((int) (millisUntilFinished / 1000));
                tv_ok.setText("请仔细阅读" + "      " + string);
                tv_ok.setEnabled(false);
                tv_ok.setBackgroundResource(R.drawable.background_unpaid);
            }

            @Override
            public void onFinish() {
                tv_ok.setText("我已阅读");
                tv_ok.setEnabled(true);
                tv_ok.setBackgroundResource(R.drawable.background_bt);
            }
        }.start();
        CustomDialog.show(AppManager.getAppManager().currentActivity(), view, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                v.findViewById(R.id.tv_ok).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.doDismiss();
                    }
                });
            }
        }).setFullScreen(false).setCancelable(false)
                .setCustomLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
                .setAlign(BaseDialog.ALIGN.DEFAULT);
    }

    /**
     * waitPayTime is in seconds; zero shows the timed-out label without starting a timer.
     */
    private void timeShow(long waitPayTime) {
        if (waitPayTime == 0) {
            tv_play.setText("支付已超时");
        } else {
            // Stored on the activity so that onDestroyView can cancel it; a new timer replaces the
            // reference to any earlier one.
            mOrderDetailsActivity.mTimer = new CountDownTimer(waitPayTime * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Shows the remaining time formatted by TimeUtils.formatTimeS on the pay
                    // button.
                    tv_play.setText("续单支付 " + TimeUtils.formatTimeS(millisUntilFinished));
                }

                @Override
                public void onFinish() {
                    // When the countdown ends, the activity reloads its data and the screen is
                    // rebuilt with the new payment state.
                    mOrderDetailsActivity.InitData();
                }
            };
            mOrderDetailsActivity.mTimer.start();
        }
    }

    // 隐藏dataView指定的两个分割线
    private void setDatePickerDividerColor(DatePicker datePicker) {
        // The casts require the picker's first child to be a LinearLayout whose first child holds
        // only NumberPickers, as in spinner mode.
        LinearLayout llFirst = (LinearLayout) datePicker.getChildAt(0);
        LinearLayout mSpinners = (LinearLayout) llFirst.getChildAt(0);
        for (int i = 0; i < mSpinners.getChildCount(); i++) {
            NumberPicker picker = (NumberPicker) mSpinners.getChildAt(i);
            Field[] pickerFields = NumberPicker.class.getDeclaredFields();
            for (Field pf : pickerFields) {
                // Finds NumberPicker's private divider field by name and replaces it with a white
                // drawable on each spinner; the loop stops at the first match.
                if (pf.getName().equals("mSelectionDivider")) {
                    pf.setAccessible(true);
                    try {
                        pf.set(picker, new ColorDrawable(Color.parseColor("#FFFFFF")));
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                    break;
                }
            }
        }
    }

    private void CancelOlder() {
        // Asks for confirmation; on OK, it cancels the unpaid child order identified by
        // mBuyOrderId under the parent order.
        MessageDialog.show((AppCompatActivity) getActivity(), "取消订单", "是否确认取消续单订单？", "确定", "取消").
                setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("signature", Constants.signature);
                        map.put("buyOrderId", mOrderDetailsActivity.id);
                        map.put("orderChaperoneId", mBuyOrderId);
                        RetofitManager.mRetrofitService.cancelOrderChaperone(map).enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                XLog.tag("buyOrderPage").i("code:" + response.code());
                                try {
                                    if (response.code() == 200) {

                                        String result = response.body().string();
                                        XLog.tag("buyOrderPage").i("result:" + result);
                                        JSONObject jsonObject = new JSONObject(result);
                                        int code = jsonObject.getInt("code");
                                        int state = jsonObject.getInt("state");
                                        String body = jsonObject.getString("body");
                                        // Success requires code 1000 and state 1; the message then
                                        // comes from "body", and on failure from "code_msg".
                                        if (code == 1000 && state == 1) {
                                            EventBus.getDefault().post(new UpdateOrderStatus(UpdateOrderStatus.Order_details_updates));//更新详情
                                            EventBus.getDefault().post(new UpdateOrderStatus(UpdateOrderStatus.Order_list_updates));//更新列表
                                            TipDialog.show((AppCompatActivity) getActivity(), body, TipDialog.TYPE.SUCCESS);

                                        } else {
                                            TipDialog.show((AppCompatActivity) getActivity(), jsonObject.getString("code_msg"), TipDialog.TYPE.ERROR);
                                        }
                                        // Runs on both branches, so the screen reloads whether the
                                        // cancellation succeeded or was rejected.
                                        mOrderDetailsActivity.InitData();

                                    }
                                } catch (Exception e) {
                                    XLog.tag("buyOrderPage").i("e:" + e.getMessage());
                                }
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {

                            }
                        });
                        return false;
                    }

                });
    }


}
