/*
 * Tests the address list, the add form and the region picker, with a user signed in before each
 * test. The server's stored addresses for that user are the identities array of user(1). Tests
 * read that array directly to check what a save or a delete changed, and one test adds a second
 * address to it before opening the list. The form receives its region through an EventBus message
 * rather than from the picker screen. The delete test sets address 1 back as the default once it
 * is done.
 */
package com.welritor.club.wallet;

import static com.welritor.club.AppRunner.closeAll;
import static com.welritor.club.AppRunner.open;
import static com.welritor.club.AppRunner.signIn;
import static com.welritor.club.AppRunner.tap;
import static com.welritor.club.AppRunner.tapDialog;
import static com.welritor.club.AppRunner.until;
import static com.welritor.club.AppRunner.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welritor.club.R;
import com.welritor.club.ui.activity.AddAddressActivity;
import com.welritor.club.ui.activity.ChooseAddressActivity;
import com.welritor.club.ui.activity.MyAddressActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.WalletRoutes;
import unnamed.EventBus;
import unnamed.EventMessage;

import static org.robolectric.Shadows.shadowOf;

/** The delivery addresses: the list, the form and the region picker, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    @After
    public void closeScreens() {
        closeAll();
    }

    @Before
    public void signedIn() {
        signIn();
    }

    /**
     * Looked up afresh on each call through user(1).
     */
    static JsonArray addresses() throws Exception {
        return user(1).getAsJsonArray("identities");
    }

    @Test
    public void aCompleteAddressIsKeptAndAnEmptyNameIsRefused() throws Exception {
        // The count before the save is the index where the new address must appear, at the end of
        // the array.
        int before = addresses().size();
        AddAddressActivity form = open(AddAddressActivity.class, host -> AddAddressActivity.start(host, null, "1.56.test"));
        // An empty form is refused with the name message and stays open.
        form.findViewById(R.id.tv_title_right).performClick();
        assertEquals("Please enter the recipient's name", ShadowToast.getTextOfLatestToast());

        form.mEdtUserName.setText("Leo Wang");
        form.mEdtIdCard.setText("330106199001011234");
        form.mEdtMail.setText("leo@example.com");
        form.mEdtLocationDetail.setText("1 River Road");
        // the region as the picker hands it back
        EventBus.post(new EventMessage("KEY_ADD_ADDRESS", "Zhejiang、Hangzhou、Gongshu、310011"));
        // Idling lets any main-thread work caused by the post run before the save click.
        shadowOf(Looper.getMainLooper()).idle();
        form.findViewById(R.id.tv_title_right).performClick();
        until("address kept", () -> form.isFinishing());
        JsonObject added = addresses().get(before).getAsJsonObject();
        assertEquals("Leo Wang", added.get("name").getAsString());
        assertEquals("Gongshu", added.get("area").getAsString());
        // No phone number is typed in this test, so the saved record must carry the signed-in
        // user's own phone number.
        assertEquals(user(1).get("phone").getAsString(), added.get("phoneNumber").getAsString());
    }

    @Test
    public void anAddressIsMadeTheDefaultAndDeleted() throws Exception {
        JsonObject me = user(1);
        // A second address is made by copying the first with dataId 90 and isDefault 0, and it is
        // added to the server's data before the list opens.
        JsonObject second = addresses().get(0).getAsJsonObject().deepCopy();
        second.addProperty("dataId", 90);
        second.addProperty("isDefault", 0);
        addresses().add(second);
        MyAddressActivity list = open(MyAddressActivity.class, host -> MyAddressActivity.start(host, "1.56.test", false));
        int count = addresses().size();
        until("addresses", () -> list.addresses.size() == count);

        // Targets the view tagged with address id 90; Integer.valueOf lets equals compare against
        // the tag object.
        tap(list, R.id.iv_selected_default, tag -> Integer.valueOf(90).equals(tag));
        until("default", () -> list.addresses.stream().anyMatch(a -> a.getDataId() == 90 && a.getIsDefault() == 1));
        assertEquals("All set", ShadowToast.getTextOfLatestToast());

        tap(list, R.id.iv_delete, tag -> Integer.valueOf(90).equals(tag));
        // Deleting asks for confirmation first, so the dialog's confirm button must be tapped.
        tapDialog(list, R.id.tv_dialog_confirm);
        // the app's reloaded list follows the stand-in's delete, so its list is read once that has answered
        until("list reloaded", () -> list.addresses.stream().noneMatch(a -> a.getDataId() == 90));
        assertNull(WalletRoutes.identity(me, 90));
        // Address 90 had been made the default before it was deleted, so address 1 is set back as
        // the default for later tests.
        WalletRoutes.identity(me, 1).addProperty("isDefault", 1);
    }

    @Test
    public void thePickerLoadsTheCountiesOfTheChosenCityAndHandsBackTheRegion() throws Exception {
        // Province and city are given, so the picker loads that city's counties, with Xihu first.
        ChooseAddressActivity picker = open(ChooseAddressActivity.class, host -> ChooseAddressActivity.start(host, "Zhejiang", "Hangzhou", null));
        until("counties", () -> !picker.counties.isEmpty());
        assertEquals("Xihu", picker.counties.get(0).getAreaName());
        assertFalse(picker.isFinishing());
        // A bare view tagged 0 is handed to the county listener as if the first row were clicked,
        // and that click must close the picker.
        View county = new View(picker);
        county.setTag(0);
        picker.countyAdapter.itemClickListener.onClick(county);
        assertTrue("the picker did not close", picker.isFinishing());
    }

    @Test
    public void aTypedPhoneNumberStaysWhenItsFieldIsFocusedAgain() {
        AddAddressActivity form = open(AddAddressActivity.class, host -> AddAddressActivity.start(host, null, "1.56.test"));
        // The number is typed while the field has focus, then focus leaves and comes back; the
        // text must survive both changes.
        form.mEdtPhoneNumber.requestFocus();
        form.mEdtPhoneNumber.setText("13912345678");
        form.mEdtUserName.requestFocus();
        form.mEdtPhoneNumber.requestFocus();
        assertEquals("13912345678", form.mEdtPhoneNumber.getText().toString());
    }
}
