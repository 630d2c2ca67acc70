/*
 * Shows a refreshable list of news items for the logged-in user and opens a detail screen when one
 * is tapped. load fetches the whole list with the stored login token and replaces newsArrayList
 * with the result. itemCount and holderBind both read that same list, so the rows always reflect
 * the last successful fetch. A failed fetch shows the error message and finishes the host
 * activity.
 */
package com.qw.linkent.purchase.fragment.message;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.activity.message.NewsDetailActivity;
import com.qw.linkent.purchase.base.CommonSwipRecyclerFragment;
import com.qw.linkent.purchase.model.message.NewsListGetter;
import com.qw.linkent.purchase.utils.Time;
import com.tx.uiwulala.base.center.IArrayModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;

import java.util.ArrayList;
import java.util.List;

public class NewsListFragment extends CommonSwipRecyclerFragment {
    /**
     * Shared by load, itemCount and holderBind; each successful load replaces its contents in
     * full.
     */
    ArrayList<NewsListGetter.News> newsArrayList = new ArrayList<>();

    @Override
    public String pointTag() {
        return "NewsListFragment";
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_news_list;
    }

    @Override
    public int itemCount() {
        return newsArrayList.size();
    }

    @Override
    public void beforeLoad() {

    }

    @Override
    public void dataClear() {

    }

    @Override
    public RecyclerView.ViewHolder holderView(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; passing parent
        // still lets the item layout's parameters apply.
        return new NewsHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_list, parent, false));
    }

    @Override
    public void viewSet(View view) {

    }

    @Override
    public void holderBind(RecyclerView.ViewHolder holder, final int position) {
        NewsHolder newsHolder = (NewsHolder) holder;
        // create_time is a long that Time.longToStringWithTime turns into display text.
        newsHolder.time.setText(Time.longToStringWithTime(newsArrayList.get(position).create_time));
        newsHolder.title.setText(newsArrayList.get(position).focus_news);
        // content holds HTML, so Html.fromHtml renders its tags as styled text instead of showing
        // them literally.
        newsHolder.info.setText(Html.fromHtml(newsArrayList.get(position).content));
        // The listener reads the list at click time with the captured position, so it uses
        // whatever item sits at that index when the row is tapped.
        newsHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getA(), NewsDetailActivity.class);
                // Only the news id is passed; NewsDetailActivity receives it under the "id" key.
                intent.putExtra("id", newsArrayList.get(position).id);
                startActivity(intent);
            }
        });
    }

    @Override
    public void load(int page) {
        // The page argument is not sent, so every call requests the same full list.
        new NewsListGetter().get(getA(), new ParamList()
                .add("loginToken", getUserInfo().Read("loginToken")), new IArrayModel<NewsListGetter.News>() {
            @Override
            public void suc(List<NewsListGetter.News> list) {
                // Clearing before addAll makes each refresh a replacement, so repeated pulls never
                // duplicate rows.
                newsArrayList.clear();
                newsArrayList.addAll(list);
                loadFinish();
            }

            @Override
            public void fai(int code, String message) {
                // loadFinish runs before finish, and a failure closes the whole host activity, not
                // just this list.
                loadFinish();
                getA().toast(message);
                getA().finish();
            }
        });
    }

    private class NewsHolder extends RecyclerView.ViewHolder {
        TextView info;
        TextView time;
        TextView title;

        public NewsHolder(View itemView) {
            super(itemView);
            info = (TextView) itemView.findViewById(R.id.info);
            time = (TextView) itemView.findViewById(R.id.time);
            title = (TextView) itemView.findViewById(R.id.title);
        }
    }

    @Override
    public int getSwipeRefreshLayoutId() {
        return R.id.swip;
    }

    @Override
    public int recyclerId() {
        return R.id.recycler;
    }

    @Override
    public int emptyViewId() {
        return R.id.null_view;
    }
}
