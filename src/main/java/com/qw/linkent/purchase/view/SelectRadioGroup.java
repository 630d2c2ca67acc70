/*
 * Builds a vertical list of radio buttons from an adapter's string array and reports which entry
 * is chosen. setAdapter creates one button per entry. Each button shows its entry with the
 * adapter's replace substring turned into a space, but keeps the unchanged entry as its tag. Below
 * each button it adds a 1dp strip in the background colour, indented from the left.
 * getSelectString reads the tag back from the checked button.
 */
package com.qw.linkent.purchase.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.qw.linkent.purchase.R;
import com.tx.uiwulala.utils.DPPX;

public class SelectRadioGroup extends RadioGroup {
    public SelectRadioGroup(Context context) {
        super(context);
    }

    public SelectRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns the unreplaced entry stored as the checked button's tag, so a button must be checked
     * before this is called.
     */
    public String getSelectString(){
        return findViewById(getCheckedRadioButtonId()).getTag().toString();
    }
    String[] data;
    public void setAdapter(SelectRadioAdapter sadapter){
        data = sadapter.getData();
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // each entry takes two child slots: the radio button and a divider line below it
        for(int i=0;i<data.length*2;i+=2) {
            RadioButton button = (RadioButton) inflater.inflate(R.layout.item_radiobutton, this, false);
            // The unique id lets the group tell its buttons apart and lets findViewById in
            // getSelectString reach the checked one; View.generateViewId only exists from API 17.
            if (Build.VERSION.SDK_INT  >= 17){
                button.setId(View.generateViewId());
            }
            LinearLayout linearLayout = new LinearLayout(getContext());
            linearLayout.setBackgroundColor(getResources().getColor(R.color.base_background));
            // The strip is 1dp tall, converted to pixels for the current screen, and fills the
            // width apart from the x22 left margin.
            LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DPPX.dip2px(getContext(), 1));
            lParams.setMargins((int) getResources().getDimension(R.dimen.x22), 0, 0, 0);
            linearLayout.setLayoutParams(lParams);
            // Halving the slot index gives the entry, e.g. slot i=4 takes data[2] and puts its
            // button at child 4 and its divider at child 5.
            String str = data[i / 2];
            if (sadapter.getReplace() != null) {
                str = str.replace(sadapter.getReplace(), " ");
            }
            button.setText(str);
            // The tag keeps the original entry: with replace "_", the text "a_b" is shown as "a b"
            // but the tag stays "a_b".
            button.setTag(data[i / 2]);
            addView(button, i);
            addView(linearLayout, i + 1);
        }
    }
    /**
     * Supplies the entries and an optional substring to hide in the shown text; a null replace
     * shows entries unchanged.
     */
    public interface SelectRadioAdapter{
        String[] getData();
        String getReplace();
    }
}
