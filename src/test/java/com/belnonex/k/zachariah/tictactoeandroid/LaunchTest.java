/*
 * Builds MainActivity on empty app data, prints the visible text of the first screen, and asserts
 * that the terms fragment is up with its agree button shown but disabled.
 */
package com.belnonex.k.zachariah.tictactoeandroid;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.bluetooth.TermsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Launches MainActivity as a phone does on a fresh install and prints what the first screen shows. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void freshInstallShowsThePrivacyPolicyWithItsAgreeButton() {
        // Robolectric gives each test fresh app data, so no acceptance is stored yet.
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ViewGroup container = activity.findViewById(R.id.fragmentContainer);
        StringBuilder screen = new StringBuilder();
        print(container, screen);
        System.out.println("First screen:\n" + screen);

        assertTrue(activity.fragmentManager.A("FRAGMENT_PRIVACY_POLICY") instanceof TermsFragment);
        Button agree = activity.findViewById(2131230827);
        // The button stays disabled until the policy text has been scrolled, as ScreensTest shows.
        assertTrue(agree.isShown());
        assertFalse(agree.isEnabled());
    }

    /**
     * Walks the view tree depth first and writes each shown TextView on its own line, with buttons
     * as [text]. Hidden groups are still walked, but their children fail isShown and print
     * nothing.
     */
    static void print(View view, StringBuilder out) {
        if (view instanceof TextView && view.isShown()) {
            out.append(view instanceof Button ? "[" + ((TextView) view).getText() + "]" : ((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
