/*
 * A vertical radio group built from an array of FinalValue.NameCode entries supplied by an
 * adapter. setAdapter must run before getName or getCode, because they index into the array it
 * stores. Each entry adds two children: a row, then a 1 dp divider. An entry whose name and code
 * are both empty becomes a tappable "自定义" ("Custom") row that launches CommonInputActivity through
 * the given activity, while every other entry becomes a RadioButton tagged with its array index.
 */
package com.qw.linkent.purchase.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.activity.CommonInputActivity;
import com.qw.linkent.purchase.value.FinalValue;
import com.tx.uiwulala.utils.DPPX;

public class SelectNameCodeRadioGroup extends RadioGroup {
  SelectRadioAdapter adapter;
  FinalValue.NameCode[] data;

  public SelectNameCodeRadioGroup(Context context) {
    super(context);
  }

  public SelectNameCodeRadioGroup(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Requires a checked button. The button's tag holds its index into data, so this returns that
   * entry's name, not the button's text view.
   */
  public String getName() {
    int id = getCheckedRadioButtonId();
    RadioButton r = findViewById(id);
    return data[Integer.parseInt(r.getTag()
      .toString())].name;
  }

  /**
   * Uses the same tag lookup as getName but returns the entry's code. Custom rows are never
   * RadioButtons, so they can never be the checked item.
   */
  public String getCode() {
    int id = getCheckedRadioButtonId();
    RadioButton r = findViewById(id);
    return data[Integer.parseInt(r.getTag()
      .toString())].code;
  }

  /**
   * Nothing is removed first: each call adds rows, and the insertion indexes i and i + 1 line up
   * with the entry order only when the group starts empty. Example with three entries where the
   * second is empty: the children are 0 radio (tag "0"), 1 divider, 2 custom row, 3 divider, 4
   * radio (tag "2"), 5 divider. Tags keep the data index even past the custom row.
   */
  public void setAdapter(SelectRadioAdapter adapter, Activity activity) {
    this.adapter = adapter;
    data = adapter.getData();
    setOrientation(VERTICAL);
    LayoutInflater inflater = LayoutInflater.from(getContext());

    // i advances in steps of two, so i / 2 is the data index and i and i + 1 are the child slots
    // for that entry.
    for (int i = 0; i < data.length * 2; i += 2) {
      if (data[i / 2].name.isEmpty() && data[i / 2].code.isEmpty()) {
        // 自定义
        TextView r = (TextView) inflater.inflate(R.layout.item_other_input, this, false);
        r.setOnClickListener(new OnClickListener() {
          @Override
          public void onClick(View v) {
            Intent intent = new Intent(activity, CommonInputActivity.class);
            intent.putExtra("title", "自定义");
            // The result goes to the passed activity's onActivityResult under request code 2018,
            // not to this view.
            activity.startActivityForResult(intent, 2018);
          }
        });

        LinearLayout l = new LinearLayout(getContext());
        l.setBackgroundColor(getResources().getColor(R.color.base_background));
        // -1 is MATCH_PARENT, so the divider spans the full width, and its height is 1 dp
        // converted to pixels. The left margin comes from R.dimen.x22.
        LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(-1, DPPX.dip2px(getContext(), 1));
        para.setMargins((int) getResources().getDimension(R.dimen.x22), 0, 0, 0);
        l.setLayoutParams(para);
        addView(r, i);
        addView(l, i + 1);
      } else {

        RadioButton r = (RadioButton) inflater.inflate(R.layout.item_radiobutton, this, false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
          // Below API 17 this line is skipped, and the button keeps whatever id it has after
          // inflation.
          r.setId(View.generateViewId());
        }

        LinearLayout l = new LinearLayout(getContext());
        l.setBackgroundColor(getResources().getColor(R.color.base_background));
        LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(-1, DPPX.dip2px(getContext(), 1));
        para.setMargins((int) getResources().getDimension(R.dimen.x22), 0, 0, 0);
        l.setLayoutParams(para);
        r.setText(data[i / 2].name);
        // The index is stored as a string, and getName and getCode parse it back with
        // Integer.parseInt.
        r.setTag("" + i / 2);
        addView(r, i);
        addView(l, i + 1);
      }
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
    super.onMeasure(widthMeasureSpec, expandSpec);
  }

  /**
   * Supplies the entries. getData() is called once, in setAdapter, and the returned array is kept
   * as-is.
   */
  public interface SelectRadioAdapter {
    FinalValue.NameCode[] getData();
  }
}
