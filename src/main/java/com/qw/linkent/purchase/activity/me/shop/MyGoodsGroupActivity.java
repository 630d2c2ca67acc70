/*
 * Shows one goods group, named by the intent extras "id" and "name", as a pager of three
 * MyGoodsGroupFragment pages. Each page gets the group id and a type code from
 * MY_GOODS_GROUP_TYPE_NAMECODE. A RadioGroup and the pager are kept in step in both directions:
 * checking a button moves the pager, and a page change checks the matching button. The action-bar
 * popup opens goods creation or the group configuration editor. Returning from the editor ends
 * this screen with result 200.
 */
package com.qw.linkent.purchase.activity.me.shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.fragment.myshop.MyGoodsGroupFragment;
import com.qw.linkent.purchase.value.FinalValue;
import com.qw.linkent.purchase.view.CommonBackTitleEventActionBar;
import com.qw.linkent.purchase.view.CommonRecyclerPopWindow;
import com.tx.uiwulala.base.center.Model;

import java.util.ArrayList;
import java.util.List;

public class MyGoodsGroupActivity extends StateBarActivity {

    /**
     * Supplies the page titles and, through its length, the page count.
     */
    FinalValue.NameCode[] TITLES = FinalValue.MY_GOODS_GROUP_TYPE_NAMECODE;
    String TITLE = "";
    /**
     * Empty until setView reads the intent extra "id"; the adapter, the menu items and the
     * fragment bundles all use the value read there.
     */
    String id = "";
    CommonBackTitleEventActionBar actionBar;
    RadioGroup group;
    ViewPager stagePager;
    /**
     * The three fragments are created with the activity and reused; getItem attaches arguments to
     * them instead of building new instances.
     */
    MyGoodsGroupFragment fragment0 = new MyGoodsGroupFragment();
    MyGoodsGroupFragment fragment1 = new MyGoodsGroupFragment();
    MyGoodsGroupFragment fragment2 = new MyGoodsGroupFragment();

    @Override
    public int setContentViewId() {
        return R.layout.activity_my_goods_group;
    }

    @Override
    public void onCreateRequest(Bundle bundle) {

    }


    @Override
    public void setView() {
        actionBar = findViewById(R.id.actionbar);
        actionBar.init(this);
        // The title is changed only when the "name" extra is present; otherwise the action bar
        // keeps its default.
        TITLE = getIntent().getStringExtra("name");
        if (TITLE != null) actionBar.setTitle(TITLE);
        id = getIntent().getStringExtra("id");
        actionBar.setOnCommonEvent(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonRecyclerPopWindow popWindow = new CommonRecyclerPopWindow(MyGoodsGroupActivity.this);
                ArrayList<CommonRecyclerPopWindow.PopItem> items = new ArrayList<>();
                // Opens GoodsBaseInfoActivity with "type" set to "create", together with the group
                // id and the group name from this screen's own intent.
                items.add(new CommonRecyclerPopWindow.PopItem("\u65b0\u5efa\u5546\u54c1", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(MyGoodsGroupActivity.this, GoodsBaseInfoActivity.class);
                        i.putExtra("id", id);
                        i.putExtra("name", getIntent().getStringExtra("name"));
                        i.putExtra("type", "create");
                        startActivity(i);
                    }
                }));
                items.add(new CommonRecyclerPopWindow.PopItem("\u4fee\u6539\u5546\u54c1\u5e93\u914d\u7f6e\u4fe1\u606f", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(MyGoodsGroupActivity.this, ChangeGoodsGroupNameActivity.class);
                        i.putExtra("id", id);
                        // Request code 1002 is the one onActivityResult matches to close this
                        // screen.
                        startActivityForResult(i, 1002);
                    }
                }));
                // These three items are added with a null listener.
                items.add(new CommonRecyclerPopWindow.PopItem("\u6279\u91cf\u4e0a\u67b6", null));
                items.add(new CommonRecyclerPopWindow.PopItem("\u6279\u91cf\u4e0b\u67b6", null));
                items.add(new CommonRecyclerPopWindow.PopItem("\u8d2d\u4e70\u65b0\u5546\u54c1\u680f\u4f4d", null));
                popWindow.init(findViewById(R.id.main_view), items);
            }
        });
        group = (RadioGroup) findViewById(R.id.group);
        stagePager = (ViewPager) findViewById(R.id.pager);

        // The limit of 10 is well above the three pages, so all fragments stay attached while
        // swiping.
        stagePager.setOffscreenPageLimit(10);
        stagePager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position].name;
            }

            @Override
            public Fragment getItem(int position) {
                // Each call builds a new bundle with the group id and the type code at the same
                // index as the position. For example, position 1 gets code [1] and fragment1. Any
                // other position falls back to code [0] and fragment0.
                Bundle bundle = new Bundle();
                bundle.putString("id", id);
                switch (position) {
                    case 0:
                        bundle.putString("type", FinalValue.MY_GOODS_GROUP_TYPE_NAMECODE[0].code);
                        fragment0.setArguments(bundle);
                        return fragment0;
                    case 1:
                        bundle.putString("type", FinalValue.MY_GOODS_GROUP_TYPE_NAMECODE[1].code);
                        fragment1.setArguments(bundle);
                        return fragment1;
                    case 2:
                        bundle.putString("type", FinalValue.MY_GOODS_GROUP_TYPE_NAMECODE[2].code);
                        fragment2.setArguments(bundle);
                        return fragment2;
                    default:
                        bundle.putString("type", FinalValue.MY_GOODS_GROUP_TYPE_NAMECODE[0].code);
                        fragment0.setArguments(bundle);
                        return fragment0;
                }
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }
        });

        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                Bundle bundle = new Bundle();
                bundle.putString("id", id);
                // all, on and off select pages 0, 1 and 2. Nothing here checks a radio button when
                // the page is swiped; the pager's page change listener below does that.
                switch (checkedId) {
                    case R.id.all:
                        stagePager.setCurrentItem(0);
                        break;
                    case R.id.on:
                        stagePager.setCurrentItem(1);
                        break;
                    case R.id.off:
                        stagePager.setCurrentItem(2);
                        break;
                }
            }
        });

        // Checking a button here fires the RadioGroup listener, whose setCurrentItem targets the
        // page already shown.
        stagePager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        group.check(R.id.all);
                        break;
                    case 1:
                        group.check(R.id.on);
                        break;
                    case 2:
                        group.check(R.id.off);
                        break;
                }
            }
        });

        // Starts on page 0, the one the all button maps to.
        stagePager.setCurrentItem(0);
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result from request 1002 finishes this screen with 200, because the child's result
        // code is not examined.
        if (requestCode == 1002) {
            setResult(200);
            finish();
        }
    }
}
