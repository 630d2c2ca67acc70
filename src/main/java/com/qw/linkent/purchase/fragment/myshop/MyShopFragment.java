/*
 * Lists the shop's goods groups in a swipe-refresh RecyclerView and lets the user sort them by
 * tapping one of four column headers. A header's change callback first calls clear on all headers,
 * then stores its param in sort and reloads. load sends that sort value and the login token to
 * ShopGoodsGroupGetter and replaces goodsGroupArrayList with the result, which itemCount and
 * holderBind then read. Tapping a row opens the group's detail screen with request code 1001, and
 * a result of 200 from it triggers another reload.
 */
package com.qw.linkent.purchase.fragment.myshop;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.activity.me.shop.MyGoodsGroupActivity;
import com.qw.linkent.purchase.base.CommonSwipRecyclerFragment;
import com.qw.linkent.purchase.model.me.goodscontrol.ShopGoodsGroupGetter;
import com.qw.linkent.purchase.value.FinalValue;
import com.qw.linkent.purchase.view.UpDownTextView;
import com.tx.uiwulala.base.center.IArrayModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;

import java.util.ArrayList;
import java.util.List;

public class MyShopFragment extends CommonSwipRecyclerFragment {


    UpDownTextView name;
    UpDownTextView main_type;
    UpDownTextView second_type;
    UpDownTextView count;

    /**
     * Sent to the server as "sortSql". It stays empty until a header is tapped, and while empty
     * the key is left out of the request.
     */
    private String sort = "";

    /**
     * Backing list for the adapter. Each successful load replaces its whole contents instead of
     * appending, so pages never accumulate.
     */
    ArrayList<ShopGoodsGroupGetter.ShopGoodsGroup> goodsGroupArrayList = new ArrayList<>();


    /**
     * Passes the tapped header to clear on every one of the four headers, including the tapped one
     * itself. It runs before the new sort is stored and the list reloaded.
     */
    private void UpDownClear(UpDownTextView textView){
        name.clear(textView);
        main_type.clear(textView);
        second_type.clear(textView);
        count.clear(textView);
    }

    @Override
    public void viewSet(View view) {
        // Load-more is turned off, which matches load ignoring its page argument and always
        // refetching the full list.
        closeLoadMore();

        //升序降序排列
        name=(UpDownTextView)view.findViewById(R.id.name);
        // init takes a key string ("name" here) and a boolean that is true for the first three
        // headers and false only for count. The param the callback receives is stored unchanged in
        // sort.
        name.init(new UpDownTextView.IChange() {
            @Override
            public void change(String param) {
                UpDownClear(name);
                sort=param;
                // The page number is ignored by load; the whole list is fetched again with the new
                // sort.
                load(0);
            }
        },"name",true);

        main_type=(UpDownTextView)view.findViewById(R.id.main_type);
        main_type.init(new UpDownTextView.IChange() {
            @Override
            public void change(String param) {
                UpDownClear(main_type);
                sort=param;
                load(0);
            }
        },"main_id",true);

        second_type=(UpDownTextView)view.findViewById(R.id.second_type);
        second_type.init(new UpDownTextView.IChange() {
            @Override
            public void change(String param) {
                UpDownClear(second_type);
                sort=param;
                load(0);
            }
        },"sub_id",true);

        count=(UpDownTextView)view.findViewById(R.id.count);
        count.init(new UpDownTextView.IChange() {
            @Override
            public void change(String param) {
                UpDownClear(count);
                sort=param;
                load(0);
            }
        },"number",false);


    }

    @Override
    public int emptyViewId() {
        return R.id.null_view;
    }

    @Override
    public int getSwipeRefreshLayoutId() {
        return R.id.swip;
    }

    @Override
    public int itemCount() {
        return goodsGroupArrayList.size();
    }

    @Override
    public RecyclerView.ViewHolder holderView(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_goods_group,parent,false);
        return new GroupHolder(view);
    }

    @Override
    public void beforeLoad() {

    }

    @Override
    public void holderBind(RecyclerView.ViewHolder holder, final int position) {
        GroupHolder groupHolder=(GroupHolder) holder;

        // main_id and sub_id are codes turned into display text through FinalValue lookups, while
        // name and number are shown as stored.
        groupHolder.mian_type.setText(FinalValue.getMAIN_TYPEbyCode(goodsGroupArrayList.get(position).main_id));
        groupHolder.second_type.setText(FinalValue.getSECOND_TYPEbyCode(goodsGroupArrayList.get(position).sub_id));
        groupHolder.name.setText(goodsGroupArrayList.get(position).name);
        groupHolder.count.setText(goodsGroupArrayList.get(position).number);

        //点击item的事件
        groupHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到商品组的详细界面
                Intent intent=new Intent(getA(),MyGoodsGroupActivity.class);
                // position is captured at bind time, but the list is read at click time. If a
                // reload has replaced the list in between, the index points into the new contents.
                intent.putExtra("id",goodsGroupArrayList.get(position).id);
                intent.putExtra("name",goodsGroupArrayList.get(position).name);
                // Request code 1001 is the one onActivityResult checks to decide on a reload.
                startActivityForResult(intent,1001);
            }
        });

    }

    @Override
    public void load(int pager) {

        ParamList p=new ParamList();

        // An empty sort adds no sortSql key, so the server receives only the login token.
        if(!sort.isEmpty()){
            p.add("sortSql",sort);
        }

        // add returns the same ParamList, so loginToken is appended after any sortSql already
        // added to p.
        new ShopGoodsGroupGetter().get(getA(),p.add("loginToken",getUserInfo().Read("loginToken")), new IArrayModel<ShopGoodsGroupGetter.ShopGoodsGroup>() {
            @Override
            public void suc(List<ShopGoodsGroupGetter.ShopGoodsGroup> com) {
                // The list is cleared and refilled, then loadFinish runs. fai also calls
                // loadFinish, so the refresh indicator ends on failure too, and the old list stays
                // shown.
                goodsGroupArrayList.clear();
                goodsGroupArrayList.addAll(com);
                loadFinish();
            }

            @Override
            public void fai(int code, String msg) {
                loadFinish();
            }
        });

    }

    @Override
    public void dataClear() {
        goodsGroupArrayList.clear();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only result code 200 for request 1001 reloads; any other result leaves the list as it
        // is.
        if(requestCode==1001&&resultCode==200){
            load(0);
        }

    }

    @Override
    public int layoutId() {
        return R.layout.fragment_my_shop;
    }

    @Override
    public String pointTag() {
        return "MyShopFragment";
    }

    @Override
    public int recyclerId() {
        return R.id.recycler;
    }


    @Override
    public List<Model> saveModelInstace() {
        return null;
    }



    /**
     * Caches the four TextViews of one item_shop_goods_group row so holderBind can set them
     * without looking them up on each bind.
     */
    private class GroupHolder extends RecyclerView.ViewHolder{

        TextView mian_type;
        TextView second_type;
        TextView name;
        TextView count;

        public GroupHolder(View itemView) {
            super(itemView);

            name=(TextView)itemView.findViewById(R.id.name);
            mian_type=(TextView)itemView.findViewById(R.id.main_type);
            second_type=(TextView)itemView.findViewById(R.id.second_type);
            count=(TextView)itemView.findViewById(R.id.count);

        }
    }



}
