package com.qw.linkent.purchase;

import android.app.Activity;

import androidx.test.platform.app.InstrumentationRegistry;

import com.qw.linkent.purchase.activity.MainActivity;
import com.tx.uiwulala.base.activity.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * The README's start command: the stand-in server, then the app from its launcher, printing each
 * screen it reaches until MainActivity shows; then the seeded company's admin (13800000001,
 * password 123456) signs in through the login screens, and MainActivity is printed once its home
 * status has loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        Activity screen = App.launch();
        System.out.println(App.screen(screen));
        // The full-screen start keeps its content at the top; other screens start below the status-bar tint.
        assertEquals(0, screen.findViewById(android.R.id.content).getPaddingTop());
        while (!(screen instanceof MainActivity)) {
            screen = App.follow(screen);
            System.out.println(App.screen(screen));
        }
        final MainActivity main = (MainActivity) screen;
        App.layout(main.getWindow().getDecorView());
        int tint = main.getResources().getDimensionPixelSize(main.getResources().getIdentifier("status_bar_height", "dimen", "android"));
        int[] bar = new int[2];
        main.findViewById(R.id.actionbar).getLocationInWindow(bar);
        assertEquals(tint, bar[1]);
        // 行情's DrawerLayout ignores its own padding; its bar starts below the tint all the same.
        App.click(main, R.id.hangqing);
        Activity market = App.follow(main);
        App.layout(market.getWindow().getDecorView());
        market.findViewById(R.id.actionbar).getLocationInWindow(bar);
        assertEquals(tint, bar[1]);

        App.click(main, R.id.login_regist);
        Activity login = App.follow(main);
        System.out.println(App.screen(login));
        App.type(login, R.id.input_phone, "13800000001");
        App.click(login, R.id.next);
        final BaseActivity password = (BaseActivity) App.follow(login);
        System.out.println(App.screen(password));
        App.type(password, R.id.input, "123456");
        App.click(password, R.id.login);
        App.waitFor("login", () -> password.isFinishing() && login.isFinishing());

        // Android resumes the home screen once the screens above it have finished.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        App.waitFor("the home status", () -> !App.text(main, R.id.login_regist).equals("注册/登录")
                && main.getUserInfo().ReadSet("duty") != null && main.findViewById(R.id.xiaoxi).hasOnClickListeners());
        System.out.println(App.screen(main));
        System.out.println("home status: " + main.getUserInfo().Read("com_name") + " com_status=" + main.getUserInfo().Read("com_status")
                + " author_status=" + main.getUserInfo().Read("author_status") + " duties=" + main.getUserInfo().ReadSet("duty"));
    }
}
