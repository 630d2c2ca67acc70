/*
 * Horizontal input for a dotted four-part address, built in code from four numeric EditText boxes
 * separated by "·" labels, with each box starting at "0". Every constructor calls init, so the
 * boxes exist before any public method uses them. setIChange attaches one IpWatcher per box and at
 * once reports the joined "a.b.c.d" string. After that, the watcher normalises each edit and
 * reports the joined string again. setText splits a dotted string back into the four boxes.
 */
package com.qw.linkent.purchase.view;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qw.linkent.purchase.R;

public class IpEdittext extends LinearLayout {
    EditText ip1;
    EditText ip2;
    EditText ip3;
    EditText ip4;
    public IpEdittext(Context context) {
        super(context);
        init();
    }

    public IpEdittext(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IpEdittext(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public IpEdittext(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Field initialisers run after super() but before the constructor body, so init can use these.
     * lp gives each box width 0 and weight 1, so the four boxes share equally the width left over
     * by the wrap-content separators.
     */
    LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT,1);
    LayoutParams lpt = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);

    /**
     * Ignores its argument and does not call super. All four boxes become non-focusable, and the
     * layout's own focus setting is left as it was.
     */
    @Override
    public void setFocusable(boolean focusable) {
        ip1.setFocusable(false);
        ip2.setFocusable(false);
        ip3.setFocusable(false);
        ip4.setFocusable(false);
    }

    IChange iChange;
    public void setIChange(IChange iChange) {
        this.iChange = iChange;
        ip1.addTextChangedListener(new IpWatcher(this.iChange,ip1,ip1,ip2,ip3,ip4));
        ip2.addTextChangedListener(new IpWatcher(this.iChange,ip2,ip1,ip2,ip3,ip4));
        ip3.addTextChangedListener(new IpWatcher(this.iChange,ip3,ip1,ip2,ip3,ip4));
        ip4.addTextChangedListener(new IpWatcher(this.iChange,ip4,ip1,ip2,ip3,ip4));
        this.iChange.change(ip1.getText().toString()+"."+ip2.getText().toString()+"."+ip3.getText().toString()+"."+ip4.getText().toString());
    }

    /**
     * Each watcher edits only its own box (me) but reads all four boxes to build the reported
     * string.
     */
    public class IpWatcher implements TextWatcher {
        EditText me;
        EditText ip1;
        EditText ip2;
        EditText ip3;
        EditText ip4;
        IChange iChange;

        public IpWatcher(IChange iChange,EditText me,EditText ip1, EditText ip2, EditText ip3, EditText ip4) {
            this.ip1 = ip1;
            this.ip2 = ip2;
            this.ip3 = ip3;
            this.ip4 = ip4;
            this.me = me;
            this.iChange = iChange;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        /**
         * setText on me triggers this method again with the new text, so fixes are applied in
         * nested passes. For example, "05" drops to "5" and the nested pass reports it. "1234"
         * becomes "123" and "" becomes "0"; each is reported by the nested pass and then again by
         * this one. Only the length is limited, to three characters; the numeric value is not
         * checked.
         */
        @Override
        public void afterTextChanged(Editable s) {
            String temp = s.toString();
            // A lone "0" is kept. Since each box starts at "0", typing 7 gives "07", which becomes
            // "7", so the default zero is replaced.
            if(temp.startsWith("0")&&temp.length()>1){
                String temp2 = temp.substring(1,temp.length());
                me.setText(temp2);
                // Moves the cursor to the end so the next digit typed is appended.
                me.setSelection(me.getText().length());
            }else {
                if(s.length()>3){
                    me.setText(s.toString().substring(0,3));
                }else if(s.length() == 0){
                    me.setText("0");
                }
                if(iChange != null){
                    iChange.change(ip1.getText().toString()+"."+ip2.getText().toString()+"."+ip3.getText().toString()+"."+ip4.getText().toString());
                }
            }
        }
    }

    /**
     * Children are added in the order box, separator, box, separator, box, separator, box. The
     * padding is in pixels and setTextSize(13) is in scaled pixels.
     */
    public void init() {

        this.setOrientation(HORIZONTAL);
        setPadding(22,0,22,0);
        ip1 = new EditText(getContext());
        ip1.setBackgroundColor(getResources().getColor(R.color.base_white));
        ip1.setLayoutParams(lp);
        ip1.setGravity(Gravity.CENTER);
        ip1.setTextSize(13);
        ip1.setTextColor(getResources().getColor(R.color.base_text));
        ip1.setText("0");
        ip1.setInputType(InputType.TYPE_CLASS_NUMBER);
        addView(ip1);

        TextView t1 = new TextView(getContext());
        t1.setLayoutParams(lpt);
        t1.setGravity(Gravity.CENTER);
        t1.setText("·");
        addView(t1);

        ip2 = new EditText(getContext());
        ip2.setBackgroundColor(getResources().getColor(R.color.base_white));
        ip2.setLayoutParams(lp);
        ip2.setGravity(Gravity.CENTER);
        ip2.setTextSize(13);
        ip2.setTextColor(getResources().getColor(R.color.base_text));
        ip2.setText("0");
        ip2.setInputType(InputType.TYPE_CLASS_NUMBER);
        addView(ip2);

        TextView t2 = new TextView(getContext());
        t2.setLayoutParams(lpt);
        t2.setGravity(Gravity.CENTER);
        t2.setText("·");
        addView(t2);

        ip3 = new EditText(getContext());
        ip3.setBackgroundColor(getResources().getColor(R.color.base_white));
        ip3.setLayoutParams(lp);
        ip3.setGravity(Gravity.CENTER);
        ip3.setTextSize(13);
        ip3.setTextColor(getResources().getColor(R.color.base_text));
        ip3.setText("0");
        ip3.setInputType(InputType.TYPE_CLASS_NUMBER);
        addView(ip3);

        TextView t3 = new TextView(getContext());
        t3.setLayoutParams(lpt);
        t3.setGravity(Gravity.CENTER);
        t3.setText("·");
        addView(t3);

        ip4 = new EditText(getContext());
        ip4.setBackgroundColor(getResources().getColor(R.color.base_white));
        ip4.setLayoutParams(lp);
        ip4.setGravity(Gravity.CENTER);
        ip4.setTextSize(13);
        ip4.setTextColor(getResources().getColor(R.color.base_text));
        ip4.setText("0");
        ip4.setInputType(InputType.TYPE_CLASS_NUMBER);
        addView(ip4);
    }

    public void setText(String text){
        if(text == null || text.isEmpty()){
            return;
        }else{
            if(text.split("\\.").length == 4){
                ip1.setText(text.split("\\.")[0]);
                ip2.setText(text.split("\\.")[1]);
                ip3.setText(text.split("\\.")[2]);
                ip4.setText(text.split("\\.")[3]);
            }
        }
    }

    public interface IChange {
        void change(String ip);
    }
}
