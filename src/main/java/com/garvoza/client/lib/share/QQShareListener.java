package com.garvoza.client.lib.share;

import com.tencent.tauth.UiError;

/**
 * Result of a QQ or QZone share.
 */
public abstract class QQShareListener {
    public abstract void onComplete(Object o);

    public abstract void onError(UiError uiError);

    public void onCancel() {
    }
}
