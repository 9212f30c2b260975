/*
 * Builds a payment-method dialog. The Builder collects the amount, which channels to show and a
 * listener, and create() inflates the layout, shows or hides each channel row and wires the
 * confirm button. On confirm, the checked radio button's id is mapped to a type code, and the
 * listener receives that code after the dialog is dismissed. The UnionPay row is the one row not
 * driven by the Builder: it follows a stored preference read at create time.
 */
package com.garvoza.client.base.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.garvoza.client.base.R;
import com.garvoza.client.lib.app.App;
import com.garvoza.client.lib.utils.CommonUtil;

/**
 * 支付方式选择: shows the amount and the enabled channels; Pay hands the chosen type to the
 * listener: 1 WeChat, 2 Alipay, 3 sign, 4 balance, 5 UnionPay (shown when pref unionPay is set).
 */
public class PayDialog extends Dialog {

    /**
     * Private, so instances come only from Builder.create(), which sets the content view that the
     * later findViewById calls depend on.
     */
    private PayDialog(Activity activity) {
        super(activity);
    }

    public interface OnPayClickListener {
        void toPay(int type);
    }

    public static class Builder {
        private final Activity activity;
        /**
         * Every flag starts false, so a channel stays hidden unless its setter is called with
         * true. Leaving cancelOutside false keeps the dialog open when the user touches outside
         * it.
         */
        private boolean aliPay, wxPay, balance, overdraw, cancelOutside;
        private double payMoney;
        private OnPayClickListener listener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setAliPay(boolean aliPay) {
            this.aliPay = aliPay;
            return this;
        }

        public Builder setWxPay(boolean wxPay) {
            this.wxPay = wxPay;
            return this;
        }

        public Builder setBalance(boolean balance) {
            this.balance = balance;
            return this;
        }

        public Builder setOverdraw(boolean overdraw) {
            this.overdraw = overdraw;
            return this;
        }

        public Builder setCancelOutside(boolean cancelOutside) {
            this.cancelOutside = cancelOutside;
            return this;
        }

        public Builder setPayMoney(double payMoney) {
            this.payMoney = payMoney;
            return this;
        }

        public Builder setPayClickListener(OnPayClickListener listener) {
            this.listener = listener;
            return this;
        }

        public PayDialog create() {
            final PayDialog dialog = new PayDialog(activity);
            dialog.setContentView(R.layout.base_dialog_pay);
            dialog.setCanceledOnTouchOutside(cancelOutside);
            ((TextView) dialog.findViewById(R.id.pay_money)).setText(CommonUtil.d2s(payMoney, "0.00"));
            show(dialog, R.id.pay_wx, wxPay);
            show(dialog, R.id.pay_alipay, aliPay);
            show(dialog, R.id.pay_balance, balance);
            // The sign row is controlled by the overdraw flag; there is no separate setter for it.
            show(dialog, R.id.pay_sign, overdraw);
            // Read from App's preferences on every create(); a missing key leaves the row hidden.
            show(dialog, R.id.pay_union, App.getMyPreferences().getBoolean("unionPay", false));
            final RadioGroup group = dialog.findViewById(R.id.pay_group);
            dialog.findViewById(R.id.pay_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int id = group.getCheckedRadioButtonId();
                    // Maps the checked id to a type code. When nothing is checked,
                    // getCheckedRadioButtonId returns -1, which matches no row and falls through
                    // to 0.
                    int type = id == R.id.pay_wx ? 1 : id == R.id.pay_alipay ? 2 : id == R.id.pay_sign ? 3
                            : id == R.id.pay_balance ? 4 : id == R.id.pay_union ? 5 : 0;
                    // With type 0 the click does nothing and the dialog stays open, so a channel
                    // must be picked first.
                    if (type != 0) {
                        // The dialog is dismissed before the listener is told. If no listener was
                        // set, the pick is simply dropped.
                        dialog.dismiss();
                        if (listener != null) {
                            listener.toPay(type);
                        }
                    }
                }
            });
            return dialog;
        }

        private static void show(Dialog dialog, int id, boolean visible) {
            dialog.findViewById(id).setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
