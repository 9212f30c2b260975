/*
 * Static helpers for the client app, mostly built on the shared preferences from
 * App.getMyPreferences(). saveMember writes the login flag and member fields, and isLogin reads
 * that flag. loginOut clears everything except location data and opens LoginActivity.
 * getUrlParameter turns the saved location, AC_KEY and company id into the query string used by
 * the agreement and price URLs. Order status codes become display strings per business type, and
 * getStatusColor colours those strings. getServices builds the list of enabled services from
 * service_* flags and orders them with getServiceSort, which ranks Config.MAIN_SERVICE first;
 * coupon, permission, day-rollover and top-activity helpers round it out.
 */
package com.garvoza.client.base.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;

import com.garvoza.client.base.Config;
import com.garvoza.client.base.R;
import com.garvoza.client.base.activity.LoginActivity;
import com.garvoza.client.base.entry.BaseOrder;
import com.garvoza.client.base.entry.Coupon2;
import com.garvoza.client.base.entry.EmService;
import com.garvoza.client.base.entry.Member;
import com.garvoza.client.lib.app.ActivityManager;
import com.garvoza.client.lib.app.App;
import com.garvoza.client.lib.http.GsonUtil;
import com.garvoza.client.lib.utils.AnimationUtil;
import com.garvoza.client.lib.utils.CommonUtil;
import com.garvoza.client.lib.utils.LogUtil;
import com.garvoza.client.lib.utils.SysUtil;
import com.garvoza.client.lib.widget.MToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 通用工具类
 *
 */
public class EMUtil {

    private static final String TAG = "EMUtil";

    /**
     * finish顶部的activity
     *
     * @param activity
     */
    public static void finishCurrentTop(String activity) {
        // The top activity is finished only when its local class name contains the given text, so
        // a wrong or partial name quietly does nothing.
        if (equalTopActivity(activity)) {
            ActivityManager.getInstance().finishTopActivity();
        }
    }

    /**
     * @param activity 判断哪个activity是顶部的
     * @return
     */
    public static boolean equalTopActivity(String activity) {
        // The match is a substring test on the local class name, so "LoginActivity" would also
        // match any longer name containing it; an empty or null name is never a match.
        String name = ActivityManager.getInstance().getTopLocalClassName();
        return !TextUtils.isEmpty(name) && name.contains(activity);
    }

    public static boolean isNextDay(long time) {
        // Checks whether the current time has passed the midnight that begins the calendar day
        // after `time`, in the device's default time zone.
        long t = System.currentTimeMillis();
        Date date = new Date(t);
        Calendar currentDay = Calendar.getInstance();
        currentDay.setTime(date);
        Date date1 = new Date(time);
        Calendar yesterday = Calendar.getInstance();
        yesterday.setTime(date1);
        // Re-setting YEAR and MONTH to their own values leaves them unchanged; only the DATE + 1
        // step moves the calendar. Lenient Calendar rolls 31 + 1 into the first of the next month.
        yesterday.set(Calendar.YEAR, yesterday.get(Calendar.YEAR));
        yesterday.set(Calendar.MONTH, yesterday.get(Calendar.MONTH));
        yesterday.set(Calendar.DATE, yesterday.get(Calendar.DATE) + 1);
        // Hour, minute and second are zeroed but the millisecond of `time` is kept. Example: time
        // = 10th at 23:50:00.250 gives a threshold of the 11th at 00:00:00.250, so a call on the
        // 11th at 00:00:01 returns true and one on the 10th returns false.
        yesterday.set(Calendar.HOUR_OF_DAY, 0);
        yesterday.set(Calendar.MINUTE, 0);
        yesterday.set(Calendar.SECOND, 0);
        return currentDay.after(yesterday);
    }


    /**
     * 获取完整的协议url地址
     *
     * @return url
     */
    public static String getAgreementUrl() {
        // The query string can begin with "&" when no location is saved, since the AC_KEY and
        // companyId parts are always added with a leading "&".
        String parameter = getUrlParameter();
        // Result is Config.djHost + "member/api/rest/v3/agreement?" + query, for example host +
        // "...agreement?latitude=30.5&longitude=114.3&AC_KEY=k".
        String url = Config.djHost + "member/api/rest/v3/agreement?" + parameter;
        return url;
    }

    /**
     * 获取价格页url
     *
     * @return url
     */
    public static String getServicePriceUrl() {
        String parameter = getUrlParameter();
        // Same query as the agreement URL, on the listAreas endpoint.
        String url = Config.djHost + "member/api/rest/v3/listAreas?" + parameter;
        return url;
    }

    /**
     * 获取统一的url参数
     *
     * @return String
     */
    private static String getUrlParameter() {
        // Location goes into the query only when both saved lat and lng are nonzero, so a point
        // exactly on the equator or prime meridian is left out. Returns "" when no location is
        // saved, no AC_KEY is set and the user is not logged in.
        SharedPreferences sp = App.getMyPreferences();
        float lat = sp.getFloat("lat", 0);
        float lng = sp.getFloat("lng", 0);
        // Worked example: lat 30.5, lng 114.3, a non-empty AC_KEY and a logged-in user give
        // "latitude=30.5&longitude=114.3&AC_KEY=<key>&companyId=<id>".
        String parameter = "";
        if (lat != 0 && lng != 0) {
            parameter = "latitude=" + lat + "&longitude=" + lng;
        }
        // 商户key
        if (!TextUtils.isEmpty(Config.AC_KEY)) {
            parameter += "&AC_KEY=" + Config.AC_KEY;
        }
        // 公司ID
        if (isLogin()) {
            // memberCompanyId is written by saveMember only when a Member was given, so a login
            // without one sends companyId=0.
            long memberCompanyId = sp.getLong("memberCompanyId", 0);
            parameter += "&companyId=" + memberCompanyId;
        }
        return parameter;
    }

    /**
     * 保存用户信息
     */
    public static void saveMember(String phone, Member member) {
        // The login flag and phone are stored even when member is null; the member fields are then
        // left as they were.
        SharedPreferences.Editor editor = App.getPreferencesEditor();
        editor.putString("phone", phone);
        editor.putBoolean("login", true);
        if (member != null) {
            editor.putLong("memberCompanyId", member.memberCompanyId);
            editor.putBoolean("memberInBlackList", member.memberInBlackList);
            editor.putInt("limitAmounts", member.limitAmounts);
            editor.putLong("memberID", member.memberId);
            editor.putString("user_name", member.memberName);
            editor.putString("user_photo", member.memberHead);
            editor.putBoolean("can_sign_pay", member.memberCanSign);
            // The whole Member is also kept as JSON under member_key, besides the separate fields.
            editor.putString("member_key", GsonUtil.toJson(member));
        }
        // apply() writes to disk in the background but updates the in-memory preferences at once,
        // so isLogin() called right after this returns true.
        editor.apply();
    }

    /**
     * 用户退出操作
     *
     * @param activity 当前activity
     */
    public static void loginOut(Activity activity) {
        // With a null activity nothing happens: the preferences are not cleared and no navigation
        // takes place.
        if (activity != null) {
            SharedPreferences sp = App.getMyPreferences();
            SharedPreferences.Editor editor = sp.edit();
            // Location and city values are read before clear() and written back after it, so the
            // next URL query and address display keep working after logout. The login flag, member
            // fields and service_* flags are all removed.
            String city = sp.getString("city", null);
            String address = sp.getString("address", null);
            float lat = sp.getFloat("lat", 0);
            float lng = sp.getFloat("lng", 0);
            float accuracy = sp.getFloat("accuracy", 0);
            float direction = sp.getFloat("direction", 0);
            String business = sp.getString("business", null);
            editor.clear();
            editor.putFloat("lat", lat);
            editor.putFloat("lng", lng);
            editor.putFloat("accuracy", accuracy);
            editor.putFloat("direction", direction);
            editor.putString("business", business);
            editor.putString("address", address);
            editor.putString("city", city);
            editor.apply();
            // LoginActivity is started first, then every other activity on the stack is finished,
            // with the login activity's local name passed to the manager.
            activity.startActivity(new Intent(activity, LoginActivity.class));

            ActivityManager manager = ActivityManager.getInstance();
            manager.finishAllActivity("base.activity.LoginActivity");
        }
    }

    /**
     * 获取折扣后的金额
     *
     * @param mAmount 应付金额
     * @param coupon
     * @return 折扣后的金额
     */
    public static double getRealMoney(double mAmount, Coupon2 coupon) {
        // A null coupon or an unknown couponType returns the amount unchanged.
        if (coupon != null) {
            if (coupon.couponType == 0 && coupon.couponDiscount > 0) {
                // Type 0 is a discount on a 1–10 scale: 100 with couponDiscount 8 gives 100 * 0.1
                // * 8 = 80 before CommonUtil.df. A discount of 0 or less leaves the amount as it
                // is.
                mAmount = CommonUtil.df(mAmount * 0.1 * coupon.couponDiscount, 1);
            } else if (coupon.couponType == 1) {
                // Type 1 subtracts a fixed sum, floored at zero: 100 - 30 = 70, while a 120 coupon
                // on a 100 amount gives 0.
                mAmount = CommonUtil.df(Math.max(0, mAmount - coupon.couponMoney), 1);
            }
        }
        return mAmount;
    }

    /**
     * Returns how much the coupon saves, not the price to pay: the discounted price is worked out
     * the same way as in getRealMoney, then taken from the amount.
     */
    public static double subMoney(int couponType, double discount, double money, double amount) {
        double c_money = amount;
        if (couponType == 0 && discount > 0) {
            // Example: amount 50, type 0, discount 9 gives c_money = 45 before df, so the saving
            // is 5.
            c_money = CommonUtil.df(amount * 0.1 * discount, 1);
        } else if (couponType == 1) {
            // Example: amount 20, type 1, money 30 gives c_money = max(0, -10) = 0, so the saving
            // is the full 20.
            c_money = CommonUtil.df(Math.max(0, amount - money), 1);
        }
        // When no branch applies, c_money equals amount and the saving is 0.
        return CommonUtil.df(amount - c_money, 1);
    }

    public static String getCouponText(Context context, Coupon2 coupon) {
        // Returns null when context is null or couponType is neither 0 nor 1.
        String cpText = null;
        if (context != null) {
            if (coupon == null) {
                cpText = context.getString(R.string.have_no_coupons);
            } else if (coupon.couponType == 0) {
                // Text is built as R.string.use + the raw number + a suffix string, so a discount
                // of 8 shows the number 8 between the two resources.
                cpText = context.getString(R.string.use) + coupon.couponDiscount + context.getString(R.string.coupon2);
            } else if (coupon.couponType == 1) {
                cpText = context.getString(R.string.use) + coupon.couponMoney + context.getString(R.string.coupon3);
            }
        }
        return cpText;
    }

    /**
     * 处理禁止权限
     *
     * @param activity
     * @param permView
     * @param msg
     */
    public static void handleDenied(final Activity activity, View permView, int msg) {
        if (activity != null && permView != null) {
            // Shown for permissions the user has blocked: the indefinite snackbar stays until its
            // action is tapped, and the action opens the app's system settings via
            // SysUtil.toAppSetting, since the app itself can no longer show the request.
            Snackbar.make(permView, msg, Snackbar.LENGTH_INDEFINITE).setAction(R.string.ensure, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SysUtil.toAppSetting(activity);
                }
            }).show();
        }
    }

    /**
     * 处理拒绝权限
     *
     * @param activity
     * @param permView
     * @param msg
     * @param permissions
     * @param code
     */
    public static void handleRationale(final Activity activity, View permView, int msg, final String[] permissions, final int code) {
        if (activity != null && permView != null) {
            // The action asks for the permissions again; the outcome arrives in the activity's
            // onRequestPermissionsResult with the same request code.
            Snackbar.make(permView, msg, Snackbar.LENGTH_INDEFINITE).setAction(R.string.ensure, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityCompat.requestPermissions(activity, permissions, code);
                }
            }).show();
        }
    }

    public  static  boolean isLogin(){
        // Reads the flag set by saveMember; loginOut's editor.clear() removes it, so the default
        // false applies after logout.
        return  App.getMyPreferences().getBoolean("login",false);
    }

    /**
     * 获取订单状态-字符串
     *
     * @param baseOrder
     * @param business
     * @return
     */
    public static String getStatus(BaseOrder baseOrder, int business) {
        String status = null;
        // A null order or a business value outside 1–5 yields null.
        if (baseOrder == null) {
            return status;
        }
        // Business codes: 1 uses the getDJStatus table, 2 uses getZCStatus, 3 uses getPTStatus, 4
        // and 5 use getHYStatus and getZXStatus, which both fall back to the getZCStatus table.
        if (business == 1) {
            status = getDJStatus(baseOrder);
        } else if (business == 2) {
            status = getZCStatus(baseOrder);
        } else if (business == 3) {
            status = getPTStatus(baseOrder);
        } else if (business == 4) {
            status = getHYStatus(baseOrder);
        } else if (business == 5) {
            status = getZXStatus(baseOrder);
        }
        return status;
    }

    /**
     * 获取订单状态-字体颜色
     *
     * @param baseOrder
     * @param business
     * @return
     */
    public static int getStatusColor(BaseOrder baseOrder, int business) {
        // Colour is chosen by comparing the status text to the localized finished and not-rated
        // strings, so it follows whatever getStatus returns.
        String finished = App.getMyString(R.string.finish);
        String notRated = App.getMyString(R.string.no_rate);
        String status = getStatus(baseOrder, business);
        int color;
        // Finished and not-rated orders are grey (0x808080); every other status, including a null
        // one, is orange (0xFA6D25).
        if (TextUtils.equals(status, finished) || TextUtils.equals(status, notRated)) {
            color = Color.argb(0xFF, 0x80, 0x80, 0x80);
        } else {
            color = Color.argb(0xFF, 0xFA, 0x6D, 0x25);
        }
        return color;
    }

    private static String getPTStatus(BaseOrder baseOrder) {
        String status = null;
        if (baseOrder != null) {
            // Status table with six codes, 0–5; any other code gives null.
            switch (baseOrder.status) {
                case 0:
                    status = App.getMyString(R.string.new_order);
                    break;
                case 1:
                    status = App.getMyString(R.string.assign_order);
                    break;
                case 2:
                    status = App.getMyString(R.string.accept_order);
                    break;
                case 3:
                    // In status 3 the treatment flag chooses between the no_pay and processing
                    // texts.
                    if (baseOrder.treatment) {
                        status = App.getMyString(R.string.no_pay);
                    } else {
                        status = App.getMyString(R.string.processing);
                    }
                    break;
                case 4://已完成
                    // The review flag chooses between the finished and not-rated texts, which
                    // getStatusColor greys out.
                    if (baseOrder.review) {
                        status = App.getMyString(R.string.finish);
                    } else {
                        status = App.getMyString(R.string.no_rate);
                    }
                    break;
                case 5://取消
                    status = App.getMyString(R.string.delete_order);
                    break;
                default:
                    break;
            }
        }
        return status;
    }

    private static String getZXStatus(BaseOrder baseOrder) {
        // Business 5 shares the seven-step table of getZCStatus.
        return getZCStatus(baseOrder);
    }

    private static String getZCStatus(BaseOrder baseOrder) {
        String status = null;
        if (baseOrder != null) {
            // Status table with seven codes, 0–6; code 3 adds an arrived-at-pickup step, so every
            // later state sits one higher than in getPTStatus.
            switch (baseOrder.status) {
                case 0:
                    status = App.getMyString(R.string.new_order);
                    break;
                case 1:
                    status = App.getMyString(R.string.assign_order);
                    break;
                case 2:
                    status = App.getMyString(R.string.accept_order);
                    break;
                case 3://到达上车点
                    status = App.getMyString(R.string.arrived_place);
                    break;
                case 4:
                    if (baseOrder.treatment) {
                        status = App.getMyString(R.string.no_pay);
                    } else {
                        status = App.getMyString(R.string.processing);
                    }
                    break;
                case 5://已完成
                    if (baseOrder.review) {
                        status = App.getMyString(R.string.finish);
                    } else {
                        status = App.getMyString(R.string.no_rate);
                    }
                    break;
                case 6://取消
                    status = App.getMyString(R.string.delete_order);
                    break;
                default:
                    break;
            }
        }
        return status;
    }

    private static String getHYStatus(BaseOrder baseOrder) {
        // Business 4 also uses the getZCStatus table.
        return getZCStatus(baseOrder);
    }

    private static String getDJStatus(BaseOrder baseOrder) {
        String status = null;
        if (baseOrder != null) {
            // In this table both 3 and 6 mean completed, 5 is cancelled, and 4 or any code above 6
            // gives null.
            switch (baseOrder.status) {
                case 0:
                    status = App.getMyString(R.string.new_order);
                    break;
                case 1:
                    status = App.getMyString(R.string.assign_order);
                    break;
                case 2:
                    // Status 2 is the only in-progress state here; treatment switches it to the
                    // no_pay text.
                    if (baseOrder.treatment) {
                        status = App.getMyString(R.string.no_pay);
                    } else {
                        status = App.getMyString(R.string.servicing);
                    }
                    break;
                case 3:
                case 6:
                    if (baseOrder.review) {
                        status = App.getMyString(R.string.finish);
                    } else {
                        status = App.getMyString(R.string.no_rate);
                    }
                    break;
                case 5:
                    status = App.getMyString(R.string.delete_order);
                    break;
                default:
                    break;
            }
        }
        return status;
    }

    /**
     * 落差动画
     *
     * @param v 动画做用的view
     */
    public static void lcAnimation(View v) {
        // Delegates to AnimationUtil.jumpAnimation with fixed arguments and no listener.
        AnimationUtil.jumpAnimation(0, -16, 600, v, null);
    }

    /**
     * 获取已开通有的业务
     * 按默认排序顺序有序的
     *
     * @param context
     * @return
     */
    public static List<EmService> getServices(@NonNull Context context) {
        // Includes the custom service and the insurance entry when their preferences are set.
        return getServices(context, true);
    }

    /**
     * 获取第一页下单页面有的业务
     * 按默认排序顺序有序的
     *
     * @param context
     * @return
     */
    public static List<EmService> getOrderServices(@NonNull Context context) {
        // Same list without the custom and insurance entries.
        return getServices(context, false);
    }

    private static List<EmService> getServices(@NonNull Context context, boolean needInsureAndCustom) {
        SharedPreferences sp = App.getMyPreferences();
        // Each service flag defaults to false, so a fresh install or a logged-out user gets an
        // empty list (or only custom or insurance entries).
        boolean isDJ = sp.getBoolean("service_daijia", false);
        boolean isZC = sp.getBoolean("service_zhuanche", false);
        boolean isPT = sp.getBoolean("service_paotui", false);
        boolean isHY = sp.getBoolean("service_huoyun", false);
        boolean isZX = sp.getBoolean("service_zhuanxian", false);
        boolean isZuChe = sp.getBoolean("service_zuche", false);
        boolean isGas = sp.getBoolean("service_gas_station", false);
        List<EmService> business = new ArrayList<>();
        // addBusiness skips services that are not open, so only enabled ones reach the list; each
        // one gets its rank from getServiceSort.
        addBusiness(business, context.getString(R.string.dai_jia), "service_daijia", isDJ);
        addBusiness(business, context.getString(R.string.zhuan_che), "service_zhuanche", isZC);
        addBusiness(business, context.getString(R.string.pao_tui), "service_paotui", isPT);
        addBusiness(business, context.getString(R.string.huo_yun), "service_huoyun", isHY);
        addBusiness(business, context.getString(R.string.zhuan_xian), "service_zhuanxian", isZX);
        addBusiness(business, context.getString(R.string.zu_che), "service_zuche", isZuChe);
        addBusiness(business, context.getString(R.string.gas_station), "service_gas_station", isGas);

        if (needInsureAndCustom) {
            //自定义业务
            String cs = sp.getString("customContent", null);
            String title = sp.getString("service_custom_title", null);
            // The custom entry needs both non-empty customContent and a non-empty title; the title
            // is shown and "service_custom_title" is its tag.
            if (!TextUtils.isEmpty(cs) && !TextUtils.isEmpty(title)) {
                EmService emService = new EmService(title, "service_custom_title");
                // Ranks 1000 and 999 put the custom and insurance entries after the built-in
                // services (0–6) and after the fallback rank 99, as far as the ordering follows
                // sort.
                emService.sort = 1000;
                business.add(emService);
            }
            //车险
            String insurance = sp.getString("insurance", null);
            if (!TextUtils.isEmpty(insurance)) {
                // The insurance entry uses a fixed label rather than a string resource, with the
                // tag "insurance_tag".
                EmService emService = new EmService("车险咨询", "insurance_tag");
                emService.sort = 999;
                business.add(emService);
            }
        }

        // Collections.sort uses EmService's natural ordering, so the order of the returned list
        // depends on its compareTo.
        Collections.sort(business);
        return business;
    }

    /**
     * @param list        list
     * @param serviceName 业务名称
     * @param tag         标记(不同的tag会打开不同的页面)
     * @param isOpen      是否开通
     */
    private static void addBusiness(List<EmService> list, String serviceName, String tag, boolean isOpen) {
        // A closed service also takes this branch, so the error log is written for every disabled
        // service, not only for bad arguments.
        if (TextUtils.isEmpty(serviceName) || list == null || !isOpen || TextUtils.isEmpty(tag)) {
            LogUtil.e(TAG, "serviceName is empty, tag is empty or services is null, " + serviceName + "-->" + isOpen);
            return;
        }
        EmService service = new EmService(serviceName, tag);
        // getServiceSort is reached only for open services, so a Config.MAIN_SERVICE outside 0–6
        // throws only when at least one service is enabled.
        service.sort = getServiceSort(tag);
        list.add(service);
    }

    /**
     *
     * @param tag         标记(不同的tag会打开不同的页面)
     * @return int 返回当前tag的排序，主业务排在第一位
     */
    private static int getServiceSort(String tag) {
        // Tags not in the table, and empty tags, keep rank 99.
        int sort = 99;
        if (!TextUtils.isEmpty(tag)) {
            int mainServiceType = Config.MAIN_SERVICE;
            int tagType = -1;
            // Each branch gives the main service rank 0. The others keep the base order daijia,
            // zhuanche, zuche, paotui, huoyun, zhuanxian, gas_station, with the services ahead of
            // the main one moved back by one. For example, MAIN_SERVICE 3 gives paotui 0, daijia
            // 1, zhuanche 2, zuche 3, huoyun 4, zhuanxian 5, gas_station 6.
            switch (mainServiceType) {
                case 0://代驾
                    // In every branch this inner switch maps a tag to the same index 0–6, and an
                    // unknown tag leaves tagType at -1, so sort stays 99.
                    switch (tag) {
                        case "service_daijia":
                            tagType = 0;
                            break;
                        case "service_zhuanche":
                            tagType = 1;
                            break;
                        case "service_zuche":
                            tagType = 2;
                            break;
                        case "service_paotui":
                            tagType = 3;
                            break;
                        case "service_huoyun":
                            tagType = 4;
                            break;
                        case "service_zhuanxian":
                            tagType = 5;
                            break;
                        case "service_gas_station":
                            tagType = 6;
                            break;
                    }
                    // With MAIN_SERVICE 0 the rank is simply the tag index.
                    switch (tagType) {
                        case 0:
                            sort = 0;
                            break;
                        case 1:
                            sort = 1;
                            break;
                        case 2:
                            sort = 2;
                            break;
                        case 3:
                            sort = 3;
                            break;
                        case 4:
                            sort = 4;
                            break;
                        case 5:
                            sort = 5;
                            break;
                        case 6:
                            sort = 6;
                            break;
                    }
                    break;
                case 1://专车
                    switch (tag) {
                        case "service_daijia":
                            tagType = 0;
                            break;
                        case "service_zhuanche":
                            tagType = 1;
                            break;
                        case "service_zuche":
                            tagType = 2;
                            break;
                        case "service_paotui":
                            tagType = 3;
                            break;
                        case "service_huoyun":
                            tagType = 4;
                            break;
                        case "service_zhuanxian":
                            tagType = 5;
                            break;
                        case "service_gas_station":
                            tagType = 6;
                            break;
                    }
                    // MAIN_SERVICE 1 swaps daijia and zhuanche; the rest keep their index.
                    switch (tagType) {
                        case 0:
                            sort = 1;
                            break;
                        case 1:
                            sort = 0;
                            break;
                        case 2:
                            sort = 2;
                            break;
                        case 3:
                            sort = 3;
                            break;
                        case 4:
                            sort = 4;
                            break;
                        case 5:
                            sort = 5;
                            break;
                        case 6:
                            sort = 6;
                            break;
                    }
                    break;
                case 2://租车
                    switch (tag) {
                        case "service_daijia":
                            tagType = 0;
                            break;
                        case "service_zhuanche":
                            tagType = 1;
                            break;
                        case "service_zuche":
                            tagType = 2;
                            break;
                        case "service_paotui":
                            tagType = 3;
                            break;
                        case "service_huoyun":
                            tagType = 4;
                            break;
                        case "service_zhuanxian":
                            tagType = 5;
                            break;
                        case "service_gas_station":
                            tagType = 6;
                            break;
                    }
                    // MAIN_SERVICE 2 moves zuche to 0 and shifts daijia and zhuanche to 1 and 2.
                    switch (tagType) {
                        case 0:
                            sort = 1;
                            break;
                        case 1:
                            sort = 2;
                            break;
                        case 2:
                            sort = 0;
                            break;
                        case 3:
                            sort = 3;
                            break;
                        case 4:
                            sort = 4;
                            break;
                        case 5:
                            sort = 5;
                            break;
                        case 6:
                            sort = 6;
                            break;
                    }
                    break;
                case 3://跑腿
                    switch (tag) {
                        case "service_daijia":
                            tagType = 0;
                            break;
                        case "service_zhuanche":
                            tagType = 1;
                            break;
                        case "service_zuche":
                            tagType = 2;
                            break;
                        case "service_paotui":
                            tagType = 3;
                            break;
                        case "service_huoyun":
                            tagType = 4;
                            break;
                        case "service_zhuanxian":
                            tagType = 5;
                            break;
                        case "service_gas_station":
                            tagType = 6;
                            break;
                    }
                    switch (tagType) {
                        case 0:
                            sort = 1;
                            break;
                        case 1:
                            sort = 2;
                            break;
                        case 2:
                            sort = 3;
                            break;
                        case 3:
                            sort = 0;
                            break;
                        case 4:
                            sort = 4;
                            break;
                        case 5:
                            sort = 5;
                            break;
                        case 6:
                            sort = 6;
                            break;
                    }
                    break;
                case 4://货运
                    switch (tag) {
                        case "service_daijia":
                            tagType = 0;
                            break;
                        case "service_zhuanche":
                            tagType = 1;
                            break;
                        case "service_zuche":
                            tagType = 2;
                            break;
                        case "service_paotui":
                            tagType = 3;
                            break;
                        case "service_huoyun":
                            tagType = 4;
                            break;
                        case "service_zhuanxian":
                            tagType = 5;
                            break;
                        case "service_gas_station":
                            tagType = 6;
                            break;
                    }
                    // MAIN_SERVICE 4 puts huoyun first and moves the four services before it up by
                    // one.
                    switch (tagType) {
                        case 0:
                            sort = 1;
                            break;
                        case 1:
                            sort = 2;
                            break;
                        case 2:
                            sort = 3;
                            break;
                        case 3:
                            sort = 4;
                            break;
                        case 4:
                            sort = 0;
                            break;
                        case 5:
                            sort = 5;
                            break;
                        case 6:
                            sort = 6;
                            break;
                    }
                    break;
                case 5://专线
                    switch (tag) {
                        case "service_daijia":
                            tagType = 0;
                            break;
                        case "service_zhuanche":
                            tagType = 1;
                            break;
                        case "service_zuche":
                            tagType = 2;
                            break;
                        case "service_paotui":
                            tagType = 3;
                            break;
                        case "service_huoyun":
                            tagType = 4;
                            break;
                        case "service_zhuanxian":
                            tagType = 5;
                            break;
                        case "service_gas_station":
                            tagType = 6;
                            break;
                    }
                    // MAIN_SERVICE 5 puts zhuanxian first; gas_station keeps 6.
                    switch (tagType) {
                        case 0:
                            sort = 1;
                            break;
                        case 1:
                            sort = 2;
                            break;
                        case 2:
                            sort = 3;
                            break;
                        case 3:
                            sort = 4;
                            break;
                        case 4:
                            sort = 5;
                            break;
                        case 5:
                            sort = 0;
                            break;
                        case 6:
                            sort = 6;
                            break;
                    }
                    break;
                case 6://加油
                    switch (tag) {
                        case "service_daijia":
                            tagType = 0;
                            break;
                        case "service_zhuanche":
                            tagType = 1;
                            break;
                        case "service_zuche":
                            tagType = 2;
                            break;
                        case "service_paotui":
                            tagType = 3;
                            break;
                        case "service_huoyun":
                            tagType = 4;
                            break;
                        case "service_zhuanxian":
                            tagType = 5;
                            break;
                        case "service_gas_station":
                            tagType = 6;
                            break;
                    }
                    // MAIN_SERVICE 6 puts gas_station first and moves all the others up by one.
                    switch (tagType) {
                        case 0:
                            sort = 1;
                            break;
                        case 1:
                            sort = 2;
                            break;
                        case 2:
                            sort = 3;
                            break;
                        case 3:
                            sort = 4;
                            break;
                        case 4:
                            sort = 5;
                            break;
                        case 5:
                            sort = 6;
                            break;
                        case 6:
                            sort = 0;
                            break;
                    }

                    break;
                default:
                    // Any other MAIN_SERVICE shows a toast and then throws, which stops
                    // getServices for that build configuration.
                    MToast.showToast(App.getContext(), "没有该类型主业务,请检查打包");
                    throw new RuntimeException("error main business index -->" + mainServiceType);
            }

        }
        return sort;
    }

}
