package com.project.higer.learndriveplatform;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.project.higer.learndriveplatform.view.OpenAgreeDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

import server.StubServer;

/**
 * The README's start: stubs/server starts in this process, Robolectric creates the manifest's
 * Application, the launcher intent starts the app, and what shows is saved to target/start.png
 * with its visible texts printed.
 * Run with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        StubServer.start();
        Activity shown = AppRun.start(AppRun.launcherIntent());
        // a first run asks for consent first: agree, as a user would
        Dialog consent = ShadowDialog.getLatestDialog();
        if (consent instanceof OpenAgreeDialog && consent.isShowing()) consent.findViewById(R.id.agree_btn).performClick();
        for (Activity next = AppRun.next(); next != null; next = AppRun.next()) shown = next;
        View root = shown.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("showing " + shown.getClass().getName() + ", screenshot target/start.png");
        System.out.println("texts: " + AppRun.texts(root));
    }
}
