/*
 * Robolectric tests of JNIBoki's static helpers, usable once AppActivity's onCreate has registered
 * itself. They cover the package lookup and capture sharing, checked through the copy written
 * under the public Pictures folder, the chooser the activity starts and the log.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class JNIBokiTest {

    private AppActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /**
     * Expects the activity's next launch to be a chooser titled "Share with ..." around an
     * image/png ACTION_SEND, and returns that inner intent; with no launch it fails on null.
     */
    private Intent sharedIntent() {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share with ...", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        return send;
    }

    @Test
    public void packageCheckTellsInstalledFromMissing() {
        assertTrue(JNIBoki.doesPckExistsOnAndroid(activity.getPackageName()));
        assertFalse(JNIBoki.doesPckExistsOnAndroid("com.welretia.not.installed"));
    }

    @Test
    public void shareCopiesCaptureAndSharesTheCopy() throws Exception {
        // The content is arbitrary: the test only demands that the copy match it byte for byte.
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n', 1, 2, 3};
        File capture = File.createTempFile("capture", ".png");
        Files.write(capture.toPath(), png);

        assertTrue(JNIBoki.shareCapture(capture.getPath()));

        File[] copies = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "TinyMiner").listFiles();
        // Exactly one copy is expected, named TinyMiner_ plus a four-digit group and five
        // two-digit groups joined by underscores, then .png.
        assertEquals(1, copies.length);
        assertTrue(copies[0].getName().matches("TinyMiner_\\d{4}(_\\d\\d){5}\\.png"));
        assertArrayEquals(png, Files.readAllBytes(copies[0].toPath()));
        Intent send = sharedIntent();
        assertEquals("Tiny Miner", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Check out my Tiny Miner screenshot!", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(Uri.fromFile(copies[0]), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void missingCaptureIsLoggedAndNotShared() {
        // Cleared so an earlier launch isn't read as a share; the null check then shows nothing
        // started.
        shadowOf(activity).clearNextStartedActivities();
        assertFalse(JNIBoki.shareCapture("/no/such/capture.png"));
        // The first line under log tag "tag" must name the missing path.
        assertTrue(ShadowLog.getLogsForTag("tag").get(0).msg.contains("/no/such/capture.png"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
