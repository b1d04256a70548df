package com.dalnofen;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;

/**
 * Base of the app's tests. ButterKnife ignores clicks until the main looper has run after the
 * last one; a test that ends right after a click would leave them ignored in the next test, whose
 * looper is new, so each test starts with clicks enabled.
 */
public abstract class AppTest {

    @Before
    public void enableClicks() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }
}
