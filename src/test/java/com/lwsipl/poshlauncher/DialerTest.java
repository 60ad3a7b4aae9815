/*
 * Robolectric tests of the dialer page. Each test starts the Launcher, moves the pager to page 2
 * and takes the static number field. The helpers find the pad keys by the character they show, the
 * delete button as the ImageView beside the field, and the call button as the variant-1 shape
 * view. The tests cover the 15-character limit, deleting and clearing, and placing a call with the
 * CALL_PHONE permission, without it, and when no activity takes the call.
 */
package com.lwsipl.poshlauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import app.dialer.DialerFragment;
import app.home.widget.GradientShapeView;

@RunWith(RobolectricTestRunner.class)
public class DialerTest {
    private Launcher launcher;
    private EditText field;

    @Before
    public void openTheDialer() {
        launcher = Device.start();
        // Page 2 hosts the dialer; DialerFragment's static fields are set once its views are
        // built.
        launcher.viewPager.setCurrentItem(2);
        field = DialerFragment.numberField;
    }

    /** The keypad key showing the character. */
    private View key(String character) {
        for (GradientShapeView key : Device.find(DialerFragment.keypadGrid, GradientShapeView.class)) {
            // A key's effect field holds the character it types; the first key that matches is
            // returned.
            if (character.equals(key.effect)) {
                return key;
            }
        }
        throw new AssertionError("no key " + character);
    }

    private View deleteButton() {
        // The delete button is found as the ImageView that shares the number field's parent,
        // searched from the field's root view.
        return Device.find(field.getRootView(), ImageView.class).stream()
                .filter(view -> view.getParent() == field.getParent()).findFirst().get();
    }

    /** The call button is the dialer page's one icon-style shape view (variant 1). */
    private View callButton() {
        ViewGroup page = (ViewGroup) DialerFragment.keypadGrid.getParent();
        return Device.find(page, GradientShapeView.class).stream().filter(view -> view.variant == 1).findFirst().get();
    }

    private void type(String keys) {
        for (char c : keys.toCharArray()) {
            key(String.valueOf(c)).performClick();
        }
    }

    @Test
    public void keysTypeUpToFifteenCharacters() {
        // Twelve characters, still under the limit.
        type("0123456789*#");
        assertEquals("0123456789*#", field.getText().toString());
        // Only the first three of these four fit: 12 + 3 = 15, so the trailing 4 is dropped.
        type("1234");
        assertEquals("0123456789*#123", field.getText().toString());
    }

    @Test
    public void deleteRemovesTheLastCharacterAndALongPressClearsHarmlesslyWhenEmpty() {
        type("123");
        deleteButton().performClick();
        assertEquals("12", field.getText().toString());
        deleteButton().performLongClick();
        assertEquals("", field.getText().toString());
        // A tap and a long press on an empty field must not throw and must leave it empty.
        deleteButton().performClick();
        deleteButton().performLongClick();
        assertEquals("", field.getText().toString());
    }

    @Test
    public void callWithThePermissionDialsTheEncodedNumberAndEmptiesTheField() {
        // With the permission granted, the click places the call directly instead of asking for
        // it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        type("*12#");
        callButton().performClick();
        Intent call = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // '#' is escaped; '*' is an unreserved character that Uri.encode leaves as it is.
        assertEquals("tel:*12%23", call.getDataString());
        // The field is emptied only after a call has been started.
        assertEquals("", field.getText().toString());
    }

    @Test
    public void callWithoutThePermissionRequestsItAndPlacesNoCall() {
        type("12");
        callButton().performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(launcher).getLastRequestedPermission();
        // Request code 23 is the one the dialer uses for its CALL_PHONE request.
        assertEquals(23, request.requestCode);
        assertEquals(Manifest.permission.CALL_PHONE, request.requestedPermissions[0]);
        // Drains every started activity and checks that none of them is a call.
        for (Intent started; (started = shadowOf(launcher).getNextStartedActivity()) != null; ) {
            assertNotEquals(Intent.ACTION_CALL, started.getAction());
        }
        // The typed number is kept while the permission is being requested.
        assertEquals("12", field.getText().toString());
    }

    @Test
    public void callThatNoActivityTakesKeepsTheNumber() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // With checkActivities on, startActivity throws ActivityNotFoundException when no activity
        // resolves the intent, and nothing here resolves ACTION_CALL.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        type("12");
        callButton().performClick();
        // The failed call leaves the typed number in place.
        assertEquals("12", field.getText().toString());
    }
}
