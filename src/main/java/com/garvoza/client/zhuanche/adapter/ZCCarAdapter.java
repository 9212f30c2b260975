/*
 * Shows the car types as a single-choice list. A tap sets one CarTypeBean's carNumber to 1, clears
 * the previously chosen bean and redraws every row, so the chosen row gets its checked image and
 * orange text. The selection lives in the beans themselves, so the count and money methods read it
 * straight from the shared list rather than from any view. The price totals combine each chosen
 * bean's money with the deduction EMUtil.subMoney works out from that bean's coupon fields.
 */
package com.garvoza.client.zhuanche.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garvoza.client.base.util.EMUtil;
import com.garvoza.client.zhuanche.R;
import com.garvoza.client.zhuanche.entry.CarTypeBean;

import java.util.Iterator;
import java.util.List;

public class ZCCarAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<CarTypeBean> mList;
    private OnNumberChangeListener listener;
    /**
     * Position of the last chosen row; it starts at 0, so the first tap also clears carNumber and
     * couponType on the first bean.
     */
    private int lastIndex;

    public ZCCarAdapter(Context context, List<CarTypeBean> typeList) {
        this.context = context;
        this.mList = typeList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.zc_item_car, parent, false);
        return new ZCHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ZCHolder viewHolder = (ZCHolder) holder;
        // The click listener below captures this bean and is set again on every bind, so a
        // recycled row acts on its current item.
        final CarTypeBean car = mList.get(position);
        String carImg = "";
        // Any positive carNumber counts as chosen; zero or less shows the plain image in
        // near-black text.
        if (car.carNumber > 0) {
            carImg = car.getCheckedImg();
            viewHolder.tvType.setTextColor(Color.rgb(255, 94, 14));
        } else {
            carImg = car.getImg();
            viewHolder.tvType.setTextColor(Color.rgb(25, 25, 25));
        }
        viewHolder.tvType.setText(car.typeName);
        Glide.with(context)
                .load(carImg)
                .placeholder(R.mipmap.zc_default_car)
                .dontAnimate()
                .into(viewHolder.carImv);
        viewHolder.rlCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleCar(viewHolder, car);
            }
        });

    }


    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * 选中车型：将其number置为1，并重置上次选中车型的number和券类型
     */
    private void handleCar(ZCHolder holder, CarTypeBean bean) {
        if (mList == null || mList.isEmpty() || holder == null || bean == null) {
            return;
        }
        // Tapping the car that is already chosen does nothing, so a choice cannot be cleared by
        // clicking it.
        if (bean.carNumber > 0) {
            return;
        }
        if (lastIndex >= 0 && lastIndex < mList.size()) {
            if (null != mList.get(lastIndex)) {
                //将上次的number置为0
                CarTypeBean lastBean = mList.get(lastIndex);
                lastBean.carNumber = 0;
                // A couponType of -2 is neither 0 nor 1, so getNoCouponCar no longer treats the
                // cleared car as carrying a coupon.
                lastBean.couponType = -2;
            }
        }
        bean.carNumber = 1;
        // The position is stored rather than the bean, so the next tap resets whatever bean then
        // sits at that index.
        lastIndex = holder.getAdapterPosition();
        if (null != listener) {
            listener.onNumberChange(bean);
        }
        // A full refresh is used because two rows change look: the old choice and the new one.
        notifyDataSetChanged();
    }

    /**
     * 车数发动变化
     */
    public interface OnNumberChangeListener {
        void onNumberChange(CarTypeBean bean);
    }

    public void setOnNumberChangeListener(OnNumberChangeListener listener) {
        this.listener = listener;
    }


    public List<CarTypeBean> getAllCar() {
        // Returns the adapter's own list, so changes made through it alter the rows after the next
        // refresh.
        return mList;
    }

    /**
     * 得到未使用优惠券的车类型
     */
    public CarTypeBean getNoCouponCar() {
        if (mList == null || mList.isEmpty()) {
            return null;
        }
        for (CarTypeBean bean : mList) {
            /**
             * 返回第一个已选中的车，不包括存在券车
             */
            if (bean.carNumber > 0 && (bean.couponType != 0 && bean.couponType != 1)) {
                return bean;
            }
        }
        return null;
    }


    private class ZCHolder extends RecyclerView.ViewHolder {
        private ImageView carImv;
        private TextView tvType;
        private View rlCar;

        ZCHolder(View itemView) {
            super(itemView);
            carImv = (ImageView) itemView.findViewById(R.id.car_img);
            tvType = (TextView) itemView.findViewById(R.id.car_type);
            rlCar = itemView;
        }
    }

    /**
     * @return 根据serviceKey查询serviceTypeId
     */
    public long queryServiceTypeId(String serviceKey) {
        long serviceTypeId = -1;
        if (mList == null || mList.isEmpty()) {
            return serviceTypeId;
        }
        // Only the first bean is queried, so it must be able to resolve any serviceKey.
        CarTypeBean bean = mList.get(0);
        if (null != bean) {
            serviceTypeId = bean.getServiceTypeId(serviceKey);
        }
        return serviceTypeId;
    }

    public int getCarCount() {
        int count = 0;
        if (mList == null || mList.isEmpty()) {
            return count;
        }
        for (CarTypeBean bean : mList) {
            count += bean.carNumber;
        }
        return count;
    }

    /**
     * 得到总车费，已经减掉优惠券的车费
     */
    public double getTotalMoney() {
        double m = 0.0;
        if (mList == null) {
            return m;
        }
        for (CarTypeBean car : mList) {
            if (car.carNumber > 0) {
                // The deduction is subtracted once per car type, not once per car: carNumber 2,
                // money 50 and a deduction of 10 give 2*50-10 = 90.
                double des = EMUtil.subMoney(car.couponType, car.couponDiscount, car.couponMoney, car.money);
                m = m + car.carNumber * car.money - des;
            }
        }
        return m;
    }

    /**
     * 得到总优惠券减去费用
     */
    public double getsubMoney() {
        double m = 0.0;
        if (mList == null) {
            return m;
        }
        for (CarTypeBean car : mList) {
            if (car.carNumber > 0) {
                // Uses the same deduction as getTotalMoney, so the two results add up to the full
                // price of the chosen cars.
                double des = EMUtil.subMoney(car.couponType, car.couponDiscount, car.couponMoney, car.money);
                m = m + des;
            }
        }
        return m;
    }
}
