/*
 * Backs the order confirmation screen: it fetches the passenger's usable coupons, prices a trip by
 * area, time and mileage, and submits a new errand order. Passenger and company details are read
 * from App.getMyPreferences on each call rather than cached. Order creation first asks the base
 * API about unfinished orders for the passenger. Only after that check emits does it post a
 * multipart form with the order fields, a signature, an optional delivery point, photos and a
 * coupon. Every Observable is subscribed on io and observed on the main thread.
 */
package com.garvoza.client.paotui.model;

import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.garvoza.client.base.Config;
import com.garvoza.client.base.entry.Budget;
import com.garvoza.client.base.entry.Coupon2;
import com.garvoza.client.base.entry.Site;
import com.garvoza.client.base.util.security.SecurityUtils;
import com.garvoza.client.lib.app.App;
import com.garvoza.client.lib.http.RxSchedulers;
import com.garvoza.client.paotui.api.Api;
import com.garvoza.client.paotui.contract.Verify2Contract;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class PTVerify2Model implements Verify2Contract.VCModel {
    @Override
    public Observable<List<Coupon2>> queryValidCoupons() {
        // memberID defaults to 0 when absent, so a request is still built and signed over
        // passengerId and appKey.
        long passengerId = App.getMyPreferences().getLong("memberID", 0);
        Map<String, String> param = new HashMap<>();
        param.put("passengerId", passengerId + "");
        param.put("appKey", Config.APP_KEY);
        String sign = SecurityUtils.getSign(param);

        return Api.getInstance().djService
                .queryCouponsV1(passengerId, Config.APP_KEY, sign, "YOUR_APP_ID")
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.<List<Coupon2>>sTransformer2())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Budget> queryBudget(long areaId, int time, double mileage) {
        // Unlike the other calls, the price query sends no appKey or signature.
        return Api.getInstance().djService
                .queryPrice(areaId, time, mileage)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.<Budget>sTransformer())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Object> createPtOrder(Site start, Site end, @NonNull final Budget budget, long startTime, final long couponId, List<File> photos, long typeId, String orderDesc) {
        // Each stored value has a default of 0 or an empty string, so missing preferences are sent
        // as those defaults instead of failing.
        SharedPreferences sp = App.getMyPreferences();
        final long passengerId = sp.getLong("memberID", 0);
        final String passengerName = sp.getString("user_name", "");
        final String passengerPhone = sp.getString("phone", "");
        final long companyId = sp.getLong("companyId", 0);
        final String companyName = sp.getString("companyName", "");
        // A null start sends coordinates 0,0 and an empty address. budget has no such guard and is
        // dereferenced below, so a null budget throws before any request is made.
        final double startLat = start == null ? 0 : start.latitude;
        final double startLng = start == null ? 0 : start.longitude;
        final String startAddress = start == null ? "" : start.address;
        // This map only feeds the signature. startPrice, appId, the photos and couponId go into
        // the form below but are not part of it.
        final Map<String, String> map = new HashMap<>();
        map.put("passengerId", passengerId + "");
        map.put("companyId", companyId + "");
        map.put("startLat", startLat + "");
        map.put("startLng", startLng + "");
        map.put("orderTypeId", typeId + "");
        map.put("passengerName", passengerName);
        map.put("passengerPhone", passengerPhone);
        map.put("companyName", companyName);
        map.put("channelName", "APP\u9884\u7ea6");
        map.put("startAddress", startAddress);
        map.put("content", orderDesc);
        map.put("appKey", Config.APP_KEY);
        map.put("startTime", startTime + "");
        map.put("mileagePrice", budget.mileagePrice + "");
        map.put("travelTimePrice", budget.travelTimePrice + "");
        map.put("travelTime", budget.travelTime + "");
        map.put("mileage", budget.mileage + "");
        map.put("shouldPay", budget.money + "");
        // The delivery point uses end.name as its address, while the start uses start.address.
        // With a null end, the three deliver fields are left out of both the signed map and the
        // form.
        if (end != null) {
            map.put("deliverLat", end.latitude + "");
            map.put("deliverLng", end.longitude + "");
            map.put("deliverAddress", end.name);
        }
        final String sign = SecurityUtils.getSign(map);
        // The flatMap below captures this builder and only builds it when the unfinished-order
        // check emits, so every part has to be added before the Observable is returned.
        final MultipartBody.Builder param = new MultipartBody.Builder().setType(MultipartBody.FORM);
        param.addFormDataPart("passengerId", passengerId + "")
                .addFormDataPart("companyId", companyId + "")
                .addFormDataPart("startLat", startLat + "")
                .addFormDataPart("startLng", startLng + "")
                .addFormDataPart("startAddress", startAddress)
                .addFormDataPart("startPrice", budget.startPrice + "")//起步价
                .addFormDataPart("mileagePrice", budget.mileagePrice + "")//公里价
                .addFormDataPart("travelTimePrice", budget.travelTimePrice + "")
                .addFormDataPart("mileage", budget.mileage + "")//公里数
                .addFormDataPart("travelTime", budget.travelTime + "")
                .addFormDataPart("shouldPay", budget.money + "")
                .addFormDataPart("startTime", startTime + "")
                .addFormDataPart("orderTypeId", typeId + "")
                .addFormDataPart("passengerName", passengerName)
                .addFormDataPart("passengerPhone", passengerPhone)
                .addFormDataPart("companyName", companyName)
                .addFormDataPart("channelName", "APP\u9884\u7ea6")
                .addFormDataPart("content", orderDesc)
                .addFormDataPart("appId", "YOUR_APP_ID")
                .addFormDataPart("appKey", Config.APP_KEY)
                .addFormDataPart("sign", sign);
        if (end != null) {
            param.addFormDataPart("deliverLat", end.latitude + "")
                    .addFormDataPart("deliverLng", end.longitude + "")
                    .addFormDataPart("deliverAddress", end.name);
        }

        if (photos != null) {
            // Photos are numbered from 1, so two files become parts photo1 and photo2, named
            // photo1.png and photo2.png. Each is sent as image/png whatever the file's actual
            // format.
            for (int i = 1; i <= photos.size(); i++) {
                File file = photos.get(i - 1);
                RequestBody body = RequestBody.create(MediaType.parse("image/png"), file);
                param.addFormDataPart("photo" + i, "photo" + i + ".png", body);
            }
        }

        // A couponId of 0 or less means no coupon, and the field is omitted.
        if (couponId > 0) {
            param.addFormDataPart("couponId", couponId + "");
        }

        // The unfinished-order check uses the base module's Api. If that Observable errors,
        // flatMap never runs and createOrderV2 is not called.
        return com.garvoza.client.base.api.Api.getInstance().djService
                .checkUnFinishOrder(passengerId)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.<Object>sTransformer())
                .flatMap(new Func1<Object, Observable<Object>>() {
                    @Override
                    public Observable<Object> call(Object o) {
                        return Api.getInstance().wxService.createOrderV2(param.build())
                                .subscribeOn(Schedulers.io())
                                .compose(RxSchedulers.<Object>sTransformer());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }
}
