package com.brarenia.fragment;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds one row's views, filled by ButterKnife. The adapter argument is not used.
 */
class OrdersFragment$OrderAdapter$ViewHolder {
          OrdersFragment$OrderAdapter$ViewHolder(final OrdersFragment$OrderAdapter adapter){}
          ImageView productImage;
          TextView orderIdText;
          TextView orderTimeText;
          TextView productNameText;
          TextView productCountText;
          TextView orderTotalText;
          TextView orderStatusText;
          TextView payButton;
}
