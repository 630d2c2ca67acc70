package com.qw.linkent.purchase;

import android.app.Activity;

import com.qw.linkent.purchase.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: the stand-in server, then the app from its launcher, printing each
 * screen it reaches until MainActivity has loaded the home status of the signed-in user (the seeded
 * company's admin when the property purchase.phone is not set otherwise).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        Activity screen = App.launch();
        System.out.println(App.screen(screen));
        while (!(screen instanceof MainActivity)) {
            screen = App.follow(screen);
            System.out.println(App.screen(screen));
        }
    }
}
