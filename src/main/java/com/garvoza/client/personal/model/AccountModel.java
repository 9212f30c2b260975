/*
 * Answers one page of balance records for the member id stored in preferences. Io.call runs the
 * request on io and delivers the result on the main thread.
 */
package com.garvoza.client.personal.model;

import com.garvoza.client.lib.http.Page;
import com.garvoza.client.personal.contract.AccountContract;
import com.garvoza.client.personal.entry.AccountItem;

import rx.Observable;

/**
 * Pages the member's balance records.
 */
public class AccountModel implements AccountContract.AModel {
    @Override
    public Observable<Page<AccountItem>> queryRecords(int page, int rows) {
        return Io.call(Io.api().queryRecords(Io.memberId(), page, rows));
    }
}
