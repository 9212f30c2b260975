/*
 * Transformers that turn a stream of server envelopes into a stream of their data. A non-zero code
 * is thrown inside map, and RxJava turns that into onError carrying a DataException.
 * ExceptionUtil.getCode can then read the server's code downstream.
 */
package com.garvoza.client.lib.http;

import com.garvoza.client.lib.exception.DataException;

import rx.Observable;
import rx.functions.Func1;

/**
 * Unwraps the envelope: code 0 passes data on (null included), any other code ends in a DataException.
 */
public class RxSchedulers {

    public static <T> Observable.Transformer<EmResult<T>, T> sTransformer() {
        return new Observable.Transformer<EmResult<T>, T>() {
            @Override
            public Observable<T> call(Observable<EmResult<T>> observable) {
                return observable.map(new Func1<EmResult<T>, T>() {
                    @Override
                    public T call(EmResult<T> result) {
                        if (result.code != 0) {
                            // The message and code are taken from the envelope, so the subscriber
                            // sees the server's own text.
                            throw new DataException(result.message, result.code);
                        }
                        // Code 0 with no data passes null on to onNext.
                        return result.data;
                    }
                });
            }
        };
    }

    /**
     * For list envelopes; T is the output type, e.g. {@code RxSchedulers.<List<Driver>>sTransformer2()}.
     */
    public static <T> Observable.Transformer<EmResult2<?>, T> sTransformer2() {
        return new Observable.Transformer<EmResult2<?>, T>() {
            @Override
            public Observable<T> call(Observable<EmResult2<?>> observable) {
                return observable.map(new Func1<EmResult2<?>, T>() {
                    @SuppressWarnings("unchecked")
                    @Override
                    public T call(EmResult2<?> result) {
                        if (result.code != 0) {
                            throw new DataException(result.message, result.code);
                        }
                        // The cast is unchecked: T is only assumed to fit the list. A wrong T
                        // fails with a ClassCastException where the value is used, not here.
                        return (T) result.data;
                    }
                });
            }
        };
    }
}
