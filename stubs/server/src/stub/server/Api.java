// Stand-in for the app's server (https://accompany.example/aonline/): the in-memory state and one
// handler per "controller!action" endpoint the app posts to, answering with the envelope
// {code, state, code_msg, body} and the body keys the app's callers read. Seeded from seed.json.
package stub.server;

import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Api {
    static final int OK = 1000;
    static final int BAD_INPUT = 1001;
    static final int BAD_SIGNATURE = 1002;
    static final long PAY_WINDOW_MS = 15 * 60 * 1000L;
    static final long CODE_VALID_MS = 5 * 60 * 1000L;
    static final ZoneId ZONE = ZoneId.systemDefault();

    /** A handler's refusal; becomes an error envelope. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** The form fields of one request. */
    static final class Req {
        final Map<String, String> f;

        Req(Map<String, String> f) {
            this.f = f;
        }

        boolean has(String k) {
            String v = f.get(k);
            return v != null && !v.isEmpty();
        }

        String str(String k) {
            String v = f.get(k);
            return v == null ? "" : v.trim();
        }

        String need(String k) {
            if (!has(k)) throw bad("缺少参数：" + k);
            return str(k);
        }

        long lng(String k, long def) {
            if (!has(k)) return def;
            try {
                return (long) Double.parseDouble(str(k));
            } catch (NumberFormatException e) {
                throw bad("参数格式错误：" + k);
            }
        }

        int num(String k, int def) {
            return (int) lng(k, def);
        }

        int needNum(String k) {
            need(k);
            return num(k, 0);
        }
    }

    private final Map<String, Object> seed;
    private final Map<String, Function<Req, Object>> routes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Integer> seq = new HashMap<>();

    final Map<Integer, Map<String, Object>> members = new LinkedHashMap<>();
    final Map<String, Integer> sessions = new HashMap<>();
    final Map<String, Map<String, Object>> codes = new LinkedHashMap<>();
    final Map<String, String> lastCodes = new HashMap<>();
    final Map<Integer, Map<String, Object>> patients = new LinkedHashMap<>();
    final Map<Integer, Map<String, Object>> addresses = new LinkedHashMap<>();
    final Map<Integer, Map<String, Object>> coupons = new LinkedHashMap<>();
    final Map<Integer, Map<String, Object>> orders = new LinkedHashMap<>();
    final Map<Integer, Map<String, Object>> withdraws = new LinkedHashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    private final Map<Integer, List<Map<String, Object>>> departments = new HashMap<>();
    private final Map<Integer, String[]> departmentNames = new HashMap<>();

    Api(Map<String, Object> seed) {
        this.seed = seed;
        seq.put("member", 100);
        seq.put("patient", 1);
        seq.put("address", 1);
        seq.put("coupon", 1);
        seq.put("order", 1001);
        seq.put("sub", 5001);
        seq.put("withdraw", 1);
        buildDepartments();
        for (Map<String, Object> sm : list(seed.get("members"))) {
            seedMember(sm);
        }
        routes();
    }

    // ---------------------------------------------------------------- dispatch

    /** Answers one endpoint, or null when the action is unknown. */
    synchronized Map<String, Object> handle(String action, Map<String, String> fields) {
        Function<Req, Object> h = routes.get(action);
        if (h == null) return null;
        try {
            return envelope(OK, 1, "成功", h.apply(new Req(fields)));
        } catch (Fail e) {
            return envelope(e.code, 0, e.getMessage(), "");
        }
    }

    static Map<String, Object> envelope(int code, int state, String msg, Object body) {
        return map("code", code, "state", state, "code_msg", msg, "body", body == null ? "" : body);
    }

    private void on(String action, Function<Req, Object> h) {
        routes.put(action, h);
    }

    private void routes() {
        // login and member
        on("securityCode!securityCode", this::securityCode);
        on("patient!loginCode", this::loginCode);
        on("patient!login", this::login);
        on("patient!platformLogin", this::platformLogin);
        on("patient!autoLogin", r -> memberBody(member(r), r.str("signature")));
        on("patient!logOffAccount", this::logOffAccount);
        on("patient!validPhone", this::validPhone);
        on("patient!changePhone", this::changePhone);
        on("patient!bindPlatform", this::bindPlatform);
        on("patient!bindRegion", this::bindRegion);
        on("patient!getPatientMemberAttribute", this::memberAttribute);
        // RongCloud's own server API issues real tokens. Here the token is only "rongToken:"
        // followed by the member id, the exact form RongIM.connect checks for, and userId is that
        // same id as text.
        on("rongYun!getToken", r -> map("token", "rongToken:" + id(member(r)), "userId", String.valueOf(id(member(r)))));
        on("rongYun!getRongInfo", this::rongInfo);
        on("patientActivity!patientActivityOff", this::activityOff);
        on("patientMemberExtend!applyExtensionAgent", this::applyExtensionAgent);
        on("patientMemberShare!patientMemberShare", this::bindInviter);
        on("patientMemberShare!patientMemberPage", this::invitedMembers);
        on("patientShareMember!patientShareMemberPage", this::shareMemberPage);
        on("patientShareOrderBrokerage!patientShareOrderBrokeragePage", this::brokeragePage);
        on("patientMemberWallet!patientMemberWallet", this::wallet);
        on("patientMemberWalletNature!getWalletNature", r -> list(seed.get("walletNatures")));
        on("patientMemberWithdrawLog!patientWithDraw", this::withdraw);
        on("patientMemberWithdrawLog!applyPatientWithDraw", this::withdraw);
        on("patientMemberWithdrawLog!patientWithDrawPage", this::withdrawPage);
        on("invitationRules!invitationRulesPage", r -> page(r, list(seed.get("invitationRules")), "invitationRulesKey"));
        on("patientOperate!getSharePatientICO", this::shareIco);
        on("patientOperate!getResellerPlacard", r -> map("staticResourcePath", image("resellerPlacard")));
        // patients and addresses
        on("patient!addPatient", this::addPatient);
        on("patient!patientPage", this::patientPage);
        on("patient!delPatient", this::delPatient);
        on("patientUsualAddress!addPatientUsualAddress", this::addAddress);
        on("patientUsualAddress!getPatientUsualAddressPage", this::addressPage);
        on("patientUsualAddress!deletePatientUsualAddress", this::deleteAddress);
        // dictionaries and texts
        on("field!getRelationTypeSet", r -> list(seed.get("relations")));
        on("field!getPickUpResultsTypeSet", r -> list(seed.get("pickUpResultsTypes")));
        on("field!getMedicineTypeSet", r -> list(seed.get("medicineTypes")));
        on("field!getMedicalUseTypeSet", r -> list(seed.get("medicalUseTypes")));
        on("field!getPayTypeSet", r -> list(seed.get("payTypes")));
        on("specialAccompanyType!getSpecialAccompanyTypeSet", r -> list(seed.get("specialAccompanyTypes")));
        on("chaperoneNature!getChaperoneNatureSet", r -> list(seed.get("chaperoneNatures")));
        on("sysDictionaries!getDictionaresByParentId", this::dictionaries);
        on("serviceClauseDeclare!serviceClauseDeclare", r -> map("content", text("serviceClause")));
        on("medicalServiceClauseDeclare!medicalServiceClauseDeclare", r -> map("content", text("medicalServiceClause")));
        on("chaperoneServiceClauseDeclare!chaperoneServiceClauseDeclare", r -> map("content", text("chaperoneServiceClause")));
        on("extensionAgentConsent!extensionAgentConsent", r -> map("content", text("extensionAgentConsent")));
        on("userAgreement!userAgreement", r -> map("content", text("userAgreement")));
        on("privacyPolicy!privacyPolicy", r -> map("content", text("privacyPolicy")));
        on("protocol!getProtocol", r -> map("privacyPolicyKey", text("protocol")));
        on("systemTips!systemTips", this::systemTips);
        on("agencyCustomerServiceTelephone!customerServicePhone", this::customerServicePhone);
        on("articleManage!articlePage", this::articlePage);
        on("agencyManage!agencyManage", this::agencyManage);
        on("agencyManage!agencyOpenDict", this::agencyOpenDict);
        // hospitals and services
        on("hospital!getAPPMain", this::appMain);
        on("hospital!getHospitalPage", r -> page(r, each(hospitalsOf(r.num("accompanyAgencyId", -1)), this::hospitalItem), "hospitalKey"));
        on("hospital!getHospitalById", this::hospitalById);
        on("hospital!getHospitalSet", this::hospitalSet);
        on("hospital!getHospitalSelect", this::hospitalSelect);
        on("hospitalAbteilung!getHospitalAbteilungPage", this::abteilungPage);
        on("hospitalServiceType!hospitalServiceTypeSet", this::serviceTypeSet);
        on("hospitalServiceType!hospitalServiceTypeById", this::serviceTypeById);
        on("hospitalServiceType!getServiceCategoryPage", this::serviceCategoryPage);
        on("hospitalServiceCombo!getHospitalServiceCombo", this::serviceCombo);
        on("orderComboService!getComboServicePrice", this::comboPrice);
        on("chaperoneMember!chaperoneMemberPage", this::staffPage);
        on("chaperoneMember!chaperoneMemberById", this::staffById);
        // coupons
        on("patientMemberCoupon!convertPatientMemberCoupon", this::claimCoupons);
        on("patientMemberCoupon!patientMemberCouponPage", this::couponPage);
        // orders and payment
        on("buyOrder!createOrder", r -> create(r, -1));
        on("buyOrder!createOrderPickUpResults", r -> create(r, 3));
        on("buyOrder!createOrderErrand", r -> create(r, 4));
        on("buyOrder!createOrderMedicalRecordHome", r -> create(r, 10));
        on("buyOrder!createOrderComboService", r -> create(r, 11));
        on("buyOrder!createOrderEnquiryDiagnosis", r -> create(r, 12));
        on("buyOrder!createOrderMedicine", r -> create(r, 16));
        on("buyOrder!createOrderInsure", r -> create(r, 17));
        on("buyOrder!createOrderChaperone", this::createChaperone);
        on("buyOrder!repeatOrderChaperone", this::repeatChaperone);
        on("buyOrder!cancelPay", this::cancelPay);
        on("patientOrder!buyOrderPage", this::orderPage);
        on("patientOrder!getPatientOrderById", r -> detail(ownOrder(r, "id")));
        on("patientOrder!getOrderChaperoneById", r -> detail(ownOrder(r, r.has("buyOrderId") ? "buyOrderId" : "id")));
        on("patientOrder!startOrderPay", this::startPay);
        on("wechatPay!appPay", r -> pay(r, 1));
        on("wechatPay!appOrderChaperonePay", r -> pay(r, 1));
        on("aliPay!appPay", r -> pay(r, 2));
        on("aliPay!appOrderChaperonePay", r -> pay(r, 2));
        on("patientOrder!cancelOrder", this::cancelOrder);
        on("patientOrder!cancelOrderChaperone", this::cancelChaperone);
        on("patientOrder!refundRegular", this::refundRegular);
        on("patientOrder!refundOrder", this::refundOrder);
        on("patientOrder!completeOrder", this::completeOrder);
        on("patientOrder!goOrderComment", this::goComment);
        on("patientOrder!orderComment", this::comment);
        on("patientOrder!orderTaskSet", r -> tasks(ownOrder(r, "buyOrderId")));
        on("system!uploadFile", this::uploadFile);
    }

    // ---------------------------------------------------------------- small helpers

    static Fail bad(String msg) {
        return new Fail(BAD_INPUT, msg);
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> list(Object o) {
        return o == null ? new ArrayList<>() : (List<Map<String, Object>>) o;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> obj(Object o) {
        return (Map<String, Object>) o;
    }

    static String s(Map<String, Object> m, String k) {
        Object v = m == null ? null : m.get(k);
        return v == null ? "" : String.valueOf(v);
    }

    static long l(Map<String, Object> m, String k) {
        Object v = m == null ? null : m.get(k);
        if (v instanceof Number) return ((Number) v).longValue();
        if (v == null || String.valueOf(v).isEmpty()) return 0;
        try {
            return (long) Double.parseDouble(String.valueOf(v));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int i(Map<String, Object> m, String k) {
        return (int) l(m, k);
    }

    static int id(Map<String, Object> m) {
        return i(m, "id");
    }

    private int next(String kind) {
        int n = seq.get(kind);
        seq.put(kind, n + 1);
        return n;
    }

    private static <T> List<Map<String, Object>> each(List<T> in, Function<T, Map<String, Object>> f) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (T t : in) out.add(f.apply(t));
        return out;
    }

    static String yuan(long cents) {
        return (cents < 0 ? "-" : "") + Math.abs(cents) / 100 + "." + String.format("%02d", Math.abs(cents) % 100);
    }

    static String time(long ms, String pattern) {
        if (ms <= 0) return "";
        return DateTimeFormatter.ofPattern(pattern).format(Instant.ofEpochMilli(ms).atZone(ZONE));
    }

    static String minute(long ms) {
        return time(ms, "yyyy-MM-dd HH:mm");
    }

    static String second(long ms) {
        return time(ms, "yyyy-MM-dd HH:mm:ss");
    }

    static long now() {
        return System.currentTimeMillis();
    }

    private String text(String key) {
        return s(obj(seed.get("texts")), key);
    }

    private String image(String key) {
        return s(obj(seed.get("images")), key);
    }

    static String fileUrl(String resourceName) {
        if (resourceName == null || resourceName.isEmpty() || resourceName.startsWith("http")) {
            return resourceName == null ? "" : resourceName;
        }
        return "{base}files/" + resourceName;
    }

    private String randomCode(int len) {
        String chars = "abcdefghijkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder sb = new StringBuilder();
        for (int k = 0; k < len; k++) sb.append(chars.charAt(random.nextInt(chars.length())));
        return sb.toString();
    }

    /** Pages a list: body {key: items, pageNum, pageStep, pageCount, dataTotal}. */
    static Map<String, Object> page(Req r, List<Map<String, Object>> all, String key) {
        int pageNum = Math.max(1, r.num("pageNum", 1));
        int pageStep = Math.max(1, r.num("pageStep", 10));
        int from = Math.min(all.size(), (pageNum - 1) * pageStep);
        int to = Math.min(all.size(), from + pageStep);
        int pageCount = Math.max(1, (all.size() + pageStep - 1) / pageStep);
        return map(key, new ArrayList<>(all.subList(from, to)), "pageNum", pageNum, "pageStep", pageStep,
                "pageCount", pageCount, "dataTotal", all.size());
    }

    // ---------------------------------------------------------------- seed lookups

    private void buildDepartments() {
        List<Map<String, Object>> template = list(seed.get("departments"));
        for (Map<String, Object> h : list(seed.get("hospitals"))) {
            int hid = id(h);
            List<Map<String, Object>> tree = new ArrayList<>();
            for (int p = 0; p < template.size(); p++) {
                String parentName = s(template.get(p), "name");
                int pid = hid * 1000 + 100 * (p + 1);
                List<Map<String, Object>> children = new ArrayList<>();
                @SuppressWarnings("unchecked")
                List<Object> names = (List<Object>) template.get(p).get("children");
                for (int c = 0; c < names.size(); c++) {
                    int cid = pid + c + 1;
                    children.add(map("hospitalId", hid, "id", cid, "name", names.get(c), "parentId", pid));
                    departmentNames.put(cid, new String[]{String.valueOf(names.get(c)), parentName});
                }
                departmentNames.put(pid, new String[]{parentName, ""});
                tree.add(map("hospitalId", hid, "id", pid, "name", parentName, "parentId", 0, "childrenList", children));
            }
            departments.put(hid, tree);
        }
    }

    private Map<String, Object> hospital(int hid) {
        for (Map<String, Object> h : list(seed.get("hospitals"))) if (id(h) == hid) return h;
        return null;
    }

    private Map<String, Object> needHospital(int hid) {
        Map<String, Object> h = hospital(hid);
        if (h == null) throw bad("医院不存在");
        return h;
    }

    /** The city entry an agency id belongs to (either its accompany or its chaperone agency). */
    private Map<String, Object> cityOfAgency(int agencyId) {
        for (Map<String, Object> c : list(seed.get("cities"))) {
            if (i(c, "accompanyAgencyId") == agencyId || i(c, "chaperoneAgencyId") == agencyId) return c;
        }
        return null;
    }

    private Map<String, Object> cityOfHospital(Map<String, Object> h) {
        for (Map<String, Object> c : list(seed.get("cities"))) if (s(c, "region").equals(s(h, "region"))) return c;
        return null;
    }

    private List<Map<String, Object>> hospitalsOf(int agencyId) {
        List<Map<String, Object>> out = new ArrayList<>();
        Map<String, Object> city = cityOfAgency(agencyId);
        if (city == null) return out;
        for (Map<String, Object> h : list(seed.get("hospitals"))) if (s(h, "region").equals(s(city, "region"))) out.add(h);
        return out;
    }

    private Map<String, Object> service(int sid) {
        for (Map<String, Object> sv : list(seed.get("services"))) if (id(sv) == sid) return sv;
        return null;
    }

    private static boolean inAgency(Map<String, Object> sv, int agencyId) {
        for (Object a : (List<?>) sv.get("agencyIds")) if (((Number) a).intValue() == agencyId) return true;
        return false;
    }

    private List<Map<String, Object>> servicesOf(int agencyId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> sv : list(seed.get("services"))) if (inAgency(sv, agencyId)) out.add(sv);
        return out;
    }

    private Map<String, Object> serviceOfType(int agencyId, int serviceType) {
        for (Map<String, Object> sv : servicesOf(agencyId)) if (i(sv, "serviceType") == serviceType) return sv;
        return null;
    }

    static boolean isChaperone(int serviceType) {
        return (serviceType >= 5 && serviceType <= 9) || serviceType == 18 || serviceType == 19;
    }

    private Map<String, Object> staff(int sid) {
        for (Map<String, Object> st : list(seed.get("staff"))) if (id(st) == sid) return st;
        return null;
    }

    private Map<String, Object> byId(String seedKey, int wanted) {
        for (Map<String, Object> m : list(seed.get(seedKey))) if (id(m) == wanted) return m;
        return null;
    }

    private String nameOf(String seedKey, int wanted) {
        return s(byId(seedKey, wanted), "name");
    }

    // ---------------------------------------------------------------- members and login

    private void seedMember(Map<String, Object> sm) {
        Map<String, Object> m = newMember(s(sm, "phone"), id(sm));
        for (String k : new String[]{"password", "nickName", "inviteCode", "extendType", "sex"}) {
            if (sm.containsKey(k)) m.put(k, sm.get(k));
        }
        for (Map<String, Object> p : list(sm.get("patients"))) {
            Map<String, Object> copy = new LinkedHashMap<>(p);
            copy.put("id", next("patient"));
            copy.put("memberId", id(m));
            patients.put(id(copy), copy);
        }
        for (Map<String, Object> a : list(sm.get("addresses"))) {
            Map<String, Object> copy = new LinkedHashMap<>(a);
            copy.put("id", next("address"));
            copy.put("memberId", id(m));
            addresses.put(id(copy), copy);
        }
        for (Map<String, Object> c : list(sm.get("coupons"))) {
            Map<String, Object> act = activity(i(c, "activityId"));
            boolean had = false;
            for (Map<String, Object> own : coupons.values()) {
                if (i(own, "memberId") == id(m) && i(own, "activityId") == i(c, "activityId")) had = true;
            }
            if (act != null && !had) grant(m, act, Boolean.TRUE.equals(c.get("expired")));
        }
    }

    private Map<String, Object> newMember(String phone, int memberId) {
        Map<String, Object> m = map("id", memberId, "phone", phone, "password", "",
                "nickName", "用户" + phone.substring(Math.max(0, phone.length() - 4)),
                "headImg", image("defaultHead"), "inviteCode", randomCode(8), "sex", 0,
                "bindRegionState", 0, "provinceName", "", "cityName", "", "regionName", "",
                "extendType", 0, "isMemberShare", 0, "inviterId", 0,
                "platforms", new ArrayList<Map<String, Object>>(), "createTime", now());
        members.put(memberId, m);
        for (Map<String, Object> act : list(seed.get("couponActivities"))) {
            if (i(act, "couponReceiveType") == 1) grant(m, act, false);
        }
        return m;
    }

    private Map<String, Object> memberByPhone(String phone) {
        for (Map<String, Object> m : members.values()) if (s(m, "phone").equals(phone)) return m;
        return null;
    }

    private Map<String, Object> memberByInviteCode(String code) {
        for (Map<String, Object> m : members.values()) if (s(m, "inviteCode").equals(code)) return m;
        return null;
    }

    /** The member the request's signature belongs to. */
    Map<String, Object> member(Req r) {
        String sig = r.str("signature");
        if (sig.isEmpty()) throw new Fail(BAD_SIGNATURE, "请先登录");
        Integer mid = sessions.get(sig);
        Map<String, Object> m = mid == null ? null : members.get(mid);
        if (m == null) throw new Fail(BAD_SIGNATURE, "登录已失效，请重新登录");
        return m;
    }

    private String signIn(Map<String, Object> m) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        sessions.put(sb.toString(), id(m));
        return sb.toString();
    }

    private Map<String, Object> memberBody(Map<String, Object> m, String signature) {
        Map<String, Object> key = map("id", id(m), "nickName", m.get("nickName"), "headImg", m.get("headImg"),
                "phone", m.get("phone"), "sex", m.get("sex"), "inviteCode", m.get("inviteCode"),
                "bindRegionState", m.get("bindRegionState"), "extendType", m.get("extendType"),
                "isMemberShare", m.get("isMemberShare"), "provinceName", m.get("provinceName"),
                "cityName", m.get("cityName"), "regionName", m.get("regionName"));
        List<Map<String, Object>> platforms = new ArrayList<>();
        for (Map<String, Object> p : list(m.get("platforms"))) {
            platforms.add(map("openId", p.get("openId"), "platformType", p.get("platformType")));
        }
        Map<String, Object> body = map("signature", signature, "patientMemberKey", key, "patientMemberPlatformKey", platforms);
        List<Map<String, Object>> claimable = new ArrayList<>();
        for (Map<String, Object> act : claimable(m)) {
            claimable.add(map("activityId", act.get("activityId"), "couponName", act.get("couponName"),
                    "couponType", act.get("couponType"), "couponReceiveType", act.get("couponReceiveType"),
                    "price", act.get("price"), "priceCent", yuan(l(act, "price"))));
        }
        // Sent only when there is something to claim.
        if (!claimable.isEmpty()) body.put("patientCouponKey", claimable);
        return body;
    }

    private Object securityCode(Req r) {
        String phone = r.need("phone");
        if (!phone.matches("1\\d{10}")) throw bad("手机号码格式错误");
        String code = String.format("%06d", random.nextInt(1_000_000));
        String token = UUID.randomUUID().toString().replace("-", "");
        codes.put(token, map("phone", phone, "code", code, "expires", now() + CODE_VALID_MS));
        lastCodes.put(phone, code);
        // No SMS is sent here. The code goes to standard output and into lastCodes, which the
        // lastCode hook reads, so a test learns the code without a phone.
        System.out.println("SMS code for " + phone + ": " + code);
        return map("token", token, "validTime", 60);
    }

    /** Checks and uses up the SMS code sent to phone (by token when the request carries one). */
    private void useCode(Req r, String phone) {
        String code = r.need("securityCode");
        String token = r.str("token");
        if (token.isEmpty()) {
            for (Map.Entry<String, Map<String, Object>> e : codes.entrySet()) {
                if (s(e.getValue(), "phone").equals(phone)) token = e.getKey();
            }
        }
        Map<String, Object> c = codes.get(token);
        if (c == null || !s(c, "phone").equals(phone) || l(c, "expires") < now() || !s(c, "code").equals(code)) {
            throw bad("验证码错误或已过期");
        }
        codes.remove(token);
    }

    private Object loginCode(Req r) {
        String phone = r.need("phone");
        useCode(r, phone);
        Map<String, Object> m = memberByPhone(phone);
        if (m == null) {
            m = newMember(phone, next("member"));
            Map<String, Object> inviter = r.has("inviteCode") ? memberByInviteCode(r.str("inviteCode")) : null;
            if (inviter != null && inviter != m) {
                m.put("inviterId", id(inviter));
                m.put("isMemberShare", 1);
            }
        }
        return memberBody(m, signIn(m));
    }

    private Object login(Req r) {
        Map<String, Object> m = memberByPhone(r.need("phone"));
        String password = r.need("password");
        if (m == null || s(m, "password").isEmpty() || !s(m, "password").equals(password)) {
            throw bad("手机号或密码错误");
        }
        return memberBody(m, signIn(m));
    }

    private Object platformLogin(Req r) {
        String openId = r.need("openId");
        for (Map<String, Object> m : members.values()) {
            for (Map<String, Object> p : list(m.get("platforms"))) {
                if (s(p, "openId").equals(openId)) return memberBody(m, signIn(m));
            }
        }
        throw bad("该账号尚未绑定手机号，请使用手机号登录");
    }

    private Object logOffAccount(Req r) {
        Map<String, Object> m = member(r);
        if (r.has("phone") && !r.str("phone").equals(s(m, "phone"))) throw bad("手机号与当前账号不一致");
        int mid = id(m);
        members.remove(mid);
        sessions.values().removeIf(v -> v == mid);
        patients.values().removeIf(p -> i(p, "memberId") == mid);
        addresses.values().removeIf(a -> i(a, "memberId") == mid);
        coupons.values().removeIf(c -> i(c, "memberId") == mid);
        return "账号已注销";
    }

    private Object validPhone(Req r) {
        Map<String, Object> m = member(r);
        String phone = r.need("phone");
        if (!phone.equals(s(m, "phone"))) throw bad("手机号与当前账号不一致");
        useCode(r, phone);
        return "验证成功";
    }

    private Object changePhone(Req r) {
        Map<String, Object> m = member(r);
        String source = r.need("sourcePhone");
        String target = r.need("targetPhone");
        if (!source.equals(s(m, "phone"))) throw bad("原手机号与当前账号不一致");
        if (!target.matches("1\\d{10}")) throw bad("手机号码格式错误");
        if (memberByPhone(target) != null) throw bad("该手机号已被注册");
        useCode(r, target);
        m.put("phone", target);
        return "修改成功";
    }

    private Object bindPlatform(Req r) {
        Map<String, Object> m = member(r);
        String openId = r.need("openId");
        int type = r.num("platform", 1);
        List<Map<String, Object>> platforms = list(m.get("platforms"));
        platforms.removeIf(p -> i(p, "platformType") == type);
        platforms.add(map("openId", openId, "platformType", type, "nickName", r.str("nickName"), "headImg", r.str("headImg")));
        return "绑定成功";
    }

    private Object bindRegion(Req r) {
        Map<String, Object> m = member(r);
        m.put("provinceName", r.str("provinceName"));
        m.put("cityName", r.str("cityName"));
        m.put("regionName", r.str("regionName"));
        m.put("bindRegionState", 1);
        return "";
    }

    private Object memberAttribute(Req r) {
        Map<String, Object> m = member(r);
        int patientNum = 0;
        for (Map<String, Object> p : patients.values()) if (i(p, "memberId") == id(m)) patientNum++;
        int couponNum = 0;
        for (Map<String, Object> c : coupons.values()) if (i(c, "memberId") == id(m) && couponState(c) == 0) couponNum++;
        return map("patientNum", patientNum, "couponNum", couponNum);
    }

    private Object rongInfo(Req r) {
        String who = r.need("id");
        if (who.equals("telrelix")) return map("id", who, "nickName", "在线客服", "headImg", image("defaultHead"));
        if (who.matches("c\\d+")) {
            Map<String, Object> st = staff(Integer.parseInt(who.substring(1)));
            if (st != null) return map("id", who, "nickName", st.get("nickName"), "headImg", staffHead(st));
        }
        if (who.matches("\\d+")) {
            Map<String, Object> m = members.get(Integer.parseInt(who));
            if (m != null) return map("id", who, "nickName", m.get("nickName"), "headImg", m.get("headImg"));
        }
        throw bad("用户不存在");
    }

    private Object activityOff(Req r) {
        Map<String, Object> m = member(r);
        if (m.get("extension") != null) {
            return map("extensionAgentState", 2, "msg", "您的推广员申请已通过，快去邀请好友吧");
        }
        return map("extensionAgentState", 1, "msg", "");
    }

    private Object applyExtensionAgent(Req r) {
        Map<String, Object> m = member(r);
        int province = r.needNum("proviceId");
        int city = r.needNum("cityId");
        int area = r.needNum("areaId");
        String address = r.need("address");
        String linkName = r.need("linkName");
        String phone = r.need("phone");
        if (!phone.matches("1\\d{10}")) throw bad("手机号码格式错误");
        Map<String, Object> p = region(province);
        Map<String, Object> c = region(city);
        Map<String, Object> a = region(area);
        if (p == null || c == null || a == null || !list(p.get("children")).contains(c) || !list(c.get("children")).contains(a)) {
            throw bad("请选择正确的省市区");
        }
        if (m.get("extension") != null) throw bad("您已提交过推广员申请");
        m.put("extension", map("proviceId", province, "cityId", city, "areaId", area, "address", address,
                "linkName", linkName, "phone", phone, "createTime", now()));
        m.put("extendType", 2);
        return "申请成功，您已成为推广员";
    }

    private Object shareIco(Req r) {
        Map<String, Object> m = member(r);
        return map("staticResourcePath", image("shareIco"), "inviteCode", m.get("inviteCode"),
                "shareUrl", "http://share.example/share.html?key=" + s(m, "inviteCode"),
                "shareTitle", "陪诊就医，不再一个人", "shareContent", "专业陪诊员全程陪同，挂号、检查、取药一站搞定。");
    }

    private Object bindInviter(Req r) {
        Map<String, Object> m = member(r);
        String code = r.has("inviteCode") ? r.str("inviteCode") : r.need("code");
        Map<String, Object> inviter = memberByInviteCode(code);
        if (inviter == null) throw bad("邀请码不存在");
        if (inviter == m) throw bad("不能绑定自己的邀请码");
        if (i(m, "inviterId") != 0) throw bad("您已绑定过邀请码");
        m.put("inviterId", id(inviter));
        m.put("isMemberShare", 1);
        return "绑定成功";
    }

    /** Members invited by m directly (customerType 0) or by one of those (customerType 1). */
    private List<Map<String, Object>> invited(Map<String, Object> m, int customerType) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> x : members.values()) {
            int inviter = i(x, "inviterId");
            if (inviter == 0) continue;
            if (customerType == 0 && inviter == id(m)) out.add(x);
            if (customerType == 1 && members.get(inviter) != null && i(members.get(inviter), "inviterId") == id(m)) out.add(x);
        }
        return out;
    }

    private List<Map<String, Object>> paidOrdersOf(Map<String, Object> m) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : orders.values()) {
            if (i(o, "memberId") == id(m) && i(o, "payState") == 2 && i(o, "refundState") == 0) out.add(o);
        }
        return out;
    }

    private Object invitedMembers(Req r) {
        Map<String, Object> m = member(r);
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> x : invited(m, 0)) {
            String phone = s(x, "phone");
            items.add(map("id", id(x), "nickName", x.get("nickName"), "headImg", x.get("headImg"),
                    "phone", phone.substring(0, 3) + "****" + phone.substring(7), "createTimeStr", second(l(x, "createTime"))));
        }
        return page(r, items, "patientMemberKey");
    }

    private Object shareMemberPage(Req r) {
        Map<String, Object> m = member(r);
        int type = r.num("customerType", 0);
        LocalDate from = r.has("startTime") ? LocalDate.parse(r.str("startTime")) : null;
        LocalDate to = r.has("endTime") ? LocalDate.parse(r.str("endTime")) : null;
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> x : invited(m, type)) {
            LocalDate day = Instant.ofEpochMilli(l(x, "createTime")).atZone(ZONE).toLocalDate();
            if ((from != null && day.isBefore(from)) || (to != null && day.isAfter(to))) continue;
            long fee = 0;
            List<Map<String, Object>> paid = paidOrdersOf(x);
            for (Map<String, Object> o : paid) fee += l(o, "price");
            items.add(map("id", id(x), "customerType", type, "shareBuyOrderNum", paid.size(),
                    "shareBuyActualFee", fee, "shareBuyActualFeeCent", yuan(fee), "shareHeadImg", x.get("headImg"),
                    "shareNickName", x.get("nickName"), "shareRegisterTimeStr", second(l(x, "createTime")),
                    "createTimeStr", second(l(x, "createTime"))));
        }
        return page(r, items, "patientShareMemberKey");
    }

    private List<Map<String, Object>> brokerages(Map<String, Object> m) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (int type = 0; type <= 1; type++) {
            for (Map<String, Object> x : invited(m, type)) {
                for (Map<String, Object> o : paidOrdersOf(x)) {
                    long fee = l(o, "price");
                    long brokerage = fee * (type == 0 ? 10 : 5) / 100;
                    out.add(map("id", id(o), "buyOrderId", id(o), "orderNo", o.get("orderNo"), "serviceName", o.get("serviceName"),
                            "customerType", type, "shareNickName", x.get("nickName"), "shareHeadImg", x.get("headImg"),
                            "actualFee", fee, "actualFeeCent", yuan(fee), "brokerage", brokerage, "brokerageCent", yuan(brokerage),
                            "buyOrderName", o.get("serviceName"), "buyOrderBrokerageFee", brokerage,
                            "buyOrderBrokerageFeeCent", yuan(brokerage),
                            "createTimeStr", second(l(o, "payCompleteTime"))));
                }
            }
        }
        return out;
    }

    private long withdrawn(Map<String, Object> m) {
        long sum = 0;
        for (Map<String, Object> w : withdraws.values()) if (i(w, "memberId") == id(m)) sum += l(w, "withdrawMoney");
        return sum;
    }

    private Object brokeragePage(Req r) {
        Map<String, Object> m = member(r);
        List<Map<String, Object>> all = brokerages(m);
        long total = 0;
        for (Map<String, Object> b : all) total += l(b, "brokerage");
        Map<String, Object> body = page(r, all, "patientShareOrderBrokerageKey");
        body.put("brokerageTotal", total);
        body.put("brokerageTotalCent", yuan(total));
        return body;
    }

    private Object wallet(Req r) {
        Map<String, Object> m = member(r);
        long total = 0;
        for (Map<String, Object> b : brokerages(m)) total += l(b, "brokerage");
        long out = withdrawn(m);
        return map("brokerageTotal", total, "brokerageTotalCent", yuan(total), "withdrawTotal", out,
                "withdrawTotalCent", yuan(out), "balance", total - out, "balanceCent", yuan(total - out));
    }

    private Object withdraw(Req r) {
        Map<String, Object> m = member(r);
        long amount = r.has("memberAmount") ? r.lng("memberAmount", 0) : r.lng("withdrawMoney", 0);
        int nature = r.num("nature", 1);
        Map<String, Object> n = byId("walletNatures", nature);
        if (n == null) throw bad("请选择提现方式");
        if (amount < 1000) throw bad("提现金额不能少于10元");
        long total = 0;
        for (Map<String, Object> b : brokerages(m)) total += l(b, "brokerage");
        if (amount > total - withdrawn(m)) throw bad("可提现余额不足");
        int wid = next("withdraw");
        withdraws.put(wid, map("id", wid, "memberId", id(m), "name", "提现至" + s(n, "name"), "nature", nature,
                "withdrawMoney", amount, "remark", r.str("remark"), "createTime", now()));
        return "提现申请已提交";
    }

    private Object withdrawPage(Req r) {
        Map<String, Object> m = member(r);
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> w : withdraws.values()) {
            if (i(w, "memberId") != id(m)) continue;
            items.add(0, map("id", id(w), "name", w.get("name"), "withdrawMoney", w.get("withdrawMoney"),
                    "withdrawMoneyCent", yuan(l(w, "withdrawMoney")), "createTimeStr", second(l(w, "createTime"))));
        }
        return page(r, items, "WithDrawPageKey");
    }

    // ---------------------------------------------------------------- patients and addresses

    static int ageOf(String idCard) {
        if (idCard == null || idCard.length() != 18) return 0;
        try {
            LocalDate birth = LocalDate.parse(idCard.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
            return java.time.Period.between(birth, LocalDate.now(ZONE)).getYears();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static boolean validIdCard(String card) {
        // Two things are tested: the pattern of 17 digits then a digit or X, and a birth date
        // (characters 7 to 14) that parses and is not after today. The last character is not
        // checked as the ID number's check digit.
        if (!card.matches("\\d{17}[\\dX]")) return false;
        try {
            return !LocalDate.parse(card.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE).isAfter(LocalDate.now(ZONE));
        } catch (RuntimeException e) {
            return false;
        }
    }

    private Object addPatient(Req r) {
        Map<String, Object> m = member(r);
        String name = r.need("name");
        String phone = r.need("phone");
        if (!phone.matches("1\\d{10}")) throw bad("请输入正确的手机号码");
        int sex = r.needNum("sex");
        if (sex != 1 && sex != 2) throw bad("请选择性别");
        String card = r.need("identityCardNo").toUpperCase();
        if (!validIdCard(card)) throw bad("请输入正确的身份证号");
        int relation = r.needNum("relation");
        if (byId("relations", relation) == null) throw bad("请选择就诊人关系");
        if (ageOf(card) < 18 && (!r.has("guardianName") || !r.has("guardianIdentityCardNo"))) {
            throw bad("就诊人不满18周岁，请填写监护人信息");
        }
        int pid = next("patient");
        patients.put(pid, map("id", pid, "memberId", id(m), "name", name, "phone", phone, "sex", sex,
                "identityCardNo", card, "guardianName", r.str("guardianName"),
                "guardianIdentityCardNo", r.str("guardianIdentityCardNo").toUpperCase(), "relation", relation));
        return "添加成功";
    }

    private Map<String, Object> patientItem(Map<String, Object> p) {
        String card = s(p, "identityCardNo");
        String birthday = card.length() == 18 ? card.substring(6, 10) + "-" + card.substring(10, 12) + "-" + card.substring(12, 14) : "";
        return map("id", id(p), "name", p.get("name"), "phone", p.get("phone"), "sex", p.get("sex"),
                "sexName", i(p, "sex") == 1 ? "男" : "女", "age", ageOf(card), "birthday", birthday,
                "identityCardNo", card, "relation", p.get("relation"), "relationName", nameOf("relations", i(p, "relation")),
                "guardianName", p.get("guardianName"), "guardianIdentityCardNo", p.get("guardianIdentityCardNo"));
    }

    private Object patientPage(Req r) {
        Map<String, Object> m = member(r);
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> p : patients.values()) if (i(p, "memberId") == id(m)) items.add(patientItem(p));
        return page(r, items, "patientKey");
    }

    private Object delPatient(Req r) {
        Map<String, Object> m = member(r);
        int removed = 0;
        for (String part : r.need("ids").split("[,#]")) {
            Map<String, Object> p = part.trim().matches("\\d+") ? patients.get(Integer.parseInt(part.trim())) : null;
            if (p != null && i(p, "memberId") == id(m)) {
                patients.remove(id(p));
                removed++;
            }
        }
        if (removed == 0) throw bad("就诊人不存在");
        return "删除成功";
    }

    private Object addAddress(Req r) {
        Map<String, Object> m = member(r);
        String nickName = r.has("nickName") ? r.str("nickName") : r.has("linkName") ? r.str("linkName") : r.need("nickName");
        String phone = r.need("phone");
        if (!phone.matches("1\\d{10}")) throw bad("请输入正确的手机号码");
        String address = r.need("address");
        Map<String, Object> a = null;
        if (r.has("id")) {
            a = addresses.get(r.num("id", 0));
            if (a == null || i(a, "memberId") != id(m)) throw bad("地址不存在");
        }
        if (a == null) {
            a = map("id", next("address"), "memberId", id(m));
            addresses.put(id(a), a);
        }
        a.put("nickName", nickName);
        a.put("phone", phone);
        a.put("address", address);
        for (String k : new String[]{"provinceName", "cityName", "regionName", "longitude", "latitude"}) {
            if (r.has(k)) a.put(k, r.str(k));
        }
        return "保存成功";
    }

    private Object addressPage(Req r) {
        Map<String, Object> m = member(r);
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> a : addresses.values()) {
            if (i(a, "memberId") != id(m)) continue;
            Map<String, Object> item = new LinkedHashMap<>(a);
            item.remove("memberId");
            items.add(item);
        }
        return page(r, items, "patientUsualAddressKey");
    }

    private Object deleteAddress(Req r) {
        Map<String, Object> m = member(r);
        int removed = 0;
        for (String part : r.need("usualAddressIds").split("[,#]")) {
            Map<String, Object> a = part.trim().matches("\\d+") ? addresses.get(Integer.parseInt(part.trim())) : null;
            if (a != null && i(a, "memberId") == id(m)) {
                addresses.remove(id(a));
                removed++;
            }
        }
        if (removed == 0) throw bad("地址不存在");
        return "删除成功";
    }

    // ---------------------------------------------------------------- dictionaries, texts, city

    private Map<String, Object> region(int rid) {
        List<Map<String, Object>> level = list(seed.get("regions"));
        List<Map<String, Object>> queue = new ArrayList<>(level);
        while (!queue.isEmpty()) {
            Map<String, Object> n = queue.remove(0);
            if (id(n) == rid) return n;
            queue.addAll(list(n.get("children")));
        }
        return null;
    }

    private Object dictionaries(Req r) {
        int parentId = r.needNum("parentId");
        List<Map<String, Object>> children = parentId == 1 ? list(seed.get("regions"))
                : region(parentId) == null ? new ArrayList<>() : list(region(parentId).get("children"));
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> c : children) items.add(map("id", id(c), "dictName", c.get("dictName"), "parentId", parentId));
        return map("dataKey", items);
    }

    private Object systemTips(Req r) {
        int agencyId = r.num("agencyId", -1);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> t : list(seed.get("systemTips"))) {
            if (i(t, "agencyId") == agencyId) out.add(map("tipsTitle", t.get("tipsTitle"), "tipsContent", t.get("tipsContent")));
        }
        return out;
    }

    private Object customerServicePhone(Req r) {
        int a = r.num("accompanyAgencyId", -1);
        int c = r.num("chaperoneAgencyId", -1);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : list(seed.get("customerServicePhones"))) {
            int agency = i(p, "agencyId");
            if (agency == -1 || agency == a || agency == c) {
                out.add(map("telephoneCategory", p.get("telephoneCategory"), "telephoneType", p.get("telephoneType"),
                        "telephone", p.get("telephone")));
            }
        }
        return map("customerServiceTelephoneKey", out);
    }

    private Object articlePage(Req r) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> a : list(seed.get("articles"))) {
            Map<String, Object> item = new LinkedHashMap<>(a);
            item.put("createTimeStr", item.remove("createTime"));
            items.add(item);
        }
        return page(r, items, "articleManagePageKey");
    }

    private static String bare(String city) {
        return city.replace("市", "").trim();
    }

    private Object agencyManage(Req r) {
        String region = r.need("region");
        for (Map<String, Object> c : list(seed.get("cities"))) {
            String name = s(c, "region");
            if (!bare(region).isEmpty() && (region.contains(bare(name)) || name.contains(bare(region)))) {
                return map("agencyManageKey", map("region", name, "provinceName", c.get("provinceName"),
                        "accompanyAgencyId", c.get("accompanyAgencyId"), "accompanyOpenAgencyState", c.get("accompanyOpenAgencyState"),
                        "chaperoneAgencyId", c.get("chaperoneAgencyId"), "chaperoneOpenAgencyState", c.get("chaperoneOpenAgencyState")));
            }
        }
        return map("agencyManageKey", map("region", region, "provinceName", "", "accompanyAgencyId", -1,
                "accompanyOpenAgencyState", 0, "chaperoneAgencyId", -1, "chaperoneOpenAgencyState", 0));
    }

    private Object agencyOpenDict(Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : list(seed.get("cities"))) {
            out.add(map("cityName", c.get("region"), "provinceName", c.get("provinceName"),
                    "longitude", c.get("longitude"), "latitude", c.get("latitude"),
                    "accompanyAgencyId", c.get("accompanyAgencyId"), "accompanyOpenAgencyState", c.get("accompanyOpenAgencyState"),
                    "chaperoneAgencyId", c.get("chaperoneAgencyId"), "chaperoneOpenAgencyState", c.get("chaperoneOpenAgencyState")));
        }
        return out;
    }

    // ---------------------------------------------------------------- hospitals and services

    private Map<String, Object> hospitalItem(Map<String, Object> h) {
        return map("id", id(h), "hospitalName", h.get("hospitalName"), "hospitalImg", h.get("hospitalImg"),
                "hospitalIco", h.get("hospitalIco"), "hospitalGrade", h.get("hospitalGrade"),
                "hospitalGradeName", h.get("hospitalGradeName"), "hospitalType", h.get("hospitalType"),
                "hospitalTypeName", h.get("hospitalTypeName"), "abteilungDetail", h.get("abteilungDetail"),
                "isOpenService", h.get("isOpenService"), "selected", h.get("selected"), "address", h.get("address"));
    }

    private Map<String, Object> serviceItem(Map<String, Object> sv) {
        int type = i(sv, "serviceType");
        return map("id", id(sv), "serviceType", type, "serviceName", sv.get("serviceName"), "titleType", sv.get("titleType"),
                "serviceTitle", sv.get("serviceTitle"), "serviceIntroduce", sv.get("serviceIntroduce"),
                "serviceIcon", "{base}img/service_" + type + ".png", "chargeType", sv.get("chargeType"),
                "serviceTraitType", sv.get("serviceTraitType"),
                "price", sv.get("price"), "priceCent", yuan(l(sv, "price")),
                "initialPrice", sv.get("initialPrice"), "initialPriceCent", yuan(l(sv, "initialPrice")));
    }

    private Object appMain(Req r) {
        int agencyId = r.needNum("accompanyAgencyId");
        Map<String, Object> city = cityOfAgency(agencyId);
        if (city == null || i(city, "accompanyOpenAgencyState") != 1) throw bad("当前城市暂未开通服务");
        List<Map<String, Object>> banners = new ArrayList<>();
        for (Map<String, Object> b : list(seed.get("banners"))) {
            if (inAgency(b, agencyId)) {
                Map<String, Object> item = new LinkedHashMap<>(b);
                item.remove("agencyIds");
                banners.add(item);
            }
        }
        List<Map<String, Object>> buttons = new ArrayList<>();
        for (Map<String, Object> sv : servicesOf(agencyId)) {
            if (i(sv, "homeBtn") != 1) continue;
            buttons.add(map("id", id(sv), "serviceType", sv.get("serviceType"), "serviceName", sv.get("serviceName"),
                    "btnImg", "{base}img/btn_" + i(sv, "serviceType") + ".png", "serviceTraitType", sv.get("serviceTraitType"),
                    "tephone", ""));
        }
        buttons.add(new LinkedHashMap<>(obj(seed.get("homePhoneButton"))));
        List<Map<String, Object>> recommended = new ArrayList<>();
        for (Map<String, Object> h : hospitalsOf(agencyId)) if (i(h, "selected") == 1) recommended.add(hospitalItem(h));
        return map("bannerKey", banners, "mainServiceBtnKey", buttons, "hospitalKey", recommended);
    }

    private Object hospitalById(Req r) {
        Map<String, Object> h = needHospital(r.needNum("id"));
        Map<String, Object> body = hospitalItem(h);
        Map<String, Object> city = cityOfHospital(h);
        List<Map<String, Object>> services = new ArrayList<>();
        if (city != null) {
            for (Map<String, Object> sv : servicesOf(i(city, "accompanyAgencyId"))) {
                Map<String, Object> item = serviceItem(sv);
                item.put("hospitalId", id(h));
                services.add(item);
            }
        }
        body.put("hospitalServiceChooseImgSet", Collections.singletonList(image("hospitalServiceChoose")));
        body.put("serviceTypePageSet", services);
        return body;
    }

    private Object hospitalSet(Req r) {
        int agencyId = r.needNum("agencyId");
        Map<String, Object> sv = serviceOfType(agencyId, r.needNum("serviceType"));
        List<Map<String, Object>> out = new ArrayList<>();
        if (sv == null) return out;
        for (Map<String, Object> h : hospitalsOf(agencyId)) {
            out.add(map("id", id(h), "hospitalName", h.get("hospitalName"), "hospitalIco", h.get("hospitalIco"),
                    "price", sv.get("price"), "priceCent", yuan(l(sv, "price"))));
        }
        return out;
    }

    private Object hospitalSelect(Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> h : hospitalsOf(r.needNum("agencyId"))) {
            out.add(map("id", id(h), "hospitalName", h.get("hospitalName"), "hospitalIco", h.get("hospitalIco")));
        }
        return out;
    }

    private Object abteilungPage(Req r) {
        Map<String, Object> h = needHospital(r.needNum("hospitalId"));
        List<Map<String, Object>> tree = departments.get(id(h));
        return map("abteilungKey", tree, "pageNum", 1, "pageStep", tree.size(), "pageCount", 1, "dataTotal", tree.size());
    }

    private Object serviceTypeSet(Req r) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> sv : servicesOf(r.needNum("agencyId"))) if (i(sv, "menu") == 1) items.add(serviceItem(sv));
        return map("hospitalServiceOptionKey", items, "choseImgKey", image("hospitalServiceChoose"));
    }

    private Object serviceTypeById(Req r) {
        Map<String, Object> sv = service(r.needNum("serviceId"));
        if (sv == null) throw bad("服务不存在");
        Map<String, Object> body = serviceItem(sv);
        body.put("serviceBannerImg", "{base}img/service_banner_" + i(sv, "serviceType") + ".png");
        body.put("serviceDetail", sv.get("serviceDetail"));
        body.put("serviceNotice", sv.get("serviceNotice"));
        body.put("serviceTypeCostDto", map("price", sv.get("price"), "priceCent", yuan(l(sv, "price")),
                "initialPrice", sv.get("initialPrice"), "initialPriceCent", yuan(l(sv, "initialPrice"))));
        Map<String, Object> h = r.has("hospitalId") ? hospital(r.num("hospitalId", 0)) : null;
        if (h == null) {
            int agencyId = r.has("agencyId") ? r.num("agencyId", -1) : ((Number) ((List<?>) sv.get("agencyIds")).get(0)).intValue();
            List<Map<String, Object>> hs = hospitalsOf(agencyId);
            h = hs.isEmpty() ? null : hs.get(0);
        }
        if (h != null) {
            body.put("hospitalId", id(h));
            body.put("hospitalName", h.get("hospitalName"));
            body.put("hospitalIco", h.get("hospitalIco"));
        }
        return body;
    }

    private Object serviceCategoryPage(Req r) {
        List<Map<String, Object>> items = each(servicesOf(r.needNum("agencyId")), this::serviceItem);
        Map<String, Object> body = page(r, items, "categoryServiceOptionKey");
        body.put("serviceChooseImgKey", Collections.singletonList(image("serviceChoose")));
        return body;
    }

    private Map<String, Object> combo(int serviceId) {
        Object c = obj(seed.get("combos")).get(String.valueOf(serviceId));
        return c == null ? map("main", new ArrayList<>(), "assist", new ArrayList<>()) : obj(c);
    }

    private Object serviceCombo(Req r) {
        Map<String, Object> c = combo(r.needNum("serviceId"));
        needHospital(r.needNum("hospitalId"));
        List<Map<String, Object>> main = new ArrayList<>();
        List<Map<String, Object>> assist = new ArrayList<>();
        for (Map<String, Object> x : list(c.get("main"))) main.add(comboItem(x));
        for (Map<String, Object> x : list(c.get("assist"))) assist.add(comboItem(x));
        return map("mainServiceSetKey", main, "assistServiceSetKey", assist);
    }

    private static Map<String, Object> comboItem(Map<String, Object> x) {
        Map<String, Object> item = new LinkedHashMap<>(x);
        item.put("priceCent", yuan(l(x, "price")));
        return item;
    }

    /** "id,count#id,count" → the chosen combo options with their prices. */
    private List<Map<String, Object>> comboChoice(int serviceId, String ids) {
        Map<String, Object> c = combo(serviceId);
        List<Map<String, Object>> options = new ArrayList<>(list(c.get("main")));
        options.addAll(list(c.get("assist")));
        List<Map<String, Object>> out = new ArrayList<>();
        for (String pair : ids.split("#")) {
            String[] p = pair.split(",");
            Map<String, Object> found = null;
            for (Map<String, Object> o : options) if (p[0].trim().equals(s(o, "serviceId"))) found = o;
            int count = p.length > 1 && p[1].trim().matches("\\d+") ? Integer.parseInt(p[1].trim()) : 1;
            if (found == null || count < 1) throw bad("请选择正确的套餐服务");
            long total = l(found, "price") * count;
            out.add(map("serviceId", found.get("serviceId"), "serviceName", found.get("serviceName"), "serviceNum", count,
                    "price", found.get("price"), "comboPrice", total, "comboPriceCent", yuan(total)));
        }
        return out;
    }

    private Object comboPrice(Req r) {
        member(r);
        long sum = 0;
        for (Map<String, Object> x : comboChoice(r.needNum("serviceId"), r.need("mainServiceIds"))) sum += l(x, "comboPrice");
        return map("comboServicePriceKey", sum, "comboServicePriceCent", yuan(sum));
    }

    private String staffHead(Map<String, Object> st) {
        return "{base}img/staff" + id(st) + ".png";
    }

    private Map<String, Object> staffItem(Map<String, Object> st) {
        StringBuilder names = new StringBuilder();
        for (Object hid : (List<?>) st.get("hospitalIds")) {
            Map<String, Object> h = hospital(((Number) hid).intValue());
            if (h != null) names.append(names.length() == 0 ? "" : "、").append(s(h, "hospitalName"));
        }
        return map("id", id(st), "nickName", st.get("nickName"), "headImg", staffHead(st), "sex", st.get("sex"),
                "age", st.get("age"), "chaperoneAge", st.get("chaperoneAge"), "adept", st.get("adept"),
                "hospitalNames", names.toString(), "leisureState", st.get("leisureState"),
                "overallMeritStr", st.get("overallMeritStr"), "provinceName", st.get("provinceName"),
                "serviceNum", st.get("serviceNum"));
    }

    private Object staffPage(Req r) {
        int agencyId = r.num("agencyId", -1);
        int sexType = r.num("sexType", -1);
        int chaperoneType = r.num("chaperoneType", -1);
        int ageType = r.num("ageType", -1);
        int[][] years = {{2, 5}, {5, 10}, {10, 100}};
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> st : list(seed.get("staff"))) {
            if (i(st, "agencyId") != agencyId) continue;
            if (sexType > 0 && i(st, "sex") != sexType) continue;
            int y = i(st, "chaperoneAge");
            if (chaperoneType >= 0 && chaperoneType < 3 && (y < years[chaperoneType][0] || y >= years[chaperoneType][1])) continue;
            int age = i(st, "age");
            if (ageType >= 0 && (age < 20 + 10 * ageType || age > 29 + 10 * ageType)) continue;
            items.add(staffItem(st));
        }
        return page(r, items, "chaperoneMemberKey");
    }

    private Object staffById(Req r) {
        Map<String, Object> st = staff(r.needNum("id"));
        if (st == null || cityOfAgency(i(st, "agencyId")) == null) throw bad("护工不存在");
        Map<String, Object> body = staffItem(st);
        body.put("introduce", st.get("introduce"));
        body.put("agencyId", st.get("agencyId"));
        body.put("hospitalIds", st.get("hospitalIds"));
        return body;
    }

    // ---------------------------------------------------------------- coupons

    private Map<String, Object> activity(int activityId) {
        for (Map<String, Object> a : list(seed.get("couponActivities"))) if (i(a, "activityId") == activityId) return a;
        return null;
    }

    private void grant(Map<String, Object> m, Map<String, Object> act, boolean expired) {
        long days = l(act, "validDays") * 24 * 3600 * 1000L;
        long start = expired ? now() - days - 24 * 3600 * 1000L : now();
        int cid = next("coupon");
        coupons.put(cid, map("id", cid, "memberId", id(m), "activityId", act.get("activityId"),
                "startTime", start, "endTime", start + days, "used", false));
    }

    private List<Map<String, Object>> claimable(Map<String, Object> m) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> act : list(seed.get("couponActivities"))) {
            if (i(act, "couponReceiveType") != 0) continue;
            boolean had = false;
            for (Map<String, Object> c : coupons.values()) {
                if (i(c, "memberId") == id(m) && i(c, "activityId") == i(act, "activityId")) had = true;
            }
            if (!had) out.add(act);
        }
        return out;
    }

    /** 0 usable, 1 used, 2 expired. */
    static int couponState(Map<String, Object> c) {
        if (Boolean.TRUE.equals(c.get("used"))) return 1;
        return l(c, "endTime") < now() ? 2 : 0;
    }

    private Object claimCoupons(Req r) {
        Map<String, Object> m = member(r);
        List<Map<String, Object>> open = claimable(m);
        int granted = 0;
        for (String part : r.need("activityIds").split(",")) {
            for (Map<String, Object> act : open) {
                if (s(act, "activityId").equals(part.trim())) {
                    grant(m, act, false);
                    granted++;
                }
            }
        }
        if (granted == 0) throw bad("优惠券已领取或活动已结束");
        return "领取成功";
    }

    private Object couponPage(Req r) {
        Map<String, Object> m = member(r);
        int state = r.num("state", 0);
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> c : coupons.values()) {
            if (i(c, "memberId") != id(m) || couponState(c) != state) continue;
            Map<String, Object> act = activity(i(c, "activityId"));
            items.add(map("id", id(c), "activityId", c.get("activityId"), "couponName", act.get("couponName"),
                    "couponType", act.get("couponType"), "useType", act.get("useType"), "serviceType", act.get("serviceType"),
                    "discount", act.get("discount"), "price", act.get("price"), "priceCent", yuan(l(act, "price")),
                    "state", state, "startTimeStr", minute(l(c, "startTime")), "endTimeStr", minute(l(c, "endTime"))));
        }
        return page(r, items, "patientCouponPageKey");
    }

    // ---------------------------------------------------------------- orders

    private Map<String, Object> ownPatient(Map<String, Object> m, int pid) {
        Map<String, Object> p = patients.get(pid);
        if (p == null || i(p, "memberId") != id(m)) throw bad("就诊人不存在");
        return p;
    }

    private Map<String, Object> ownAddress(Map<String, Object> m, int aid) {
        Map<String, Object> a = addresses.get(aid);
        if (a == null || i(a, "memberId") != id(m)) throw bad("收货地址不存在");
        return a;
    }

    private void checkDepartment(Map<String, Object> h, Req r) {
        if (!r.has("abteilungId")) return;
        int did = r.num("abteilungId", 0);
        if (!departmentNames.containsKey(did) || did / 1000 != id(h)) throw bad("科室不存在");
    }

    /** The fields each kind of order cannot do without. */
    private static String[] required(int type) {
        if (isChaperone(type)) return new String[]{"patientId"};
        switch (type) {
            case 3: return new String[]{"patientId", "expectTime", "patientUsualAddressId", "resultsType"};
            case 4: return new String[]{"patientId", "expectTime", "handItem"};
            case 10: return new String[]{"patientId", "patientUsualAddressId", "medicalUse", "identityCardFront", "identityCardSide"};
            case 11: return new String[]{"patientId", "serviceId", "mainServiceIds"};
            case 12: return new String[]{"patientId", "serviceTime", "abteilungId"};
            case 16: return new String[]{"patientId", "expectTime", "medicineType", "medicineName", "patientUsualAddressId"};
            case 17: return new String[]{"expectTime", "insureName", "insureType", "insureCardNo"};
            default: return new String[]{"patientId", "expectTime"};
        }
    }

    /** Stores a new order from the form; fixedType is the endpoint's service type (-1: from the fields). */
    private Map<String, Object> newOrder(Req r, Map<String, Object> m, int fixedType) {
        Map<String, Object> h = needHospital(r.needNum("hospitalId"));
        int serviceType = fixedType;
        if (serviceType < 0) {
            // buyOrder!createOrder: the type comes from the fields, or the service, else 0 (陪诊).
            Map<String, Object> byId = r.has("serviceId") ? service(r.num("serviceId", 0)) : null;
            serviceType = r.has("serviceType") ? r.num("serviceType", 0) : byId != null ? i(byId, "serviceType") : 0;
            if (!((serviceType >= 0 && serviceType <= 2) || (serviceType >= 13 && serviceType <= 15))) throw bad("服务类型错误");
        }
        for (String k : required(serviceType)) r.need(k);
        Map<String, Object> city = cityOfHospital(h);
        int agencyId = r.num("agencyId", -1);
        Map<String, Object> sv = serviceOfType(agencyId, serviceType);
        if (sv == null && city != null) {
            agencyId = i(city, isChaperone(serviceType) ? "chaperoneAgencyId" : "accompanyAgencyId");
            sv = serviceOfType(agencyId, serviceType);
        }
        if (sv == null) throw bad("该服务暂未开通");
        checkDepartment(h, r);
        Map<String, Object> patient = r.has("patientId") ? ownPatient(m, r.num("patientId", 0)) : null;
        Map<String, Object> address = r.has("patientUsualAddressId") ? ownAddress(m, r.num("patientUsualAddressId", 0)) : null;
        long price = l(sv, "price");
        if (serviceType == 3 && byId("pickUpResultsTypes", r.num("resultsType", 0)) == null) throw bad("请选择结果类型");
        if (serviceType == 16 && byId("medicineTypes", r.num("medicineType", 0)) == null) throw bad("请选择药品类型");
        if (serviceType == 10) medicalUses(r.str("medicalUse"));
        if (serviceType == 11) {
            price = 0;
            for (Map<String, Object> x : comboChoice(r.num("serviceId", id(sv)), r.str("mainServiceIds"))) price += l(x, "comboPrice");
        }
        if (serviceType == 13 && r.has("specialAccompanyType") && byId("specialAccompanyTypes", r.num("specialAccompanyType", 0)) == null) {
            throw bad("请选择专享归属");
        }
        Map<String, Object> fields = new LinkedHashMap<>(r.f);
        fields.remove("signature");
        int oid = next("order");
        long now = now();
        Map<String, Object> o = map("id", oid,
                "orderNo", "AO" + time(now, "yyyyMMddHHmmss") + oid, "memberId", id(m),
                "serviceType", serviceType, "serviceName", sv.get("serviceName"), "serviceId", id(sv),
                "serviceCategory", isChaperone(serviceType) ? 1 : 0, "agencyId", agencyId,
                "hospitalId", id(h), "hospitalName", h.get("hospitalName"), "price", price,
                "state", 0, "stateName", "unpaid", "payState", 0, "payType", 0, "pendingPayType", 0,
                "refundState", 0, "refundFee", 0, "assignState", 0, "receiveState", 0, "registrationState", 0,
                "isComment", 0, "createTime", now, "payDeadline", now + PAY_WINDOW_MS, "payCompleteTime", 0,
                "accompanyId", 0, "tasksDone", 0, "patient", patient == null ? null : new LinkedHashMap<>(patient),
                "address", address == null ? null : new LinkedHashMap<>(address), "registration", null,
                "comment", null, "payLog", new ArrayList<Map<String, Object>>(), "subOrders", new ArrayList<Map<String, Object>>(),
                "awbNo", "", "proof", new ArrayList<String>(), "memberPhone", m.get("phone"), "memberNickName", m.get("nickName"),
                "fields", fields);
        orders.put(oid, o);
        return o;
    }

    private Object create(Req r, int fixedType) {
        Map<String, Object> o = newOrder(r, member(r), fixedType);
        return map("orderInfoKey", orderInfo(o));
    }

    private Map<String, Object> addSub(Map<String, Object> o, long start, int days, int serviceType) {
        Map<String, Object> sv = service(i(o, "serviceId"));
        if (serviceType != i(o, "serviceType")) {
            Map<String, Object> other = serviceOfType(i(o, "agencyId"), serviceType);
            if (other == null) throw bad("该服务暂未开通");
            sv = other;
        }
        int sid = next("sub");
        long price = l(sv, "price") * days;
        Map<String, Object> sub = map("id", sid, "buyOrderId", id(o), "serviceType", serviceType, "serviceDay", days,
                "serviceStartTime", start, "serviceEndTime", start + days * 24L * 3600 * 1000, "price", price,
                "state", 0, "payState", 0, "refundState", 0, "createTime", now(), "payDeadline", now() + PAY_WINDOW_MS);
        list(o.get("subOrders")).add(sub);
        o.put("price", l(o, "price") + price);
        return sub;
    }

    private Object createChaperone(Req r) {
        Map<String, Object> m = member(r);
        for (String k : new String[]{"chaperoneMemberId", "serviceType", "patientId", "serviceStartTimer", "serviceDay", "linkPhone"}) r.need(k);
        int type = r.num("serviceType", 0);
        if (!isChaperone(type)) throw bad("陪护服务类型错误");
        Map<String, Object> st = staff(r.num("chaperoneMemberId", 0));
        int days = r.num("serviceDay", 0);
        if (days < 1) throw bad("请选择服务天数");
        if (st == null || i(st, "leisureState") != 0 || (r.has("agencyId") && i(st, "agencyId") != r.num("agencyId", -1))) {
            throw bad("该护工暂不可预约");
        }
        serviceChaperone(r.str("serviceChaperone"));
        Map<String, Object> o = newOrder(r, m, type);
        o.put("price", 0L);
        o.put("accompanyId", id(st));
        Map<String, Object> sub = addSub(o, r.lng("serviceStartTimer", now()), days, type);
        o.put("payDeadline", l(sub, "payDeadline"));
        return map("orderInfoKey", orderInfo(o), "orderChaperoneKey", Collections.singletonList(subItem(o, sub)));
    }

    private Object repeatChaperone(Req r) {
        Map<String, Object> o = ownOrder(r, "buyOrderId");
        int days = r.needNum("serviceDay");
        if (i(o, "serviceCategory") != 1 || i(o, "state") > 1) throw bad("当前订单不可续单");
        if (days < 1) throw bad("请选择续单天数");
        long start = now();
        for (Map<String, Object> sub : list(o.get("subOrders"))) {
            if (i(sub, "state") != 4) start = Math.max(start, l(sub, "serviceEndTime"));
        }
        Map<String, Object> sub = addSub(o, start, days, r.num("serviceType", i(o, "serviceType")));
        return map("orderInfoKey", orderInfo(o), "orderChaperoneKey", Collections.singletonList(subItem(o, sub)));
    }

    /** Checks "groupId:ids#groupId:ids" against the chaperone natures and returns the chosen names. */
    private String serviceChaperone(String value) {
        StringBuilder names = new StringBuilder();
        if (value.isEmpty()) return "";
        for (String group : value.split("#")) {
            String[] p = group.split(":");
            if (p[0].isEmpty()) continue;
            Map<String, Object> g = byId("chaperoneNatures", Integer.parseInt(p[0].trim()));
            if (g == null) throw bad("护理需求选择有误");
            if (p.length < 2) continue;
            for (String idStr : p[1].split(",")) {
                if (idStr.trim().isEmpty()) continue;
                Map<String, Object> child = null;
                for (Map<String, Object> c : list(g.get("childrenList"))) if (s(c, "id").equals(idStr.trim())) child = c;
                if (child == null) throw bad("护理需求选择有误");
                names.append(names.length() == 0 ? "" : "、").append(s(child, "name"));
            }
        }
        return names.toString();
    }

    /** "id:count#id:count" → [{medicalType, medicalTypeName, printNum}]. */
    private List<Map<String, Object>> medicalUses(String value) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String pair : value.split("#")) {
            String[] p = pair.split(":");
            Map<String, Object> t = p[0].trim().matches("\\d+") ? byId("medicalUseTypes", Integer.parseInt(p[0].trim())) : null;
            int n = p.length > 1 && p[1].trim().matches("\\d+") ? Integer.parseInt(p[1].trim()) : 0;
            if (t == null || n < 1 || n > i(t, "printMaxNum")) throw bad("病案用途或份数有误");
            out.add(map("medicalType", id(t), "medicalTypeName", t.get("name"), "printNum", n));
        }
        return out;
    }

    Map<String, Object> ownOrder(Req r, String key) {
        Map<String, Object> m = member(r);
        Map<String, Object> o = orders.get(r.needNum(key));
        if (o == null || i(o, "memberId") != id(m)) throw bad("订单不存在");
        touch(o);
        return o;
    }

    static boolean paid(Map<String, Object> o) {
        return i(o, "payState") == 2;
    }

    /** Unpaid orders (and unpaid chaperone sub-orders) are cancelled when the pay window has passed. */
    static void touch(Map<String, Object> o) {
        if (i(o, "state") != 0) return;
        long now = now();
        if (i(o, "serviceCategory") == 0) {
            if (!paid(o) && now > l(o, "payDeadline")) {
                setState(o, 4);
                o.put("cancelReason", "超时未支付");
            }
            return;
        }
        boolean active = false;
        for (Map<String, Object> sub : list(o.get("subOrders"))) {
            if (i(sub, "state") == 0 && !paid(sub) && now > l(sub, "payDeadline")) sub.put("state", 4);
            if (i(sub, "state") != 4) active = true;
        }
        if (!active) {
            setState(o, 4);
            o.put("cancelReason", "超时未支付");
        }
    }

    static void setState(Map<String, Object> o, int state) {
        o.put("state", state);
        String[] names = {"waiting", "serving", "settling", "finished", "cancelled"};
        o.put("stateName", state == 0 && !paid(o) ? "unpaid" : names[state]);
    }

    static long serviceStart(Map<String, Object> o) {
        Map<String, Object> f = obj(o.get("fields"));
        for (String k : new String[]{"expectTime", "serviceTime", "serviceStartTimer"}) {
            if (l(f, k) > 0) return l(f, k);
        }
        return 0;
    }

    private Map<String, Object> activeUnpaidSub(Map<String, Object> o) {
        for (Map<String, Object> sub : list(o.get("subOrders"))) if (i(sub, "state") != 4 && !paid(sub)) return sub;
        return null;
    }

    private Map<String, Object> sub(Map<String, Object> o, int sid) {
        for (Map<String, Object> sub : list(o.get("subOrders"))) if (id(sub) == sid) return sub;
        throw bad("陪护子订单不存在");
    }

    private long paySurplus(Map<String, Object> o) {
        if (i(o, "state") != 0) return 0;
        Map<String, Object> target = i(o, "serviceCategory") == 1 ? activeUnpaidSub(o) : (paid(o) ? null : o);
        return target == null ? 0 : Math.max(0, (l(target, "payDeadline") - now()) / 1000);
    }

    Map<String, Object> orderInfo(Map<String, Object> o) {
        long paidAt = l(o, "payCompleteTime");
        Map<String, Object> st = staff(i(o, "accompanyId"));
        return map("id", id(o), "orderNo", o.get("orderNo"), "serviceType", o.get("serviceType"),
                "serviceName", o.get("serviceName"), "serviceCategory", o.get("serviceCategory"),
                "state", o.get("state"), "payState", o.get("payState"), "payType", o.get("payType"),
                "refundState", o.get("refundState"), "assignState", o.get("assignState"), "receiveState", o.get("receiveState"),
                "registrationState", o.get("registrationState"), "isComment", o.get("isComment"),
                "price", o.get("price"), "priceCent", yuan(l(o, "price")), "hospitalName", o.get("hospitalName"),
                "createTimeStr", second(l(o, "createTime")), "payCompleteTimeStr", second(paidAt),
                "paySurplusTimer", paySurplus(o),
                "assignOrderTimer", paidAt > 0 && i(o, "assignState") == 0 ? Math.max(0, (now() - paidAt) / 1000) : 0,
                "fromServiceStartTimer", i(o, "state") == 0 ? Math.max(0, (serviceStart(o) - now()) / 1000) : 0,
                "mId", i(o, "receiveState") == 1 && st != null ? "c" + id(st) : "");
    }

    private Map<String, Object> subItem(Map<String, Object> o, Map<String, Object> sub) {
        Map<String, Object> f = obj(o.get("fields"));
        String[] dept = departmentNames.getOrDefault(i(f, "abteilungId"), new String[]{"", ""});
        return map("id", id(sub), "buyOrderId", id(o), "serviceType", sub.get("serviceType"), "state", sub.get("state"),
                "payState", sub.get("payState"), "refundState", sub.get("refundState"), "serviceDay", sub.get("serviceDay"),
                "serviceStartTimeStr", minute(l(sub, "serviceStartTime")), "serviceEndTimeStr", second(l(sub, "serviceEndTime")),
                "price", sub.get("price"), "priceCent", yuan(l(sub, "price")), "actualFeeCent", yuan(l(sub, "price")),
                "totalFeeCent", yuan(l(sub, "price")), "patientName", s(obj(o.get("patient")), "name"),
                "paySurplusTime", i(sub, "state") == 0 && !paid(sub) ? Math.max(0, (l(sub, "payDeadline") - now()) / 1000) : 0,
                "linkPhone", s(f, "linkPhone"), "linkName", s(f, "linkName"),
                "abteilungName", (dept[1] + " " + dept[0]).trim(), "seatNumber", s(f, "seatNumber"),
                "orderChaperoneNatureSet", serviceChaperone(s(f, "serviceChaperone")), "createTimeStr", second(l(sub, "createTime")));
    }

    private Map<String, Object> addressDto(Map<String, Object> a) {
        return a == null ? map("address", "", "nickName", "", "phone", "")
                : map("id", id(a), "address", a.get("address"), "nickName", a.get("nickName"), "phone", a.get("phone"));
    }

    /** The reply of getPatientOrderById / getOrderChaperoneById. */
    Map<String, Object> detail(Map<String, Object> o) {
        Map<String, Object> f = obj(o.get("fields"));
        Map<String, Object> p = obj(o.get("patient"));
        Map<String, Object> a = obj(o.get("address"));
        String[] dept = departmentNames.getOrDefault(i(f, "abteilungId"), new String[]{"", ""});
        String linkName = p != null ? s(p, "name") : s(o, "memberNickName");
        String linkPhone = p != null ? s(p, "phone") : s(o, "memberPhone");
        String created = second(l(o, "createTime"));
        List<String> proof = new ArrayList<>();
        for (Object x : (List<?>) o.get("proof")) proof.add(String.valueOf(x));
        Map<String, Object> b = map("orderInfoKey", orderInfo(o));
        switch (i(o, "serviceType")) {
            case 3:
                b.put("orderPickUpResultsKey", map("expectTimeStr", minute(l(f, "expectTime")), "resultsType", i(f, "resultsType"),
                        "resultsTypeName", nameOf("pickUpResultsTypes", i(f, "resultsType")), "patientUsualAddressDto", addressDto(a),
                        "awbNo", o.get("awbNo"), "proof", proof, "createTimeStr", created, "remark", s(f, "remark")));
                break;
            case 4:
                b.put("orderErrandServiceKey", map("expectTimeStr", minute(l(f, "expectTime")), "linkName", linkName,
                        "linkPhone", linkPhone, "createTimeStr", created, "handItem", s(f, "handItem")));
                break;
            case 10: {
                List<String> invoices = new ArrayList<>();
                for (String x : s(f, "hospitalizationInvoice").split(",")) if (!x.trim().isEmpty()) invoices.add(fileUrl(x.trim()));
                Map<String, Object> k = map("outHospitalTimeStr", minute(l(f, "outHospitalTime")),
                        "identityCardFront", fileUrl(s(f, "identityCardFront")), "identityCardSide", fileUrl(s(f, "identityCardSide")),
                        "hospitalizationInvoice", String.join(",", invoices), "abteilungParentName", dept[1], "abteilungName", dept[0],
                        "inHospitalNo", s(f, "inHospitalNo"), "receiveName", s(a, "nickName"), "receivePhone", s(a, "phone"),
                        "receiveAddress", s(a, "address"), "freightNo", o.get("awbNo"), "createTimeStr", created,
                        "medicalUseDtoSet", medicalUses(s(f, "medicalUse")), "orderDescribe", s(f, "orderDescribe"));
                if (!proof.isEmpty()) k.put("freightImgSet", proof);
                b.put("orderMedicalRecordHomeKey", k);
                break;
            }
            case 11:
                b.put("orderComboServiceKey", map("orderDescribe", s(f, "orderDescribe"),
                        "comboServiceOptionsSet", comboChoice(i(f, "serviceId") > 0 ? i(f, "serviceId") : i(o, "serviceId"), s(f, "mainServiceIds"))));
                break;
            case 12:
                b.put("orderEnquiryDiagnosisKey", map("abteilungParentName", dept[1], "abteilungName", dept[0],
                        "serviceInquiry", s(f, "serviceInquiry"), "linkName", linkName, "linkPhone", linkPhone,
                        "serviceTime", minute(l(f, "serviceTime")), "createTimeStr", created));
                break;
            case 16:
                b.put("orderMedicineKey", map("patientUsualAddressDto", addressDto(a), "awbNo", o.get("awbNo"), "createTimeStr", created,
                        "expectTimeStr", minute(l(f, "expectTime")), "medicineName", s(f, "medicineName"),
                        "medicineRecipe", fileUrl(s(f, "medicineRecipe")), "medicineType", i(f, "medicineType"),
                        "medicineTypeName", nameOf("medicineTypes", i(f, "medicineType")), "proof", proof, "remark", s(f, "remark")));
                break;
            case 17:
                b.put("orderInsureKey", map("linkName", linkName, "linkPhone", linkPhone, "createTimeStr", created,
                        "expectTimeStr", minute(l(f, "expectTime")), "remark", s(f, "remark"), "insureCardNo", s(f, "insureCardNo"),
                        "insureName", s(f, "insureName"), "insureType", s(f, "insureType")));
                break;
            default:
                break;
        }
        if (p != null) {
            Map<String, Object> item = patientItem(p);
            b.put("orderPatientInfoKey", map("patientId", id(p), "patientName", p.get("name"), "age", item.get("age"),
                    "sex", p.get("sex"), "sexName", item.get("sexName"), "identityCardNo", p.get("identityCardNo"), "phone", p.get("phone")));
            b.put("orderPatientKey", map("patientId", id(p), "patientName", p.get("name"), "phone", p.get("phone"),
                    "age", item.get("age"), "sex", p.get("sex"),
                    "relation", f.containsKey("relation") ? i(f, "relation") : i(p, "relation"),
                    "relationName", nameOf("relations", f.containsKey("relation") ? i(f, "relation") : i(p, "relation")),
                    "hospitalName", o.get("hospitalName"), "abteilungParentName", dept[1], "abteilungName", dept[0],
                    "specialRequirement", s(f, "special"), "shuttleTransferState", i(f, "transferState"),
                    "assistanceState", i(f, "assistanceState"), "expectTimeStr", minute(serviceStart(o)),
                    "specialAccompanyType", i(f, "specialAccompanyType"),
                    "specialAccompanyTypeName", nameOf("specialAccompanyTypes", i(f, "specialAccompanyType")),
                    "patientMemberPhone", o.get("memberPhone")));
        }
        Map<String, Object> h = hospital(i(o, "hospitalId"));
        b.put("orderHospitalInfoKey", map("hospitalId", i(o, "hospitalId"), "hospitalName", o.get("hospitalName"),
                "hospitalIco", s(h, "hospitalIco"), "address", s(h, "address")));
        Map<String, Object> st = staff(i(o, "accompanyId"));
        if (st != null && i(o, "receiveState") == 1) {
            b.put("orderAccompanyKey", map("id", id(st), "headImg", staffHead(st), "nickName", st.get("nickName"),
                    "overallMeritStr", st.get("overallMeritStr"), "sex", st.get("sex"), "phone", st.get("phone")));
        } else {
            // No escort yet: the details fragments read the key all the same and show "-".
            b.put("orderAccompanyKey", map("id", 0, "headImg", "", "nickName", "", "overallMeritStr", "", "sex", 0, "phone", ""));
        }
        if (o.get("registration") != null) b.put("orderRegistrationKey", o.get("registration"));
        if (i(o, "serviceCategory") == 1) {
            // AccompanyOrderDetailsActivity reads the sub-orders newest first and the chosen chaperone.
            List<Map<String, Object>> subs = each(list(o.get("subOrders")), sub -> subItem(o, sub));
            Collections.reverse(subs);
            b.put("orderChaperoneBuySonSet", subs);
            if (st != null) b.put("orderChaperoneMemberKey", staffItem(st));
        }
        return b;
    }

    private Object orderPage(Req r) {
        Map<String, Object> m = member(r);
        int type = r.num("type", 0);
        List<Map<String, Object>> items = new ArrayList<>();
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> o : orders.values()) if (i(o, "memberId") == id(m)) mine.add(0, o);
        for (Map<String, Object> o : mine) {
            touch(o);
            int state = i(o, "state");
            boolean keep = type == 0 || (type == 1 && state == 0 && !paid(o)) || (type == 2 && state <= 2 && paid(o))
                    || (type == 3 && state == 3) || (type == 4 && state == 4);
            if (!keep) continue;
            Map<String, Object> p = obj(o.get("patient"));
            Map<String, Object> sub = i(o, "serviceCategory") == 1 ? activeUnpaidSub(o) : null;
            List<Map<String, Object>> subs = list(o.get("subOrders"));
            if (sub == null && !subs.isEmpty()) sub = subs.get(subs.size() - 1);
            Map<String, Object> info = orderInfo(o);
            info.put("name", o.get("serviceName"));
            info.put("patientName", p != null ? p.get("name") : o.get("memberNickName"));
            info.put("patientHeadImg", image("patientHead"));
            info.put("orderChaperoneId", sub == null ? 0 : id(sub));
            items.add(info);
        }
        return page(r, items, "buyOrderKey");
    }

    private Object startPay(Req r) {
        Map<String, Object> o = ownOrder(r, "buyOrderId");
        Map<String, Object> target = payTarget(r, o);
        return map("startPayOrderKey", map("buyOrderId", id(o), "orderChaperoneId", target == o ? 0 : id(target),
                        "payTimeOut", Math.max(0, (l(target, "payDeadline") - now()) / 1000),
                        "demandFee", l(target, "price"), "demandFeeCent", yuan(l(target, "price")),
                        "buyOrderName", o.get("serviceName")),
                "orderPayTypeKey", list(seed.get("payTypes")));
    }

    /** The order, or for chaperone orders the sub-order, a payment is for. */
    private Map<String, Object> payTarget(Req r, Map<String, Object> o) {
        if (i(o, "state") == 4) throw bad("订单已取消");
        Map<String, Object> target = o;
        if (i(o, "serviceCategory") == 1) {
            target = r.num("orderChaperoneId", 0) > 0 ? sub(o, r.num("orderChaperoneId", 0)) : activeUnpaidSub(o);
            if (target == null) throw bad("订单已支付");
            if (i(target, "state") == 4) throw bad("订单已取消");
        }
        if (paid(target)) throw bad("订单已支付");
        return target;
    }

    private Object pay(Req r, int payType) {
        Map<String, Object> o = ownOrder(r, "buyOrderId");
        boolean done = i(o, "serviceCategory") == 0 ? paid(o)
                : r.num("orderChaperoneId", 0) > 0 && paid(sub(o, r.num("orderChaperoneId", 0)));
        int payState = 2;
        Map<String, Object> target = o;
        // No payment provider reports back here. This only marks the target pending (payState 1)
        // and logs the attempt. Only the markPaid hook sets payState 2, and it takes the place of
        // the provider's payment notice.
        if (!done) {
            target = payTarget(r, o);
            target.put("payState", 1);
            o.put("pendingPayType", payType);
            list(o.get("payLog")).add(map("action", payType == 1 ? "wechatPay" : "aliPay", "orderChaperoneId",
                    target == o ? 0 : id(target), "time", now(), "ip", r.str("ip")));
            payState = 1;
        }
        String nonce = UUID.randomUUID().toString().replace("-", "");
        // WeChat Pay returns prepayid from its unified-order API; here it is built locally from
        // the current time and the target's id.
        String prepay = "wx" + time(now(), "yyyyMMddHHmmss") + id(target);
        if (payType == 1) {
            // In WeChat Pay, sign is a 32-character digest of all these fields made with the
            // merchant key. Here sign is the uppercase hex hashCode of prepayid and noncestr, and
            // partnerid is a fixed value.
            Map<String, Object> pkg = map("payState", payState, "appid", r.str("appid"), "partnerid", "1900000109",
                    "prepayid", prepay, "package", "Sign=WXPay", "noncestr", nonce,
                    "timestamp", String.valueOf(now() / 1000), "sign", Integer.toHexString((prepay + nonce).hashCode()).toUpperCase());
            return Json.write(map("finalpackage", pkg));
        }
        // Alipay expects out_trade_no, total_amount and subject inside a biz_content JSON field,
        // with URL-encoded values, a timestamp, a version and an RSA signature. Here they are
        // plain top-level fields, and sign is the random nonce.
        String orderString = "app_id=" + r.str("appid") + "&method=alipay.trade.app.pay&charset=utf-8&out_trade_no="
                + s(o, "orderNo") + (target == o ? "" : "-" + id(target)) + "&total_amount=" + yuan(l(target, "price"))
                + "&subject=" + s(o, "serviceName") + "&sign=" + nonce;
        return map("payState", payState, "orderString", orderString);
    }

    private Object cancelPay(Req r) {
        Map<String, Object> o = ownOrder(r, "buyOrderId");
        Map<String, Object> target = o;
        if (i(o, "serviceCategory") == 1) {
            target = r.num("orderChaperoneId", 0) > 0 ? sub(o, r.num("orderChaperoneId", 0)) : activeUnpaidSub(o);
        }
        if (target != null && i(target, "payState") == 1) target.put("payState", 0);
        list(o.get("payLog")).add(map("action", "cancelPay", "orderChaperoneId", target == null || target == o ? 0 : id(target), "time", now()));
        return "已取消支付";
    }

    private Object cancelOrder(Req r) {
        Map<String, Object> o = ownOrder(r, "buyOrderId");
        if (i(o, "state") >= 3) throw bad("订单当前状态不可取消");
        if (paid(o)) {
            o.put("refundState", 2);
            o.put("refundFee", l(o, "price"));
        }
        for (Map<String, Object> sub : list(o.get("subOrders"))) sub.put("state", 4);
        setState(o, 4);
        o.put("cancelReason", "用户取消");
        o.put("cancelTime", now());
        return "订单已取消";
    }

    private Object cancelChaperone(Req r) {
        Map<String, Object> o = ownOrder(r, "buyOrderId");
        if (i(o, "serviceCategory") != 1) throw bad("不是陪护订单");
        Map<String, Object> sub = sub(o, r.needNum("orderChaperoneId"));
        if (i(sub, "state") >= 2) throw bad("订单当前状态不可取消");
        sub.put("state", 4);
        if (paid(sub)) sub.put("refundState", 2);
        o.put("price", l(o, "price") - l(sub, "price"));
        boolean active = false;
        boolean anyPaid = false;
        for (Map<String, Object> x : list(o.get("subOrders"))) {
            if (i(x, "state") != 4) active = true;
            if (paid(x)) anyPaid = true;
        }
        if (!active) {
            if (anyPaid) o.put("refundState", 2);
            setState(o, 4);
            o.put("cancelReason", "用户取消");
        }
        return "取消成功";
    }

    private Map<String, Object> refundPolicy(Map<String, Object> o) {
        if (!paid(o) || i(o, "state") > 1) throw bad("订单当前状态不可退款");
        long start = serviceStart(o);
        boolean full = start == 0 || start - now() >= 2 * 3600 * 1000L;
        long fee = full ? l(o, "price") : l(o, "price") * 80 / 100;
        String msg = full ? "距服务开始时间超过2小时，取消订单将全额退款¥" + yuan(fee)
                : "距服务开始时间不足2小时，取消订单将扣除20%服务费，退款¥" + yuan(fee);
        return map("msg", msg, "refundPolicy", full ? 0 : 1, "refundFee", fee, "refundFeeCent", yuan(fee));
    }

    private Object refundRegular(Req r) {
        return map("policyDtoKey", refundPolicy(ownOrder(r, "buyOrderId")));
    }

    private Object refundOrder(Req r) {
        Map<String, Object> o = ownOrder(r, "buyOrderId");
        Map<String, Object> policy = refundPolicy(o);
        int chosen = r.num("refundPolicy", i(policy, "refundPolicy"));
        long fee = chosen == 0 && i(policy, "refundPolicy") == 0 ? l(o, "price") : l(o, "price") * 80 / 100;
        o.put("refundState", 2);
        o.put("refundFee", fee);
        o.put("refundPolicy", chosen);
        setState(o, 4);
        o.put("cancelReason", "用户申请退款");
        return "退款成功，¥" + yuan(fee) + "将原路退回";
    }

    private Object completeOrder(Req r) {
        Map<String, Object> o = ownOrder(r, "buyOrderId");
        if (i(o, "state") != 2) throw bad("服务尚未结束，暂不能确认完成");
        for (Map<String, Object> sub : list(o.get("subOrders"))) if (i(sub, "state") != 4) sub.put("state", 3);
        setState(o, 3);
        o.put("finishTime", now());
        return "订单已完成";
    }

    private Object goComment(Req r) {
        Map<String, Object> o = ownOrder(r, "buyOrderId");
        Map<String, Object> st = staff(i(o, "accompanyId"));
        Map<String, Object> c = obj(o.get("comment"));
        List<Map<String, Object>> templates = new ArrayList<>();
        for (Map<String, Object> t : list(seed.get("commentTemplates"))) {
            int stars = c == null ? 0 : i(obj(c.get("stars")), s(t, "id"));
            templates.add(map("id", id(t), "commentName", t.get("commentName"), "starNum", stars, "templateStarNum", 5));
        }
        Map<String, Object> accompany = st == null ? map("nickName", "-", "headImg", image("defaultHead"), "sex", 1, "overallMeritStr", "0")
                : map("nickName", st.get("nickName"), "headImg", staffHead(st), "sex", st.get("sex"), "overallMeritStr", st.get("overallMeritStr"));
        return map("orderAccompanyKey", accompany,
                "commentDtoKey", map("content", c == null ? "" : c.get("content"), "createTimeStr", c == null ? "" : second(l(c, "time")),
                        "templateDtoSet", templates));
    }

    private Object comment(Req r) {
        Map<String, Object> o = ownOrder(r, "buyOrderId");
        if (i(o, "state") != 3) throw bad("订单完成后才能评价");
        if (i(o, "isComment") == 1) throw bad("订单已评价");
        Map<String, Object> stars = new LinkedHashMap<>();
        Pattern templete = Pattern.compile("templeteId\\W*(\\d+)");
        Pattern star = Pattern.compile("starNum\\W*(\\d+)");
        Object data = r.has("data") ? Json.parse(r.str("data")) : new ArrayList<>();
        for (Object item : (List<?>) data) {
            if (!(item instanceof Map)) throw bad("评价数据有误");
            String text = Json.write(item);
            Matcher t = templete.matcher(text);
            Matcher n = star.matcher(text);
            if (!t.find() || !n.find()) throw bad("评价数据有误");
            int num = Integer.parseInt(n.group(1));
            if (byId("commentTemplates", Integer.parseInt(t.group(1))) == null || num < 0 || num > 5) throw bad("评价数据有误");
            stars.put(t.group(1), num);
        }
        o.put("comment", map("content", r.str("comment"), "stars", stars, "time", now()));
        o.put("isComment", 1);
        return "评价成功";
    }

    private Object tasks(Map<String, Object> o) {
        List<Map<String, Object>> out = new ArrayList<>();
        List<Map<String, Object>> templates = list(seed.get("orderTasks"));
        int done = i(o, "tasksDone");
        for (int k = 0; k < templates.size(); k++) {
            Map<String, Object> t = templates.get(k);
            out.add(map("id", id(o) * 10 + k + 1, "buyOrderId", id(o), "taskTempleteId", t.get("taskTempleteId"),
                    "taskStep", k + 1, "taskName", t.get("taskName"), "state", k < done ? 1 : 0,
                    "createTimeStr", k < done ? second(l(o, "task" + (k + 1) + "Time")) : "",
                    "taskIcon", t.get("taskIcon"), "deadTaskIcon", t.get("deadTaskIcon"), "taskCommentIcon1", t.get("taskCommentIcon1")));
        }
        return out;
    }

    private Object uploadFile(Req r) {
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(r.need("file"));
        } catch (IllegalArgumentException e) {
            throw bad("文件格式错误");
        }
        if (bytes.length == 0) throw bad("文件为空");
        String ext = r.has("fileType") ? r.str("fileType").replaceAll("[^A-Za-z0-9]", "").toLowerCase() : "jpg";
        String name = "upload/" + r.num("directory", 0) + "/" + UUID.randomUUID().toString().replace("-", "") + "." + (ext.isEmpty() ? "jpg" : ext);
        files.put(name, bytes);
        return map("url", fileUrl(name), "resourceName", name);
    }

    // ---------------------------------------------------------------- staff-side steps (test hooks only)

    Map<String, Object> order(int oid) {
        Map<String, Object> o = orders.get(oid);
        if (o == null) throw bad("订单不存在");
        touch(o);
        return o;
    }

    synchronized Map<String, Object> markPaid(int oid, int orderChaperoneId, int payType) {
        Map<String, Object> o = order(oid);
        if (i(o, "state") == 4) throw bad("订单已取消");
        long now = now();
        if (i(o, "serviceCategory") == 1) {
            for (Map<String, Object> sub : list(o.get("subOrders"))) {
                if ((orderChaperoneId == 0 || id(sub) == orderChaperoneId) && i(sub, "state") != 4) sub.put("payState", 2);
            }
        }
        o.put("payState", 2);
        o.put("payType", payType > 0 ? payType : i(o, "pendingPayType") > 0 ? i(o, "pendingPayType") : 1);
        if (l(o, "payCompleteTime") == 0) o.put("payCompleteTime", now);
        setState(o, i(o, "state"));
        return o;
    }

    synchronized Map<String, Object> assign(int oid, int staffId) {
        Map<String, Object> o = order(oid);
        if (!paid(o) || i(o, "state") == 4) throw bad("订单未支付或已取消");
        Map<String, Object> st = staffId > 0 ? staff(staffId) : staff(i(o, "accompanyId"));
        if (st == null) {
            for (Map<String, Object> x : list(seed.get("staff"))) {
                if (st == null && i(x, "agencyId") == i(o, "agencyId") && i(x, "leisureState") == 0) st = x;
            }
        }
        if (st == null) st = list(seed.get("staff")).get(0);
        o.put("accompanyId", id(st));
        o.put("assignState", 1);
        o.put("receiveState", 1);
        o.put("assignTime", now());
        return o;
    }

    synchronized Map<String, Object> register(int oid, Map<String, String> f) {
        Map<String, Object> o = order(oid);
        if (i(o, "receiveState") != 1) throw bad("订单尚未接单");
        String[] dept = departmentNames.getOrDefault(i(obj(o.get("fields")), "abteilungId"), new String[]{"", ""});
        o.put("registrationState", 1);
        o.put("registration", map("hospitalName", o.get("hospitalName"), "abteilungParentName", dept[1], "abteilungName", dept[0],
                "patientTimeStr", minute(serviceStart(o) > 0 ? serviceStart(o) : now()),
                "doctorName", f.getOrDefault("doctorName", "李主任"), "type", Integer.parseInt(f.getOrDefault("type", "1")),
                "doctorTypeName", f.getOrDefault("doctorTypeName", "专家号")));
        return o;
    }

    synchronized Map<String, Object> serve(int oid) {
        Map<String, Object> o = order(oid);
        if (!paid(o) || i(o, "state") > 1) throw bad("订单当前状态不可开始服务");
        int tasks = list(seed.get("orderTasks")).size();
        int done = Math.min(tasks, i(o, "tasksDone") + 1);
        o.put("tasksDone", done);
        o.put("task" + done + "Time", now());
        for (Map<String, Object> sub : list(o.get("subOrders"))) if (i(sub, "state") == 0 && paid(sub)) sub.put("state", 1);
        setState(o, 1);
        return o;
    }

    synchronized Map<String, Object> finish(int oid) {
        Map<String, Object> o = order(oid);
        if (!paid(o) || i(o, "state") > 1) throw bad("订单当前状态不可结束服务");
        int type = i(o, "serviceType");
        int tasks = list(seed.get("orderTasks")).size();
        for (int k = i(o, "tasksDone") + 1; k <= tasks; k++) o.put("task" + k + "Time", now());
        o.put("tasksDone", tasks);
        if (type == 3 || type == 10 || type == 16) {
            o.put("awbNo", "SF" + (1_000_000_000L + id(o)));
            List<String> proof = new ArrayList<>();
            proof.add("{base}img/proof_" + id(o) + ".png");
            o.put("proof", proof);
        }
        // Types whose screens have a "confirm completion" step wait in state 2; the others are done.
        boolean confirm = type <= 2 || type == 4 || (type >= 13 && type <= 15) || isChaperone(type);
        for (Map<String, Object> sub : list(o.get("subOrders"))) if (i(sub, "state") != 4) sub.put("state", confirm ? 2 : 3);
        setState(o, confirm ? 2 : 3);
        if (!confirm) o.put("finishTime", now());
        return o;
    }

    synchronized String lastCode(String phone) {
        return lastCodes.get(phone);
    }

    synchronized byte[] file(String name) {
        return files.get(name);
    }

    synchronized String orderJson(int oid) {
        return Json.write(order(oid));
    }
}
