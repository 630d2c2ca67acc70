/*
 * Final step of creating a match: it collects a threshold for the number of suppliers that lock
 * the order and a threshold for the lock expiry time, then submits them with every value carried
 * in the launching intent through CreateMatchGetter. Tapping either row attaches an
 * InputNumberClick handler tagged with a position string. onActivityResult, for request 2000 and
 * result 200, writes the returned input into the TextView whose position matches. On success the
 * returned id goes to CreateMatchFinishActivity and this screen closes with result 200; on failure
 * the server message is shown as a toast.
 */
package com.qw.linkent.purchase.activity.trade.match;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.base.actionbar.BackTitleActionBar;
import com.qw.linkent.purchase.model.trade.match.CreateMatchGetter;
import com.qw.linkent.purchase.utils.InputNumberClick;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;

import java.util.List;

public class CreateMatchEndActivity extends StateBarActivity {



    BackTitleActionBar actionBar;

    LinearLayout number_layout;
    LinearLayout expireTime_layout;

    TextView number;
    TextView expireTime;

    TextView next;



    @Override
    public void onCreateRequest(Bundle savedInstanceState) {



    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_create_match_end;
    }


    @Override
    public void setView() {

        actionBar = (BackTitleActionBar) findViewById(R.id.actionbar);
        actionBar.init(this);
        actionBar.setTitle("锁定截止条件");

        number_layout = (LinearLayout) findViewById(R.id.number_layout);
        expireTime_layout = (LinearLayout) findViewById(R.id.expireTime_layout);

        number = (TextView) findViewById(R.id.number);
        expireTime = (TextView) findViewById(R.id.expireTime);

        // Listeners sit on the whole row layouts rather than on the TextViews, so a tap anywhere
        // on a row starts the input. The position strings "number" and "expireTime" are the values
        // onActivityResult switches on, so they must stay identical in both places.
        number_layout.setOnClickListener(new InputNumberClick(this, "number", "设置锁单供应商数量阈值",10,3));
        expireTime_layout.setOnClickListener(new InputNumberClick(this, "expireTime", "设置锁单到期时间阈值",3,0));

        next = (TextView) findViewById(R.id.next);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Both thresholds must be set. In this class the TextViews are written only by
                // onActivityResult, so an empty text means that row's input never came back.
                if (number.getText().toString().isEmpty() || expireTime.getText().toString().isEmpty()) {

                    toast("请完善锁定截止条件");

                } else {

                    // Builds the request from the login token, every extra the launching intent
                    // carries, and the two thresholds. The request keys mainclass and subclass are
                    // lower case while the intent keys are mainClass and subClass; every other key
                    // matches its intent name. A missing extra is read as null and handed to
                    // ParamList as is.
                    new CreateMatchGetter().get(CreateMatchEndActivity.this,
                            new ParamList()
                                    .add("loginToken", getUserInfo().Read("loginToken"))
                                    .add("mainclass", getIntent().getStringExtra("mainClass"))
                                    .add("subclass", getIntent().getStringExtra("subClass"))
                                    .add("objective", getIntent().getStringExtra("objective"))
                                    .add("countries", getIntent().getStringExtra("countries"))
                                    .add("province", getIntent().getStringExtra("province"))
                                    .add("city", getIntent().getStringExtra("city"))
                                    .add("region", getIntent().getStringExtra("region"))
                                    .add("operator", getIntent().getStringExtra("operator"))
                                    .add("demand", getIntent().getStringExtra("demand"))
                                    .add("currency", getIntent().getStringExtra("currency"))
                                    .add("portType", getIntent().getStringExtra("portType"))
                                    .add("portAttribute", getIntent().getStringExtra("portAttribute"))
                                    .add("portUnit", getIntent().getStringExtra("portUnit"))
                                    .add("portNumber", getIntent().getStringExtra("portNumber"))
                                    .add("addressUnit", getIntent().getStringExtra("addressUnit"))
                                    .add("addressNumber", getIntent().getStringExtra("addressNumber"))
                                    .add("addressType", getIntent().getStringExtra("addressType"))
                                    .add("addressMatching", getIntent().getStringExtra("addressMatching"))
                                    .add("frameType", getIntent().getStringExtra("frameType"))
                                    .add("frameUnit", getIntent().getStringExtra("frameUnit"))
                                    .add("frameNumber", getIntent().getStringExtra("frameNumber"))
                                    .add("frameMatching", getIntent().getStringExtra("frameMatching"))
                                    .add("powerType", getIntent().getStringExtra("powerType"))
                                    .add("powerUnit", getIntent().getStringExtra("powerUnit"))
                                    .add("powerNumber", getIntent().getStringExtra("powerNumber"))
                                    .add("powerMatching", getIntent().getStringExtra("powerMatching"))
                                    .add("bandwidthRed", getIntent().getStringExtra("bandwidthRed"))
                                    .add("costBandwidthUnit", getIntent().getStringExtra("costBandwidthUnit"))
                                    .add("reentry", getIntent().getStringExtra("reentry"))
                                    .add("programme", getIntent().getStringExtra("programme"))
                                    .add("frameRed", getIntent().getStringExtra("frameRed"))
                                    .add("costFrameUnit", getIntent().getStringExtra("costFrameUnit"))
                                    .add("frameGive", getIntent().getStringExtra("frameGive"))
                                    .add("ipRed", getIntent().getStringExtra("ipRed"))
                                    .add("costIpUnit", getIntent().getStringExtra("costIpUnit"))
                                    .add("ipGive", getIntent().getStringExtra("ipGive"))
                                    .add("costPowerUnit", getIntent().getStringExtra("costPowerUnit"))
                                    .add("powerRed", getIntent().getStringExtra("powerRed"))
                                    .add("powerGive", getIntent().getStringExtra("powerGive"))
                                    .add("range", getIntent().getStringExtra("range"))
                                    .add("premiums", getIntent().getStringExtra("premiums"))
                                    .add("listType", getIntent().getStringExtra("listType"))
                                    .add("listCode", getIntent().getStringExtra("listCode"))
                                    .add("model", getIntent().getStringExtra("model"))
                                    .add("slaId", getIntent().getStringExtra("slaId"))
                                    .add("mode", getIntent().getStringExtra("mode"))
                                    .add("number", number.getText().toString())
                                    .add("expireTime", expireTime.getText().toString()),
                            new IModel<CreateMatchGetter.Match>() {
                                @Override
                                public void suc(final CreateMatchGetter.Match match) {



                                    // The work is posted with runOnUiThread, so the activity
                                    // start, setResult and finish run on the main thread whichever
                                    // thread delivers suc.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {


                                            Intent intent = new Intent(CreateMatchEndActivity.this, CreateMatchFinishActivity.class);
                                            // match.data travels as the "id" extra, which
                                            // CreateMatchFinishActivity displays.
                                            intent.putExtra("id", match.data);
                                            startActivity(intent);

                                            // Returns the custom code 200 with no data intent.
                                            // This is the same success code
                                            // CreateMatchCostActivity checks before closing, so
                                            // callers waiting on this flow can unwind.
                                            setResult(200);
                                            finish();
                                        }
                                    });

                                }

                                @Override
                                public void fai(int code, String message) {
                                    // A failure only shows the server message; the user stays on
                                    // this screen and can retry with the same inputs.
                                    toast(message);
                                }
                            });

                }
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 2000 is handled. On result 200 the returned "input" is written to the row
        // named by the "position" extra: for example, position "expireTime" with input "3" sets
        // expireTime to 3. An unknown position changes nothing.
        switch (requestCode) {
            case 2000: {

                if (resultCode == 200) {


                    String input = data.getStringExtra("input");
                    switch (data.getStringExtra("position")) {
                        case "number":
                            number.setText(input);
                            break;
                        case "expireTime":
                            expireTime.setText(input);
                            break;
                    }
                }
                break;
            }
        }
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }
}
