/*
 * Adds the signed-in passenger's id to the discount query and to every payment, and runs both
 * through GasIo.call.
 */
package com.garvoza.client.gasstation.model;

import com.garvoza.client.gasstation.contract.GasPayContract;
import com.garvoza.client.gasstation.entry.GasDiscount;
import com.google.gson.JsonObject;

import rx.Observable;

/**
 * The passenger's discount data at a station, and the fuel payments.
 */
public class GasPayModelImpl implements GasPayContract.GasPayModel {
    @Override
    public Observable<GasDiscount> queryGasDiscount(long gsId) {
        return GasIo.call(GasIo.api().queryGasDiscount(gsId, GasIo.passengerId()));
    }

    @Override
    public Observable<JsonObject> pay(String channel, long gsId, String gasNum, String gun, double money,
                                      double realMoney, double discountMoney, long couponId) {
        // All channels share one service call, with channel choosing the method. The amounts are
        // sent exactly as the caller computed them, and a passenger id of 0 goes out when no
        // memberID is stored.
        return GasIo.call(GasIo.api().gasPay(channel, GasIo.passengerId(), gsId, gasNum, gun, money, realMoney,
                discountMoney, couponId));
    }
}
