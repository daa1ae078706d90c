/*
 * Checks, under Robolectric with BaseApplication, that a BaseActivity subclass gets its layout and
 * a ButterKnife-style binding that the base finds by class name. The binding must be applied
 * before the three hooks, which must run in a fixed order. AppManager must be able to finish the
 * activity by its class, and destroying it must unbind. Probe records every hook call in a list,
 * and Probe_ViewBinding fills and clears Probe's webView field, so the test can read the call
 * order and the binding state at each stage.
 */
package com.alvevik.libquickstart.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.webkit.WebView;

import com.alvevik.libquickstart.R;
import com.alvevik.libquickstart.util.AppManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import butterknife.Unbinder;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class BaseActivityTest {

    public static class Probe extends BaseActivity {
        /**
         * Each entry is added at the moment its hook runs, so the list order is the call order.
         */
        final List<String> calls = new ArrayList<>();
        WebView webView;

        @Override
        public int getLayoutId() {
            return R.layout.activity_web_view;
        }

        @Override
        public void initView() {
            // Records two facts as of initView: whether the binding has already run (webView is
            // set), and whether the base's context field is this activity.
            calls.add("initView " + (webView != null) + " " + (context == this));
        }

        @Override
        public void bindListeners() {
            calls.add("bindListeners");
        }

        @Override
        public void initData() {
            calls.add("initData");
        }
    }

    /** What butterknife writes for a @BindView field; the base finds it by name. */
    public static class Probe_ViewBinding implements Unbinder {
        private Probe target;

        /**
         * Sets the field from the inflated layout, so after setup probe.webView is the very object
         * findViewById returns.
         */
        public Probe_ViewBinding(Probe target, View source) {
            this.target = target;
            target.webView = source.findViewById(R.id.webView);
        }

        @Override
        public void unbind() {
            // Clearing the field here is what lets the last assertion show that destroy unbinds.
            target.webView = null;
        }
    }

    @Test
    public void subclassGetsItsLayoutBindingsAndHooksAndCanBeFinishedByClass() {
        // setup() takes the activity through create, start and resume, and the hooks run within
        // that.
        ActivityController<Probe> controller = Robolectric.buildActivity(Probe.class).setup();
        Probe probe = controller.get();
        assertSame(probe.findViewById(R.id.webView), probe.webView);
        assertEquals(List.of("initView true true", "bindListeners", "initData"), probe.calls);

        // Finishing goes through AppManager by class, not through the activity itself, so the
        // activity must have been registered with AppManager while it was created.
        AppManager.getInstance().finishActivity(Probe.class);
        assertTrue(probe.isFinishing());
        controller.destroy();
        assertEquals(null, probe.webView);
    }
}
