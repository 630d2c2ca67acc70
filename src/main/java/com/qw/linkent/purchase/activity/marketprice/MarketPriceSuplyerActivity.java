/*
 * Shows one supplier's resource across four pager pages (source info, stage prices, test data,
 * supplier credit) that the radio group switches between. The action bar's "more" menu is swapped
 * on each page change so that it offers that page's actions. setView reads the intent extras into
 * fields, and those fields are later read by the fragment argument bundles, the menu items and the
 * two nested listener classes. The nested dialog collects email addresses and sends them, joined
 * by commas, with the resource id and the login token. The other nested class opens the supplier
 * shop page.
 */
package com.qw.linkent.purchase.activity.marketprice;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.activity.me.info.testmachine.RequestTestMachineActivity;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.fragment.marketprice.SourceInfoFragment;
import com.qw.linkent.purchase.fragment.marketprice.StagePriceFragment;
import com.qw.linkent.purchase.fragment.marketprice.SuplyerAuthFragment;
import com.qw.linkent.purchase.fragment.marketprice.TestDataFragment;
import com.qw.linkent.purchase.model.marketprice.ApplyAuthorGetter;
import com.qw.linkent.purchase.model.marketprice.SendEmailGetter;
import com.qw.linkent.purchase.view.CommonRecyclerPopWindow;
import com.qw.linkent.purchase.view.NoScrollRecycler;
import com.qw.linkent.purchase.view.SuplyerActionBar;
import com.tx.uiwulala.base.activity.BaseActivity;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;
import com.tx.uiwulala.base.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class MarketPriceSuplyerActivity extends StateBarActivity{
    SuplyerActionBar actionBar;
    NoScrollViewPager marketPricePager;
    RadioGroup group;
    /**
     * setView overwrites these defaults with intent extras. getStringExtra returns null for an
     * absent key, and only TITLE is null-checked before use.
     */
    String TITLE = "";
    String ID = "";
    String SUPPLYER_ID = "";
    String comName="";

    @Override
    public int setContentViewId() {
        return R.layout.activity_market_price_suplyer;
    }

    /**
     * Writes the keys that setView reads back: name becomes TITLE, suplyer becomes SUPPLYER_ID, id
     * becomes ID and com_name becomes comName. The parameter order here (name, suplyer, id,
     * comName) differs from the order OnSuplyerShop takes.
     */
    public static void start(Context context,String name,String suplyer,String id,String comName){
        Intent intent = new Intent(context,MarketPriceSuplyerActivity.class);
        intent.putExtra("name",name);
        intent.putExtra("suplyer",suplyer);
        intent.putExtra("id",id);
        intent.putExtra("com_name",comName);
        context.startActivity(intent);
    }

    @Override
    public void setView() {
        actionBar = (SuplyerActionBar)findViewById(R.id.actionbar);
        actionBar.init(this);
        TITLE = getIntent().getStringExtra("name");
        // With no "name" extra, the action bar keeps whatever title it already shows.
        if(TITLE!=null){
            actionBar.setTitle(TITLE);
        }
        ID = getIntent().getStringExtra("id");
        this.SUPPLYER_ID = getIntent().getStringExtra("suplyer");
        comName=getIntent().getStringExtra("com_name");

        // Gives the first page its menu. The page listener below only replaces the menu when a
        // different page gets selected, so it does not cover the starting page.
        actionBar.setMoreClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonRecyclerPopWindow pop = new CommonRecyclerPopWindow(MarketPriceSuplyerActivity.this);
                ArrayList<CommonRecyclerPopWindow.PopItem> items = new ArrayList<>();
                // The arguments map onto OnSuplyerShop as suplyer, name, goodId. The listener
                // keeps the values the fields hold at the moment the menu opens.
                items.add(new CommonRecyclerPopWindow.PopItem("访问供应商门店",new OnSuplyerShop(MarketPriceSuplyerActivity.this,SUPPLYER_ID,comName,ID)));
                // The popup is anchored to the drawer_layout view, so that view must exist in this
                // activity's layout.
                pop.init(findViewById(R.id.drawer_layout),items);
            }
        });

        group = (RadioGroup)findViewById(R.id.group);
        marketPricePager = (NoScrollViewPager)findViewById(R.id.pager);
        // The limit is above the page count of four, so once all four fragments have been created,
        // none is destroyed when the user switches pages.
        marketPricePager.setOffscreenPageLimit(10);
        // Rebuilds the "more" menu for the selected page. Pages 0 and 1 offer the supplier shop,
        // page 2 offers email forwarding and a test machine request, and page 3 offers a
        // credit-view request and a test machine request.
        marketPricePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position){
                    case 0:
                        actionBar.setMoreClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CommonRecyclerPopWindow pop = new CommonRecyclerPopWindow(MarketPriceSuplyerActivity.this);
                                ArrayList<CommonRecyclerPopWindow.PopItem> items = new ArrayList<>();
                                items.add(new CommonRecyclerPopWindow.PopItem("访问供应商门店",new OnSuplyerShop(MarketPriceSuplyerActivity.this,SUPPLYER_ID,comName,ID)));
                                pop.init(findViewById(R.id.drawer_layout),items);
                            }
                        });
                        break;
                    case 1:
                        actionBar.setMoreClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CommonRecyclerPopWindow pop = new CommonRecyclerPopWindow(MarketPriceSuplyerActivity.this);
                                ArrayList<CommonRecyclerPopWindow.PopItem> items = new ArrayList<>();
                                items.add(new CommonRecyclerPopWindow.PopItem("访问供应商门店",new OnSuplyerShop(MarketPriceSuplyerActivity.this,SUPPLYER_ID,comName,ID)));
                                pop.init(findViewById(R.id.drawer_layout),items);
                            }
                        });
                        break;
                    case 2:
                        actionBar.setMoreClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CommonRecyclerPopWindow pop = new CommonRecyclerPopWindow(MarketPriceSuplyerActivity.this);
                                ArrayList<CommonRecyclerPopWindow.PopItem> items = new ArrayList<>();
                                items.add(new CommonRecyclerPopWindow.PopItem("转发数据至邮件", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        SendEmailDialog dialog = new SendEmailDialog(MarketPriceSuplyerActivity.this);
                                        // The dialog is given the resource id and the login token
                                        // as they are read when this item is tapped.
                                        dialog.init(MarketPriceSuplyerActivity.this,ID,getUserInfo().Read("loginToken"));
                                    }
                                }));
                                items.add(new CommonRecyclerPopWindow.PopItem("申请测试机", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // RequestTestMachineActivity receives the resource id, the
                                        // supplier as comId, and "create" as the type.
                                        Intent intent = new Intent(MarketPriceSuplyerActivity.this,RequestTestMachineActivity.class);
                                        intent.putExtra("id",ID);
                                        intent.putExtra("comId",SUPPLYER_ID);
                                        intent.putExtra("type","create");
                                        startActivity(intent);
                                    }
                                }));
                                pop.init(findViewById(R.id.drawer_layout),items);
                            }
                        });
                        break;
                    case 3:
                        actionBar.setMoreClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CommonRecyclerPopWindow pop = new CommonRecyclerPopWindow(MarketPriceSuplyerActivity.this);
                                ArrayList<CommonRecyclerPopWindow.PopItem> items = new ArrayList<>();
                                items.add(new CommonRecyclerPopWindow.PopItem("申请查阅资信", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Sends loginToken, the supplier as comId and the resource
                                        // as goodId. On success only a fixed notice is shown and
                                        // the returned Apply is not read. On failure the server's
                                        // message is shown.
                                        new ApplyAuthorGetter().get(MarketPriceSuplyerActivity.this, new ParamList()
                                                .add("loginToken", getUserInfo().Read("loginToken")).add("comId", SUPPLYER_ID).add("goodId", ID), new IModel<ApplyAuthorGetter.Apply>() {
                                            @Override
                                            public void suc(ApplyAuthorGetter.Apply apply) {
                                                toast("申请已提交");
                                            }

                                            @Override
                                            public void fai(int code, String msg) {
                                                toast(msg);
                                            }
                                        });
                                    }
                                }));
                                items.add(new CommonRecyclerPopWindow.PopItem("申请测试机", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Same extras as the page-2 test machine item: the
                                        // resource id, the supplier as comId, and "create".
                                        Intent intent = new Intent(MarketPriceSuplyerActivity.this,RequestTestMachineActivity.class);
                                        intent.putExtra("id",ID);
                                        intent.putExtra("comId",SUPPLYER_ID);
                                        intent.putExtra("type","create");
                                        startActivity(intent);
                                    }
                                }));
                                pop.init(findViewById(R.id.drawer_layout),items);
                            }
                        });
                        break;
                    // getCount is 4, so no other position is reached, and any other case would
                    // leave the current menu in place.
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The adapter calls getItem only when the fragment for a position does not yet exist. Each
        // fragment captures the field values at that time, which is why the extras are read before
        // this point.
        marketPricePager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position){
                    case 0:
                        SourceInfoFragment info = new SourceInfoFragment();
                        Bundle infoBundle = new Bundle();
                        // Only the first page passes "type" with the value "check".
                        infoBundle.putString("type","check");
                        infoBundle.putString("id",ID);
                        info.setArguments(infoBundle);
                        return info;
                    case 1:
                        StagePriceFragment price = new StagePriceFragment();
                        Bundle priceBundle = new Bundle();
                        priceBundle.putString("id",ID);
                        // The stage price page gets both the resource id and the supplier id.
                        priceBundle.putString("suplyer",SUPPLYER_ID);
                        price.setArguments(priceBundle);
                        return price;
                    case 2:
                        TestDataFragment data = new TestDataFragment();
                        Bundle dataBundle = new Bundle();
                        dataBundle.putString("title",TITLE);
                        dataBundle.putString("id",ID);
                        data.setArguments(dataBundle);
                        return data;
                    case 3:
                        SuplyerAuthFragment auth = new SuplyerAuthFragment();
                        Bundle authBundle = new Bundle();
                        // Here the key "id" carries the supplier id and "goodId" carries the
                        // resource id, unlike the other pages, where "id" is the resource.
                        authBundle.putString("id",SUPPLYER_ID);
                        authBundle.putString("goodId",ID);
                        auth.setArguments(authBundle);
                        return auth;
                    default:
                        // Not reached while getCount returns 4. It builds a source info page
                        // without the "type" argument.
                        SourceInfoFragment nextInfo = new SourceInfoFragment();
                        Bundle nextBundle = new Bundle();
                        nextBundle.putString("id",ID);
                        nextInfo.setArguments(nextBundle);
                        return nextInfo;
                }
            }

            @Override
            public int getCount() {
                // Four pages, matching cases 0 to 3 in getItem, in the page listener and in the
                // radio mapping below.
                return 4;
            }
        });

        // Maps each of the four radio buttons to its page. Any other checked id leaves the page
        // unchanged. The group's current checked id is read instead of the callback argument.
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (group.getCheckedRadioButtonId()){
                    case R.id.info:
                        marketPricePager.setCurrentItem(0);
                        break;
                    case R.id.price:
                        marketPricePager.setCurrentItem(1);
                        break;
                    case R.id.data:
                        marketPricePager.setCurrentItem(2);
                        break;
                    case R.id.auth:
                        marketPricePager.setCurrentItem(3);
                        break;
                }
            }
        });
        // The pager starts on the first page. Selecting the page it is already on does not fire
        // onPageSelected, which is why the initial menu was set above.
        marketPricePager.setCurrentItem(0);
    }

    /**
     * An inner class, so it can call the activity's toast. The activity creates it with the
     * one-argument constructor and then calls init, which builds the content and shows the dialog
     * itself.
     */
    public class SendEmailDialog extends AlertDialog{
        TextView add;
        NoScrollRecycler recycler;
        TextView send;
        /**
         * Holds one string per row. The row editors write into it in place, and send reads it
         * back.
         */
        ArrayList<String> emailList = new ArrayList<>();

        protected SendEmailDialog(@NonNull Context context) {
            super(context);
        }

        protected SendEmailDialog(@NonNull Context context, int themeResId) {
            super(context, themeResId);
        }

        protected SendEmailDialog(@NonNull Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
            super(context, cancelable, cancelListener);
        }

        /**
         * Resets the list, builds the view, wires the add, send and row controls, and finally
         * shows the dialog. id and token are captured here for the send request.
         */
        public void init(final BaseActivity mActivity,final String id,final String token){
            emailList.clear();
            // Starts with a single blank row. That first row is the one whose delete button stays
            // hidden.
            emailList.add("");
            View v = LayoutInflater.from(getContext()).inflate(R.layout.dialog_send_email,null);
            recycler = (NoScrollRecycler)v.findViewById(R.id.recycler);
            recycler.setLayoutManager(new LinearLayoutManager(mActivity));
            add = (TextView)v.findViewById(R.id.add);
            add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Appends a blank row and refreshes every row, so each row is bound again with
                    // its current index.
                    emailList.add("");
                    recycler.getAdapter().notifyDataSetChanged();
                }
            });
            send = (TextView)v.findViewById(R.id.send);
            send.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Joins all entries with commas and stops at the first blank one without
                    // sending. Example: "a@x" and "b@y" give "a@x,b@y," and then the trim below
                    // gives "a@x,b@y".
                    String str = "";
                    for(String s:emailList){
                        if(s.isEmpty()){
                            toast("邮箱不能为空");
                            return;
                        }else{
                            str+=s+",";
                        }
                    }
                    // When every entry is non-empty the string ends in a comma and has at least
                    // two characters, so the last character is dropped. An empty list leaves ""
                    // and skips the trim.
                    if(str.length()>1){
                        str = str.substring(0,str.length()-1);
                    }
                    // Sends loginToken, goodId and the joined emails. Success shows a notice and
                    // closes the dialog. Failure shows the server's message and leaves the dialog
                    // open with its entries for another try.
                    SendEmailGetter getter = new SendEmailGetter();
                    getter.get(mActivity
                            , new ParamList().add("loginToken",token).add("goodId",id).add("emails",str)
                            , new IModel<SendEmailGetter.Send>() {
                        @Override
                        public void suc(SendEmailGetter.Send item) {
                            toast("发送成功");
                            dismiss();
                        }

                        @Override
                        public void fai(int eCode, String errorInfo) {
                            toast(errorInfo);
                        }
                    });
                }
            });
            recycler.setAdapter(new RecyclerView.Adapter() {
                @NonNull
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
                    // Inflates against the parent without attaching, so the row gets the
                    // RecyclerView's layout params.
                    View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_send_email,viewGroup,false);
                    return new EmailHolder(v);
                }

                @Override
                public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {
                    final EmailHolder holder = (EmailHolder)viewHolder;
                    // Runs before this bind's watcher is added. Watchers from earlier binds still
                    // fire on this setText and write the same text back at the holder's current
                    // position.
                    holder.input.setText(emailList.get(i));
                    // Each edit is copied into emailList at the row's current position (a holder
                    // keeps the watchers of earlier binds). The send button therefore reads what is
                    // typed, not what was bound.
                    holder.input.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // Uses the holder's position at the time of the edit rather than the
                            // captured i, so edits land on the right entry after rows have
                            // shifted.
                            emailList.set(holder.getLayoutPosition(),s.toString());
                        }
                    });
                    // The first row is never offered a delete button, so it cannot be removed from
                    // here.
                    if(i==0){
                        holder.cancel.setVisibility(View.INVISIBLE);
                        // Clearing the listener matters because a recycled holder may still carry
                        // a delete listener from a later row.
                        holder.cancel.setOnClickListener(null);
                    }else{
                        holder.cancel.setVisibility(View.VISIBLE);
                        holder.cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Removes by the index captured at bind time. The full refresh
                                // that follows binds every row again, so each delete button gets
                                // its new index.
                                emailList.remove(i);
                                recycler.getAdapter().notifyDataSetChanged();
                            }
                        });
                    }
                }

                @Override
                public int getItemCount() {
                    return emailList.size();
                }
            });
            // The content view is set before show, so it is in place when the dialog's window is
            // built.
            setView(v);
            setCancelable(true);
            show();
            // Clearing this flag, which AlertDialog may set when it finds no text field in its
            // content, lets the row EditTexts bring up the soft keyboard. The mode pans the window
            // and asks for the keyboard to appear.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }

        private class EmailHolder extends RecyclerView.ViewHolder{
            EditText input;
            RelativeLayout cancel;

            public EmailHolder(View itemView) {
                super(itemView);
                input = (EditText)itemView.findViewById(R.id.input);
                cancel = (RelativeLayout)itemView.findViewById(R.id.cancel);
            }
        }
    }

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {

    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    /**
     * The context is used only to build the Intent, and the launch itself goes through this
     * activity's startActivity. The constructor order is supplier id, company name, resource id.
     */
    public class OnSuplyerShop implements View.OnClickListener{

        public OnSuplyerShop(Context context,String suplyer,String name,String goodId){
            this.context = context;
            this.suplyer = suplyer;
            this.name =name;
            this.goodId=goodId;
        }
        Context context;
        String suplyer = "";
        String name = "";
        String goodId="";

        @Override
        public void onClick(View v) {
            // SuplyerShopActivity receives the same extras this activity reads: suplyer, com_name
            // and id.
            Intent intent = new Intent(context,SuplyerShopActivity.class);
            intent.putExtra("suplyer",this.suplyer);
            intent.putExtra("com_name",this.name);
            intent.putExtra("id",this.goodId);
            startActivity(intent);
        }
    }

}
