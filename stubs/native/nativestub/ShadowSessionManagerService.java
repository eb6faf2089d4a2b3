// Stand-in for the native side of SessionManagerService (see NativeLibrary): it keeps which
// session contexts are running, answers the start and stop callbacks, and tells the service when
// the last session has ended.
package nativestub;

import android.content.Context;
import com.sytenia.background.breadcrumb.SessionInfo;
import com.sytenia.background.breadcrumb.SessionManagerService;
import com.sytenia.background.breadcrumb.SessionState;
import java.util.LinkedHashSet;
import java.util.Set;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowService;

@Implements(className = "com.sytenia.background.breadcrumb.SessionManagerService", callNativeMethodsByDefault = true, isInAndroidSdk = false)
public class ShadowSessionManagerService extends ShadowService {
    @RealObject
    private SessionManagerService service;

    private final Set<String> active = new LinkedHashSet<>();

    @Implementation
    protected void initializeSessionService(Context context) { NativeLibrary.print("initializeSessionService"); }

    @Implementation
    protected void deleteNativeSessionService() { NativeLibrary.print("deleteNativeSessionService"); }

    @Implementation
    protected boolean createSessionController(SessionInfo sessionInfo) {
        NativeLibrary.print("createSessionController", sessionInfo.getContext());
        return !active.contains(sessionInfo.getContext());
    }

    @Implementation
    protected void startSessionController(String sessionContext) {
        NativeLibrary.print("startSessionController", sessionContext);
        active.add(sessionContext);
        service.startCallback(true);
    }

    @Implementation
    protected void stopSessionController(String sessionContext) {
        NativeLibrary.print("stopSessionController", sessionContext);
        boolean stopped = active.remove(sessionContext);
        service.stopCallback(stopped);
        if (stopped && active.isEmpty()) service.activeSessionsEnded();
    }

    @Implementation
    protected SessionState querySessionController(String sessionContext) {
        NativeLibrary.print("querySessionController", sessionContext);
        return active.contains(sessionContext) ? new SessionState(0, true) : null;
    }
}
