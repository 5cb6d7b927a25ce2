// Stand-in for Android's device-test class, which no served package holds in working form: its
// runner runs each test* method in Robolectric's sandbox between setUp and tearDown, and
// getActivity() starts the activity there.
package android.test;

import android.app.Activity;

import junit.framework.TestCase;

import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.junit.runners.model.Statement;
import org.junit.runners.model.TestClass;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

@RunWith(ActivityInstrumentationTestCase2.Runner.class)
public abstract class ActivityInstrumentationTestCase2<T extends Activity> extends TestCase {

    private final Class<T> activityClass;
    private T activity;

    public ActivityInstrumentationTestCase2(Class<T> activityClass) {
        this.activityClass = activityClass;
    }

    /**
     * Unlike the real class, which launches the activity on a device through instrumentation and
     * finishes it in tearDown, this stub builds the activity with Robolectric and never finishes
     * it.
     */
    public T getActivity() {
        if (activity == null) {
            // A device plays every sound; Robolectric's MediaPlayer only those it is told of.
            ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
            activity = Robolectric.buildActivity(activityClass).setup().get();
        }
        return activity;
    }

    public static class Runner extends RobolectricTestRunner {

        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected List<FrameworkMethod> computeTestMethods() {
            return testMethods(getTestClass());
        }

        @Override
        protected HelperTestRunner getHelperTestRunner(Class<?> bootstrappedTestClass) throws InitializationError {
            return new HelperTestRunner(bootstrappedTestClass) {
                @Override
                protected List<FrameworkMethod> computeTestMethods() {
                    return testMethods(getTestClass());
                }

                @Override
                protected Statement methodInvoker(FrameworkMethod method, Object test) {
                    return new Statement() {
                        @Override
                        public void evaluate() throws Throwable {
                            // The sandbox loads its own TestCase, so the test is called by name.
                            test.getClass().getMethod("setName", String.class).invoke(test, method.getName());
                            new FrameworkMethod(test.getClass().getMethod("runBare")).invokeExplosively(test);
                        }
                    };
                }
            };
        }

        private static List<FrameworkMethod> testMethods(TestClass testClass) {
            List<FrameworkMethod> tests = new ArrayList<FrameworkMethod>();
            for (Method method : testClass.getJavaClass().getMethods()) {
                if (method.getName().startsWith("test") && method.getParameterCount() == 0) {
                    tests.add(new FrameworkMethod(method));
                }
            }
            return tests;
        }
    }
}
