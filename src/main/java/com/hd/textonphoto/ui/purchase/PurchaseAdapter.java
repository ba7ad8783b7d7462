/*
 * Shows subscription offers as a list in which one row is highlighted. The constructor picks a
 * starting row from the list size. Clicking a row stores its position in the shared
 * currentPosition and redraws every row, and setData marks a row selected when its position
 * matches that index. getCurrentSkuDetail reads the same index, so the caller gets the offer the
 * user last picked.
 */
package com.hd.textonphoto.ui.purchase;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.billingclient.api.SkuDetails;
import com.hd.textonphoto.R;
import com.hd.textonphoto.ui.base.BaseRecyclerViewAdapter;
import com.hd.textonphoto.utils.AutoResizeTextView;

import java.util.List;

public class PurchaseAdapter extends BaseRecyclerViewAdapter<SkuDetails> {
    /**
     * Index of the highlighted row; shared by all holders of this adapter and read by
     * getCurrentSkuDetail.
     */
    private int currentPosition = 0;
    public PurchaseAdapter(Context context, List<SkuDetails> list) {
        super(context, list);
        // The starting row depends only on the item count: 4 items start at index 2, 2 items at
        // index 1, and any other count, including 0, at index 0.
        if (getItemCount() == 4) {
            currentPosition = 2;
        } else {
            if (getItemCount() == 2) {
                currentPosition = 1;
            } else {
                currentPosition = 0;
            }
        }

    }

    /**
     * Turns the billing period code into a display label; for example "P3M" gives the 3-month
     * string, and any code not listed gives an empty label.
     */
    private String getTime(String subscriptionPeriod) {
        switch (subscriptionPeriod) {
            case "P1M":
                return context.getResources().getString(R.string.monthly);
            case "P3M":
                return context.getResources().getString(R.string.month3);
            case "P6M":
                return context.getResources().getString(R.string.month6);
            case "P1Y":
                return context.getResources().getString(R.string.yearly);
            default:
                return "";
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_purchase;
    }

    @Override
    protected BaseViewHolder getViewHolder(View view) {
        return new MyViewHolder(view);
    }



    public class MyViewHolder extends BaseRecyclerViewAdapter<SkuDetails>.BaseViewHolder {
        @BindView(R.id.tvPrice)
        AutoResizeTextView tvPrice;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.llItemPurchase)
        LinearLayout llItemPurchase;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Redrawing every row, not just the clicked one, lets the previously
                    // highlighted row lose its selected state.
                    currentPosition = getLayoutPosition();
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public void setData(SkuDetails data) {
            tvPrice.setText(data.getPrice());
            tvTime.setText(getTime(data.getSubscriptionPeriod()));
            // The selected state on the container is what shows the highlight; it is recomputed on
            // each bind, so recycled rows never keep a stale highlight.
            llItemPurchase.setSelected(getLayoutPosition() == currentPosition);
        }
    }

    /**
     * Returns null for an empty list, so callers must check the result before using it.
     */
    public SkuDetails getCurrentSkuDetail(){
        if(getItemCount()==0) return null;
        return getItem(currentPosition);
    }
}
