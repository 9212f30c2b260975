package stub.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the UnionPay client's pay screen: answers at once with extra pay_result
 * "cancel" ("success" only when a test set {@link PayApps#paid}).
 */
public class UnionPayActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent().putExtra("pay_result", PayApps.paid ? "success" : "cancel"));
        finish();
    }
}
