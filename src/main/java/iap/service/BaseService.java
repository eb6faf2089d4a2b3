/*
 * Base for the request services. Each service holds an error result that starts as code -1000 and
 * can be replaced through setResult. When a request finishes, endProcess turns that result into
 * any needed screen, starts the service that the helper returns next, and then calls the
 * subclass's onReleaseProcess to hand the result to its listener. Subclasses supply
 * runServiceProcess to begin the request.
 */
package iap.service;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.samsung.android.sdk.iap.lib.activity.AccountActivity;
import com.samsung.android.sdk.iap.lib.activity.DialogActivity;

import iap.StringIds;
import config.IapHelper;
import iap.model.IapError;

public abstract class BaseService {

    private static final String LOG_TAG;
    static {
        LOG_TAG = "a";
    }

    protected IapError result = new IapError();
    protected IapHelper manager = null;
    protected Context context = null;

    public BaseService(IapHelper manager, Context context) {
        this.manager = manager;
        this.context = context;
        // This is the default when no result is ever set; context must be non-null because
        // getString is called on it here.
        result.setError(-1000, context.getString(StringIds.mids_sapps_pop_unknown_error_occurred));
    }

    public void endProcess() {
        Log.i(LOG_TAG, "BaseService.onEndProcess");

        // This error code sends the user to the account screen instead of finishing normally
        if (result.getErrorCode() == -1014) {
            Intent accountIntent = new Intent(context, AccountActivity.class);
            accountIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(accountIntent);
            return;
        }

        // Codes 0 and -1008 never open the dialog. Any other code opens it only if
        // shouldShowDialog agrees; for example, -1000 with that flag set shows the error message
        // under the fixed title.
        if (result.getErrorCode() != 0 &&
                result.getErrorCode() != -1008 &&
                result.shouldShowDialog()) {

            Intent intent = new Intent(context, DialogActivity.class);
            intent.putExtra("Title", context.getString(StringIds.dream_ph_pheader_couldnt_complete_purchase));
            intent.putExtra("Message", result.getErrorMessage());
            intent.putExtra("DialogType", 1);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

        // The next service starts before this one's onReleaseProcess, so this listener is called
        // after the next request has begun. If getCurrentService(true) returns null, the helper's
        // service is cleared.
        if (manager != null) {
            BaseService nextServiceObject = manager.getCurrentService(true);
            if (nextServiceObject != null) {
                nextServiceObject.runServiceProcess();
            } else {
                manager.clearService();
            }
        }

        onReleaseProcess();
    }

    public abstract void runServiceProcess();

    abstract void onReleaseProcess();

    public void setResult(IapError result) {
        this.result = result;
    }

    /**
     * Delivers the current result to the listener without the account screen, dialog or chaining
     * that endProcess performs.
     */
    public void release() {
       onReleaseProcess();
    }
}
