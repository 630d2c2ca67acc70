/*
 * Fetches the details of one news message and hands a single NewsDetail to an IModel callback. get
 * POSTs paramList to action through the RequestManager singleton inside a DialogResponse tied to
 * the calling activity. Suc parses the result with the inherited getObjectModel, and Fai forwards
 * the code and message unchanged. NewsDetail carries four string fields and can be written to and
 * rebuilt from a Parcel.
 */
package com.qw.linkent.purchase.model.message;

import com.qw.linkent.purchase.value.FinalValue;
import android.os.Parcel;
import android.os.Parcelable;

import com.qw.linkent.purchase.base.DialogResponse;
import com.tx.uiwulala.base.activity.BaseActivity;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ModelGetter;
import com.tx.uiwulala.base.center.ParamList;
import com.tx.uiwulala.base.center.RequestManager;

public class NewsDetailGetter extends ModelGetter<NewsDetailGetter.NewsDetail> {
    String action = FinalValue.HOST + "messageNews/app/messageNewsDetails";

    public void get(BaseActivity currentAty, ParamList paramList, IModel<NewsDetail> detailIModel) {
        RequestManager.getInstance().request(action, paramList, new DialogResponse(currentAty) {
            @Override
            public void Suc(String result, String msg) {
                // The reply is parsed into one object with getObjectModel rather than a List,
                // matching the IModel callback type.
                detailIModel.suc(NewsDetailGetter.this.getObjectModel(result, paramList, msg));
            }

            @Override
            public void Fai(int code, String message) {
                detailIModel.fai(code, message);
            }
        }, RequestManager.TYPE.POST);
    }

    public static class NewsDetail extends Model implements Parcelable {
        public NewsDetail() {
        }

        public String createTime = "";
        public String focusNews = "";
        public String content = "";
        public String press = "";

        /**
         * Field order must stay identical to writeToParcel: createTime, focusNews, content, press.
         */
        protected NewsDetail(Parcel in) {
            createTime = in.readString();
            focusNews = in.readString();
            content = in.readString();
            press = in.readString();
        }

        public static final Creator<NewsDetail> CREATOR = new Creator<NewsDetail>() {
            @Override
            public NewsDetail createFromParcel(Parcel in) {
                return new NewsDetail(in);
            }

            @Override
            public NewsDetail[] newArray(int size) {
                return new NewsDetail[size];
            }
        };

        /**
         * Returns 0 because only strings are written, with no file descriptors to flag.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(createTime);
            dest.writeString(focusNews);
            dest.writeString(content);
            dest.writeString(press);
        }
    }
}
