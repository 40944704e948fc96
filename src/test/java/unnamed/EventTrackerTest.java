package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EventTrackerTest {
    static class Owner implements LifecycleOwner {
        final LifecycleRegistry registry = new LifecycleRegistry(this);

        @NonNull
        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }

    @Test
    public void aScreenGetsWhatIsPostedToItsNameWhileItLives() {
        EventTracker.forScreen("HomeActivity").logMessage("before");
        Owner screen = new Owner();
        screen.registry.setCurrentState(Lifecycle.State.RESUMED);
        List<String> got = new ArrayList<>();
        // as HomeActivity listens and ApiRequest posts to the top screen's name
        EventTracker.companion.createRequest("HomeActivity").observe(screen, false, got::add);
        EventTracker.INSTANCE.forScreen("HomeActivity").logMessage("login expired");
        LiveBus.with("other").post("not for it");
        assertEquals(List.of("login expired"), got);
        screen.registry.setCurrentState(Lifecycle.State.DESTROYED);
        MessageBus.with("HomeActivity").post("after");
        assertEquals(List.of("login expired"), got);
    }
}
