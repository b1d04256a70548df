package com.dalnofen;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;

/**
 * Base of the app's tests. ButterKnife ignores clicks until the main looper has run after the
 * last one; a test that ends right after a click would leave them ignored in the next test, whose
 * looper is new, so each test starts with clicks enabled. It also holds the view helpers the
 * tests share.
 */
public abstract class AppTest {

    @Before
    public void enableClicks() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The row at this position once the list is laid out tall enough to hold every row. */
    static View row(RecyclerView list, int position) {
        list.requestLayout();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 30000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
