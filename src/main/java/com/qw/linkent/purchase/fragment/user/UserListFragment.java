/*
 * Lists users for the user-management screen, with the source chosen by the "type" argument that
 * beforeLoad reads into user_type. Type 0 loads UserCheckGetter users and converts each one to a
 * UserGetter.User, while any other type loads UserGetter users filtered by state. Rows show the
 * name, the role, the group and a masked phone number, with "无" for empty values. A tap opens
 * UserCheckActivity for type 0 or AddUserActivity otherwise, in both cases with request 123
 * started on the host activity.
 */
package com.qw.linkent.purchase.fragment.user;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.activity.me.user.AddUserActivity;
import com.qw.linkent.purchase.activity.me.user.UserCheckActivity;
import com.qw.linkent.purchase.base.CommonSwipRecyclerFragment;
import com.qw.linkent.purchase.model.me.user.UserCheckGetter;
import com.qw.linkent.purchase.model.me.user.UserGetter;
import com.qw.linkent.purchase.value.FinalValue;
import com.tx.uiwulala.base.center.IArrayModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户中心-用户管理
 */

public class UserListFragment extends CommonSwipRecyclerFragment {

    /**
     * Starts as the USER_TYPE entry at index 1; beforeLoad then overwrites it from the arguments.
     */
    int user_type = FinalValue.USER_TYPE[1];
    /**
     * Holds UserGetter.User entries in both modes, so holderBind needs no branching on the source.
     */
    ArrayList<UserGetter.User> userArrayList = new ArrayList<>();

    @Override
    public int layoutId() {
        return R.layout.fragment_user_list;
    }

    @Override
    public int emptyViewId() {
        return R.id.null_view;
    }

    @Override
    public int recyclerId() {
        return R.id.recycler;
    }

    @Override
    public int getSwipeRefreshLayoutId() {
        return R.id.swip;
    }

    @Override
    public void viewSet(View parent) {

    }

    @Override
    public int itemCount() {
        return userArrayList.size();
    }

    @Override
    public RecyclerView.ViewHolder holderView(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_list, parent, false);
        return new UserHolder(view);
    }

    @Override
    public void holderBind(RecyclerView.ViewHolder holder, final int position) {

        final UserHolder userHolder = (UserHolder) holder;

        userHolder.name.setText(userArrayList.get(position).cardName);

        if (!userArrayList.get(position).roleName.isEmpty()) {
            userHolder.role.setText(userArrayList.get(position).roleName);
        }else{
            userHolder.role.setText("无");
        }

        if (!userArrayList.get(position).groupName.isEmpty()) {
            userHolder.group.setText(userArrayList.get(position).groupName);
        }else {
            userHolder.group.setText("无");
        }

        // Numbers longer than 11 characters keep only their last 11 characters; for example, a
        // 13-character number uses substring(2, 13). Shorter numbers are passed through unchanged.
        if (!userArrayList.get(position).phone.isEmpty()) {
            int last_set = userArrayList.get(position).phone.length();
            String phone = "";
            if (last_set > 11) {
                phone = userArrayList.get(position).phone.substring(last_set - 11, last_set);
            } else {
                phone = userArrayList.get(position).phone;
            }
            userHolder.contact.setText(hidePhone(phone));
        }else{
            userHolder.contact.setText("无");
        }

        userHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (user_type == 0) {
                    Intent intent = new Intent(getContext(), UserCheckActivity.class);
                    intent.putExtra("type", "change");
                    intent.putExtra("id", userArrayList.get(position).id);
                    intent.putExtra("userId", userArrayList.get(position).user_id);
                    intent.putExtra("comId", userArrayList.get(position).com_id);
                    // Started through getA(), so the 123 result goes to the host activity's
                    // onActivityResult rather than to this fragment.
                    getA().startActivityForResult(intent, 123);

                } else {
                    Intent intent = new Intent(getContext(), AddUserActivity.class);
                    intent.putExtra("type", "change");
                    intent.putExtra("id", userArrayList.get(position).id);
                    getA().startActivityForResult(intent, 123);
                }
            }
        });
    }

    @Override
    public void load(int page) {

        // Type 0 uses a separate getter whose records have a different class.
        if (user_type == 0) {

            new UserCheckGetter().get(getA(), new ParamList().add("loginToken", getUserInfo().Read("loginToken")), new IArrayModel<UserCheckGetter.User>() {
                @Override
                public void suc(List<UserCheckGetter.User> obs) {

                    userArrayList.clear();
                    for (UserCheckGetter.User user : obs) {
                        // Each conversion copies the name into cardName and copies the ids, the
                        // phone and com_id; the other fields keep whatever defaults
                        // UserGetter.User gives them.
                        UserGetter.User userGetter = new UserGetter.User();
                        userGetter.cardName = user.name;
                        userGetter.phone = user.email;
                        userGetter.user_id = user.user_id;
                        userGetter.id = user.id;
                        userGetter.phone = user.phone;
                        userGetter.com_id = user.com_id;

                        userArrayList.add(userGetter);
                    }

                    loadFinish();
                }

                @Override
                public void fai(int code, String msg) {
                    getA().toast(msg);
                    loadFinish();
                }
            });

        } else {
            // The state parameter is user_type written as a decimal string, for example "1".
            new UserGetter().get(getA(),
                    new ParamList().add("state", user_type + "").add("loginToken", getUserInfo().Read("loginToken")),
                    new IArrayModel<UserGetter.User>() {
                        @Override
                        public void suc(List<UserGetter.User> obs) {

                            userArrayList.clear();
                            userArrayList.addAll(obs);
                            loadFinish();
                        }

                        @Override
                        public void fai(int code, String msg) {
                            getA().toast(msg);
                            loadFinish();
                        }
                    });
        }
    }

    @Override
    public void beforeLoad() {
        // Bundle.getInt returns 0 when the key is missing, so a fragment without a "type" argument
        // takes the UserCheckGetter branch.
        user_type = getArguments().getInt("type");
    }

    @Override
    public void dataClear() {
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    @Override
    public String pointTag() {
        return "UserListFragment";
    }

    public class UserHolder extends RecyclerView.ViewHolder {

        TextView name;
        TextView role;
        TextView group;
        TextView contact;

        public UserHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            role = itemView.findViewById(R.id.role);
            group = itemView.findViewById(R.id.group);
            contact = itemView.findViewById(R.id.contact);
        }
    }

    /**
     * An 11-character input keeps characters 0 to 3 and 8 to 10 around "****"; for example,
     * "13812345678" becomes "1381****678". Any other length returns eleven asterisks.
     */
    private String hidePhone(String s) {
        if (s.length() == 11) {
            return s.substring(0, 4) + "****" + s.substring(8, 11);
        } else {
            return "***********";
        }
    }
}
