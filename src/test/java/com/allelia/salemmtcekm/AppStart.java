/*
 * Drives the app from its launcher intent through the splash, sign-in and dashboard screens to the
 * parish directory, under Robolectric with native graphics so that drawing produces real pixels.
 * show builds each screen, prints its visible texts and saves a PNG of it. start chains the
 * screens through the intent each one starts, runs the background sync before the dashboard is
 * built, and waits on the main looper, where replies are delivered.
 */
package com.allelia.salemmtcekm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.allelia.salemmtcekm.activities.Dashboard;
import com.allelia.salemmtcekm.activities.Login;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Not a test: the README's start. Runs the server stand-in and the app in Robolectric from the
 * launcher intent, signs a member in, and prints each screen reached with a picture of it in
 * target/screens.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTest {

    private Activity show(Class<? extends Activity> screen, Intent intent) throws Exception {
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        // The condition is already true, so this only runs pending main-looper work once; replies
        // already received reach the screen before it is read.
        await(() -> true);
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("== " + screen.getSimpleName() + ":" + texts);
        // The picture takes the laid-out size of the decor view; a zero width or height would make
        // createBitmap throw.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // Each file is named after the screen class, so a later visit to the same screen
        // overwrites its picture.
        File file = new File("target/screens/" + screen.getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return activity;
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // A view that is not visible is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.append(" [").append(((TextView) view).getText()).append(']');
        if (view instanceof ViewGroup) {
            // Children are visited depth-first, so texts print in layout order, each one
            // bracketed, for example " [Sign in]".
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    @Test
    public void start() throws Exception {
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = Robolectric.buildActivity(com.allelia.salemmtcekm.activities.Splash.class, launcher).setup().get();
        // The splash screen is not captured; only the intent it starts next is used.
        Intent next = shadowOf(splash).getNextStartedActivity();
        Login login = (Login) show(Login.class, next);
        grantThroughDexter(login, android.Manifest.permission.READ_PHONE_STATE);
        ((EditText) login.findViewById(R.id.login_mobile)).setText("9847000101");
        ((EditText) login.findViewById(R.id.login_pass)).setText("abraham123");
        tap(login.findViewById(R.id.login_bt));
        // Waits until Login finishes itself before reading what it started.
        await(login::isFinishing);
        // Robolectric records started services without running them; this takes that entry off the
        // queue, and sync then runs AutoUpdate itself.
        shadowOf(login.getApplication()).getNextStartedService();
        sync();
        Dashboard home = (Dashboard) show(Dashboard.class, shadowOf(login).getNextStartedActivity());
        await(() -> ((TextView) home.findViewById(R.id.flash_news)).getText().length() > 0);
        show(com.allelia.salemmtcekm.activities.ParishDirectory.class, DrawerScreensTest.tapTile(home, R.id.parish_directory));
    }
}
