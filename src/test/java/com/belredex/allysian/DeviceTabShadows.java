package com.belredex.allysian;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.Application;
import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.TabHost;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Lets TabActivity, ActivityGroup and TabHost run their own framework code, as on a device (robolectric.properties
 * names these shadows). Robolectric's default shadows of these classes (and of TabSpec) replace the content's TabHost
 * with a new, never set-up one and keep added tabs out of the TabWidget, so a tab screen like MainActivity cannot run
 * under them. The embedded activities of a tab are run by {@link DeviceLocalActivityManager}.
 */
public final class DeviceTabShadows {

    private DeviceTabShadows() {
    }

    /** ActivityGroup as on a device: the current activity is the one its LocalActivityManager shows. */
    @Implements(ActivityGroup.class)
    public static class DeviceActivityGroup extends ShadowActivity {
    }

    /** TabActivity as on a device: the TabHost is the one of the content view, set up when the content is set. */
    @Implements(TabActivity.class)
    public static class DeviceTabActivity extends DeviceActivityGroup {
    }

    /** TabHost as on a device: tabs go into its TabWidget, and a tab's intent starts an embedded activity. */
    @Implements(TabHost.class)
    public static class DeviceTabHost extends ShadowViewGroup {
    }

    /** TabSpec as on a device: its indicator and content are what TabHost.addTab uses. */
    @Implements(TabHost.TabSpec.class)
    public static class DeviceTabSpec {
    }

    /**
     * LocalActivityManager as on a device: each tab's activity is embedded in the parent (its getParent() is the
     * parent from onCreate on, its window's decor view becomes the tab content) and follows the parent's lifecycle;
     * only the current one is resumed. The framework does this through ActivityThread.startActivityNow, which
     * Robolectric cannot run; here Robolectric's ActivityController drives each embedded activity instead.
     */
    @Implements(LocalActivityManager.class)
    public static class DeviceLocalActivityManager {
        private static final int CREATED = 1;
        private static final int STARTED = 2;
        private static final int RESUMED = 3;

        @RealObject
        private LocalActivityManager real;
        private final Map<String, Embedded> embedded = new LinkedHashMap<>();
        private String currentId;
        private int state = CREATED;

        private static final class Embedded {
            ActivityController<? extends Activity> controller;
            int state;
            boolean stopped;
        }

        @Implementation
        protected Window startActivity(String id, Intent intent) {
            Embedded e = embedded.get(id);
            if (e != null && !e.controller.get().getIntent().filterEquals(intent)) {
                destroyActivity(id, true);
                e = null;
            }
            if (currentId != null && !currentId.equals(id) && embedded.containsKey(currentId)) {
                moveTo(embedded.get(currentId), Math.min(state, STARTED));
            }
            if (e == null) {
                e = create(id, intent);
                embedded.put(id, e);
            }
            currentId = id;
            moveTo(e, state);
            return e.controller.get().getWindow();
        }

        private Embedded create(String id, Intent intent) {
            final Activity parent = ReflectionHelpers.getField(real, "mParent");
            Class<? extends Activity> type;
            try {
                type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            } catch (ClassNotFoundException ex) {
                throw new IllegalArgumentException("No activity for " + intent, ex);
            }
            final Embedded e = new Embedded();
            e.controller = Robolectric.buildActivity(type, intent);
            Application app = RuntimeEnvironment.getApplication();
            Application.ActivityLifecycleCallbacks embed = new Application.ActivityLifecycleCallbacks() {
                @Override public void onActivityPreCreated(Activity activity, Bundle saved) {
                    if (activity == e.controller.get()) {
                        ReflectionHelpers.setField(Activity.class, activity, "mParent", parent);
                        Shadows.shadowOf(activity).setParent(parent);
                        ReflectionHelpers.setField(Activity.class, activity, "mEmbeddedID", id);
                        activity.getWindow().setContainer(parent.getWindow());
                    }
                }
                @Override public void onActivityCreated(Activity activity, Bundle saved) { }
                @Override public void onActivityStarted(Activity activity) { }
                @Override public void onActivityResumed(Activity activity) { }
                @Override public void onActivityPaused(Activity activity) { }
                @Override public void onActivityStopped(Activity activity) { }
                @Override public void onActivitySaveInstanceState(Activity activity, Bundle out) { }
                @Override public void onActivityDestroyed(Activity activity) { }
            };
            app.registerActivityLifecycleCallbacks(embed);
            try {
                e.controller.create();
            } finally {
                app.unregisterActivityLifecycleCallbacks(embed);
            }
            e.state = CREATED;
            return e;
        }

        private void moveTo(Embedded e, int target) {
            while (e.state < target) {
                if (e.state == CREATED) {
                    if (e.stopped) {
                        e.controller.restart();
                    } else {
                        e.controller.start().postCreate(null);
                    }
                    e.state = STARTED;
                } else {
                    e.controller.resume().postResume();
                    e.state = RESUMED;
                }
            }
            while (e.state > target) {
                if (e.state == RESUMED) {
                    e.controller.pause();
                    e.state = STARTED;
                } else {
                    e.controller.stop();
                    e.stopped = true;
                    e.state = CREATED;
                }
            }
        }

        @Implementation
        protected Window destroyActivity(String id, boolean finish) {
            Embedded e = embedded.remove(id);
            if (e == null) {
                return null;
            }
            moveTo(e, CREATED);
            e.controller.destroy();
            if (id.equals(currentId)) {
                currentId = null;
            }
            return e.controller.get().getWindow();
        }

        @Implementation
        protected Activity getCurrentActivity() {
            Embedded e = currentId == null ? null : embedded.get(currentId);
            return e == null ? null : e.controller.get();
        }

        @Implementation
        protected String getCurrentId() {
            return currentId;
        }

        @Implementation
        protected Activity getActivity(String id) {
            Embedded e = embedded.get(id);
            return e == null ? null : e.controller.get();
        }

        @Implementation
        protected void dispatchCreate(Bundle state) {
            this.state = CREATED;
        }

        @Implementation
        protected Bundle saveInstanceState() {
            return null;
        }

        @Implementation
        protected void dispatchResume() {
            state = RESUMED;
            Embedded e = currentId == null ? null : embedded.get(currentId);
            if (e != null) {
                moveTo(e, RESUMED);
            }
        }

        @Implementation
        protected void dispatchPause(boolean finishing) {
            state = STARTED;
            Embedded e = currentId == null ? null : embedded.get(currentId);
            if (e != null) {
                moveTo(e, STARTED);
            }
        }

        @Implementation
        protected void dispatchStop() {
            state = CREATED;
            for (Embedded e : embedded.values()) {
                moveTo(e, CREATED);
            }
        }

        @Implementation
        protected void removeAllActivities() {
            dispatchDestroy(true);
        }

        @Implementation
        protected void dispatchDestroy(boolean finishing) {
            for (String id : new ArrayList<>(embedded.keySet())) {
                destroyActivity(id, finishing);
            }
        }
    }
}
