/*
 * Lists the current user's black-list or white-list entries in a swipe-refresh list and opens an
 * editor for a tapped entry. load reads the "type" argument and maps "black" to request type 1 and
 * "white" to type 2. It sends that value with the stored login token through
 * OneOfBlackWhiteListGetter. On success it replaces blackWhiteArrayList wholesale and then calls
 * loadFinish. itemCount, holderBind and dataClear all work off that one list, so the rows always
 * match the last successful response. Load-more is turned off in viewSet, so load never uses its
 * page argument.
 */
package com.qw.linkent.purchase.fragment.blackwhite;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.activity.me.info.whiteblack.ChangeWhiteBlackActivity;
import com.qw.linkent.purchase.base.CommonSwipRecyclerFragment;
import com.qw.linkent.purchase.model.me.blackwhite.BlackWhiteListGetter;
import com.qw.linkent.purchase.model.me.blackwhite.OneOfBlackWhiteListGetter;
import com.qw.linkent.purchase.utils.Time;
import com.qw.linkent.purchase.value.FinalValue;
import com.tx.uiwulala.base.center.IArrayModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;

import java.util.ArrayList;
import java.util.List;

public class WhiteBlackListFragment extends CommonSwipRecyclerFragment {

    @Override
    public int emptyViewId() {
        return R.id.null_view;
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_white_black_list;
    }

    @Override
    public void viewSet(View view) {
        // Paging is switched off, so each load replaces the whole list instead of appending a
        // page.
        closeLoadMore();
        // Copies the "type" argument into the field, but load reads the argument again into its
        // own local variable rather than using this field.
        type = getArguments().getString("type");

    }

    @Override
    public void beforeLoad() {

    }

    /**
     * Rows backing the adapter. Only a successful load fills it, and dataClear empties it.
     */
    ArrayList<BlackWhiteListGetter.BlackWhite> blackWhiteArrayList = new ArrayList<>();

    @Override
    public int itemCount() {
        return blackWhiteArrayList.size();
    }

    @Override
    public RecyclerView.ViewHolder holderView(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches item views itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_black_white_list, parent, false);
        return new WhiteBlackHolder(view);
    }

    @Override
    public void holderBind(RecyclerView.ViewHolder holder, final int position) {
        WhiteBlackHolder whiteBlackHolder = (WhiteBlackHolder) holder;
        // listType and adaptType hold codes, and FinalValue maps them to the text that is shown.
        // subTime is a long that Time.longToString formats.
        whiteBlackHolder.type.setText(FinalValue.getBLACK_WHITEbyCode(blackWhiteArrayList.get(position).listType));
        whiteBlackHolder.create.setText(Time.longToString(blackWhiteArrayList.get(position).subTime));
        whiteBlackHolder.tag.setText(blackWhiteArrayList.get(position).filterKey1);
        whiteBlackHolder.adapte.setText(FinalValue.getMAIN_TYPEbyCode(blackWhiteArrayList.get(position).adaptType));
        // A new listener replaces the old one on every bind, so a recycled row always opens the
        // entry it currently shows.
        whiteBlackHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent inter=new Intent(getA(), ChangeWhiteBlackActivity.class);
                // listCode and id identify the entry for the editor. Request code 123 tags the
                // result that comes back to the activity returned by getA().
                inter.putExtra("listCode",blackWhiteArrayList.get(position).listCode);
                inter.putExtra("id",blackWhiteArrayList.get(position).id);
                getA().startActivityForResult(inter,123);
            }
        });
    }

    String type = "";

    @Override
    public int getSwipeRefreshLayoutId() {
        return R.id.swip;
    }

    @Override
    public int recyclerId() {
        return R.id.recycler;
    }

    @Override
    public String pointTag() {
        return "WhiteBlackListFragment";
    }

    /**
     * Caches the four text views of one row, so holderBind does not repeat findViewById for each
     * bind.
     */
    public class WhiteBlackHolder extends RecyclerView.ViewHolder {

        TextView type;
        TextView create;
        TextView tag;
        TextView adapte;

        public WhiteBlackHolder(View view) {
            super(view);
            type = (TextView) view.findViewById(R.id.type);
            create = (TextView) view.findViewById(R.id.create);
            tag = (TextView) view.findViewById(R.id.tag);
            adapte = (TextView) view.findViewById(R.id.adapte);
        }
    }


    @Override
    public void load(int page) {


        String type = getArguments().getString("type");
        ParamList params = new ParamList();
        // Any value other than "black" or "white" adds no type parameter, so the request carries
        // only the login token.
        switch (type) {
            case "black":
                params.add("type", "1");

                break;
            case "white":
                params.add("type", "2");
                break;
        }


        new OneOfBlackWhiteListGetter().get(getA(), params.add("loginToken", getUserInfo().Read("loginToken")), new IArrayModel<BlackWhiteListGetter.BlackWhite>() {
            @Override
            public void suc(List<BlackWhiteListGetter.BlackWhite> items) {
                // Clearing before addAll makes a refresh replace the list, which fits the disabled
                // load-more.
                blackWhiteArrayList.clear();
                blackWhiteArrayList.addAll(items);
                loadFinish();
            }

            @Override
            public void fai(int code, String message) {
                // On failure the previous rows stay. The message is toasted, and loadFinish runs
                // on this path as well as on success.
                getA().toast(message);
                loadFinish();
            }
        });
    }

    @Override
    public void dataClear() {
        blackWhiteArrayList.clear();
    }

}
