package com.garvoza.client.lib.exception;

import com.garvoza.client.base.R;
import com.garvoza.client.lib.app.App;

import java.io.IOException;

import retrofit2.HttpException;

/**
 * Turns an error into the text and code the screens show and test.
 */
public class ExceptionUtil {

    public static String message(Throwable e) {
        if (e instanceof IOException || e instanceof HttpException) {
            return App.getMyString(R.string.lib_network_error);
        }
        return e.getMessage();
    }

    public static int getCode(Throwable e) {
        return e instanceof DataException ? ((DataException) e).getCode() : -1;
    }
}
