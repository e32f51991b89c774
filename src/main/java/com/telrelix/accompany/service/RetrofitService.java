/*
 * Declares the app's HTTP API as a Retrofit service interface, with one POST endpoint per method;
 * the relative path of each endpoint names a server action as controller!action, and Retrofit
 * generates the implementation from the annotations. Most methods are form-encoded: the caller
 * builds a Map, and Retrofit writes each entry as a URL-encoded form field. Several methods take
 * no argument and post an empty body. getPhone instead posts a caller-built RequestBody, with
 * explicit Content-Type and Authorization headers, to an absolute URL that bypasses the base URL.
 * Every method returns Call<ResponseBody>, so nothing is parsed here: callers execute or enqueue
 * each call, then read and close the raw body themselves. The interface holds no state, and its
 * relative paths resolve against the base URL of whichever Retrofit instance creates it.
 */
package com.telrelix.accompany.service;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface RetrofitService {

//    交互功能
    /*
        {
               "key":"AppInfo",
               "version": "1.0"
        }
     */
    @FormUrlEncoded
    @POST("system!uploadFile")
    Call<ResponseBody> uploadFile(@FieldMap Map<String, Object> examples);
    /*
        {
               "key":"AppInfo",
               "version": "1.0"
        }
     */
    @FormUrlEncoded
    @POST("jiGuang!getJGPhone")
    Call<ResponseBody> getJGPhone(@FieldMap Map<String, Object> examples);

    // 极光认证：用 loginToken 换取手机号
    @POST("https://api.verification.jpush.cn/v1/web/loginTokenVerify")
    Call<ResponseBody> getPhone(@Header("Content-Type") String contentType, @Header("Authorization") String authorization,
            @Body RequestBody body);

    /*
        {
            "version": "1.0"
        }
     */
    @FormUrlEncoded
    @POST("securityCode!securityCode")
    Call<ResponseBody> securityCode(@FieldMap Map<String, String> examples);
    /*
        {
               "openId": "1.0",
               "loginName": "1.0",
               "headImgUrl": "1.0",
               "type": "1.0",
               "accessToken": "1.0",
               "version": "1.0",
               "platformType": "1",
               "platformId":"1"
        }
     */
    @FormUrlEncoded
    @POST("patient!platformLogin")
    Call<ResponseBody> platformLogin(@FieldMap Map<String, String> examples);

    /*
         {
                   "patientid": "id",
                   "token": "toekn",
                   "version":"222"
         }
     */
    @FormUrlEncoded
    @POST("patient!autoLogin")
    Call<ResponseBody> autoLogin(@FieldMap Map<String, String> examples);



    /**
     * Sends the map as form fields to patient!loginCode. It shares the patient! prefix with login,
     * autoLogin and platformLogin, but each is a separate server action: the path string decides
     * which action runs, not the method name. An empty map still produces a valid POST, with an
     * empty form body.
     */
    @FormUrlEncoded
    @POST("patient!loginCode")
    Call<ResponseBody> loginCode(@FieldMap Map<String, String> examples);
    /*
         {
               "patientid": "id",
               "pwd": "password",
               "version": "version"
         }
     */
    @FormUrlEncoded
    @POST("aliPay!appPay")
    Call<ResponseBody> alipay(@FieldMap Map<String, Object> examples);
    /*
         {
               "patientid": "id",
               "pwd": "password",
               "version": "version"
         }
     */
    @FormUrlEncoded
    @POST("wechatPay!appPay")
    Call<ResponseBody> wechatPay(@FieldMap Map<String, Object> examples);
    /*
         {
               "patientid": "id",
               "voucherNo": "000002",
               "payNature": "1",
               "skCode": "23123",
               "orderNo": "1543695416791",
               "payType": "1",
               "version": "1"
         }
     */
    @FormUrlEncoded
    @POST("aliPay!appOrderChaperonePay")
    Call<ResponseBody> aliPayOrderChaperonePay(@FieldMap Map<String, Object> examples);
    /*
         {
               "patientid": "id",
               "voucherNo": "000002",
               "payNature": "1",
               "skCode": "23123",
               "orderNo": "1543695416791",
               "payType": "1",
               "version": "1"
         }
     */
    @FormUrlEncoded
    @POST("wechatPay!appOrderChaperonePay")
    Call<ResponseBody> wechatPayOrderChaperonePay(@FieldMap Map<String, Object> examples);

//    通讯
    /*
        {
               "userId": "1.0",
               "version": "1.0",

        }
     */
    @FormUrlEncoded
    @POST("rongYun!getToken")
    Call<ResponseBody> getRongYunToken(@FieldMap Map<String, Object> examples);

    /**
     * Posts form fields to rongYun!getRongInfo; only the path reaches the server, so the method
     * name plays no part in the request. Because the map is Map<String, String>, callers must
     * convert numeric ids to strings before adding them.
     */
    @FormUrlEncoded
    @POST("rongYun!getRongInfo")
    Call<ResponseBody> setUserInfoProvider(@FieldMap Map<String, String> examples);

    /**
     * Posts form fields to patientOrder!completeOrder. Values are Objects and reach the wire
     * through their string form, so a caller passing its own object type must make toString()
     * yield exactly the value the server expects.
     */
    @FormUrlEncoded
    @POST("patientOrder!completeOrder")
    Call<ResponseBody> completeOrder(@FieldMap Map<String, Object> examples);

    /**
     * Posts form fields to sysDictionaries!getDictionaresByParentId. The action name in the path
     * must stay spelled exactly as written, because Retrofit sends it verbatim as part of the
     * relative URL.
     */
    @FormUrlEncoded
    @POST("sysDictionaries!getDictionaresByParentId")
    Call<ResponseBody> getDictionaresByParentId(@FieldMap Map<String, Object> examples);

    /**
     * Posts form fields to patientOrder!goOrderComment, an action separate from
     * patientOrder!orderComment further down; callers choose the endpoint by which of the two
     * methods they invoke.
     */
    @FormUrlEncoded
    @POST("patientOrder!goOrderComment")
    Call<ResponseBody> goOrderComment(@FieldMap Map<String, Object> examples);

    /**
     * Has no parameter, so the request is a POST with an empty body; Retrofit supplies a
     * zero-length body for a body-less POST rather than omitting it. The other no-argument field!
     * lookups in this interface follow the same pattern.
     */
    @POST("field!getPickUpResultsTypeSet")
    Call<ResponseBody> getPickUpResultsTypeSet();
    /**
     * Fetches field!getPayTypeSet with an empty body. No version or other field is sent, so any
     * parameter this action might need cannot be supplied without changing the method's signature.
     */
    @POST("field!getPayTypeSet")
    Call<ResponseBody> getPayTypeSet();
    /**
     * Same empty-body POST as the two lookups above, against field!getMedicineTypeSet; the caller
     * must read and close the raw ResponseBody.
     */
    @POST("field!getMedicineTypeSet")
    Call<ResponseBody> getMedicineTypeSet();

    /*
        {
           "DEBUG": false,
           "version": "1.0"
       }
     */
    @POST("protocol!getProtocol")
    Call<ResponseBody> getProtocol();
    /*
        {
           "DEBUG": false,
           "version": "1.0"
       }
     */
    @FormUrlEncoded
    @POST("patientMemberCoupon!patientMemberCouponPage")
    Call<ResponseBody> patientMemberCouponPage(@FieldMap Map<String, Object> examples);
    /*
        {
           "version":"1",
           "phone": "123456",
           "password":"12"
       }
     */
    @FormUrlEncoded
    @POST("patient!login")
    Call<ResponseBody> login(@FieldMap Map<String, String> examples);

//    {"patientid":"","phone":"","version":"1.0"}
    @FormUrlEncoded
    @POST("patient!logOffAccount")
    Call<ResponseBody> logOffAccount(@FieldMap Map<String, String> examples);
//    {"patientid":"","phone":"","version":"1.0"}
    @FormUrlEncoded
    @POST("agencyCustomerServiceTelephone!customerServicePhone")
    Call<ResponseBody> customerServicePhone(@FieldMap Map<String, Object> examples);
    /*
        {
           "patientid":"",
           "patientType":"",
           "phone":"",
            version":""
        }
     */
    @FormUrlEncoded
    @POST("patient!validPhone")
    Call<ResponseBody> validPhone(@FieldMap Map<String, String> examples);
    /*
        {
           "phone": "12345678",
           "pwd": "12",
           "version": "12"
       }
     */
    @FormUrlEncoded
    @POST("patient!changePhone")
    Call<ResponseBody> changePhone( @FieldMap Map<String, String> examples);
    /*
    {"patientid":"","version":"1.0"}
 */
    @FormUrlEncoded
    @POST("patient!patientPage")
    Call<ResponseBody> patientPage(@FieldMap Map<String, Object> examples);

    /**
     * Posts form fields to patient!getPatientMemberAttribute. As a Map<String, String> method it
     * cannot carry a number or boolean directly, so such values must first be turned into text,
     * for example with String.valueOf.
     */
    @FormUrlEncoded
    @POST("patient!getPatientMemberAttribute")
    Call<ResponseBody> getPatientMemberAttribute(@FieldMap Map<String, String> examples);

    /*
        {
           "address": "31231",
           "longitude": "31.3",
           "latitude": "123",
           "version": "1",
           "patientid": "123",
           "pkid": ""
     */
    @FormUrlEncoded
    @POST("patientUsualAddress!deletePatientUsualAddress")
    Call<ResponseBody> deletePatientUsualAddress(@FieldMap Map<String, Object> examples);

    /*
         {
            "address": "31231",
            "longitude": "31.3",
            "latitude": "123",
            "version": "1",
            "patientid": "123",
            "pkid": ""
      */
    @FormUrlEncoded
    @POST("patientUsualAddress!addPatientUsualAddress")
    Call<ResponseBody> addPatientUsualAddress(@FieldMap Map<String, String> examples);

    /**
     * Posts form fields to patientUsualAddress!getPatientUsualAddressPage. Because the map is
     * Map<String, Object>, callers can pass Integers, which are sent as decimal text: an Integer 2
     * under some key goes out as key=2.
     */
    @FormUrlEncoded
    @POST("patientUsualAddress!getPatientUsualAddressPage")
    Call<ResponseBody> getPatientUsualAddressPage(@FieldMap Map<String, Object> examples);
    /*
        {
           "patientid": "",
           "version": "1.0"
       }
     */
    @FormUrlEncoded
    @POST("patientMemberWalletNature!getWalletNature")
    Call<ResponseBody> getWalletNature(@FieldMap Map<String, String> examples);
    /*
        {
           "memberAmount": 123,
           "nature": "1",
           "patientid": "",
           "payType": "1",
           "remark": "",
           "skCode":"",
           "phone":"",
           "voucherNo":"",
           "version":"1.0"
        }
     */
    @FormUrlEncoded
    @POST("patientMemberWithdrawLog!patientWithDraw")
    Call<ResponseBody> withDraw(@FieldMap Map<String, String> examples);
    /*
        {
           "pageSize": 3,
           "version": "1.0"
       }
     */
    @FormUrlEncoded
    @POST("patientMemberWithdrawLog!patientWithDrawPage")
    Call<ResponseBody> withDrawPage(@FieldMap Map<String, Object> examples);

    /**
     * Posts to patientMemberWithdrawLog!patientWithDraw, the same path withDraw uses. The two
     * methods differ only in name, so both reach one server action with whatever fields the caller
     * supplies.
     */
    @FormUrlEncoded
    @POST("patientMemberWithdrawLog!patientWithDraw")
    Call<ResponseBody> patientWithDraw(@FieldMap Map<String, String> examples);

    /**
     * Shares the path patientMemberWithdrawLog!patientWithDrawPage with withDrawPage. Both take
     * Map<String, Object>, so the same map produces the same request through either method.
     */
    @FormUrlEncoded
    @POST("patientMemberWithdrawLog!patientWithDrawPage")
    Call<ResponseBody> patientWithDrawPage(@FieldMap Map<String, Object> examples);
    /*
            {
               "patientid": "",
               "version": "1.0"
           }
     */
    @FormUrlEncoded
    @POST("hospitalServiceType!getServiceCategoryPage")
    Call<ResponseBody> getServiceCategoryPage(@FieldMap Map<String, Object> examples);


    /*
        {
           "hospId": "4028808c6e50e7e7016e50e84c920000",
           "version":"1.0"
       }
     */
    @FormUrlEncoded
    @POST("hospitalAbteilung!getHospitalAbteilungPage")
    Call<ResponseBody> getHospitalAbteilungPage(@FieldMap Map<String, Object> examples);

    // 首页数据
    @FormUrlEncoded
    @POST("hospital!getAPPMain")
    Call<ResponseBody> getHomeData(@FieldMap Map<String, Object> examples);

//    {"patientid":"","version":"1.0"}
    @FormUrlEncoded
    @POST("hospital!getHospitalSet")
    Call<ResponseBody> getHospitalSet(@FieldMap Map<String, Object> examples);

    /*
     {
        "keyword": "",
        "pageSize": 20,
        "pageNo": 1,
        "version": "1.0"
     }
            */
    @FormUrlEncoded
    @POST("hospital!getHospitalSelect")
    Call<ResponseBody> getHospitalSelect(@FieldMap Map<String, Object> examples);

    /*
        *         {
        *          "serviceCategoryId":"402880e46dd78821016dd7883e450000" ,
        * 	      "latitude":"",
        *         "longitude":"",
        *
        * 	     "version": "1.0"
        *          }
            */
    @FormUrlEncoded
    @POST("hospital!getHospitalPage")
    Call<ResponseBody> getHospitalPage(@FieldMap Map<String, Object> examples);

    /*
*         {
*          "patientid":"402880e469e8f1a60169e8f1f4c00000" ,
* 	      "longitude":"104.168",
*         "latitude":"30.54",
*
* 	     "hospId": "4028808c6e50e7e7016e50e72bdd0000",
* 	     "version":"1.0"
*          }
    */
    @FormUrlEncoded
    @POST("hospital!getHospitalById")
    Call<ResponseBody> getHospitalInfo(@FieldMap Map<String, Object> examples);

    /*
        * {
				   "version": "1.0"
			}
    * */
    @FormUrlEncoded
    @POST("hospitalServiceType!hospitalServiceTypeSet")
    Call<ResponseBody> hospitalServiceTypeSet(@FieldMap Map<String, String> examples);

    /*
    *
    * {
		"version": "1.0"
			}
     * */
       @POST("field!getMedicalUseTypeSet")  // 就诊类别
    Call<ResponseBody> getMedicalUseTypeSet();

    /*
    *{
    		"version": "1.0"
			}
     * */
    @FormUrlEncoded
    @POST("hospitalServiceType!hospitalServiceType")
    Call<ResponseBody> gethospitalServiceType(@FieldMap Map<String, String> examples);

    /*
     * {
 		"patientid": "402880e469ca226f0169ca228b5e0001",
            "longitude":"",
            "latitude":"",
            "region":"[{"area_level":"1","cityname":"四川省,成都市,高新区","area_code":"1","number":"106,1135,1142"}]"
       		}
    *
    * */
    @FormUrlEncoded
    @POST("buyOrder!createOrder")
    Call<ResponseBody> createOrder(@FieldMap Map<String, Object> examples);
    /*
    *{
"patientid": "402880e469ca226f0169ca228b5e0001",
"version": "1.0"
}
    * */
    @FormUrlEncoded
    @POST("buyOrder!createOrderChaperone")
    Call<ResponseBody> createOrderChaperone(@FieldMap Map<String, Object> examples); //陪诊


    /**
     * Posts form fields to buyOrder!createOrderPickUpResults. The buyOrder!createOrder* methods,
     * from createOrder down to createOrderInsure, each target their own action and share only the
     * form-encoded Map<String, Object> shape. The fields each one needs are therefore set by the
     * server action, not by this signature.
     */
    @FormUrlEncoded
    @POST("buyOrder!createOrderPickUpResults")
    Call<ResponseBody> createOrderPickUpResults(@FieldMap Map<String, Object> examples); //代取结果

    /*
    *{
	"patientid": "4028808c6e0541ed016e07c6df2300ac",
	"version": "1.0"
}
*
    * */
    @FormUrlEncoded
    @POST("buyOrder!createOrderMedicine")
    Call<ResponseBody> createOrderMedicine(@FieldMap Map<String, Object> examples); //代购药

    /**
     * Posts form fields to buyOrder!createOrderErrand. Like the other order-creation calls, it
     * returns the raw body, so the caller must parse any identifiers out of the reply itself.
     */
    @FormUrlEncoded
    @POST("buyOrder!createOrderErrand")
    Call<ResponseBody> createOrderErrand(@FieldMap Map<String, Object> examples); //代办事
    /**
     * Posts form fields to buyOrder!createOrderEnquiryDiagnosis. A Call is single-use: executing
     * or enqueuing the same instance twice throws IllegalStateException, so a retry after a
     * network failure must use clone().
     */
    @FormUrlEncoded
    @POST("buyOrder!createOrderEnquiryDiagnosis")
    Call<ResponseBody> createOrderEnquiryDiagnosis(@FieldMap Map<String, Object> examples); //长期咨询
    /**
     * Posts form fields to buyOrder!createOrderComboService. getComboServicePrice further down is
     * a separate request that targets a different controller, orderComboService.
     */
    @FormUrlEncoded
    @POST("buyOrder!createOrderComboService")
    Call<ResponseBody> createOrderComboService(@FieldMap Map<String, Object> examples); //套餐服务

    /**
     * Posts form fields to buyOrder!createOrderMedicalRecordHome. Retrofit URL-encodes field
     * values, so text with spaces, commas or non-ASCII characters is sent escaped, and the caller
     * must not encode it beforehand.
     */
    @FormUrlEncoded
    @POST("buyOrder!createOrderMedicalRecordHome")
    Call<ResponseBody> createOrderMedicalRecordHome(@FieldMap Map<String, Object> examples); //送病历上门
    @FormUrlEncoded
    @POST("buyOrder!createOrderInsure")
    Call<ResponseBody> createOrderInsure(@FieldMap Map<String, Object> examples); //保险
    /*
    {
   "orderNo":"sld4q654654",
   "version":"1.0"
}
    * */
    @FormUrlEncoded
    @POST("buyOrder!cancelPay")
    Call<ResponseBody> cancelPay(@FieldMap Map<String, Object> examples);

    /**
     * Posts form fields to patientOrder!startOrderPay, a separate action from the aliPay! and
     * wechatPay! endpoints near the top. The interface imposes no order among these calls, so the
     * caller must sequence them.
     */
    @FormUrlEncoded
    @POST("patientOrder!startOrderPay")
    Call<ResponseBody> startOrderPay(@FieldMap Map<String, Object> examples);
    /*
     *{
    "patientid": "4028808c6e050802016e050e9c650000",
    "orderNo": "1543455093161",
    "cancelReason":"1314-xyy",
    "version": "1.0"
}
     * */
    @FormUrlEncoded
    @POST("patientOrder!cancelOrder")
    Call<ResponseBody> cancelOrder(@FieldMap Map<String, Object> examples);

    /*
     *{
“orderNo”，订单编号
"patientid": "20181205160603-4028808c6e050802016e0db3ff480055-32YU",
"version": "1.0"
}
     * */
    @FormUrlEncoded
    @POST("patientOrder!getPatientOrderById")
    Call<ResponseBody> getPatientOrderById(@FieldMap Map<String, String> examples);

    /**
     * Posts form fields to patientOrder!getOrderChaperoneById, a separate action from
     * getPatientOrderById above, though both take a Map<String, String>; which lookup runs depends
     * only on the method called.
     */
    @FormUrlEncoded
    @POST("patientOrder!getOrderChaperoneById")
    Call<ResponseBody> getOrderChaperoneById(@FieldMap Map<String, String> examples);



    /*
     *{
“orderNo”，订单编号
"patientid": "20181205160603-4028808c6e050802016e0db3ff480055-32YU",
"version": "1.0"
}
     * */
    @FormUrlEncoded
    @POST("patientOrder!buyOrderPage")
    Call<ResponseBody> buyOrderPage(@FieldMap Map<String, Object> examples);


    /*
     *{
	"startTime":"2018-11-02 00:00:00",
	"endTime": "2018-11-17 23:59:00",

	"patientid":"402880e469ca226f0169ca23092d0002",
     "version":"1.0"
}
     * */
    @FormUrlEncoded
    @POST("patientMemberWallet!patientMemberWallet")
    Call<ResponseBody> patientMemberWallet(@FieldMap Map<String, String> examples);

    /*
     * {
     "title":"",
     "tips": "",
     "sumIncome": "",
    	"version": "1.0"
}
     * */
    @FormUrlEncoded
    @POST("patientOperate!patientOperateMain")
    Call<ResponseBody> patientOperateMain(@FieldMap Map<String, String> examples);

    /*
     * {
     "content":"",
      "title":"",
       "patientid":"",
       version":""
}
     * */
    @FormUrlEncoded
    @POST("patientOperate!getSharePatientICO")
    Call<ResponseBody> getSharePatientICO(@FieldMap Map<String, String> examples);

    /**
     * Empty-body POST to patientOperate!getResellerPlacard. Having no parameter, it cannot send
     * the version field that many other calls include, so the request never carries any form data.
     */
    @POST("patientOperate!getResellerPlacard")
    Call<ResponseBody> getResellerPlacard();



    /*
*         {
*          "patientid":"" ,
* 	      "sum":"",
* 	      "cardNature":"",
* 	     "version": "1.0"
*
    }
    */
    @FormUrlEncoded
    @POST("patientMemberShare!patientMemberShare")
    Call<ResponseBody> patientMemberShare(@FieldMap Map<String, String> examples);

    /*
*         {
*          "patientid":"" ,
* 	      "sum":"",
* 	      "cardNature":"",
* 	     "version": "1.0"
*
    }
    */
    @FormUrlEncoded
    @POST("patientMemberShare!patientMemberPage")
    Call<ResponseBody> patientMemberPage(@FieldMap Map<String, String> examples);

    /**
     * Posts form fields to agencyManage!agencyManage. agencyOpenDict below uses the same
     * controller, but with a Map<String, String> and a different action.
     */
    @FormUrlEncoded
    @POST("agencyManage!agencyManage")
    Call<ResponseBody> agencyManage(@FieldMap Map<String, Object> examples);

    /**
     * Empty-body POST to invitationRules!invitationRulesPage. It takes no map, so no paging or
     * other fields can be sent through this method.
     */
    @POST("invitationRules!invitationRulesPage")
    Call<ResponseBody> invitationRulesPage();
    /*
     *         {
     *          "isOpen":"" ,
     *          "isApply":"" ,
     * 	      "phone":"",
     * 	      "username":"",
     * 	     "version": "1.0"
     *
     }
     */
    @FormUrlEncoded
    @POST("agencyManage!agencyOpenDict")
    Call<ResponseBody> agencyOpenDict(@FieldMap Map<String, String> examples);

    /*
     *         {
     *          "patientid":"" ,
     * 	      "province":"",
     * 	     "version": "1.0"
     }
     */
    @FormUrlEncoded
    @POST("patient!bindRegion")
    Call<ResponseBody> bindRegion(@FieldMap Map<String, String> examples);
    /*
     *         {
     *          "patientid":"" ,
     * 	      "code":"",
     * 	     "version": "1.0"
     }
     */
    @FormUrlEncoded
    @POST("chaperoneMember!chaperoneMemberById")
    Call<ResponseBody> chaperoneMemberById(@FieldMap Map<String, String> examples);
    /*
     *         {
     *          "keyword":"" ,
     * 	      "latitude":"",
        "longitude":"",
     * 	     "version": "1.0"
     }
     */
    @FormUrlEncoded
    @POST("chaperoneMember!chaperoneMemberPage")
    Call<ResponseBody> chaperoneMemberPage(@FieldMap Map<String, Object> examples);
    /*
     *         {
     * 	     "version": "1.0"
     }
     */
    @POST("chaperoneServiceClauseDeclare!chaperoneServiceClauseDeclare")
    Call<ResponseBody> chaperoneServiceClauseDeclare();
    /*
     *         {
     * 	     "version": "1.0"
     }
     */
    @POST("serviceClauseDeclare!serviceClauseDeclare")
    Call<ResponseBody> serviceClauseDeclare();  //服务协议


    /*
     *         {
     * 	     "version": "1.0"
     }
     */
    @POST("medicalServiceClauseDeclare!medicalServiceClauseDeclare")
    Call<ResponseBody> medicalServiceClauseDeclare();
    /*
     * {
    "patientid": "",
    "orderNo": "",
    "taskComment": ""
    "version": "1.0"
}
     */
    @FormUrlEncoded
    @POST("patientOrder!orderComment")
    Call<ResponseBody> orderComment(@FieldMap Map<String, Object> examples);


    /*
    "taskNo": ""
    "orderNo": "",
     * {
    "patientid": ""
    "version": "1.0"
}
     */
    @FormUrlEncoded
    @POST("patientOrder!orderTaskSet")
    Call<ResponseBody> orderTaskSet(@FieldMap Map<String, Object> examples);


    /*
    {
  "patientid": ""
  "ico": ""
  "nick": ""
    "version": "1.0"
}
     */
    @FormUrlEncoded
    @POST("patientActivity!patientActivityOff")
    Call<ResponseBody> patientActivityOff(@FieldMap Map<String, String> examples);

    /*
    {
  "patientid": ""
  "ico": ""
  "nick": ""
    "version": "1.0"
}
     */
    @FormUrlEncoded
    @POST("patientMemberExtend!applyExtensionAgent")
    Call<ResponseBody> applyExtensionAgent(@FieldMap Map<String, Object> examples);


    /*
    {
  "patientid": ""
  "ico": ""
  "nick": ""
    "version": "1.0"
}
     */
    @FormUrlEncoded
    @POST("extensionAgentConsent!extensionAgentConsent")
    Call<ResponseBody> extensionAgentConsent(@FieldMap Map<String, Object> examples);

    /*
    {
    "orderNo": ""
  "remark": ""
  "patientid": ""
    "version": "1.0"
  "payType": "2"
}
     */
    @FormUrlEncoded
    @POST("patientOrder!refundOrder")
    Call<ResponseBody> refundOrder(@FieldMap Map<String, Object> examples);
    /*
    {
    "orderNo": ""
  "remark": ""
  "patientid": ""
    "version": "1.0"
  "payType": "2"
}
     */
    @FormUrlEncoded
    @POST("patientOrder!refundRegular")
    Call<ResponseBody> refundRegular(@FieldMap Map<String, Object> examples);
    /*
    {
    "orderNo": ""
  "patientid": ""
    "version": "1.0"
}
     */
    @FormUrlEncoded
    @POST("patientOrder!cancelOrderChaperone")
    Call<ResponseBody> cancelOrderChaperone(@FieldMap Map<String, Object> examples);

    /*
    {
    "orderNo": ""
  "patientid": ""
    "version": "1.0"
}
     */
    @FormUrlEncoded
    @POST("patientShareMember!patientShareMemberPage")
    Call<ResponseBody> patientShareMemberPage(@FieldMap Map<String, Object> examples);

    /*
    {
    "orderNo": ""
  "patientid": ""
    "version": "1.0"
}
     */
    @FormUrlEncoded
    @POST("systemTips!systemTips")
    Call<ResponseBody> systemTips(@FieldMap Map<String, Object> examples);
    /*
    {
    "orderNo": ""
  "patientid": ""
    "version": "1.0"
}
     */
    @FormUrlEncoded
    @POST("patientShareOrderBrokerage!patientShareOrderBrokeragePage")
    Call<ResponseBody> patientShareOrderBrokeragePage(@FieldMap Map<String, String> examples);

    /*
    {
    "orderNo": ""
  "patientid": ""
    "version": "1.0"
}
     */
    @FormUrlEncoded
    @POST("orderComboService!getComboServicePrice")
    Call<ResponseBody> getComboServicePrice(@FieldMap Map<String, Object> examples);
    /*
    {
    "orderNo": ""
  "patientid": ""
    "version": "1.0"
}
     */
    @FormUrlEncoded
    @POST("transferOrder!transferBuyOrder")
    Call<ResponseBody> transferBuyOrder(@FieldMap Map<String, String> examples);

    /*
    {
     "version": "1.0"
}
     */
    @POST("specialAccompanyType!getSpecialAccompanyTypeSet")
    Call<ResponseBody> getSpecialAccompanyTypeSet();
    /*
    {
    "hospId":"" ,
  "version": "1.0"
}
     */
    @FormUrlEncoded
    @POST("hospitalServiceType!getTransferHospitalServiceTypeSet")
    Call<ResponseBody> getTransferHospitalServiceTypeSet(@FieldMap Map<String, String> examples);
    /*
    {
    "categoryId":"" ,
  "version": "1.0"
}
     */
    @FormUrlEncoded
    @POST("hospitalServiceCombo!getHospitalServiceCombo")
    Call<ResponseBody> getHospitalServiceCombo(@FieldMap Map<String, Object> examples);

    /*
    {
  {hospid'=>'',=>'',"patientid":} rning'=>'用户地理位置','rning'=>'用户姓名','date'=>'服务时间',
}
     */
    @FormUrlEncoded
    @POST("patient!addPatient")
    Call<ResponseBody> addPatient(@FieldMap Map<String, Object> examples);

    /*
    {
  {hospid'=>'',=>'',"patientid":} rning'=>'用户地理位置','rning'=>'用户姓名','date'=>'服务时间',
}
     */
    @FormUrlEncoded
    @POST("patient!delPatient")
    Call<ResponseBody> delPatient(@FieldMap Map<String, Object> examples);

    /*
    {
  {hospid'=>'',=>'',"patientid":} rning'=>'用户地理位置','rning'=>'用户姓名','date'=>'服务时间',
}
     */
    @FormUrlEncoded
    @POST("chaperoneNature!getChaperoneNatureSet")
    Call<ResponseBody> getChaperoneNatureSet(@FieldMap Map<String, Object> examples);//返回：[{"nature":"1", "natureName":"女性",}{"nature":"2", "natureName":"男",}]
    /**
     * Empty-body POST to field!getRelationTypeSet, with the same no-argument shape as the other
     * field! lookups; the reply comes back unparsed as a ResponseBody.
     */
    @POST("field!getRelationTypeSet")
    Call<ResponseBody> getRelationTypeSet();
    /*
    {
    "nature":"",
  "payType": "",
  "orderNo": ""
    "version": "1.0"
}
     */
    @FormUrlEncoded
    @POST("patientMemberWithdrawLog!applyPatientWithDraw")
    Call<ResponseBody> applyPatientWithDraw(@FieldMap Map<String, String> examples);
    /*
    {

  "patientid": ""
    "version": "1.0"
}
     */
    @FormUrlEncoded
    @POST("articleManage!articlePage")
    Call<ResponseBody> articlePage(@FieldMap Map<String, Object> examples);

    /**
     * Posts form fields to patientMemberCoupon!convertPatientMemberCoupon. Unlike
     * patientMemberCouponPage above, which takes a Map<String, Object>, this call accepts only
     * string values.
     */
    @FormUrlEncoded
    @POST("patientMemberCoupon!convertPatientMemberCoupon")
    Call<ResponseBody> convertPatientMemberCoupon(@FieldMap Map<String, String> examples);

    /*
    {

  "voucherNo": ""
  "phone"
  "telphone"  : ""
  "repeatOrderNo": ""
    "version": "1.0"
}
     */
    @FormUrlEncoded
    @POST("buyOrder!repeatOrderChaperone")
    Call<ResponseBody> repeatOrderChaperone(@FieldMap Map<String, Object> examples);
    /*
    {
  "version": 1.0
    "version": "1.0"
}
     */
    @POST("userAgreement!userAgreement")
    Call<ResponseBody> userAgreement();
    /*
    {

  "version": "1.0"
}
     */
    @POST("privacyPolicy!privacyPolicy")
    Call<ResponseBody> privacyPolicy();

    /*
    {

  "version": "1.0"
}
     */
    @FormUrlEncoded
    @POST("hospitalServiceType!hospitalServiceTypeById")
    Call<ResponseBody> hospitalServiceTypeById(@FieldMap Map<String, Object> examples);

    /*
    {

  "version": "1.0"
}
     */
    @FormUrlEncoded
    @POST("patient!bindPlatform")
    Call<ResponseBody> bindPlatform(@FieldMap Map<String, Object> examples);

    /*
    {

  "version": "1.0"
}
     */
    @FormUrlEncoded
    @POST("patient!bindPhone")
    Call<ResponseBody> bindPhone(@FieldMap Map<String, String> examples);


}
