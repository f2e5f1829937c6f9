// Stand-in for the Branch deep-link SDK (io.branch.referral.Branch): the link service cannot be reached here,
// so a session answers the query parameters of the link that opened the activity (withData, else the
// activity's intent data), and a BranchError when there is no such link. Callbacks run on the main looper.
package io.branch.referral;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import org.json.JSONException;
import org.json.JSONObject;

public class Branch {
    public interface BranchReferralInitListener {
        void onInitFinished(JSONObject referringParams, BranchError error);
    }

    public static InitSessionBuilder sessionBuilder(Activity activity) {
        return new InitSessionBuilder(activity);
    }

    public static class InitSessionBuilder {
        private final Activity activity;
        private BranchReferralInitListener callback;
        private Uri data;

        InitSessionBuilder(Activity activity) {
            this.activity = activity;
        }

        public InitSessionBuilder withCallback(BranchReferralInitListener callback) {
            this.callback = callback;
            return this;
        }

        public InitSessionBuilder withData(Uri data) {
            this.data = data;
            return this;
        }

        public void init() {
            Uri link = data != null ? data : activity.getIntent() == null ? null : activity.getIntent().getData();
            JSONObject params = new JSONObject();
            if (link != null && link.isHierarchical()) {
                try {
                    for (String name : link.getQueryParameterNames()) {
                        params.put(name, link.getQueryParameter(name));
                    }
                } catch (JSONException ignored) {
                }
            }
            final JSONObject answer = params.length() > 0 ? params : null;
            final BranchError error = answer != null ? null : new BranchError(
                    "Trouble initializing Branch. Branch API Error: could not reach the link service.");
            final BranchReferralInitListener listener = callback;
            if (listener != null) {
                new Handler(Looper.getMainLooper()).post(() -> listener.onInitFinished(answer, error));
            }
        }

        public void reInit() {
            init();
        }
    }
}
