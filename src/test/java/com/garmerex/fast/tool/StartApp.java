/*
 * Drives the app from its launcher intent through every activity it goes on to start, keeping its
 * own back stack of Robolectric activity controllers, then dumps the final screen as an indented
 * view tree and a PNG. start owns the stack and the loop, launch builds a controller from an
 * intent's component class, and show renders the top activity and calls print, which recurses
 * through the visible views.
 */
package com.garmerex.fast.tool;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: Robolectric as the host launches the manifest's launcher activity under MyApp, runs the clock,
 * opens each activity the app starts, stops and destroys the ones that finish, and shows the screen it settles on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
        stack.push(launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())));
        int launched = 1;
        // The loop runs at most 900 steps of 100 ms of looper time. Once a second activity has
        // launched, 50 steps in a row with no push and no resume end it early. quiet goes up on
        // every step and is reset only by a push or a resume.
        for (int step = 0, quiet = 0; step < 900 && (launched < 2 || quiet < 50); step++, quiet++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            // idleMainLooper moves Robolectric's simulated clock, not wall time; the sleep gives
            // threads outside the looper some real time.
            Thread.sleep(5);
            // The top is captured before the removals, so the code below can tell whether it was
            // finished and popped during this step.
            ActivityController<? extends Activity> top = stack.peek();
            for (Iterator<ActivityController<? extends Activity>> it = stack.iterator(); it.hasNext(); ) {
                ActivityController<? extends Activity> controller = it.next();
                if (!controller.get().isFinishing()) continue;
                // Only the top controller is still resumed, because those beneath it were paused
                // and stopped when they were covered, so they go straight to destroy.
                if (controller == top) controller.pause().stop();
                controller.destroy();
                it.remove();
            }
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                // The covered activity is paused and stopped only if it survived this step; if it
                // was finished and removed, top no longer equals the stack's head.
                if (top == stack.peek() && top != null) top.pause().stop();
                stack.push(launch(next));
                launched++;
                quiet = 0;
            } else if (top != stack.peek() && !stack.isEmpty()) {
                // Nothing new was started but the head changed because the top finished, so the
                // activity now exposed is brought back through restart and resume, as returning to
                // it would.
                stack.peek().restart().resume();
                quiet = 0;
            }
        }
        show(stack.peek().get());
    }

    private static ActivityController<? extends Activity> launch(Intent intent) throws Exception {
        System.out.println("starting: " + intent.getComponent().getClassName());
        // setup runs create, start, postCreate, resume and visible, so the activity comes back
        // laid out and on screen; its class is loaded by name from the intent's component.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
    }

    private static void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("screen: " + activity.getClass().getName());
        print(root, "");
        // The decor view got its width and height from setup's layout pass; a zero size would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The file goes under the buildDir system property when the run sets it, else under
        // target.
        String file = System.getProperty("buildDir", "target") + "/start.png";
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file);
    }

    private static void print(View view, String indent) {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        // Only ids whose top byte is 0x7f, the app package's own resources, are named; for example
        // 0x7f0a0012 >>> 24 is 0x7f. Other ids print bare.
        String id = view.getId() > 0 && view.getId() >>> 24 == 0x7f ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
    }
}
