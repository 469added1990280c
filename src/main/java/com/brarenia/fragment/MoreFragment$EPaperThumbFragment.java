package com.brarenia.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.brarenia.diabetes.R;

public class MoreFragment$EPaperThumbFragment extends Fragment
{

    private String imageUrl;
    ImageView thumbImage;
    TextView titleView;
    private String title;

    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // Without arguments, title and imageUrl stay null.
        if (getArguments() != null)
        {
            title = getArguments().getString("title");
            imageUrl = getArguments().getString("img_url");
        }
    }

    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        View view = layoutinflater.inflate(R.layout.epaper_thumb_fragment, viewgroup, false);
        ButterKnife.inject(this, view);
        // Injection must run first, because thumbImage and titleView are used straight after it.
        Picasso.with(getActivity()).load(imageUrl).into(thumbImage);
        titleView.setText(title);
        // A tap anywhere on the page opens the e-paper screen through the parent fragment.
        view.setOnClickListener(new MoreFragment$EPaperThumbFragment$1(this));
        return view;
    }

    /**
     * The public no-argument constructor is needed because Fragment.instantiate creates this class
     * by name.
     */
    public MoreFragment$EPaperThumbFragment()
    {
    }
}
