/*
 * Base screen for the app's activities. Between onStart and onStop it registers seven broadcast
 * receivers for notice, activity and order-status actions. Each receiver shows an AlertDialog
 * built from the intent's "title" and "message" extras, and on confirm it opens a screen chosen
 * from the extras, the stored login and agreement flags, or the activity currently on top. The
 * class also provides a lazily created progress HUD, a snackbar with click-to-hide, a private
 * preferences file, an order lookup by type, and a runtime-permission helper that remembers per
 * request code whether it has asked before. The alertDialog field is shared by four of the
 * receivers so that only one of their dialogs is on screen at a time.
 */
package com.taltanix.daijia.consumer.tjyouxuanchuxingclient.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.Parcelable;
import android.provider.Settings;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.taltanix.daijia.consumer.tjyouxuanchuxingclient.R;
import com.taltanix.daijia.consumer.tjyouxuanchuxingclient.adapter.AppManager;
import com.taltanix.daijia.consumer.tjyouxuanchuxingclient.app.Api;
import com.taltanix.daijia.consumer.tjyouxuanchuxingclient.app.App;
import com.taltanix.daijia.consumer.tjyouxuanchuxingclient.app.Application;
import com.taltanix.daijia.consumer.tjyouxuanchuxingclient.data.ShenBuOrder;
import com.taltanix.daijia.consumer.tjyouxuanchuxingclient.snackbar.SnackBar;
import com.taltanix.daijia.consumer.tjyouxuanchuxingclient.utils.CrashHandler;
import com.taltanix.daijia.consumer.tjyouxuanchuxingclient.utils.ToastUtil;
import com.taltanix.daijia.consumer.tjyouxuanchuxingclient.utils.Utils;
import com.taltanix.daijia.consumer.tjyouxuanchuxingclient.viewInterface.BaseViewInterface;
import com.taltanix.daijia.consumer.tjyouxuanchuxingclient.widget.ProgressHUD;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

/**
 * Implements BaseViewInterface so subclasses and presenters can call showLoading, hideLoading,
 * showMessage and finishActivity. As the SnackBar click listener it hides whichever bar
 * snackBarShow last created.
 */
public class BaseActivity extends FragmentActivity implements BaseViewInterface, SnackBar.OnMessageClickListener {

    String message = "";
    /**
     * Holds only the most recent bar, replaced on every snackBarShow call, so onMessageClick can
     * clear and hide it; it stays null until the first bar is shown.
     */
    SnackBar snackBar;
    /**
     * Assigned in onCreate by casting Application.getContext(), so it is null in any code that
     * runs before super.onCreate.
     */
    protected Application mApp;

    /**
     * Created on the first showLoading call and reused afterwards; hideLoading dismisses it but
     * keeps the instance.
     */
    ProgressHUD dialog;
    /**
     * 待接单 获已接订单广播
     */
    public static final String NEW_NOTICE_ARRIVED = "com.taltanix.daijia.consumer.tjyouxuanchuxingclient.view.activity.NEW_NOTICE_ARRIVED";
    /**
     * Each action is paired with one receiver in onStart; ORDER_FINISHED is handled by
     * OrderPayCompleteReceiver, which opens the review screen.
     */
    public static final String NEW_ACTIVITY_ARRIVED = "com.taltanix.daijia.consumer.tjyouxuanchuxingclient.view.activity.NEW_ACTIVITY_ARRIVED";
    public static final String ORDER_ACCEPT = "com.taltanix.daijia.consumer.tjyouxuanchuxingclient.view.activity.ORDER_ACCEPT";
    public static final String ORDER_ARRIVE = "com.taltanix.daijia.consumer.tjyouxuanchuxingclient.view.activity.ORDER_ARRIVE";
    public static final String ORDER_CONFIRM = "com.taltanix.daijia.consumer.tjyouxuanchuxingclient.view.activity.ORDER_CONFIRM";
    public static final String ORDER_FINISHED = "com.taltanix.daijia.consumer.tjyouxuanchuxingclient.view.activity.ORDER_FINISHED";
    public static final String ORDER_CANCEL = "com.taltanix.daijia.consumer.tjyouxuanchuxingclient.view.activity.ORDER_CANCEL";
    /**
     * Signature permission of this app (manifest): the receivers below take only broadcasts sent
     * under it, so no other app reaches them.
     */
    public static final String BROADCAST_PERMISSION = "com.taltanix.daijia.consumer.tjyouxuanchuxingclient.permission.BROADCAST";

    /**
     * A new instance of each receiver is created in every onStart, and onStop must unregister
     * these same references, so these fields must not be reassigned elsewhere.
     */
    protected NewNoticeBroadcastReceiver newNoticeReceiver;
    protected NewActivityBroadcastReceiver newActivityReceiver;
    protected OrderAcceptBroadcastReceiver orderAcceptReceiver;
    protected OrderArriveBroadcastReceiver orderArriveReceiver;
    protected OrderConfirmBroadcastReceiver orderConfirmBroadcastReceiver;
    protected OrderCancelBroadcastReceiver orderCancelBroadcastReceiver;
    protected OrderPayCompleteReceiver orderPayCompleteReceiver;

    /**
     * Last dialog shown by the accept, arrive, confirm and pay-complete receivers; each of them
     * dismisses it before showing its own. The notice, activity and cancel dialogs are not stored
     * here and are not dismissed this way.
     */
    AlertDialog alertDialog;

    public void snackBarShow(String message) {
        // Builds a new bar on each call with this activity as the click listener, so a tap reaches
        // onMessageClick; the duration value is 2000, passed as a short.
        snackBar = new SnackBar.Builder(BaseActivity.this)
                .withOnClickListener(this)
                .withMessage(message)
                .withStyle(SnackBar.Style.DEFAULT)
                .withBackgroundColorId(R.color.sb__snack_bkgnd)
                .withDuration((short) 2000).show();
    }

    /**
     * 透明状态栏
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected void setStateBar() {
        // On API levels below 21 the method does nothing, so the status bar keeps its default look
        // there.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // The first child of the content frame is the layout given to setContentView, so this
            // must be called after setContentView; earlier, the child is null and only the
            // translucent flag is set.
            ViewGroup mContentView = (ViewGroup) findViewById(Window.ID_ANDROID_CONTENT);
            View mChildView = mContentView.getChildAt(0);
            if (mChildView != null) {
                // With fitsSystemWindows the layout is padded by the status bar height, so content
                // does not draw under the now translucent bar.
                ViewCompat.setFitsSystemWindows(mChildView, true);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and removed in onDestroy, so AppManager tracks every live subclass
        // instance for its whole lifetime.
        AppManager.getAppManager().addActivity(this);
        mApp = (Application) Application.getContext();
        new CrashHandler(mApp);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Receivers are registered in onStart and unregistered in onStop, so dialogs pop up only
        // while this activity is visible. A null scheduler runs onReceive on the main thread,
        // which lets the receivers build dialogs directly.
        newNoticeReceiver = new NewNoticeBroadcastReceiver();
        IntentFilter noticeFilter = new IntentFilter(NEW_NOTICE_ARRIVED);
        registerReceiver(newNoticeReceiver, noticeFilter, BROADCAST_PERMISSION, null);
        // 新的活动推送广播
        newActivityReceiver = new NewActivityBroadcastReceiver();
        IntentFilter activityFilter = new IntentFilter(NEW_ACTIVITY_ARRIVED);
        registerReceiver(newActivityReceiver, activityFilter, BROADCAST_PERMISSION, null);

        orderAcceptReceiver = new OrderAcceptBroadcastReceiver();
        IntentFilter acceptFilter = new IntentFilter(ORDER_ACCEPT);
        registerReceiver(orderAcceptReceiver, acceptFilter, BROADCAST_PERMISSION, null);
        orderArriveReceiver = new OrderArriveBroadcastReceiver();
        IntentFilter arriveFilter = new IntentFilter(ORDER_ARRIVE);
        registerReceiver(orderArriveReceiver, arriveFilter, BROADCAST_PERMISSION, null);

        orderConfirmBroadcastReceiver = new OrderConfirmBroadcastReceiver();
        IntentFilter confirm = new IntentFilter(ORDER_CONFIRM);
        registerReceiver(orderConfirmBroadcastReceiver, confirm, BROADCAST_PERMISSION, null);

        orderCancelBroadcastReceiver = new OrderCancelBroadcastReceiver();
        IntentFilter cancel = new IntentFilter(ORDER_CANCEL);
        registerReceiver(orderCancelBroadcastReceiver, cancel, BROADCAST_PERMISSION, null);

        orderPayCompleteReceiver = new OrderPayCompleteReceiver();
        IntentFilter finish = new IntentFilter(ORDER_FINISHED);
        registerReceiver(orderPayCompleteReceiver, finish, BROADCAST_PERMISSION, null);
    }

    /**
     * 根据订单Id获取订单
     *
     * @param type    订单类型 0 代驾 1 专车 2 货运 3 跑腿
     * @param orderID 要查询的订单id
     */
    private void findOnOrder(long orderID, final int type) {
        // Chooses the lookup endpoint from the order type, where 0 is chauffeur, 1 is private car,
        // 2 is freight and 3 is errand. Any other type sends no request and shows no loading
        // dialog.
        if (type == 0) {
            findOne("http://service.example/api/daijia/findOne?", orderID, type);
        } else if (type == 1) {
            findOne("http://service.example/api/zhuanche/findOne?", orderID, type);
        } else if (type == 2) {
            findOne("http://service.example/api/freight/findByOrderId?", orderID, type);
        } else if (type == 3) {
            findOne("http://service.example/api/errand/v2/orders/findOne?", orderID, type);
        }

    }

    private ShenBuOrder mOder;

    private void findOne(String urlHost, long orderId, final int type) {
        // The HUD is shown before the request goes out; the callbacks below are where the response
        // or failure comes back.
        showLoading(this);
        Api.getInstance().findOne(urlHost, orderId, new Api.ApiCallbackJson1() {
            @Override
            public void doSuccess(JsonElement data) {
                Gson gson = new Gson();
                // The JSON payload is mapped onto ShenBuOrder by Gson field names, then stamped
                // with the type the caller passed. For example, type 2 from the freight endpoint
                // leaves mOder with type 2.
                mOder = gson.fromJson(data, ShenBuOrder.class);
                mOder.setType(type);
            }

            @Override
            public void doError(String message) {
                Message msg = new Message();
                msg.what = 15;
                msg.obj = message;
            }

            @Override
            public void connErr() {
                Message msg = new Message();
                msg.what = 15;
                msg.obj = getResources().getString(R.string.conn_error);
            }
        });
    }

    public SharedPreferences getMyPreferences() {
        // Private file "em" holding, among other keys, the "login" and "isAgreed" booleans that
        // the notice receivers read; both default to false when absent.
        return getSharedPreferences("em", Context.MODE_PRIVATE);
    }

    @SuppressLint("CommitPrefEdits")
    public SharedPreferences.Editor getPreferencesEditor() {
        // Each call returns a new editor that the caller must apply or commit itself, which is why
        // the lint warning about uncommitted edits is suppressed.
        return getMyPreferences().edit();
    }

    //  显示进度框
    @Override
    public void showLoading(Context context) {
        // Skipping a finishing activity avoids attaching a dialog window to a screen that is going
        // away.
        if (!isFinishing()) {
            // The first call both creates and shows the HUD through ProgressHUD.show; later calls
            // only reshow it if it was dismissed, so repeated calls never stack dialogs.
            if (dialog == null) {
                dialog = ProgressHUD.show(context, getResources().getString(R.string.please_wait), false, true, null);
            } else if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    //  隐藏进度框
    @Override
    public void hideLoading(Context context) {
        if (dialog != null && dialog.isShowing()) {
            // Dismissal is skipped once the activity is finishing, leaving the window to be torn
            // down with the activity.
            if (!isFinishing())
                dialog.dismiss();
        }
    }

    @Override
    public void showMessage(Context context, String msg) {
        ToastUtil.showMessage(context, msg);
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void onMessageClick(Parcelable token) {

        // snackBar is null until snackBarShow has run once, so a click before that does nothing.
        if (snackBar != null) {
            snackBar.clear();
            snackBar.hide();
        }
    }

    /**
     * Shows a notice push. On confirm it routes in this order: if the user has not agreed, it
     * opens AgreementActivity; if they have agreed but are not logged in, it opens LoginActivity;
     * otherwise it opens MessageNotifiActionActivity with "message" set to true. A missing extra
     * leaves the title or body null.
     */
    class NewNoticeBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 从intent获取消息 然后弹出
            String title = intent.getStringExtra("title");
            String message = intent.getStringExtra("message");
            AlertDialog.Builder builder = new AlertDialog.Builder(BaseActivity.this);
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setPositiveButton(getResources().getString(R.string.ensure), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    SharedPreferences sp = getMyPreferences();
                    boolean isLogin = sp.getBoolean("login", false);
                    boolean isAgreed = sp.getBoolean("isAgreed", false);
                    if (isAgreed) {
                        if (isLogin) {
                            Intent i = new Intent();
                            i.setClass(BaseActivity.this, MessageNotifiActionActivity.class);
                            i.putExtra("message", true);
                            startActivity(i);
                        } else {
                            Intent i = new Intent();
                            i.setClass(BaseActivity.this, LoginActivity.class);
                            startActivity(i);
                        }
                    } else {
                        Intent intent = new Intent(BaseActivity.this, AgreementActivity.class);
                        startActivity(intent);
                    }

                }
            }).show();
        }
    }

    /**
     * Same routing as the notice receiver, but it passes "message" false to
     * MessageNotifiActionActivity, so that screen can tell an activity push from a notice.
     */
    class NewActivityBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 从intent获取消息 然后弹出
            String title = intent.getStringExtra("title");
            String message = intent.getStringExtra("message");
            AlertDialog.Builder builder = new AlertDialog.Builder(BaseActivity.this);
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setPositiveButton(getResources().getString(R.string.ensure), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    SharedPreferences sp = getMyPreferences();
                    boolean isLogin = sp.getBoolean("login", false);
                    boolean isAgreed = sp.getBoolean("isAgreed", false);
                    if (isAgreed) {
                        if (isLogin) {
                            Intent i = new Intent();
                            i.setClass(BaseActivity.this, MessageNotifiActionActivity.class);
                            i.putExtra("message", false);
                            startActivity(i);
                        } else {
                            Intent i = new Intent();
                            i.setClass(BaseActivity.this, LoginActivity.class);
                            startActivity(i);
                        }
                    } else {
                        Intent intent = new Intent(BaseActivity.this, AgreementActivity.class);
                        startActivity(intent);
                    }

                }
            }).show();
        }
    }

    /**
     * Shown when an order is accepted. It replaces any stored order dialog, and on confirm opens
     * OrderDetailRunning for the order id and type carried by the broadcast.
     */
    class OrderAcceptBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (alertDialog != null) {
                alertDialog.dismiss();
            }
            // Missing extras default to order id 0 and order type 0. The id is boxed into a Long,
            // which putExtra later stores again as a long.
            final Long orderID = intent.getLongExtra("orderId", 0);

            final String title = intent.getStringExtra("title");
            final String message = intent.getStringExtra("message");
            final int type = intent.getIntExtra("orderType", 0);

            AlertDialog.Builder builder = new AlertDialog.Builder(BaseActivity.this);
            builder.setTitle(title);
            builder.setMessage(message);

            builder.setPositiveButton(getResources().getString(R.string.ensure), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    String currentName = Utils.getCurrentActivityName(context);

                    // The top activity name is compared with the fully qualified
                    // OrderDetailRunning name. If that screen is not on top, a new one is simply
                    // started. If it is, this activity finishes first, so a fresh detail screen
                    // with the new order replaces it instead of stacking on it.
                    if (!currentName.equals("com.taltanix.daijia.consumer.tjyouxuanchuxingclient.view.OrderDetailRunning")) {
                        Intent orderAcceptIntent = new Intent();
                        orderAcceptIntent.setClass(BaseActivity.this, OrderDetailRunning.class);
                        orderAcceptIntent.putExtra("orderId", orderID);
                        orderAcceptIntent.putExtra("orderType", type);
                        startActivity(orderAcceptIntent);
                    } else {
                        Intent orderAcceptIntent = new Intent();
                        orderAcceptIntent.setClass(BaseActivity.this, OrderDetailRunning.class);
                        orderAcceptIntent.putExtra("orderId", orderID);
                        orderAcceptIntent.putExtra("orderType", type);
                        finish();
                        startActivity(orderAcceptIntent);
                    }
                }
            });
            alertDialog = builder.show();
        }
    }

    /**
     * Arrival broadcast, handled exactly like acceptance: it replaces the stored dialog and opens
     * or restarts OrderDetailRunning with the id and type from the intent.
     */
    class OrderArriveBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (alertDialog != null) {
                alertDialog.dismiss();
            }
            final Long orderID = intent.getLongExtra("orderId", 0);

            final String title = intent.getStringExtra("title");
            final String message = intent.getStringExtra("message");
            final int type = intent.getIntExtra("orderType", 0);

            AlertDialog.Builder builder = new AlertDialog.Builder(BaseActivity.this);
            builder.setTitle(title);
            builder.setMessage(message);

            builder.setPositiveButton(getResources().getString(R.string.ensure), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    if (!Utils.getCurrentActivityName(context).equals("com.taltanix.daijia.consumer.tjyouxuanchuxingclient.view.OrderDetailRunning")) {
                        Intent orderAcceptIntent = new Intent();
                        orderAcceptIntent.setClass(BaseActivity.this, OrderDetailRunning.class);
                        orderAcceptIntent.putExtra("orderId", orderID);
                        orderAcceptIntent.putExtra("orderType", type);
                        startActivity(orderAcceptIntent);
                    } else {
                        Intent orderAcceptIntent = new Intent();
                        orderAcceptIntent.setClass(BaseActivity.this, OrderDetailRunning.class);
                        orderAcceptIntent.putExtra("orderId", orderID);
                        orderAcceptIntent.putExtra("orderType", type);
                        finish();
                        startActivity(orderAcceptIntent);
                    }
                }
            });
            alertDialog = builder.show();
        }
    }

    class OrderConfirmBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (alertDialog != null) {
                alertDialog.dismiss();
            }

            final String title = intent.getStringExtra("title");
            final String message = intent.getStringExtra("message");
            final long orderId = intent.getLongExtra("orderId", 0);
            final int orderType = intent.getIntExtra("orderType", 0);
            AlertDialog.Builder builder = new AlertDialog.Builder(BaseActivity.this);
            builder.setTitle(title);
            builder.setMessage(message);
            // Not cancelable, so the user must pick a button and one of the two navigation paths
            // below always runs.
            builder.setCancelable(false);
            builder.setPositiveButton(getResources().getString(R.string.ensure), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();

                    String currentName = Utils.getCurrentActivityName(context);
                    // PostPaid is started unless it is already on top, which avoids opening a
                    // second payment screen.
                    if (!currentName.equals("com.taltanix.daijia.consumer.tjyouxuanchuxingclient.view.PostPaid")) {
                        Intent postPaidIntent = new Intent(context, PostPaid.class);
                        postPaidIntent.putExtra("orderId", orderId);
                        postPaidIntent.putExtra("orderType", orderType);
                        startActivity(postPaidIntent);
                    }

                    // When the running-order detail is on top it is closed as well, because the
                    // order has moved on to payment.
                    if (currentName.equals("com.taltanix.daijia.consumer.tjyouxuanchuxingclient.view.OrderDetailRunning")) {
                        finish();
                    }
                }
            });

            // Declining payment still closes this activity when the running-order detail is on
            // top, but does not open PostPaid.
            builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    String currentName = Utils.getCurrentActivityName(context);
                    if (currentName.equals("com.taltanix.daijia.consumer.tjyouxuanchuxingclient.view.OrderDetailRunning")) {
                        finish();
                    }
                }
            });
            alertDialog = builder.show();
        }
    }

    /**
     * Its dialog is neither stored in alertDialog nor preceded by dismissing it, so a cancel
     * dialog can appear on top of another order dialog.
     */
    class OrderCancelBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            final String title = intent.getStringExtra("title");
            final String message = intent.getStringExtra("message");
            final String serviceType = intent.getStringExtra("serviceType");
            AlertDialog.Builder builder = new AlertDialog.Builder(BaseActivity.this);
            builder.setTitle(title);
            builder.setMessage(message);

            // Back and outside taps are ignored; only the two buttons close the dialog.
            builder.setCancelable(false);

            builder.setPositiveButton(getResources().getString(R.string.ensure), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();

                    String currentName = Utils.getCurrentActivityName(context);
                    // The check uses this activity's own class rather than the top activity name.
                    // Any other screen opens MyOrderActivity with the "serviceType" extra, while
                    // MyOrderActivity itself refreshes its list in place.
                    if (!(BaseActivity.this instanceof MyOrderActivity)) {
                        Intent cancelIntent = new Intent(context, MyOrderActivity.class);
                        cancelIntent.putExtra("serviceType", serviceType);
                        startActivity(cancelIntent);
                    } else {
                        MyOrderActivity activity = (MyOrderActivity)BaseActivity.this;
                        activity.onRefresh();
                    }

                    // currentName was read before startActivity, so this finish reflects the
                    // screen that was on top when the button was tapped.
                    if (currentName.equals("com.taltanix.daijia.consumer.tjyouxuanchuxingclient.view.OrderDetailRunning")) {
                        finish();
                    }
                }
            });

            builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
            builder.show();
        }
    }

    /**
     * 订单完成 需评价
     */
    class OrderPayCompleteReceiver extends BroadcastReceiver {
        /**
         * Replaces any stored order dialog and on confirm opens OrderDetailReview. It does nothing
         * more when the review or PostPaid screen is already on top, so neither screen is stacked
         * a second time.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (alertDialog != null) {
                alertDialog.dismiss();
            }
            final Long orderID = intent.getLongExtra("orderId", 0);

            final String title = intent.getStringExtra("title");
            final String message = intent.getStringExtra("message");
            final int type = intent.getIntExtra("orderType", 0);
            AlertDialog.Builder builder = new AlertDialog.Builder(BaseActivity.this);
            builder.setTitle(title);
            builder.setMessage(message);

            builder.setPositiveButton(getResources().getString(R.string.ensure), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    String currentName = Utils.getCurrentActivityName(context);
                    if (!currentName.equals("com.taltanix.daijia.consumer.tjyouxuanchuxingclient.view.OrderDetailReview")
                            && !currentName.equals("com.taltanix.daijia.consumer.tjyouxuanchuxingclient.view.PostPaid")) {
                        Intent orderAcceptIntent = new Intent();
                        orderAcceptIntent.setClass(BaseActivity.this, OrderDetailReview.class);
                        orderAcceptIntent.putExtra("orderId", orderID);
                        orderAcceptIntent.putExtra("orderType", type);
                        startActivity(orderAcceptIntent);
                    }
                }
            });
            alertDialog = builder.show();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Every receiver unregistered here must have been registered in onStart, because
        // unregisterReceiver throws IllegalArgumentException for an unknown receiver. Adding or
        // removing a receiver therefore means editing both methods.
        unregisterReceiver(newNoticeReceiver);
        unregisterReceiver(newActivityReceiver);
        unregisterReceiver(orderAcceptReceiver);
        unregisterReceiver(orderArriveReceiver);
        unregisterReceiver(orderConfirmBroadcastReceiver);
        unregisterReceiver(orderCancelBroadcastReceiver);
        unregisterReceiver(orderPayCompleteReceiver);
    }

    @Override
    protected void onDestroy() {
        // Removal from AppManager runs before super.onDestroy, matching the addActivity call in
        // onCreate.
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    /**
     * 顶部栏返回
     */
    public void backAction(View view) {
        // The single View parameter matches the signature Android requires for an android:onClick
        // handler declared in a layout.
        finish();
    }

    /**
     * perAccept is invoked synchronously only when every requested permission is already granted;
     * requesting or explaining permissions never calls it.
     */
    public interface PermissionCallback {
        void perAccept();
    }

    /**
     *
     * @param permissions  权限 eg : ACCESS_COARSE_LOCATION
     * @param shouldShowStr     当用户拒绝一次是加载程序后权限申请弹出 给出提示
     * @param requestCode     权限变更回调编码
     */
    @TargetApi(Build.VERSION_CODES.M)
    protected void myCheckPermission(final String[] permissions, String shouldShowStr , String refuseStr, final int requestCode, View rootView,final PermissionCallback callback) {
        // Each result is ANDed into canNext, so one denial makes it false. For example, with two
        // permissions and the second denied, canNext ends false. An empty array leaves canNext
        // true and calls perAccept immediately.
        int[] permissionInt = new int[permissions.length];
        boolean canNext = true;
        for (int i = 0; i < permissions.length; i++) {
            permissionInt[i] = ContextCompat.checkSelfPermission(this, permissions[i]);
            canNext &= permissionInt[i] == PackageManager.PERMISSION_GRANTED;
        }
        if (canNext) {
            // 获取权限
            callback.perAccept();
        } else {
            // The rationale check looks only at the first permission. It is true after a plain
            // denial, so a snackbar explains why the permission is needed and its action asks
            // again.
            boolean shouldShow = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0]);
            Log.e("shouldShow", "" + shouldShow);
            if (shouldShow) {
                Snackbar.make(rootView, shouldShowStr, Snackbar.LENGTH_LONG)
                        .setAction(R.string.ensure, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ActivityCompat.requestPermissions(BaseActivity.this,
                                        permissions,
                                        requestCode);
                            }
                        }).show();
            }else {
                final App app = App.me();
                final SharedPreferences sp = app.getSharedPreferences();
                final SharedPreferences.Editor editor = sp.edit();
                // The "asked before" flag is kept per request code; request code 3 reads and
                // writes "notFirstLocPer3". Without a rationale, a first attempt requests
                // directly, and later attempts send the user to the app settings page instead.
                boolean notFirstShow = sp.getBoolean("notFirstLocPer"+requestCode,false);
                if (notFirstShow) {
                    Snackbar.make(rootView, refuseStr, Snackbar.LENGTH_LONG)
                            .setAction(R.string.ensure, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The package name is read back from PackageManager to build a
                                    // "package:" URI for the app-details settings screen, where
                                    // the user can grant the permission by hand.
                                    PackageManager pm = BaseActivity.this.getPackageManager();
                                    String pkgName = "";
                                    try {
                                        PackageInfo info = pm.getPackageInfo(BaseActivity.this.getPackageName(), 0);
                                        pkgName = info.packageName;
                                    } catch (PackageManager.NameNotFoundException e) {
                                        e.printStackTrace();
                                    }
                                    Uri packageUri = Uri.parse("package:" + pkgName);
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                            packageUri);
                                    BaseActivity.this.startActivity(intent);
                                }
                            }).show();
                } else {
                    // This is the API 23 Activity method, hence the TargetApi(M) annotation. The
                    // flag is written afterwards with apply, which saves it asynchronously, so the
                    // next call for this request code takes the settings path.
                    requestPermissions(permissions, requestCode);
                    editor.putBoolean("notFirstLocPer"+requestCode, true);
                    editor.apply();
                }
            }
        }
    }


}
