/*
 * Builds the network requests for the order-placing map screen: nearby drivers, events, coupons,
 * car types, price quotes, order creation and several prepayment calls. Almost every method
 * subscribes on the io scheduler, passes the response through an RxSchedulers transformer and
 * delivers on the main thread, so callers can update views directly. Member id, phone, company and
 * prepay settings come from the app's shared preferences, and missing values fall back to 0, null
 * or false. Some requests carry a signature that SecurityUtils builds from a key-value map of the
 * same values that are sent. createOrder first runs an unfinished-order check and only creates the
 * order after that check emits.
 */
package com.garvoza.client.zhuanche.model;

import android.content.SharedPreferences;

import com.google.gson.JsonElement;
import com.garvoza.client.base.Config;
import com.garvoza.client.base.entry.Coupon2;
import com.garvoza.client.base.entry.Driver;
import com.garvoza.client.base.entry.Event;
import com.garvoza.client.base.entry.PayInfo;
import com.garvoza.client.base.entry.Site;
import com.garvoza.client.base.model.EMModel;
import com.garvoza.client.base.util.security.SecurityUtils;
import com.garvoza.client.lib.app.App;
import com.garvoza.client.lib.http.RxSchedulers;
import com.garvoza.client.zhuanche.api.Api;
import com.garvoza.client.zhuanche.contract.MapZCContract;
import com.garvoza.client.zhuanche.entry.CarTypeBean;
import com.garvoza.client.zhuanche.entry.CreateResult;
import com.garvoza.client.zhuanche.entry.ZCBudget;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MapZCModel implements MapZCContract.MZCModel{

    @Override
    public Observable<List<Driver>> queryZhuanCheDriver(double lat, double lng) {
        String key = Config.APP_KEY;
        // The same dt string is both hashed into the token and sent with the request, so the two
        // must come from this one value.
        String dt = String.valueOf(System.currentTimeMillis());
        String token = SecurityUtils.getToken(String.valueOf(lat),String.valueOf(lng),key,dt,"SECRET_PLACEHOLDER");
        return  Api.getInstance().djService.queryZhuanCheDriver(lat,lng,dt,key,token)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.<List<Driver>>sTransformer2())
                .observeOn(AndroidSchedulers.mainThread());
    }
    @Override
    public Observable<List<Event>> queryEvent() {
        return new EMModel().queryEventByService("zhuanche");
    }
    @Override
    public Observable<List<Coupon2>> queryCoupon() {
        // A user with no stored member id sends 0.
        long clientId = App.getMyPreferences().getLong("memberID", 0);
        return Api.getInstance().djService.queryZCValidCoupons(clientId,Config.APP_KEY)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.<List<Coupon2>>sTransformer2())
                .observeOn(AndroidSchedulers.mainThread());
    }
    @Override
    public Observable<List<CarTypeBean>> queryCarType() {
        long companyId = App.getMyPreferences().getLong("companyId",0);
        // The signature map repeats, as strings, exactly the companyId and appKey passed to
        // queryCarTypes.
        Map<String, String> map = new HashMap<>();
        map.put("companyId",String.valueOf(companyId));
        map.put("appKey",Config.APP_KEY);
        String sign = SecurityUtils.getSign(map);
        return Api.getInstance().zcService.queryCarTypes(companyId,Config.APP_KEY,sign,"API_TOKEN_PLACEHOLDER")
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.<List<CarTypeBean>>sTransformer2())
                .observeOn(AndroidSchedulers.mainThread());
    }
    @Override
    public Observable<ZCBudget> queryPrice(long areaID, String serviceType, int totalTime, double totalDis) {
        // passengerPhone is null when no phone is stored, and that null is both put into the
        // signature map and sent.
        String passengerPhone = App.getMyPreferences().getString("phone",null);

        Map<String, String> map = new HashMap<>();
        map.put("areaId",String.valueOf(areaID));
        map.put("time",String.valueOf(totalTime));
        // Doubles are signed in String.valueOf form, so 12.5 becomes "12.5" and 12 becomes "12.0".
        map.put("mileage",String.valueOf(totalDis));
        map.put("passengerPhone",passengerPhone);
        map.put("serviceType",serviceType);
        String  sign = SecurityUtils.getSign(map);
        return Api.getInstance().djService.queryPrice(areaID,totalTime,totalDis,passengerPhone,serviceType,sign,"API_TOKEN_PLACEHOLDER")
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.sTransformer())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<CreateResult> createOrder(Site startSite, Site endSite, String phone, long startTime, double totalDis, int totalTime, String memo, String flightNo, String train, long serviceTypeId, String cars, double couponMoney) {
        double startLat = 0;
        double startLng = 0;
        double endLat = 0;
        double endLng = 0;
        String startAddress = null;
        String endAddress = null;
        // A null start or end site leaves its coordinates at 0 and its address null, and the order
        // is still sent.
        if(startSite!=null){
            startLat = startSite.latitude;
            startLng = startSite.longitude;
            startAddress = startSite.name;
        }
        if(endSite!=null){
            endLat = endSite.latitude;
            endLng = endSite.longitude;
            endAddress = endSite.name;
        }
        SharedPreferences sp = App.getMyPreferences();
        long passengerId = sp.getLong("memberID",0);
        String passengerName = sp.getString("user_name",null);
        String passengerPhone = sp.getString("phone",null);
        String companyName = sp.getString("companyName",null);
        long companyId = sp.getLong("companyId",0);
        // Every order created here is sent with this fixed label as its rentalSn.
        String rentalSn = "APP预约";
        boolean prePay = sp.getBoolean("prePay",false);
        // These final copies exist because the anonymous Func1 below can only capture effectively
        // final locals, and startLat and the others are reassigned above.
        double finalStartLat = startLat;
        double finalStartLng = startLng;
        String finalStartAddress = startAddress;
        String finalEndAddress = endAddress;
        double finalEndLat = endLat;
        double finalEndLng = endLng;
        // The unfinished-order check goes through the base module's Api rather than this package's
        // Api. Its emitted value is ignored. If the check emits an error, flatMap never runs and
        // no create request is sent.
        return com.garvoza.client.base.api.Api.getInstance().djService.checkUnFinishOrder(passengerId)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.<Object>sTransformer())
                .flatMap(new Func1<Object, Observable<CreateResult>>() {
            @Override
            public Observable<CreateResult> call(Object o) {
                return Api.getInstance().zcService.createOrder(passengerId,passengerName,passengerPhone,phone,companyName,rentalSn,serviceTypeId,cars,companyId,startTime,
                        finalStartLat, finalStartLng, finalStartAddress,couponMoney,
                        finalEndAddress,finalEndLat,finalEndLng
                        ,prePay
                        ,flightNo,train ,memo,totalTime,totalDis,Config.APP_KEY, Config.djHost
                )
                        .subscribeOn(Schedulers.io())
                        .compose(RxSchedulers.<CreateResult>sTransformer());
            }
        })
                .observeOn(AndroidSchedulers.mainThread());
    }
    @Override
    public Observable<JSONObject> wxPrePay(long orderId,double payMoney, String orderType) {
        return Api.getInstance().djService.getWxPay(orderId,payMoney,orderType)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.<JsonElement>sTransformer())
                .map(new Func1<JsonElement, JSONObject>() {
                    @Override
                    public JSONObject call(JsonElement jsonElement) {
                        // The Gson element is turned into an org.json JSONObject by reparsing its
                        // string form. If parsing fails, the trace is printed and null is emitted
                        // instead of an error, so subscribers must handle a null object.
                        JSONObject object = null;
                        try {
                            object = new JSONObject(jsonElement.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return object;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }
    @Override
    public Observable<PayInfo> alipayPrePay(long orderId,double payMoney, String orderType) {
        return Api.getInstance().djService.getAlipy(orderId,payMoney,orderType)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.<PayInfo>sTransformer())
                .observeOn(AndroidSchedulers.mainThread());
    }
    @Override
    public Observable<Object> balanceOrSignPrepay(long orderId, String payType, String orderType) {
        // The passenger id is read from preferences here, not passed in by the caller, and
        // defaults to 0.
        long passengerId = App.getMyPreferences().getLong("memberID",0);
        return Api.getInstance().djService.balanceOrSignPrepay(orderId,passengerId,payType,orderType)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.sTransformer())
                .observeOn(AndroidSchedulers.mainThread());
    }
    @Override
    public Observable<String> unionPrePay(long orderId,double payAmount,String orderType) {
        // Like the other prepay calls, this only switches threads and applies the shared response
        // transformer. It emits whatever string the union prepay endpoint returns.
        return Api.getInstance().djService.unionpayPrepay(orderId,payAmount,orderType)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.sTransformer())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
