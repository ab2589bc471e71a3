/*
 * Walks the demo application flow that follows login: the term slider, then the identity, card
 * picture, authority and phone steps, then the verdict shown back on DemoMainActivity. The flow
 * keeps its state in static fields, so freshFlow resets them before every test. The stub server's
 * channel package, with its enableWrapper and enableDC flags, decides whether the demo stays open
 * and which verdict it gives. next taps a button and creates the screen it starts. pick answers
 * the card screen's chooser and gallery request with a picture written to the cache directory, and
 * shown reports the size of the bitmap on display.
 */
package com.market.demo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lygj.AppTest;
import com.lygj.R;
import com.lygj.app.App;
import com.lygj.util.SpUtil;
import com.market.account.AccountTest;
import com.market.account.activity.UserLoginActivity;
import com.market.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static com.market.account.AccountTest.USER;
import static com.market.account.AccountTest.click;
import static com.market.account.AccountTest.text;
import static com.market.account.AccountTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The demo flow: after a login, from the term to the verdict, by the channel package.
 */
@RunWith(RobolectricTestRunner.class)
public class DemoFlowTest extends AppTest {

    @Before
    public void freshFlow() {
        // the flow keeps its state in static fields, as a process would between screens
        DemoMainActivity.savedProgress = 0;
        DemoMainActivity.auditRejected = false;
        DemoMainActivity.reapplyLater = false;
        DemoMainActivity.dcFlag = null;
        DemoPhoneActivity.phoneNumber = null;
    }

    private void channel(int wrapper, int dc) {
        // Both flags are written into the stub's channel state under the server's lock, so the
        // next getChlPkg answer carries them.
        synchronized (server) {
            JsonObject channel = server.state().getAsJsonObject("channel");
            channel.addProperty("enableWrapper", wrapper);
            channel.addProperty("enableDC", dc);
        }
    }

    /** Taps a screen's button and starts the screen it asks for. */
    private <T extends Activity> T next(Activity screen, int id) throws Exception {
        screen.findViewById(id).performClick();
        idle();
        // start fails unless the tap recorded an activity start.
        return start(shadowOf(screen).getNextStartedActivity());
    }

    /** Picks a width x height picture from the gallery for one side of the card. */
    private void pick(DemoIDCardctivity card, int side, int width, int height) throws Exception {
        pick(card, side, Uri.fromFile(picture(card, side, width, height)));
    }

    private static File picture(Activity card, int side, int width, int height) throws Exception {
        // One file per side, named by the view id, in the screen's cache directory; picking the
        // same side again overwrites it.
        File file = new File(card.getCacheDir(), "card" + side + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Only the bitmap's size matters, since shown later reads the width and height back.
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Picks the picture the gallery returns as picked for one side of the card. */
    private void pick(DemoIDCardctivity card, int side, Uri picked) {
        card.findViewById(side).performClick();
        idle();
        // Item 1 of the chooser dialog is the gallery choice, which is expected to send an
        // ACTION_GET_CONTENT request.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        idle();
        ShadowActivity.IntentForResult gallery = shadowOf(card).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        // Answers that request as if the user had picked the given uri.
        shadowOf(card).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(picked));
        idle();
    }

    private static String shown(Activity screen, int id) {
        // Throws a ClassCastException if the view holds anything other than a bitmap drawable.
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) screen.findViewById(id)).getDrawable()).getBitmap();
        return bitmap.getWidth() + "x" + bitmap.getHeight();
    }

    @Test
    public void demoLeadsFromTheTermThroughTheStepsToItsVerdict() throws Exception {
        SpUtil.putString("username", USER);
        MainActivity main = (MainActivity) launch();
        main.findViewById(R.id.rb_homemy).performClick();
        UserLoginActivity login = start(shadowOf(main).getNextStartedActivity());
        click(login, R.id.tv_passwordlogin);
        type(login, R.id.et_password, "abc123");
        click(login, R.id.tv_login);
        DemoMainActivity demo = start(shadowOf(main).getNextStartedActivity());
        // the signed channel request was accepted and the package lets the first run stay
        assertEquals(1, server.hits("/api/c/getChlPkg"));
        assertFalse(demo.isFinishing());

        SeekBar term = (SeekBar) demo.findViewById(R.id.seekBar);
        // Setting 50 lands on 60 because the slider snaps the term, and dayNumber shows the
        // snapped value.
        term.setProgress(50);
        assertEquals(60, term.getProgress());
        assertEquals("60", text(demo, R.id.dayNumber));
        DemoIdentifityActivity identity = next(demo, R.id.affirm);
        // Leaving the term screen saves the term in DemoMainActivity.savedProgress.
        assertEquals(60, DemoMainActivity.savedProgress);
        DemoIDCardctivity card = next(identity, R.id.affirm);
        // Without pictures, the card step shows a toast and starts nothing.
        card.findViewById(R.id.affirm).performClick();
        idle();
        assertEquals("请提交身份证正反照片", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(card).getNextStartedActivity());
        // The two sides get different sizes, 7x5 and 3x9, so each picture is shown to have landed
        // in its own view.
        pick(card, R.id.select_front, 7, 5);
        pick(card, R.id.select_back, 3, 9);
        assertEquals("7x5", shown(card, R.id.image_front));
        assertEquals("3x9", shown(card, R.id.image_back));
        assertEquals(View.GONE, card.findViewById(R.id.add_image_front).getVisibility());
        DemoAuthorityActivity authority = next(card, R.id.affirm);
        DemoPhoneActivity phone = next(authority, R.id.affirm);
        // The phone step shows the saved username.
        assertEquals(USER, text(phone, R.id.phoneNumber));
        DemoFinishActivity finish = next(phone, R.id.affirm);
        finish.findViewById(R.id.affirm).performClick();
        Intent back = shadowOf(finish).getNextStartedActivity();
        // The finish screen returns to the demo's main screen with clear-top only.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags());
        DemoMainActivity verdict = start(back);
        // enableDC 1: the application is turned down, and the demo does not come again
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您的资质未通过审核", shadowOf(dialog).getMessage().toString());
        dialog.dismiss();
        idle();
        assertTrue(verdict.isFinishing());
        // After the verdict isFirstRun is false, so the demo will not open again as a first run.
        assertFalse(verdict.isFirstRun());

        Activity remind = start(new Intent(App.getContext(), DemoRemindActivity.class));
        // The remind screen's content is a single text view.
        View shown = ((ViewGroup) remind.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("温馨提示：请按时还款", ((TextView) shown).getText().toString());
    }

    @Test
    public void aCardPictureFromDownloadsLoadsAndOneWithoutAPathIsReported() throws Exception {
        DemoIDCardctivity card = start(new Intent(App.getContext(), DemoIDCardctivity.class));
        // the Downloads provider names a file "raw:" and its path on recent versions
        ProviderInfo downloads = new ProviderInfo();
        // Registering this provider with the package manager as a documents provider under the
        // Downloads authority makes DocumentsContract treat the built uri as a document uri.
        downloads.authority = "com.android.providers.downloads.documents";
        downloads.packageName = card.getPackageName();
        downloads.name = "Downloads";
        shadowOf(card.getPackageManager()).addOrUpdateProvider(downloads);
        shadowOf(card.getPackageManager()).addIntentFilterForProvider(new ComponentName(downloads.packageName, downloads.name),
                new IntentFilter(DocumentsContract.PROVIDER_INTERFACE));
        // The document id is "raw:" followed by the file path, and the screen is expected to read
        // the path from it.
        String raw = "raw:" + picture(card, R.id.select_front, 4, 6).getPath();
        pick(card, R.id.select_front, DocumentsContract.buildDocumentUri(downloads.authority, raw));
        assertEquals("4x6", shown(card, R.id.image_front));
        // a gallery whose rows carry no file path (its rows hold one column, "body")
        Robolectric.setupContentProvider(AccountTest.SmsInbox.class, "photos");
        pick(card, R.id.select_back, Uri.parse("content://photos/1"));
        assertEquals("获取图片失败！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void channelPackageDecidesWhetherTheDemoStaysAndItsVerdict() throws Exception {
        SpUtil.putString("username", USER);
        Intent open = new Intent(App.getContext(), DemoMainActivity.class);
        // enableWrapper 0 closes the demo at once, even on a first run.
        channel(0, 1);
        assertTrue(start(open).isFinishing());
        // after the first run: enableDC 0 asks to come back later, 1 leaves at once
        App.getContext().getSharedPreferences("share", 0).edit().putBoolean("isFirstRun_" + USER, false).commit();
        // After the first run, enableWrapper 1 with enableDC 1 also closes the demo at once.
        channel(1, 1);
        assertTrue(start(open).isFinishing());
        channel(1, 0);
        // enableDC 0 keeps the screen open with a come-back-later dialog and a disabled affirm
        // button.
        DemoMainActivity later = start(open);
        assertFalse(later.isFinishing());
        AlertDialog asked = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请三日后再来申请！", shadowOf(asked).getMessage().toString());
        assertFalse(later.findViewById(R.id.affirm).isEnabled());
        // with enableDC 0 the finished flow's verdict is "later", without asking the server again
        DemoFinishActivity finish = start(new Intent(App.getContext(), DemoFinishActivity.class));
        DemoMainActivity verdict = next(finish, R.id.affirm);
        // A new dialog, not the earlier one, carries the same message.
        assertNotSame(asked, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("请三日后再来申请！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(verdict.isFinishing());
        // Each of the three starts of DemoMainActivity asked the server once, and the return from
        // the finish screen asked nothing.
        assertEquals(3, server.hits("/api/c/getChlPkg"));
    }
}
