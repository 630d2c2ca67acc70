/*
 * Column-header text that cycles a sort order on each click and reports an ordering term through
 * IChange. init records the current text as the plain label and installs the click handler. The
 * handler moves check from 0 (unsorted) to 1 (ascending, ▲) to 2 (descending, ▼) and back to 0,
 * each time sending the matching term or an empty string. clear lets a group of such headers keep
 * only one active arrow.
 */
package com.qw.linkent.purchase.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;

public class UpDownTextView extends AppCompatTextView{
    public UpDownTextView(Context context) {
        super(context);
    }

    public UpDownTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public UpDownTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    /**
     * 0 unsorted, 1 ascending, 2 descending; init's click handler and clear are the only places
     * that change it.
     */
    int check = 0;
    /**
     * Label without any arrow; init captures it and every state change rebuilds the text from it.
     */
    String base_text = "";
    IChange ic;
    /**
     * Callers can pass the header just clicked to every header, so the clicked one keeps its arrow
     * and the others go back to their plain label and unsorted state. This does not call the
     * IChange callback.
     */
    public void clear(UpDownTextView upDownTextView){
        if(upDownTextView==this){
            return;
        }
        setText(base_text);
        check = 0;
    }
    /**
     * Call after the label text is set, because base_text is taken from the current text. With gbk
     * true, key "name" becomes "convert(name USING gbk) ASC", otherwise "name ASC".
     */
    public void init(final IChange iChange, final String key, final boolean gbk){
        ic = iChange;
        base_text = getText().toString();
        // each click cycles: ascending -> descending -> unsorted
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (check){
                    case 0:
                        check=1;
                        setText(base_text+"▲");
                        iChange.change((gbk?"convert("+key+" USING gbk)":key)+" ASC");
                        break;
                    case 1:
                        check=2;
                        setText(base_text+"▼");
                        iChange.change((gbk?"convert("+key+" USING gbk)":key)+" DESC");
                        break;
                    case 2:
                        check=0;
                        setText(base_text);
                        // An empty string tells the receiver to drop this sort.
                        iChange.change("");
                        break;
                        default:
                            break;
                }
            }
        });
    }

    /**
     * Receives an ordering term such as "name DESC", or "" when a click returns the header to
     * unsorted.
     */
    public interface IChange{
        void change(String key);
    }
}
