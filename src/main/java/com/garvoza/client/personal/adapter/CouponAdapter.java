/*
 * Binds coupon rows for a RecyclerView through BaseMoreAdapter's onCreateHolder and onBindHolder
 * hooks, reading items from the inherited mList. Each Coupon that has a couponRule gets a used or
 * expired badge, a label chosen by its type code, an amount shown either as money plus the yuan
 * string or as a discount, and a validity text built from yyyy-MM-dd dates. Start and end are
 * treated as epoch milliseconds, since end is compared with System.currentTimeMillis. A row whose
 * coupon or rule is null is only logged.
 */
package com.garvoza.client.personal.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvoza.client.lib.utils.CommonUtil;
import com.garvoza.client.lib.utils.LogUtil;
import com.garvoza.client.lib.widget.more.BaseMoreAdapter;
import com.garvoza.client.personal.R;
import com.garvoza.client.personal.entry.Coupon;

public class CouponAdapter extends BaseMoreAdapter {
    private static final String TAG = "CouponAdapter";
    /**
     * Used only to read string resources while binding.
     */
    private Context mContext;

    public CouponAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent but attachToRoot false, so the item's layout params come from
        // the parent and RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coupon, parent, false);
        return new CouponHolder(view);
    }

    @Override
    protected void onBindHolder(RecyclerView.ViewHolder holder, int position) {
        // The list is untyped, so every item must be a Coupon; anything else throws
        // ClassCastException here.
        Coupon coupon = (Coupon) mList.get(position);
        if (coupon != null && coupon.couponRule != null) {
            CouponHolder viewHolder = (CouponHolder) holder;

            // Status is checked first, so a coupon with status 1 or 2 never gets the expired badge
            // even after its end time; only other statuses are compared against the clock, and an
            // end of 0 (no end date) never expires. Every branch sets the badge, as rows are reused.
            if (coupon.status == 1) {
                //未使用
                viewHolder.imvUsed.setVisibility(View.GONE);
            } else if (coupon.status == 2) {
                //已使用
                viewHolder.imvUsed.setVisibility(View.VISIBLE);
                viewHolder.imvUsed.setImageResource(R.mipmap.p_coupon_used);
            } else if (coupon.status == 3 || (coupon.couponRule.end != 0 && coupon.couponRule.end < System.currentTimeMillis())) {
                //已过期,或者已失效
                viewHolder.imvUsed.setVisibility(View.VISIBLE);
                viewHolder.imvUsed.setImageResource(R.mipmap.p_coupon_expired);
            } else {
                viewHolder.imvUsed.setVisibility(View.GONE);
            }

            // The switch matches exact, case-sensitive codes; an empty or unrecognised code sets
            // no label.
            String type = coupon.couponRule.couponType;
            if (!TextUtils.isEmpty(type)) {
                switch (type) {
                    case "daijia":
                        viewHolder.couponType.setText(R.string.p_dai_jia_coupon);
                        break;
                    case "zhuanche":
                        viewHolder.couponType.setText(R.string.p_zhuan_che_coupon);
                        break;
                    case "paotui":
                        viewHolder.couponType.setText(R.string.p_pao_tui_coupon);
                        break;
                    case "freight":
                        viewHolder.couponType.setText(R.string.p_huo_yun_coupon);
                        break;
                    case "zhuanxian":
                        viewHolder.couponType.setText(R.string.p_zhuan_xian_coupon);
                        break;
                }
            }

            // type 1: cash coupon, otherwise a discount
            if (coupon.couponRule.type == 1) {
                // The amount passes through CommonUtil.d2s and is followed by the yuan string; the
                // other branch shows discount followed by the discount suffix.
                viewHolder.couponMoney.setText(CommonUtil.d2s(coupon.couponRule.money) + mContext.getString(R.string.yuan));
            } else {
                viewHolder.couponMoney.setText(CommonUtil.d2s(coupon.couponRule.discount) + mContext.getString(R.string.p_discount));
            }

            String time;
            // An end of 0 marks an open-ended coupon, matching the expiry check above, so only a
            // "from start" text is shown instead of a range.
            if (coupon.couponRule.end == 0) {
                time = String.format(mContext.getString(R.string.p_start_from), CommonUtil.dateFormat(coupon.couponRule.start, "yyyy-MM-dd"));
            } else {
                String start = CommonUtil.dateFormat(coupon.couponRule.start, "yyyy-MM-dd");
                String end = CommonUtil.dateFormat(coupon.couponRule.end, "yyyy-MM-dd");
                // Two yyyy-MM-dd dates joined by three hyphens.
                time = start + "---" + end;
            }
            // The text is inserted into the p_valid_time template with String.format, so that
            // resource must have a single string placeholder.
            viewHolder.couponTime.setText(String.format(mContext.getString(R.string.p_valid_time), time));

        } else {
            // The holder's views are not touched in this case.
            LogUtil.e(TAG, "coupon or couponRule is null");
        }
    }

    /**
     * Holds the four row views so each bind reads them from fields instead of searching the layout
     * again.
     */
    private class CouponHolder extends RecyclerView.ViewHolder {
        ImageView imvUsed;
        TextView couponMoney;
        TextView couponType;
        TextView couponTime;

        CouponHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            couponMoney = (TextView) itemView.findViewById(R.id.coupon_money);
            couponType = (TextView) itemView.findViewById(R.id.coupon_type);
            couponTime = (TextView) itemView.findViewById(R.id.coupon_time);
            imvUsed = (ImageView) itemView.findViewById(R.id.coupon_used);
        }
    }
}
