/*
 * Binds the product detail fragment's text and image views after the parent injector, and turns
 * the buy view into a launcher for ConfirmOrderActicity. Each lookup is required and throws
 * IllegalStateException when its id is absent. The buy view is kept in no field; only its click
 * listener links it to the target. reset clears the six stored fields but leaves that listener.
 */
package com.brarenia.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.brarenia.activity.ConfirmOrderActicity;
import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector;

public class ProductDetailFragment$$ViewInjector {

    public static void inject(Finder finder, final ProductDetailFragment target, Object source) {
        // Parent bindings are applied first, before any of this fragment's lookups can throw.
        FakeActionBarFragment$$ViewInjector.inject(finder, target, source);

        View view;
        view = finder.findById(source, R.id.tv_product_name);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131231243' for field 'productName' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.productName = (TextView) view;

        view = finder.findById(source, R.id.tv_product_descriptor);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131232593' for field 'productDescriptor' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.productDescriptor = (TextView) view;

        view = finder.findById(source, R.id.tv_product_promp_price);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131232374' for field 'productPromPrice' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.productPromPrice = (TextView) view;

        view = finder.findById(source, R.id.tv_product_size);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131232594' for field 'productSize' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.productSize = (TextView) view;

        // The message names productBaoZhuang, but the view is stored in the packaging field.
        view = finder.findById(source, R.id.tv_product_baozhuang);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131232595' for field 'productBaoZhuang' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.packaging = (TextView) view;

        view = finder.findById(source, R.id.iv_product_big_pic);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131232590' for field 'productBigPic' was not found. If this view is optional add '@Optional' annotation.");
        }
        // This image view receives the picture that ProductDetailFragment.onActivityCreated loads
        // with Picasso.
        target.productBigPic = (ImageView) view;

        // Looked up only to attach a listener, so reset has nothing to clear for it.
        view = finder.findById(source, R.id.tv_buy);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131232592' for method 'buy' was not found. If this view is optional add '@Optional' annotation.");
        }
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        // Starts the order confirmation screen from the fragment and then sets the
                        // slide animation. overridePendingTransition must follow startActivity to
                        // apply to that transition.
                        target.startActivity(new Intent(target.getActivity(), ConfirmOrderActicity.class));
                        target.getActivity().overridePendingTransition(R.anim.animation_right_in, R.anim.animation_left_out);
                    }
                }
        );
    }

    public static void reset(ProductDetailFragment target) {
        FakeActionBarFragment$$ViewInjector.reset(target);

        target.productName = null;
        target.productDescriptor = null;
        target.productPromPrice = null;
        target.productSize = null;
        target.packaging = null;
        target.productBigPic = null;
    }
}
