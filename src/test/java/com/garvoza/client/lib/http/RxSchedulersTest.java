/*
 * Feeds hand-built EmResult and EmResult2 envelopes through RxSchedulers.sTransformer and
 * sTransformer2 and checks what the subscriber receives. A zero code yields the data, even a null
 * payload, while a non-zero code becomes an error whose code and message ExceptionUtil reads back.
 * The last check confirms GsonUtil.parseJson answers malformed JSON with null.
 */
package com.garvoza.client.lib.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.garvoza.client.lib.exception.ExceptionUtil;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.observers.TestSubscriber;

public class RxSchedulersTest {

    /**
     * Sets the envelope's public fields directly, so each case states its code, message and data
     * without going through JSON.
     */
    private static <T> EmResult<T> result(int code, String message, T data) {
        EmResult<T> r = new EmResult<>();
        r.code = code;
        r.message = message;
        r.data = data;
        return r;
    }

    @Test
    public void envelopeGivesDataPassesNullOnAndTurnsCodesIntoErrors() {
        TestSubscriber<String> data = new TestSubscriber<>();
        Observable.just(result(0, null, "x")).compose(RxSchedulers.<String>sTransformer()).subscribe(data);
        data.assertValue("x");

        TestSubscriber<Object> empty = new TestSubscriber<>();
        Observable.just(result(0, null, null)).compose(RxSchedulers.sTransformer()).subscribe(empty);
        // A null payload still arrives as one onNext(null) followed by completion; it is neither
        // dropped nor turned into an error.
        empty.assertValue(null);
        empty.assertCompleted();

        TestSubscriber<Object> failed = new TestSubscriber<>();
        // Code -86 with a message: the resulting error must carry both unchanged.
        Observable.just(result(-86, "有未完成的订单", null)).compose(RxSchedulers.sTransformer()).subscribe(failed);
        Throwable e = failed.getOnErrorEvents().get(0);
        assertEquals(-86, ExceptionUtil.getCode(e));
        assertEquals("有未完成的订单", ExceptionUtil.message(e));
    }

    @Test
    public void listEnvelopeGivesTheList() {
        EmResult2<String> r = new EmResult2<>();
        r.data = Arrays.asList("a", "b");
        TestSubscriber<List<String>> list = new TestSubscriber<>();
        Observable.just(r).compose(RxSchedulers.<List<String>>sTransformer2()).subscribe(list);
        list.assertValue(Arrays.asList("a", "b"));
        // The same envelope object is reused; changing its code after the first subscription turns
        // the second run into an error carrying code 1.
        r.code = 1;
        TestSubscriber<List<String>> failed = new TestSubscriber<>();
        Observable.just(r).compose(RxSchedulers.<List<String>>sTransformer2()).subscribe(failed);
        assertEquals(1, ExceptionUtil.getCode(failed.getOnErrorEvents().get(0)));
        // Malformed JSON returns null rather than throwing.
        assertNull(GsonUtil.parseJson("{bad", EmResult.class));
    }
}
