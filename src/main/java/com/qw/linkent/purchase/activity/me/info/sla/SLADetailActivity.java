/*
 * Lets the user browse the signs of one SLA, grouped into collapsible sections, and open screens
 * that add groups or signs. Each time the screen resumes, CheckSignGetter is queried with the SLA
 * id and login token, and the flat list it returns is folded into G entries keyed by groupId2. A
 * new outer adapter is then installed on the UI thread. Each group row owns an inner list of sign
 * names, and the lastPosition/lastRecycler fields, shared by every row's click handler, keep at
 * most one group expanded at a time.
 */
package com.qw.linkent.purchase.activity.me.info.sla;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.base.actionbar.BackTitleActionBar;
import com.qw.linkent.purchase.model.me.sla.CheckSignGetter;
import com.qw.linkent.purchase.view.NoScrollRecycler;
import com.tx.uiwulala.base.center.IArrayModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;

import java.util.ArrayList;
import java.util.List;

public class SLADetailActivity extends StateBarActivity {
    BackTitleActionBar actionBar;
    String id = "";
    RecyclerView recycler;
    TextView sla_sign, sla_group;
    /**
     * One G per distinct groupId2, rebuilt on every successful fetch; the sign button uses its
     * size to decide whether any group exists yet.
     */
    ArrayList<G> gArrayList = new ArrayList<>();

    @Override
    public void onResume() {
        // The fetch runs on every resume, so coming back from the group or sign screens reloads
        // the list. It relies on id having already been read from the intent in setView.
        super.onResume();
        new CheckSignGetter().get(this, new ParamList()
                .add("slaId", id)
                .add("loginToken", getUserInfo().Read("loginToken")), new IArrayModel<CheckSignGetter.Sign>() {
            @Override
            public void suc(List<CheckSignGetter.Sign> list) {
                // Cleared first so that repeated resumes do not append the same groups again.
                gArrayList.clear();
                boolean has = false;
                for (CheckSignGetter.Sign s : list) {
                    has = false;
                    // gArrayList never holds two entries with the same gid, because a G is only
                    // created when this search finds no match, so at most one group receives the
                    // sign.
                    for (G g : gArrayList) {
                        if (g.gid.equals(s.groupId2)) {
                            g.list.add(s);
                            has = true;
                        }
                    }
                    if (!has) {//不存在相同分组
                        G g = new G();
                        g.gid = s.groupId2;
                        g.name = s.groupName;
                        // Only the sign that opens a group is checked for an empty id, so a record
                        // with an empty id makes an empty group. For example, signs A(group 1, id
                        // "5"), B(group 2, id ""), C(group 1, id "7") give group 1 = [A, C] and
                        // group 2 = [], and group 2 still counts toward gArrayList's size.
                        if (!s.id.isEmpty()) {
                            g.list.add(s);
                        }
                        gArrayList.add(g);
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A fresh adapter discards the old holders, so any remembered expanded row
                        // would point at a view that is no longer shown.
                        lastPosition = -1;
                        lastRecycler = null;
                        recycler.setAdapter(new RecyclerView.Adapter() {
                            @NonNull
                            @Override
                            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sla_detail, parent, false);
                                return new SLADetailHolder(v);
                            }

                            @Override
                            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
                                final SLADetailHolder sHolder = (SLADetailHolder) holder;
                                sHolder.title.setText(gArrayList.get(position).name);
                                LinearLayoutManager ll = new LinearLayoutManager(sHolder.itemView.getContext());
                                ll.setOrientation(LinearLayoutManager.HORIZONTAL);
                                // The inner adapter gets a snapshot of the sign names for this
                                // group, taken at bind time.
                                String[] names = new String[gArrayList.get(position).list.size()];
                                for (int i = 0; i < gArrayList.get(position).list.size(); ++i) {
                                    names[i] = gArrayList.get(position).list.get(i).name;
                                }
                                sHolder.itemView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Acts as an accordion. Tapping the open group closes it;
                                        // tapping another group hides the previous detail list and
                                        // shows this one. For example, with group 0 open, tapping
                                        // group 2 hides group 0's list and sets lastPosition to 2;
                                        // tapping group 2 again hides it and resets to -1/null.
                                        if (lastPosition == position && lastRecycler != null) {//点击的是之前展开的Group
                                            lastRecycler.setVisibility(View.GONE);
                                            lastPosition = -1;
                                            lastRecycler = null;
                                        } else {//点击的是现在Group
                                            if (lastRecycler != null) {//存在之前展开的Group
                                                lastRecycler.setVisibility(View.GONE);
                                            }
                                            sHolder.detail.setVisibility(View.VISIBLE);
                                            lastPosition = position;
                                            lastRecycler = sHolder.detail;
                                        }
                                    }
                                });
                                // The inner list is vertical, one row per sign name.
                                sHolder.detail.setLayoutManager(new LinearLayoutManager(SLADetailActivity.this));
                                sHolder.detail.setAdapter(new SignAdapter(names));
                            }

                            @Override
                            public int getItemCount() {
                                return gArrayList.size();
                            }
                        });
                    }
                });
            }

            @Override
            public void fai(int errorCode, String message) {
                toast(message);
                finish();
            }
        });
    }

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {

    }

    @Override
    public void setView() {
        actionBar = findViewById(R.id.actionbar);
        actionBar.init(this);
        actionBar.setTitle(getIntent().getStringExtra("title"));
        // The SLA id from the launching intent; it is the slaId sent by onResume and the
        // parentId/id passed on to the group and sign screens.
        id = getIntent().getStringExtra("id");
        recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        sla_sign = findViewById(R.id.sla_sign);
        sla_group = findViewById(R.id.sla_group);
        sla_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SLADetailActivity.this, SLACheckGroupActivity.class);
                intent.putExtra("parentId", id);
                intent.putExtra("comId", getIntent().getStringExtra("comId"));
                startActivity(intent);
            }
        });
        sla_sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Signs can only be added once the last fetch produced at least one group.
                if (gArrayList.size() == 0) {
                    toast("请先创建分组");
                } else {
                    Intent intent = new Intent(SLADetailActivity.this, SLACheckSignActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("comId", getIntent().getStringExtra("comId"));
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_sla_detail;
    }

    /**
     * A group of signs: its id, display name and the signs assigned to it. It can be sent through
     * a Parcel.
     */
    public static class G implements Parcelable {
        public String gid = "", name = "";
        public ArrayList<CheckSignGetter.Sign> list = new ArrayList<>();

        public G() {
        }

        /**
         * Fields must be read in the same order writeToParcel writes them: gid, name, then the
         * typed sign list.
         */
        protected G(Parcel in) {
            gid = in.readString();
            name = in.readString();
            list = in.createTypedArrayList(CheckSignGetter.Sign.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(gid);
            dest.writeString(name);
            dest.writeTypedList(list);
        }

        public static final Creator<G> CREATOR = new Creator<G>() {
            @Override
            public G createFromParcel(Parcel in) {
                return new G(in);
            }

            @Override
            public G[] newArray(int size) {
                return new G[size];
            }
        };
    }

    /**
     * Shared accordion state for the outer list: the detail list of the expanded group and its
     * adapter position, or null and -1 when none is open.
     */
    NoScrollRecycler lastRecycler = null;
    int lastPosition = -1;

    public class SLADetailHolder extends RecyclerView.ViewHolder {
        TextView title;
        NoScrollRecycler detail;

        public SLADetailHolder(View item) {
            super(item);
            title = item.findViewById(R.id.title);
            detail = item.findViewById(R.id.detail);
        }
    }

    /**
     * Shows one text row per sign name in the array it was built with.
     */
    private class SignAdapter extends RecyclerView.Adapter {

        private String[] infos;

        public SignAdapter(String[] infos) {
            this.infos = infos;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ItemHolder(getLayoutInflater().inflate(R.layout.item_sla_sign_detail_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((ItemHolder) holder).sign.setText(infos[position]);
        }

        @Override
        public int getItemCount() {
            return infos.length;
        }
    }

    private class ItemHolder extends RecyclerView.ViewHolder {

        TextView sign;

        public ItemHolder(View itemView) {
            super(itemView);
            sign = itemView.findViewById(R.id.sign);
        }
    }
}
