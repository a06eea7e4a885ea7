/*
 * Checks the Facebook exception subclasses. While enabled, each keeps the message and cause it is
 * given, and the cause-only constructor takes the cause's toString as its message. While
 * "safedk.disabled" names com.facebook, every message becomes one fixed notice and a given cause
 * is dropped.
 */
package com.facebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FacebookExceptionsTest {
    private static final String DISABLED = "SafeDK: SDK com.facebook has been disabled";

    @After
    public void enableSdks() {
        // System properties live on across tests in the same JVM, so the property must be cleared
        // or later tests would see the SDK disabled.
        System.clearProperty("safedk.disabled");
    }

    @Test
    public void keepMessageAndCause() {
        Throwable cause = new IllegalStateException("token expired");
        for (FacebookException e : new FacebookException[] {
                new FacebookAuthorizationException("denied", cause),
                new FacebookOperationCanceledException("denied", cause),
                new FacebookSdkNotInitializedException("denied", cause)}) {
            assertEquals("denied", e.getMessage());
            assertSame(cause, e.getCause());
        }
        FacebookException causeOnly = new FacebookOperationCanceledException(cause);
        // Follows RuntimeException(Throwable): the message here is
        // "java.lang.IllegalStateException: token expired".
        assertEquals(cause.toString(), causeOnly.getMessage());
        assertSame(cause, causeOnly.getCause());
    }

    @Test
    public void carrySafeDkNoticeWhileFacebookIsOff() {
        System.setProperty("safedk.disabled", "com.facebook");
        assertEquals(DISABLED, new FacebookAuthorizationException("denied").getMessage());
        assertEquals(DISABLED, new FacebookSdkNotInitializedException().getMessage());
        FacebookException causeOnly = new FacebookOperationCanceledException(new IllegalStateException());
        assertEquals(DISABLED, causeOnly.getMessage());
        // In the disabled state the cause-only constructor keeps no cause at all.
        assertNull(causeOnly.getCause());
    }
}
