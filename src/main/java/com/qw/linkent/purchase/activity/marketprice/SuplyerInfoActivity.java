/*
 * Shows a supplier introduction page whose only content is an image banner. setView titles the
 * bar, builds a list of two image addresses and hands it to ConvenientBanner. The banner's holder
 * creator inflates item_banner_image for each page and wraps it in a LocalImageHolderView, which
 * finds the image view once and loads each page's address into it.
 */
package com.qw.linkent.purchase.activity.marketprice;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.base.actionbar.BackTitleActionBar;
import com.tx.uiwulala.base.center.Model;

import java.util.ArrayList;
import java.util.List;

public class SuplyerInfoActivity extends StateBarActivity {

    BackTitleActionBar actionbar;

    @Override
    public void setView() {
        actionbar = (BackTitleActionBar) findViewById(R.id.actionbar);

        actionbar.init(this);

        actionbar.setTitle("供应商介绍");

        List<String> image = new ArrayList<>();
        image.add("https://pic.qbaobei.com/Uploads/Picture/2017-07-06/595deef38be89.jpg");
        image.add("https://pic.qbaobei.com/Uploads/Picture/2017-07-06/595deef38be89.jpg");

        banner = (ConvenientBanner) findViewById(R.id.banner);

        // setPages pairs each string in image with a holder made here, so the banner shows as many
        // pages as the list has entries, two in this case.
        banner.setPages(new CBViewHolderCreator() {
            @Override
            public Holder createHolder(View itemView) {
                return new LocalImageHolderView(itemView);
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_banner_image;
            }
        }, image).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }
        });
    }

    ConvenientBanner banner;

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {

    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_suplyer_info;
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }


    /**
     * imageView is assigned only in initView, so updateUI depends on initView having run for this
     * holder before any page data is bound.
     */
    public class LocalImageHolderView extends Holder<String> {
        private ImageView imageView;

        public LocalImageHolderView(View itemView) {
            super(itemView);
        }

        @Override
        protected void initView(View itemView) {
            imageView = (ImageView) itemView.findViewById(R.id.img);

        }

        @Override
        public void updateUI(String data) {

            loadImage(data, imageView);

        }
    }

}
