/*
 * Sends a review through GasIo.call, putting the stored passenger id in front of the caller's nine
 * values. The answer arrives on the main thread.
 */
package com.garvoza.client.gasstation.model;

import com.garvoza.client.gasstation.contract.GasReviewContract;

import rx.Observable;

/**
 * Sends the review of a fill-up.
 */
public class GasReviewModelImpl implements GasReviewContract.GasReviewModel {
    @Override
    public Observable<Object> gasReview(long gsId, String gsName, String orderNum, String serviceNo, String passengerName,
                                        String passengerPhone, String passengerPhoto, float score, String content) {
        return GasIo.call(GasIo.api().gasReview(GasIo.passengerId(), gsId, gsName, orderNum, serviceNo,
                passengerName, passengerPhone, passengerPhoto, score, content));
    }
}
