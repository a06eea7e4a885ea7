/*
 * Checks FacebookInitProvider under the authority com.program.FacebookInitProvider. Acquiring that
 * authority makes Android create the provider, whose start initializes FacebookSdk with the
 * application; its data methods then answer null or 0. While "safedk.disabled" names com.facebook,
 * the SDK stays uninitialized and the data methods answer an empty cursor, an empty type and
 * Uri.EMPTY. A provider built by hand, with no context attached, must log its failed start and
 * return false. Setup clears FacebookSdk's static context so each test starts uninitialized.
 */
package com.facebook.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentProviderClient;
import android.content.ContentValues;
import android.net.Uri;

import com.facebook.AccessTokenManager;
import com.facebook.FacebookSdk;
import com.facebook.FacebookSdkNotInitializedException;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FacebookInitProviderTest {
    private static final Uri URI = Uri.parse("content://com.program.FacebookInitProvider");

    private final Application app = RuntimeEnvironment.getApplication();

    // Robolectric keeps static fields from test to test: each test starts with the SDK not initialized
    @Before
    public void forgetFacebookSdk() throws Exception {
        // The field is private with no reset method, so reflection sets it to null, the state in
        // which getApplicationContext throws.
        Field context = FacebookSdk.class.getDeclaredField("applicationContext");
        context.setAccessible(true);
        context.set(null, null);
    }

    @After
    public void enableSdks() {
        System.clearProperty("safedk.disabled");
    }

    // Android creates the provider from the manifest when its authority is first used
    private ContentProvider manifestProvider() {
        // The client is closed on return, but the tests go on calling the local provider instance
        // it handed back.
        try (ContentProviderClient client = app.getContentResolver().acquireContentProviderClient(URI)) {
            return client.getLocalContentProvider();
        }
    }

    @Test
    public void startsTheFacebookSdk() {
        ContentProvider provider = manifestProvider();
        assertSame(app, FacebookSdk.getApplicationContext());
        // AccessTokenManager.getInstance reads FacebookSdk.getApplicationContext, so this call
        // throws FacebookSdkNotInitializedException unless the provider has initialized the SDK.
        AccessTokenManager.getInstance();
        assertNull(provider.query(URI, null, null, null, null));
        assertNull(provider.getType(URI));
        assertNull(provider.insert(URI, new ContentValues()));
        assertEquals(0, provider.delete(URI, null, null));
        assertEquals(0, provider.update(URI, new ContentValues(), null, null));
    }

    @Test
    public void leavesTheSdkAloneAndAnswersEmptyWhileFacebookIsOff() {
        System.setProperty("safedk.disabled", "com.facebook");
        ContentProvider provider = manifestProvider();
        assertThrows(FacebookSdkNotInitializedException.class, FacebookSdk::getApplicationContext);
        // When enabled, query returns null; when disabled, it returns a cursor with zero rows.
        assertEquals(0, provider.query(URI, null, null, null, null).getCount());
        assertEquals("", provider.getType(URI));
        assertSame(Uri.EMPTY, provider.insert(URI, new ContentValues()));
    }

    @Test
    public void logsAFailedStartInsteadOfThrowing() {
        // The instance has no attached context, so its start fails; onCreate must return false and
        // log under tag "FacebookInitProvider" instead of throwing, and the SDK stays
        // uninitialized.
        assertFalse(new FacebookInitProvider().onCreate());
        assertTrue(ShadowLog.getLogsForTag("FacebookInitProvider").stream()
                .anyMatch(log -> log.msg.equals("Failed to auto initialize the Facebook SDK")));
        assertThrows(FacebookSdkNotInitializedException.class, FacebookSdk::getApplicationContext);
    }
}
