/*
 * Fetches a list of news messages and delivers them to an IArrayModel callback. get POSTs
 * paramList to action via the RequestManager singleton, with a DialogResponse bound to the calling
 * activity handling the reply. Suc turns the result text into a List of News with the inherited
 * getArrayModel and passes it to suc. Fai forwards the code and message. News is a Parcelable
 * holder of seven string fields.
 */
package com.qw.linkent.purchase.model.message;

import com.qw.linkent.purchase.value.FinalValue;
import android.os.Parcel;
import android.os.Parcelable;

import com.qw.linkent.purchase.base.DialogResponse;
import com.tx.uiwulala.base.activity.BaseActivity;
import com.tx.uiwulala.base.center.IArrayModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ModelGetter;
import com.tx.uiwulala.base.center.ParamList;
import com.tx.uiwulala.base.center.RequestManager;

import java.util.List;

public class NewsListGetter extends ModelGetter<NewsListGetter.News> {
    /**
     * Full list endpoint URL, built once per getter from FinalValue.HOST.
     */
    String action = FinalValue.HOST + "messageNews/app/messageNewsList";

    public void get(BaseActivity currentAty, ParamList paramList, IArrayModel<News> newsIArrayModel) {
        RequestManager.getInstance().request(action, paramList, new DialogResponse(currentAty) {
            @Override
            public void Suc(String result, String msg) {
                // getArrayModel receives the raw result, the same paramList that was sent, and the
                // server message; the returned list is passed to suc unchanged.
                List<News> arrayModel = NewsListGetter.this.getArrayModel(result, paramList, msg);
                newsIArrayModel.suc(arrayModel);
            }

            @Override
            public void Fai(int code, String message) {
                newsIArrayModel.fai(code, message);
            }
        }, RequestManager.TYPE.POST);
    }

    public static class News extends Model implements Parcelable {

        public News() {
        }

        /**
         * Defaults of "" keep fields non-null for News objects built with the no-arg constructor.
         */
        public String focus_news = "";
        public String id = "";
        public String read = "";
        public String content = "";
        public String user_id = "";
        public String press = "";
        public String create_time = "";


        /**
         * Reads the seven strings in the same order writeToParcel writes them; adding a field
         * means inserting it at the same position in both methods.
         */
        protected News(Parcel in) {
            focus_news = in.readString();
            id = in.readString();
            read = in.readString();
            content = in.readString();
            user_id = in.readString();
            press = in.readString();
            create_time = in.readString();
        }

        public static final Creator<News> CREATOR = new Creator<News>() {
            @Override
            public News createFromParcel(Parcel in) {
                return new News(in);
            }

            @Override
            public News[] newArray(int size) {
                return new News[size];
            }
        };

        /**
         * Returns 0 because no file descriptors are written.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Order here is the contract the Parcel constructor relies on.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(focus_news);
            dest.writeString(id);
            dest.writeString(read);
            dest.writeString(content);
            dest.writeString(user_id);
            dest.writeString(press);
            dest.writeString(create_time);
        }
    }
}
